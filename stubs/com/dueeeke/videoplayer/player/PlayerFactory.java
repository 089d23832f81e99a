package com.dueeeke.videoplayer.player;

/** Stand-in for DKPlayer's PlayerFactory: which decoder a video view would use. No decoder runs here. */
public abstract class PlayerFactory {
}
