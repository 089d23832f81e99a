/*
 * Issues the match screen's network calls (follow or unfollow of a match, team or player; match
 * details; the match survey; a survey vote) and publishes each outcome on its own LiveDataWrap.
 * Every method builds a request through getRxHttp with form parameters and subscribes on a
 * background or IO scheduler. It delivers results on the main thread and hands the subscription to
 * onScopeStart. On success the matching wrapper gets setData. On failure the throwable is wrapped
 * in ApiException, and its code and message go to setError.
 */
package com.galvarel.app.base.common.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.galvarel.app.base.baselib.data.MatchSurvey;
import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.data.bean.MatchInfo;
import com.galvarel.app.base.common.livedata.LiveDataWrap;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiException;
import unnamed.ApiUrl;
import unnamed.BackgroundSchedulers;
import unnamed.HttpApi;
import unnamed.IoScheduler;
import unnamed.ItemTypeToken;
import unnamed.ListMapper;
import unnamed.LiveHttpApi;
import unnamed.MainThreadScheduler;
import unnamed.NumberUtils;
import unnamed.UrlUtils;
import unnamed.UserManager;

public class CommonMatchVM extends BaseViewModel {

    /**
     * Carries match details, and both setData and setError here also pass along the timeRefresh
     * flag of the request.
     */
    public LiveDataWrap<MatchInfo> getMatchInfoResult = new LiveDataWrap<>();

    /**
     * On success this receives the vote type that was sent, not the server response.
     */
    public LiveDataWrap<Integer> voteLiveData = new LiveDataWrap<>();

    // 比赛问卷
    public LiveDataWrap<MatchSurvey> matchSurveyLiveData = new LiveDataWrap<>();

    /**
     * The match follow and unfollow results carry back the matchId argument rather than the
     * response body, so an observer knows which match changed.
     */
    public LiveDataWrap<String> addCollectionResult = new LiveDataWrap<>();
    public LiveDataWrap<String> cancelCollectionResult = new LiveDataWrap<>();
    /**
     * Team and player follow results carry the raw response string, and each wrapper serves both
     * add and cancel.
     */
    public LiveDataWrap<String> getCompetitionTeamCollectResult = new LiveDataWrap<>();
    public LiveDataWrap<String> getPlayerCollectResult = new LiveDataWrap<>();

    public CommonMatchVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Posts game and matchId to the match follow add path; cancelCollection mirrors this with the
     * cancel path and cancelCollectionResult.
     */
    public void addCollection(int game, String matchId) {
        onScopeStart(getRxHttp(UrlUtils.post(HttpApi.getBaseUrl() + "/dqiu-esport-score/data/api/v1/follow/add"))
                .add("game", game)
                .add("matchId", matchId)
                .execute(String.class)
                .subscribeOn(BackgroundSchedulers.background())
                .observeOn(MainThreadScheduler.get())
                .subscribe(s -> addCollectionResult.setData(matchId),
                        error -> addCollectionResult.setError(new ApiException(error).getErrorCode(), new ApiException(error).getErrorMsg())));
    }

    public void cancelCollection(int game, String matchId) {
        onScopeStart(getRxHttp(UrlUtils.post(HttpApi.getBaseUrl() + "/dqiu-esport-score/data/api/v1/follow/cancel"))
                .add("game", game)
                .add("matchId", matchId)
                .execute(String.class)
                .subscribeOn(BackgroundSchedulers.background())
                .observeOn(MainThreadScheduler.get())
                .subscribe(s -> cancelCollectionResult.setData(matchId),
                        error -> cancelCollectionResult.setError(new ApiException(error).getErrorCode(), new ApiException(error).getErrorMsg())));
    }

    /**
     * 球队关注
     */
    public void competitionTeamCollectionReq(int teamId, int sportId, boolean isCollect) {

        // isCollect picks the path: for example, isCollect=false posts to the team follow cancel
        // path. Unlike the match follow calls, this one parses through an ItemTypeToken and
        // subscribes on IoScheduler.
        onScopeStart(getRxHttp(UrlUtils.post(HttpApi.getBaseUrl() +
                (isCollect ? "/dqiu-esport-score/data/api/v1/team/follow/add"
                        : "/dqiu-esport-score/data/api/v1/team/follow/cancel")))
                .add("id", teamId)
                .add("sportId", sportId)
                .execute(new ItemTypeToken<String>() {})
                .subscribeOn(IoScheduler.io())
                .observeOn(MainThreadScheduler.get())
                .subscribe(s -> getCompetitionTeamCollectResult.setData(s),
                        error -> getCompetitionTeamCollectResult.setError(new ApiException(error).getErrorCode(), new ApiException(error).getErrorMsg())));
    }

    /**
     * 球员关注
     */
    public void playerCollectionReq(String playerId, int sportId, boolean isCollect) {

        // Same flow as the team request, but it sends the string playerId as "id" and reports on
        // getPlayerCollectResult.
        onScopeStart(getRxHttp(UrlUtils.post(HttpApi.getBaseUrl() +
                (isCollect ? "/dqiu-esport-score/data/api/v1/player/follow/add"
                        : "/dqiu-esport-score/data/api/v1/player/follow/cancel")))
                .add("id", playerId)
                .add("sportId", sportId)
                .execute(new ItemTypeToken<String>() {})
                .subscribeOn(IoScheduler.io())
                .observeOn(MainThreadScheduler.get())
                .subscribe(s -> getPlayerCollectResult.setData(s),
                        error -> getPlayerCollectResult.setError(new ApiException(error).getErrorCode(), new ApiException(error).getErrorMsg())));
    }

    /**
     * 获取赛事详情
     */
    public void getMatchInfo(String matchId) {
        Logan.w2("getMatchInfo", "matchId=" + matchId);
        // Loads the details as a non-timed refresh, so the result is published with
        // timeRefresh=false.
        getMatchInfo(matchId, false);
    }

    /**
     * 获取赛事详情
     */
    public void getMatchInfo(String matchId, boolean timeRefresh) {

        onScopeStart(getRxHttp(UrlUtils.get(HttpApi.getBaseUrl() + "/dqiu-esport-score/data/api/v1/matche"))
                .add("matchId", matchId)
                .execute(new ItemTypeToken<MatchInfo>() {})
                .map(new ListMapper<MatchInfo, MatchInfo>() {
                    @Override
                    public MatchInfo apply(MatchInfo matchInfo) {
                        // Sets the shared static mode on LiveHttpApi every time a details response
                        // is mapped, before the null check.
                        LiveHttpApi.mode = 7;
                        // A null body becomes an empty MatchInfo, so the subscriber receives an
                        // object instead of null.
                        if (matchInfo == null) {
                            return new MatchInfo();
                        }
                        // A missing battle id list is replaced by an empty one, so the loop below
                        // and later readers of the object get a list.
                        if (matchInfo.getBattleIds() == null) {
                            matchInfo.setBattleIds(new ArrayList<>());
                        }
                        List<String> battleIds = matchInfo.getBattleIds();
                        List<Long> battleIdNumbers = new ArrayList<>();
                        for (String battleId : battleIds) {
                            battleIdNumbers.add(NumberUtils.parseLong(battleId));
                        }
                        return matchInfo;
                    }
                })
                .subscribeOn(BackgroundSchedulers.background())
                .observeOn(MainThreadScheduler.get())
                .subscribe(info -> {
                    Logan.w2("getMatchInfo", info);
                    if (info != null) {
                        // Stamps the flag on the object itself, so it travels with the data as
                        // well as through setData's second argument.
                        info.setTimeRefresh(timeRefresh);
                    }
                    getMatchInfoResult.setData(info, timeRefresh);
                }, error -> {
                    Logan.w2("getMatchInfo", error);
                    // The failure path also passes timeRefresh, so an error from a timed refresh
                    // is reported with the same flag as its success would be.
                    getMatchInfoResult.setError(new ApiException(error).getErrorCode(), new ApiException(error).getErrorMsg(), timeRefresh);
                }));
    }

    /**
     * 获取赛事问卷
     */
    public void getMatchSurvey(String matchId) {
        // Fetches the survey for a match from the ApiUrl.MATCH_SURVEY path and parses it directly
        // into MatchSurvey.
        onScopeStart(getRxHttp(UrlUtils.get(HttpApi.getBaseUrl() + ApiUrl.MATCH_SURVEY))
                .add("matchId", matchId)
                .execute(MatchSurvey.class)
                .subscribeOn(BackgroundSchedulers.background())
                .observeOn(MainThreadScheduler.get())
                .subscribe(survey -> matchSurveyLiveData.setData(survey),
                        error -> matchSurveyLiveData.setError(new ApiException(error).getErrorCode(), new ApiException(error).getErrorMsg())));
    }

    /**
     * 比赛问卷，投票
     */
    public void vote(String matchId, int voteType) {

        // Posts matchId, the current user id from UserManager and voteType; on success the same
        // voteType is published, so a vote of 2 yields data 2 on voteLiveData.
        onScopeStart(getRxHttp(UrlUtils.post(HttpApi.getBaseUrl() + ApiUrl.VOTE))
                .add("matchId", matchId)
                .add("userId", UserManager.getUserId())
                .add("type", voteType)
                .execute(String.class)
                .subscribeOn(BackgroundSchedulers.background())
                .observeOn(MainThreadScheduler.get())
                .subscribe(s -> voteLiveData.setData(voteType),
                        error -> voteLiveData.setError(new ApiException(error).getErrorCode(), new ApiException(error).getErrorMsg())));
    }
}
