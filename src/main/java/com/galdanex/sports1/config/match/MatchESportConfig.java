/*
 * Reads esports match flags: forty-three numbered options, from 1 to 43 without gaps, each passing
 * the ConfigId accessor of the same number to the inherited isEnabled and returning its boolean
 * unchanged. Unlike the baseball, basketball, football and tennis classes, none of these methods
 * takes a user id or consults UserResourceRepository. Within this class, each answer is therefore
 * the same for every user. The class declares no fields, so any method can be called alone and in
 * any order.
 */
package com.galdanex.sports1.config.match;

import com.galdanex.sports1.config.BaseConfig;
import com.galdanex.sports1.config.ConfigId;

public class MatchESportConfig extends BaseConfig {
    /**
     * Any default for a missing setting is decided inside isEnabled, since these methods add no
     * logic of their own and only return its result.
     */
    public static boolean isOption1() {
        return isEnabled(ConfigId.eSportOption1());
    }

    public static boolean isOption2() {
        return isEnabled(ConfigId.eSportOption2());
    }

    public static boolean isOption3() {
        return isEnabled(ConfigId.eSportOption3());
    }


    public static boolean isOption4() {
        return isEnabled(ConfigId.eSportOption4());
    }

    public static boolean isOption5() {
        return isEnabled(ConfigId.eSportOption5());
    }

    public static boolean isOption6() {
        return isEnabled(ConfigId.eSportOption6());
    }


    public static boolean isOption7() {
        return isEnabled(ConfigId.eSportOption7());
    }

    public static boolean isOption8() {
        return isEnabled(ConfigId.eSportOption8());
    }


    public static boolean isOption9() {
        return isEnabled(ConfigId.eSportOption9());
    }


    /**
     * A new option needs an eSportOption accessor on ConfigId plus a one-line method like these.
     * Keep the numbers equal so that isOptionN reads eSportOptionN, as every existing method here
     * does.
     */
    public static boolean isOption10() {
        return isEnabled(ConfigId.eSportOption10());
    }


    public static boolean isOption11() {
        return isEnabled(ConfigId.eSportOption11());
    }

    public static boolean isOption12() {
        return isEnabled(ConfigId.eSportOption12());
    }

    public static boolean isOption13() {
        return isEnabled(ConfigId.eSportOption13());
    }


    public static boolean isOption14() {
        return isEnabled(ConfigId.eSportOption14());
    }


    public static boolean isOption15() {
        return isEnabled(ConfigId.eSportOption15());
    }


    public static boolean isOption16() {
        return isEnabled(ConfigId.eSportOption16());
    }


    public static boolean isOption17() {
        return isEnabled(ConfigId.eSportOption17());
    }


    public static boolean isOption18() {
        return isEnabled(ConfigId.eSportOption18());
    }

    public static boolean isOption19() {
        return isEnabled(ConfigId.eSportOption19());
    }

    public static boolean isOption20() {
        return isEnabled(ConfigId.eSportOption20());
    }


    public static boolean isOption21() {
        return isEnabled(ConfigId.eSportOption21());
    }


    public static boolean isOption22() {
        return isEnabled(ConfigId.eSportOption22());
    }


    /**
     * The numbering in the method name is the only way callers pick an option, because the class
     * offers no lookup by number or by name.
     */
    public static boolean isOption23() {
        return isEnabled(ConfigId.eSportOption23());
    }


    public static boolean isOption24() {
        return isEnabled(ConfigId.eSportOption24());
    }


    public static boolean isOption25() {
        return isEnabled(ConfigId.eSportOption25());
    }

    public static boolean isOption26() {
        return isEnabled(ConfigId.eSportOption26());
    }


    public static boolean isOption27() {
        return isEnabled(ConfigId.eSportOption27());
    }


    public static boolean isOption28() {
        return isEnabled(ConfigId.eSportOption28());
    }


    public static boolean isOption29() {
        return isEnabled(ConfigId.eSportOption29());
    }


    public static boolean isOption30() {
        return isEnabled(ConfigId.eSportOption30());
    }


    public static boolean isOption31() {
        return isEnabled(ConfigId.eSportOption31());
    }

    public static boolean isOption32() {
        return isEnabled(ConfigId.eSportOption32());
    }


    public static boolean isOption33() {
        return isEnabled(ConfigId.eSportOption33());
    }


    public static boolean isOption34() {
        return isEnabled(ConfigId.eSportOption34());
    }


    public static boolean isOption35() {
        return isEnabled(ConfigId.eSportOption35());
    }


    public static boolean isOption36() {
        return isEnabled(ConfigId.eSportOption36());
    }


    public static boolean isOption37() {
        return isEnabled(ConfigId.eSportOption37());
    }


    public static boolean isOption38() {
        return isEnabled(ConfigId.eSportOption38());
    }


    public static boolean isOption39() {
        return isEnabled(ConfigId.eSportOption39());
    }

    public static boolean isOption40() {
        return isEnabled(ConfigId.eSportOption40());
    }


    public static boolean isOption41() {
        return isEnabled(ConfigId.eSportOption41());
    }


    public static boolean isOption42() {
        return isEnabled(ConfigId.eSportOption42());
    }


    /**
     * This is the last option. Callers must name each method directly, because nothing here
     * iterates over the options or maps a number to one of them.
     */
    public static boolean isOption43() {
        return isEnabled(ConfigId.eSportOption43());
    }
}
