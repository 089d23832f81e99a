package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in for the DKPlayer fork's GestureView (swipe to seek, brightness and volume): a plain control component view; nothing is decoded, so there is nothing to seek. */
public class GestureView extends ControlComponentView {
    public GestureView(Context context) {
        super(context);
    }

    public GestureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GestureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
