package unnamed;

/** Basketball team statistics of a match (MatchHttpApi.getBasketballTeamStat). */
public class BasketballTeamStat {
}
