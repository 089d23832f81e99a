// Stand-in for SmartRefreshLayout 1.1.x's header.ClassicsHeader: the classic pull-down header (arrow, title,
// last update time); REFRESH_HEADER_UPDATE is the last-update pattern.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.ClassicsAbstract;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.RefreshHeader;
import unnamed.RefreshLayout;

public class ClassicsHeader extends ClassicsAbstract<ClassicsHeader> implements RefreshHeader {

    public static String REFRESH_HEADER_PULLING = "Pull down to refresh";
    public static String REFRESH_HEADER_REFRESHING = "Refreshing...";
    public static String REFRESH_HEADER_LOADING = "Loading...";
    public static String REFRESH_HEADER_RELEASE = "Release to refresh";
    public static String REFRESH_HEADER_FINISH = "Refresh finished";
    public static String REFRESH_HEADER_FAILED = "Refresh failed";
    public static String REFRESH_HEADER_UPDATE = "'Last update' M-d HH:mm";
    public static String REFRESH_HEADER_SECONDARY = "Release to enter second floor";

    protected TextView mLastUpdateText;
    private DateFormat timeFormat;
    /**
     * Starts at the time this header is built, so a new header shows that time; the library's
     * ClassicsHeader keeps the last update time in SharedPreferences, so it carries over to a new
     * header or a restart.
     */
    private Date lastTime = new Date();

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassicsHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mLastUpdateText = new TextView(context);
        mLastUpdateText.setTextColor(0xff7c7c7c);
        mLastUpdateText.setTextSize(12);
        ((LinearLayout) mTitleText.getParent()).addView(mLastUpdateText, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mTitleText.setText(isInEditMode() ? REFRESH_HEADER_REFRESHING : REFRESH_HEADER_PULLING);
        updateTime();
    }

    public ClassicsHeader setEnableLastTime(boolean enabled) {
        mLastUpdateText.setVisibility(enabled ? VISIBLE : GONE);
        return this;
    }

    public ClassicsHeader setTimeFormat(DateFormat format) {
        timeFormat = format;
        updateTime();
        return this;
    }

    private void updateTime() {
        DateFormat format = timeFormat;
        if (format == null) {
            try {
                format = new SimpleDateFormat(REFRESH_HEADER_UPDATE, Locale.getDefault());
            } catch (IllegalArgumentException e) {
                format = new SimpleDateFormat("M-d HH:mm", Locale.getDefault());
            }
        }
        mLastUpdateText.setText(format.format(lastTime));
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        if (success) {
            mTitleText.setText(REFRESH_HEADER_FINISH);
            lastTime = new Date();
            updateTime();
        } else {
            mTitleText.setText(REFRESH_HEADER_FAILED);
        }
        return super.onFinish(refreshLayout, success);
    }

    /**
     * Only None, PullDownToRefresh, ReleaseToRefresh and Refreshing change the view here, so
     * REFRESH_HEADER_LOADING and REFRESH_HEADER_SECONDARY are never shown, unlike the library,
     * which shows them for its loading and second-floor states.
     */
    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case None:
            case PullDownToRefresh:
                mTitleText.setText(REFRESH_HEADER_PULLING);
                mArrowView.setVisibility(VISIBLE);
                mArrowView.setRotation(0);
                break;
            case ReleaseToRefresh:
                mTitleText.setText(REFRESH_HEADER_RELEASE);
                // The arrow flips at once here, while the library animates the turn to 180
                // degrees.
                mArrowView.setRotation(180);
                break;
            case Refreshing:
                mTitleText.setText(REFRESH_HEADER_REFRESHING);
                mArrowView.setVisibility(GONE);
                break;
            default:
                break;
        }
    }
}
