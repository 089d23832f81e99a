package unnamed;

import com.galvarel.app.base.baselib.data.match.MatchScheduleListItemBean;

import java.util.ArrayList;
import java.util.List;

/** The period scores of the listed matches: one item a match (its matchId and period). */
public class MatchPeriodResult {
    public List<MatchScheduleListItemBean> items = new ArrayList<>();
}
