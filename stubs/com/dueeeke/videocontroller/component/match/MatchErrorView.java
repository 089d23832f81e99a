package com.dueeeke.videocontroller.component.match;

import android.content.Context;
import android.util.AttributeSet;

import com.dueeeke.videocontroller.component.ErrorView;

/** Stand-in for the DKPlayer fork's match-room ErrorView: the ErrorView stand-in; replay() hides it and plays the video again. */
public class MatchErrorView extends ErrorView {
    public MatchErrorView(Context context) {
        this(context, null);
    }

    public MatchErrorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MatchErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void replay() {
        setVisibility(GONE);
        if (mControlWrapper != null) {
            mControlWrapper.replay(false);
        }
    }
}
