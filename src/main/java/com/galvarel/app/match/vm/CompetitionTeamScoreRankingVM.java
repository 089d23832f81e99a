/*
 * Loads team score rankings in two requests: the list of ranking types for a sport, and a page of
 * rankings for that sport. Each method takes its own isWorldRanking flag, which switches its
 * request between the world path and the t1 path. The flag given to one call does not carry over
 * to the other. Results land in two separate LiveDataWrap fields, one per method, and errors are
 * forwarded as code and message.
 */
package com.galvarel.app.match.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.galvarel.app.base.baselib.data.PageResponse;
import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.livedata.LiveDataWrap;
import com.galvarel.app.match.model.CompetitionTeamWorldRanking;
import com.galvarel.app.match.model.CompetitionTeamWorldRankingType;

import java.util.List;

import unnamed.ApiPath;
import unnamed.IoScheduler;
import unnamed.ItemTypeToken;
import unnamed.ListTypeToken;
import unnamed.MainThreadScheduler;
import unnamed.OnError;
import unnamed.UrlUtils;

public class CompetitionTeamScoreRankingVM extends BaseViewModel {

    /**
     * Filled by getCompetitionTeamWorldRankingType with the full list of ranking types for the
     * requested sport.
     */
    public LiveDataWrap<List<CompetitionTeamWorldRankingType>> competitionTeamWorldRankingType = new LiveDataWrap<>();
    /**
     * Filled by getCompetitionTeamWorldRanking with one page per call, for whatever page number
     * the caller passed; earlier pages are not merged in here.
     */
    public LiveDataWrap<PageResponse<CompetitionTeamWorldRanking>> competitionTeamWorldRanking = new LiveDataWrap<>();

    public CompetitionTeamScoreRankingVM(@NonNull Application application) {
        super(application);
    }

    public void getCompetitionTeamWorldRankingType(int sportId, boolean isWorldRanking) {
        String url;
        if(isWorldRanking){
            url = "/dqiu-esport-score/data/api/v1/team/world/rank/type"; // 世界队积分
        }else{
            url = "/dqiu-esport-score/data/api/v1/team/t1/rank/type"; // t1队积分
        }

        // Only sportId is sent, so the type list is per sport and not filtered by region or year.
        onScopeStart(getRxHttp(UrlUtils.get(ApiPath.getUrl(url)))
                .add("sportId", sportId)
                .asParser(new ListTypeToken<CompetitionTeamWorldRankingType>() {})
                .subscribeOn(IoScheduler.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(bean ->
                        competitionTeamWorldRankingType.setData(bean),
                        (OnError) error -> competitionTeamWorldRankingType.setError(error.getErrorCode(), error.getErrorMsg())));
    }

    public void getCompetitionTeamWorldRanking(int sportId, int regionId, int page, int year, boolean isWorldRanking) {
        String url;
        if(isWorldRanking){
            url = "/dqiu-esport-score/data/api/v1/team/world/rank"; // 世界队积分
        }else{
            url = "/dqiu-esport-score/data/api/v1/team/t1/rank"; // t1队积分
        }
        // Page size is fixed at 15 and the sort at desc, so a caller can only choose the page.
        // regionId and year go through addIf with conditions that are false when the value is 0.
        // For example, regionId 0 with year 0 makes both conditions false, while a non-zero
        // regionId makes its condition true.
        onScopeStart(getRxHttp(UrlUtils.get(ApiPath.getUrl(url)))
                .add("sportId", sportId)
                .add("page", page)
                .addIf("regionId", regionId, regionId != 0)
                .add("limit", 15)
                .addIf("year", year, year != 0)
                .add("sort", "desc")
                .asParser(new ItemTypeToken<PageResponse<CompetitionTeamWorldRanking>>() {})
                .subscribeOn(IoScheduler.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(bean ->
                        competitionTeamWorldRanking.setData(bean),
                        (OnError) error -> competitionTeamWorldRanking.setError(error.getErrorCode(), error.getErrorMsg())));
    }

}
