/*
 * Gives each permission switch its string key. Every method returns a fixed literal and reads no
 * state, so each call returns the same key.
 */
package unnamed;

/** The keys of the permission switches that FeatureSwitch2 reads, one per feature that the backend can turn off. */
public class PermissionConfig {

    /**
     * The key of the group that holds the switches below, not a switch of its own.
     */
    public static String getPermissions() {
        return "permissions";
    }

    /**
     * The returned text is the key itself, so changing a literal here changes what every caller
     * looks up.
     */
    public static String getEditPermission() {
        return "edit";
    }

    public static String getAnchorInfoPermission() {
        return "anchorInfo";
    }

    public static String getRankPermission() {
        return "rank";
    }

    /**
     * From here on the methods drop the "get" prefix, but they work the same way: each returns one
     * constant key.
     */
    public static String materialPermission() {
        return "material";
    }

    public static String rechargeConsumptionPermission() {
        return "rechargeConsumption";
    }

    public static String myOrderPermission() {
        return "myOrder";
    }

    public static String myPublishPermission() {
        return "myPublish";
    }

    public static String myCollectPermission() {
        return "myCollect";
    }

    public static String wealthLevelPermission() {
        return "wealthLevel";
    }

    public static String activityCenterPermission() {
        return "activityCenter";
    }

    public static String browseHistoryPermission() {
        return "browseHistory";
    }

    public static String loudspeakerPermission() {
        return "loudspeaker";
    }

    public static String commonProblemPermission() {
        return "commonProblem";
    }

    public static String settingPermission() {
        return "setting";
    }

    public static String privateMessagePermission() {
        return "privateMessage";
    }

    /**
     * Keep "anchor" distinct from "anchorInfo": each literal names a separate switch.
     */
    public static String anchorPermission() {
        return "anchor";
    }
}
