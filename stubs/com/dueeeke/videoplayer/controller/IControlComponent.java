package com.dueeeke.videoplayer.controller;

import android.view.View;
import android.view.animation.Animation;

/** Stand-in for the DKPlayer fork's IControlComponent: a view that a video controller shows over the video. */
public interface IControlComponent {
    void attach(ControlWrapper controlWrapper);

    View getView();

    void show(Animation anim);

    void hide(Animation anim);

    void onPlayStateChanged(int playState);

    void onPlayerStateChanged(int playerState);

    void setProgress(int duration, int position);

    void onLockStateChanged(boolean isLocked);

    void adjustView(int orientation, int offset);
}
