package unnamed;

import com.galvarel.app.base.baselib.data.match.MatchFilterConfig;
import com.google.gson.Gson;
import com.scorenet.sncomponent.loglib.Logan;

/** The match filter chosen for each sport and list status, kept in the settings ("KEY_FILTER_CONFIG_sport_status"). */
public final class FilterTypeUtil {
    private FilterTypeUtil() {
    }

    /** The stored filter of this sport and status, or null when none was chosen. */
    public static MatchFilterConfig loadConfig(int sportType, int status) {
        String json = SpUtil.getString(key(sportType, status));
        if (json == null || json.isEmpty()) return null;
        return new Gson().fromJson(json, MatchFilterConfig.class);
    }

    public static void saveConfig(int sportType, int status, MatchFilterConfig config) {
        SpUtil.putString(key(sportType, status), config == null ? "" : new Gson().toJson(config));
    }

    /** Back to "all matches" for this sport and status (a new date starts unfiltered). */
    public static void saveFilterType(int sportType, int status) {
        MatchFilterConfig all = new MatchFilterConfig();
        all.isAll = true;
        saveConfig(sportType, status, all);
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
}
