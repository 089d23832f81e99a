/*
 * Holds 32 integer statistics: 16 for the guest side and the same 16 for the host side. Each has a
 * getter and none has a setter. Every name is guest or host followed by the measure, so a host
 * value and its guest counterpart differ only in that prefix. Nothing is derived here: rates are
 * stored as given, not computed from the counts beside them.
 */
package com.galvarel.app.base.baselib.api.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TennisMatchStatisticsBean implements Serializable {
    /**
     * The guest fields come in the same order as the host fields below. Keeping that order makes
     * it easy to keep the two sides in step when a measure is added.
     */
    private int guestbreakcount;
    private int guestbreakscore;
    /**
     * Rate fields are ints, so any fraction is lost: a stored 66 cannot carry 66.7. No field
     * states the scale of a rate.
     */
    private int guestbreaksuccessrate;
    private int guestdoublehairmistake;
    private int guestfirstcountserve;
    private int guestfirstcountserverate;
    private int guestfirstcountservesuccess;
    private int guestfirstserve;
    private int guestfirstserverate;
    private int guestservedirectscore;
    private int guesttotalscore;
    private int guesttwocountserve;
    private int guesttwocountserverate;
    private int guesttwoserve;
    private int guesttwoserverate;
    private int guesttwoservesuccess;
    /**
     * Each host field pairs with the guest field that has the same suffix, for example
     * hostbreakcount with guestbreakcount. Code showing both sides reads them as such pairs.
     */
    private int hostbreakcount;
    private int hostbreakscore;
    private int hostbreaksuccessrate;
    private int hostdoublehairmistake;
    private int hostfirstcountserve;
    private int hostfirstcountserverate;
    private int hostfirstcountservesuccess;
    private int hostfirstserve;
    private int hostfirstserverate;
    private int hostservedirectscore;
    private int hosttotalscore;
    private int hosttwocountserve;
    private int hosttwocountserverate;
    private int hosttwoserve;
    private int hosttwoserverate;
    private int hosttwoservesuccess;
    /**
     * Every getter returns a primitive, so an unset statistic reads as 0 and cannot be told apart
     * from a real zero.
     */
    public int getGuestbreakcount() {
        return guestbreakcount;
    }
    public int getGuestbreakscore() {
        return guestbreakscore;
    }
    public int getGuestbreaksuccessrate() {
        return guestbreaksuccessrate;
    }
    public int getGuestdoublehairmistake() {
        return guestdoublehairmistake;
    }
    public int getGuestfirstcountserve() {
        return guestfirstcountserve;
    }
    public int getGuestfirstcountserverate() {
        return guestfirstcountserverate;
    }
    public int getGuestfirstcountservesuccess() {
        return guestfirstcountservesuccess;
    }
    public int getGuestfirstserve() {
        return guestfirstserve;
    }
    public int getGuestfirstserverate() {
        return guestfirstserverate;
    }
    public int getGuestservedirectscore() {
        return guestservedirectscore;
    }
    public int getGuesttotalscore() {
        return guesttotalscore;
    }
    public int getGuesttwocountserve() {
        return guesttwocountserve;
    }
    public int getGuesttwocountserverate() {
        return guesttwocountserverate;
    }
    public int getGuesttwoserve() {
        return guesttwoserve;
    }
    public int getGuesttwoserverate() {
        return guesttwoserverate;
    }
    public int getGuesttwoservesuccess() {
        return guesttwoservesuccess;
    }
    /**
     * The host getters start here and follow the same order as the guest getters above.
     */
    public int getHostbreakcount() {
        return hostbreakcount;
    }
    public int getHostbreakscore() {
        return hostbreakscore;
    }
    public int getHostbreaksuccessrate() {
        return hostbreaksuccessrate;
    }
    public int getHostdoublehairmistake() {
        return hostdoublehairmistake;
    }
    public int getHostfirstcountserve() {
        return hostfirstcountserve;
    }
    public int getHostfirstcountserverate() {
        return hostfirstcountserverate;
    }
    public int getHostfirstcountservesuccess() {
        return hostfirstcountservesuccess;
    }
    public int getHostfirstserve() {
        return hostfirstserve;
    }
    public int getHostfirstserverate() {
        return hostfirstserverate;
    }
    public int getHostservedirectscore() {
        return hostservedirectscore;
    }
    public int getHosttotalscore() {
        return hosttotalscore;
    }
    public int getHosttwocountserve() {
        return hosttwocountserve;
    }
    public int getHosttwocountserverate() {
        return hosttwocountserverate;
    }
    public int getHosttwoserve() {
        return hosttwoserve;
    }
    public int getHosttwoserverate() {
        return hosttwoserverate;
    }
    public int getHosttwoservesuccess() {
        return hosttwoservesuccess;
    }
}
