package unnamed;

/**
 * The live module's switches from the backend's switch configuration, kept in the preferences under
 * "switch_live_<name>". A switch the configuration never set is on.
 */
public class FeatureSwitch {

    private static boolean get(String name) {
        return SpUtil.getBoolean("switch_live_" + name, true);
    }

    public static boolean isEnabled() {
        return get("enabled");
    }

    public static boolean isAllTabOpen() {
        return get("allTab");
    }

    public static boolean isGroup1Open() {
        return get("group1");
    }

    public static boolean isGroup2Open() {
        return get("group2");
    }

    public static boolean isGroup3Open() {
        return get("group3");
    }

    public static boolean isGroup5Open() {
        return get("group5");
    }

    public static boolean isGroup7Open() {
        return get("group7");
    }

    public static boolean isMatchInfoEnabled() {
        return get("matchInfo");
    }

    public static boolean isLiveEnabled() {
        return get("live");
    }

    public static boolean isIndexEnabled() {
        return get("index");
    }
}
