package unnamed;

/** The score tab's scroll-toast state: leaving the tab resets it, so the next visit shows the toast again. */
public class TabStateHelper {

    public static void reset() {
        SpUtil.putBoolean("KEY_BAR_SCOLL_TOTAST_SHOWN", false);
    }
}
