/*
 * Base view model for score lists: it builds request streams for five match-list endpoints and
 * holds one LiveDataWrap per result kind. Each get*Observable helper sends the given map to
 * HttpApi's base URL plus a MatchHttpApi path via UrlUtils.build, subscribes on
 * BackgroundSchedulers and maps the String response through its own mapper. Only the events stream
 * is subscribed here: getMatchDataListEvents fills in params, observes on the main thread and sets
 * matchEventListResult. getDate, getStatus and getSportType pull typed values from a params map
 * with fallbacks.
 */
package com.galvarel.app.score.ui.match.scorelist.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.galvarel.app.base.baselib.api.MatchHttpApi;
import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.livedata.LiveDataWrap;

import java.util.HashMap;
import java.util.Map;

import unnamed.ApiException;
import unnamed.BackgroundSchedulers;
import unnamed.EventsMapper;
import unnamed.ExtendsMapper;
import unnamed.ExtendsResult;
import unnamed.HttpApi;
import unnamed.MainThreadScheduler;
import unnamed.MatchEventsErrorConsumer;
import unnamed.MatchEventsResult;
import unnamed.MatchOddsResult;
import unnamed.MatchPeriodResult;
import unnamed.MatchStaticInfoResult;
import unnamed.ObservableStream;
import unnamed.OddsMapper;
import unnamed.PeriodMapper;
import unnamed.StaticInfoMapper;
import unnamed.UrlUtils;

public abstract class BaseScoreVM extends BaseViewModel {

    protected MatchHttpApi matchHttpApi;
    public LiveDataWrap<MatchPeriodResult> matchDataListAssistResult;
    public LiveDataWrap<MatchOddsResult> matchDataListOddsResult;
    public LiveDataWrap<MatchStaticInfoResult> matchDataListStaticInfoResult;
    public LiveDataWrap<ExtendsResult> matchDataListExtendsResult;
    /**
     * Of these wrappers this class itself writes only matchEventListResult; the rest are not set
     * anywhere in it.
     */
    public LiveDataWrap<MatchEventsResult> matchEventListResult;

    public BaseScoreVM(@NonNull Application application) {
        super(application);
        matchHttpApi = new MatchHttpApi();
        matchDataListAssistResult = new LiveDataWrap<>();
        matchDataListOddsResult = new LiveDataWrap<>();
        matchDataListStaticInfoResult = new LiveDataWrap<>();
        matchDataListExtendsResult = new LiveDataWrap<>();
        matchEventListResult = new LiveDataWrap<>();
    }

    /**
     * Copies the ApiException's code and message into matchEventListResult together with the
     * refresh type of the failed request.
     */
    public static void onMatchEventsError(BaseScoreVM vm, RefreshType refreshType, ApiException error) {
        vm.matchEventListResult.setError(error.getCode(), error.getMessage(), refreshType);
    }

    protected String getDate(Map<String, Object> map) {
        String date = "";
        try {
            // Returns the empty default when the map has no date entry; a non-String value throws
            // ClassCastException and a null map throws NullPointerException, both caught and
            // printed, so the default is returned then too.
            if (map.get("date") != null) {
                date = (String) map.get("date");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    protected ObservableStream<ExtendsResult> getExtendsObservable(Map<String, Object> map) {
        return matchHttpApi.getApi(UrlUtils.build(HttpApi.getBaseUrl() + MatchHttpApi.MATCH_LIST_EXTENDS))
                .params(map)
                .responseType(String.class)
                .subscribeOn(BackgroundSchedulers.get())
                .map(new ExtendsMapper());
    }

    public void getMatchDataListEvents(Map<String, Object> params, final RefreshType refreshType) {
        // A null map is replaced, but a caller's map is changed in place and keeps the added
        // userId and isFormated entries afterwards.
        if (params == null) {
            params = new HashMap<>();
        }
        // userId is sent only for a positive uid; a null or zero uid sends the request without it.
        if (HttpApi.getUid() != null && HttpApi.getUid() > 0) {
            params.put("userId", HttpApi.getUid());
        }
        params.put("isFormated", 1);
        onScopeStart(getMatchEventsObservable(params).observeOn(MainThreadScheduler.get())
                .subscribe(matchEvents -> {
                    if (matchEvents != null) {
                        if (matchEvents.matchEvents != null) {
                            int length = matchEvents.matchEvents.size();
                        }
                    }
                    // Data is set even when matchEvents is null, so observers can receive a null
                    // result.
                    matchEventListResult.setData(matchEvents, refreshType);
                }, new MatchEventsErrorConsumer(this, refreshType)));
    }

    protected ObservableStream<MatchEventsResult> getMatchEventsObservable(Map<String, Object> params) {
        return matchHttpApi.getApi(UrlUtils.build(HttpApi.getBaseUrl() + MatchHttpApi.MATCH_LIST_FOLLOW_EVENTS))
                .params(params)
                .responseType(String.class)
                .subscribeOn(BackgroundSchedulers.get())
                .map(new EventsMapper());
    }

    protected ObservableStream<MatchOddsResult> getOddsObservable(Map<String, Object> map) {
        return matchHttpApi.getApi(UrlUtils.build(HttpApi.getBaseUrl() + MatchHttpApi.MATCH_LIST_ODDS))
                .params(map)
                .responseType(String.class)
                .subscribeOn(BackgroundSchedulers.get())
                .map(new OddsMapper());
    }

    protected ObservableStream<MatchPeriodResult> getPeriodObservable(Map<String, Object> map) {
        return matchHttpApi.getApi(UrlUtils.build(HttpApi.getBaseUrl() + MatchHttpApi.MATCH_LIST_PERIOD))
                .params(map)
                .responseType(String.class)
                .subscribeOn(BackgroundSchedulers.get())
                .map(new PeriodMapper());
    }

    protected int getSportType(Map<String, Object> map) {
        // Defaults to 1 when the entry is missing; the value must be an Integer, so a map holding
        // sportType 5 yields 5, while a String "5" or a Long throws ClassCastException, is caught,
        // and yields 1.
        int sportType = 1;
        try {
            if (map.get("sportType") != null) {
                sportType = (int) map.get("sportType");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sportType;
    }

    protected ObservableStream<MatchStaticInfoResult> getStaticInfoObservable(Map<String, Object> map) {
        return matchHttpApi.getApi(UrlUtils.build(HttpApi.getBaseUrl() + MatchHttpApi.MATCH_LIST_STATIC_INFO))
                .params(map)
                .responseType(String.class)
                .subscribeOn(BackgroundSchedulers.get())
                .map(new StaticInfoMapper());
    }

    protected String getStatus(Map<String, Object> map) {
        // Follows the same rules as getDate: missing, null or non-String entries give the empty
        // default.
        String status = "";
        try {
            if (map.get("status") != null) {
                status = (String) map.get("status");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status;
    }
}
