package unnamed;

import com.galvarel.app.base.baselib.api.entity.LeaguePoint;

import java.util.List;

/** Standings table of the match analysis: one row per team (rank, team, played, W/D/L, goals, points). */
public class RankAdapter extends AnalysisTableAdapter<LeaguePoint> {

    public void setData(List<LeaguePoint> list) {
        replace(list);
    }

    @Override
    protected String[] headers() {
        return new String[]{"排名", "球队", "赛", "胜", "平", "负", "进/失", "积分"};
    }

    @Override
    protected CharSequence[] cells(LeaguePoint p, int position) {
        return new CharSequence[]{p.getTeamRank(), p.getTeamName(), p.getMatchCount(), p.getWin(), p.getDraw(),
                p.getLost(), p.getGoal() + "/" + p.getLostGoal(), p.getPoints()};
    }
}
