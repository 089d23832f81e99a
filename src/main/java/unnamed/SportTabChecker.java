package unnamed;

/**
 * Which sports the MATCH tab shows, from the backend's switch configuration kept in the preferences under
 * "switch_score_<sport>"; a switch the configuration never set is on.
 */
public class SportTabChecker {

    private static boolean get(String name) {
        return SpUtil.getBoolean("switch_score_" + name, true);
    }

    public static boolean isFootballEnabled() {
        return get("football");
    }

    public static boolean isBasketballEnabled() {
        return get("basketball");
    }

    public static boolean isEsportEnabled() {
        return get("esport");
    }
}
