package com.dueeeke.videocontroller.component.match;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;

/** Stand-in for the DKPlayer fork's match-room watermark over the video: an image view the app fills. */
public class MatchWatermarkView extends FrameLayout implements IControlComponent {
    protected ControlWrapper mControlWrapper;
    private ImageView watermarkIv;

    public MatchWatermarkView(Context context) {
        this(context, null);
    }

    public MatchWatermarkView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MatchWatermarkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        watermarkIv = new ImageView(context);
        addView(watermarkIv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.TOP | android.view.Gravity.END));
    }

    public ImageView getWatermarkIv() {
        return watermarkIv;
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void show(Animation anim) {
    }

    @Override
    public void hide(Animation anim) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }

    @Override
    public void adjustView(int orientation, int offset) {
    }
}
