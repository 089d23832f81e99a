/*
 * Fills the base AnalysisTableAdapter with AnalysisHistory rows. headers() gives five titles and
 * cells() gives five values in the same order, read from each row's getters.
 */
package unnamed;

import com.galvarel.app.base.baselib.api.entity.AnalysisHistory;

import java.util.Collections;
import java.util.List;

/** A team's league feature table: wins, losses, win rate, points got and lost per game. */
public class FeatureAdapter extends AnalysisTableAdapter<AnalysisHistory> {

    private final String teamId;

    public FeatureAdapter(String teamId) {
        this.teamId = teamId;
    }

    public void setData(AnalysisHistory history) {
        // A null history is passed to replace as null; any other history becomes a one-row list.
        replace(history == null ? null : Collections.singletonList(history));
    }

    public void setItems(List<AnalysisHistory> list) {
        replace(list);
    }

    @Override
    protected String[] headers() {
        // These five titles must keep the order of the values in cells().
        return new String[]{"胜", "负", "胜率", "场均得", "场均失"};
    }

    @Override
    protected CharSequence[] cells(AnalysisHistory h, int position) {
        return new CharSequence[]{h.getWinNum(), h.getLoseNum(), h.getWinRateStr(), h.getPointsGetPerGame(), h.getPointsLostPerGame()};
    }
}
