package unnamed;

/**
 * What the MATCH tab currently shows: the sport (1 football, 2 basketball, 3 baseball? as MatchHomeFragment sets it),
 * the selected list tab (its index and its status type: 0 all, 1 going, 2 result, 3 schedule, 5 followed ...), the
 * date of the dated lists and the league (-1 for all leagues).
 */
public class SportSelection {
    public int sportType = 1;
    public int tabIndex;
    public int sportStatus;
    public String matchDate = "";
    public int type = -1;
}
