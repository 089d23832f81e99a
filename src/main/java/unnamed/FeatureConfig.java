package unnamed;

/**
 * The tennis feature switches: which detail pages and live features the tennis match screen shows. Each switch is
 * read from the preferences under "switch_tennis_<name>", where the backend's switch configuration leaves it; a
 * switch it never set is on.
 */
public class FeatureConfig {

    private static boolean get(String name) {
        return SpUtil.getBoolean("switch_tennis_" + name, true);
    }

    public static boolean isAnchorEnabled() {
        return get("anchorEnabled");
    }

    public static boolean isAnimEnabled() {
        return get("animEnabled");
    }

    public static boolean isChatEnabled() {
        return get("chatEnabled");
    }

    public static boolean isIndexEnabled() {
        return get("indexEnabled");
    }

    public static boolean isInfoTabEnabled() {
        return get("infoTabEnabled");
    }

    /** Video live is switched per league ("videoLive_<leagueId>"), else by the tennis video live switch. */
    public static boolean isVideoLeague(String leagueId) {
        return SpUtil.getBoolean("switch_tennis_videoLive_" + leagueId, get("videoLive"));
    }
}
