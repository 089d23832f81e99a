/*
 * Deprecated pull-down header built on ClassicsHeader, with the same constructor pattern of super
 * followed by applyStyle. applyStyle overwrites the inherited header text fields with literal
 * Chinese strings and sets 12sp text sizes and grey colours. It also swaps in the arrow and
 * progress drawables and resizes both views to 18dp with right margins. Layout changes are written
 * into the views' existing LayoutParams objects, so they apply on the next layout pass without
 * setLayoutParams.
 */
package com.galvarel.app.base.common.smartrefresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.galvarel.app.baselib.R;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import unnamed.DensityUtils;

/**
 * 已弃用
 */
@Deprecated
public class CustomClassicsHeader extends ClassicsHeader {

    public CustomClassicsHeader(Context context) {
        super(context);
        applyStyle();
    }

    public CustomClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyStyle();
    }

    public CustomClassicsHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyStyle();
    }

    protected void applyStyle() {

        // Inherited fields, set on every construction, so the last header created decides the
        // texts.
        REFRESH_HEADER_PULLING = "下拉刷新";
        REFRESH_HEADER_REFRESHING = "加载中";
        REFRESH_HEADER_LOADING = "正在加载...";
        REFRESH_HEADER_RELEASE = "释放更新";
        REFRESH_HEADER_FINISH = "刷新完成";
        REFRESH_HEADER_FAILED = "刷新失败";
        REFRESH_HEADER_UPDATE = "上次更新 M-d HH:mm";
        REFRESH_HEADER_SECONDARY = "释放进入二楼";

        mLastUpdateText.setTextSize(12);
        mLastUpdateText.setTextColor(Color.parseColor("#999999"));
        mArrowDrawable.setColor(Color.parseColor("#a5a5a5"));


        mArrowView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_pulltorefresh_arrow));

        DensityUtils density = new DensityUtils();
        // These casts require the arrow and progress views to sit in a RelativeLayout; any other
        // parent would throw ClassCastException.
        RelativeLayout.LayoutParams lpArrow = (RelativeLayout.LayoutParams) mArrowView.getLayoutParams();
        RelativeLayout.LayoutParams lpProgress = (RelativeLayout.LayoutParams) mProgressView.getLayoutParams();

        LinearLayout.LayoutParams tvlLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        tvlLayoutParams.topMargin = density.toPx(0);

        // The progress view gets a 10dp right margin and the arrow 8dp, each converted to pixels
        // by DensityUtils.
        lpProgress.rightMargin = density.toPx(10);
        lpArrow.rightMargin = density.toPx(8);


        // Both views become 18 by 18 dp so the drawables swapped in above share one size.
        lpProgress.width = density.toPx(18);
        lpProgress.height = density.toPx(18);
        lpArrow.width = density.toPx(18);
        lpArrow.height = density.toPx(18);


        mProgressView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_pulltorefresh_progress));


        // Title and last-update text both end at 12sp, repeating the earlier size set on
        // mLastUpdateText.
        mTitleText.setTextSize(12);
        mLastUpdateText.setTextSize(12);
    }


}
