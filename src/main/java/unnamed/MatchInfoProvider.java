package unnamed;

import com.galvarel.app.base.baselib.data.match.MatchScheduleListItemBean;

import java.lang.ref.SoftReference;

/** A listed football match's teams, from the football list store (null when it is not held). */
public final class MatchInfoProvider {
    private MatchInfoProvider() {
    }

    public static MatchTeamInfo getMatchInfo(long matchId) {
        SoftReference<MatchScheduleListItemBean> ref = MatchListFilter.getCache(1).get((int) matchId);
        MatchScheduleListItemBean match = ref == null ? null : ref.get();
        if (match == null) return null;
        MatchTeamInfo info = new MatchTeamInfo();
        info.matchId = match.matchId;
        info.homeName = match.hostTeamName;
        info.awayName = match.guestTeamName;
        return info;
    }
}
