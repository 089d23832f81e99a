/*
 * Load-more footer built on SmartRefreshLayout's ClassicsFooter. Every constructor calls
 * applyStyle after super, so the library's views exist before they are restyled. applyStyle sets
 * sizes, padding and finish timing on this instance. It also writes ClassicsFooter's static text
 * fields through the class, which changes the texts used by every ClassicsFooter, not just this
 * one.
 */
package com.galvarel.app.base.common.smartrefresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.galvarel.app.base.skin.SkinManager;
import com.galvarel.app.baselib.R;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import unnamed.Constants2;
import unnamed.ViewUtils;

/**
 * <p>
 * 上拉加载底部
 * </p>
 */
public class CustomClassicsFooter extends ClassicsFooter {

    public CustomClassicsFooter(Context context) {
        super(context);
        applyStyle();
    }


    public CustomClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyStyle();
    }

    public CustomClassicsFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyStyle();
    }

    private void applyStyle() {
        setTextSizeTitle(14);
        setDrawableProgressSize(20);
        mFinishDuration = 150;
        mPaddingTop = ViewUtils.dpToPx(16);
        mPaddingBottom = ViewUtils.dpToPx(16);
        // These are static fields, so the new texts apply to all ClassicsFooter instances that
        // read them from now on.
        ClassicsFooter.REFRESH_FOOTER_PULLING = Constants2.PULL_UP_TEXT;
        ClassicsFooter.REFRESH_FOOTER_RELEASE = Constants2.RELEASE_TEXT;
        ClassicsFooter.REFRESH_FOOTER_LOADING = Constants2.LOADING_TEXT;
        mArrowDrawable.setColor(Color.parseColor("#a5a5a5"));
        mArrowView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_pulltorefresh_arrow_up));
        // This runs after setTextSizeTitle(14), so the title view's size ends up being set by this
        // call.
        mTitleText.setTextSize(12);

        // Only night mode sets a title colour; otherwise the library's default colour stays.
        if (SkinManager.getInstance().isNightMode()){
            mTitleText.setTextColor(Color.parseColor("#66FFFFFF"));
        }
    }


    /**
     * Stores the no-more-data text and also shows it at once in the title view.
     */
    public void setTextNothing(String text) {
        mTextNothing = text;
        mTitleText.setText(text);
    }

    /**
     * Changes the title view's colour directly, whatever state the footer is in.
     */
    public void setTextNothingColor(int color){
        mTitleText.setTextColor(color);
    }

}
