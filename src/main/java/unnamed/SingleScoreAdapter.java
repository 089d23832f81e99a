/*
 * Table adapter for per-team quarter scores: one header row of team and four quarter columns, then
 * one row per bean.
 */
package unnamed;

import com.galvarel.app.base.baselib.api.entity.SingleScoreBean;

import java.util.List;

/** Basketball per-quarter average points of each team. */
public class SingleScoreAdapter extends AnalysisTableAdapter<SingleScoreBean> {

    public void setData(List<SingleScoreBean> list) {
        replace(list);
    }

    @Override
    protected String[] headers() {
        return new String[]{"球队", "一节", "二节", "三节", "四节"};
    }

    @Override
    protected CharSequence[] cells(SingleScoreBean s, int position) {
        // The cell order must match headers(): team name first, then the first to fourth quarter
        // values.
        return new CharSequence[]{s.getTeamName(), s.getFirst(), s.getSecond(), s.getThird(), s.getFourth()};
    }
}
