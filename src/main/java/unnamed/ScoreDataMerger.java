/*
 * Each merge first indexes the side answer's entries by matchId in a HashMap. It then walks the
 * shown rows, unwraps each row's match with matchOf, and copies fields from the entry with the
 * same id. Rows of other kinds, and matches without an entry, are left as they are. A null answer
 * returns at once and touches no row. Rows are changed in place, so the caller's list holds the
 * merged values afterwards.
 */
package unnamed;

import com.galvarel.app.base.baselib.data.match.MatchScheduleListItemBean;
import com.galvarel.app.base.score.data.HotMatchScoreBean;
import com.galvarel.app.base.score.data.MatchScheduleScoreBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Puts the list's side answers (static info, periods, odds, extends) into the matches of the shown rows (score list and hot list rows). */
public final class ScoreDataMerger {
    private ScoreDataMerger() {
    }

    public static void mergeStaticInfo(List<MatchItem2> items, MatchStaticInfoResult data) {
        if (data == null) return;
        Map<Integer, MatchStaticInfo> byId = new HashMap<>();
        // When two entries share a matchId, the later one in data.items wins, since put
        // overwrites.
        for (MatchStaticInfo info : data.items) byId.put(info.matchId, info);
        for (MatchItem2 item : items) {
            // Only score list and hot list rows carry a match; matchOf gives null for any other
            // row.
            if (item instanceof MatchScheduleScoreBean || item instanceof HotMatchScoreBean) {
                MatchScheduleListItemBean match = matchOf(item);
                MatchStaticInfo info = match == null ? null : byId.get(match.matchId);
                if (info != null) MatchStaticInfoHelper.fillMatchInfo(info, match);
            }
        }
    }

    public static void mergeAssist(List<? extends MatchItem2> items, MatchPeriodResult data) {
        if (data == null) return;
        Map<Integer, MatchScheduleListItemBean> byId = byMatchId(data.items);
        for (MatchItem2 item : items) {
            MatchScheduleListItemBean match = matchOf(item);
            // Only the period is copied; a row whose matchId is absent from the answer keeps its
            // old period.
            if (match != null && byId.containsKey(match.matchId)) match.period = byId.get(match.matchId).period;
        }
    }

    public static void mergeOdds(List<? extends MatchItem2> items, MatchOddsResult data) {
        if (data == null) return;
        Map<Integer, MatchScheduleListItemBean> byId = byMatchId(data.items);
        for (MatchItem2 item : items) {
            MatchScheduleListItemBean match = matchOf(item);
            // A partial answer updates only the matches it names; the others keep their previous
            // odds.
            if (match != null && byId.containsKey(match.matchId)) match.odds = byId.get(match.matchId).odds;
        }
    }

    public static void mergeExtends(List<MatchItem2> items, ExtendsResult data) {
        if (data == null) return;
        Map<Integer, MatchScheduleListItemBean> byId = byMatchId(data.items);
        for (MatchItem2 item : items) {
            MatchScheduleListItemBean match = matchOf(item);
            MatchScheduleListItemBean ext = match == null ? null : byId.get(match.matchId);
            if (ext != null) {
                // Corners and half scores are overwritten even when the answer's values are null,
                // e.g. a null hostCorner clears the shown one.
                match.hostCorner = ext.hostCorner;
                match.guestCorner = ext.guestCorner;
                match.hostHalfScore = ext.hostHalfScore;
                match.guestHalfScore = ext.guestHalfScore;
                // Penalty is the exception: a null penalty in the answer keeps the match's current
                // value.
                if (ext.penalty != null) match.penalty = ext.penalty;
            }
        }
    }

    /**
     * Shared by three merges; duplicate ids resolve to the last bean in list order.
     */
    private static Map<Integer, MatchScheduleListItemBean> byMatchId(List<MatchScheduleListItemBean> list) {
        Map<Integer, MatchScheduleListItemBean> byId = new HashMap<>();
        for (MatchScheduleListItemBean bean : list) byId.put(bean.matchId, bean);
        return byId;
    }

    private static MatchScheduleListItemBean matchOf(MatchItem2 item) {
        if (item instanceof HotMatchScoreBean) return ((HotMatchScoreBean) item).getMatch();
        return item instanceof MatchScheduleScoreBean ? ((MatchScheduleScoreBean) item).getMatch() : null;
    }
}
