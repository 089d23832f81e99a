/*
 * Holds one statistics subtotal for a competition and season. Every value, counts included, is
 * kept as text with getters only, so callers parse numbers themselves and get null for any field
 * that was never filled.
 */
package unnamed;

public class DataSubTotalInfo {
    private String appearances;
    private String assists;
    private String competitionName;
    private String goals;
    private String playingTime;
    private String redCards;
    private String season;
    private String starts;
    private String yellowCards;

    public String getAppearances() {
        return appearances;
    }

    public String getAssists() {
        return assists;
    }

    public String getCompetitionName() {
        return competitionName;
    }

    public String getGoals() {
        return goals;
    }

    public String getPlayingTime() {
        return playingTime;
    }

    public String getRedCards() {
        return redCards;
    }

    public String getSeason() {
        return season;
    }

    public String getStarts() {
        return starts;
    }

    public String getYellowCards() {
        return yellowCards;
    }
}
