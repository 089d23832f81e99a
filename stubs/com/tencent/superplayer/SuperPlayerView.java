package com.tencent.superplayer;

import android.content.Context;
import android.util.AttributeSet;

import com.dueeeke.videoplayer.player.DKVideoView;

/**
 * Stand-in for the app's "Tencent SuperPlayer" video view, which the app drives with the DKPlayer API
 * (setVideoController, OnStateChangeListener, setUrl, start, pause, resume, release): the DKVideoView stand-in,
 * holding the URL and reporting states, with no decoding.
 */
public class SuperPlayerView extends DKVideoView {
    public SuperPlayerView(Context context) {
        super(context);
    }

    public SuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
