package unnamed;

/**
 * One tap on a match filter cell, posted on "MatchEventFilterRxBusEvent": the cell's key (league id, country
 * category id or odds key), the filter type (1 league, 3 country, 4/5 odds), the tab it belongs to, the number of
 * matches behind it and whether it is now selected.
 */
public class MatchEventFilterEvent {
    private final String leagueId;
    private final int type;
    private final int tabType;
    private final int matchCount;
    private final boolean selected;

    public MatchEventFilterEvent(String leagueId, int type, int tabType, int matchCount, boolean selected) {
        this.leagueId = leagueId;
        this.type = type;
        this.tabType = tabType;
        this.matchCount = matchCount;
        this.selected = selected;
    }

    public MatchEventFilterEvent(String key, int type, int matchCount, boolean selected) {
        this(key, type, 0, matchCount, selected);
    }

    public String getLeagueId() {
        return leagueId;
    }

    public int getType() {
        return type;
    }

    public int getTabType() {
        return tabType;
    }

    public int getMatchCount() {
        return matchCount;
    }

    public boolean isSelected() {
        return selected;
    }
}
