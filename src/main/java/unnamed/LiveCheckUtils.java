package unnamed;

/**
 * The baseball feature switches: which list tabs, detail pages and live features the baseball screens show. Each switch is read from the preferences under "switch_baseball_<name>", where the backend's switch
 * configuration leaves it; a switch it never set is on.
 */
public class LiveCheckUtils {

    private static boolean get(String name) {
        return SpUtil.getBoolean("switch_baseball_" + name, true);
    }

    public static boolean hasAll() {
        return get("all");
    }

    public static boolean hasAttention() {
        return get("attention");
    }

    public static boolean hasGoing() {
        return get("going");
    }

    public static boolean hasOther() {
        return get("other");
    }

    public static boolean hasResult() {
        return get("result");
    }

    public static boolean isAnchorEnabled() {
        return get("anchorEnabled");
    }

    public static boolean isAnimEnabled() {
        return get("animEnabled");
    }

    public static boolean isAnimLiveEnabled() {
        return get("animLiveEnabled");
    }

    public static boolean isBaseballIndexEnabled() {
        return get("baseballIndexEnabled");
    }

    public static boolean isBaseballLiveEnabled() {
        return get("baseballLiveEnabled");
    }

    public static boolean isBaseballMatchInfoEnabled() {
        return get("baseballMatchInfoEnabled");
    }

    public static boolean isChatEnabled() {
        return get("chatEnabled");
    }

    public static boolean isIndexEnabled() {
        return get("indexEnabled");
    }

    public static boolean isOutsEnabled() {
        return get("outsEnabled");
    }

    public static boolean isSettingEnabled() {
        return get("settingEnabled");
    }

    /** Video live is switched per league ("videoLive_<leagueId>"), else by the sport's video live switch. */
    public static boolean isVideoLeague(String leagueId) {
        return SpUtil.getBoolean("switch_baseball_videoLive_" + leagueId, get("videoLive"));
    }

    /** Video live is switched per league ("videoLive_<leagueId>"), else by the sport's video live switch. */
    public static boolean isVideoLiveEnabled(String leagueId) {
        return SpUtil.getBoolean("switch_baseball_videoLive_" + leagueId, get("videoLive"));
    }
}
