package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.util.AttributeSet;

import com.dueeeke.videoplayer.player.DKVideoView;

/** Stand-in for the DKPlayer fork's CompleteView: the completion view, shown once playback has completed. */
public class CompleteView extends ControlComponentView {
    public CompleteView(Context context) {
        this(context, null);
    }

    public CompleteView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CompleteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(GONE);
    }

    /**
     * Unlike DKPlayer's CompleteView, this stub has no replay button; it only toggles its own
     * visibility.
     */
    @Override
    public void onPlayStateChanged(int playState) {
        setVisibility(playState == DKVideoView.STATE_PLAYBACK_COMPLETED ? VISIBLE : GONE);
    }
}
