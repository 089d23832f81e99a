package unnamed;

/**
 * Which of the other sports the score screen offers beside football and basketball, read from the preferences under
 * "switch_<name>" where the backend's switch configuration leaves it; a switch it never set is on.
 */
public final class SportSwitch {
    private SportSwitch() {
    }

    public static boolean isTennisEnabled() {
        return SpUtil.getBoolean("switch_tennisEnabled", true);
    }

    public static boolean isBaseballEnabled() {
        return SpUtil.getBoolean("switch_baseballEnabled", true);
    }
}
