/*
 * Reads the index info section's flags: isInfoEnabled is the section switch that
 * IndexConfig.isInfo forwards to, and twelve numbered options each pass their own ConfigId to the
 * inherited isEnabled and return its boolean unchanged. No option consults the section switch, so
 * callers combine the two themselves when an option should apply only inside an enabled section.
 */
package com.galdanex.sports1.config.index;

import com.galdanex.sports1.config.BaseConfig;
import com.galdanex.sports1.config.ConfigId;

public class IndexInfoConfig extends BaseConfig {
    public static boolean isInfoEnabled() {
        return isEnabled(ConfigId.indexInfo());
    }

    /**
     * Option numbers run from 1 to 12 with no gaps, and each matches the number in the ConfigId
     * accessor it reads.
     */
    public static boolean isOption1() {
        return isEnabled(ConfigId.indexInfoOption1());
    }

    public static boolean isOption2() {
        return isEnabled(ConfigId.indexInfoOption2());
    }

    public static boolean isOption3() {
        return isEnabled(ConfigId.indexInfoOption3());
    }

    public static boolean isOption4() {
        return isEnabled(ConfigId.indexInfoOption4());
    }

    public static boolean isOption5() {
        return isEnabled(ConfigId.indexInfoOption5());
    }

    public static boolean isOption6() {
        return isEnabled(ConfigId.indexInfoOption6());
    }

    public static boolean isOption7() {
        return isEnabled(ConfigId.indexInfoOption7());
    }

    public static boolean isOption8() {
        return isEnabled(ConfigId.indexInfoOption8());
    }

    public static boolean isOption9() {
        return isEnabled(ConfigId.indexInfoOption9());
    }

    public static boolean isOption10() {
        return isEnabled(ConfigId.indexInfoOption10());
    }

    public static boolean isOption11() {
        return isEnabled(ConfigId.indexInfoOption11());
    }

    public static boolean isOption12() {
        return isEnabled(ConfigId.indexInfoOption12());
    }
}
