package com.dueeeke.videocontroller.component.news;

import android.content.Context;
import android.util.AttributeSet;

import com.dueeeke.videocontroller.component.VodControlView;

/** Stand-in for the DKPlayer fork's news VodControlView: the VodControlView stand-in, whose mute button can be hidden. */
public class NewsVodControlView extends VodControlView {
    public NewsVodControlView(Context context) {
        this(context, null);
    }

    public NewsVodControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsVodControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private boolean muteButtonVisible = true;

    public void setmMuteButtonVisible(boolean visible) {
        muteButtonVisible = visible;
    }
}
