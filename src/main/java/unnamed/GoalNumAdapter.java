/*
 * Fills the shared analysis table with GoalInfo rows. The headers name the two teams given to the
 * constructor, and each row's three cells come straight from the goal count and the two rates.
 */
package unnamed;

import com.galvarel.app.base.baselib.api.entity.GoalInfo;

import java.util.List;

/** Goals-per-match table: per goal count, the host's and the guest's share of matches. */
public class GoalNumAdapter extends AnalysisTableAdapter<GoalInfo> {

    private final String hostName;
    private final String guestName;

    public GoalNumAdapter(String hostName, String guestName) {
        this.hostName = hostName;
        this.guestName = guestName;
    }

    public void setData(List<GoalInfo> list) {
        replace(list);
    }

    @Override
    protected String[] headers() {
        return new String[]{"进球数", hostName, guestName};
    }

    @Override
    protected CharSequence[] cells(GoalInfo g, int position) {
        return new CharSequence[]{g.getGoalNum(), g.getHostRate(), g.getGuestRate()};
    }
}
