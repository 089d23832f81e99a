package unnamed;

/** The league data page that the related-matches sheet opens: the sport, league and season, and the page's type. */
public class RelateMatchParams extends MatchDetailParams {

    private int type;

    public RelateMatchParams(int sportType, String leagueId, String seasonId) {
        super(sportType, leagueId, seasonId);
    }

    public void setType(int type) {
        this.type = type;
    }
}
