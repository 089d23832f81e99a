package unnamed;

/**
 * The switch for lottery ("jc") content in the community and information lists: on unless the app's
 * settings turned it off; while it is off, the lists drop the items that mention it. The community's hot and follow tabs are shown unless
 * the app's settings turned them off.
 */
public class ContentFilterSwitch {

    private static final String KEY_JC = "switch_jc_content";

    public static boolean isEnabled() {
        return SpUtil.getBoolean(KEY_JC, true);
    }

    public static boolean isOpen() {
        return isEnabled();
    }

    public static boolean isJcAllowed() {
        return isEnabled();
    }

    public static boolean isFilterEnabled() {
        return isEnabled();
    }

    public static boolean isHotTabEnabled() {
        return SpUtil.getBoolean("community_tab_hot", true);
    }

    public static boolean isFollowTabEnabled() {
        return SpUtil.getBoolean("community_tab_follow", true);
    }
}
