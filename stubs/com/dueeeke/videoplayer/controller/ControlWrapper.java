package com.dueeeke.videoplayer.controller;

import com.dueeeke.videoplayer.player.DKVideoView;

/** Stand-in for the DKPlayer fork's ControlWrapper: what a control component may ask of its player and controller. */
public class ControlWrapper {
    private final DKVideoView player;
    private final BaseVideoController controller;

    public ControlWrapper(DKVideoView player, BaseVideoController controller) {
        this.player = player;
        this.controller = controller;
    }

    public void start() {
        player.start();
    }

    public void replay(boolean resetPosition) {
        player.replay(resetPosition);
    }
}
