package com.galvarel.app.base.baselib.api;
import android.text.TextUtils;
import com.google.gson.Gson;
import com.galvarel.app.base.baselib.api.data.MatchLibBest;
import com.galvarel.app.base.baselib.api.data.MatchLibInfo;
import com.galvarel.app.base.baselib.api.data.MatchLibInfoBarStat;
import com.galvarel.app.base.baselib.api.data.MatchLibInfoSeasonTeamStat;
import com.galvarel.app.base.baselib.api.data.MatchLineup;
import com.galvarel.app.base.baselib.api.data.MatchPhraseBean;
import com.galvarel.app.base.baselib.api.data.MatchPlanBean;
import com.galvarel.app.base.baselib.api.data.MatchTipsBean;
import com.galvarel.app.base.baselib.api.data.SoccerSurveyInfo;
import com.galvarel.app.base.baselib.api.data.TeamArchive;
import com.galvarel.app.base.baselib.api.data.TennisMatchEventBean;
import com.galvarel.app.base.baselib.api.data.WorldCupBean;
import com.galvarel.app.base.baselib.api.entity.CusDataBean;
import com.galvarel.app.base.baselib.api.entity.CusResDataBean;
import com.galvarel.app.base.baselib.api.entity.HotSchedule;
import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.base.baselib.widget.drag.MatchLib;
import com.galvarel.app.base.baselib.widget.drag.MatchLibGroup;
import com.galvarel.app.base.common.api.encrypt.StringChartEncrypt;
import com.galvarel.app.base.common.callback.ApiCallback;
import com.galvarel.app.base.common.im.entity.MatchScoreData;
import com.galvarel.app.base.material.entity.BarChartItem;
import com.galvarel.app.base.score.data.FilterOddsAllBean;
import com.galvarel.app.base.score.data.MatchItemBean;
import com.galvarel.app.base.score.utils.Constants;
import com.rxjava.rxlife.e;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import unnamed.BackgroundSchedulers;
import unnamed.Disposable;
import unnamed.HotScheduleListErrorConsumer;
import unnamed.HttpApi;
import unnamed.HttpCallback;
import unnamed.ListMapper;
import unnamed.LiveHttpApi;
import unnamed.LogUtil;
import unnamed.MainThreadScheduler;
import unnamed.MatchFocusDao;
import unnamed.MatchItemWithTipErrorConsumer;
import unnamed.MatchLableListErrorConsumer;
import unnamed.MatchLibArchiveListErrorConsumer;
import unnamed.MatchLibBarStatErrorConsumer;
import unnamed.MatchLibBestListErrorConsumer;
import unnamed.MatchLibDetailInfoErrorConsumer;
import unnamed.MatchLibErrorConsumer;
import unnamed.MatchLibFollowErrorConsumer;
import unnamed.MatchLibNearMatchErrorConsumer;
import unnamed.MatchLibSurveyBestErrorConsumer;
import unnamed.MatchLineupErrorConsumer;
import unnamed.MatchPhraseErrorConsumer;
import unnamed.MatchPhraseEventErrorConsumer;
import unnamed.MatchPhraseIncreaseErrorConsumer;
import unnamed.MatchPhraseV8ErrorConsumer;
import unnamed.MatchPlanListErrorConsumer;
import unnamed.MatchPlayInfoErrorConsumer;
import unnamed.MatchPlayPlaceInfoErrorConsumer;
import unnamed.MatchStatsData;
import unnamed.MatchTipsListErrorConsumer;
import unnamed.MatchZiLiaoErrorConsumer;
import unnamed.MoreCompanyErrorConsumer;
import unnamed.MyBookErrorConsumer;
import unnamed.ObservableStream;
import unnamed.OddsFilterErrorConsumer;
import unnamed.PLMathErrorConsumer;
import unnamed.ResultCallback;
import unnamed.TennisContrastErrorConsumer;
import unnamed.TennisEventErrorConsumer;
import unnamed.TennisScoreErrorConsumer;
import unnamed.TournamentListErrorConsumer;
import unnamed.UrlUtils;
import unnamed.UserManager;

/**
 * Match, score, odds and league-library requests. Endpoint paths are appended to getBaseUrl() when
 * each request is made. Callback-based calls are bound to the callback's owner or scope, and most
 * return a Disposable so the caller can cancel.
 */
public class MatchHttpApi extends HttpApi {
    public static final String MATCH_PLAY = PREFIX + "/v5/match/match";

    private static final String MATCH_TENNIS_SCORE = PREFIX + "/v5/match/contrast/tennis";
    private static final String MATCH_TENNIS_CONTRAST6 = PREFIX + "/v6/match/contrast/tennis/stat";
    private static final String MATCH_TENNIS_EVENT = PREFIX + "/match/tennis/event";

    private static final String MATCH_LINE_UP = StringChartEncrypt.url_qiu + "-score/soccer/match/lineup/new";

    private static final String MATCH_PHRASE = PREFIX + "/v7/queryMatchPhrase";
    private static final String MATCH_PHRASEvent = PREFIX + "/v1/match/event/prase";
    /**
     * Some paths are built on StringChartEncrypt.url_qiu plus "-score" instead of PREFIX, so they
     * resolve under that prefix even though they sit beside PREFIX endpoints.
     */
    private static final String MATCH_PHRASE_INCREASE = StringChartEncrypt.url_qiu + "-score/v1/increment/queryMatchPhrase";
    private static final String MATCH_PHRASE_V8 = PREFIX + "/v8/queryMatchPhrase";

    public static final String MATCH_HAS_TIPS = PREFIX + "/v1/tips/%s";
    /**
     * With an int argument, the upper-case %S produces the same digits as %s.
     */
    public static final String MATCH_TIPS_LIST = PREFIX + "/v1/tips/list/%S";

    public static final String API_GET_FB_TREND_MATCH = PREFIX + "/v9/queryMatchOddTrend";
    public static final String API_GET_FB_INDEX_MY_BOOK = StringChartEncrypt.url_qiu + "-score/query/user/book";
    public static final String API_GET_FB_INDEX_MORE_COMPANY = StringChartEncrypt.url_qiu + "-score/query/my/book";
    public static final String API_ODDS_FILTER_SEARCH = PREFIX + "/v2/odds/filter/search";

    public static final String URL_MATCH_LIB_LIST = PREFIX + "/v10/followTournament/all";
    public static final String URL_MATCH_LIB_FOLLOW_LIST = PREFIX + "/v10/followTournament/list";
    public static final String URL_MATCH_LIB_NEAR_LIST = StringChartEncrypt.url_qiu + "-score/recentTournament/list";
    private static final String URL_MATCH_LIB_ARCHIVE_LIST = PREFIX + "/v10/bestStat/type";
    private static final String URL_MATCH_LIB_BEST_LIST = PREFIX + "/v10/bestStat";
    private static final String URL_MATCH_LIB_INFO = StringChartEncrypt.url_qiu + "-score/V10/survey/info";
    private static final String URL_MATCH_LIB_INFO_STAT = StringChartEncrypt.url_qiu + "-score/V10/survey/stat";
    private static final String URL_MATCH_LIB_SEASON_SURVEY_BEST = StringChartEncrypt.url_qiu + "-score/V10/survey/best";

    public static final String MATCH_HOT_SCHEDULE_LIST = StringChartEncrypt.url_qiu + "-score/v1/app/match/hotTag";
    private static final String FootBall_HomePage_GaiKuang_MatchList =  StringChartEncrypt.url_qiu + "-score/data/bank/soccer/survey/schedule";
    private static final String FootBall_HomePage_GaiKuang_Match_ZiLiao = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/survey/info";
    public static final String MATCH_LABLE_LIST = StringChartEncrypt.url_qiu + "-score/lable/matchLableList";

    /**
     * Returns nothing, so this request can't be cancelled through a handle, unlike the other calls
     * here.
     */
    public void getMatchLableList(int type, ResultCallback<List<WorldCupBean>> callback) {
        getApi(UrlUtils.get(getBaseUrl() + MATCH_LABLE_LIST))
                .add("type", type)
                .asList(WorldCupBean.class)
                .subscribe(worldCupBeen -> onMatchLableList(callback, worldCupBeen), new MatchLableListErrorConsumer(callback));
    }

    public Disposable getMatchHotScheduleList(final ResultCallback<List<HotSchedule>> callback) {
        // The list is reshaped on the io scheduler and delivered on the main thread.
        return getApi(UrlUtils.post(getBaseUrl() + MATCH_HOT_SCHEDULE_LIST))
                .asList(HotSchedule.class)
                .map(new ListMapper<List<HotSchedule>, List<HotSchedule>>() {
                    @Override
                    public List<HotSchedule> apply(List<HotSchedule> val) throws Exception {
                        // A null body gives an empty list without the "全部热门" entry. The caller
                        // must handle an empty list.
                        if (val == null) {
                            return new ArrayList<>();
                        }
                        // Uneditable entries are moved to the front, keeping their order; invalid ones are dropped
                        List<HotSchedule> videoHotSchedules = new ArrayList<>();
                        // Walks backwards so remove(i) never shifts an index still to be visited.
                        // The list from the server is changed in place.
                        for (int i = val.size() - 1; i >= 0; i--) {
                            HotSchedule hotSchedule = val.get(i);
                            // Entries without an id or a name are dropped whatever their flag is.
                            if (TextUtils.isEmpty(hotSchedule.getId()) || TextUtils.isEmpty(hotSchedule.getName())) {
                                val.remove(i);
                                continue;
                            }
                            if (hotSchedule.getUnEditableFlag() != 1) {
                                continue;
                            }
                            videoHotSchedules.add(hotSchedule);
                            val.remove(i);
                        }
                        // Entries were collected from last to first, so reversing restores the
                        // server order. For example, server [A(u), B, C(u), D] collects [C, A] and
                        // reverses to [A, C].
                        Collections.reverse(videoHotSchedules);
                        // They are inserted before the "all" entry is added, so the final order is
                        // all, the uneditable entries, then the rest: [all, A, C, B, D].
                        val.addAll(0, videoHotSchedules);
                        // 添加一个"全部"的热门赛事
                        val.add(0, new HotSchedule("0", "全部热门", -1, 1, 1));
                        return val;
                    }
                })
                .subscribeOn(BackgroundSchedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(hotSchedules -> onMatchHotScheduleList(callback, hotSchedules), new HotScheduleListErrorConsumer(callback));
    }

    public Disposable getMatchItemWithTip(int matchId, final HttpCallback<Integer> callback) {
        return getApi(UrlUtils.get(getBaseUrl() + String.format(MATCH_HAS_TIPS, matchId)))
                .asClass(Integer.class)
                .as(e.e(callback.getScope()))
                .b(integer -> onMatchItemWithTip(callback, integer), new MatchItemWithTipErrorConsumer(callback));
    }

    /**
     * The type parameter T is not used by the request.
     */
    public <T> Disposable getMatchTipsList(int matchId, final ApiCallback<List<MatchTipsBean>> callback) {
        return getApi(UrlUtils.get(getBaseUrl() + String.format(MATCH_TIPS_LIST, matchId)))
                .asList(MatchTipsBean.class)
                .as(e.d(callback.getOwner()))
                .b(tipsList -> onMatchTipsList(callback, tipsList), new MatchTipsListErrorConsumer(callback));
    }

    public Disposable getMatchTournamentList(int searchType, String matchFilter, ApiCallback<List<MatchLibGroup>> callback) {
        // This path is written inline rather than held in a constant, and it lives under a
        // different service path from the other match endpoints.
        return getApi(UrlUtils.get(getBaseUrl() + "/dqiu-esport-score/data/api/v1/game/tournament/data/list"))
                .add("sportId", searchType)
                .add("type", matchFilter)
                .asList(MatchLibGroup.class)
                .map(list -> onMatchTournamentList(list))
                .as(e.d(callback.getOwner()))
                .b(list -> callback.onSuccess(list), new TournamentListErrorConsumer(callback));
    }

    public Disposable getMatchPhrase(int matchId, int sportId, int category, ApiCallback<List<MatchPhraseBean>> callback) {
        return getApi(UrlUtils.get(getBaseUrl() + MATCH_PHRASE))
                .add("matchId", matchId)
                .asList(MatchPhraseBean.class)
                .as(e.d(callback.getOwner()))
                .b(matchPhraseBeans -> onMatchPhrase(matchId, callback, matchPhraseBeans), new MatchPhraseErrorConsumer(callback));
    }

    public Disposable getMatchPhraseEvent(int matchId, ApiCallback<List<MatchPhraseBean>> callback, int sportId) {
        // The body is taken as raw text, and onMatchPhraseEvent parses it with sportId.
        return getApi(UrlUtils.get(getBaseUrl() + MATCH_PHRASEvent))
                .add("matchId", matchId)
                .asClass(String.class)
                .as(e.d(callback.getOwner()))
                .b(response -> onMatchPhraseEvent(callback, sportId, response), new MatchPhraseEventErrorConsumer(callback));
    }

    public Disposable getMatchPhraseIncrease(int matchId, int updateNo, ApiCallback<List<MatchPhraseBean>> callback) {
        // updateNo is sent as "id", the marker the increment endpoint uses to choose which phrases
        // to return.
        return getApi(UrlUtils.get(getBaseUrl() + MATCH_PHRASE_INCREASE))
                .add("matchId", matchId)
                .add("id", updateNo)
                .asList(MatchPhraseBean.class)
                .as(e.d(callback.getOwner()))
                .b(matchPhraseBeans -> onMatchPhraseIncrease(callback, matchPhraseBeans), new MatchPhraseIncreaseErrorConsumer(callback));
    }

    public Disposable getMatchPhraseV8(int matchId, int sportId, int category, ApiCallback<List<MatchPhraseBean>> callback) {
        return getApi(UrlUtils.get(getBaseUrl() + MATCH_PHRASE_V8))
                .add("matchId", matchId)
                .asList(MatchPhraseBean.class)
                .as(e.d(callback.getOwner()))
                .b(matchPhraseBeans -> onMatchPhraseV8(matchId, callback, matchPhraseBeans), new MatchPhraseV8ErrorConsumer(callback));
    }

    public Disposable getMatchTennisScore(int matchId, ApiCallback<MatchScoreData> callback) {
        return getApi(UrlUtils.get(getBaseUrl() + MATCH_TENNIS_SCORE))
                .add("matchId", matchId)
                .asClass(MatchScoreData.class)
                .as(e.d(callback.getOwner()))
                .b(score -> onMatchTennisScore(callback, score), new TennisScoreErrorConsumer(callback));
    }

    public Disposable getMatchTennisContrast(int matchId, ApiCallback<MatchStatsData> callback) {
        return getApi(UrlUtils.get(getBaseUrl() + MATCH_TENNIS_CONTRAST6))
                .add("matchId", matchId)
                .asClass(MatchStatsData.class)
                .as(e.d(callback.getOwner()))
                .b(stats -> onMatchTennisContrast(callback, stats), new TennisContrastErrorConsumer(callback));
    }

    public Disposable getMatchTennisEvent(int matchId, ApiCallback<Map<String, List<TennisMatchEventBean>>> callback) {
        // Raw text response; onMatchTennisEvent builds the map from it.
        return getApi(UrlUtils.get(getBaseUrl() + MATCH_TENNIS_EVENT))
                .add("matchId", matchId)
                .asClass(String.class)
                .as(e.d(callback.getOwner()))
                .b(response -> onMatchTennisEvent(callback, response), new TennisEventErrorConsumer(callback));
    }

    public Disposable getMatchLineup(int matchId, ApiCallback<MatchLineup> callback) {
        return getApi(UrlUtils.get(getBaseUrl() + MATCH_LINE_UP))
                .add("matchId", matchId)
                .asClass(MatchLineup.class)
                .as(e.d(callback.getOwner()))
                .b(lineup -> onMatchLineup(callback, lineup), new MatchLineupErrorConsumer(callback));
    }

    public Disposable getMatchLib(String searchType, String pointOption, ApiCallback<List<MatchLibGroup>> callback) {
        // searchType is sent as "continent" and pointOption as "sportId".
        return getApi(UrlUtils.get(getBaseUrl() + URL_MATCH_LIB_LIST))
                .add("continent", searchType)
                .add("sportId", pointOption)
                .asList(MatchLibGroup.class)
                .as(e.d(callback.getOwner()))
                .b(list -> callback.onSuccess(list), new MatchLibErrorConsumer(callback));
    }

    public Disposable getMatchLibFollow(String userId, ApiCallback<List<MatchLib>> callback) {
        return getApi(UrlUtils.get(getBaseUrl() + URL_MATCH_LIB_FOLLOW_LIST))
                .add("userId", userId)
                .asList(MatchLib.class)
                .as(e.d(callback.getOwner()))
                .b(list -> callback.onSuccess(list), new MatchLibFollowErrorConsumer(callback));
    }

    public Disposable getMatchLibNearMatch(String pointOption, ApiCallback<List<MatchLib>> callback) {
        return getApi(UrlUtils.get(getBaseUrl() + URL_MATCH_LIB_NEAR_LIST))
                .add("sportId", pointOption)
                .asList(MatchLib.class)
                .as(e.d(callback.getOwner()))
                .b(list -> callback.onSuccess(list), new MatchLibNearMatchErrorConsumer(callback));
    }

    public Disposable getMatchLibArchiveList(int tabType, int section, ApiCallback<List<TeamArchive>> callback) {
        return getApi(UrlUtils.get(getBaseUrl() + URL_MATCH_LIB_ARCHIVE_LIST))
                .add("type", tabType)
                .add("sportType", section)
                .asList(TeamArchive.class)
                .as(e.d(callback.getOwner()))
                .b(list -> callback.onSuccess(list), new MatchLibArchiveListErrorConsumer(callback));
    }

    public Disposable getMatchLibBestList(String seasonId, int type, int gender, int page, ApiCallback<List<MatchLibBest>> callback) {
        // The parameters are sent under other names: type as statType, gender as sportType and
        // page as type. Only the first page is requested, with at most 50 rows.
        return getApi(UrlUtils.get(getBaseUrl() + URL_MATCH_LIB_BEST_LIST))
                .add("seasonId", seasonId)
                .add("statType", type)
                .add("sportType", gender)
                .add("type", page)
                .add("page", 1)
                .add("limit", 50)
                .asList(MatchLibBest.class)
                .as(e.d(callback.getOwner()))
                .b(list -> callback.onSuccess(list), new MatchLibBestListErrorConsumer(callback));
    }

    public Disposable getMatchLibDetailInfo(String seasonId, ApiCallback<MatchLibInfo> callback) {
        return getApi(UrlUtils.get(getBaseUrl() + URL_MATCH_LIB_INFO))
                .add("seasonId", seasonId)
                .asClass(MatchLibInfo.class)
                .as(e.d(callback.getOwner()))
                .b(info -> callback.onSuccess(info), new MatchLibDetailInfoErrorConsumer(callback));
    }

    public Disposable getMatchLibDetailInfoBarStat(String seasonId, BaseMatchLibInfoVM.MatchTask task, ApiCallback<List<List<BarChartItem>>> callback) {
        // A null task or a null response yields an empty list. Otherwise the task's result is
        // passed on as it is.
        return getApi(UrlUtils.get(getBaseUrl() + URL_MATCH_LIB_INFO_STAT))
                .add("seasonId", seasonId)
                .asClass(MatchLibInfoBarStat.class)
                .map(new ListMapper<MatchLibInfoBarStat, List<List<BarChartItem>>>() {
                    @Override
                    public List<List<BarChartItem>> apply(MatchLibInfoBarStat val) throws Exception {
                        List<List<BarChartItem>> res = new ArrayList<>();
                        if (task != null && val != null) {
                            return task.doTask(val);
                        }
                        return res;
                    }
                })
                .as(e.d(callback.getOwner()))
                .b(list -> callback.onSuccess(list), new MatchLibBarStatErrorConsumer(callback));
    }

    public Disposable getMatchLibDetailInfoSeasonSurveyBest(String seasonId, ApiCallback<MatchLibInfoSeasonTeamStat> callback) {
        return getApi(UrlUtils.get(getBaseUrl() + URL_MATCH_LIB_SEASON_SURVEY_BEST))
                .add("seasonId", seasonId)
                .asClass(MatchLibInfoSeasonTeamStat.class)
                .as(e.d(callback.getOwner()))
                .b(data -> callback.onSuccess(data), new MatchLibSurveyBestErrorConsumer(callback));
    }

    public Disposable getMoreCompany(ApiCallback<CusResDataBean> callback) {
        return getApi(UrlUtils.get(getBaseUrl() + API_GET_FB_INDEX_MORE_COMPANY))
                .asClass(CusResDataBean.class)
                .as(e.d(callback.getOwner()))
                .b(res -> callback.onSuccess(res), new MoreCompanyErrorConsumer(callback));
    }

    public Disposable getMyBook(ApiCallback<List<CusDataBean>> callback) {
        return getApi(UrlUtils.get(getBaseUrl() + API_GET_FB_INDEX_MY_BOOK))
                .asList(CusDataBean.class)
                .as(e.d(callback.getOwner()))
                .b(list -> callback.onSuccess(list), new MyBookErrorConsumer(callback));
    }

    public Disposable getOddsFilter(String date, int status, int type, ApiCallback<FilterOddsAllBean> callback) {
        // A status of 0 is sent as an empty value, and other values as their decimal text. The
        // bookId is read from Constants.ScoreSetConstant each time a request is built, so a
        // changed odds-company setting applies to the next call.
        return getApi(UrlUtils.get(getBaseUrl() + API_ODDS_FILTER_SEARCH))
                .add("status", status == 0? "" : String.valueOf(status))
                .add("date", date)
                .add("bookId", String.valueOf(Constants.ScoreSetConstant.Companion.getFootball_odds_company_id()))
                .asClass(FilterOddsAllBean.class)
                .as(e.d(callback.getOwner()))
                .b(bean -> callback.onSuccess(bean), new OddsFilterErrorConsumer(callback));
    }

    public Disposable getPLMath(Map<String,String> paras,ApiCallback<String> callback){
        // Every entry of paras goes into the query unchanged. The caller controls all parameters.
        return getApi(UrlUtils.get(getBaseUrl() + API_GET_FB_TREND_MATCH))
                .addAll(paras)
                .asClass(String.class)
                .as(e.d(callback.getOwner()))
                .b(s -> onPLMath(callback, s), new PLMathErrorConsumer(callback));
    }

    /**
     * Returns the stream without binding it to a lifecycle. getMatchPlayInfo(int, ApiCallback)
     * adds that binding.
     */
    public ObservableStream<MatchItemBean> getMatchPlayInfo(final int id) {
        // The millisecond timestamp tags this request's log lines so the start and end lines can
        // be matched. Two calls in the same millisecond share a tag.
        final String reqId = "" + System.currentTimeMillis();
        LogUtil.log("[" + reqId + "],start: --------------------------\n");
        ObservableStream<MatchItemBean> res = getApi(UrlUtils.get(getBaseUrl() + MATCH_PLAY))
                .add("id", id)
                .add("userId", HttpApi.loadUserId())
                .asClass(MatchItemBean.class)
                .map(new ListMapper<MatchItemBean, MatchItemBean>() {
                    @Override
                    public MatchItemBean apply(MatchItemBean val) throws Exception {
                        // Marks the match as followed by the logged-in user, or by this device when logged out
                        UserInfo user = UserManager.getUserInfo();
                        Object bean;
                        if (user != null) {
                            bean = MatchFocusDao.findUserFocus(val.getMatchId(), val.sportId, String.valueOf(user.getUid()));
                        } else {
                            bean = MatchFocusDao.findDeviceFocus(val.getMatchId(), val.sportId, HttpApi.getDeviceId());
                        }
                        // Focus is 1 when a follow record exists and 0 when none does.
                        val.setFocus((bean != null) ? 1 : 0);
                        // Side effect: this global is overwritten by every match-detail response,
                        // including the one in getMatchPlayPlaceInfo.
                        LiveHttpApi.currentSportId = val.getSportId();
                        return val;
                    }
                })
                .map(new ListMapper<MatchItemBean, MatchItemBean>() {
                    @Override
                    public MatchItemBean apply(MatchItemBean val) throws Exception {
                        // This serializes the whole bean on every response, with no debug check.
                        LogUtil.log("[" + reqId + "],matchItemBean: " + (val == null ? "is null\n" : (new Gson().toJson(val) + "\n")));
                        return val;
                    }
                });
        return res;
    }

    public Disposable getMatchPlayInfo(int id, final ApiCallback<MatchItemBean> callback) {
        return getMatchPlayInfo(id)
                .as(e.d(callback.getOwner()))
                .b(matchItemBean -> onMatchPlayInfo(callback, matchItemBean), new MatchPlayInfoErrorConsumer(callback));
    }

    public Disposable getMatchPlanList(String matchId, ApiCallback<List<MatchPlanBean>> callback) {
        // The argument named matchId is sent as "seasonId".
        return getApi(UrlUtils.get(getBaseUrl() + FootBall_HomePage_GaiKuang_MatchList))
                .add("seasonId", matchId)
                .asList(MatchPlanBean.class)
                .as(e.d(callback.getOwner()))
                .b(list -> onMatchPlanList(callback, list), new MatchPlanListErrorConsumer(callback));
    }

    public Disposable getMatchZiLiao(String matchId, ApiCallback<SoccerSurveyInfo> callback) {
        // The argument named matchId is sent as "seasonId", as in getMatchPlanList.
        return getApi(UrlUtils.get(getBaseUrl() + FootBall_HomePage_GaiKuang_Match_ZiLiao))
                .add("seasonId", matchId)
                .asClass(SoccerSurveyInfo.class)
                .as(e.d(callback.getOwner()))
                .b(data -> onMatchZiLiao(callback, data), new MatchZiLiaoErrorConsumer(callback));
    }

    public Disposable getMatchPlayPlaceInfo(final String id, final ApiCallback<MatchItemBean> callback) {
        final String reqId = "" + System.currentTimeMillis();
        // MATCH_PLAY is used without getBaseUrl(), unlike getMatchPlayInfo. The id here is a
        // String.
        return getApi(UrlUtils.get(MATCH_PLAY))
                .add("id", id)
                .add("userId", HttpApi.loadUserId())
                .asClass(MatchItemBean.class)
                .map(new ListMapper<MatchItemBean, MatchItemBean>() {
                    @Override
                    public MatchItemBean apply(MatchItemBean val) throws Exception {
                        // A single check against both the user id and the device id, unlike the
                        // user-or-device choice in getMatchPlayInfo.
                        boolean isHas = MatchFocusDao.isFocused(val.getMatchId(), val.sportId, HttpApi.loadUserId(), HttpApi.getDeviceId());
                        val.setFocus(isHas ? 1 : 0);
                        LiveHttpApi.currentSportId = val.getSportId();
                        return val;
                    }
                })
                .map(new ListMapper<MatchItemBean, MatchItemBean>() {
                    @Override
                    public MatchItemBean apply(MatchItemBean val) throws Exception {
                        // Serialization only runs in debug builds, because Gson on the full bean
                        // costs time on each response.
                        if (LogUtil.isDebug) {
                            LogUtil.log(reqId + ", " + "end matchItemBean:" + (val == null ? " is null\n" : (new Gson().toJson(val) + "\n")));
                        }
                        return val;
                    }
                })
                .as(e.d(callback.getOwner()))
                .b(matchItemBean -> onMatchPlayPlaceInfo(callback, matchItemBean), new MatchPlayPlaceInfoErrorConsumer(callback));
    }
}
