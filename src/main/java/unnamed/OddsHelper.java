package unnamed;

/** Whether the score lists show odds: the odds type setting ("f_index_type", "1".."3") is not "0" (none). */
public final class OddsHelper {
    private OddsHelper() {
    }

    public static boolean isShowOdds() {
        return !"0".equals(SpUtil.getString("f_index_type", "1"));
    }
}
