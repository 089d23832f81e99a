package com.dueeeke.videocontroller;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in for the DKPlayer fork's app-specific LivePIPController: a plain controller view. */
public class LivePIPController extends StandardVideoController {
    public LivePIPController(Context context) {
        super(context);
    }

    public LivePIPController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LivePIPController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
