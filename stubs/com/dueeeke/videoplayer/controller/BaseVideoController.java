package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.player.DKVideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the DKPlayer fork's BaseVideoController: a FrameLayout over the video holding the control components;
 * it hands them the player (through a ControlWrapper) and every play and player state change.
 */
public abstract class BaseVideoController extends FrameLayout {
    protected final List<IControlComponent> controlComponents = new ArrayList<>();
    protected ControlWrapper mControlWrapper;
    protected DKVideoView mPlayer;
    private boolean enableOrientation;
    private boolean adaptCutout;

    public BaseVideoController(Context context) {
        super(context);
    }

    public BaseVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMediaPlayer(DKVideoView player) {
        mPlayer = player;
        mControlWrapper = new ControlWrapper(player, this);
        for (IControlComponent component : controlComponents) {
            component.attach(mControlWrapper);
        }
    }

    public void addControlComponent(IControlComponent... components) {
        for (IControlComponent component : components) {
            if (component == null || controlComponents.contains(component)) {
                continue;
            }
            controlComponents.add(component);
            if (mControlWrapper != null) {
                component.attach(mControlWrapper);
            }
            if (component.getView() != null && component.getView().getParent() == null) {
                addView(component.getView(), 0);
            }
        }
    }

    public void setEnableOrientation(boolean enableOrientation) {
        this.enableOrientation = enableOrientation;
    }

    public void setAdaptCutout(boolean adaptCutout) {
        this.adaptCutout = adaptCutout;
    }

    public void setPlayState(int playState) {
        for (IControlComponent component : new ArrayList<>(controlComponents)) {
            component.onPlayStateChanged(playState);
        }
    }

    public void setPlayerState(int playerState) {
        for (IControlComponent component : new ArrayList<>(controlComponents)) {
            component.onPlayerStateChanged(playerState);
        }
    }
}
