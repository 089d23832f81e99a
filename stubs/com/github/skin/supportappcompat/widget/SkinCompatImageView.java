// Stand-in for skin-support-appcompat 4.x's widget.SkinCompatImageView (relocated to com.github.skin.supportappcompat):
// a AppCompatImageView that takes part in skin changes; with only the app's own skin here, applySkin has nothing to swap.
package com.github.skin.supportappcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import unnamed.Skinnable;

public class SkinCompatImageView extends AppCompatImageView implements Skinnable {

    public SkinCompatImageView(Context context) {
        this(context, null);
    }

    public SkinCompatImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinCompatImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void applySkin() {
    }
}
