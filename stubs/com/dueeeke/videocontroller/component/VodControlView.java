package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in for the DKPlayer fork's VodControlView (the bottom control bar): a plain control component view. */
public class VodControlView extends ControlComponentView {
    public VodControlView(Context context) {
        super(context);
    }

    public VodControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VodControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
