package unnamed;

import java.io.Serializable;

/** The two teams of a match: short names and full names. */
public class MatchTeamInfo implements Serializable {
    public int matchId;
    public String homeName;
    public String awayName;
    private String hostTeamFullName;
    private String guestTeamFullName;

    public String getHostTeamFullName() {
        return hostTeamFullName;
    }

    public String getGuestTeamFullName() {
        return guestTeamFullName;
    }
}
