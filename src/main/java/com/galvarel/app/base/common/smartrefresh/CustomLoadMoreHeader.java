/*
 * Pull-down refresh header on ClassicsHeader. Each constructor runs applyStyle after super so the
 * inherited views exist. applyStyle fills every inherited header text field from Constants2 and
 * gives the last-update text 12sp grey. It tints the arrow and swaps in the arrow and progress
 * drawables. It also sizes both icons to 18dp with right margins by editing their live
 * RelativeLayout params.
 */
package com.galvarel.app.base.common.smartrefresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.galvarel.app.baselib.R;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import unnamed.Constants2;
import unnamed.DensityUtils;

public class CustomLoadMoreHeader extends ClassicsHeader {
    public CustomLoadMoreHeader(Context context) {
        super(context);
        applyStyle();
    }

    public CustomLoadMoreHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyStyle();
    }

    public CustomLoadMoreHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyStyle();
    }

    protected void applyStyle() {
        // Each text comes from Constants2, so wording changes belong there rather than in this
        // class.
        REFRESH_HEADER_PULLING = Constants2.PULL_DOWN_TEXT;
        // The chained assignment gives REFRESH_HEADER_LOADING and REFRESH_HEADER_REFRESHING the same
        // Constants2.LOADING_TEXT value.
        REFRESH_HEADER_LOADING = REFRESH_HEADER_REFRESHING = Constants2.LOADING_TEXT;
        REFRESH_HEADER_RELEASE = Constants2.RELEASE_TEXT;
        REFRESH_HEADER_FINISH = Constants2.REFRESH_FINISHED_TEXT;
        REFRESH_HEADER_FAILED = Constants2.REFRESH_FAILED_TEXT;
        // LAST_UPDATE_TEXT becomes the header's last-update label template.
        REFRESH_HEADER_UPDATE = Constants2.LAST_UPDATE_TEXT;
        REFRESH_HEADER_SECONDARY = Constants2.RELEASE_TO_SECOND_FLOOR_TEXT;


        mLastUpdateText.setTextSize(12);
        mLastUpdateText.setTextColor(Color.parseColor("#999999"));
        mArrowDrawable.setColor(Color.parseColor("#a5a5a5"));


        mArrowView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_pulltorefresh_arrow));

        DensityUtils density = new DensityUtils();
        // The casts assume a RelativeLayout parent for both views and would throw
        // ClassCastException under any other parent.
        RelativeLayout.LayoutParams lpArrow = (RelativeLayout.LayoutParams) mArrowView.getLayoutParams();
        RelativeLayout.LayoutParams lpProgress = (RelativeLayout.LayoutParams) mProgressView.getLayoutParams();

        LinearLayout.LayoutParams tvlLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        tvlLayoutParams.topMargin = density.toPx(0);

        // Margins are in dp turned into pixels: 10 for the progress view, 8 for the arrow.
        lpProgress.rightMargin = density.toPx(10);
        lpArrow.rightMargin = density.toPx(8);


        // Writing into the params objects returned by getLayoutParams resizes both icons to 18dp
        // on the next layout, with no setLayoutParams call.
        lpProgress.width = density.toPx(18);
        lpProgress.height = density.toPx(18);
        lpArrow.width = density.toPx(18);
        lpArrow.height = density.toPx(18);


        // The progress drawable is swapped here, after sizing, so it shows inside the 18dp box.
        mProgressView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_pulltorefresh_progress));


        // The final text sizes: both the title and the last-update label are 12sp.
        mTitleText.setTextSize(12);
        mLastUpdateText.setTextSize(12);
    }


}
