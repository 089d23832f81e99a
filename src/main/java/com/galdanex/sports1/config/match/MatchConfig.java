/*
 * General match flags: seven numbered options, each passing its ConfigId to the inherited
 * isEnabled with no per-user or per-sport input.
 */
package com.galdanex.sports1.config.match;

import com.galdanex.sports1.config.BaseConfig;
import com.galdanex.sports1.config.ConfigId;

public class MatchConfig extends BaseConfig {
    public static boolean isOption1() {
        return isEnabled(ConfigId.matchOption1());
    }

    public static boolean isOption2() {
        return isEnabled(ConfigId.matchOption2());
    }

    public static boolean isOption3() {
        return isEnabled(ConfigId.matchOption3());
    }


    /**
     * These are declared as 5, 6, then 4 and 7, and each method still reads the ConfigId of its
     * own number.
     */
    public static boolean isOption5() {
        return isEnabled(ConfigId.matchOption5());
    }

    public static boolean isOption6() {
        return isEnabled(ConfigId.matchOption6());
    }


    public static boolean isOption4() {
        return isEnabled(ConfigId.matchOption4());
    }


    public static boolean isOption7() {
        return isEnabled(ConfigId.matchOption7());
    }
}
