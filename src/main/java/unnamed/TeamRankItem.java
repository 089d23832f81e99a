/*
 * One team's entry in a stat ranking: the stat's description, its value and the team name, all as
 * text.
 */
package unnamed;

public class TeamRankItem {
    public String statDesc;
    public String statValue;
    public String teamName;
}
