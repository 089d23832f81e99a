/*
 * Holds one match row of a list: competition, round and group names, the host and guest names,
 * logos and scores, match time and status, all read through getters. Scores are strings, so a
 * missing score stays null rather than becoming 0. Only time and viewType have setters; every
 * other field has only a getter.
 */
package unnamed;

public class RaceItem {
    private String competitionName;
    private String groupName;
    private String guestLogo;
    private String guestName;
    private String guestScore;
    private String hostLogo;
    private String hostName;
    private String hostScore;
    private int itemType;
    /**
     * matchTime has no setter while time can be changed by setTime, so the two values can differ.
     */
    private long matchTime;
    private String roundName;
    private int status;
    private long time;
    private int viewType;

    public String getCompetitionName() {
        return competitionName;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getGuestLogo() {
        return guestLogo;
    }

    public String getGuestName() {
        return guestName;
    }

    public String getGuestScore() {
        return guestScore;
    }

    public String getHostLogo() {
        return hostLogo;
    }

    public String getHostName() {
        return hostName;
    }

    public String getHostScore() {
        return hostScore;
    }

    public int getItemType() {
        return itemType;
    }

    public long getMatchTime() {
        return matchTime;
    }

    public String getRoundName() {
        return roundName;
    }

    public int getStatus() {
        return status;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
