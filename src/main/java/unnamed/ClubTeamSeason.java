/*
 * Holds a season id, read through getSeasonId; nothing here sets it.
 */
package unnamed;

public class ClubTeamSeason {
    private String seasonId;

    public String getSeasonId() {
        return seasonId;
    }
}
