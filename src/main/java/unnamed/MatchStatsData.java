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
    // TennisMatchOutsFragment reads these under their own one-letter names; gson fills them from keys of the same name.
    // Its aces and breaks are the named counts above.
    private int h;
    private int j;
    private int k;
    private int l;
    private int n;
    private int o;
    private int q;
    private int r;
    private int s;
    private int u;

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

    public int h() {
        return h;
    }

    public int j() {
        return j;
    }

    public int k() {
        return k;
    }

    public int l() {
        return l;
    }

    public int n() {
        return n;
    }

    public int o() {
        return o;
    }

    public int q() {
        return q;
    }

    public int r() {
        return r;
    }

    public int s() {
        return s;
    }

    public int u() {
        return u;
    }
}
