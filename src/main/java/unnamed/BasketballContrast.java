package unnamed;

import com.galvarel.app.base.baselib.data.match.MatchScheduleTodayPeriodItemBean;
import com.galvarel.app.base.baselib.data.match.MatchScheduleTodayPeriodItemScoreBean;

/**
 * Basketball team contrast of a match (MatchHttpApi.getBasketballContrast): the score of each quarter (or half), of
 * the overtime and the total, and how many periods the match has.
 */
public class BasketballContrast {
    private MatchScheduleTodayPeriodItemBean period1Score;
    private MatchScheduleTodayPeriodItemBean period2Score;
    private MatchScheduleTodayPeriodItemBean period3Score;
    private MatchScheduleTodayPeriodItemBean period4Score;
    private MatchScheduleTodayPeriodItemScoreBean overtimeScore;
    private MatchScheduleTodayPeriodItemScoreBean totalScore;
    private int periodCount;

    public MatchScheduleTodayPeriodItemBean getPeriod1Score() {
        return period1Score;
    }

    public MatchScheduleTodayPeriodItemBean getPeriod2Score() {
        return period2Score;
    }

    public MatchScheduleTodayPeriodItemBean getPeriod3Score() {
        return period3Score;
    }

    public MatchScheduleTodayPeriodItemBean getPeriod4Score() {
        return period4Score;
    }

    public MatchScheduleTodayPeriodItemScoreBean getOvertimeScore() {
        return overtimeScore;
    }

    public MatchScheduleTodayPeriodItemScoreBean getTotalScore() {
        return totalScore;
    }

    public int getPeriodCount() {
        return periodCount;
    }
}
