package unnamed;

import com.galvarel.app.base.baselib.data.match.MatchScheduleListItemBean;

import java.util.ArrayList;
import java.util.List;

/** The extends (corners, half-time scores, cards) of the listed matches: one item a match. */
public class ExtendsResult {
    public List<MatchScheduleListItemBean> items = new ArrayList<>();
}
