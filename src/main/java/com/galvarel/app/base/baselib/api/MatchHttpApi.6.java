package com.galvarel.app.base.baselib.api;
import com.galvarel.app.base.anchor.MatchAnchorGroup;
import com.galvarel.app.base.baselib.api.data.BasketBallPlayerCareerStat;
import com.galvarel.app.base.baselib.api.data.BasketBallPlayerInfo;
import com.galvarel.app.base.baselib.api.data.BasketBallPlayerMatch;
import com.galvarel.app.base.baselib.api.data.BasketballPlayerStatBean;
import com.galvarel.app.base.baselib.api.data.BasketballPromotionChart;
import com.galvarel.app.base.baselib.api.data.BasketballScoreDiff;
import com.galvarel.app.base.baselib.api.data.MatchLibBest;
import com.galvarel.app.base.baselib.api.data.MatchPlanBean;
import com.galvarel.app.base.baselib.api.data.ScoreBasketballData;
import com.galvarel.app.base.baselib.api.data.SeasonStageGroup;
import com.galvarel.app.base.baselib.api.data.SoccerSurveyDigital;
import com.galvarel.app.base.baselib.api.data.SoccerSurveyInfo;
import com.galvarel.app.base.baselib.api.data.TeamArchive;
import com.galvarel.app.base.baselib.api.entity.AnalysisFbHistory;
import com.galvarel.app.base.baselib.api.entity.AnalysisHistory;
import com.galvarel.app.base.baselib.api.entity.BaseGoalInfo;
import com.galvarel.app.base.baselib.api.entity.BasketFenChaBean;
import com.galvarel.app.base.baselib.api.entity.Bodan;
import com.galvarel.app.base.baselib.api.entity.Distribution;
import com.galvarel.app.base.baselib.api.entity.LeaguePointGroup;
import com.galvarel.app.base.baselib.api.entity.RecentHistory;
import com.galvarel.app.base.baselib.api.entity.SingleScoreBean;
import com.galvarel.app.base.baselib.api.entity.Trend;
import com.galvarel.app.base.common.api.encrypt.StringChartEncrypt;
import com.galvarel.app.base.common.callback.ApiCallback;
import com.galvarel.app.base.common.data.bean.FootballCoachInfo;
import com.galvarel.app.base.common.data.bean.FootballPlayerInfoDetail;
import com.galvarel.app.base.score.data.CompanyMatchOdd;
import com.rxjava.rxlife.RxLife;
import java.util.List;
import java.util.Map;
import unnamed.PlayerCareerStatErrorConsumer;
import unnamed.ListMapper;
import unnamed.PlayerInfoErrorConsumer;
import unnamed.PlayerMatchErrorConsumer;
import unnamed.Disposable;
import unnamed.BasketFenChaErrorConsumer;
import unnamed.UrlUtils;
import unnamed.BasketSingleScoreErrorConsumer;
import unnamed.BasketballBankPromotionChartErrorConsumer;
import unnamed.BasketballBankSeasonStageErrorConsumer;
import unnamed.BasketballContrast;
import unnamed.BasketballContrastErrorConsumer;
import unnamed.BasketballPlayerStatErrorConsumer;
import unnamed.BasketballScoreDiffErrorConsumer;
import unnamed.BasketballTeamStat;
import unnamed.BasketballTeamStatPeriodErrorConsumer;
import unnamed.BasketballTeamStatErrorConsumer;
import unnamed.BasketballTeamStatDetailErrorConsumer;
import unnamed.BasketballBankBestErrorConsumer;
import unnamed.BasketballStatBestErrorConsumer;
import unnamed.BasketballSurveyDigitalErrorConsumer;
import unnamed.BasketballSurveyInfoErrorConsumer;
import unnamed.BasketballSurveyScheduleErrorConsumer;
import unnamed.BasketballTeamRankErrorConsumer;
import unnamed.BookDataErrorConsumer;
import unnamed.CoachInfoErrorConsumer;
import unnamed.CurrentMatchPlayerErrorConsumer;
import unnamed.ESportMatchAnchorsErrorConsumer;
import unnamed.FBDistributionErrorConsumer;
import unnamed.FBFeatureErrorConsumer;
import unnamed.FBGoalNumErrorConsumer;
import unnamed.FBHistoryErrorConsumer;
import unnamed.FBHostScoreTopErrorConsumer;
import unnamed.FBRankErrorConsumer;
import unnamed.FBRecentErrorConsumer;
import unnamed.FBTrendsErrorConsumer;
import unnamed.FootballBankBestErrorConsumer;
import unnamed.FootballPathConstants;
import unnamed.HttpApi;

/**
 * Request facade for match, player and data-bank endpoints. Every method has the same shape: join
 * a base URL and a path constant, attach query parameters, parse the body, pass success to the
 * callback and failures to an error consumer built from that same callback. The returned
 * Disposable lets the caller cancel the request.
 */
public class MatchHttpApi extends HttpApi {
  public static final String MATCH_ODD_BY_BOOK = (StringChartEncrypt.url_qiu + "-score/v5/odds/match-id/book-id");
  /**
   * Paths built on PREFIX and paths built on StringChartEncrypt.url_qiu are both relative. Each
   * method prepends HttpApi.getBaseUrl() when it builds the request, so no constant here is a full
   * URL on its own.
   */
  private static final String MATCH_BASKETBALL_TEAM_STAT = (PREFIX + "/v7/queryBasketballTeamStat");
  private static final String MATCH_BASKETBALL_TEAM_STAT_DETAIL = (PREFIX + "/v9/info/match/player/stat/detail");
  private static final String MATCH_BASKETBALL_CONTRAST = (PREFIX + "/v6/match/contrast/basketball");
  private static final String MATCH_BASKETBALL_PLAYER_STAT = (PREFIX + "/v7/queryBasketballPlayerStat");
  private static final String MATCH_BASKETBALL_SCORE_DIFF = (PREFIX + "/query/score/diff/basketball");
  public static final String API_GET_FB_HISTORY_MATCH = (PREFIX + "/v4/team/hostAndGuest");
  public static final String API_GET_FB_RECENT_MATCH = (PREFIX + "/v4/team/recentRecords");
  public static final String API_GET_FB_FEATURE_MATCH = (PREFIX + "/v4/team/uncoming3");
  public static final String API_GET_FB_LEAGUE_POINT = (PREFIX + "/v8/queryMatchLeagueRank");
  public static final String API_GET_FB_GOAL_DISTRIBUTION = (PREFIX + "/v9/queryGoalStat");
  public static final String API_GET_FB_GOAL_NUM = (PREFIX + "/v10/queryGoalStatRate");
  public static final String API_GET_FB_BO_DAN = (PREFIX + "/v9/queryCorrectScoreStat");
  public static final String API_GET_FB_TREND_MATCH = (PREFIX + "/v9/queryMatchOddTrend");
  public static final String API_GET_BB_SINGLE_SCORE = (StringChartEncrypt.url_qiu + "-score/v10/match/quarterStat");
  private static final String API_GET_BB_FEN_CHA = (StringChartEncrypt.url_qiu + "-score/v10/match/gapStat");
  private static final String BASKETBALL_HOMEPAGE_SCHEDULE_MATCH = (StringChartEncrypt.url_qiu + "-score/data/bank/basketball/survey/schedule");
  private static final String BASKETBALL_HOMEPAGE_DIGITAL = (StringChartEncrypt.url_qiu + "-score/data/bank/basketball/survey/digital");
  private static final String BASKETBALL_HOMEPAGE_MATCH_INFO = (StringChartEncrypt.url_qiu + "-score/data/bank/basketball/survey/info");
  public static final String DATA_BASKETBALL_PLAYER_INFO = (StringChartEncrypt.url_qiu + "-score/app/data/bank/basketball/player/detail");
  public static final String DATA_FOOTBALL_PLAYER_INFO = (StringChartEncrypt.url_qiu + "-score/app/data/bank/soccer/player/detail");
  public static final String DATA_BASKETBALL_PLAYER_CAREER_STAT = (StringChartEncrypt.url_qiu + "-score/app/data/bank/basketball/player/career/stat");
  public static final String DATA_BASKETBALL_PLAYER_RECENT_MATCH = (StringChartEncrypt.url_qiu + "-score/app/data/bank/basketball/player/recent/match");
  public static final String DATA_BASKETBALL_FOOTBALL_RECENT_MATCH = (StringChartEncrypt.url_qiu + "-score/app/data/bank/soccer/player/recent/match");
  public static final String DATA_FOOTBALL_PLAYER_CAREER_STAT = (StringChartEncrypt.url_qiu + "-score/app/data/bank/soccer/player/career/stat");
  public static final String FOOTBALL_BANK_BEST = (StringChartEncrypt.url_qiu + "-score/data/bank/soccer/best/type/new");
  public static final String BASKETBALL_BANK_BEST = (StringChartEncrypt.url_qiu + "-score/data/bank/basketball/best/type");
  public static final String BASKETBALL_STAT_BEST = (StringChartEncrypt.url_qiu + "-score/data/bank/basketball/best/stat");
  public static final String BASKETBALL_RANK_SEASONSTAGE = (StringChartEncrypt.url_qiu + "-score/data/bank/basketball/rank/seasonStage");
  public static final String BASKETBALL_TEAM_RANK = (StringChartEncrypt.url_qiu + "-score/data/bank/basketball/team/rank");
  public static final String BASKETBALL_RANK_PROMOTION_CHART = (StringChartEncrypt.url_qiu + "-score/data/bank/basketball/rank/promotionChart");

  /**
   * The same stageType value goes out under exactly one key. addIf sends it as stageType for
   * basketball or as tournamentType for football, never both. Both sports parse into
   * BasketBallPlayerCareerStat.
   */
  public Disposable getBasketBallPlayerCareerStat(String playerId, boolean isBasketBall, int stageType, ApiCallback<List<BasketBallPlayerCareerStat>> callback) {
    // basketball filters by stage type, football by tournament type
    return getApi(UrlUtils.newRequest(HttpApi.getBaseUrl() + (isBasketBall ? DATA_BASKETBALL_PLAYER_CAREER_STAT : DATA_FOOTBALL_PLAYER_CAREER_STAT))).add("playerId", playerId).addIf("stageType", stageType, isBasketBall).addIf("tournamentType", stageType, !isBasketBall).asResponseList(BasketBallPlayerCareerStat.class).to(RxLife.d(callback.getOwner())).subscribe(list -> callback.onSuccess(list), new PlayerCareerStatErrorConsumer(callback));
  }

  /**
   * Football players also parse into BasketBallPlayerInfo. Only the path changes with
   * isBasketBall.
   */
  public Disposable getBasketBallPlayerInfo(String playerId, boolean isBasketBall, ApiCallback<BasketBallPlayerInfo> callback) {
    return getApi(UrlUtils.newRequest(HttpApi.getBaseUrl() + (isBasketBall ? DATA_BASKETBALL_PLAYER_INFO : DATA_FOOTBALL_PLAYER_INFO))).add("playerId", playerId).asResponse(BasketBallPlayerInfo.class).to(RxLife.d(callback.getOwner())).subscribe(info -> callback.onSuccess(info), new PlayerInfoErrorConsumer(callback));
  }

  /**
   * seasonIdArray is sent as one string value, so any joining of several season ids has to happen
   * before this call. isBasketBall picks between the basketball and soccer recent-match paths.
   */
  public Disposable getBasketBallPlayerMatch(String playerId, String seasonIdArray, boolean isBasketBall, ApiCallback<List<BasketBallPlayerMatch>> callback) {
    return getApi(UrlUtils.newRequest(HttpApi.getBaseUrl() + (isBasketBall ? DATA_BASKETBALL_PLAYER_RECENT_MATCH : DATA_BASKETBALL_FOOTBALL_RECENT_MATCH))).add("playerId", playerId).add("seasonIdArray", seasonIdArray).asResponseList(BasketBallPlayerMatch.class).to(RxLife.d(callback.getOwner())).subscribe(list -> callback.onSuccess(list), new PlayerMatchErrorConsumer(callback));
  }

  /**
   * Map-based calls add no parameters of their own, so every query parameter must already be in
   * data. An empty map sends the request with no parameters.
   */
  public Disposable getBasketFenChaData(Map<String, String> data, final ApiCallback<List<BasketFenChaBean>> callback) {
    return getApi(UrlUtils.newRequest(HttpApi.getBaseUrl() + API_GET_BB_FEN_CHA)).addAll(data).asResponseList(BasketFenChaBean.class).to(RxLife.d(callback.getOwner())).subscribe(list -> _lambda$getBasketFenChaData$30(callback, list), new BasketFenChaErrorConsumer(callback));
  }

  public Disposable getBasketSingleScoreData(Map<String, String> data, final ApiCallback<List<SingleScoreBean>> callback) {
    return getApi(UrlUtils.newRequest(HttpApi.getBaseUrl() + API_GET_BB_SINGLE_SCORE)).addAll(data).asResponseList(SingleScoreBean.class).to(RxLife.d(callback.getOwner())).subscribe(list -> _lambda$getBasketSingleScoreData$28(callback, list), new BasketSingleScoreErrorConsumer(callback));
  }

  /**
   * The basketball and football best lists both parse into TeamArchive. They differ only in path
   * and error consumer.
   */
  public Disposable getBasketballBankBest(int type, final ApiCallback<List<TeamArchive>> callback) {
    return getApi(UrlUtils.newRequest(HttpApi.getBaseUrl() + BASKETBALL_BANK_BEST)).add("type", type).asResponseList(TeamArchive.class).to(RxLife.d(callback.getOwner())).subscribe(list -> _lambda$getBasketballBankBest$198(callback, list), new BasketballBankBestErrorConsumer(callback));
  }

  public Disposable getBasketballBankPromotionChart(String groupId, String seasonId, final ApiCallback<List<BasketballPromotionChart>> callback) {
    return getApi(UrlUtils.newRequest(HttpApi.getBaseUrl() + BASKETBALL_RANK_PROMOTION_CHART)).add("groupId", groupId).add("seasonId", seasonId).asResponseList(BasketballPromotionChart.class).to(RxLife.d(callback.getOwner())).subscribe(list -> _lambda$getBasketballBankPromotionChart$188(callback, list), new BasketballBankPromotionChartErrorConsumer(callback));
  }

  public Disposable getBasketballBankSeasonStage(String seasonId, final ApiCallback<List<SeasonStageGroup>> callback) {
    return getApi(UrlUtils.newRequest(HttpApi.getBaseUrl() + BASKETBALL_RANK_SEASONSTAGE)).add("seasonId", seasonId).asResponseList(SeasonStageGroup.class).to(RxLife.d(callback.getOwner())).subscribe(list -> _lambda$getBasketballBankSeasonStage$190(callback, list), new BasketballBankSeasonStageErrorConsumer(callback));
  }

  public Disposable getBasketballContrast(int matchId, final ApiCallback<BasketballContrast> callback) {
    return getApi(UrlUtils.newRequest(HttpApi.getBaseUrl() + MATCH_BASKETBALL_CONTRAST)).add("matchId", matchId).asResponse(BasketballContrast.class).to(RxLife.d(callback.getOwner())).subscribe(contrast -> _lambda$getBasketballContrast$71(callback, contrast), new BasketballContrastErrorConsumer(callback));
  }

  public Disposable getBasketballPlayerStat(int matchId, final ApiCallback<BasketballPlayerStatBean> callback) {
    return getApi(UrlUtils.newRequest(HttpApi.getBaseUrl() + MATCH_BASKETBALL_PLAYER_STAT)).add("matchId", matchId).asResponse(BasketballPlayerStatBean.class).to(RxLife.d(callback.getOwner())).subscribe(bean -> _lambda$getBasketballPlayerStat$73(callback, bean), new BasketballPlayerStatErrorConsumer(callback));
  }

  public Disposable getBasketballScoreDiff(int matchId, final ApiCallback<BasketballScoreDiff> callback) {
    return getApi(UrlUtils.newRequest(HttpApi.getBaseUrl() + MATCH_BASKETBALL_SCORE_DIFF)).add("matchId", matchId).asResponse(BasketballScoreDiff.class).to(RxLife.d(callback.getOwner())).subscribe(diff -> _lambda$getBasketballScoreDiff$75(callback, diff), new BasketballScoreDiffErrorConsumer(callback));
  }

  public Disposable getBasketballStatBest(String seasonId, int statType, int type, final ApiCallback<List<MatchLibBest>> callback) {
    return getApi(UrlUtils.newRequest(HttpApi.getBaseUrl() + BASKETBALL_STAT_BEST)).add("type", type).add("seasonId", seasonId).add("statType", statType).asResponseList(MatchLibBest.class).to(RxLife.d(callback.getOwner())).subscribe(list -> _lambda$getBasketballStatBest$200(callback, list), new BasketballStatBestErrorConsumer(callback));
  }

  public Disposable getBasketballSurveyDigital(String seasonId, final ApiCallback<SoccerSurveyDigital> callback) {
    return getApi(UrlUtils.newRequest(HttpApi.getBaseUrl() + BASKETBALL_HOMEPAGE_DIGITAL)).add("seasonId", seasonId).asResponse(SoccerSurveyDigital.class).to(RxLife.d(callback.getOwner())).subscribe(digital -> _lambda$getBasketballSurveyDigital$182(callback, digital), new BasketballSurveyDigitalErrorConsumer(callback));
  }

  /**
   * The season argument is sent under the seasonId key, as in the digital and schedule calls.
   */
  public Disposable getBasketballSurveyInfo(String season, final ApiCallback<SoccerSurveyInfo> callback) {
    return getApi(UrlUtils.newRequest(HttpApi.getBaseUrl() + BASKETBALL_HOMEPAGE_MATCH_INFO)).add("seasonId", season).asResponse(SoccerSurveyInfo.class).to(RxLife.d(callback.getOwner())).subscribe(info -> _lambda$getBasketballSurveyInfo$184(callback, info), new BasketballSurveyInfoErrorConsumer(callback));
  }

  public Disposable getBasketballSurveySchedule(String season, final ApiCallback<List<MatchPlanBean>> callback) {
    return getApi(UrlUtils.newRequest(HttpApi.getBaseUrl() + BASKETBALL_HOMEPAGE_SCHEDULE_MATCH)).add("seasonId", season).asResponseList(MatchPlanBean.class).to(RxLife.d(callback.getOwner())).subscribe(list -> _lambda$getBasketballSurveySchedule$180(callback, list), new BasketballSurveyScheduleErrorConsumer(callback));
  }

  public Disposable getBasketballTeamRank(String groupId, String seasonId, int type, final ApiCallback<List<ScoreBasketballData>> callback) {
    return getApi(UrlUtils.newRequest(HttpApi.getBaseUrl() + BASKETBALL_TEAM_RANK)).add("groupId", groupId).add("seasonId", seasonId).add("type", type).asResponseList(ScoreBasketballData.class).to(RxLife.d(callback.getOwner())).subscribe(list -> _lambda$getBasketballTeamRank$192(callback, list), new BasketballTeamRankErrorConsumer(callback));
  }

  /**
   * This overload adds coefficient as the period parameter. The overload below leaves period out
   * entirely rather than sending a default. The two overloads also report errors through different
   * consumer classes.
   */
  public Disposable getBasketballTeamStat(int matchId, int coefficient, final ApiCallback<BasketballTeamStat> callback) {
    return getApi(UrlUtils.newRequest(HttpApi.getBaseUrl() + MATCH_BASKETBALL_TEAM_STAT)).add("matchId", matchId).add("period", coefficient).asResponse(BasketballTeamStat.class).to(RxLife.d(callback.getOwner())).subscribe(stat -> _lambda$getBasketballTeamStat$61(callback, stat), new BasketballTeamStatPeriodErrorConsumer(callback));
  }

  public Disposable getBasketballTeamStat(int matchId, final ApiCallback<BasketballTeamStat> callback) {
    return getApi(UrlUtils.newRequest(HttpApi.getBaseUrl() + MATCH_BASKETBALL_TEAM_STAT)).add("matchId", matchId).asResponse(BasketballTeamStat.class).to(RxLife.d(callback.getOwner())).subscribe(stat -> _lambda$getBasketballTeamStat$57(callback, stat), new BasketballTeamStatErrorConsumer(callback));
  }

  /**
   * isIndex is sent as the aggr parameter. The body is read with asClass(String.class) rather than
   * asResponse, so the callback gets it as text and must parse it itself.
   */
  public Disposable getBasketballTeamStatDetail(int matchId, String teamId, boolean isIndex, final ApiCallback<String> callback) {
    return getApi(UrlUtils.newRequest(HttpApi.getBaseUrl() + MATCH_BASKETBALL_TEAM_STAT_DETAIL)).add("matchId", matchId).add("teamId", teamId).add("aggr", isIndex).asClass(String.class).to(RxLife.d(callback.getOwner())).subscribe(detail -> _lambda$getBasketballTeamStatDetail$59(callback, detail), new BasketballTeamStatDetailErrorConsumer(callback));
  }

  /**
   * Both ids are strings here, while most match calls in this class take an int matchId.
   */
  public Disposable getBookDataById(String matchId, String bookId, final ApiCallback<CompanyMatchOdd> callback) {
    return getApi(UrlUtils.newRequest(HttpApi.getBaseUrl() + MATCH_ODD_BY_BOOK)).add("bookId", bookId).add("matchId", matchId).asResponse(CompanyMatchOdd.class).to(RxLife.d(callback.getOwner())).subscribe(odd -> _lambda$getBookDataById$4(callback, odd), new BookDataErrorConsumer(callback));
  }

  public Disposable getCoachInfo(int coachId, int matchId, int teamId, final ApiCallback<FootballCoachInfo> callback) {
    return getApi(UrlUtils.newRequest(HttpApi.getBaseUrl() + FootballPathConstants.COACH_INFO)).add("coachId", coachId).add("matchId", matchId).add("teamId", teamId).asResponse(FootballCoachInfo.class).to(RxLife.d(callback.getOwner())).subscribe(info -> _lambda$getCoachInfo$164(callback, info), new CoachInfoErrorConsumer(callback));
  }

  /**
   * playId is sent under the playerId key. position is passed through as an int with no range
   * check here.
   */
  public Disposable getCurrentMatchPlayerInfo(int matchId, int playId, int teamId, int position, final ApiCallback<FootballPlayerInfoDetail> callback) {
    return getApi(UrlUtils.newRequest(HttpApi.getBaseUrl() + FootballPathConstants.PLAYER_INFO_DETAIL)).add("matchId", matchId).add("playerId", playId).add("teamId", teamId).add("position", position).asResponse(FootballPlayerInfoDetail.class).to(RxLife.d(callback.getOwner())).subscribe(detail -> _lambda$getCurrentMatchPlayerInfo$162(callback, detail), new CurrentMatchPlayerErrorConsumer(callback));
  }

  public Disposable getESportMatchAnchors(String matchId, final ApiCallback<MatchAnchorGroup> callback) {
    // This call uses getLiveBaseUrl() rather than getBaseUrl(), and its path is written inline
    // instead of held in a constant. Changing the base URL used by the other calls does not move
    // this one.
    return getApi(UrlUtils.newRequest(HttpApi.getLiveBaseUrl() + "/anonymous/app/esport/match/live")).add("matchId", matchId).asResponse(MatchAnchorGroup.class).to(RxLife.d(callback.getOwner())).subscribe(group -> _lambda$getESportMatchAnchors$119(callback, group), new ESportMatchAnchorsErrorConsumer(callback));
  }

  public Disposable getFBDistribution(Map<String, String> data, final ApiCallback<List<Distribution>> callback) {
    return getApi(UrlUtils.newRequest(HttpApi.getBaseUrl() + API_GET_FB_GOAL_DISTRIBUTION)).addAll(data).asResponseList(Distribution.class).to(RxLife.d(callback.getOwner())).subscribe(list -> _lambda$getFBDistribution$144(callback, list), new FBDistributionErrorConsumer(callback));
  }

  public Disposable getFBFeature(Map<String, String> data, final ApiCallback<AnalysisHistory> callback) {
    return getApi(UrlUtils.newRequest(HttpApi.getBaseUrl() + API_GET_FB_FEATURE_MATCH)).addAll(data).asResponse(AnalysisHistory.class).to(RxLife.d(callback.getOwner())).subscribe(history -> _lambda$getFBFeature$138(callback, history), new FBFeatureErrorConsumer(callback));
  }

  public Disposable getFBGoalNum(Map<String, String> data, final ApiCallback<BaseGoalInfo> callback) {
    return getApi(UrlUtils.newRequest(HttpApi.getBaseUrl() + API_GET_FB_GOAL_NUM)).addAll(data).asResponse(BaseGoalInfo.class).to(RxLife.d(callback.getOwner())).subscribe(info -> _lambda$getFBGoalNum$146(callback, info), new FBGoalNumErrorConsumer(callback));
  }

  public Disposable getFBHistory(Map<String, String> data, final ApiCallback<AnalysisFbHistory> callback) {
    return getApi(UrlUtils.newRequest(HttpApi.getBaseUrl() + API_GET_FB_HISTORY_MATCH)).addAll(data).asResponse(AnalysisFbHistory.class).to(RxLife.d(callback.getOwner())).subscribe(history -> _lambda$getFBHistory$134(callback, history), new FBHistoryErrorConsumer(callback));
  }

  /**
   * The body is fetched as a String and turned into rows by the caller's listMapper before the
   * callback sees it. Under RxJava, an exception thrown inside the mapper ends the stream and
   * reaches FBHostScoreTopErrorConsumer instead of the success path.
   */
  public Disposable getFBHostScoreTopData(Map<String, String> data, ListMapper<String, List<List<Bodan>>> listMapper, final ApiCallback<List<List<Bodan>>> callback) {
    return getApi(UrlUtils.newRequest(HttpApi.getBaseUrl() + API_GET_FB_BO_DAN)).addAll(data).asResponse(String.class).map(listMapper).to(RxLife.d(callback.getOwner())).subscribe(list -> _lambda$getFBHostScoreTopData$150(callback, list), new FBHostScoreTopErrorConsumer(callback));
  }

  public Disposable getFBRank(Map<String, String> data, final ApiCallback<LeaguePointGroup> callback) {
    return getApi(UrlUtils.newRequest(HttpApi.getBaseUrl() + API_GET_FB_LEAGUE_POINT)).addAll(data).asResponse(LeaguePointGroup.class).to(RxLife.d(callback.getOwner())).subscribe(group -> _lambda$getFBRank$140(callback, group), new FBRankErrorConsumer(callback));
  }

  public Disposable getFBRecent(Map<String, String> data, final ApiCallback<RecentHistory> callback) {
    return getApi(UrlUtils.newRequest(HttpApi.getBaseUrl() + API_GET_FB_RECENT_MATCH)).addAll(data).asResponse(RecentHistory.class).to(RxLife.d(callback.getOwner())).subscribe(history -> _lambda$getFBRecent$130(callback, history), new FBRecentErrorConsumer(callback));
  }

  /**
   * Same pattern as getFBHostScoreTopData. Parsing is left to listMapper, and a mapper failure
   * goes to FBTrendsErrorConsumer.
   */
  public Disposable getFBTrends(Map<String, String> data, ListMapper<String, List<Trend>> listMapper, final ApiCallback<List<Trend>> callback) {
    return getApi(UrlUtils.newRequest(HttpApi.getBaseUrl() + API_GET_FB_TREND_MATCH)).addAll(data).asResponse(String.class).map(listMapper).to(RxLife.d(callback.getOwner())).subscribe(list -> _lambda$getFBTrends$148(callback, list), new FBTrendsErrorConsumer(callback));
  }

  public Disposable getFootballBankBest(int type, final ApiCallback<List<TeamArchive>> callback) {
    return getApi(UrlUtils.newRequest(HttpApi.getBaseUrl() + FOOTBALL_BANK_BEST)).add("type", type).asResponseList(TeamArchive.class).to(RxLife.d(callback.getOwner())).subscribe(list -> _lambda$getFootballBankBest$194(callback, list), new FootballBankBestErrorConsumer(callback));
  }
}
