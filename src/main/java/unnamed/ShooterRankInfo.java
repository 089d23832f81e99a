/*
 * Plain row of a player and team name with match, goal and assist counts held as strings.
 */
package unnamed;

public class ShooterRankInfo {
    public String assistCount;
    public String goalCount;
    public String matchCount;
    public String playerName;
    public String teamName;
}
