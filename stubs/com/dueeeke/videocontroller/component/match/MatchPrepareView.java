package com.dueeeke.videocontroller.component.match;

import android.content.Context;
import android.util.AttributeSet;

import com.dueeeke.videocontroller.component.PrepareView;

/** Stand-in for the DKPlayer fork's match-room PrepareView: the PrepareView stand-in. */
public class MatchPrepareView extends PrepareView {
    public MatchPrepareView(Context context) {
        super(context);
    }

    public MatchPrepareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MatchPrepareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
