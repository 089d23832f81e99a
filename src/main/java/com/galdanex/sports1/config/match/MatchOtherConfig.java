/*
 * Holds one switch for other match types, read through the inherited isEnabled with no per-user
 * input.
 */
package com.galdanex.sports1.config.match;

import com.galdanex.sports1.config.BaseConfig;
import com.galdanex.sports1.config.ConfigId;

public class MatchOtherConfig extends BaseConfig {
    public static boolean isOtherEnabled() {
        return isEnabled(ConfigId.matchOther());
    }
}
