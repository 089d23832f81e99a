package com.galvarel.app.base.common.manager.levitation;

/**
 * Keeps the state of the floating (picture-in-window) video player that stays over other screens: whether it is
 * floating, playing and muted.
 */
public class LevitationManager {

    private static final LevitationManager INSTANCE = new LevitationManager();

    private boolean floating;
    private boolean playing;
    private boolean muted;

    private LevitationManager() {
    }

    public static LevitationManager getInstance() {
        return INSTANCE;
    }

    public boolean isFloating() {
        return floating;
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isMuted() {
        return muted;
    }
}
