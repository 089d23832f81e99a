// Stand-in for skin-support-appcompat 4.x's widget.SkinCompatView (relocated to com.github.skin.supportappcompat):
// a View that takes part in skin changes; with only the app's own skin here, applySkin has nothing to swap.
package com.github.skin.supportappcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

import android.view.View;

import unnamed.Skinnable;

public class SkinCompatView extends View implements Skinnable {

    public SkinCompatView(Context context) {
        this(context, null);
    }

    public SkinCompatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinCompatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void applySkin() {
    }
}
