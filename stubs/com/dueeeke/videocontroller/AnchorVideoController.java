package com.dueeeke.videocontroller;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in for the DKPlayer fork's app-specific AnchorVideoController: a plain controller view. */
public class AnchorVideoController extends StandardVideoController {
    public AnchorVideoController(Context context) {
        super(context);
    }

    public AnchorVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnchorVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
