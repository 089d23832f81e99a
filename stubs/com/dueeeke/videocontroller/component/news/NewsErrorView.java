package com.dueeeke.videocontroller.component.news;

import android.content.Context;
import android.util.AttributeSet;

import com.dueeeke.videocontroller.component.ErrorView;

/** Stand-in for the DKPlayer fork's news ErrorView: the ErrorView stand-in. */
public class NewsErrorView extends ErrorView {
    public NewsErrorView(Context context) {
        this(context, null);
    }

    public NewsErrorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
