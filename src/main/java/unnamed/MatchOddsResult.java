package unnamed;

import com.galvarel.app.base.baselib.data.match.MatchScheduleListItemBean;

import java.util.ArrayList;
import java.util.List;

/** The odds of the listed matches: one item a match (its matchId and odds). */
public class MatchOddsResult {
    public List<MatchScheduleListItemBean> items = new ArrayList<>();
}
