/*
 * Each accessor reads one boolean from SpUtil through get, which adds the "switch_" prefix, so the
 * stored key is always that prefix plus the name passed in. Nothing here writes the switches. The
 * video live switch alone takes a parameter and reads two keys.
 */
package unnamed;

/**
 * The app's feature switches for the score screens (tabs, detail pages, odds, anchors, filters), as the backend's
 * switch configuration left them in the preferences under "switch_<name>". A switch the configuration never set keeps
 * its default: features on, the "hidden" flags off, and no VIP or trial membership.
 */
public class AnchorSwitchUtils {

    /**
     * For example, get("anchorOpen", true) reads "switch_anchorOpen" and gives true while that key
     * is absent.
     */
    private static boolean get(String name, boolean defValue) {
        return SpUtil.getBoolean("switch_" + name, defValue);
    }

    /**
     * True while unset, so a score model counts as configured until the backend stores false.
     */
    public static boolean hasScoreModelConfig() {
        return get("scoreModelConfig", true);
    }

    public static boolean isAnalysisOpen() {
        return get("analysisOpen", true);
    }

    public static boolean isAnchorEnabled() {
        return get("anchorEnabled", true);
    }

    public static boolean isAnchorOpen() {
        return get("anchorOpen", true);
    }

    public static boolean isAnchorSwitchOn() {
        return get("anchorSwitchOn", true);
    }

    public static boolean isAnimLiveOpen() {
        return get("animLiveOpen", true);
    }

    public static boolean isBeiDanOpen() {
        return get("beiDanOpen", true);
    }

    public static boolean isChatOpen() {
        return get("chatOpen", true);
    }

    public static boolean isEnabled() {
        return get("enabled", true);
    }

    public static boolean isEventFilterEnabled() {
        return get("eventFilterEnabled", true);
    }

    public static boolean isFilterEnabled() {
        return get("filterEnabled", true);
    }

    public static boolean isFootballAnalysisEnabled() {
        return get("footballAnalysisEnabled", true);
    }

    public static boolean isFootballIndexEnabled() {
        return get("footballIndexEnabled", true);
    }

    public static boolean isFootballJcOpen() {
        return get("footballJcOpen", true);
    }

    public static boolean isFootballLineupEnabled() {
        return get("footballLineupEnabled", true);
    }

    public static boolean isFootballLiveEnabled() {
        return get("footballLiveEnabled", true);
    }

    public static boolean isFootballMatchInfoEnabled() {
        return get("footballMatchInfoEnabled", true);
    }

    public static boolean isFootballMatchTipsEnabled() {
        return get("footballMatchTipsEnabled", true);
    }

    public static boolean isHotEnabled() {
        return get("hotEnabled", true);
    }

    /**
     * An absent key gives false here, so nothing is hidden until the configuration sets it.
     */
    public static boolean isIndexHidden() {
        return get("indexHidden", false);
    }

    public static boolean isIndexOpen() {
        return get("indexOpen", true);
    }

    public static boolean isLineupOpen() {
        return get("lineupOpen", true);
    }

    public static boolean isMatchInfoOpen() {
        return get("matchInfoOpen", true);
    }

    public static boolean isMatchTipOpen() {
        return get("matchTipOpen", true);
    }

    public static boolean isMaterialEnabled() {
        return get("materialEnabled", true);
    }

    public static boolean isMaterialOpen() {
        return get("materialOpen", true);
    }

    public static boolean isOddsFilterEnabled() {
        return get("oddsFilterEnabled", true);
    }

    /**
     * Read apart from "switch_oddsOpen": the two keys are separate, and only this one defaults to
     * false.
     */
    public static boolean isOddsHidden() {
        return get("oddsHidden", false);
    }

    public static boolean isOddsOpen() {
        return get("oddsOpen", true);
    }

    /**
     * The bare key "switch_open" is separate from "switch_enabled", which isEnabled reads.
     */
    public static boolean isOpen() {
        return get("open", true);
    }

    public static boolean isScoreModelSwitchOn() {
        return get("scoreModelSwitchOn", true);
    }

    public static boolean isShowAll() {
        return get("showAll", true);
    }

    public static boolean isShowFollow() {
        return get("showFollow", true);
    }

    public static boolean isShowGoing() {
        return get("showGoing", true);
    }

    public static boolean isShowOther() {
        return get("showOther", true);
    }

    public static boolean isShowResult() {
        return get("showResult", true);
    }

    public static boolean isShowSettingBtn() {
        return get("showSettingBtn", true);
    }

    public static boolean isTipEnabled() {
        return get("tipEnabled", true);
    }

    public static boolean isTrialUser() {
        return get("trialUser", false);
    }

    public static boolean isVipUser() {
        return get("vipUser", false);
    }

    /** Video live is switched per league: "switch_videoLive_<leagueId>", else the general video live switch. */
    public static boolean isVideoLiveOpen(String leagueId) {
        // Both reads happen on every call: the general "switch_videoLiveOpen" (default true) is
        // read first as the fallback, then the per-league key. For leagueId "36", a stored
        // "switch_videoLive_36" wins whatever the general switch says. Without it the general
        // switch decides, and without either key the result is true. A null leagueId becomes the
        // key "switch_videoLive_null".
        return get("videoLive_" + leagueId, get("videoLiveOpen", true));
    }
}
