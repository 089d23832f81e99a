package unnamed;

/**
 * The basketball feature switches: which list tabs, detail pages and live features the basketball screens show. Each switch is read from the preferences under "switch_basketball_<name>", where the backend's switch
 * configuration leaves it; a switch it never set is on.
 */
public class SportTypeChecker {

    private static boolean get(String name) {
        return SpUtil.getBoolean("switch_basketball_" + name, true);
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

    public static boolean hasResult() {
        return get("result");
    }

    public static boolean hasSchedule() {
        return get("schedule");
    }

    public static boolean isAnalysisEnabled() {
        return get("analysisEnabled");
    }

    public static boolean isAnchorEnabled() {
        return get("anchorEnabled");
    }

    public static boolean isAnimLiveEnabled() {
        return get("animLiveEnabled");
    }

    public static boolean isAnimSupported() {
        return get("animSupported");
    }

    public static boolean isBasketballAnalysisEnabled() {
        return get("basketballAnalysisEnabled");
    }

    public static boolean isBasketballIndexEnabled() {
        return get("basketballIndexEnabled");
    }

    public static boolean isBasketballJcOpen() {
        return get("basketballJcOpen");
    }

    public static boolean isBasketballLiveEnabled() {
        return get("basketballLiveEnabled");
    }

    public static boolean isBasketballMatchDataEnabled() {
        return get("basketballMatchDataEnabled");
    }

    public static boolean isBasketballMatchInfoEnabled() {
        return get("basketballMatchInfoEnabled");
    }

    public static boolean isChatEnabled() {
        return get("chatEnabled");
    }

    public static boolean isIndexEnabled() {
        return get("indexEnabled");
    }

    public static boolean isMatchDataEnabled() {
        return get("matchDataEnabled");
    }

    public static boolean isMatchFilterEnabled() {
        return get("matchFilterEnabled");
    }

    public static boolean isMatchInfoEnabled() {
        return get("matchInfoEnabled");
    }

    public static boolean showSetting() {
        return get("showSetting");
    }

    /** Video live is switched per league ("videoLive_<leagueId>"), else by the sport's video live switch. */
    public static boolean isVideoLiveEnabled(String leagueId) {
        return SpUtil.getBoolean("switch_basketball_videoLive_" + leagueId, get("videoLive"));
    }
}
