/*
 * Reads tennis match flags: eleven options pass their ConfigId to the inherited isEnabled and
 * return its boolean unchanged. isOption12 takes a user id and consults UserResourceRepository
 * before its flag. No fields are declared, so the result depends only on isEnabled and, for the
 * last method, the repository.
 */
package com.galdanex.sports1.config.match;

import com.galdanex.sports1.baselib.repository.UserResourceRepository;
import com.galdanex.sports1.config.BaseConfig;
import com.galdanex.sports1.config.ConfigId;

public class MatchTennisballConfig extends BaseConfig {
    /**
     * Options 1 to 12 are numbered without gaps, each matching the tennisOption accessor it reads.
     */
    public static boolean isOption1() {
        return isEnabled(ConfigId.tennisOption1());
    }


    public static boolean isOption2() {
        return isEnabled(ConfigId.tennisOption2());
    }

    public static boolean isOption3() {
        return isEnabled(ConfigId.tennisOption3());
    }

    public static boolean isOption4() {
        return isEnabled(ConfigId.tennisOption4());
    }


    public static boolean isOption5() {
        return isEnabled(ConfigId.tennisOption5());
    }


    public static boolean isOption6() {
        return isEnabled(ConfigId.tennisOption6());
    }


    public static boolean isOption7() {
        return isEnabled(ConfigId.tennisOption7());
    }


    public static boolean isOption8() {
        return isEnabled(ConfigId.tennisOption8());
    }


    public static boolean isOption9() {
        return isEnabled(ConfigId.tennisOption9());
    }


    public static boolean isOption10() {
        return isEnabled(ConfigId.tennisOption10());
    }


    public static boolean isOption11() {
        return isEnabled(ConfigId.tennisOption11());
    }


    // Always off when the repository contains the given user
    public static boolean isOption12(String userId) {
        // A user the repository contains gets false whatever the flag says, and the flag is not
        // read. For other users the result is exactly the flag's value, so with the flag off every
        // user gets false.
        if (UserResourceRepository.contains(userId)) {
            return false;
        }
        return isEnabled(ConfigId.tennisOption12());
    }
}
