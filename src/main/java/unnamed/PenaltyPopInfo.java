/*
 * Carries one goal or penalty pop-up's data: the match id, which side changed, three name variants
 * for each team, both counts and two timing values. Every field but duration is fixed by the
 * constructor. Duration stays 0 until setDuration is called.
 */
package unnamed;

import java.io.Serializable;

/** What a match's goal or penalty pop-up shows: the match, which side changed (1 host, 2 guest), both teams and the count. */
public class PenaltyPopInfo implements Serializable {
    private final int matchId;
    private final int result;
    private final String hostName;
    private final String tcHostName;
    private final String enHostName;
    private final String guestName;
    private final String tcGuestName;
    private final String enGuestName;
    private final int hostCount;
    private final int guestCount;
    private final long time;
    private final int matchTime;
    /**
     * The only mutable field: it is left out of the constructor and so defaults to 0.
     */
    private int duration;

    /**
     * Arguments are taken in field order, with host before guest for both names and counts, so
     * swapping two same-typed arguments compiles silently.
     */
    public PenaltyPopInfo(int matchId, int result, String hostName, String tcHostName, String enHostName,
                          String guestName, String tcGuestName, String enGuestName,
                          int hostCount, int guestCount, long time, int matchTime) {
        this.matchId = matchId;
        this.result = result;
        this.hostName = hostName;
        this.tcHostName = tcHostName;
        this.enHostName = enHostName;
        this.guestName = guestName;
        this.tcGuestName = tcGuestName;
        this.enGuestName = enGuestName;
        this.hostCount = hostCount;
        this.guestCount = guestCount;
        this.time = time;
        this.matchTime = matchTime;
    }

    /**
     * May be called at any time after construction, and a later call overwrites the earlier value.
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }
}
