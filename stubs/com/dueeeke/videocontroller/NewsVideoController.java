package com.dueeeke.videocontroller;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in for the DKPlayer fork's app-specific NewsVideoController: a plain controller view. */
public class NewsVideoController extends StandardVideoController {
    public NewsVideoController(Context context) {
        super(context);
    }

    public NewsVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
