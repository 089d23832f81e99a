// Stand-in for SmartRefreshLayout 1.1.x's header.ClassicsHeader: the classic pull-down header (arrow, title,
// last update time). Minified members as the code uses them: static texts z pulling, A refreshing, B loading,
// C release, D finish, E failed, F last-update pattern, G secondary; v the last-update TextView;
// z(boolean) = setEnableLastTime, B(DateFormat) = setTimeFormat.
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

    public static String z = "Pull down to refresh";
    public static String A = "Refreshing...";
    public static String B = "Loading...";
    public static String C = "Release to refresh";
    public static String D = "Refresh finished";
    public static String E = "Refresh failed";
    public static String F = "'Last update' M-d HH:mm";
    public static String G = "Release to enter second floor";

    protected TextView v;
    private DateFormat timeFormat;
    private Date lastTime = new Date();

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassicsHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        v = new TextView(context);
        v.setTextColor(0xff7c7c7c);
        v.setTextSize(12);
        ((LinearLayout) g.getParent()).addView(v, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        g.setText(isInEditMode() ? A : z);
        updateTime();
    }

    /** setEnableLastTime. */
    public ClassicsHeader z(boolean enabled) {
        v.setVisibility(enabled ? VISIBLE : GONE);
        return this;
    }

    public ClassicsHeader setEnableLastTime(boolean enabled) {
        return z(enabled);
    }

    public ClassicsHeader setTimeFormat(DateFormat format) {
        return B(format);
    }

    /** setTimeFormat. */
    public ClassicsHeader B(DateFormat format) {
        timeFormat = format;
        updateTime();
        return this;
    }

    private void updateTime() {
        DateFormat format = timeFormat;
        if (format == null) {
            try {
                format = new SimpleDateFormat(F, Locale.getDefault());
            } catch (IllegalArgumentException e) {
                format = new SimpleDateFormat("M-d HH:mm", Locale.getDefault());
            }
        }
        v.setText(format.format(lastTime));
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        if (success) {
            g.setText(D);
            lastTime = new Date();
            updateTime();
        } else {
            g.setText(E);
        }
        return super.onFinish(refreshLayout, success);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case None:
            case PullDownToRefresh:
                g.setText(z);
                h.setVisibility(VISIBLE);
                h.setRotation(0);
                break;
            case ReleaseToRefresh:
                g.setText(C);
                h.setRotation(180);
                break;
            case Refreshing:
                g.setText(A);
                h.setVisibility(GONE);
                break;
            default:
                break;
        }
    }
}
