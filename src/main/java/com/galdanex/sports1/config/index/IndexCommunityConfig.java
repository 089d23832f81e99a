/*
 * Reads community-section flags for the index screen by passing one ConfigId each to the inherited
 * isEnabled and returning its result.
 */
package com.galdanex.sports1.config.index;

import com.galdanex.sports1.config.BaseConfig;
import com.galdanex.sports1.config.ConfigId;

public class IndexCommunityConfig extends BaseConfig {
    public static boolean isCommunityEnabled() {
        return isEnabled(ConfigId.indexCommunity());
    }

    /**
     * This option does not read isCommunityEnabled, so a caller that needs both the section and
     * the option on must check both.
     */
    public static boolean isOption1() {
        return isEnabled(ConfigId.indexCommunityOption1());
    }

    public static boolean isOption2() {
        return isEnabled(ConfigId.indexCommunityOption2());
    }

    public static boolean isOption3() {
        return isEnabled(ConfigId.indexCommunityOption3());
    }
}
