/*
 * Top-level index flags: two options read their own ConfigId through isEnabled, while the
 * community, info and micro-video checks forward to each section class's switch.
 */
package com.galdanex.sports1.config.index;

import com.galdanex.sports1.config.BaseConfig;
import com.galdanex.sports1.config.ConfigId;

public class IndexConfig extends BaseConfig {
    public static boolean isOption1() {
        return isEnabled(ConfigId.indexOption1());
    }

    /**
     * Because this forwards, changing the ConfigId in IndexCommunityConfig changes this answer
     * too.
     */
    public static boolean isCommunity() {
        return IndexCommunityConfig.isCommunityEnabled();
    }

    public static boolean isInfo() {
        return IndexInfoConfig.isInfoEnabled();
    }

    public static boolean isOption2() {
        return isEnabled(ConfigId.indexOption2());
    }

    public static boolean isMicroVideo() {
        return IndexMicroVideoConfig.isMicroVideoEnabled();
    }
}
