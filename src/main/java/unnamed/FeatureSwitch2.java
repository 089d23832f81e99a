package unnamed;

/**
 * The permission switches: whether a feature named by a PermissionConfig key is offered. Each is read from the
 * preferences under "switch_permission_<key>", where the backend's switch configuration leaves it; a switch it
 * never set is on.
 */
public class FeatureSwitch2 {

    public static boolean isEnabled(String permission) {
        return SpUtil.getBoolean("switch_permission_" + permission, true);
    }

    public static boolean isOn(String permission) {
        return isEnabled(permission);
    }
}
