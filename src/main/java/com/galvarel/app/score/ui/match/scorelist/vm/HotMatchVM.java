/*
 * Loads the hot-matches page: loadHotData builds one parameter map and fires throttled static-info
 * and extension refreshes with it. It then zips the main hot-match request with period and odds
 * streams and hands the combined result to HotMatchResultConsumer. The two helper calls write into
 * the shared map before the main request copies it, so their userId, isFormated and sportType
 * values are the ones sent. Each helper records a per-sportType timestamp only on a non-empty
 * answer and ignores errors.
 */
package com.galvarel.app.score.ui.match.scorelist.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.galvarel.app.base.baselib.api.HotScheduleManager;
import com.galvarel.app.base.baselib.api.MatchHttpApi;
import com.galvarel.app.base.baselib.data.match.MatchScheduleListItemBean;
import com.galvarel.app.base.baselib.widget.drag.MatchLib;
import com.galvarel.app.base.common.livedata.LiveDataWrap;
import com.galvarel.app.base.score.data.HotMatchScoreBean;
import com.galvarel.app.base.score.utils.Constants;
import com.rxjava.rxlife.ObservableLife;
import com.rxjava.rxlife.RxLife;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.MatchStaticInfoCache;
import unnamed.HotMatchResultConsumer;
import unnamed.OddsFallback;
import unnamed.OnError;
import unnamed.MainThreadScheduler;
import unnamed.PeriodFallback;
import unnamed.UrlUtils;
import unnamed.DateUtil;
import unnamed.HotMatchDataParser;
import unnamed.HttpApi;
import unnamed.MatchExtendsEntity;
import unnamed.MatchExtendsCache;
import unnamed.MatchStaticInfo;
import unnamed.ObservableStream;
import unnamed.UserManager;
import unnamed.BackgroundSchedulers;

public class HotMatchVM extends BaseScoreVM {

    /**
     * Receives errors from loadHotData here; successful results go through HotMatchResultConsumer,
     * which is given this view model.
     */
    public LiveDataWrap<List<HotMatchScoreBean>> hotMatchDataResult;

    public HotMatchVM(@NonNull Application application) {
        super(application);
        hotMatchDataResult = new LiveDataWrap<>();
    }

    /**
     * 热门页面 请求所有的数据
     * {@link MatchHttpApi#MATCH_QUERY_ALL_BY_STATUS_V10}
     *
     * @param matchLib    联赛信息
     * @param refreshType 状态
     */

    public void loadHotData(MatchLib matchLib, RefreshType refreshType) {
        HashMap<String, Object> map = new HashMap<>();
        // A logged-in user sends their id, otherwise the device id; the helper calls below replace
        // this with the numeric uid when it is positive.
        map.put("userId", UserManager.isLogin() ? HttpApi.loadUserId() : HttpApi.getDeviceId());
        map.put("date", DateUtil.getCurrentDate());
        // The string "-1" is overwritten with the integer -1 by the helper calls before the main
        // request reads the map.
        map.put("sportType", "-1");
        map.put("bookId", String.valueOf(Constants.ScoreSetConstant.Companion.getFootball_odds_company_id()));

        map.put("sortType", getSortType());
        // Tournament 0 means all: tournamentId is sent empty and leagueIds comes from
        // HotScheduleManager's selection; any other id, e.g. 82, sends "82" and leagueIds {"82"}.
        String tournamentId = matchLib.getTournamentId() == 0 ? "" : String.valueOf(matchLib.getTournamentId());
        map.put("tournamentId", tournamentId);
        if (!tournamentId.equals("")) {
            map.put("leagueIds", new String[]{tournamentId});
        }
        map.put("isFormated", 1);
        map.put("status", "");
        map.put("isComplete", 1);
        if (matchLib.getTournamentId() == 0) {
            map.put("leagueIds", HotScheduleManager.getSelectCacheIds());
        }
        //静态信息
        getMatchDataListStaticInfo(map, refreshType, -1);
        //即时比分变化
        getMatchDataListExtends(map, refreshType, -1);
        // Appending the current time less one second makes each request URL differ. The response
        // is parsed by HotMatchDataParser on the io scheduler.
        final ObservableStream observableStream = matchHttpApi.getApi(UrlUtils.toRequestUrl(HttpApi.getBaseUrl() + MatchHttpApi.MATCH_QUERY_ALL_BY_STATUS_V10 + "?time=" + (System.currentTimeMillis() - 1000)))
                .addAll(map)
                .asResponse(String.class)
                .subscribeOn(BackgroundSchedulers.io())
                .map(new HotMatchDataParser());

        Logan.d("hot--> reqeust start");
        // zip emits once all three streams have produced a value. The period and odds streams fall
        // back to default objects on error, so only a failure of the main request reaches the
        // error handler.
        onScopeStart(((ObservableLife) ObservableStream
                .zip(observableStream, getPeriodObservable(map).onErrorResumeNext(ObservableStream.just(PeriodFallback.create())), getOddsObservable(map).onErrorResumeNext(ObservableStream.just(OddsFallback.create())))
                .observeOn(MainThreadScheduler.mainThread())
                .as(RxLife.asOnMain(this)))
                .subscribe(new HotMatchResultConsumer(map.toString(), this, refreshType), (OnError) apiException -> {
                    Logan.d("hot--> reqeust end");
                    hotMatchDataResult.setError(apiException.getErrorCode(), apiException.getErrorMsg(), refreshType);
                }));
    }

    public void getMatchDataListStaticInfo(Map<String, Object> params, RefreshType refreshType, int sportType) {
        if (params == null) {
            params = new HashMap<>();
        }
        if (HttpApi.getUid() != null && HttpApi.getUid() > 0) {
            params.put("userId", HttpApi.getUid());
        }
        params.put("isFormated", 1);
        params.put("sportType", sportType);
        // This uses the same 3-minute throttle as the extends refresh, keyed by sportType (-1 for
        // this page) on MatchStaticInfoCache. Only a non-empty answer moves the timestamp.
        if (refreshType == RefreshType.TIMER_LOADING) {
            long timeLast = MatchStaticInfoCache.getLastUpdateTime(sportType);
            if (System.currentTimeMillis() - timeLast < 180 * 1000 && timeLast > 0)
                return;
        }
        // Errors are ignored, so the timestamp stays unchanged and the next timer tick tries
        // again.
        onScopeStart(getStaticInfoObservable(params)
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(listQHttpResponse -> {
                    if (listQHttpResponse != null) {
                        List<MatchStaticInfo> map = listQHttpResponse.items;
                        if (map != null && map.size() > 0) {
                            MatchStaticInfoCache.setLastUpdateTime(sportType, System.currentTimeMillis());
                        }
                    }
                }, apiException -> {
                }));
    }

    /**
     * Same parameter writes and three-minute throttle as getMatchDataListStaticInfo, but timed on
     * MatchExtendsCache; the non-empty check is on the items list of the extension result.
     */
    public void getMatchDataListExtends(Map<String, Object> params, RefreshType refreshType, int sportType) {
        if (params == null) {
            params = new HashMap<>();
        }
        if (HttpApi.getUid() != null && HttpApi.getUid() > 0) {
            params.put("userId", HttpApi.getUid());
        }
        params.put("isFormated", 1);
        params.put("sportType", sportType);
        if (refreshType == RefreshType.TIMER_LOADING) {
            long timeLast = MatchExtendsCache.getLastUpdateTime(sportType);
            if (System.currentTimeMillis() - timeLast < 180 * 1000 && timeLast > 0)
                return;
        }
        onScopeStart(getExtendsObservable(params)
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(matchEntityExtendsListItemResponseBean -> {
                    if (matchEntityExtendsListItemResponseBean != null) {
                        List<MatchScheduleListItemBean> map = matchEntityExtendsListItemResponseBean.items;
                        if (map != null && map.size() > 0) {
                            MatchExtendsCache.setLastUpdateTime(sportType, System.currentTimeMillis());
                        }
                    }
                }, apiException -> {
                }));
    }


    /**
     * Maps the stored match_sort setting to the sortType parameter: true gives 1, false gives 2.
     */
    public int getSortType() {
        int sort;
        sort = Constants.ScoreSetConstant.Companion.getMatch_sort() ? 1 : 2;
        return sort;
    }
}
