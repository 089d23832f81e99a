package unnamed;

/**
 * One line of a match's live text (a goal, card, corner, substitution ... with its minute, side and players), as the
 * backend's match events send it, or one of the extra rows the event lists build around them: the teams header, the
 * "live" marker and the field info (event id 0).
 */
public class MatchTeamInfo2 implements MatchItem2 {
    private int matchId;
    private int eventId;
    private int team;
    private int eventTime;
    private int overTime;
    private String goalType;
    private String firstPlayer;
    private String secondPlayer;
    private String firstInfo;
    private String secondInfo;
    private String fieldInfo;

    private transient int itemType;
    private transient String liveText;
    private transient String hostTeamName;
    private transient String hostTeamLogo;
    private transient String guestTeamName;
    private transient String guestTeamLogo;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getMatchId() {
        return matchId;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public int getEventId() {
        return eventId;
    }

    /** A goal (event 9). */
    public boolean isGoal() {
        return eventId == 9;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    /** The side of the event: 1 host, 0 guest. */
    public int getTeam() {
        return team;
    }

    public void setTeam(int team) {
        this.team = team;
    }

    public int getEventTime() {
        return eventTime;
    }

    public int getOverTime() {
        return overTime;
    }

    public String getGoalType() {
        return goalType;
    }

    public String getFirstPlayer() {
        return firstPlayer;
    }

    public String getSecondPlayer() {
        return secondPlayer;
    }

    public String getFirstInfo() {
        return firstInfo;
    }

    public void setFirstInfo(String firstInfo) {
        this.firstInfo = firstInfo;
    }

    public String getSecondInfo() {
        return secondInfo;
    }

    public String getFieldInfo() {
        return fieldInfo;
    }

    public void setLiveText(String liveText) {
        this.liveText = liveText;
    }

    public String getHostTeamName() {
        return hostTeamName;
    }

    public void setHostTeamName(String hostTeamName) {
        this.hostTeamName = hostTeamName;
    }

    public String getHostTeamLogo() {
        return hostTeamLogo;
    }

    public void setHostTeamLogo(String hostTeamLogo) {
        this.hostTeamLogo = hostTeamLogo;
    }

    public String getGuestTeamName() {
        return guestTeamName;
    }

    public void setGuestTeamName(String guestTeamName) {
        this.guestTeamName = guestTeamName;
    }

    public String getGuestTeamLogo() {
        return guestTeamLogo;
    }

    public void setGuestTeamLogo(String guestTeamLogo) {
        this.guestTeamLogo = guestTeamLogo;
    }
}
