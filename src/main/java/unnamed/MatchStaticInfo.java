package unnamed;

/** A listed match's static info: team logos and ranks, and its anchor and animation links. */
public class MatchStaticInfo {
    public int matchId;
    public String hostTeamLogo;
    public String guestTeamLogo;
    public String hostTeamRank;
    public String guestTeamRank;
    public String anchorImg;
    public String animUrl;
}
