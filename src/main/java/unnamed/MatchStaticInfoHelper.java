package unnamed;

import com.galvarel.app.base.baselib.data.match.MatchScheduleListItemBean;

/** Puts a match's static info into its list row's match (what the info holds wins). */
public final class MatchStaticInfoHelper {
    private MatchStaticInfoHelper() {
    }

    public static void fillMatchInfo(MatchStaticInfo info, MatchScheduleListItemBean match) {
        if (info.hostTeamLogo != null) match.hostTeamLogo = info.hostTeamLogo;
        if (info.guestTeamLogo != null) match.guestTeamLogo = info.guestTeamLogo;
        if (info.hostTeamRank != null) match.hostTeamRank = info.hostTeamRank;
        if (info.guestTeamRank != null) match.guestTeamRank = info.guestTeamRank;
        if (info.anchorImg != null) match.anchorImg = info.anchorImg;
        if (info.animUrl != null) match.animUrl = info.animUrl;
    }
}
