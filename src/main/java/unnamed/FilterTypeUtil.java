package unnamed;

import com.galvarel.app.base.baselib.data.match.MatchFilterConfig;
import com.google.gson.Gson;
import com.scorenet.sncomponent.loglib.Logan;

/** The match filter chosen for each sport and list status, kept in the settings ("KEY_FILTER_CONFIG_sport_status"). */
public final class FilterTypeUtil {
    private FilterTypeUtil() {
    }

    /** The stored filter of this sport and status, or all of today's matches when none was chosen. */
    public static MatchFilterConfig loadConfig(int sportType, int status) {
        String json = SpUtil.getString(key(sportType, status));
        if (json == null || json.isEmpty()) {
            return new MatchFilterConfig(true, "", DateUtil.today(), 0, "全部", new java.util.ArrayList<>());
        }
        return new Gson().fromJson(json, MatchFilterConfig.class);
    }

    public static void saveConfig(int sportType, int status, MatchFilterConfig config) {
        SpUtil.putString(key(sportType, status), config == null ? "" : new Gson().toJson(config));
    }

    /** Back to "all matches" for this sport and status (a new date starts unfiltered): loadConfig's default. */
    public static void saveFilterType(int sportType, int status) {
        saveConfig(sportType, status, null);
    }

    /** Logs the filter switch of a list. */
    public static void track(int sportType, int status, String label) {
        Logan.d("scorelist--> filter switch sport=" + sportType + " status=" + status + " " + label);
    }

    private static String key(int sportType, int status) {
        return "KEY_FILTER_CONFIG_" + sportType + "_" + status;
    }

    public static MatchFilterConfig getFilterConfig(int sportType, int status) {
        return loadConfig(sportType, status);
    }

    public static void saveFilterConfig(int sportType, int status, MatchFilterConfig config) {
        saveConfig(sportType, status, config);
    }

    /** The score screen's current tab path (e.g. "网球-完整") is kept as the app's tab name. */
    public static void recordTab(android.content.Context context, String tabText) {
        AppDataManager.saveTabName(tabText);
    }

    /** The score screen tells which list (sport and filter) now shows, as a short toast. */
    public static void showTip(android.content.Context context, String tip) {
        if (context != null) {
            android.widget.Toast.makeText(context, tip, android.widget.Toast.LENGTH_SHORT).show();
        }
    }

    // The filter screen works with the lists' own sport codes (1 football, 2 basketball, 3 baseball, 5 tennis).

    public static int toFilterType(int sportType) {
        return sportType;
    }

    public static int fromFilterType(int filterType) {
        return filterType;
    }

    /** The sport that a saved filter belongs to (MatchEventFilterLeagueConfig.getSportType). */
    public static int getConfigType(int filterType) {
        return filterType;
    }

    /** The backend's type id of the sport's whole list ("typeId" of the events filter). */
    public static int getTypeId(int filterType) {
        return filterType;
    }

    /** Football and basketball have sub tabs (hot, lottery ...); tennis and baseball have one list. */
    public static boolean hasTabs(int filterType) {
        return filterType == 1 || filterType == 2;
    }

    /** Every sport's main list is the "全部" tab, id 0. */
    public static int getMainTabType(int filterType) {
        return 0;
    }

    public static int getDefaultTabType(int filterType) {
        return getMainTabType(filterType);
    }

    public static boolean isMainTab(int tabType) {
        return tabType <= 0;
    }

    /** Only the main list is grouped under titles (hot, A .. Z). */
    public static boolean isTitleFilter(int tabType) {
        return isMainTab(tabType);
    }

    /** Tennis and baseball show one cell a row. */
    public static boolean isWideLayout(int filterType, int tabType) {
        return filterType == 3 || filterType == 5;
    }

    /**
     * The filter screen's choice as the list takes it: leagueIdList is sent as the list's "leagueIds"; tabIdList keeps
     * the picked keys (odds ranges, countries). saveType tells the tab that made it (1 events, 3 country, 4 over/under,
     * 5 handicap).
     */
    public static MatchFilterConfig buildFilterConfig(int filterType, int status, String date, int tabType, String name,
                                                      boolean isAll, java.util.ArrayList<String> appIds,
                                                      java.util.ArrayList<String> matchIds, int saveType) {
        MatchFilterConfig config = new MatchFilterConfig(isAll, String.valueOf(tabType), date, tabType, name, matchIds);
        config.tabIdList = appIds;
        config.saveType = saveType;
        config.setStatus(status);
        return config;
    }

    /**
     * The ids that the stored filter of this sport and status picked on the same tab, date and kind (saveType); empty
     * (all picked) when it picked everything or was made elsewhere.
     */
    public static java.util.List<String> getCacheFilterIds(int filterType, int status, String date, int tabType, int saveType) {
        MatchFilterConfig config = loadConfig(getConfigType(filterType), status);
        java.util.List<String> ids = new java.util.ArrayList<>();
        if (config == null || config.isAll || config.saveType != saveType || config.getId() != tabType
                || (date != null && config.getDate() != null && !date.equals(config.getDate()))) {
            return ids;
        }
        if (config.tabIdList != null && !config.tabIdList.isEmpty()) {
            ids.addAll(config.tabIdList);
        } else if (config.leagueIdList != null) {
            ids.addAll(config.leagueIdList);
        }
        return ids;
    }

    public static java.util.List<String> loadFilterIds(int filterType, int status, String date, int tabType, int saveType) {
        return getCacheFilterIds(filterType, status, date, tabType, saveType);
    }

    /** Logs the confirmed filter of the filter screen. */
    public static void trackFilterConfirm(int sportType, int status, String label) {
        Logan.d("scorelist--> filter confirm sport=" + sportType + " status=" + status + " " + label);
    }
}
