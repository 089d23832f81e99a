package unnamed;

/**
 * Texts of the live room's bet panel.
 */
public class BetTextConstants {
    public static final String TEXT_BET_SUCCESS = "投注成功";
    public static final String TEXT_PARTICIPATE = "参与人数：";
    public static final String WAIT = "等待开奖";
}
