// Stand-in for skin-support-appcompat 4.x's widget.SkinCompatEditText (relocated to com.github.skin.supportappcompat):
// a AppCompatEditText that takes part in skin changes; with only the app's own skin here, applySkin has nothing to swap.
package com.github.skin.supportappcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import unnamed.Skinnable;

public class SkinCompatEditText extends AppCompatEditText implements Skinnable {

    public SkinCompatEditText(Context context) {
        this(context, null);
    }

    public SkinCompatEditText(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.editTextStyle);
    }

    public SkinCompatEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void applySkin() {
    }
}
