package unnamed;

/** Whether the main screen shows its match tab: shown unless the app's settings turned it off. */
public class MatchTabSwitch {

    public static boolean isEnabled() {
        return SpUtil.getBoolean("main_tab_match_enabled", true);
    }
}
