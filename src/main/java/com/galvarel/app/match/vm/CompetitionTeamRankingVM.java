/*
 * Fetches the team ranking list of one tournament for an esports title and publishes it through a
 * single LiveDataWrap. getCompetitionRankingList picks a per-title endpoint from sportId and sends
 * the tournament id. The parsed list, or the error code and message, is then pushed into
 * getCompetitionRankingResult for the observer.
 */
package com.galvarel.app.match.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.galvarel.app.base.baselib.data.MatchEnum;
import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.livedata.LiveDataWrap;
import com.galvarel.app.match.model.CompetitionTeamRankingBean;

import java.util.List;

import unnamed.ApiPath;
import unnamed.IoScheduler;
import unnamed.ListTypeToken;
import unnamed.MainThreadScheduler;
import unnamed.OnError;
import unnamed.UrlUtils;

public class CompetitionTeamRankingVM extends BaseViewModel {

    /**
     * Receives the whole ranking list via setData or an error code and message via setError; every
     * call to getCompetitionRankingList posts to this one field.
     */
    public LiveDataWrap<List<CompetitionTeamRankingBean>> getCompetitionRankingResult = new LiveDataWrap<>();

    public CompetitionTeamRankingVM(@NonNull Application application) {
        super(application);
    }

    public void getCompetitionRankingList(long id, int sportId) {
        String url;
        if (sportId == MatchEnum.DOTA.code) {
            url = "/dqiu-esport-score/data/api/v1/dota/tournament/team/rank";
        } else if (sportId == MatchEnum.CS.code) {
            url = "/dqiu-esport-score/data/api/v1/csgo/tournament/team/rank";
        } else if (sportId == MatchEnum.LOL.code) {
            url = "/dqiu-esport-score/data/api/v1/lol/tournament/team/rank";
        } else {
            url = "/dqiu-esport-score/data/api/v1/kog/tournament/team/rank";
        }

        // Only the tournament id is sent; the sport is already encoded in the chosen path, so no
        // sportId parameter is added here.
        onScopeStart(getRxHttp(UrlUtils.get(ApiPath.getUrl(url)))
                .add("id", id)
                .asParser(new ListTypeToken<CompetitionTeamRankingBean>() {
                })
                .subscribeOn(IoScheduler.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(competitionTeamRankingBeans ->
                        getCompetitionRankingResult.setData(competitionTeamRankingBeans),
                        (OnError) error -> getCompetitionRankingResult.setError(error.getErrorCode(), error.getErrorMsg())));
    }
}
