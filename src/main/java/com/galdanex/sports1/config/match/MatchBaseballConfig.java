/*
 * Reads baseball match flags: eleven options pass a ConfigId to the inherited isEnabled and return
 * its result. isOption12 also takes a user id and asks UserResourceRepository before it reads its
 * flag. The class has no fields of its own, so no method depends on another having run first.
 */
package com.galdanex.sports1.config.match;

import com.galdanex.sports1.baselib.repository.UserResourceRepository;
import com.galdanex.sports1.config.BaseConfig;
import com.galdanex.sports1.config.ConfigId;

public class MatchBaseballConfig extends BaseConfig {
   /**
    * Options 1 to 11 take no user input, so every caller gets the same answer that isEnabled
    * gives.
    */
   public static boolean isOption1() {
        return isEnabled(ConfigId.baseballOption1());
    }

    public static boolean isOption2() {
        return isEnabled(ConfigId.baseballOption2());
    }

    public static boolean isOption3() {
        return isEnabled(ConfigId.baseballOption3());
    }

    public static boolean isOption4() {
        return isEnabled(ConfigId.baseballOption4());
    }

    public static boolean isOption5() {
        return isEnabled(ConfigId.baseballOption5());
    }

    public static boolean isOption6() {
        return isEnabled(ConfigId.baseballOption6());
    }

    public static boolean isOption7() {
        return isEnabled(ConfigId.baseballOption7());
    }

    public static boolean isOption8() {
        return isEnabled(ConfigId.baseballOption8());
    }

    public static boolean isOption9() {
        return isEnabled(ConfigId.baseballOption9());
    }

    public static boolean isOption10() {
        return isEnabled(ConfigId.baseballOption10());
    }

    public static boolean isOption11() {
        return isEnabled(ConfigId.baseballOption11());
    }

    // Always off when the repository contains the given user
    public static boolean isOption12(String userId) {
        // The repository test comes before the flag. With the flag on, a listed user gets false
        // and an unlisted user gets true. A listed user's flag is never read.
        if (UserResourceRepository.contains(userId)) {
            return false;
        }

        return isEnabled(ConfigId.baseballOption12());
    }
}
