package unnamed;

/** Whether the MATCH tab shows its "other sports" page (switch "switch_score_other", on unless set off). */
public class OtherTabChecker {
    public static boolean isEnabled() {
        return SpUtil.getBoolean("switch_score_other", true);
    }
}
