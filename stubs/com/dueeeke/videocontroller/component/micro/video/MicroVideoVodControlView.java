package com.dueeeke.videocontroller.component.micro.video;

import android.content.Context;
import android.util.AttributeSet;

import com.dueeeke.videocontroller.component.VodControlView;

/** Stand-in for the DKPlayer fork's micro-video VodControlView: the VodControlView stand-in, whose bottom progress bar can be hidden. */
public class MicroVideoVodControlView extends VodControlView {
    public MicroVideoVodControlView(Context context) {
        this(context, null);
    }

    public MicroVideoVodControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MicroVideoVodControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private boolean bottomProgress = true;

    public void showBottomProgress(boolean show) {
        bottomProgress = show;
    }
}
