package com.dueeeke.videocontroller;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in for the DKPlayer fork's app-specific MicroVideoController: a plain controller view. */
public class MicroVideoController extends StandardVideoController {
    public MicroVideoController(Context context) {
        super(context);
    }

    public MicroVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MicroVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
