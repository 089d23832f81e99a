/*
 * Reads basketball match flags: fifteen options pass their ConfigId to the inherited isEnabled and
 * return its result unchanged. isOption16 takes a user id and checks UserResourceRepository before
 * the flag. There are no fields, so the methods share no state beyond what isEnabled and the
 * repository hold.
 */
package com.galdanex.sports1.config.match;

import com.galdanex.sports1.baselib.repository.UserResourceRepository;
import com.galdanex.sports1.config.BaseConfig;
import com.galdanex.sports1.config.ConfigId;

public class MatchBasketballConfig extends BaseConfig {
    public static boolean isOption1() {
        return isEnabled(ConfigId.basketballOption1());
    }

    public static boolean isOption2() {
        return isEnabled(ConfigId.basketballOption2());
    }

    public static boolean isOption3() {
        return isEnabled(ConfigId.basketballOption3());
    }

    public static boolean isOption4() {
        return isEnabled(ConfigId.basketballOption4());
    }

    public static boolean isOption5() {
        return isEnabled(ConfigId.basketballOption5());
    }

    public static boolean isOption6() {
        return isEnabled(ConfigId.basketballOption6());
    }

    public static boolean isOption7() {
        return isEnabled(ConfigId.basketballOption7());
    }

    public static boolean isOption8() {
        return isEnabled(ConfigId.basketballOption8());
    }


    public static boolean isOption9() {
        return isEnabled(ConfigId.basketballOption9());
    }

    public static boolean isOption10() {
        return isEnabled(ConfigId.basketballOption10());
    }

    public static boolean isOption11() {
        return isEnabled(ConfigId.basketballOption11());
    }

    public static boolean isOption12() {
        return isEnabled(ConfigId.basketballOption12());
    }

    /**
     * These are declared as 15, 14, 13. Declaration order has no effect, and each method still
     * reads the ConfigId of its own number, so options 1 to 16 are all present.
     */
    public static boolean isOption15() {
        return isEnabled(ConfigId.basketballOption15());
    }

    public static boolean isOption14() {
        return isEnabled(ConfigId.basketballOption14());
    }

    public static boolean isOption13() {
        return isEnabled(ConfigId.basketballOption13());
    }

    // Always off when the repository contains the given user
    public static boolean isOption16(String userId) {
        // The repository check short-circuits. A contained user gets false whatever the flag says,
        // and the flag is never read for that user. For any other user the result is exactly the
        // flag's value, so with the flag off everyone gets false.
        if (UserResourceRepository.contains(userId)) {
            return false;
        }

        return isEnabled(ConfigId.basketballOption16());
    }
}
