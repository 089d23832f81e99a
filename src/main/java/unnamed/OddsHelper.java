package unnamed;

/** Whether the score lists show odds: the odds type setting ("f_index_type") is not 0 (none). */
public final class OddsHelper {
    private OddsHelper() {
    }

    public static boolean isShowOdds() {
        return SpUtil.getInt("f_index_type", 1) != 0;
    }
}
