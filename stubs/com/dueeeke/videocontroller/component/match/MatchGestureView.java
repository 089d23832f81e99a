package com.dueeeke.videocontroller.component.match;

import android.content.Context;
import android.util.AttributeSet;

import com.dueeeke.videocontroller.component.GestureView;

/** Stand-in for the DKPlayer fork's match-room GestureView: the GestureView stand-in. */
public class MatchGestureView extends GestureView {
    public MatchGestureView(Context context) {
        this(context, null);
    }

    public MatchGestureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MatchGestureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
