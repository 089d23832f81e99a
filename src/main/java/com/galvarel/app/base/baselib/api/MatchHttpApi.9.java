package com.galvarel.app.base.baselib.api;
import android.text.TextUtils;

import androidx.collection.SimpleArrayMap;

import com.google.gson.Gson;
import com.galvarel.app.base.baselib.api.data.AttentionResultBean;
import com.galvarel.app.base.baselib.api.data.FifaRankData;
import com.galvarel.app.base.baselib.api.data.FootballPlayerListBean;
import com.galvarel.app.base.baselib.api.data.MatchLibRankData;
import com.galvarel.app.base.baselib.api.data.MatchLibSeasonResponse;
import com.galvarel.app.base.baselib.api.data.MatchLibTeamSeason;
import com.galvarel.app.base.baselib.api.data.MatchSearch;
import com.galvarel.app.base.baselib.api.data.RoundInfoResponse;
import com.galvarel.app.base.baselib.api.data.ScheduleMatch;
import com.galvarel.app.base.baselib.api.data.ScheduleMatchResponse;
import com.galvarel.app.base.baselib.api.data.ScoreData;
import com.galvarel.app.base.baselib.api.data.SelectItem;
import com.galvarel.app.base.baselib.api.entity.CusDataBean;
import com.galvarel.app.base.baselib.api.entity.TennisMatchStatisticsBean;
import com.galvarel.app.base.baselib.data.SettingData;
import com.galvarel.app.base.baselib.data.live.data.entity.LiveSearch;
import com.galvarel.app.base.common.api.encrypt.StringChartEncrypt;
import com.galvarel.app.base.common.callback.ApiCallback;
import com.galvarel.app.base.common.data.bean.FootballPlayerInfo;
import com.galvarel.app.base.common.livedata.LiveDataWrap;
import com.galvarel.app.base.score.data.MatchDetailBallRankBeanItemBean;
import com.galvarel.app.base.score.data.MatchDetailShooterRankBean;
import com.galvarel.app.base.score.data.QueryOddsBookBeen;
import com.galvarel.app.base.score.utils.YaPanTransformation;
import com.rxjava.rxlife.e;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.ApiPaths;
import unnamed.BackgroundSchedulers;
import unnamed.CompositeDisposable;
import unnamed.Disposable;
import unnamed.HttpApi;
import unnamed.HttpCallback;
import unnamed.ListMapper;
import unnamed.MainThreadScheduler;
import unnamed.NewsHandler;
import unnamed.ResourceUtils;
import unnamed.ResultAction;
import unnamed.ResultCallback;
import unnamed.RxConsumer;
import unnamed.SpUtil;
import unnamed.UrlUtils;
import unnamed.UserManager;

public class MatchHttpApi extends HttpApi {

    private static final String MATCH_SEASONS_LIST = PREFIX + "/v4/league/seasons";//赛季列表
    private static final String SCORE_BOARD_LIST = PREFIX + "/v4/league/teamRank";//积分榜
    public static final String MATCH_QUERY_ODDS_BOOK= PREFIX +"/v9/queryOddsBook";//查询盘口列表

    //球员射手榜
    private static final String MATCH_PLAYER_SHOOTER_RANK = PREFIX + "/v5/player/shooterRank";

    //球队助攻榜
    private static final String MATCH_PLAYER_BALL_RANK = PREFIX + "/v6/match/queryTeamRank";

    //网球技术统计
    public static final String MATCH_TENNIS_STATICS = PREFIX + "/match/contrast/tennis/statics";

    //球队这个赛季球员信息
    public static final String URL_MATCH_FOOTBALL_THIS_SEASON = PREFIX + "/v9/queryTeamSeasonStat4List";

    /**
     * Constants built from StringChartEncrypt.url_qiu instead of PREFIX are still appended to
     * getBaseUrl() by the methods that use them.
     */
    public static final String API_GET_FB_INDEX_RESET_MY_BOOK = StringChartEncrypt.url_qiu + "-score/reset/user/book";

    /**
     * 关注联赛搜索
     */
    public static final String URL_KEY_SEARCH = PREFIX + "/v10/followTournament/key";

    /**
     * 保存关注列表
     */
    public static final String URL_MATCH_LIB_SAVE_FOLLOW_LIST = StringChartEncrypt.url_qiu + "-score/v10/followTournament/set";

    private static final String URL_MATCH_LIB_ROUND_LIST = PREFIX + "/data/bank/soccer/schedule/round/select";
    private static final String URL_MATCH_LIB_ROUND_LIST_BASKETBALL = PREFIX + "/data/bank/basketball/schedule/round/select";

    private static final String URL_SCHEDULE_MATCH_LIST = PREFIX + "/data/bank/soccer/schedule/round/detail";
    private static final String URL_SCHEDULE_MATCH_LIST_Basketball = PREFIX + "/data/bank/basketball/schedule/round/detail";

    /**
     * 用户在关注模块取消关注的接口
     */
    private static final String URL_MATCH_LIB_REMOVE_LEAGUE_ATTENTION = StringChartEncrypt.url_qiu + "-score/remove/follow/hot/tournament";
    private static final String URL_MATCH_LIB_Rank_Player = PREFIX + "/data/bank/soccer/info/valueRank";
    private static final String URL_MATCH_LIB_Rank_Fifa = PREFIX + "/data/bank/soccer/info/fifaRank";
    private static final String URL_MATCH_LIB_Rank_extend = PREFIX + "/data/bank/soccer/season/extend";

    private static final String URL_MATCH_LIB_Activity_Rank_Select = PREFIX + "/data/bank/soccer/worldRank/clubRank/select";
    private static final String URL_MATCH_LIB_Activity_Rank_Club = PREFIX + "/data/bank/soccer/worldRank/clubRank";
    private static final String URL_MATCH_LIB_Activity_Rank_Country_Football = PREFIX + "/data/bank/soccer/worldRank/countryRank";
    private static final String URL_MATCH_LIB_Activity_Rank_Country_baskiball = PREFIX + "/data/bank/basketball/worldRank/countryRank";

    /**
     * 获取赛季列表
     */
    public Disposable getSeasonList(String leagueId, final ApiCallback<MatchLibSeasonResponse> callback) {
        return getApi(UrlUtils.get(getBaseUrl() + MATCH_SEASONS_LIST))
                .add("leagueId", leagueId)
                .asClass(MatchLibSeasonResponse.class)
                .as(e.d(callback.getOwner()))
                .b(result -> {
                    callback.onSuccess(result);
                }, e -> {
                    callback.onError(e);
                });
    }

    //查询盘口列表
    public <T> Disposable queryOddsBook(HttpCallback<List<QueryOddsBookBeen>> responseHttpCallback) {
        // Unlike the other requests here, this URL is not prefixed with getBaseUrl().
        return getApi(UrlUtils.get(String.format(MATCH_QUERY_ODDS_BOOK))).asList(QueryOddsBookBeen.class)
                .map(new ListMapper<List<QueryOddsBookBeen>, List<QueryOddsBookBeen>>() {
                    @Override
                    public List<QueryOddsBookBeen> apply(List<QueryOddsBookBeen> list) throws Exception {
                        try {
                            // Stores the fresh list as JSON for the cache-first overload above. A
                            // failure to store is only logged, and the list still reaches the
                            // subscriber unchanged.
                            SpUtil.putString("f_all_company_name", new Gson().toJson(list));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return list;
                    }
                })
                .subscribe(result -> onQueryOddsBookResult(responseHttpCallback, result), e -> responseHttpCallback.onError(e));
    }
    /**
     * Cache-first lookup of the odds-book company list. It parses the JSON stored under
     * "f_all_company_name". If that gives a non-empty list, only a2s is called, and nothing is
     * called when a2s is null. Otherwise a request is started and its result goes to httpCallback.
     * Callers must handle both paths because the two results arrive through different callbacks.
     */
    public <T> void queryOddsBook(CompositeDisposable disposable , HttpCallback<List<QueryOddsBookBeen>>httpCallback,ResultAction<List<QueryOddsBookBeen>> a2s){
        String companyName = SpUtil.getString("f_all_company_name");
        List<QueryOddsBookBeen> companyBeanList =  null;
        try {
            Gson mGson = new Gson();
            // Any parse failure is swallowed and leaves companyBeanList null, which falls through
            // to the network path below.
            companyBeanList = mGson.fromJson(companyName, new cn.jmessage.support.google.gson.reflect.a<List<QueryOddsBookBeen>>(){}.getType());
        }catch (Exception e) {
            e.printStackTrace();
        }
        // A missing key, an unparsable value and an empty list are all treated alike. So an empty
        // cached list never short-circuits, and every call refetches until the server returns at
        // least one entry.
        if (companyBeanList==null|| companyBeanList.size() <= 0) {
            // The network request is tracked in the caller's CompositeDisposable, so disposing
            // that container cancels it. This method itself returns nothing to cancel.
            disposable.add(queryOddsBook(httpCallback));
        }else {
            if (a2s != null){

                a2s.call(companyBeanList);
            }
        }
    }



    /**
     * 获取轮次列表
     */
    public Disposable getRoundList(String seasonId, int sportType, final ApiCallback<RoundInfoResponse> callback) {
        // Only 1 (soccer) and 2 (basketball) select a path. Any other value leaves url empty, so
        // the request goes to the bare base URL.
        String url = "";
        if (sportType == 1) {
            url = URL_MATCH_LIB_ROUND_LIST;
        } else if (sportType == 2) {
            url = URL_MATCH_LIB_ROUND_LIST_BASKETBALL;
        }
        return getApi(UrlUtils.get(getBaseUrl() + url))
                .add("seasonId", seasonId)
                .asClass(RoundInfoResponse.class)
                .as(e.d(callback.getOwner()))
                .b(result -> {
                    callback.onSuccess(result);
                }, e -> {
                    callback.onError(e);
                });
    }

    /**
     * 根据轮次取比赛列表的接口
     */
    public Disposable getScheduleMatchList(String seasonId, String groupId, String round, String bo, int sportType, final ApiCallback<ScheduleMatchResponse> callback) {
        // Unlike getRoundList, any sportType other than 1 falls to the basketball path here.
        String url;
        if (sportType == 1) {
            url = URL_SCHEDULE_MATCH_LIST;
        } else {
            url = URL_SCHEDULE_MATCH_LIST_Basketball;
        }
        return getApi(UrlUtils.get(getBaseUrl() + url))
                .add("seasonId", seasonId)
                .add("bo", bo)
                .add("groupId", groupId)
                .add("round", round)
                .asClass(ScheduleMatchResponse.class)
                .as(e.d(callback.getOwner()))
                .b(new RxConsumer<ScheduleMatchResponse>() {
                    @Override
                    public void accept(ScheduleMatchResponse response) throws Exception {
                        // Before the callback sees them, every match's asiaRateStr and
                        // asiaRate2ndStr are replaced in place with the output of
                        // YaPanTransformation.getValue. This assumes getMatches() is non-null, and
                        // the list is re-read on every pass.
                        for (int i = 0; i < response.getMatches().size(); i++) {
                            ScheduleMatch match = response.getMatches().get(i);
                            match.setAsiaRateStr(YaPanTransformation.getValue(match.getAsiaRateStr()));
                            match.setAsiaRate2ndStr(YaPanTransformation.getValue(match.getAsiaRate2ndStr()));
                        }
                        callback.onSuccess(response);
                    }
                }, e -> {
                    callback.onError(e);
                });
    }

    /**
     * 移除关注
     */
    public Disposable removeLeagueAttention(String tournamentId, String userId, int sportType, final ApiCallback<AttentionResultBean> callback) {
        return getApi(UrlUtils.post(getBaseUrl() + URL_MATCH_LIB_REMOVE_LEAGUE_ATTENTION))
                .add("tournamentId", tournamentId)
                .add("userId", userId)
                .add("sportType", sportType)
                .asClass(AttentionResultBean.class)
                .as(e.d(callback.getOwner()))
                .b(result -> {
                    callback.onSuccess(result);
                }, e -> {
                    callback.onError(e);
                });
    }

    /**
     * 重置用户盘口
     */
    public Disposable resetBook(final ApiCallback<List<CusDataBean>> callback) {
        return getApi(UrlUtils.post(getBaseUrl() + API_GET_FB_INDEX_RESET_MY_BOOK))
                .asList(CusDataBean.class)
                .as(e.d(callback.getOwner()))
                .b(result -> {
                    callback.onSuccess(result);
                }, e -> {
                    callback.onError(e);
                });
    }

    /**
     * 保存关注列表
     */
    public Disposable saveMatchLibFollow(String userId, org.json.JSONArray list, final ApiCallback<String> callback) {
        return getApi(UrlUtils.post(getBaseUrl() + URL_MATCH_LIB_SAVE_FOLLOW_LIST))
                .add("userId", userId)
                .add("list", list)
                .asClass(String.class)
                .as(e.d(callback.getOwner()))
                .b(result -> {
                    callback.onSuccess(result);
                }, e -> {
                    callback.onError(e);
                });
    }

    /**
     * 关注联赛搜索，结果中的关键词高亮显示
     */
    public Disposable search(String key, final ApiCallback<List<MatchSearch>> callback) {
        return getApi(UrlUtils.get(getBaseUrl() + URL_KEY_SEARCH))
                .add("key", key)
                .asList(MatchSearch.class)
                .map(new ListMapper<List<MatchSearch>, List<MatchSearch>>() {
                    @Override
                    public List<MatchSearch> apply(List<MatchSearch> list) throws Exception {
                        // Highlighting is skipped entirely for a null list or an empty key, and
                        // the list is returned as parsed. Null items are skipped.
                        if (list != null && !TextUtils.isEmpty(key)) {
                            for (MatchSearch matchSearch : list) {
                                if (matchSearch != null) {
                                    String cnName = matchSearch.getCnName();
                                    // A highlighting failure affects only that item. It falls back
                                    // to the plain cnName instead of failing the whole search.
                                    try {
                                        matchSearch.setTintName(MatchHttpApi.highlight(cnName, key));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        matchSearch.setTintName(cnName);
                                    }
                                }
                            }
                        }
                        return list;
                    }
                })
                .as(e.d(callback.getOwner()))
                .b(result -> {
                    callback.onSuccess(result);
                }, e -> {
                    callback.onError(e);
                });
    }

    /**
     * 获取排行榜相关
     */
    public Disposable getRankPlayer(String seasonId, final ApiCallback<List<MatchLibRankData.PlayerRank>> callback) {
        return getApi(UrlUtils.get(getBaseUrl() + URL_MATCH_LIB_Rank_Player))
                .add("seasonId", seasonId)
                .asList(MatchLibRankData.PlayerRank.class)
                .as(e.d(callback.getOwner()))
                .b(result -> {
                    onRankPlayerResult(callback, result);
                }, e -> {
                    callback.onError(e);
                });
    }

    public Disposable getRankFifa(String seasonId, final ApiCallback<List<MatchLibRankData.FifaRank>> callback) {
        return getApi(UrlUtils.get(getBaseUrl() + URL_MATCH_LIB_Rank_Fifa))
                .add("seasonId", seasonId)
                .asList(MatchLibRankData.FifaRank.class)
                .as(e.d(callback.getOwner()))
                .b(result -> {
                    onRankFifaResult(callback, result);
                }, e -> {
                    callback.onError(e);
                });
    }

    public Disposable getRankExtend(String seasonId, final ApiCallback<MatchLibRankData.Extend> callback) {
        return getApi(UrlUtils.get(getBaseUrl() + URL_MATCH_LIB_Rank_extend))
                .add("seasonId", seasonId)
                .asClass(MatchLibRankData.Extend.class)
                .as(e.d(callback.getOwner()))
                .b(result -> {
                    onRankExtendResult(callback, result);
                }, e -> {
                    callback.onError(e);
                });
    }

    /**
     * 世界排名Select
     */
    public Disposable getRankAllDataSelect(final ApiCallback<List<SelectItem>> callback) {
        return getApi(UrlUtils.get(getBaseUrl() + URL_MATCH_LIB_Activity_Rank_Select))
                .asList(SelectItem.class)
                .as(e.d(callback.getOwner()))
                .b(result -> {
                    onRankAllDataSelectResult(callback, result);
                }, e -> {
                    callback.onError(e);
                });
    }

    /**
     * 世界排名数据
     *
     * @param map      条件集合
     * @param type     类型：1、俱乐部 2、足球国家 3、篮球国家
     */
    public Disposable getRankAllData(Map<String, Object> map, int type, final ApiCallback<List<FifaRankData>> callback) {
        // Club ranking (type 1) is parsed as a fastjson JSONObject and returns early. Country
        // rankings are parsed directly as a list of FifaRankData.
        if (type == 1) {
            return getApi(UrlUtils.get(getBaseUrl() + URL_MATCH_LIB_Activity_Rank_Club))
                    .addAll(map)
                    .asClass(com.alibaba.fastjson.JSONObject.class)
                    .as(e.d(callback.getOwner()))
                    .b(result -> {
                        onRankAllDataClubResult(callback, result);
                    }, e -> {
                        callback.onError(e);
                    });
        }
        // 2 selects football countries and 3 selects basketball countries. Any other type leaves
        // the path empty.
        String url = (type == 2) ? URL_MATCH_LIB_Activity_Rank_Country_Football :
                (type == 3) ? URL_MATCH_LIB_Activity_Rank_Country_baskiball : "";
        return getApi(UrlUtils.get(getBaseUrl() + url))
                .addAll(map)
                .asList(FifaRankData.class)
                .as(e.d(callback.getOwner()))
                .b(result -> {
                    onRankAllDataCountryResult(callback, result);
                }, e -> {
                    callback.onError(e);
                });
    }

    public static final String SETTING_QUERY_PUSH_LIST = StringChartEncrypt.url_qiu + "-score/v1/match/push/set/list";//查询订阅推送通知

    public static final String SETTING_SET_CANCEL_PUSH = StringChartEncrypt.url_qiu + "-score/v1/set/match/push";//设置取消消息推送

    public static final String RELATE_LEAGUE_LIST = StringChartEncrypt.url_qiu + "-score/v2/app/getLeagueList";

    /**
     * 用于查询订阅推送通知
     *
     * @param sportId 体育ID
     */
    public Disposable querySettingPushList(int sportId, final ApiCallback<List<SettingData>> callback) {
        return getApi(UrlUtils.get(getBaseUrl() + SETTING_QUERY_PUSH_LIST))
                .add("sportId", sportId)
                .add("userId", UserManager.isLogin() ? UserManager.getUserId() : ResourceUtils.getGuestId())
                .asList(SettingData.class)
                .as(e.d(callback.getOwner()))
                .b(result -> {
                    onSettingPushListResult(callback, result);
                }, e -> {
                    callback.onError(e);
                });
    }

    /**
     * 用于设置取消消息推送
     */
    public Disposable setPush(int sportId, SimpleArrayMap<String, SettingData> rsList, final ApiCallback<String> callback) {
        // The body is a JSON object of the form
        // {"sets":[{"eventType":..,"isSelect":..},..],"sportId":..,"userId":..}. Only the map's
        // values are sent, and its keys are used just to walk it in index order. An empty map
        // sends "sets":[].
        JSONObject jsonObject = new JSONObject();
        try {
            org.json.JSONArray jsonArray = new org.json.JSONArray();
            for (int i = 0; i < rsList.size(); i++) {
                // Entries are read through keyAt(i), so the order of "sets" follows the map's
                // internal index order, not insertion order.
                SettingData setBean = rsList.get(rsList.keyAt(i));
                JSONObject jsonObject1 = new JSONObject();
                jsonObject1.put("eventType", setBean.getEventType());
                jsonObject1.put("isSelect", setBean.getIsSelect());
                jsonArray.put(jsonObject1);
            }

            jsonObject.put("sets", jsonArray);
            jsonObject.put("sportId", sportId);
            // Must match the userId rule in querySettingPushList, or settings saved here would not
            // be returned by that query.
            jsonObject.put("userId", UserManager.isLogin() ? UserManager.getUserId() : ResourceUtils.getGuestId());

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        String str = jsonObject.toString();
        return getApi(UrlUtils.post(getBaseUrl() + SETTING_SET_CANCEL_PUSH))
                .setJsonParams(str)
                .asClass(String.class)
                .as(e.d(callback.getOwner()))
                .b(result -> {
                    onSetPushResult(callback, result);
                }, e -> {
                    callback.onError(e);
                });

    }

    /**
     * 相关赛事
     *
     * @param leagueId 联赛ID
     */
    public Disposable getRelateLeagueList(String leagueId, final ApiCallback<String> callback) {
        return getApi(UrlUtils.get(getBaseUrl() + RELATE_LEAGUE_LIST))
                .add("leagueId", leagueId)
                .asClass(String.class)
                .as(e.d(callback.getOwner()))
                .b(s -> {
                    onRelateLeagueListResult(callback, s);
                }, e -> {
                    callback.onError(e);
                });
    }

    //主播区

    /**
     * 主播区 预约比赛
     */
    public static final String ANCHOR_POST_APPOINTMENT_ADD = StringChartEncrypt.url_qiu + "-score/anonymous/v1/app/appointment/add";

    /**
     * 预约比赛
     *
     * @param matchId 比赛ID
     */
    public Disposable postAppointmentAdd(String matchId, HttpCallback<String> callback) {
        return getApi(UrlUtils.post(getBaseUrl() + ANCHOR_POST_APPOINTMENT_ADD))
                .add("userId", getUid())
                .add("matchId", matchId)
                .asClass(String.class)
                .as(e.e(callback.getScope()))
                .b(s -> {
                    callback.onSuccess(s);
                }, e -> {
                    callback.onError(e);
                });
    }

    /**
     * 主播区 取消预约比赛
     */
    public static final String ANCHOR_POST_APPOINTMENT_CANCEL = StringChartEncrypt.url_qiu + "-score/anonymous/v1/app/appointment/cancel";

    /**
     * 取消预约比赛
     *
     * @param matchId 比赛ID
     */
    public Disposable postAppointmentCancel(String matchId, ResultCallback<String> callback) {
        // Unlike postAppointmentAdd, this subscribes with explicit schedulers and is not tied to a
        // callback scope. The work runs on the io scheduler, and onSuccess or onError run on the
        // main thread. The caller must dispose the returned Disposable itself.
        return getApi(UrlUtils.post(getBaseUrl() + ANCHOR_POST_APPOINTMENT_CANCEL))
                .add("userId", getUid())
                .add("matchId", matchId)
                .asClass(String.class)
                .subscribeOn(BackgroundSchedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(callback::onSuccess, callback::onError);
    }

    /**
     * 拉取搜索数据
     *
     * @param searchName 搜索关键词
     * @param searchType 搜索类型
     */
    public Disposable postLiveSearch(String searchName, String searchType, final NewsHandler newsHandler, final ApiCallback<LiveSearch> callback) {

        // This request uses getLiveBaseUrl() rather than getBaseUrl(), with the path given inline.
        return getApi(UrlUtils.post(getLiveBaseUrl() + "/anonymous/v1/search"))
                .add("keyword", searchName)
                .add("searchType", searchType)
                .asClass(LiveSearch.class)
                .map(new ListMapper<LiveSearch, LiveSearch>() {
                    @Override
                    public LiveSearch apply(LiveSearch liveSearch) throws Exception {
                        // newsHandler is optional. When it is null, or the response is null, the
                        // news list is left exactly as parsed.
                        if (liveSearch != null && newsHandler != null) {
                            liveSearch.setNewsList(newsHandler.createNewsList(liveSearch));
                        }
                        return liveSearch;
                    }
                })
                .as(e.d(callback.getOwner()))
                .b(liveSearch -> {
                    onLiveSearchResult(callback, liveSearch);
                }, e -> {
                    callback.onError(e);
                });
    }

    public static final String DATA_BASKETBALL_PLAYER_MATCH_TIME_SELECT = StringChartEncrypt.url_qiu + "-score/app/data/bank/basketball/player/recent/match/timeSelect";
    public static final String DATA_FOOTBALL_PLAYER_MATCH_TIME_SELECT = StringChartEncrypt.url_qiu + "-score/app/data/bank/soccer/player/recent/match/timeSelect";

    //生涯
    public Disposable getPlayerCarrerTimeSelect(String playerId, boolean isBasketball, final ApiCallback<List<MatchLibTeamSeason>> callback) {
        // A single method serves both sports, and the flag only picks which path is used.
        return getApi(UrlUtils.get(getBaseUrl() + (isBasketball ? DATA_BASKETBALL_PLAYER_MATCH_TIME_SELECT : DATA_FOOTBALL_PLAYER_MATCH_TIME_SELECT)))
                .add("playerId", playerId)
                .asList(MatchLibTeamSeason.class)
                .as(e.d(callback.getOwner()))
                .b(result -> {
                    callback.onSuccess(result);
                }, e -> {
                    callback.onError(e);
                });
    }

    /**
     * 积分榜
     *
     * @param seasonId 赛季ID
     */
    public Disposable scoreBoardList(Integer seasonId, HttpCallback<List<ScoreData>> responseHttpCallback) {
        return getApi(UrlUtils.get(getBaseUrl() + SCORE_BOARD_LIST))
                .add("seasonId", seasonId)
                .asList(ScoreData.class)
                .as(e.e(responseHttpCallback.getScope()))
                .b(scoreDatas -> {
                    onScoreBoardListResult(responseHttpCallback, scoreDatas);
                }, e -> {
                    responseHttpCallback.onError(e);
                });
    }

    /**
     * 球員射手榜
     *
     * @param seasonId 赛季ID
     */
    public Disposable getPlayerShooterRank(Integer seasonId, int page, int rows, int statType, HttpCallback<MatchDetailShooterRankBean> responseHttpCallback) {
        // When seasonId is null, none of seasonId, limit or page is sent, so rows and page are
        // ignored. A statType of 0 is also omitted from the query.
        UrlUtils callback = getApi(UrlUtils.get(getBaseUrl() + MATCH_PLAYER_SHOOTER_RANK));
        if (null != seasonId) {
            callback.add("seasonId", seasonId).add("limit", rows).add("page", page);
        }
        if (statType != 0) {
            callback.add("statType", statType);
        }
        return callback.asClass(MatchDetailShooterRankBean.class)
                .as(e.e(responseHttpCallback.getScope()))
                .b(matchDetailShooterRankBeans -> {
                    onPlayerShooterRankResult(responseHttpCallback, matchDetailShooterRankBeans);
                }, e -> {
                    responseHttpCallback.onError(e);
                });
    }

    /**
     * 球队助攻榜
     *
     * @param seasonId 赛季ID
     */
    public Disposable getPlayerBallRank(Integer seasonId, int page, int rows, int statType, HttpCallback<List<MatchDetailBallRankBeanItemBean>> responseHttpCallback) {
        // As in getPlayerShooterRank, a null seasonId drops seasonId, limit and page. Here,
        // though, statType is always sent, even when it is 0.
        UrlUtils callback = getApi(UrlUtils.get(getBaseUrl() + MATCH_PLAYER_BALL_RANK));
        if (null != seasonId) {
            callback.add("seasonId", seasonId).add("limit", rows).add("page", page);
        }
        // statType is added after the optional season block, so it is present whether or not
        // seasonId is given.
        callback.add("statType", statType);
        return callback.asList(MatchDetailBallRankBeanItemBean.class)
                .as(e.e(responseHttpCallback.getScope()))
                .b(matchDetailBallRank -> {
                    onPlayerBallRankResult(responseHttpCallback, matchDetailBallRank);
                }, e -> {
                    responseHttpCallback.onError(e);
                });
    }

    /**
     * 球員数据和能力
     *
     * @param playerId 球員ID
     */
    public Disposable getPlayerInfo(int matchId, int playerId, int teamId, int position, final ApiCallback<FootballPlayerInfo> callback) {
        return getApi(UrlUtils.get(getBaseUrl() + ApiPaths.FOOTBALL_PLAYER_INFO))
                .add("matchId", matchId)
                .add("playerId", playerId)
                .add("teamId", teamId)
                .add("position", position)
                .asClass(FootballPlayerInfo.class)
                .as(e.d(callback.getOwner()))
                .b(result -> {
                    onPlayerInfoResult(callback, result);
                }, e -> {
                    callback.onError(e);
                });
    }

    /**
     * 球队这个赛季的球员信息
     */
    public Disposable getPlayerListThisSeason(String teamId, int season, final ApiCallback<FootballPlayerListBean> callback) {
        return getApi(UrlUtils.get(getBaseUrl() + URL_MATCH_FOOTBALL_THIS_SEASON))
                .add("teamId", teamId)
                .add("seasonId", season)
                .asClass(FootballPlayerListBean.class)
                .as(e.d(callback.getOwner()))
                .b(result -> {
                    callback.onSuccess(result);
                }, e -> {
                    callback.onError(e);
                });
    }

    /**
     * 网球技术统计
     *
     * @param param    参数
     * @param liveData 回调
     */
    public Disposable getTenisMatchStatis(Map<String, Object> param, LiveDataWrap<List<TennisMatchStatisticsBean>> liveData) {
        // The response is taken as a raw string and handed to onTenisMatchStatisResult for
        // conversion. Failures are delivered through liveData.postError, not through a callback.
        return getApi(UrlUtils.get(getBaseUrl() + MATCH_TENNIS_STATICS))
                .addAll(param)
                .asClass(String.class)
                .subscribeOn(BackgroundSchedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(string -> onTenisMatchStatisResult(liveData, string), t -> {
                    liveData.postError(t);
                });
    }

    // Rethrows any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
