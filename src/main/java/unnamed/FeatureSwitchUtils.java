package unnamed;

/** Whether a switchable feature (a PermissionConfig name) is on: the same switches as FeatureSwitch2. */
public class FeatureSwitchUtils {

    public static boolean isEnabled(String permission) {
        return FeatureSwitch2.isEnabled(permission);
    }
}
