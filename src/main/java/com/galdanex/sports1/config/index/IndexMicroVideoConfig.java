/*
 * Holds the single micro-video switch, which is read through isEnabled and forwarded by
 * IndexConfig.isMicroVideo.
 */
package com.galdanex.sports1.config.index;

import com.galdanex.sports1.config.BaseConfig;
import com.galdanex.sports1.config.ConfigId;

public class IndexMicroVideoConfig extends BaseConfig {
    public static boolean isMicroVideoEnabled() {
        return isEnabled(ConfigId.indexMicroVideo());
    }
}
