/*
 * Reads football match flags: twenty-four options pass their own ConfigId to the inherited
 * isEnabled and return its result. isOption24 takes a user id and returns false for users that
 * UserResourceRepository contains before it reads its flag. The class keeps no fields, so the
 * methods neither share nor change any state here.
 */
package com.galdanex.sports1.config.match;

import com.galdanex.sports1.baselib.repository.UserResourceRepository;
import com.galdanex.sports1.config.BaseConfig;
import com.galdanex.sports1.config.ConfigId;

public class MatchFootballConfig extends BaseConfig {
    /**
     * Options 1 to 12 are declared in numeric order, and each reads the footballOption accessor
     * with the same number.
     */
    public static boolean isOption1() {
        return isEnabled(ConfigId.footballOption1());
    }

    public static boolean isOption2() {
        return isEnabled(ConfigId.footballOption2());
    }

    public static boolean isOption3() {
        return isEnabled(ConfigId.footballOption3());
    }

    public static boolean isOption4() {
        return isEnabled(ConfigId.footballOption4());
    }

    public static boolean isOption5() {
        return isEnabled(ConfigId.footballOption5());
    }

    public static boolean isOption6() {
        return isEnabled(ConfigId.footballOption6());
    }

    public static boolean isOption7() {
        return isEnabled(ConfigId.footballOption7());
    }

    public static boolean isOption8() {
        return isEnabled(ConfigId.footballOption8());
    }

    public static boolean isOption9() {
        return isEnabled(ConfigId.footballOption9());
    }

    public static boolean isOption10() {
        return isEnabled(ConfigId.footballOption10());
    }

    public static boolean isOption11() {
        return isEnabled(ConfigId.footballOption11());
    }

    public static boolean isOption12() {
        return isEnabled(ConfigId.footballOption12());
    }

    /**
     * From here on the methods appear as 21, 22, 13, 14, 17, 16, 15, 25, 23, 20, 18, 19 and 24.
     * Declaration order has no effect, and each method still reads the ConfigId of its own number,
     * with 1 to 25 all present.
     */
    public static boolean isOption21() {
        return isEnabled(ConfigId.footballOption21());
    }


    public static boolean isOption22() {
        return isEnabled(ConfigId.footballOption22());
    }


    public static boolean isOption13() {
        return isEnabled(ConfigId.footballOption13());
    }

    public static boolean isOption14() {
        return isEnabled(ConfigId.footballOption14());
    }

    public static boolean isOption17() {
        return isEnabled(ConfigId.footballOption17());
    }


    public static boolean isOption16() {
        return isEnabled(ConfigId.footballOption16());
    }

    public static boolean isOption15() {
        return isEnabled(ConfigId.footballOption15());
    }


    public static boolean isOption25() {
        return isEnabled(ConfigId.footballOption25());
    }


    public static boolean isOption23() {
        return isEnabled(ConfigId.footballOption23());
    }


    public static boolean isOption20() {
        return isEnabled(ConfigId.footballOption20());
    }


    public static boolean isOption18() {
        return isEnabled(ConfigId.footballOption18());
    }


    public static boolean isOption19() {
        return isEnabled(ConfigId.footballOption19());
    }


    // Always off when the repository contains the given user
    public static boolean isOption24(String userId) {
        // Because the check runs first, a contained user gets false even when the flag is on, and
        // the flag lookup is skipped. For example, with the flag on, an unlisted user gets true.
        if (UserResourceRepository.contains(userId)) {
            return false;
        }
        return isEnabled(ConfigId.footballOption24());
    }
}
