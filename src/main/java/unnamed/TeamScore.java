package unnamed;

import java.io.Serializable;

/** A host/guest pair of counts at a match time (penalties, corner kicks). */
public class TeamScore implements Serializable {
    private int host;
    private int guest;
    private long time;

    public TeamScore() {
    }

    public TeamScore(int host, int guest) {
        this.host = host;
        this.guest = guest;
    }

    public int getHost() {
        return host;
    }

    public int getGuest() {
        return guest;
    }

    public long getTime() {
        return time;
    }
}
