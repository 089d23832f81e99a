package unnamed;

import com.galvarel.app.base.baselib.data.match.MatchFilterConfig;

/**
 * The MATCH tab's shared state while the app runs: the current sport / tab / date selection, the football filter
 * (the one in use and the one saved by the filter screen, with the time it last changed), a pending match list
 * request handed over by a push, and whether the score tab is the one on screen.
 */
public class AppDataManager {
    private static final AppDataManager INSTANCE = new AppDataManager();

    private final SportSelection selection = new SportSelection();
    private MatchFilterConfig filterConfig;
    private MatchFilterConfig savedFilterConfig;
    private long lastUpdateTime;
    private int pendingRequestId;
    private boolean inTheScore;
    private boolean clickScore;

    public static AppDataManager getInstance() {
        return INSTANCE;
    }

    /** The title of the sport tab last picked, kept across starts. */
    public static void saveTabName(String name) {
        SpUtil.putString("KEY_MATCH_HOME_TAB_NAME", name);
    }

    public SportSelection getCurrentSelection() {
        return selection;
    }

    public int getCurrentSportType() {
        return selection.sportType;
    }

    public void setSportType(int sportType) {
        selection.sportType = sportType;
    }

    public void setTabType(int tabType) {
        selection.sportStatus = tabType;
    }

    public String getCurrentDate() {
        return selection.matchDate;
    }

    public void setCurrentDate(String date) {
        selection.matchDate = date;
    }

    public MatchFilterConfig getFilterConfig() {
        return filterConfig;
    }

    public void setFilterConfig(MatchFilterConfig config, long time) {
        this.filterConfig = config;
        this.lastUpdateTime = time;
    }

    public MatchFilterConfig getSavedFilterConfig() {
        return savedFilterConfig;
    }

    public void saveFilterConfig(MatchFilterConfig config, long time) {
        this.savedFilterConfig = config;
        this.lastUpdateTime = time;
    }

    /** When the filter last changed: lists whose cache is older than this reload from the network. */
    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public int getPendingRequestId() {
        return pendingRequestId;
    }

    public void setPendingRequestId(int id) {
        this.pendingRequestId = id;
    }

    public void setInTheScore(boolean inTheScore) {
        this.inTheScore = inTheScore;
    }

    public boolean isClickScore() {
        return clickScore;
    }

    public void setClickScore(boolean clickScore) {
        this.clickScore = clickScore;
    }
}
