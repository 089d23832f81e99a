package com.dueeeke.videoplayer.player;

/** Stand-in for the DKPlayer fork's global player settings (DKVideoViewConfig and its Builder). */
public class DKVideoViewConfig {
    public final boolean logEnabled;
    public final PlayerFactory playerFactory;
    public final boolean playOnMobileNetwork;

    private DKVideoViewConfig(Builder builder) {
        logEnabled = builder.logEnabled;
        playerFactory = builder.playerFactory;
        playOnMobileNetwork = builder.playOnMobileNetwork;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private boolean logEnabled;
        private PlayerFactory playerFactory;
        private boolean playOnMobileNetwork;

        public Builder setLogEnabled(boolean enabled) {
            logEnabled = enabled;
            return this;
        }

        public Builder setPlayerFactory(PlayerFactory factory) {
            playerFactory = factory;
            return this;
        }

        public Builder setPlayOnMobileNetwork(boolean play) {
            playOnMobileNetwork = play;
            return this;
        }

        public DKVideoViewConfig build() {
            return new DKVideoViewConfig(this);
        }
    }
}
