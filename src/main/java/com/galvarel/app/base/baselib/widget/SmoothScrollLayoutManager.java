package com.galvarel.app.base.baselib.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/** A linear list layout whose callers start their own smooth scrollers (startSmoothScroll). */
public class SmoothScrollLayoutManager extends LinearLayoutManager {
    public SmoothScrollLayoutManager(Context context) {
        super(context);
    }
}
