package unnamed;

/** Tennis match statistics of both players: aces, double faults, first serves and breaks. */
public class MatchStatsData {
    private int hostAceCount;
    private int guestAceCount;
    private int hostDoubleFaults;
    private int guestDoubleFaults;
    private int hostFirstServeCount;
    private int guestFirstServeCount;
    private int hostBreakCount;
    private int guestBreakCount;

    public int getHostAceCount() {
        return hostAceCount;
    }

    public int getGuestAceCount() {
        return guestAceCount;
    }

    public int getHostDoubleFaults() {
        return hostDoubleFaults;
    }

    public int getGuestDoubleFaults() {
        return guestDoubleFaults;
    }

    public int getHostFirstServeCount() {
        return hostFirstServeCount;
    }

    public int getGuestFirstServeCount() {
        return guestFirstServeCount;
    }

    public int getHostBreakCount() {
        return hostBreakCount;
    }

    public int getGuestBreakCount() {
        return guestBreakCount;
    }
}
