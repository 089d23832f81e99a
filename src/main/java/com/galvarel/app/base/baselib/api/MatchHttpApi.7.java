package com.galvarel.app.base.baselib.api;

import android.text.TextUtils;
import android.util.Log;
import com.galvarel.app.base.anchor.MatchAnchorGroup;
import com.galvarel.app.base.baselib.api.data.FootballMatchEventProgress;
import com.galvarel.app.base.baselib.api.data.FootballMatchEventProgressBarBean;
import com.galvarel.app.base.baselib.api.data.FootballPlayerAbility;
import com.galvarel.app.base.baselib.api.data.FootballPlayerTransferRecord;
import com.galvarel.app.base.baselib.api.data.FootballPromotionChart;
import com.galvarel.app.base.baselib.api.data.HotScoreBottomData;
import com.galvarel.app.base.baselib.api.data.IntegralAppendInfo;
import com.galvarel.app.base.baselib.api.data.IntegralTabBean;
import com.galvarel.app.base.baselib.api.data.LeagueInfo;
import com.galvarel.app.base.baselib.api.data.MatchLibBest;
import com.galvarel.app.base.baselib.api.data.MatchLibData;
import com.galvarel.app.base.baselib.api.data.MatchLibDataTab;
import com.galvarel.app.base.baselib.api.data.ScoreData;
import com.galvarel.app.base.baselib.api.data.SoccerSurveyDigital;
import com.galvarel.app.base.baselib.api.data.TeamDataTracking;
import com.galvarel.app.base.baselib.data.match.SearchScheduleListItemBean;
import com.galvarel.app.base.common.api.encrypt.StringChartEncrypt;
import com.galvarel.app.base.common.callback.ApiCallback;
import com.galvarel.app.base.common.data.bean.FootballJudgeInfo;
import com.galvarel.app.base.score.data.FilterConfig;
import com.galvarel.app.base.score.data.HotMatchScoreBean;
import com.galvarel.app.base.score.data.IndexHistoryData;
import com.galvarel.app.base.score.data.IndexHistoryTotal;
import com.galvarel.app.base.score.data.MatchCountryResponse;
import com.galvarel.app.base.score.data.MatchEventFilterResponse;
import com.galvarel.app.base.score.data.MatchIndex;
import com.rxjava.rxlife.d;
import com.rxjava.rxlife.e;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import unnamed.ApiPaths;
import unnamed.BackgroundSchedulers;
import unnamed.BaseballScoreBean;
import unnamed.ChannelCodec;
import unnamed.ContrastSoccerBean;
import unnamed.Disposable;
import unnamed.FollowedEntity;
import unnamed.FollowedUtils;
import unnamed.HttpApi;
import unnamed.IntegralTabErrorHandler;
import unnamed.ListMapper;
import unnamed.ListUtils;
import unnamed.MainThreadScheduler;
import unnamed.MatchTeamInfo2;
import unnamed.ResultCallback;
import unnamed.RxConsumer;
import unnamed.UrlUtils;
import unnamed.UserManager;
import unnamed.JudgeInfoErrorHandler;
import unnamed.MatchAnchorsErrorHandler;
import unnamed.MatchBaseballScoreErrorHandler;
import unnamed.MatchContrastSoccerErrorHandler;
import unnamed.MatchDataErrorHandler;
import unnamed.MatchDataListErrorHandler;
import unnamed.MatchDataTabErrorHandler;
import unnamed.MatchEventErrorHandler;
import unnamed.MatchEventFilterCountryErrorHandler;
import unnamed.MatchEventFilterTabErrorHandler;
import unnamed.MatchEventFilterTournamentErrorHandler;
import unnamed.MatchEventProgressBarErrorHandler;
import unnamed.MatchEventProgressBar1ErrorHandler;
import unnamed.IntegralCurrentTabErrorHandler;
import unnamed.IntegralCurrentTabDataErrorHandler;
import unnamed.IntegralListErrorHandler;
import unnamed.IntegralPromotionErrorHandler;
import unnamed.IndexErrorHandler;
import unnamed.IndexDetailErrorHandler;
import unnamed.IndexHistoryErrorHandler;
import unnamed.IndexHistoryAllErrorHandler;
import unnamed.LeagueDetailErrorHandler;
import unnamed.HotScoreBottomErrorHandler;
import unnamed.HotSearchErrorHandler;
import unnamed.HotSearchKeyErrorHandler;
import unnamed.FootballStatBestErrorHandler;
import unnamed.PlayerAbilityErrorHandler;
import unnamed.PlayerTransferErrorHandler;
import unnamed.TrackingErrorHandler;
import unnamed.FavoriteTrackingErrorHandler;

/**
 * Every method here sends one request and returns its Disposable. Success goes to the callback and
 * failure goes to an error handler made for that endpoint. All chains except getHotSearch pass
 * callback.getOwner() into the request.
 */
public class MatchHttpApi extends HttpApi {
   /**
    * Unlike the other paths, this one is assigned at its declaration rather than in the static
    * block, and it is not final.
    */
   public static String MATCH_DATA_TRACKING = StringChartEncrypt.url_qiu + "-score/app/teams/continuous/statics/group";
   private static final String SCORE_BOARD_LIST;
   private static final String GET_INTEGRAL_TABS;
   private static final String GET_INTEGRAL_CURRENT_TAB_DATA_LIST;
   private static final String GET_INTEGRAL_CURRENT_TAB_APPEND_INFO;
   private static final String GET_INTEGRAL_PROMOTION_LIST;
   private static final String MATCH_TOURNAMENT_MATCH;
   private static final String MATCH_FILTER_TAB;
   private static final String MATCH_EVENT_PROGRESS_BAR;
   private static final String MATCH_EVENT_PROGRESS_BAR_2;
   private static final String MATCH_CONTRAST_SOCCER;
   private static final String MATCH_EVENT_ALL;
   private static final String MATCH_BASEBALL_SCORE;
   public static final String API_GET_FB_HOT_SCORE_BOTTOM;
   public static final String API_GET_FB_INDEX;
   public static final String API_GET_FB_INDEX_DETAIL;
   public static final String URL_HOT_SEARCH;
   private static final String URL_MATCH_LIB_SEASON_DETAIL;
   private static final String URL_MATCH_LIB_DATA_LIST2;
   private static final String URL_MATCH_LIB_DATA_TAB2;
   private static final String MATCH_COUNTRY_FILTER_LIST;
   private static final String MATCH_INDEX_HISTORY_BET;
   private static final String MATCH_INDEX_HISTORY_BET_TATOL;
   public static final String MATCH_HOT_SEARCH;
   private static final String FootBall_HomePage_GaiKuang_MatchData;
   public static final String DATA_FOOTBALL_PLAYER_ABILITY;
   public static final String DATA_FOOTBALL_PLAYER_TRANSFER;
   public static final String FOOTBALL_STAT_BEST;

   static {
      // Each path is built from either PREFIX or StringChartEncrypt.url_qiu plus "-score". Every
      // method joins it to getBaseUrl() when the request is made.
      SCORE_BOARD_LIST = PREFIX + "/v4/league/teamRank";
      GET_INTEGRAL_TABS = PREFIX + "/data/bank/soccer/integral/seasonStage";
      GET_INTEGRAL_CURRENT_TAB_DATA_LIST = PREFIX + "/data/bank/soccer/integral/integralRank";
      GET_INTEGRAL_CURRENT_TAB_APPEND_INFO = PREFIX + "/data/bank/soccer/season/extend";
      GET_INTEGRAL_PROMOTION_LIST = PREFIX + "/data/bank/soccer/integral/promotionChart";
      MATCH_TOURNAMENT_MATCH = PREFIX + "/v9/tournamentMatch/getAll";
      MATCH_FILTER_TAB = StringChartEncrypt.url_qiu + "-score/v9/filter";
      MATCH_EVENT_PROGRESS_BAR = PREFIX + "/v8/queryMatchEventProgressBar";
      MATCH_EVENT_PROGRESS_BAR_2 = StringChartEncrypt.url_qiu + "-score/app/soccer/match/trendChart";
      MATCH_CONTRAST_SOCCER = PREFIX + "/v5/match/contrast/soccer";
      MATCH_EVENT_ALL = PREFIX + "/soccer/match/events";
      MATCH_BASEBALL_SCORE = PREFIX + "/v5/match/baseball/score";
      API_GET_FB_HOT_SCORE_BOTTOM = StringChartEncrypt.url_qiu + "-score/v10/match/bestStat";
      API_GET_FB_INDEX = StringChartEncrypt.url_qiu + "-score/v5/odds/getOdds";
      API_GET_FB_INDEX_DETAIL = PREFIX + "/v5/odds/getOddsLog";
      URL_HOT_SEARCH = PREFIX + "/v10/followTournament/hot";
      URL_MATCH_LIB_SEASON_DETAIL = PREFIX + "/v9/league/info";
      URL_MATCH_LIB_DATA_LIST2 = PREFIX + "/data/bank/soccer/data/stat";
      URL_MATCH_LIB_DATA_TAB2 = PREFIX + "/data/bank/soccer/data/type";
      MATCH_COUNTRY_FILTER_LIST = StringChartEncrypt.url_qiu + "-score/v2/queryCountryLeft";
      MATCH_INDEX_HISTORY_BET = StringChartEncrypt.url_qiu + "-score/v10/historySameOdd";
      MATCH_INDEX_HISTORY_BET_TATOL = StringChartEncrypt.url_qiu + "-score/v10/historySameOdd/info";
      MATCH_HOT_SEARCH = StringChartEncrypt.url_qiu + "-score/v1/app/searchMatch";
      FootBall_HomePage_GaiKuang_MatchData = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/survey/digital";
      DATA_FOOTBALL_PLAYER_ABILITY = StringChartEncrypt.url_qiu + "-score/app/data/bank/soccer/player/ability";
      DATA_FOOTBALL_PLAYER_TRANSFER = StringChartEncrypt.url_qiu + "-score/app/data/bank/soccer/player/transfer";
      FOOTBALL_STAT_BEST = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/best/stat/new";
   }

   /**
    * isFavorite chooses the request, the success lambda and the error handler together. Keep all
    * three on the same branch when changing one of them.
    */
   public Disposable getFootballDataTracking(boolean isFavorite, List<Integer> matchIds, ApiCallback<TeamDataTracking> callback) {
      // Both branches use the same path. Only the favorite branch sends matchIds under
      // favoriteMatchIds, together with all set to Boolean.FALSE. When isFavorite is false,
      // matchIds is ignored.
      d data = !isFavorite ? this.getApi(UrlUtils.bodyRequest(getBaseUrl() + MATCH_DATA_TRACKING)).p(TeamDataTracking.class).b(e.d(callback.getOwner())) : this.getApi(UrlUtils.bodyRequest(getBaseUrl() + MATCH_DATA_TRACKING)).a("favoriteMatchIds", matchIds).a("all", Boolean.FALSE).p(TeamDataTracking.class).b(e.d(callback.getOwner()));
      RxConsumer<TeamDataTracking> success = !isFavorite ? tracking -> _lambda$getFootballDataTracking$12(callback, tracking) : tracking -> _lambda$getFootballDataTracking$14(callback, tracking);
      // Each branch has its own error handler, so a failure in favorites mode is reported apart
      // from the full list.
      RxConsumer<Throwable> failed = !isFavorite ? new TrackingErrorHandler(callback) : new FavoriteTrackingErrorHandler(callback);
      return data.b(success, failed);
   }

   public Disposable getFootballPlayerTransfer(String playerId, ApiCallback<FootballPlayerTransferRecord> callback) {
      return this.getApi(UrlUtils.request(getBaseUrl() + DATA_FOOTBALL_PLAYER_TRANSFER)).a("playerId", playerId).p(FootballPlayerTransferRecord.class).b(e.d(callback.getOwner())).b((response) -> {
         callback.onSuccess(response);
      }, new PlayerTransferErrorHandler(callback));
   }

   public Disposable getFootballPlayerability(String playerId, ApiCallback<FootballPlayerAbility> callback) {
      return this.getApi(UrlUtils.request(getBaseUrl() + DATA_FOOTBALL_PLAYER_ABILITY)).a("playerId", playerId).p(FootballPlayerAbility.class).b(e.d(callback.getOwner())).b((response) -> {
         callback.onSuccess(response);
      }, new PlayerAbilityErrorHandler(callback));
   }

   public Disposable getFootballStatBest(String seasonId, int statType, int type, int hostGuestType, ApiCallback<List<MatchLibBest>> callback) {
      return this.getApi(UrlUtils.request(getBaseUrl() + FOOTBALL_STAT_BEST)).a("type", type).a("seasonId", seasonId).a("statType", statType).a("hostGuestType", hostGuestType).q(MatchLibBest.class).b(e.d(callback.getOwner())).b((response) -> {
         _lambda$getFootballStatBest$196(callback, response);
      }, new FootballStatBestErrorHandler(callback));
   }

   /**
    * param is sent as given; no keys are added here.
    */
   public Disposable getHotScoreBottomList(Map<String, String> param, ApiCallback<List<HotScoreBottomData>> callback) {
      return this.getApi(UrlUtils.request(getBaseUrl() + API_GET_FB_HOT_SCORE_BOTTOM)).c(param).q(HotScoreBottomData.class).b(e.d(callback.getOwner())).b((response) -> {
         _lambda$getHotScoreBottomList$24(callback, response);
      }, new HotScoreBottomErrorHandler(callback));
   }

   public Disposable getHotSearch(String name, final ResultCallback<List<HotMatchScoreBean>> callback) {
      // This chain takes a ResultCallback with no owner. The results are rebuilt as
      // HotMatchScoreBean items sorted by match time, with focus set from the local followed
      // records.
      return this.getApi(UrlUtils.bodyRequest(getBaseUrl() + MATCH_HOT_SEARCH)).a("key", name).q(SearchScheduleListItemBean.class).D(new ListMapper<List<SearchScheduleListItemBean>, Object>() {
         @Override
         public List<HotMatchScoreBean> apply(List<SearchScheduleListItemBean> searchScheduleListItemBeans) {
            // Any exception while building the list is logged under the "devlog" tag, and null is
            // returned instead of a partial list.
            try {
               // list and matchIds are filled in the same loop, so they hold one entry per
               // response bean in the same order.
               List<HotMatchScoreBean> list = new ArrayList();
               ArrayList<Integer> matchIds = new ArrayList();
               // If the response is null, both lists stay empty and the followed lookup below
               // still runs with no ids.
               if (searchScheduleListItemBeans != null) {
                  for (SearchScheduleListItemBean matchBean : searchScheduleListItemBeans) {
                     list.add(new HotMatchScoreBean(matchBean));
                     matchIds.add(matchBean.matchId);
                  }

                  // Duplicates are removed only for this merge. matchIds itself keeps any repeats
                  // for the followed lookup.
                  MatchHttpApi.mergeDataResponse(searchScheduleListItemBeans, ListUtils.distinctIds(matchIds));
               }

               String uid = null;
               String deviceId = null;
               // isLogin() is checked against null. A logged-in user is identified by uid and a
               // guest by device id, so only one of the two is ever set.
               if (UserManager.isLogin() != null) {
                  uid = getUidStr();
               } else {
                  deviceId = getDeviceId();
               }

               // followed matches are looked up by user id when logged in, else by device id
               HashMap<Integer, FollowedEntity> followedMap;
               // A logged-in user whose uid string is empty falls through to the device-id lookup,
               // with deviceId still null.
               if (!TextUtils.isEmpty(uid)) {
                  followedMap = FollowedUtils.getFollowedByUid(matchIds, uid);
               } else {
                  followedMap = FollowedUtils.getFollowedByDeviceId(matchIds, deviceId);
               }

               for (HotMatchScoreBean hotMatchScoreBean : list) {
                  // Beans without a match stay in the list but get no focus flag.
                  if (hotMatchScoreBean.match != null) {
                     FollowedEntity followedEntity = (FollowedEntity)followedMap.get(hotMatchScoreBean.match.matchId);
                     if (followedEntity != null) {
                        // focus is overwritten on every match: 1 if any followed record exists for
                        // its matchId, otherwise 0.
                        hotMatchScoreBean.match.focus = 1;
                     } else {
                        hotMatchScoreBean.match.focus = 0;
                     }
                  }
               }

               // Ascending by match time: the comparator returns the difference cast to int. For
               // example, times 1700 and 1200 give 500, so the 1200 match comes first.
               Collections.sort(list, new Comparator<HotMatchScoreBean>() {
                  @Override
                  public int compare(HotMatchScoreBean o1, HotMatchScoreBean o2) {
                     // Only the sign of the result matters to Collections.sort.
                     return (int)(o1.getMatchTime() - o2.getMatchTime());
                  }
               });
               return list;
            } catch (Exception ex) {
               Log.d("devlog", "e:" + ex.toString());
               return null;
            }
         }
      }).U(BackgroundSchedulers.background()).H(MainThreadScheduler.mainThread()).R((response) -> {
         _lambda$getHotSearch$154(callback, response);
      }, new HotSearchErrorHandler(callback));
   }

   public Disposable getHotSearchKey(ApiCallback<List<String>> callback) {
      return this.getApi(UrlUtils.request(getBaseUrl() + URL_HOT_SEARCH)).q(String.class).b(e.d(callback.getOwner())).b((response) -> {
         callback.onSuccess(response);
      }, new HotSearchKeyErrorHandler(callback));
   }

   /**
    * The response is fetched as a raw String. The caller's parser must turn it into the map of
    * MatchIndex lists, keyed by String, before the callback sees it.
    */
   public Disposable getIndex(String matchId, String userId, ListMapper<String, Map<String, List<MatchIndex>>> parser, ApiCallback<Map<String, List<MatchIndex>>> callback) {
      return this.getApi(UrlUtils.request(getBaseUrl() + API_GET_FB_INDEX)).a("matchId", matchId).a("userId", userId).p(String.class).D(parser).b(e.d(callback.getOwner())).b((response) -> {
         _lambda$getIndex$128(callback, response);
      }, new IndexErrorHandler(callback));
   }

   public Disposable getIndexDetail(String matchId, String bookId, String typeId, ApiCallback<List<MatchIndex>> callback) {
      return this.getApi(UrlUtils.request(getBaseUrl() + API_GET_FB_INDEX_DETAIL)).a("matchId", matchId).a("bookId", bookId).a("typeId", typeId).q(MatchIndex.class).b(e.d(callback.getOwner())).b((response) -> {
         _lambda$getIndexDetail$126(callback, response);
      }, new IndexDetailErrorHandler(callback));
   }

   public Disposable getIndexHistory(Map<String, String> params, ApiCallback<IndexHistoryData> callback) {
      // type is read before the request so the mapper below can use it. It is null if params has
      // no "type" entry. The whole params map is still sent.
      String type = params.get("type");
      return this.getApi(UrlUtils.request(getBaseUrl() + MATCH_INDEX_HISTORY_BET)).c(params).p(IndexHistoryData.class).D((data) -> {
         return _lambda$getIndexHistory$121(type, data);
      }).b(e.d(callback.getOwner())).b((response) -> {
         _lambda$getIndexHistory$122(callback, response);
      }, new IndexHistoryErrorHandler(callback));
   }

   public Disposable getIndexHistoryAll(String matchId, String bookId, String type, ApiCallback<List<IndexHistoryTotal>> callback) {
      return this.getApi(UrlUtils.request(getBaseUrl() + MATCH_INDEX_HISTORY_BET_TATOL)).a("matchId", matchId).a("bookId", bookId).a("type", type).q(IndexHistoryTotal.class).b(e.d(callback.getOwner())).b((response) -> {
         _lambda$getIndexHistoryAll$124(callback, response);
      }, new IndexHistoryAllErrorHandler(callback));
   }

   /**
    * This overload takes only seasonId and loads the season extend info (IntegralAppendInfo), not
    * rank rows.
    */
   public Disposable getIntegralCurrentTabData(long seasonId, ApiCallback<IntegralAppendInfo> callback) {
      return this.getApi(UrlUtils.request(getBaseUrl() + GET_INTEGRAL_CURRENT_TAB_APPEND_INFO)).a("seasonId", seasonId).p(IntegralAppendInfo.class).b(e.d(callback.getOwner())).b((response) -> {
         _lambda$getIntegralCurrentTabData$20(callback, response);
      }, new IntegralCurrentTabErrorHandler(callback));
   }

   /**
    * This overload loads the rank list for one group of a season. Do not confuse it with the
    * single-argument overload above.
    */
   public Disposable getIntegralCurrentTabData(String groupId, long seasonId, int type, ApiCallback<List<ScoreData>> callback) {
      return this.getApi(UrlUtils.request(getBaseUrl() + GET_INTEGRAL_CURRENT_TAB_DATA_LIST)).a("groupId", groupId).a("seasonId", seasonId).a("type", type).q(ScoreData.class).b(e.d(callback.getOwner())).b((response) -> {
         _lambda$getIntegralCurrentTabData$18(callback, response);
      }, new IntegralCurrentTabDataErrorHandler(callback));
   }

   /**
    * This method uses the older teamRank path with a String seasonId, while the integral tab
    * methods take a long seasonId.
    */
   public Disposable getIntegralList(String seasonId, int type, ApiCallback<List<ScoreData>> callback) {
      return this.getApi(UrlUtils.request(getBaseUrl() + SCORE_BOARD_LIST)).a("seasonId", seasonId).a("type", type).q(ScoreData.class).b(e.d(callback.getOwner())).b((response) -> {
         _lambda$getIntegralList$10(callback, response);
      }, new IntegralListErrorHandler(callback));
   }

   public Disposable getIntegralPromotionDataList(String groupId, long seasonId, ApiCallback<List<FootballPromotionChart>> callback) {
      return this.getApi(UrlUtils.request(getBaseUrl() + GET_INTEGRAL_PROMOTION_LIST)).a("groupId", groupId).a("seasonId", seasonId).q(FootballPromotionChart.class).b(e.d(callback.getOwner())).b((response) -> {
         _lambda$getIntegralPromotionDataList$22(callback, response);
      }, new IntegralPromotionErrorHandler(callback));
   }

   public Disposable getIntegralTabList(String seasonId, ApiCallback<List<IntegralTabBean>> callback) {
      return this.getApi(UrlUtils.request(getBaseUrl() + GET_INTEGRAL_TABS)).a("seasonId", seasonId).q(IntegralTabBean.class).b(e.d(callback.getOwner())).b((response) -> {
         _lambda$getIntegralTabList$16(callback, response);
      }, new IntegralTabErrorHandler(callback));
   }

   /**
    * The path comes from ApiPaths.JUDGE_INFO rather than from the constants in this class.
    */
   public Disposable getJudgeInfo(int matchId, int refereeId, int teamId, ApiCallback<FootballJudgeInfo> callback) {
      return this.getApi(UrlUtils.request(getBaseUrl() + ApiPaths.JUDGE_INFO)).a("matchId", matchId).a("refereeId", refereeId).a("teamId", teamId).p(FootballJudgeInfo.class).b(e.d(callback.getOwner())).b((response) -> {
         _lambda$getJudgeInfo$166(callback, response);
      }, new JudgeInfoErrorHandler(callback));
   }

   public Disposable getLeagueDetail(String leagueId, String userId, ApiCallback<LeagueInfo> callback) {
      return this.getApi(UrlUtils.request(getBaseUrl() + URL_MATCH_LIB_SEASON_DETAIL)).a("leagueId", leagueId).a("userId", userId).p(LeagueInfo.class).b(e.d(callback.getOwner())).b((response) -> {
         callback.onSuccess(response);
      }, new LeagueDetailErrorHandler(callback));
   }

   /**
    * This is the only method that uses getLiveBaseUrl(). Its path is written inline rather than
    * held in a constant.
    */
   public Disposable getMatchAnchors(String matchId, ApiCallback<MatchAnchorGroup> callback) {
      return this.getApi(UrlUtils.request(getLiveBaseUrl() + "/anonymous/app/match/live")).a("matchId", matchId).p(MatchAnchorGroup.class).b(e.d(callback.getOwner())).b((response) -> {
         _lambda$getMatchAnchors$117(callback, response);
      }, new MatchAnchorsErrorHandler(callback));
   }

   public Disposable getMatchBaseballScore(int matchId, ApiCallback<BaseballScoreBean> callback) {
      return this.getApi(UrlUtils.request(getBaseUrl() + MATCH_BASEBALL_SCORE)).a("matchId", matchId).p(BaseballScoreBean.class).b(e.d(callback.getOwner())).b((response) -> {
         _lambda$getMatchBaseballScore$46(callback, response);
      }, new MatchBaseballScoreErrorHandler(callback));
   }

   public Disposable getMatchContrastSoccer(int matchId, ApiCallback<ContrastSoccerBean> callback) {
      return this.getApi(UrlUtils.request(getBaseUrl() + MATCH_CONTRAST_SOCCER)).a("matchId", matchId).p(ContrastSoccerBean.class).b(e.d(callback.getOwner())).b((response) -> {
         _lambda$getMatchContrastSoccer$42(callback, response);
      }, new MatchContrastSoccerErrorHandler(callback));
   }

   public Disposable getMatchData(String seasonId, ApiCallback<SoccerSurveyDigital> callback) {
      return this.getApi(UrlUtils.request(getBaseUrl() + FootBall_HomePage_GaiKuang_MatchData)).a("seasonId", seasonId).p(SoccerSurveyDigital.class).b(e.d(callback.getOwner())).b((response) -> {
         _lambda$getMatchData$176(callback, response);
      }, new MatchDataErrorHandler(callback));
   }

   /**
    * statType is sent as a decimal string in addition to params. It is also captured by the
    * mapper.
    */
   public Disposable getMatchDataList(Map<String, String> params, final int statType, ApiCallback<List<MatchLibData>> callback) {
      return this.getApi(UrlUtils.request(getBaseUrl() + URL_MATCH_LIB_DATA_LIST2)).c(params).a("statType", statType + "").q(MatchLibData.class).D(new ListMapper<List<MatchLibData>, List<MatchLibData>>() {
         @Override
         public List<MatchLibData> apply(List<MatchLibData> data) {
            // getHeaderList is called only when at least one row came back.
            if (data != null && !data.isEmpty()) {
               MatchDataParamsUtils.getHeaderList(statType);
            }

            // ChannelCodec.decode runs on every response, whether empty or not, and its result is
            // what the callback receives.
            data = ChannelCodec.decode(data);
            return data;
         }
      }).b(e.d(callback.getOwner())).b((response) -> {
         callback.onSuccess(response);
      }, new MatchDataListErrorHandler(callback));
   }

   public Disposable getMatchDataTab(int sportType, ApiCallback<List<MatchLibDataTab>> callback) {
      return this.getApi(UrlUtils.request(getBaseUrl() + URL_MATCH_LIB_DATA_TAB2)).a("sportType", sportType).q(MatchLibDataTab.class).b(e.d(callback.getOwner())).b((response) -> {
         callback.onSuccess(response);
      }, new MatchDataTabErrorHandler(callback));
   }

   public Disposable getMatchEvent(int matchId, ApiCallback<List<MatchTeamInfo2>> callback) {
      return this.getApi(UrlUtils.request(getBaseUrl() + MATCH_EVENT_ALL)).a("matchId", matchId).q(MatchTeamInfo2.class).b(e.d(callback.getOwner())).b((response) -> {
         _lambda$getMatchEvent$44(callback, response);
      }, new MatchEventErrorHandler(callback));
   }

   /**
    * params is sent unchanged; the country filter keys are set by the caller.
    */
   public Disposable getMatchEventFilterCountryResult(HashMap<String, String> params, ApiCallback<MatchCountryResponse> callback) {
      return this.getApi(UrlUtils.request(getBaseUrl() + MATCH_COUNTRY_FILTER_LIST)).c(params).p(MatchCountryResponse.class).b(e.d(callback.getOwner())).b((response) -> {
         _lambda$getMatchEventFilterCountryResult$6(callback, response);
      }, new MatchEventFilterCountryErrorHandler(callback));
   }

   public Disposable getMatchEventFilterTab(int type, ApiCallback<List<FilterConfig>> callback) {
      return this.getApi(UrlUtils.request(getBaseUrl() + MATCH_FILTER_TAB)).a("type", type).q(FilterConfig.class).b(e.d(callback.getOwner())).b((response) -> {
         _lambda$getMatchEventFilterTab$8(callback, response);
      }, new MatchEventFilterTabErrorHandler(callback));
   }

   /**
    * params is sent unchanged; the tournament filter keys are set by the caller.
    */
   public Disposable getMatchEventFilterTournamentMatchResult(HashMap<String, String> params, ApiCallback<MatchEventFilterResponse> callback) {
      return this.getApi(UrlUtils.request(getBaseUrl() + MATCH_TOURNAMENT_MATCH)).c(params).p(MatchEventFilterResponse.class).b(e.d(callback.getOwner())).b((response) -> {
         _lambda$getMatchEventFilterTournamentMatchResult$2(callback, response);
      }, new MatchEventFilterTournamentErrorHandler(callback));
   }

   /**
    * This method and getMatchEventProgressBar1 use different paths and response types. The first
    * returns a list of bar beans and the second a single FootballMatchEventProgress.
    */
   public Disposable getMatchEventProgressBar(int matchId, ApiCallback<List<FootballMatchEventProgressBarBean>> callback) {
      return this.getApi(UrlUtils.request(getBaseUrl() + MATCH_EVENT_PROGRESS_BAR)).a("matchId", matchId).q(FootballMatchEventProgressBarBean.class).b(e.d(callback.getOwner())).b((response) -> {
         _lambda$getMatchEventProgressBar$38(callback, response);
      }, new MatchEventProgressBarErrorHandler(callback));
   }

   public Disposable getMatchEventProgressBar1(int matchId, ApiCallback<FootballMatchEventProgress> callback) {
      return this.getApi(UrlUtils.request(getBaseUrl() + MATCH_EVENT_PROGRESS_BAR_2)).a("matchId", matchId).p(FootballMatchEventProgress.class).b(e.d(callback.getOwner())).b((response) -> {
         _lambda$getMatchEventProgressBar1$40(callback, response);
      }, new MatchEventProgressBar1ErrorHandler(callback));
   }
}
