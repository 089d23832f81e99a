package com.galvarel.app.base.common.widget.shinebutton;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The follow star of the match rows: an image whose checked state (shown through the selected state of its
 * drawable) tells whether the match is followed.
 */
public class ShineButton extends AppCompatImageView {
    public ShineButton(Context context) {
        super(context);
    }

    public ShineButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShineButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setChecked(boolean checked) {
        setSelected(checked);
    }
}
