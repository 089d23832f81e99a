package com.galvarel.app.base.baselib.widget.placeholder;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The placeholder of the main tabs' lists (loading, empty and error states). Pages test for this
 * type to tell a home list's placeholder from the plain one.
 */
public class HomePlaceholderView extends PlaceholderView {

    public HomePlaceholderView(@NonNull Context context) {
        super(context);
    }

    public HomePlaceholderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomePlaceholderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
