// Stand-in for skin-support-appcompat 4.x's widget.SkinCompatLinearLayout (relocated to com.github.skin.supportappcompat):
// a LinearLayout that takes part in skin changes; with only the app's own skin here, applySkin has nothing to swap.
package com.github.skin.supportappcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;

import unnamed.Skinnable;

public class SkinCompatLinearLayout extends LinearLayout implements Skinnable {

    public SkinCompatLinearLayout(Context context) {
        this(context, null);
    }

    public SkinCompatLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinCompatLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void applySkin() {
    }
}
