package com.dueeeke.videocontroller;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in for the DKPlayer fork's app-specific HotAnchorVideoController: a plain controller view. */
public class HotAnchorVideoController extends StandardVideoController {
    public HotAnchorVideoController(Context context) {
        super(context);
    }

    public HotAnchorVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HotAnchorVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
