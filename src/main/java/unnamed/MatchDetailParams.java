package unnamed;

/**
 * Which league season of the match library to open: the sport, the league and the season.
 */
public class MatchDetailParams {

    private final int sportType;
    private final String leagueId;
    private final String seasonId;

    public MatchDetailParams(Object sport, String leagueId, String seasonId) {
        this.sportType = NumberUtils.parseInt(String.valueOf(sport));
        this.leagueId = leagueId;
        this.seasonId = seasonId;
    }

    public int getSportType() {
        return sportType;
    }

    public String getLeagueId() {
        return leagueId;
    }

    public String getSeasonId() {
        return seasonId;
    }
}
