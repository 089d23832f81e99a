/*
 * Score holder with getters only and no setters or constructor, so the fields are filled only by
 * code outside these methods that writes them directly.
 */
package unnamed;

import com.galvarel.app.base.baselib.data.match.MatchScheduleTodayPeriodItemBean;
import com.galvarel.app.base.baselib.data.match.MatchScheduleTodayPeriodItemScoreBean;

/** The score of a baseball match, inning by inning (1 to 9 and the extra innings) and the total. */
public class BaseballScoreBean {
    /**
     * Each inning is its own period item; an inning the data does not carry stays null, so callers
     * must check before reading its scores.
     */
    private MatchScheduleTodayPeriodItemBean inning1;
    private MatchScheduleTodayPeriodItemBean inning2;
    private MatchScheduleTodayPeriodItemBean inning3;
    private MatchScheduleTodayPeriodItemBean inning4;
    private MatchScheduleTodayPeriodItemBean inning5;
    private MatchScheduleTodayPeriodItemBean inning6;
    private MatchScheduleTodayPeriodItemBean inning7;
    private MatchScheduleTodayPeriodItemBean inning8;
    private MatchScheduleTodayPeriodItemBean inning9;
    /**
     * Every inning after the ninth shares this single field rather than having one field each.
     */
    private MatchScheduleTodayPeriodItemBean extraInning;
    /**
     * The total is a score bean, a different type from the innings' period items, so it is read
     * through its own fields rather than like an inning.
     */
    private MatchScheduleTodayPeriodItemScoreBean totalScore;

    public MatchScheduleTodayPeriodItemBean getInning1() {
        return inning1;
    }

    public MatchScheduleTodayPeriodItemBean getInning2() {
        return inning2;
    }

    public MatchScheduleTodayPeriodItemBean getInning3() {
        return inning3;
    }

    public MatchScheduleTodayPeriodItemBean getInning4() {
        return inning4;
    }

    public MatchScheduleTodayPeriodItemBean getInning5() {
        return inning5;
    }

    public MatchScheduleTodayPeriodItemBean getInning6() {
        return inning6;
    }

    public MatchScheduleTodayPeriodItemBean getInning7() {
        return inning7;
    }

    public MatchScheduleTodayPeriodItemBean getInning8() {
        return inning8;
    }

    public MatchScheduleTodayPeriodItemBean getInning9() {
        return inning9;
    }

    public MatchScheduleTodayPeriodItemBean getExtraInning() {
        return extraInning;
    }

    public MatchScheduleTodayPeriodItemScoreBean getTotalScore() {
        return totalScore;
    }
}
