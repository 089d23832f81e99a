/*
 * Stops user swiping by refusing every touch event until setScroll(true) is called. Page changes
 * made in code do not pass through these touch methods.
 */
package com.galvarel.app.base.common.widget.viewpager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/** A view pager whose pages change only in code (or by swiping, once allowed with setScroll). */
public class NoScrollViewPager extends ViewPager {

    /**
     * False by default, so a new pager ignores swipes.
     */
    private boolean scroll = false;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScroll(boolean scroll) {
        this.scroll = scroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false without asking the superclass leaves touches to the children, so taps
        // inside pages still reach them.
        return scroll && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scroll && super.onTouchEvent(ev);
    }
}
