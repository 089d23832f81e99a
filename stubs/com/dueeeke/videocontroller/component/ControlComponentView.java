package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;

/**
 * Part of the DKPlayer fork stand-in: the plain control component view that the component stand-ins share. It
 * keeps the controller it is attached to and ignores the player's events; a component overrides those it shows.
 */
public class ControlComponentView extends FrameLayout implements IControlComponent {
    protected ControlWrapper mControlWrapper;

    public ControlComponentView(Context context) {
        super(context);
    }

    public ControlComponentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ControlComponentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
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
