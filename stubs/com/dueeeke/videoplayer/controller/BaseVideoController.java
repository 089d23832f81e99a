package com.dueeeke.videoplayer.controller;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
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
            addControlComponent(component, false);
        }
    }

    /** Adds one component; a private one is only told of state changes and not put in the view. */
    public void addControlComponent(IControlComponent component, boolean isPrivate) {
        if (component == null || controlComponents.contains(component)) {
            return;
        }
        controlComponents.add(component);
        if (mControlWrapper != null) {
            component.attach(mControlWrapper);
        }
        if (!isPrivate && component.getView() != null && component.getView().getParent() == null) {
            addView(component.getView(), 0);
        }
    }

    /**
     * Switches the player in or out of full screen and turns the activity to landscape or back to portrait.
     * Answers whether the player is now full screen.
     */
    public boolean toggleFullScreen(Activity activity) {
        if (mPlayer == null) {
            return false;
        }
        if (mPlayer.isFullScreen()) {
            if (activity != null) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            mPlayer.stopFullScreen();
        } else {
            if (activity != null) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            mPlayer.startFullScreen();
        }
        return mPlayer.isFullScreen();
    }

    /** Puts every component back in the idle state. */
    public void reset() {
        setPlayState(DKVideoView.STATE_IDLE);
    }

    public void disableOrientation() {
        enableOrientation = false;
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
