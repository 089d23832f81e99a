package com.galvarel.app.base.baselib.api;
import android.util.Log;

import com.google.gson.Gson;
import com.galvarel.app.base.baselib.api.data.AttentionResultBean;
import com.galvarel.app.base.baselib.api.data.BasketBallExendBean;
import com.galvarel.app.base.baselib.api.data.MatchLibRankData;
import com.galvarel.app.base.baselib.api.entity.AnalysisHistory;
import com.galvarel.app.base.baselib.api.entity.ComitBookBean;
import com.galvarel.app.base.baselib.api.entity.ComitBookReqBody;
import com.galvarel.app.base.baselib.api.entity.LeaguePointGroup;
import com.galvarel.app.base.baselib.api.entity.TennisMatchStatisticsBean;
import com.galvarel.app.base.baselib.data.live.CommonBannerInfo;
import com.galvarel.app.base.baselib.data.live.data.entity.LiveSearch;
import com.galvarel.app.base.baselib.data.match.SearchScheduleListItemBean;
import com.galvarel.app.base.common.api.encrypt.StringChartEncrypt;
import com.galvarel.app.base.common.callback.ApiCallback;
import com.galvarel.app.base.common.livedata.LiveDataWrap;
import com.rxjava.rxlife.e;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import unnamed.RecentErrorConsumer;
import unnamed.HistoryErrorConsumer;
import unnamed.BasketBallExtendErrorConsumer;
import unnamed.MainThreadScheduler;
import unnamed.AddLeagueAttentionErrorConsumer;
import unnamed.RequestDisposable;
import unnamed.UrlUtils;
import unnamed.ApiException;
import unnamed.ResourceUtils;
import unnamed.ComitBookErrorConsumer;
import unnamed.EmulatorReportErrorConsumer;
import unnamed.HttpCallback;
import unnamed.ResultCallback;
import unnamed.UserManager;
import unnamed.BackgroundSchedulers;
import unnamed.NumberParseUtils;
import unnamed.AppSettings;
import unnamed.BBRankErrorConsumer;
import unnamed.MatchItem;
import unnamed.HttpApi;

public class MatchHttpApi extends HttpApi {
    public static final String API_GET_BB_LEAGUE_POINT;
    public static final String API_GET_BB_RECENT_MATCH;
    public static final String API_GET_FB_HISTORY_MATCH;
    public static final String API_GET_FB_INDEX_MORE_COMIT_BOOK;
    private static final String EMULATOR_REPORT;
    private static final String URL_MATCH_LIB_ADD_LEAGUE_ATTENTION;
    private static final String URL_MATCH_LIB_basketball_extend;
    private Gson gson = new Gson();

    static {
        // Each constant is only a path. The full URL is HttpApi.getBaseUrl() plus the constant,
        // joined at request time. Some paths start from PREFIX and others from
        // StringChartEncrypt.url_qiu, so changing one prefix moves only that group.
        API_GET_FB_HISTORY_MATCH = MatchHttpApi.PREFIX + "/v4/team/hostAndGuest";
        API_GET_BB_RECENT_MATCH = MatchHttpApi.PREFIX + "/v4/team/recentRecords/basketball";
        API_GET_BB_LEAGUE_POINT = MatchHttpApi.PREFIX + "/v8/queryMatchLeagueRank/basketball";
        API_GET_FB_INDEX_MORE_COMIT_BOOK = StringChartEncrypt.url_qiu + "-score/update/user/book";
        URL_MATCH_LIB_ADD_LEAGUE_ATTENTION = StringChartEncrypt.url_qiu + "-score/add/follow/hot/tournament";
        EMULATOR_REPORT = StringChartEncrypt.url_qiu + "-support/android/emulator/live/data/report";
        URL_MATCH_LIB_basketball_extend = MatchHttpApi.PREFIX + "/data/bank/basketball/season/extend";
    }

    /**
     * These handlers forward the server's error code and message unchanged. They dereference
     * callback, so it must not be null.
     */
    private static void onGetRankAllDataFailed(final ApiCallback callback, final ApiException error) throws Exception {
        callback.onFailed(error.getErrorCode(), error.getErrorMsg());
    }

    private static void onGetRankAllDataSelectSuccess(final ApiCallback callback, final List list) throws Exception {
        callback.onSuccess(list);
    }

    private static void onGetRankAllDataSelectFailed(final ApiCallback callback, final ApiException error) throws Exception {
        callback.onFailed(error.getErrorCode(), error.getErrorMsg());
    }

    private static void onGetRankExtendSuccess(final ApiCallback callback, final MatchLibRankData.Extend extend) throws Exception {
        callback.onSuccess(extend);
    }

    private static void onGetRankExtendFailed(final ApiCallback callback, final ApiException error) throws Exception {
        callback.onFailed(error.getErrorCode(), error.getErrorMsg());
    }

    private static void onGetRankFifaSuccess(final ApiCallback callback, final List list) throws Exception {
        callback.onSuccess(list);
    }

    private static void onGetRankFifaFailed(final ApiCallback callback, final ApiException error) throws Exception {
        callback.onFailed(error.getErrorCode(), error.getErrorMsg());
    }

    private static void onGetRankPlayerSuccess(final ApiCallback callback, final List list) throws Exception {
        callback.onSuccess(list);
    }

    private static void onGetRankPlayerFailed(final ApiCallback callback, final ApiException error) throws Exception {
        callback.onFailed(error.getErrorCode(), error.getErrorMsg());
    }

    private static void onGetRelateLeagueListSuccess(final ApiCallback callback, final String data) throws Exception {
        callback.onSuccess(data);
    }

    private static void onGetRelateLeagueListFailed(final ApiCallback callback, final ApiException error) throws Exception {
        callback.onFailed(error.getErrorCode(), error.getErrorMsg());
    }

    private static void onGetRoundListFailed(final ApiCallback callback, final ApiException error) throws Exception {
        callback.onFailed(error.getErrorCode(), error.getErrorMsg());
    }

    private static void onGetScheduleMatchListFailed(final ApiCallback callback, final ApiException error) throws Exception {
        callback.onFailed(error.getErrorCode(), error.getErrorMsg());
    }

    private static void onGetSeasonListFailed(final ApiCallback callback, final ApiException error) throws Exception {
        callback.onFailed(error.getErrorCode(), error.getErrorMsg());
    }

    // Statistics are keyed by set index "0" to "6"; missing keys are skipped.
    private void onGetTenisMatchStatisSuccess(final LiveDataWrap wrap, final String json) throws Exception {
        // Malformed JSON throws out of this method; wrap.setData is not reached then. Each present
        // key's value is read as a string and parsed again by Gson into one bean.
        final JSONObject jsonObject = new JSONObject(json);
        // The list follows key order "0" to "6", not the order in the JSON. Gaps close up, so list
        // index is not set index. Example: keys "0" and "2" give a list of size 2 whose second
        // element came from "2". Keys above "6" are ignored.
        final List list = new LinkedList<>();
        if (jsonObject.has("0")) {
            list.add(this.gson.fromJson(jsonObject.getString("0"), TennisMatchStatisticsBean.class));
        }
        if (jsonObject.has("1")) {
            list.add(this.gson.fromJson(jsonObject.getString("1"), TennisMatchStatisticsBean.class));
        }
        if (jsonObject.has("2")) {
            list.add(this.gson.fromJson(jsonObject.getString("2"), TennisMatchStatisticsBean.class));
        }
        if (jsonObject.has("3")) {
            list.add(this.gson.fromJson(jsonObject.getString("3"), TennisMatchStatisticsBean.class));
        }
        if (jsonObject.has("4")) {
            list.add(this.gson.fromJson(jsonObject.getString("4"), TennisMatchStatisticsBean.class));
        }
        if (jsonObject.has("5")) {
            list.add(this.gson.fromJson(jsonObject.getString("5"), TennisMatchStatisticsBean.class));
        }
        if (jsonObject.has("6")) {
            list.add(this.gson.fromJson(jsonObject.getString("6"), TennisMatchStatisticsBean.class));
        }
        // An object with none of the keys still sets an empty list, not an error.
        wrap.setData(list);
    }

    /**
     * Unlike the other failure handlers, this drops the server's message. It keeps only the error
     * code, paired with a fixed text.
     */
    private static void onGetTenisMatchStatisFailed(final LiveDataWrap wrap, final ApiException error) throws Exception {
        wrap.setError(error.getErrorCode(), "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u91cd\u8bd5\uff01");
    }

    private static void onPostAppointmentAddFailed(final HttpCallback callback, final ApiException error) throws Exception {
        callback.onFailed(error.getErrorCode(), error.getErrorMsg());
    }

    private static void onPostAppointmentCancelFailed(final ResultCallback callback, final ApiException error) throws Exception {
        callback.onFailed(error.getErrorCode(), error.getErrorMsg());
    }

    private static void onPostLiveSearchSuccess(final ApiCallback callback, final LiveSearch search) throws Exception {
        callback.onSuccess(search);
    }

    private static void onPostLiveSearchFailed(final ApiCallback callback, final ApiException error) throws Exception {
        callback.onFailed(error.getErrorCode(), error.getErrorMsg());
    }

    /**
     * The odds-book handlers are the only ones here that tolerate a null callback. Both success
     * and failure are then silently dropped.
     */
    private static void onQueryOddsBookSuccess(final HttpCallback callback, final List list) throws Exception {
        if (callback != null) {
            callback.onSuccess(list);
        }
    }

    private static void onQueryOddsBookFailed(final HttpCallback callback, final ApiException error) throws Exception {
        if (callback != null) {
            callback.onFailed(error.getErrorCode(), error.getErrorMsg());
        }
    }

    private static void onQuerySettingPushListSuccess(final ApiCallback callback, final List list) throws Exception {
        callback.onSuccess(list);
    }

    private static void onQuerySettingPushListFailed(final ApiCallback callback, final ApiException error) throws Exception {
        callback.onFailed(error.getErrorCode(), error.getErrorMsg());
    }

    private static void onRemoveLeagueAttentionFailed(final ApiCallback callback, final ApiException error) throws Exception {
        callback.onFailed(error.getErrorCode(), error.getErrorMsg());
    }

    private static void onResetBookFailed(final ApiCallback callback, final ApiException error) throws Exception {
        callback.onFailed(error.getErrorCode(), error.getErrorMsg());
    }

    private static void onSaveMatchLibFollowFailed(final ApiCallback callback, final ApiException error) throws Exception {
        callback.onFailed(error.getErrorCode(), error.getErrorMsg());
    }

    private static void onScoreBoardListSuccess(final HttpCallback callback, final List list) throws Exception {
        callback.onSuccess(list);
    }

    private static void onScoreBoardListFailed(final HttpCallback callback, final ApiException error) throws Exception {
        callback.onFailed(error.getErrorCode(), error.getErrorMsg());
    }

    private static void onSearchFailed(final ApiCallback callback, final ApiException error) throws Exception {
        callback.onFailed(error.getErrorCode(), error.getErrorMsg());
    }

    /**
     * The returned list is not used; success is only logged.
     */
    private static void onSendEmulatorReportSuccess(final List list) throws Exception {
        Log.d("EmulatorReport",
                "\u8fdb\u5165\u76f4\u64ad\u95f4\u65f6\u5f00\u59cb\u4e0a\u62a5\u6a21\u62df\u5668\u8bbe\u5907");
    }

    private static void onSendEmulatorReportFailed(final ApiException error) throws Exception {
        Log.d("EmulatorReport",
                "\u8fdb\u5165\u76f4\u64ad\u95f4\u4e0a\u62a5\u6a21\u62df\u5668\u4fe1\u606f\u5931\u8d25" + error.getErrorMsg());
    }

    private static void onSetPushSuccess(final ApiCallback callback, final String data) throws Exception {
        callback.onSuccess(data);
    }

    private static void onSetPushFailed(final ApiCallback callback, final ApiException error) throws Exception {
        callback.onFailed(error.getErrorCode(), error.getErrorMsg());
    }

    // The notify* methods run a failure handler and rethrow its checked exceptions unchecked.
    public static void notifyGetPlayerListThisSeasonFailed(final ApiCallback callback, final ApiException error) {
        try {
            onGetPlayerListThisSeasonFailed(callback, error);
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    public static void notifyGetBasketBallPlayerMatchFailed(final ApiCallback callback, final ApiException error) {
        try {
            onGetBasketBallPlayerMatchFailed(callback, error);
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    public static void mergeDataResponse(List<SearchScheduleListItemBean> list, HashMap<Integer, MatchItem> hashMap) {
        // A null list or null map does nothing. Null entries in the list are skipped, and so are
        // entries whose match id has no item in the map.
        if (list == null || hashMap == null) {
            return;
        }
        Iterator<SearchScheduleListItemBean> iterator = list.iterator();
        while (iterator.hasNext()) {
            SearchScheduleListItemBean searchScheduleListItemBean = iterator.next();
            if (searchScheduleListItemBean != null) {
                final MatchItem matchItem = hashMap.get(searchScheduleListItemBean.getMatchId());
                if (matchItem != null) {
                    fillDataToMatchItem(matchItem, searchScheduleListItemBean);
                    // Only the first list entry whose match id is in the map gets merged. The
                    // method returns right after it, so later entries are never copied even if
                    // they match. Example: entries with ids 7 and 9, both in the map, fill only
                    // the item for 7.
                    return;
                }
            }
        }
    }

    public static void notifyGetMatchTennisScoreFailed(final ApiCallback callback, final ApiException error) {
        try {
            onGetMatchTennisScoreFailed(callback, error);
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    public static void notifyGetFBDistributionFailed(final ApiCallback callback, final ApiException error) {
        try {
            onGetFBDistributionFailed(callback, error);
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    public static void notifyQuerySettingPushListFailed(final ApiCallback callback, final ApiException error) {
        try {
            onQuerySettingPushListFailed(callback, error);
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    public static void notifyGetMatchTournamentListFailed(final ApiCallback callback, final ApiException error) {
        try {
            onGetMatchTournamentListFailed(callback, error);
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    public static void notifyGetMyBookFailed(final ApiCallback callback, final ApiException error) {
        try {
            onGetMyBookFailed(callback, error);
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    public static void notifyGetIntegralPromotionDataListFailed(final ApiCallback callback, final ApiException error) {
        try {
            onGetIntegralPromotionDataListFailed(callback, error);
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    public static void notifyGetESportMatchAnchorsFailed(final ApiCallback callback, final ApiException error) {
        try {
            onGetESportMatchAnchorsFailed(callback, error);
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    public static void notifyGetFBRecentFailed(final ApiCallback callback, final ApiException error) {
        try {
            onGetFBRecentFailed(callback, error);
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    public static void notifyGetRankAllDataSelectFailed(final ApiCallback callback, final ApiException error) {
        try {
            onGetRankAllDataSelectFailed(callback, error);
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    public static void notifyGetHotScoreBottomListFailed(final ApiCallback callback, final ApiException error) {
        try {
            onGetHotScoreBottomListFailed(callback, error);
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    public static void notifyGetBasketballBankPromotionChartFailed(final ApiCallback callback, final ApiException error) {
        try {
            onGetBasketballBankPromotionChartFailed(callback, error);
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    public static void notifyGetBasketballSurveyInfoFailed(final ApiCallback callback, final ApiException error) {
        try {
            onGetBasketballSurveyInfoFailed(callback, error);
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    public static void notifyComitBookFailed(final ApiCallback callback, final ApiException error) {
        try {
            onComitBookFailed(callback, error);
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    public static void notifyGetPlayerBallRankFailed(final HttpCallback callback, final ApiException error) {
        try {
            onGetPlayerBallRankFailed(callback, error);
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    public static void notifyGetMatchLibFailed(final ApiCallback callback, final ApiException error) {
        try {
            onGetMatchLibFailed(callback, error);
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    public static void notifyGetIntegralTabListFailed(final ApiCallback callback, final ApiException error) {
        try {
            onGetIntegralTabListFailed(callback, error);
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    public static void notifyGetFBHostScoreTopDataFailed(final ApiCallback callback, final ApiException error) {
        try {
            onGetFBHostScoreTopDataFailed(callback, error);
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Nothing is sent unless AppSettings.isEmulator is set. The request is fire-and-forget: it is
     * not bound to any owner and its subscription is not returned, so no caller can cancel it.
     */
    private void sendEmulatorReport(final String anchorId) {
        if (AppSettings.isEmulator) {
            final Map map = new HashMap<>();
            map.put("anchorId", anchorId);
            map.put("liveType", "1");
            map.put("deviceId", ResourceUtils.getDeviceId());
            // With no logged-in user info the nickname is sent as an empty string. getUserInfo is
            // called twice, so both calls must agree for the name to be read.
            map.put("nickname", UserManager.getUserInfo() != null ? UserManager.getUserInfo().getNickName() : "");
            // The user id is always sent as its string form, whatever UserManager returns.
            map.put("userId", String.valueOf(UserManager.getUserId()));
            Log.d("EmulatorReport", "\u5f00\u59cb\u4e0a\u62a5\u6a21\u62df\u5668\u8bbe\u5907");
            // Work runs on the io scheduler and results come back on the main thread, so the log
            // handlers run on the main thread.
            this.getApi(UrlUtils.post(HttpApi.getBaseUrl() + MatchHttpApi.EMULATOR_REPORT)).addAll(map)
                    .asList(CommonBannerInfo.class).subscribeOn(BackgroundSchedulers.io())
                    .observeOn(MainThreadScheduler.get())
                    .subscribe(list -> onSendEmulatorReportSuccess(list), new EmulatorReportErrorConsumer());
        }
    }

    public static void notifyGetScheduleMatchListFailed(final ApiCallback callback, final ApiException error) {
        try {
            onGetScheduleMatchListFailed(callback, error);
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    public static void notifyGetBasketBallPlayerInfoFailed(final ApiCallback callback, final ApiException error) {
        try {
            onGetBasketBallPlayerInfoFailed(callback, error);
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    public static void notifyGetMatchDataListFailed(final ApiCallback callback, final ApiException error) {
        try {
            onGetMatchDataListFailed(callback, error);
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    public static void notifyPostAppointmentCancelFailed(final ResultCallback callback, final ApiException error) {
        try {
            onPostAppointmentCancelFailed(callback, error);
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    public static void notifyGetBasketBallPlayerCareerStatFailed(final ApiCallback callback, final ApiException error) {
        try {
            onGetBasketBallPlayerCareerStatFailed(callback, error);
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    public static void notifyGetFootballPlayerabilityFailed(final ApiCallback callback, final ApiException error) {
        try {
            onGetFootballPlayerabilityFailed(callback, error);
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    public static void notifyGetFBTrendsFailed(final ApiCallback callback, final ApiException error) {
        try {
            onGetFBTrendsFailed(callback, error);
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    public static void notifyGetBookDataByIdFailed(final ApiCallback callback, final ApiException error) {
        try {
            onGetBookDataByIdFailed(callback, error);
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    public static void notifyGetFootballDataTrackingFailed(final ApiCallback callback, final ApiException error) {
        try {
            onGetFootballDataTrackingFailed(callback, error);
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    public static void notifyGetPLMathFailed(final ApiCallback callback, final ApiException error) {
        try {
            onGetPLMathFailed(callback, error);
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    public static void notifyGetJudgeInfoFailed(final ApiCallback callback, final ApiException error) {
        try {
            onGetJudgeInfoFailed(callback, error);
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    public static void notifyGetRankAllDataFailed(final ApiCallback callback, final ApiException error) {
        try {
            onGetRankAllDataFailed(callback, error);
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    public static void notifyGetMatchItemWithTipFailed(final HttpCallback callback, final ApiException error) {
        try {
            onGetMatchItemWithTipFailed(callback, error);
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    public static void notifyScoreBoardListFailed(final HttpCallback callback, final ApiException error) {
        try {
            onScoreBoardListFailed(callback, error);
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    public static void notifyQueryOddsBookFailed(final HttpCallback callback, final ApiException error) {
        try {
            onQueryOddsBookFailed(callback, error);
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    public static void notifyGetMatchLibNearMatchFailed(final ApiCallback callback, final ApiException error) {
        try {
            onGetMatchLibNearMatchFailed(callback, error);
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    public static void notifyGetMatchLineupFailed(final ApiCallback callback, final ApiException error) {
        try {
            onGetMatchLineupFailed(callback, error);
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    public static void notifyGetHotSearchFailed(final ResultCallback callback, final ApiException error) {
        try {
            onGetHotSearchFailed(callback, error);
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    public static void notifyGetIntegralCurrentTabDataFailed(final ApiCallback callback, final ApiException error) {
        try {
            onGetIntegralCurrentTabDataFailed(callback, error);
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    public static void notifyGetMatchTipsListFailed(final ApiCallback callback, final ApiException error) {
        try {
            onGetMatchTipsListFailed(callback, error);
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    public static void notifyGetBasketballStatBestFailed(final ApiCallback callback, final ApiException error) {
        try {
            onGetBasketballStatBestFailed(callback, error);
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    public static void notifyGetBBRankFailed(final ApiCallback callback, final ApiException error) {
        try {
            onGetBBRankFailed(callback, error);
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * apiCallback must not be null, since its owner is read while the request is being built.
     * tournamentId and userId are sent as given. The user id is not taken from UserManager here.
     */
    public RequestDisposable addLeagueAttention(final String tournamentId, final String userId, final int sportType, final ApiCallback<AttentionResultBean> apiCallback) {
        return this.getApi(UrlUtils.post(HttpApi.getBaseUrl() + MatchHttpApi.URL_MATCH_LIB_ADD_LEAGUE_ATTENTION))
                .add("tournamentId", tournamentId)
                .add("userId", userId)
                .add("sportType", sportType)
                .asClass(AttentionResultBean.class)
                .as(e.d(apiCallback.getOwner()))
                .subscribe(result -> apiCallback.onSuccess(result), new AddLeagueAttentionErrorConsumer(apiCallback));
    }

    public RequestDisposable comitBook(final ComitBookReqBody comitBookReqBody, final ApiCallback<String> apiCallback) {
        // The body has the shape {"list":[{"bookId","isTop","addTime","isDefault"}, ...]}, one
        // object per ComitBookBean in list order.
        final JSONObject jsonObject = new JSONObject();
        final List<ComitBookBean> comitBookList = comitBookReqBody.getComitBookList();
        try {
            final org.json.JSONArray jsonArray = new org.json.JSONArray();
            for (final ComitBookBean comitBookBean : comitBookList) {
                final JSONObject jsonObject2 = new JSONObject();
                final String bookId = comitBookBean.getBookId();
                final boolean isTop = comitBookBean.isTop();
                // bookId is sent as the result of NumberParseUtils.toNumber, not as the raw
                // string.
                jsonObject2.put("bookId", NumberParseUtils.toNumber(bookId));
                // The boolean isTop goes out as 1 or 0. Example: isTop true gives "isTop":1.
                int topFlag;
                if (isTop) {
                    topFlag = 1;
                }
                else {
                    topFlag = 0;
                }
                jsonObject2.put("isTop", topFlag);
                jsonObject2.put("addTime", comitBookBean.getAddTime());
                jsonObject2.put("isDefault", comitBookBean.getIsDefault());
                jsonArray.put(jsonObject2);
            }
            // "list" is added only after the whole loop finishes. If any step throws, including a
            // null comitBookList, the error is only printed. The request is still sent, and its
            // body is then "{}".
            jsonObject.put("list", jsonArray);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        // An empty comitBookList still sends a request, with body {"list":[]}.
        final String requestJson = jsonObject.toString();
        return this.getApi(UrlUtils.post(HttpApi.getBaseUrl() + MatchHttpApi.API_GET_FB_INDEX_MORE_COMIT_BOOK)).setJsonBody(requestJson).asClass(String.class).as(e.d(apiCallback.getOwner())).subscribe(result -> apiCallback.onSuccess(result), new ComitBookErrorConsumer(apiCallback));
    }

    /**
     * The path used here is API_GET_FB_HISTORY_MATCH, as the code stands. Every map entry is added
     * as a request parameter. apiCallback must not be null, since its owner is read before
     * subscribing.
     */
    public RequestDisposable getBBHistory(final Map<String, String> map, final ApiCallback<AnalysisHistory> apiCallback) {
        return this.getApi(UrlUtils.get(HttpApi.getBaseUrl() + MatchHttpApi.API_GET_FB_HISTORY_MATCH)).addAll(map).asClass(AnalysisHistory.class).as(e.d(apiCallback.getOwner())).subscribe(history -> onGetBBHistorySuccess(apiCallback, history), new HistoryErrorConsumer(apiCallback));
    }

    /**
     * Map entries go out as request parameters unchanged. Success goes through onGetBBRankSuccess
     * and failure through BBRankErrorConsumer with the same callback.
     */
    public RequestDisposable getBBRank(final Map<String, String> map, final ApiCallback<LeaguePointGroup> apiCallback) {
        return this.getApi(UrlUtils.get(HttpApi.getBaseUrl() + MatchHttpApi.API_GET_BB_LEAGUE_POINT)).addAll(map).asClass(LeaguePointGroup.class).as(e.d(apiCallback.getOwner())).subscribe(group -> onGetBBRankSuccess(apiCallback, group), new BBRankErrorConsumer(apiCallback));
    }

    /**
     * This request shares AnalysisHistory with getBBHistory, so changes to that bean affect both
     * responses.
     */
    public RequestDisposable getBBRecent(final Map<String, String> map, final ApiCallback<AnalysisHistory> apiCallback) {
        return this.getApi(UrlUtils.get(HttpApi.getBaseUrl() + MatchHttpApi.API_GET_BB_RECENT_MATCH)).addAll(map).asClass(AnalysisHistory.class).as(e.d(apiCallback.getOwner())).subscribe(history -> onGetBBRecentSuccess(apiCallback, history), new RecentErrorConsumer(apiCallback));
    }

    /**
     * Only seasonId is sent. A null callback fails before any request is made, since its owner is
     * read first.
     */
    public RequestDisposable getBasketBallExtend(final String seasonId, final ApiCallback<BasketBallExendBean> apiCallback) {
        return this.getApi(UrlUtils.get(HttpApi.getBaseUrl() + MatchHttpApi.URL_MATCH_LIB_basketball_extend)).add("seasonId", seasonId).asClass(BasketBallExendBean.class).as(e.d(apiCallback.getOwner())).subscribe(bean -> onGetBasketBallExtendSuccess(apiCallback, bean), new BasketBallExtendErrorConsumer(apiCallback));
    }
}
