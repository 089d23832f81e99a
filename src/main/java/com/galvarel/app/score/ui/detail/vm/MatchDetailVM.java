/*
 * Backs a match detail screen by fetching match data over HTTP and publishing each result, error
 * or completion through LiveDataWrap fields that callers observe. getMatchItemWithTip merges a
 * tips count with match info and marks the match as followed from the local focus table.
 * loadMatchInfo and refreshMatchInfo fetch the same match info into separate streams, and only the
 * first overlays newer pushed scores from the score caches. getRelateMatchDataList merges period,
 * odds and related-league requests into a RelateMatchConsumer, and getVideoPlayUrl resolves a
 * playable URL, signing a request when none is given. Every subscription made here is tied to this
 * ViewModel through RxLife.asOnMain or onScopeStart.
 */
package com.galvarel.app.score.ui.detail.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.galvarel.app.base.baselib.api.MatchHttpApi;
import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.base.baselib.data.response.MatchRelateResponse;
import com.galvarel.app.base.common.callback.ApiCallback;
import com.galvarel.app.base.common.livedata.LiveDataWrap;
import com.galvarel.app.base.score.data.MatchItemBean;
import com.galvarel.app.base.score.utils.Constants;
import com.galvarel.app.score.ui.match.scorelist.vm.BaseScoreVM;
import com.galvarel.app.score.ui.match.scorelist.vm.RefreshType;
import com.rxjava.rxlife.RxLife;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.Date;
import java.util.HashMap;
import java.util.Random;

import unnamed.ApiException;
import unnamed.BackgroundSchedulers;
import unnamed.BasketballScoreCache;
import unnamed.DateUtils;
import unnamed.FinishedMatchStore;
import unnamed.FootballScoreCache;
import unnamed.HttpApi;
import unnamed.LiveHttpApi;
import unnamed.MainThreadScheduler;
import unnamed.MatchFocusDao;
import unnamed.ObservableStream;
import unnamed.OddsFallback;
import unnamed.OnErrorCallback;
import unnamed.PeriodFallback;
import unnamed.PushScoreData;
import unnamed.RelateMatchConsumer;
import unnamed.UrlUtils;
import unnamed.UserManager;
import unnamed.VideoApiConfig;
import unnamed.VideoSignUtil;

/**
 * 比赛详情的ViewModel
 */
public class MatchDetailVM extends BaseScoreVM {
    /**
     * 获取比赛详情接入
     */
    private MatchHttpApi matchHttpApi = new MatchHttpApi();
    /**
     * 接口联调用的数据
     */
    private LiveDataWrap<MatchItemBean> data = new LiveDataWrap<>();
    /**
     * 刷新比分用的数据Data
     */
    private LiveDataWrap<MatchItemBean> dataRefresh = new LiveDataWrap<>();
    public LiveDataWrap<String> videoUrlData = new LiveDataWrap<>();
    public LiveDataWrap<String> relateLiveData = new LiveDataWrap<>();
    /**
     * Receives match info from getMatchItemWithTip with its focus flag already set; its errors
     * always carry code 0.
     */
    public LiveDataWrap<MatchItemBean> matchItemSuccess = new LiveDataWrap<>();
    public LiveDataWrap<Integer> matchTipSuccess = new LiveDataWrap<>();
    public LiveDataWrap<Boolean> reqAllComplete = new LiveDataWrap<>();
    public LiveDataWrap<unnamed.MatchEventList> matchEventListResult = new LiveDataWrap<>();
    /**
     * Cached for the life of this instance by getRandomId; zero means no id has been generated
     * yet.
     */
    private int randomId;

    public MatchDetailVM(@NonNull Application application) {
        super(application);
    }

    public LiveDataWrap<MatchItemBean> getData() {
        return data;
    }

    public LiveDataWrap<MatchItemBean> getDataRefresh() {
        return dataRefresh;
    }

    /**
     * 获取比赛实况接口
     *
     * @param matchId 比赛id
     */
    public void getMatchItemWithTip(int matchId) {

        // Tip request errors become an empty stream, so a failed tip lookup never fails the merge;
        // only the match info request can reach the error handler below.
        ObservableStream<Integer> reqTips = matchHttpApi
                .getApi(UrlUtils.formatUrl(String.format(MatchHttpApi.MATCH_HAS_TIPS, matchId)))
                .asResponse(Integer.class)
                .onErrorResumeNext(ObservableStream.empty());

        ObservableStream<MatchItemBean> reqMatchInfo = matchHttpApi
                .getApi(UrlUtils.formatUrl(MatchHttpApi.MATCH_PLAY))
                .add("id", matchId)
                .add("userId", HttpApi.loadUserId())
                .asResponse(MatchItemBean.class);

        // Both results arrive through one subscriber in whatever order they finish, so each is
        // told apart by its runtime type.
        ObservableStream.merge(reqTips, reqMatchInfo)
                .as(RxLife.asOnMain(this))
                .subscribe(result -> {
                    if (result instanceof Integer) {
                        matchTipSuccess.setData((Integer) result);
                    } else if (result instanceof MatchItemBean) {
                        MatchItemBean matchBean = (MatchItemBean) result;

                        // 查询本地数据库中该比赛是否已经关注
                        int sportType = matchBean.sportId;
                        UserInfo userInfo = UserManager.getUserInfo();
                        // A logged-in user's follow is looked up by uid, otherwise by device id;
                        // any record found sets focus to 1, none sets 0.
                        Object focusInfo = userInfo != null
                                ? MatchFocusDao.findUserFocus(matchBean.getMatchId(), sportType, String.valueOf(userInfo.getUid()))
                                : MatchFocusDao.findDeviceFocus(matchBean.getMatchId(), sportType, HttpApi.getDeviceId());
                        matchBean.setFocus(focusInfo != null ? 1 : 0);
                        matchItemSuccess.setData(matchBean);
                        // Stores the sport id in the static LiveHttpApi.currentSportId, which
                        // outlives this ViewModel.
                        LiveHttpApi.currentSportId = matchBean.getSportId();
                    }
                }, throwable -> {
                    matchItemSuccess.setError(0, throwable.getMessage());
                }, () -> {
                    // Runs only when both streams finish without error, because an error ends the
                    // merge before completion; after a match info failure reqAllComplete is not
                    // set.
                    reqAllComplete.setData(true);
                });
    }

    public int getRandomId() {
        if (randomId == 0) {
            // nextInt(899999) yields 0 to 899998, so the id falls in 100000 to 999998 and is never
            // zero, which keeps it fixed after the first call.
            randomId = new Random().nextInt(900000 - 1) + 100000;
        }
        return randomId;
    }

    public void getRelateMatchDataList(String mCheckedLeagueId, int matchId, int sportIdType) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("date", DateUtils.format(new Date(), DateUtils.DATE_FORMAT));
        params.put("sportType", sportIdType);
        params.put("bookId", String.valueOf(Constants.ScoreSetConstant.Companion.getFootball_odds_company_id()));
        if (HttpApi.getUid() != null && HttpApi.getUid() > 0)
            params.put("userId", HttpApi.getUid());
        params.put("isFormated", 1);

        // A status of "" or "0" counts as empty; statusData must not be null, since equals is
        // called on it.
        String statusData = getStatus(params);
        boolean isEmptyStatus = false;
        if ("".equals(statusData) || statusData.equals("0")) {
            isEmptyStatus = true;
        }
        // 是否查询已结束比赛
        boolean isComplete = false;
        // When no finished match ids are stored for this sport, isComplete is sent as 1; when some
        // are stored it is sent as 0.
        if (!FinishedMatchStore.hasFinishedMatchIds(sportIdType)) {
            isComplete = true;
        }

        params.put("isComplete", isComplete ? 1 : 0);
        // Stored finished ids are sent only when they exist and the status is empty; with any
        // other status they are left out.
        if (!isComplete && isEmptyStatus) {
            params.put("finishMatchIds", FinishedMatchStore.getFinishedMatchIds(sportIdType));
        }

        final ObservableStream<MatchRelateResponse> reqRelate = matchHttpApi.getApi(UrlUtils.formatUrl(HttpApi.getBaseUrl() + MatchHttpApi.RELATE_LEAGUE_LIST))
                .add("leagueId", mCheckedLeagueId)
                .asResponse(MatchRelateResponse.class)
                .subscribeOn(BackgroundSchedulers.io());

        // Period and odds failures are replaced by fallback objects, so the merge can fail only
        // through the related-league request.
        final ObservableStream periodPeriod = getPeriodObservable(params)
                .onErrorResumeNext(ObservableStream.just(PeriodFallback.create()));
        final ObservableStream reqOdds = getOddsObservable(params)
                .onErrorResumeNext(ObservableStream.just(OddsFallback.create()));

        // mergeArray passes on each response as it arrives, in any order, and RelateMatchConsumer
        // handles them on the main thread.
        onScopeStart(ObservableStream
                .mergeArray(periodPeriod, reqOdds, reqRelate)
                .observeOn(MainThreadScheduler.get())
                .subscribe(new RelateMatchConsumer(this, matchId, sportIdType), new OnErrorCallback() {
                    @Override
                    public void onError(ApiException error) throws Exception {
                        Logan.d("matchRelate--> onError, getThrowable=" + error.getThrowable());
                        relateLiveData.setError(error.getErrorCode(), error.getErrorMsg());
                    }
                }));

        // Events are fetched only when the sport type read from params is 1, marked in the comment
        // as football, and they run alongside the merged requests rather than after them.
        final int gameType = getSportType(params);
        if (gameType == 1) {
            // 足球获取比赛事件
            getMatchDataListEvents(params, RefreshType.NO_LOADING);
        }
    }

    public void getVideoPlayUrl(String vid, String playurl) {
        // A missing URL, including the literal text "null" in any case, triggers a signed lookup;
        // any other value is published as given.
        if (TextUtils.isEmpty(playurl) || "null".equalsIgnoreCase(playurl)) {
            HashMap data = new HashMap<>();
            data.put("appid", "10002");
            data.put("vid", vid);
            data.put("time", String.valueOf(System.currentTimeMillis()));
            // The signature text is built from appid, vid and time before sign itself is added, so
            // sign does not cover its own value.
            String sign = new VideoSignUtil().buildSignText(data);
            data.put("sign", new VideoSignUtil().sign(sign));
            matchHttpApi.getApi(UrlUtils.formatUrl(VideoApiConfig.getUrl()))
                    .addAll(data)
                    .asClass(String.class)
                    .as(RxLife.asOnMain(this))
                    .subscribe(s -> {
                        Logan.d("getVideoPlayUrl s:" + s);
                        VideoSignUtil.PlayUrlResult bean = new Gson().fromJson(s, VideoSignUtil.PlayUrlResult.class);
                        videoUrlData.setData(bean.getPlayUrl());
                    }, throwable -> {
                        Logan.d("getVideoPlayUrl throwable:" + throwable);
                        // Failures publish an empty string so observers still receive an answer.
                        videoUrlData.setData("");
                    });
        } else {
            videoUrlData.setData(playurl);
        }
    }


    public LiveDataWrap<String> getVideoUrlData() {
        return videoUrlData;
    }

    /**
     * 加载比赛详情
     */
    public void loadMatchInfo(int matchId) {
        // Pushed scores can arrive before this response; a cached push with a later
        // updateTimestamp overrides match time, time played and both scores. For example, a push
        // stamped 1005 against a response stamped 1000 keeps the pushed values, while equal stamps
        // keep the response.
        onScopeStart(matchHttpApi.getMatchPlayInfo(matchId, new ApiCallback<MatchItemBean>(this) {

            @Override
            public void onSuccess(MatchItemBean responseData) {
                // 推送的比分可能先于接口数据到达，推送数据更新时以推送数据为准
                switch (responseData.sportId) {
                    case 1:
                        // 足球
                        Object o = FootballScoreCache.getInstance().getPushScoreMap().get("PushScore_" + responseData.matchId);
                        // Cache keys are "PushScore_" plus the match id; a missing entry or a
                        // value that is not PushScoreData leaves the response untouched.
                        if (o instanceof PushScoreData && o != null) {
                            PushScoreData data = (PushScoreData) o;
                            Logan.i("---loadMatchInfo, TYPE_FOOT: data.updateTimestamp=" + data.updateTimestamp + ", bean.getUpdateTimestamp=" + responseData.getUpdateTimestamp() + ", matchId=" + data.matchId);
                            if (data.updateTimestamp > responseData.getUpdateTimestamp()) {
                                responseData.setMatchTime(data.matchTime);
                                responseData.setTimePlayed(data.timePlayed);
                                responseData.setHostTeamScore(data.getHostScore());
                                responseData.setGuestTeamScore(data.getGuestScore());
                            }
                        }
                        break;
                    case 2:
                        // 篮球
                        Object o1 = BasketballScoreCache.getInstance().getPushScoreMap().get("PushScore_" + responseData.matchId);
                        if (o1 instanceof PushScoreData && o1 != null) {
                            PushScoreData data = (PushScoreData) o1;
                            Logan.i("---loadMatchInfo, TYPE_BASKET: data.updateTimestamp=" + data.updateTimestamp + ", bean.getUpdateTimestamp=" + responseData.getUpdateTimestamp() + ", matchId=" + data.matchId);
                            if (data.updateTimestamp > responseData.getUpdateTimestamp()) {
                                responseData.setMatchTime(data.matchTime);
                                responseData.setTimePlayed(data.timePlayed);
                                responseData.setHostTeamScore(data.getHostScore());
                                responseData.setGuestTeamScore(data.getGuestScore());
                            }
                        }
                        break;
                    // Other sport ids skip the overlay and publish the response as received.
                    default:
                        break;
                }

                MatchDetailVM.this.data.setData(responseData);
            }

            @Override
            public void onFailed(int code, String msg) {
                // Failures go to the same data stream as successes, carrying the server code and
                // message.
                MatchDetailVM.this.data.setError(code, msg);
            }
        }));
    }

    /**
     * 加载比赛详情
     */
    public void refreshMatchInfo(int matchId) {
        // Unlike loadMatchInfo, this posts the raw response to dataRefresh without consulting the
        // push score caches, so data and dataRefresh observers are updated independently.
        onScopeStart(matchHttpApi.getMatchPlayInfo(matchId, new ApiCallback<MatchItemBean>(this) {

            @Override
            public void onSuccess(MatchItemBean responseData) {
                dataRefresh.setData(responseData);
            }

            @Override
            public void onFailed(int code, String msg) {
                dataRefresh.setError(code, msg);
            }
        }));
    }
}
