package com.dueeeke.videoplayer.videoview;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.superplayer.SuperPlayerView;

/** Stand-in for the DKPlayer fork's DanmukuVideoView: the video view with a danmaku (bullet comment) layer. */
public class DanmukuVideoView extends SuperPlayerView {
    public DanmukuVideoView(Context context) {
        super(context);
    }

    public DanmukuVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanmukuVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
