package unnamed;

/**
 * Which fixed tabs the INFORMATION page shows. A tab is shown unless the app's settings turned it off.
 */
public class InfoTabConfig {

    public static boolean isEnabled() {
        return SpUtil.getBoolean("info_tab_enabled", true);
    }

    public static boolean isHeadLine() {
        return SpUtil.getBoolean("info_tab_headline", true);
    }

    public static boolean isCommunity() {
        return SpUtil.getBoolean("info_tab_community", true);
    }

    public static boolean isDatabank() {
        return SpUtil.getBoolean("info_tab_databank", true);
    }

    public static boolean isMicroVideoOpen() {
        return SpUtil.getBoolean("info_tab_micro_video", true);
    }
}
