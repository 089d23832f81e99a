/*
 * Fills AnalysisTableAdapter with a team's recent matches from RecentHistory, one three-column row
 * each. Only the score column gets its colour from resultColor, which uses the team id given at
 * construction. A null history is passed on to replace as null.
 */
package unnamed;

import com.galvarel.app.base.baselib.api.entity.MatchTeamInfo;
import com.galvarel.app.base.baselib.api.entity.RecentHistory;

/** A team's recent matches: host, score, guest, the score coloured by the team's result. */
public class RecentAdapter extends AnalysisTableAdapter<MatchTeamInfo> {

    /**
     * Compared with each match's host team id to tell which side's result colours the score.
     */
    private final String teamId;

    public RecentAdapter(String teamId) {
        this.teamId = teamId;
    }

    public void setData(RecentHistory history) {
        replace(history == null ? null : history.getMatches());
    }

    @Override
    protected String[] headers() {
        return new String[]{"主队", "比分", "客队"};
    }

    @Override
    protected CharSequence[] cells(MatchTeamInfo m, int position) {
        // The host side comes first, so a host score of 2 and a guest score of 1 read "2:1".
        return new CharSequence[]{m.getHostTeamName(), m.getHostTeamScore() + ":" + m.getGuestTeamScore(), m.getGuestTeamName()};
    }

    @Override
    protected int cellColor(MatchTeamInfo m, int position, int column) {
        // Column 1 is the score; columns 0 and 2 keep the base colour.
        if (column != 1) {
            return super.cellColor(m, position, column);
        }
        return resultColor(teamId, m.getHostTeamId(), m.getHostTeamScore(), m.getGuestTeamScore());
    }
}
