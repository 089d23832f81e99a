package unnamed;

/** Whether the main screen shows its mine tab: shown unless the app's settings turned it off. */
public class MineTabSwitch {

    public static boolean isEnabled() {
        return SpUtil.getBoolean("main_tab_mine_enabled", true);
    }
}
