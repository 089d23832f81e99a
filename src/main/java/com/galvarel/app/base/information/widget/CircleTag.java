package com.galvarel.app.base.information.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/** The name tag of the circle (community zone) a post belongs to. */
public class CircleTag extends AppCompatTextView {

    public CircleTag(Context context) {
        super(context);
    }

    public CircleTag(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleTag(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
