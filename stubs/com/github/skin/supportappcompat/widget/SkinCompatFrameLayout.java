// Stand-in for skin-support-appcompat 4.x's widget.SkinCompatFrameLayout (relocated to com.github.skin.supportappcompat):
// a FrameLayout that takes part in skin changes; with only the app's own skin here, applySkin has nothing to swap.
package com.github.skin.supportappcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.FrameLayout;

import unnamed.Skinnable;

public class SkinCompatFrameLayout extends FrameLayout implements Skinnable {

    public SkinCompatFrameLayout(Context context) {
        this(context, null);
    }

    public SkinCompatFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinCompatFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void applySkin() {
    }
}
