/*
 * Feeds either football or generic history objects into the shared analysis table, taking only
 * their match lists. A null history reaches replace as a null list. Only the score column can be
 * recoloured, and only when a team id was given.
 */
package unnamed;

import com.galvarel.app.base.baselib.api.entity.AnalysisFbHistory;
import com.galvarel.app.base.baselib.api.entity.AnalysisHistory;
import com.galvarel.app.base.baselib.api.entity.MatchTeamInfo;

/**
 * Head-to-head / recent matches table: host, score, guest per match. With a team id the score is
 * coloured by that team's result (win, draw, loss).
 */
public class HistoryAdapter extends AnalysisTableAdapter<MatchTeamInfo> {

    private final String teamId;

    public HistoryAdapter() {
        this(null);
    }

    public HistoryAdapter(String teamId) {
        this.teamId = teamId;
    }

    public void setData(AnalysisFbHistory history) {
        replace(history == null ? null : history.getMatches());
    }

    public void setData(AnalysisHistory history) {
        replace(history == null ? null : history.getMatches());
    }

    @Override
    protected String[] headers() {
        return new String[]{"主队", "比分", "客队"};
    }

    @Override
    protected CharSequence[] cells(MatchTeamInfo m, int position) {
        return new CharSequence[]{m.getHostTeamName(), m.getHostTeamScore() + ":" + m.getGuestTeamScore(), m.getGuestTeamName()};
    }

    @Override
    protected int cellColor(MatchTeamInfo m, int position, int column) {
        // Any other column, or a null team id, keeps the base colour. For column 1 with a team id,
        // the id, the host id and both scores go to the base resultColor.
        if (column != 1 || teamId == null) {
            return super.cellColor(m, position, column);
        }
        return resultColor(teamId, m.getHostTeamId(), m.getHostTeamScore(), m.getGuestTeamScore());
    }
}
