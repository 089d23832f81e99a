/*
 * Loads match-list data for a score screen and publishes it through LiveDataWrap holders. It can
 * serve cached in-play, upcoming or finished items, or a fresh match list fetched together with
 * period and odds data. Each fetch method edits the parameter map in place, adding the user id
 * when one is set and isFormated=1, then builds a stream through inherited helpers. That stream
 * switches to the main thread, is bound to this view model with RxLife and is registered with
 * onScopeStart. getMatchDataList is the main entry and also triggers the static-info and extends
 * fetches, which skip timer refreshes for three minutes after a non-empty result.
 */
package com.galvarel.app.score.ui.match.scorelist.vm;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.annotation.NonNull;

import com.galvarel.app.base.baselib.api.MatchHttpApi;
import com.galvarel.app.base.baselib.data.response.MatchScheduleTodayResponse;
import com.galvarel.app.base.common.livedata.LiveDataWrap;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiException;
import unnamed.BackgroundSchedulers;
import unnamed.MatchExtendsCache;
import unnamed.ExtendsCompleteConsumer;
import unnamed.ExtendsResult;
import unnamed.HttpApi;
import unnamed.IoScheduler;
import unnamed.MainThreadScheduler;
import unnamed.MatchDataResultConsumer;
import unnamed.MatchItem2;
import unnamed.MatchListErrorConsumer;
import unnamed.MatchListFilter;
import unnamed.MatchListMapper;
import unnamed.ObservableStream;
import unnamed.OddsErrorConsumer;
import unnamed.MatchOddsResult;
import unnamed.OddsScheduler;
import unnamed.PeriodErrorConsumer;
import unnamed.MatchPeriodResult;
import unnamed.PeriodScheduler;
import unnamed.ResponseWrapper;
import unnamed.MatchStaticInfoCache;
import unnamed.StaticInfoCompleteConsumer;
import unnamed.MatchStaticInfoResult;
import unnamed.UrlUtils;

public class ScoreListVM extends BaseScoreVM {
    /**
     * Receives the combined match list from getMatchDataList, or an error code and message from
     * handlerMatchResponse or handleMatchDataListError.
     */
    public LiveDataWrap<MatchScheduleTodayResponse> matchDataListResult = new LiveDataWrap<>();
    /**
     * Receives the locally filtered list from getMatchCacheData; nothing in this class sets an
     * error on it.
     */
    public LiveDataWrap<List<MatchItem2>> matchCacheDataResult = new LiveDataWrap<>();

    public ScoreListVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Filters the cached list on an IO thread and posts it on the main thread: status 1 gives
     * in-play, 2 upcoming, 3 finished, and any other value an empty list, so the observer never
     * gets null from the fallback. The returned disposable is not kept, so the RxLife binding is
     * what bounds its lifetime.
     */
    @SuppressLint("CheckResult")
    public void getMatchCacheData(int sportType,int status){
        // The empty-string item only starts the chain, so the filtering runs inside map on the IO
        // scheduler.
        ObservableStream.just("")
                .subscribeOn(IoScheduler.io())
                .map(s -> {
                    if(status == 1){
                        return MatchListFilter.forSport(sportType).getInPlayList();
                    }else if(status == 2){
                        return MatchListFilter.forSport(sportType).getUpcomingList();
                    }else if(status == 3){
                        return MatchListFilter.forSport(sportType).getFinishedList();
                    }
                    return new ArrayList<MatchItem2>();
                })
                .observeOn(MainThreadScheduler.mainThread())
                .as(RxLife.asOnMain(this))
                .subscribe(matchItems -> matchCacheDataResult.setData(matchItems));
    }


    /**
     * 获取列表单场时刻比分数据
     */
    public void getMatchDataList(Map<String, Object> param, RefreshType refreshType,int storageType) {
        // The caller's map is edited, and the same map is passed to the static-info, extends,
        // period, odds and events requests, so all of them see userId and isFormated.
        if (param == null) {
            param = new HashMap<>();
        }
        // userId is added only for a positive uid; with a null or zero uid the request goes out
        // without it.
        if (HttpApi.getUid() != null && HttpApi.getUid() > 0) {
            param.put("userId", HttpApi.getUid());
        }

        param.put("isFormated", 1);
        ObservableStream<ResponseWrapper<MatchScheduleTodayResponse>> matchApi;
        // storageType 0 selects the V11 status query and any other value selects V10; both read
        // the body as a String and map it with MatchListMapper for the sport type taken from the
        // params.
        if (storageType == 0){
            matchApi = matchHttpApi.getApi(UrlUtils.get(HttpApi.getBaseUrl() + MatchHttpApi.MATCH_QUERY_ALL_BY_STATUS_V11))
                    .addAll(param)
                    .asResponse(String.class)
                    .subscribeOn(BackgroundSchedulers.io())
                    .map(new MatchListMapper(false,getSportType(param)));
        }else {
            matchApi = matchHttpApi.getApi(UrlUtils.get(HttpApi.getBaseUrl() + MatchHttpApi.MATCH_QUERY_ALL_BY_STATUS_V10))
                    .addAll(param)
                    .asResponse(String.class)
                    .subscribeOn(BackgroundSchedulers.io())
                    .map(new MatchListMapper(false,getSportType(param)));
        }

        // These run as separate subscriptions before the zip; on a TIMER_LOADING refresh either
        // may return without a request when its cache is fresh.
        getMatchDataListStaticInfo(param,refreshType);
        getMatchDataListExtends(param,refreshType);
        // Period and odds failures become empty results so the zip below still emits; only a
        // failure of the match request reaches MatchListErrorConsumer.
        ObservableStream<MatchPeriodResult> period =
                getPeriodObservable(param)
                        .onErrorResumeNext(ObservableStream.just(PeriodScheduler.empty()));

        ObservableStream<MatchOddsResult> odds =
                getOddsObservable(param)

                        .onErrorResumeNext(ObservableStream.just(OddsScheduler.empty()));
        // zip waits for one item from each of the three streams, so the list and its odds are
        // published together only after all three answer.
        onScopeStart(ObservableStream.zip(matchApi, period, odds)
                .observeOn(MainThreadScheduler.mainThread())
                .as(RxLife.asOnMain(this))
                .subscribe(new MatchDataResultConsumer(param.toString(),matchDataListResult,matchDataListOddsResult,refreshType), new MatchListErrorConsumer(this, refreshType)));
        // Events are requested only for sport type 1, after the main subscription has started.
        if (getSportType(param) == 1) {
            getMatchDataListEvents(param, refreshType);
        }
    }

    /**
     * 获取国家地区,联赛杯赛
     */
    public void getMatchDataListExtends(Map<String, Object> param, RefreshType refreshType) {
        if (param == null) {
            param = new HashMap<>();
        }
        if (HttpApi.getUid() != null && HttpApi.getUid() > 0) {
            param.put("userId", HttpApi.getUid());
        }

        param.put("isFormated", 1);
        final int sportType = getSportType(param);
        // Timer refreshes are throttled. If the last non-empty result was stored less than 180000
        // ms ago, the call returns. For example, a timestamp 100 s old gives 100000 < 180000 and
        // skips the request, while a stored value of 0 or less always fetches. Other refresh types
        // always fetch.
        if(refreshType == RefreshType.TIMER_LOADING){
            long date = MatchExtendsCache.getLastUpdateTime(sportType);
            if((System.currentTimeMillis() - date) < 180000L && date > 0){
                return;
            }
        }

        ObservableStream<ExtendsResult> observableSource = getExtendsObservable(param);
        onScopeStart(observableSource
                .observeOn(MainThreadScheduler.mainThread())
                .as(RxLife.asOnMain(this))
                .subscribe(extendsResponse -> {
                    // The timestamp is renewed only for a non-empty result, so a null or empty
                    // response lets the next timer refresh try again; the result is published
                    // either way.
                    if(extendsResponse != null && extendsResponse.items != null && extendsResponse.items.size() > 0){
                        MatchExtendsCache.setLastUpdateTime(sportType,System.currentTimeMillis());
                    }
                    matchDataListExtendsResult.setData(extendsResponse, refreshType);
                }, new ExtendsCompleteConsumer()));
    }

    /**
     * Fetches odds on their own and publishes them to matchDataListOddsResult, with failures going
     * to OddsErrorConsumer under the same refresh type.
     */
    public void getMatchDataListOdds(Map<String, Object> param, RefreshType refreshType) {
        if (param == null) {
            param = new HashMap<>();
        }
        if (HttpApi.getUid() != null && HttpApi.getUid() > 0) {
            param.put("userId", HttpApi.getUid());
        }

        param.put("isFormated", 1);
        ObservableStream<MatchOddsResult> observableSource = getOddsObservable(param);
        onScopeStart(observableSource
                .observeOn(MainThreadScheduler.mainThread())
                .as(RxLife.asOnMain(this))
                .subscribe(oddsResponse -> matchDataListOddsResult.setData(oddsResponse, refreshType),
                        new OddsErrorConsumer(this, refreshType)));
    }

    /**
     * Same pattern as the odds fetch, but the period result goes to matchDataListAssistResult.
     */
    public void getMatchDataListPeriod(Map<String, Object> param, RefreshType refreshType) {
        if (param == null) {
            param = new HashMap<>();
        }
        if (HttpApi.getUid() != null && HttpApi.getUid() > 0) {
            param.put("userId", HttpApi.getUid());
        }

        param.put("isFormated", 1);
        ObservableStream<MatchPeriodResult> observableSource = getPeriodObservable(param);
        onScopeStart(observableSource
                .observeOn(MainThreadScheduler.mainThread())
                .as(RxLife.asOnMain(this))
                .subscribe(periodResponse -> matchDataListAssistResult.setData(periodResponse, refreshType),
                        new PeriodErrorConsumer(this, refreshType)));
    }


    /**
     * Mirrors getMatchDataListExtends with its own cache timestamp, so static info and extends are
     * throttled separately for each sport type.
     */
    public void getMatchDataListStaticInfo(Map<String, Object> param, RefreshType refreshType) {
        if (param == null) {
            param = new HashMap<>();
        }
        if (HttpApi.getUid() != null && HttpApi.getUid() > 0) {
            param.put("userId", HttpApi.getUid());
        }

        param.put("isFormated", 1);
        final int sportType = getSportType(param);
        if(refreshType == RefreshType.TIMER_LOADING){
            long date = MatchStaticInfoCache.getLastUpdateTime(sportType);
            if((System.currentTimeMillis() - date) < 180000L && date > 0){
                return;
            }
        }
        ObservableStream<MatchStaticInfoResult> observableSource = getStaticInfoObservable(param);
        onScopeStart(observableSource
                .observeOn(MainThreadScheduler.mainThread())
                .as(RxLife.asOnMain(this))
                .subscribe(staticInfoResponse -> {
                    if(staticInfoResponse != null && staticInfoResponse.items != null && staticInfoResponse.items.size() > 0){
                        MatchStaticInfoCache.setLastUpdateTime(sportType,System.currentTimeMillis());
                    }
                    matchDataListStaticInfoResult.setData(staticInfoResponse, refreshType);
                }, new StaticInfoCompleteConsumer()));
    }

    /**
     * A successful wrapper publishes its payload; otherwise its code and message are published as
     * an error with the same refresh type.
     */
    public void handlerMatchResponse(ResponseWrapper<MatchScheduleTodayResponse> data, RefreshType refreshType) {
        if (data.isSuccess()) {
            matchDataListResult.setData(data.getData(), refreshType);
        } else {
            matchDataListResult.setError(data.getCode(), data.getMessage(), refreshType);
        }
    }

    /**
     * These static entry points let consumer classes reach the view model. Each one calls a method
     * declaring throws Exception and rethrows any failure through sneakyThrow, so callers need not
     * declare checked exceptions.
     */
    public static void onStaticInfoComplete(ApiException apiException) {
        try {
            onStaticInfoCompleteError(apiException);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private static void onExtendsCompleteError(ApiException t) throws Exception {

    }

    public static void onExtendsComplete(ApiException t) {
        try {
            onExtendsCompleteError(t);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private void setMatchDataListPeriodError(RefreshType refreshType, ApiException t) throws Exception {
        matchDataListAssistResult.setError(t.getCode(), t.getMessage(), refreshType);
    }

    /**
     * Routes a period failure to matchDataListAssistResult, the holder that the period fetch
     * publishes to.
     */
    public static void handleMatchDataListPeriodError(ScoreListVM vm, RefreshType refreshType, ApiException t) {
        try {
            vm.setMatchDataListPeriodError(refreshType, t);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private static void onStaticInfoCompleteError(ApiException t) throws Exception {

    }

    /**
     * Routes a main-list failure to matchDataListResult with the exception's code and message.
     */
    public static void handleMatchDataListError(ScoreListVM vm, RefreshType refreshType, ApiException t) {
        try {
            vm.setMatchDataListError(refreshType, t);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private void setMatchDataListError(RefreshType refreshType, ApiException t) throws Exception {
        matchDataListResult.setError(t.getCode(), t.getMessage(), refreshType);
    }

    /**
     * Routes an odds failure to matchDataListOddsResult.
     */
    public static void handleMatchDataListOddsError(ScoreListVM vm, RefreshType refreshType, ApiException t) {
        try {
            vm.setMatchDataListOddsError(refreshType, t);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private void setMatchDataListOddsError(RefreshType refreshType, ApiException t) throws Exception {
        matchDataListOddsResult.setError(t.getCode(), t.getMessage(), refreshType);
    }

    // Rethrows any throwable unchanged without declaring it as checked.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so it never fails at runtime, and the
        // RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

}
