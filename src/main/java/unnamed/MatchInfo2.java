/*
 * Holds one match summary: both teams' logos and scores, the guest name, the match name, status,
 * time text, title, group and live type, and the animation flag and extra values.
 */
package unnamed;

/**
 * Has getters only and no setters or constructor, so the class never assigns its own fields; a
 * field left unset reads as 0 or null.
 */
public class MatchInfo2 {
    private int animationFlag;
    private String extra;
    private int groupId;
    private String guestLogo;
    private String guestName;
    private int guestScore;
    private String hostLogo;
    private int hostScore;
    private int liveType;
    private int matchId;
    private String matchName;
    private int status;
    private String timeText;
    private String title;

    public int getAnimationFlag() {
        return animationFlag;
    }

    public String getExtra() {
        return extra;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getGuestLogo() {
        return guestLogo;
    }

    public String getGuestName() {
        return guestName;
    }

    public int getGuestScore() {
        return guestScore;
    }

    public String getHostLogo() {
        return hostLogo;
    }

    public int getHostScore() {
        return hostScore;
    }

    public int getLiveType() {
        return liveType;
    }

    public int getMatchId() {
        return matchId;
    }

    public String getMatchName() {
        return matchName;
    }

    public int getStatus() {
        return status;
    }

    public String getTimeText() {
        return timeText;
    }

    public String getTitle() {
        return title;
    }
}
