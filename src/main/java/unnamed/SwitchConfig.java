package unnamed;

/**
 * The app's feature switches (e.g. "ID_show_gift_animation"), kept in the preferences under "switch_<id>"; a
 * switch the configuration never set is on.
 */
public class SwitchConfig {

    public static boolean isSwitchOn(String id) {
        return SpUtil.getBoolean("switch_" + id, true);
    }

    public static boolean isEnabled(String id) {
        return isSwitchOn(id);
    }
}
