package com.tencent.superplayer;

/** Stand-in for the "Tencent SuperPlayer" global settings: the render mode (0 fill, 1 fit) shared by its views. */
public class SuperPlayerGlobalConfig {
    private static final SuperPlayerGlobalConfig INSTANCE = new SuperPlayerGlobalConfig();

    public int renderMode;

    public static SuperPlayerGlobalConfig getInstance() {
        return INSTANCE;
    }
}
