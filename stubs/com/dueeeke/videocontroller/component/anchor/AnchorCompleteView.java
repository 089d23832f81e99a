package com.dueeeke.videocontroller.component.anchor;

import android.content.Context;
import android.util.AttributeSet;

import com.dueeeke.videocontroller.component.CompleteView;

/** Stand-in for the DKPlayer fork's anchor-room CompleteView: the CompleteView stand-in. */
public class AnchorCompleteView extends CompleteView {
    public AnchorCompleteView(Context context) {
        this(context, null);
    }

    public AnchorCompleteView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnchorCompleteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
