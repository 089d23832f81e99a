package unnamed;

/** Request paths of the e-sports match survey (the fans' vote on a match). */
public class ApiUrl {
    public static final String MATCH_SURVEY = "/dqiu-esport-score/data/api/v1/match/survey";
    public static final String VOTE = "/dqiu-esport-score/data/api/v1/match/survey/vote";
}
