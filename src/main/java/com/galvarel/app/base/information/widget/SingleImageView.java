package com.galvarel.app.base.information.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/** The single picture of a feed row (shown instead of the nine-picture grid). */
public class SingleImageView extends AppCompatImageView {

    public SingleImageView(Context context) {
        super(context);
    }

    public SingleImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
