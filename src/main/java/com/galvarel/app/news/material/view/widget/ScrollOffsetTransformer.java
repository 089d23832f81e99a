package com.galvarel.app.news.material.view.widget;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Shifts the pages of the match pager by an offset, so the next page peeks in beside the current one.
 */
public class ScrollOffsetTransformer implements ViewPager.PageTransformer {

    private final int offset;

    public ScrollOffsetTransformer(int offset) {
        this.offset = offset;
    }

    @Override
    public void transformPage(View page, float position) {
        page.setTranslationX(-offset * position);
    }
}
