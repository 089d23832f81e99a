/*
 * Sends the app's match, league, player, odds, ranking and push-setting requests, and reshapes
 * several replies before they reach callers. Each public request method joins a path constant to
 * getBaseUrl or getLiveBaseUrl, adds fields, names the reply type and subscribes with a success
 * step and an error step. Most bind the subscription to the callback's owner or scope through
 * RxLife.asOnMain; a few switch threads by hand or bind nothing. On the way, handicap values pass
 * through YaPanTransformation, follow flags come from local lookups, raw JSON strings become
 * phrase, tennis and ranking lists, and search names get colored spans. The static on*, _lambda$,
 * notify*, invoke* and *2 members are those success and failure steps, and the bridges pass any
 * checked exception out unchanged through rethrow. State outlives a single call in the gson field,
 * the odds-company list cached in SpUtil, and LiveHttpApi.currentSportId, which the match-detail
 * requests overwrite.
 */
package com.galvarel.app.base.baselib.api;

import com.galvarel.app.base.common.api.encrypt.StringChartEncrypt;
import unnamed.HttpApi;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import com.google.gson.Gson;
import com.galvarel.app.base.baselib.data.match.MatchScheduleListItemBean;
import com.galvarel.app.base.baselib.data.match.MatchScheduleTodayPeriodBean;
import com.galvarel.app.base.baselib.data.match.MatchScheduleTodayPeriodItemScoreBean;
import com.galvarel.app.base.baselib.data.match.SearchScheduleListItemBean;
import com.galvarel.app.base.common.callback.ApiCallback;
import com.galvarel.app.base.common.livedata.LiveDataWrap;
import com.galvarel.app.baselib.R;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import unnamed.ApiException;
import unnamed.HttpCallback;
import unnamed.ListCallback;
import unnamed.ResourceUtils;
import com.galvarel.app.base.anchor.MatchAnchorGroup;
import com.galvarel.app.base.baselib.api.data.BasketBallExendBean;
import com.galvarel.app.base.baselib.api.data.BasketballPlayerStatBean;
import com.galvarel.app.base.baselib.api.data.BasketballScoreDiff;
import com.galvarel.app.base.baselib.api.data.IntegralAppendInfo;
import com.galvarel.app.base.baselib.api.data.MatchPlanBean;
import com.galvarel.app.base.baselib.api.data.SoccerSurveyDigital;
import com.galvarel.app.base.baselib.api.data.SoccerSurveyInfo;
import com.galvarel.app.base.baselib.api.data.TeamDataTracking;
import com.galvarel.app.base.baselib.api.entity.AnalysisFbHistory;
import com.galvarel.app.base.baselib.api.entity.AnalysisHistory;
import com.galvarel.app.base.baselib.api.entity.BaseGoalInfo;
import com.galvarel.app.base.baselib.api.entity.LeaguePointGroup;
import com.galvarel.app.base.baselib.api.entity.MatchTeamInfo;
import com.galvarel.app.base.baselib.api.entity.RecentHistory;
import com.galvarel.app.base.baselib.data.live.data.entity.UserResources;
import com.galvarel.app.base.common.data.bean.FootballCoachInfo;
import com.galvarel.app.base.common.data.bean.FootballPlayerInfoDetail;
import com.galvarel.app.base.score.data.CompanyMatchOdd;
import com.galvarel.app.base.score.data.IndexHistoryData;
import com.galvarel.app.base.score.data.IndexHistoryItem;
import com.galvarel.app.base.score.data.MatchIndex;
import com.galvarel.app.base.score.utils.YaPanTransformation;
import java.util.List;
import java.util.Map;
import unnamed.BasketballContrastData;
import unnamed.BasketballTeamStat;
import unnamed.UserResourceCache;
import android.util.Log;
import com.alibaba.fastjson.JSONArray;
import com.galvarel.app.base.baselib.api.data.FifaRankData;
import com.galvarel.app.base.baselib.api.data.FootballMatchEventProgress;
import com.galvarel.app.base.baselib.api.data.MatchLineup;
import com.galvarel.app.base.baselib.api.data.MatchPhraseBean;
import com.galvarel.app.base.baselib.api.data.MatchPhraseEventBean;
import com.galvarel.app.base.baselib.api.data.TennisMatchEventBean;
import com.galvarel.app.base.baselib.widget.drag.MatchLibGroup;
import com.galvarel.app.base.common.data.bean.FootballJudgeInfo;
import com.galvarel.app.base.common.data.bean.FootballPlayerInfo;
import com.galvarel.app.base.common.im.entity.MatchScoreData;
import com.galvarel.app.base.score.data.MatchCountryResponse;
import com.galvarel.app.base.score.data.MatchDetailShooterRankBean;
import com.galvarel.app.base.score.data.MatchEventFilterResponse;
import com.galvarel.app.base.score.data.MatchItemBean;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import org.json.JSONObject;
import unnamed.BaseballScoreBean;
import unnamed.ThreadTask;
import unnamed.ContrastSoccerBean;
import unnamed.TaskExecutor;
import unnamed.MatchStatsData;
import unnamed.ResultCallback;
import unnamed.TennisEventMap;
import com.galvarel.app.base.baselib.api.data.AttentionResultBean;
import com.galvarel.app.base.baselib.api.data.MatchLibRankData;
import com.galvarel.app.base.baselib.api.entity.ComitBookBean;
import com.galvarel.app.base.baselib.api.entity.ComitBookReqBody;
import com.galvarel.app.base.baselib.api.entity.TennisMatchStatisticsBean;
import com.galvarel.app.base.baselib.data.live.CommonBannerInfo;
import com.galvarel.app.base.baselib.data.live.data.entity.LiveSearch;
import java.util.LinkedList;
import unnamed.RecentErrorConsumer;
import unnamed.HistoryErrorConsumer;
import unnamed.BasketBallExtendErrorConsumer;
import unnamed.MainThreadScheduler;
import unnamed.AddLeagueAttentionErrorConsumer;
import unnamed.RequestDisposable;
import unnamed.UrlUtils;
import unnamed.ComitBookErrorConsumer;
import unnamed.EmulatorReportErrorConsumer;
import unnamed.UserManager;
import unnamed.BackgroundSchedulers;
import unnamed.NumberUtils;
import unnamed.AppSettings;
import unnamed.BBRankErrorConsumer;
import unnamed.MatchItem;
import com.galvarel.app.base.baselib.api.data.BasketBallPlayerCareerStat;
import com.galvarel.app.base.baselib.api.data.BasketBallPlayerInfo;
import com.galvarel.app.base.baselib.api.data.BasketBallPlayerMatch;
import com.galvarel.app.base.baselib.api.data.BasketballPromotionChart;
import com.galvarel.app.base.baselib.api.data.MatchLibBest;
import com.galvarel.app.base.baselib.api.data.ScoreBasketballData;
import com.galvarel.app.base.baselib.api.data.SeasonStageGroup;
import com.galvarel.app.base.baselib.api.data.TeamArchive;
import com.galvarel.app.base.baselib.api.entity.BasketFenChaBean;
import com.galvarel.app.base.baselib.api.entity.Bodan;
import com.galvarel.app.base.baselib.api.entity.Distribution;
import com.galvarel.app.base.baselib.api.entity.SingleScoreBean;
import com.galvarel.app.base.baselib.api.entity.Trend;
import com.rxjava.rxlife.RxLife;
import unnamed.PlayerCareerStatErrorConsumer;
import unnamed.ListMapper;
import unnamed.PlayerInfoErrorConsumer;
import unnamed.PlayerMatchErrorConsumer;
import unnamed.Disposable;
import unnamed.BasketFenChaErrorConsumer;
import unnamed.BasketSingleScoreErrorConsumer;
import unnamed.BasketballBankPromotionChartErrorConsumer;
import unnamed.BasketballBankSeasonStageErrorConsumer;
import unnamed.BasketballContrast;
import unnamed.BasketballContrastErrorConsumer;
import unnamed.BasketballPlayerStatErrorConsumer;
import unnamed.BasketballScoreDiffErrorConsumer;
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
import com.galvarel.app.base.baselib.api.data.FootballMatchEventProgressBarBean;
import com.galvarel.app.base.baselib.api.data.FootballPlayerAbility;
import com.galvarel.app.base.baselib.api.data.FootballPlayerTransferRecord;
import com.galvarel.app.base.baselib.api.data.FootballPromotionChart;
import com.galvarel.app.base.baselib.api.data.HotScoreBottomData;
import com.galvarel.app.base.baselib.api.data.IntegralTabBean;
import com.galvarel.app.base.baselib.api.data.LeagueInfo;
import com.galvarel.app.base.baselib.api.data.MatchLibData;
import com.galvarel.app.base.baselib.api.data.MatchLibDataTab;
import com.galvarel.app.base.baselib.api.data.ScoreData;
import com.galvarel.app.base.score.data.FilterConfig;
import com.galvarel.app.base.score.data.HotMatchScoreBean;
import com.galvarel.app.base.score.data.IndexHistoryTotal;
import com.rxjava.rxlife.ObservableLife;
import unnamed.ApiPaths;
import unnamed.ChannelCodec;
import unnamed.FollowedEntity;
import unnamed.FollowedUtils;
import unnamed.IntegralTabErrorHandler;
import unnamed.ListUtils;
import unnamed.MatchTeamInfo2;
import unnamed.RxConsumer;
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
import com.galvarel.app.base.baselib.api.data.MatchLibInfo;
import com.galvarel.app.base.baselib.api.data.MatchLibInfoBarStat;
import com.galvarel.app.base.baselib.api.data.MatchLibInfoSeasonTeamStat;
import com.galvarel.app.base.baselib.api.data.MatchTipsBean;
import com.galvarel.app.base.baselib.api.data.WorldCupBean;
import com.galvarel.app.base.baselib.api.entity.CusDataBean;
import com.galvarel.app.base.baselib.api.entity.CusResDataBean;
import com.galvarel.app.base.baselib.api.entity.HotSchedule;
import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.base.baselib.widget.drag.MatchLib;
import com.galvarel.app.base.material.entity.BarChartItem;
import com.galvarel.app.base.score.data.FilterOddsAllBean;
import com.galvarel.app.base.score.utils.Constants;
import unnamed.HotScheduleListErrorConsumer;
import unnamed.LiveHttpApi;
import unnamed.LogUtil;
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
import unnamed.MatchTipsListErrorConsumer;
import unnamed.MatchZiLiaoErrorConsumer;
import unnamed.MoreCompanyErrorConsumer;
import unnamed.MyBookErrorConsumer;
import unnamed.ObservableStream;
import unnamed.OddsFilterErrorConsumer;
import unnamed.PLMathErrorConsumer;
import unnamed.TennisContrastErrorConsumer;
import unnamed.TennisEventErrorConsumer;
import unnamed.TennisScoreErrorConsumer;
import unnamed.TournamentListErrorConsumer;
import androidx.collection.SimpleArrayMap;
import com.galvarel.app.base.baselib.api.data.FootballPlayerListBean;
import com.galvarel.app.base.baselib.api.data.MatchLibSeasonResponse;
import com.galvarel.app.base.baselib.api.data.MatchLibTeamSeason;
import com.galvarel.app.base.baselib.api.data.MatchSearch;
import com.galvarel.app.base.baselib.api.data.RoundInfoResponse;
import com.galvarel.app.base.baselib.api.data.ScheduleMatch;
import com.galvarel.app.base.baselib.api.data.ScheduleMatchResponse;
import com.galvarel.app.base.baselib.api.data.SelectItem;
import com.galvarel.app.base.baselib.data.SettingData;
import com.galvarel.app.base.score.data.MatchDetailBallRankBeanItemBean;
import com.galvarel.app.base.score.data.QueryOddsBookBeen;
import unnamed.CompositeDisposable;
import unnamed.NewsHandler;
import unnamed.ResultAction;
import unnamed.SpUtil;

public class MatchHttpApi extends HttpApi {

    /**
     * Relative path for the live search. postLiveSearch writes the same text inline and joins it
     * to getLiveBaseUrl rather than getBaseUrl, so both spellings must change together if the path
     * moves.
     */
    public static final String ANCHOR_POST_SEARCH = "/anonymous/v1/search";
    /**
     * Same literal text that getESportMatchAnchors writes inline and joins to getLiveBaseUrl.
     * Unlike most paths in this class, it is not built on PREFIX.
     */
    private static final String ESPORT_MATCH_ANCHOR_INFO_LIST = "/anonymous/app/esport/match/live";
    /**
     * getMatchAnchors requests this same literal text on the live base URL, with matchId as its
     * only field.
     */
    private static final String MATCH_ANCHOR_INFO_LIST = "/anonymous/app/match/live";
    /**
     * getMatchTournamentList writes this same path inline and sends sportId and type. Unlike the
     * score paths, it does not start from StringChartEncrypt.url_qiu.
     */
    public static final String URL_MATCH_TOURNAMENT_DATA_LIST = "/dqiu-esport-score/data/api/v1/game/tournament/data/list";

    /**
     * Prefix shared by most score paths. Constants that spell out StringChartEncrypt.url_qiu +
     * "-score" by hand produce the same leading text. For example, MATCH_ODD_BY_BOOK equals PREFIX
     * + "/v5/odds/match-id/book-id", so either spelling reaches the same path.
     */
    static final String PREFIX = StringChartEncrypt.url_qiu + "-score";
    /**
     * Public and not final, so other code may reassign it. getFootballDataTracking reads it on
     * each call, so a new value applies from the next request. Its text is PREFIX followed by the
     * rest of the path.
     */
    public static String MATCH_DATA_TRACKING = StringChartEncrypt.url_qiu + "-score/app/teams/continuous/statics/group";
    /**
     * getMatchPlayInfo joins this to getBaseUrl and sends id and userId. getMatchPlayPlaceInfo
     * passes it to UrlUtils.get without the base URL and sends the same two fields.
     */
    public static final String MATCH_PLAY = PREFIX + "/v5/match/match";
    /**
     * getSeasonList sends leagueId to this path and reads a MatchLibSeasonResponse.
     */
    private static final String MATCH_SEASONS_LIST = PREFIX + "/v4/league/seasons";

    /**
     * 通过联赛和国家过滤数据
     * v4/league/queryLeagueAndCountry
     * v4/league/getLeagueAndCountry
     */
    private static final String MATCH_SEARCH_LEAGUE_AND_COUNTRY = PREFIX + "/v4/league/queryLeagueAndCountry";
    private static final String MATCH_LEAGUE_COUNTRY_LIST = PREFIX + "/v4/league/getLeagueAndCountry";
    private static final String MATCH_COUNTRY_LIST = PREFIX + "/v4/league/getLeagueByCountry";
    /**
     * 全部阶段单轮次赛程
     */
    private static final String MATCH_DETAIL_SCHEDULE_ROUND = PREFIX + "/v4/league/round";
    /**
     * 赛程页积分榜
     */
    private static final String SCORE_BOARD_LIST = PREFIX + "/v4/league/teamRank";
    //足球积分榜tab
    private static final String GET_INTEGRAL_TABS = PREFIX + "/data/bank/soccer/integral/seasonStage";
    //足球积分榜
    private static final String GET_INTEGRAL_CURRENT_TAB_DATA_LIST = PREFIX + "/data/bank/soccer/integral/integralRank";
    //积分榜联赛补充信息
    private static final String GET_INTEGRAL_CURRENT_TAB_APPEND_INFO = PREFIX + "/data/bank/soccer/season/extend";
    //获取积分棋盘
    private static final String GET_INTEGRAL_PROMOTION_LIST = PREFIX + "/data/bank/soccer/integral/promotionChart";

    /**
     * 赛程过滤器
     * v9/queryOddsBook
     * v10/queryAllByStatus
     * *v11/recoup/queryAllByStatus
     */
    public static final String MATCH_ODD_BY_BOOK = StringChartEncrypt.url_qiu + "-score/v5/odds/match-id/book-id";//V5 获取指定赔率公司的各种赔率。
    /**
     * queryOddsBook passes this through String.format with no arguments. That returns it unchanged
     * because it holds no format specifiers, and the result goes to UrlUtils.get as it stands.
     */
    public static final String MATCH_QUERY_ODDS_BOOK = PREFIX + "/v9/queryOddsBook";
    public static final String MATCH_QUERY_ALL_BY_STATUS_V10 = PREFIX + "/v10/queryAllByStatus";
    public static final String MATCH_QUERY_ALL_BY_STATUS_V11 = PREFIX + "/v11/recoup/queryAllByStatus";
    /**
     * 赛事接口
     */
    private static final String MATCH_TOURNAMENT_MATCH = PREFIX + "/v9/tournamentMatch/getAll";
    /**
     * 球员接口集合
     */
    private static final String MATCH_PLAYER_SHOOTER_RANK = PREFIX + "/v5/player/shooterRank"; // shooterRank
    /**
     * getPlayerBallRank sends seasonId, limit and page here only when a season is given, and
     * always sends statType. The reply is a list of MatchDetailBallRankBeanItemBean.
     */
    private static final String MATCH_PLAYER_BALL_RANK = PREFIX + "/v6/match/queryTeamRank";  // teamRank
    /**
     * getMatchEventFilterTab sends a single type field here and reads a list of FilterConfig.
     */
    private static final String MATCH_FILTER_TAB = StringChartEncrypt.url_qiu + "-score/v9/filter";
    // 进度条 V8
    private static final String MATCH_EVENT_PROGRESS_BAR = PREFIX + "/v8/queryMatchEventProgressBar";
    private static final String MATCH_EVENT_PROGRESS_BAR_1 = StringChartEncrypt.url_qiu + "-score/v9/queryMatchEventProgressBar";
    /**
     * getMatchEventProgressBar1 reads this path, not MATCH_EVENT_PROGRESS_BAR_1, and parses one
     * FootballMatchEventProgress object from it.
     */
    private static final String MATCH_EVENT_PROGRESS_BAR_2 = StringChartEncrypt.url_qiu + "-score/app/soccer/match/trendChart";
    /**
     * getMatchContrastSoccer sends matchId here and parses ContrastSoccerBean.
     */
    private static final String MATCH_CONTRAST_SOCCER = PREFIX + "/v5/match/contrast/soccer";
    // 事件
    private static final String MATCH_EVENT_ALL = PREFIX + "/soccer/match/events";
    // 获得棒球得分率 V5
    private static final String MATCH_BASEBALL_SCORE = PREFIX + "/v5/match/baseball/score";
    // 网球
    private static final String MATCH_TENNIS_SCORE = PREFIX + "/v5/match/contrast/tennis";
    private static final String MATCH_TENNIS_CONTRAST = PREFIX + "/v5/match/contrast/tennis/stat";//对比
    /**
     * getMatchTennisContrast sends matchId to this path and parses MatchStatsData.
     */
    private static final String MATCH_TENNIS_CONTRAST6 = PREFIX + "/v6/match/contrast/tennis/stat";//对比
    /**
     * getMatchTennisEvent reads this reply as raw text and builds from it a map keyed by set
     * number.
     */
    private static final String MATCH_TENNIS_EVENT = PREFIX + "/match/tennis/event";
    /**
     * getTenisMatchStatis fetches raw text here. onGetTenisMatchStatisSuccess then splits it into
     * per-set statistics, keyed "0" to "6".
     */
    public static final String MATCH_TENNIS_STATICS = PREFIX + "/match/contrast/tennis/statics";
    // 足球的首发阵容和后备阵容
    private static final String MATCH_LINE_UP = StringChartEncrypt.url_qiu + "-score/soccer/match/lineup/new";
    // 篮球 queryBasketballTeamStat
    private static final String MATCH_BASKETBALL_TEAM_STAT = PREFIX + "/v7/queryBasketballTeamStat";
    /**
     * getBasketballTeamStatDetail sends matchId, teamId and aggr here and hands the raw string
     * body to its callback.
     */
    private static final String MATCH_BASKETBALL_TEAM_STAT_DETAIL = PREFIX + "/v9/info/match/player/stat/detail";
    // 篮球 短文 v7
    private static final String MATCH_PHRASE = PREFIX + "/v7/queryMatchPhrase";
    /**
     * getMatchPhraseEvent reads raw text from this path. The v7 and v8 phrase requests also fall
     * back to it when their own list comes back empty.
     */
    private static final String MATCH_PHRASEvent = PREFIX + "/v1/match/event/prase";
    //事件短文 v1增量 以及v8
    private static final String MATCH_PHRASE_INCREASE = StringChartEncrypt.url_qiu + "-score/v1/increment/queryMatchPhrase";
    /**
     * getMatchPhraseV8 reads a MatchPhraseBean list here. It falls back to MATCH_PHRASEvent with
     * sport id 1 when that list is empty.
     */
    private static final String MATCH_PHRASE_V8 = PREFIX + "/v8/queryMatchPhrase";
    // 篮球 技术统计对比
    private static final String MATCH_BASKETBALL_CONTRAST = PREFIX + "/v6/match/contrast/basketball";
    /**
     * getBasketballPlayerStat sends matchId and parses one BasketballPlayerStatBean.
     */
    private static final String MATCH_BASKETBALL_PLAYER_STAT = PREFIX + "/v7/queryBasketballPlayerStat";
    /**
     * getBasketballScoreDiff sends matchId and parses one BasketballScoreDiff.
     */
    private static final String MATCH_BASKETBALL_SCORE_DIFF = PREFIX + "/query/score/diff/basketball";
    // 自定义的一句话
    public static final String MATCH_HAS_TIPS = PREFIX + "/v1/tips/%s";

    /**
     * 预测过滤提示全部的一句话
     */
    public static final String MATCH_TIPS_LIST = PREFIX + "/v1/tips/list/%S";

    /**
     * 单场数据统计本场和赛季 足球
     */
    public static final String URL_MATCH_FOOTBALL_THIS_MATCH = PREFIX + "/v9/queryTeamSeasonStat4ListWithMatchId";
    /**
     * getPlayerListThisSeason sends teamId and seasonId to this path and reads a
     * FootballPlayerListBean.
     */
    public static final String URL_MATCH_FOOTBALL_THIS_SEASON = PREFIX + "/v9/queryTeamSeasonStat4List";

    /**
     * 单场数据统计接口  足球
     */
    public static final String API_GET_FB_HISTORY_MATCH = PREFIX + "/v4/team/hostAndGuest";
    /**
     * getFBRecent sends the caller's map here unchanged and delivers the parsed RecentHistory
     * through _lambda$getFBRecent$130.
     */
    public static final String API_GET_FB_RECENT_MATCH = PREFIX + "/v4/team/recentRecords";
    /**
     * getFBFeature sends the caller's map here. The parsed AnalysisHistory reaches the callback
     * through _lambda$getFBFeature$138.
     */
    public static final String API_GET_FB_FEATURE_MATCH = PREFIX + "/v4/team/uncoming3";
    /**
     * getFBRank sends the caller's map here and parses LeaguePointGroup.
     */
    public static final String API_GET_FB_LEAGUE_POINT = PREFIX + "/v8/queryMatchLeagueRank";
    /**
     * getFBDistribution sends the caller's map here and reads a list of Distribution.
     */
    public static final String API_GET_FB_GOAL_DISTRIBUTION = PREFIX + "/v9/queryGoalStat";
    /**
     * getFBGoalNum sends the caller's map here and parses BaseGoalInfo.
     */
    public static final String API_GET_FB_GOAL_NUM = PREFIX + "/v10/queryGoalStatRate";
    public static final String API_GET_FB_GOAL_CCRNER = PREFIX + "/v9/queryCornerKicksRate";
    /**
     * getFBHostScoreTopData reads this body as a string and lets the caller's ListMapper turn it
     * into rows of Bodan.
     */
    public static final String API_GET_FB_BO_DAN = PREFIX + "/v9/queryCorrectScoreStat";
    /**
     * getHotScoreBottomList sends the caller's map here and reads a list of HotScoreBottomData.
     */
    public static final String API_GET_FB_HOT_SCORE_BOTTOM = StringChartEncrypt.url_qiu + "-score/v10/match/bestStat";
    /**
     * Two methods share this path. getFBTrends maps the string body through the caller's
     * ListMapper into Trend items, while getPLMath hands the same string body to its callback
     * unparsed.
     */
    public static final String API_GET_FB_TREND_MATCH = PREFIX + "/v9/queryMatchOddTrend";


    /**
     * 单场数据统计接口  篮球
     */
    public static final String API_GET_BB_SINGLE_SCORE = StringChartEncrypt.url_qiu + "-score/v10/match/quarterStat";
    /**
     * getBBRecent sends the caller's map here. onBBRecentSuccess converts the handicap values
     * before the callback sees them.
     */
    public static final String API_GET_BB_RECENT_MATCH = PREFIX + "/v4/team/recentRecords/basketball";
    /**
     * getBBRank sends the caller's map here and parses LeaguePointGroup.
     */
    public static final String API_GET_BB_LEAGUE_POINT = PREFIX + "/v8/queryMatchLeagueRank/basketball";


    /**
     * 赔率指数
     */
    public static final String API_GET_FB_INDEX = StringChartEncrypt.url_qiu + "-score/v5/odds/getOdds";
    /**
     * getIndexDetail sends matchId, bookId and typeId here and reads a list of MatchIndex.
     */
    public static final String API_GET_FB_INDEX_DETAIL = PREFIX + "/v5/odds/getOddsLog";
    /**
     * getMyBook reads a CusDataBean list from this path and sends no fields.
     */
    public static final String API_GET_FB_INDEX_MY_BOOK = StringChartEncrypt.url_qiu + "-score/query/user/book";
    /**
     * resetBook sends no fields here and reads back a CusDataBean list.
     */
    public static final String API_GET_FB_INDEX_RESET_MY_BOOK = StringChartEncrypt.url_qiu + "-score/reset/user/book";
    /**
     * getMoreCompany reads one CusResDataBean from this path and sends no fields.
     */
    public static final String API_GET_FB_INDEX_MORE_COMPANY = StringChartEncrypt.url_qiu + "-score/query/my/book";
    /**
     * comitBook sends its hand-built JSON body here and hands the string reply to its callback.
     */
    public static final String API_GET_FB_INDEX_MORE_COMIT_BOOK = StringChartEncrypt.url_qiu + "-score/update/user/book";

    /**
     * 赔率  v2
     */
    public static final String INFO_INDEX_LABLE_LIST_LETTER = StringChartEncrypt.url_qiu + "-score/lable/list/letter";
    /**
     * getOddsFilter sends status, date and bookId here and parses one FilterOddsAllBean.
     */
    public static final String API_ODDS_FILTER_SEARCH = PREFIX + "/v2/odds/filter/search";
    /**
     * getHotSearchKey reads a list of strings from this path and sends no fields.
     */
    public static final String URL_HOT_SEARCH = PREFIX + "/v10/followTournament/hot"; //热门搜索（赛事库）
    /**
     * search sends key here, then colors the key's characters in each result name before delivery.
     */
    public static final String URL_KEY_SEARCH = PREFIX + "/v10/followTournament/key"; //关键字搜索（赛事库）
    /**
     * getMatchLib sends continent and sportId here and reads MatchLibGroup items.
     */
    public static final String URL_MATCH_LIB_LIST = PREFIX + "/v10/followTournament/all"; //赛事库赛事列表
    /**
     * getMatchLibFollow sends userId here and reads MatchLib items.
     */
    public static final String URL_MATCH_LIB_FOLLOW_LIST = PREFIX + "/v10/followTournament/list";
    /**
     * getMatchLibNearMatch sends sportId here and reads MatchLib items.
     */
    public static final String URL_MATCH_LIB_NEAR_LIST = StringChartEncrypt.url_qiu + "-score/recentTournament/list";
    /**
     * saveMatchLibFollow sends userId and a JSON array of follows here and delivers the string
     * reply.
     */
    public static final String URL_MATCH_LIB_SAVE_FOLLOW_LIST = StringChartEncrypt.url_qiu + "-score/v10/followTournament/set";//赛事库我的关注
    /**
     * getMatchLibArchiveList sends type and sportType here and reads TeamArchive items.
     */
    private static final String URL_MATCH_LIB_ARCHIVE_LIST = PREFIX + "/v10/bestStat/type"; //赛事库档案数据
    /**
     * getMatchLibBestList sends its filters here, plus a fixed first page of fifty rows.
     */
    private static final String URL_MATCH_LIB_BEST_LIST = PREFIX + "/v10/bestStat";//赛事库最佳统计
    /**
     * getLeagueDetail sends leagueId and userId here and parses LeagueInfo.
     */
    private static final String URL_MATCH_LIB_SEASON_DETAIL = PREFIX + "/v9/league/info";//赛季详情
    /**
     * getRoundList uses this path when sportType is 1.
     */
    private static final String URL_MATCH_LIB_ROUND_LIST = PREFIX + "/data/bank/soccer/schedule/round/select";//轮次
    /**
     * getRoundList uses this path when sportType is 2.
     */
    private static final String URL_MATCH_LIB_ROUND_LIST_BASKETBALL = PREFIX + "/data/bank/basketball/schedule/round/select";//篮球轮次
    /**
     * getScheduleMatchList uses this path when sportType is 1.
     */
    private static final String URL_SCHEDULE_MATCH_LIST = PREFIX + "/data/bank/soccer/schedule/round/detail";//赛程及赛果
    /**
     * getScheduleMatchList uses this path for every sportType other than 1.
     */
    private static final String URL_SCHEDULE_MATCH_LIST_Basketball = PREFIX + "/data/bank/basketball/schedule/round/detail";//赛程及赛果
    /**
     * addLeagueAttention sends tournamentId, userId and sportType here through a UrlUtils.post
     * request.
     */
    private static final String URL_MATCH_LIB_ADD_LEAGUE_ATTENTION = StringChartEncrypt.url_qiu + "-score/add/follow/hot/tournament";// 赛事关注
    /**
     * removeLeagueAttention sends the same three fields as addLeagueAttention. Its failures go
     * straight to onError.
     */
    private static final String URL_MATCH_LIB_REMOVE_LEAGUE_ATTENTION = StringChartEncrypt.url_qiu + "-score/remove/follow/hot/tournament";//赛事取消关注
    //赛事库新版接口
    private static final String URL_MATCH_LIB_DATA_LIST = PREFIX + "/v11/dataStat";//数据列表
    private static final String URL_MATCH_LIB_DATA_TAB = PREFIX + "/v10/dataStat/type";//数据列表标签
    /**
     * getMatchDataList sends the caller's params here, plus statType as text.
     */
    private static final String URL_MATCH_LIB_DATA_LIST2 = PREFIX + "/data/bank/soccer/data/stat";//数据列表
    /**
     * getMatchDataTab sends sportType here and reads MatchLibDataTab items.
     */
    private static final String URL_MATCH_LIB_DATA_TAB2 = PREFIX + "/data/bank/soccer/data/type";//数据列表标签
    /**
     * getRankPlayer sends seasonId here and reads PlayerRank items.
     */
    private static final String URL_MATCH_LIB_Rank_Player = PREFIX + "/data/bank/soccer/info/valueRank";//球员
    /**
     * getRankFifa sends seasonId here and reads FifaRank items.
     */
    private static final String URL_MATCH_LIB_Rank_Fifa = PREFIX + "/data/bank/soccer/info/fifaRank";//世界排名
    /**
     * getRankExtend reads this path. Its text equals GET_INTEGRAL_CURRENT_TAB_APPEND_INFO, which
     * getIntegralCurrentTabData(long, ...) reads into IntegralAppendInfo instead.
     */
    private static final String URL_MATCH_LIB_Rank_extend = PREFIX + "/data/bank/soccer/season/extend";//赛季信息
    /**
     * getBasketBallExtend sends seasonId here and parses BasketBallExendBean.
     */
    private static final String URL_MATCH_LIB_basketball_extend = PREFIX + "/data/bank/basketball/season/extend";//赛季信息
    /**
     * getRankAllDataSelect reads SelectItem options from this path and sends no fields.
     */
    private static final String URL_MATCH_LIB_Activity_Rank_Select = PREFIX + "/data/bank/soccer/worldRank/clubRank/select";//俱乐部榜sleect
    /**
     * getRankAllData uses this path for type 1. It reads the body as a fastjson object whose list
     * field holds the rows.
     */
    private static final String URL_MATCH_LIB_Activity_Rank_Club = PREFIX + "/data/bank/soccer/worldRank/clubRank";//俱乐部榜数据
    /**
     * getRankAllData uses this path for type 2 and reads FifaRankData items directly.
     */
    private static final String URL_MATCH_LIB_Activity_Rank_Country_Football = PREFIX + "/data/bank/soccer/worldRank/countryRank";//国家排名
    /**
     * getRankAllData uses this path for type 3 and reads FifaRankData items directly.
     */
    private static final String URL_MATCH_LIB_Activity_Rank_Country_baskiball = PREFIX + "/data/bank/basketball/worldRank/countryRank";//篮球国家排名

    //赛事历史概览
    private static final String URL_MATCH_LIB_INFO = StringChartEncrypt.url_qiu + "-score/V10/survey/info";//赛事介绍
    /**
     * getMatchLibDetailInfoBarStat reads MatchLibInfoBarStat here and turns it into chart rows
     * through the caller's task.
     */
    private static final String URL_MATCH_LIB_INFO_STAT = StringChartEncrypt.url_qiu + "-score/V10/survey/stat";//赛事数据
    /**
     * getMatchLibDetailInfoSeasonSurveyBest sends seasonId here and parses
     * MatchLibInfoSeasonTeamStat.
     */
    private static final String URL_MATCH_LIB_SEASON_SURVEY_BEST = StringChartEncrypt.url_qiu + "-score/V10/survey/best";//赛事最佳
    /**
     * getMatchEventFilterCountryResult sends the caller's map here. A failure with code 200 that
     * passes through _lambda$getMatchEventFilterCountryResult$7 is delivered as success with null.
     */
    private static final String MATCH_COUNTRY_FILTER_LIST = StringChartEncrypt.url_qiu + "-score/v2/queryCountryLeft";
    /**
     * getIndexHistory sends the caller's params here and parses IndexHistoryData.
     */
    private static final String MATCH_INDEX_HISTORY_BET = StringChartEncrypt.url_qiu + "-score/v10/historySameOdd";
    /**
     * getIndexHistoryAll sends matchId, bookId and type here and reads IndexHistoryTotal items.
     */
    private static final String MATCH_INDEX_HISTORY_BET_TATOL = StringChartEncrypt.url_qiu + "-score/v10/historySameOdd/info";
    /**
     * getBasketFenChaData sends the caller's map here and reads BasketFenChaBean items.
     */
    private static final String API_GET_BB_FEN_CHA = StringChartEncrypt.url_qiu + "-score/v10/match/gapStat";


    public static final String MATCH_LIST_PERIOD = StringChartEncrypt.url_qiu + "-score/v1/app/match/list/period";//通过条件获取赛事列表
    public static final String MATCH_LIST_ODDS = StringChartEncrypt.url_qiu + "-score/v1/app/match/list/odds";//赔率
    public static final String MATCH_LIST_EXTENDS = StringChartEncrypt.url_qiu + "-score/v1/app/match/list/extends";//扩展信息
    public static final String MATCH_LIST_STATIC_INFO = StringChartEncrypt.url_qiu + "-score/v1/app/match/list/info";//静态数据
    /**
     * getMatchHotScheduleList sends no fields here. It then drops incomplete entries, moves fixed
     * entries to the front and prepends one extra entry.
     */
    public static final String MATCH_HOT_SCHEDULE_LIST = StringChartEncrypt.url_qiu + "-score/v1/app/match/hotTag";//热门标签
    // 事件
    public static final String MATCH_LIST_FOLLOW_EVENTS = StringChartEncrypt.url_qiu + "-score/v1/app/match/follow/events";

    //热门搜索
    public static final String MATCH_HOT_SEARCH = StringChartEncrypt.url_qiu + "-score/v1/app/searchMatch";

    /**
     * querySettingPushList sends sportId here, plus the user's id or, for a visitor, the guest id.
     */
    public static final String SETTING_QUERY_PUSH_LIST = StringChartEncrypt.url_qiu + "-score/v1/match/push/set/list";
    /**
     * setPush sends a JSON body here with the event settings, sportId and a user or guest id.
     */
    public static final String SETTING_SET_CANCEL_PUSH = StringChartEncrypt.url_qiu + "-score/v1/set/match/push";


    //获取赛事热门关联联赛
    public static final String RELATE_LEAGUE_LIST = StringChartEncrypt.url_qiu + "-score/v2/app/getLeagueList";

    /**
     * 反作弊
     */
    private static final String EMULATOR_REPORT = StringChartEncrypt.url_qiu + "-support/android/emulator/live/data/report";


    //足球赛事详情 基本信息
    private static final String FootBall_HomePage_GaiKuang_MatchList = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/survey/schedule";
    /**
     * getMatchData sends seasonId here and parses SoccerSurveyDigital.
     */
    private static final String FootBall_HomePage_GaiKuang_MatchData = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/survey/digital";
    /**
     * getMatchZiLiao sends its matchId argument here under the name seasonId and parses
     * SoccerSurveyInfo.
     */
    private static final String FootBall_HomePage_GaiKuang_Match_ZiLiao = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/survey/info";

    //篮球赛事详情 基本信息
    private static final String BASKETBALL_HOMEPAGE_SCHEDULE_MATCH = StringChartEncrypt.url_qiu + "-score/data/bank/basketball/survey/schedule";//赛事类型信息展示
    /**
     * getBasketballSurveyDigital sends seasonId here. The reply reuses the SoccerSurveyDigital
     * type.
     */
    private static final String BASKETBALL_HOMEPAGE_DIGITAL = StringChartEncrypt.url_qiu + "-score/data/bank/basketball/survey/digital";//赛事的数据统计
    /**
     * getBasketballSurveyInfo sends seasonId here. The reply reuses the SoccerSurveyInfo type.
     */
    private static final String BASKETBALL_HOMEPAGE_MATCH_INFO = StringChartEncrypt.url_qiu + "-score/data/bank/basketball/survey/info";//赛事介绍

    //指定赛事的预约
    public static final String ANCHOR_POST_APPOINTMENT_ADD = StringChartEncrypt.url_qiu + "-score/anonymous/v1/app/appointment/add";
    //指定赛事取消预约
    public static final String ANCHOR_POST_APPOINTMENT_CANCEL = StringChartEncrypt.url_qiu + "-score/anonymous/v1/app/appointment/cancel";

    public static final String DATA_BANK_SOCCER_TEAM_TIMESELECT = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/team/timeSelect";
    public static final String DATA_BANK_SOCCER_TEAM_BASEINFO = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/team/baseInfo";
    public static final String DATA_BANK_SOCCER_TEAM_TEAMUNFOLLOW = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/team/teamUnFollow";
    public static final String DATA_BANK_SOCCER_TEAM_TEAMFOLLOW = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/team/teamFollow";
    public static final String DATA_BANK_SOCCER_TEAM_SURVEY_SCHEDULE = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/team/survey/schedule";
    public static final String DATA_BANK_SOCCER_TEAM_ADDENDUM_PLAYERTRANSFER = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/team/addendum/playerTransfer";
    public static final String DATA_BANK_SOCCER_TEAM_SURVEY_PLAYERTRANSFER = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/team/survey/playerTransfer";
    public static final String DATA_BANK_SOCCER_TEAM_SURVEY_DIGITAL = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/team/survey/digital";
    public static final String DATA_BANK_SOCCER_TEAM_SURVEY_INFO = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/team/survey/info";

    public static final String DATA_BANK_SOCCER_TEAM_TABSELECT = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/team/tabSelect";
    public static final String DATA_BANK_SOCCER_TEAM_SCHEDULE_DETAL = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/team/schedule/detail";
    public static final String DATA_BANK_SOCCER_TEAM_DATA_STAT = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/team/data/stat";
    public static final String DATA_BANK_SOCCER_TEAM_LINEUP_COACH = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/team/lineup/coach";
    public static final String DATA_BANK_SOCCER_TEAM_LINEUP_PLAYER = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/team/lineup/player";

    public static final String DATA_BANK_SOCCER_TEAM_LINEUP_SELECT = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/team/lineupSelect";//选择阵容赛季
    public static final String DATA_BANK_SOCCER_TEAM_ADDENDUM_PLAYERTRANSFER_SELECT = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/team/addendum/playerTransfer/select";

    //篮球主客队
    public static final String DATA_BANK_BASKETBALL_TEAM_SURVEY_PLAYERLINEUP = StringChartEncrypt.url_qiu + "-score/data/bank/basketball/team/survey/playerLineup";//阵容
    public static final String DATA_BANK_BASKETBALL_TEAM_SURVEY_PLAYERLINEUP_SIZE= StringChartEncrypt.url_qiu + "-score/data/bank/basketball/team/survey/playerLineupSize";//阵容
    public static final String DATA_BANK_BASKETBALL_TEAM_PLAYER_DATA_STAT = StringChartEncrypt.url_qiu + "-score/data/bank/basketball/team/player/data/stat";

    public static final String DATA_BANK_BASKETBALL_TEAM_LINEUP_PLAYER = StringChartEncrypt.url_qiu + "-score/data/bank/basketball/team/lineup/player";

    //赛事标签列表
    public static final String MATCH_LABLE_LIST = StringChartEncrypt.url_qiu + "-score/lable/matchLableList";

    //球员信息获取
    public static final String DATA_BASKETBALL_PLAYER_INFO = StringChartEncrypt.url_qiu + "-score/app/data/bank/basketball/player/detail";//篮球球员信息获取
    /**
     * getBasketBallPlayerInfo uses this path when isBasketBall is false. The reply is parsed as
     * BasketBallPlayerInfo for both sports.
     */
    public static final String DATA_FOOTBALL_PLAYER_INFO = StringChartEncrypt.url_qiu + "-score/app/data/bank/soccer/player/detail";//足球球员信息获取
    //球员赛程获取timeselect
    public static final String DATA_BASKETBALL_PLAYER_MATCH_TIME_SELECT = StringChartEncrypt.url_qiu + "-score/app/data/bank/basketball/player/recent/match/timeSelect";
    /**
     * getPlayerCarrerTimeSelect uses this path when isBasketball is false and reads
     * MatchLibTeamSeason items.
     */
    public static final String DATA_FOOTBALL_PLAYER_MATCH_TIME_SELECT = StringChartEncrypt.url_qiu + "-score/app/data/bank/soccer/player/recent/match/timeSelect";
    //球员数据获取
    public static final String DATA_BASKETBALL_PLAYER_CAREER_STAT = StringChartEncrypt.url_qiu + "-score/app/data/bank/basketball/player/career/stat";
    /**
     * getBasketBallPlayerMatch uses this path when isBasketBall is true and sends playerId and
     * seasonIdArray.
     */
    public static final String DATA_BASKETBALL_PLAYER_RECENT_MATCH = StringChartEncrypt.url_qiu + "-score/app/data/bank/basketball/player/recent/match";


    /**
     * Counterpart that getBasketBallPlayerMatch reads when isBasketBall is false. The reply is
     * still parsed as BasketBallPlayerMatch items.
     */
    public static final String DATA_BASKETBALL_FOOTBALL_RECENT_MATCH = StringChartEncrypt.url_qiu
            + "-score/app/data/bank/soccer/player/recent/match";
    /**
     * getBasketBallPlayerCareerStat uses this path when isBasketBall is false, with tournamentType
     * in place of stageType.
     */
    public static final String DATA_FOOTBALL_PLAYER_CAREER_STAT = StringChartEncrypt.url_qiu
            + "-score/app/data/bank/soccer/player/career/stat";
    /**
     * getFootballPlayerability sends playerId here and parses FootballPlayerAbility.
     */
    public static final String DATA_FOOTBALL_PLAYER_ABILITY = StringChartEncrypt.url_qiu
            + "-score/app/data/bank/soccer/player/ability";
    /**
     * getFootballPlayerTransfer sends playerId here and parses FootballPlayerTransferRecord.
     */
    public static final String DATA_FOOTBALL_PLAYER_TRANSFER = StringChartEncrypt.url_qiu
            + "-score/app/data/bank/soccer/player/transfer";
    /**
     * getFootballBankBest sends a single type field here and reads TeamArchive items.
     */
    public static final String FOOTBALL_BANK_BEST = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/best/type/new";
    /**
     * getFootballStatBest sends type, seasonId, statType and hostGuestType here.
     */
    public static final String FOOTBALL_STAT_BEST = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/best/stat/new";
    /**
     * getBasketballBankBest sends a single type field here, in the same shape as the football
     * variant.
     */
    public static final String BASKETBALL_BANK_BEST = StringChartEncrypt.url_qiu
            + "-score/data/bank/basketball/best/type";
    /**
     * getBasketballStatBest sends type, seasonId and statType here. Unlike the football variant,
     * it has no hostGuestType field.
     */
    public static final String BASKETBALL_STAT_BEST = StringChartEncrypt.url_qiu
            + "-score/data/bank/basketball/best/stat";
    /**
     * getBasketballBankSeasonStage sends seasonId here and reads SeasonStageGroup items.
     */
    public static final String BASKETBALL_RANK_SEASONSTAGE = StringChartEncrypt.url_qiu
            + "-score/data/bank/basketball/rank/seasonStage";
    /**
     * getBasketballTeamRank sends groupId, seasonId and type here and reads ScoreBasketballData
     * items.
     */
    public static final String BASKETBALL_TEAM_RANK = StringChartEncrypt.url_qiu
            + "-score/data/bank/basketball/team/rank";
    /**
     * getBasketballBankPromotionChart sends groupId and seasonId here and reads
     * BasketballPromotionChart items.
     */
    public static final String BASKETBALL_RANK_PROMOTION_CHART = StringChartEncrypt.url_qiu
            + "-score/data/bank/basketball/rank/promotionChart";
    /**
     * Instance parser used by the tennis event and tennis statistics handlers. The rank and
     * phrase-event handlers create a new Gson for each element instead.
     */
    private Gson gson = new Gson();

    // Static bridges to the lambda bodies; any checked exception is rethrown unchecked.
    public static void getMatchPlayPlaceInfo2 (ApiCallback callback, ApiException exception) {
        try {
            // _lambda$getMatchPlayPlaceInfo$171 passes getCode and getErrorMsg of the exception to
            // callback.onFailed.
            _lambda$getMatchPlayPlaceInfo$171(callback, exception);
        } catch (Throwable throwable) {
            // The catch takes Throwable, so unchecked exceptions and errors from the body also
            // pass through rethrow, like checked ones.
            throw rethrow(throwable);
        }
    }

    /**
     * Sends the code and error message of a failed follow-list save to callback.onFailed through
     * _lambda$saveMatchLibFollow$103. A throwable raised inside onFailed leaves with its own type.
     */
    public static void saveMatchLibFollow2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$saveMatchLibFollow$103(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Reports every failure to onFailed. Unlike the country and tournament filter bridges, code
     * 200 gets no special treatment here.
     */
    public static void getMatchEventFilterTab2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getMatchEventFilterTab$9(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Passes code and error message to onFailed through _lambda$getSeasonList$106. The callback
     * must be non-null, because the body calls it without a check.
     */
    public static void getSeasonList2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getSeasonList$106(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Takes a ListCallback and hands it to _lambda$getMatchLableList$219, which reports code and
     * error message through onFailed.
     */
    public static void getMatchLableList2 (ListCallback callback, ApiException exception) {
        try {
            _lambda$getMatchLableList$219(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Goes through _lambda$getPlayerShooterRank$33. An exception with code 200 becomes
     * onSuccess(null); any other code, say 500, becomes onFailed(500, message).
     */
    public static void getPlayerShooterRank2 (HttpCallback callback, ApiException exception) {
        try {
            _lambda$getPlayerShooterRank$33(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Routes the exception's code and error message to onFailed through
     * _lambda$getMatchLibDetailInfo$114.
     */
    public static void getMatchLibDetailInfo2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getMatchLibDetailInfo$114(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Failure bridge for the tennis comparison request. Its body reads getCode and getErrorMsg
     * from the exception.
     */
    public static void getMatchTennisContrast2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getMatchTennisContrast$51(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Calls _lambda$getBBRecent$133, which reports getErrorMsg. onBBRecentFailed reads getMsg
     * instead, so the two routes may carry different message text.
     */
    public static void getBBRecent2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getBBRecent$133(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Failure bridge for the football transfer record request, reporting through onFailed.
     */
    public static void getFootballPlayerTransfer2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getFootballPlayerTransfer$95(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Failure bridge for the basketball season schedule request, reporting code and error message.
     */
    public static void getBasketballSurveySchedule2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getBasketballSurveySchedule$181(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Failure bridge for the league table list, reporting code and error message to onFailed.
     */
    public static void getIntegralList2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getIntegralList$11(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Failure bridge for the in-match player detail request.
     */
    public static void getCurrentMatchPlayerInfo2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getCurrentMatchPlayerInfo$163(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Failure bridge for the archive list request of the match library.
     */
    public static void getMatchLibArchiveList2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getMatchLibArchiveList$104(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Failure bridge for the key search. It carries no highlighting, since nothing reaches
     * onSuccess on this path.
     */
    public static void search2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$search$91(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Goes through _lambda$getMatchEventFilterTournamentMatchResult$3. Code 200 turns into
     * onSuccess(null), and only other codes reach onFailed.
     */
    public static void getMatchEventFilterTournamentMatchResult2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getMatchEventFilterTournamentMatchResult$3(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Failure bridge for the world ranking data request. It reads getCode, whereas
     * onGetRankAllDataFailed reads getErrorCode.
     */
    public static void getRankAllData2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getRankAllData$211(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Failure bridge for the basketball best-type list.
     */
    public static void getBasketballBankBest2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getBasketballBankBest$199(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Failure bridge for the live search request, reporting code and error message.
     */
    public static void postLiveSearch2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$postLiveSearch$90(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Failure bridge for the odds index request.
     */
    public static void getIndex2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getIndex$129(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Failure bridge for the match detail request. It reports only the failure and sends no
     * emulator report.
     */
    public static void getMatchPlayInfo2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getMatchPlayInfo$1(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Failure bridge for adding a tournament follow, through _lambda$addLeagueAttention$110.
     */
    public static void addLeagueAttention2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$addLeagueAttention$110(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Failure bridge for the related league list.
     */
    public static void getRelateLeagueList2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getRelateLeagueList$169(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Failure bridge for the football season schedule list.
     */
    public static void getMatchPlanList2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getMatchPlanList$175(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Failure bridge for the FIFA rank list.
     */
    public static void getRankFifa2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getRankFifa$209(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Failure bridge for the football survey digits request.
     */
    public static void getMatchData2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getMatchData$177(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Failure bridge for the odds history request.
     */
    public static void getIndexHistory2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getIndexHistory$123(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Takes a LiveDataWrap instead of a callback. The body ends in onGetTenisMatchStatisFailed,
     * which keeps the exception's code but shows a fixed message.
     */
    public static void getTenisMatchStatis2 (LiveDataWrap liveData, ApiException exception) {
        try {
            _lambda$getTenisMatchStatis$217(liveData, exception);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Runs _lambda$getBasketballTeamStat$62, the failure body for the team-stat request that
     * carries a period, and reports through onFailed.
     */
    public static void getBasketballTeamStatList (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getBasketballTeamStat$62(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Takes an HttpCallback. The body reports code and error message through its onFailed.
     */
    public static void postAppointmentAdd2 (HttpCallback callback, ApiException exception) {
        try {
            _lambda$postAppointmentAdd$187(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Failure bridge for the football head-to-head history.
     */
    public static void getFBHistory2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getFBHistory$135(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Failure bridge for the raw phrase-event request.
     */
    public static void getMatchPhraseEvent2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getMatchPhraseEvent$66(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Failure bridge for the basketball score difference request.
     */
    public static void getBasketballScoreDiff2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getBasketballScoreDiff$76(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Failure bridge for the best-list request of the match library.
     */
    public static void getMatchLibBestList2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getMatchLibBestList$105(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Failure bridge for the football player information request.
     */
    public static void getPlayerInfo2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getPlayerInfo$161(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Failure bridge for the incremental phrase request.
     */
    public static void getMatchPhraseIncrease2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getMatchPhraseIncrease$68(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Failure bridge for the basketball season supplement request.
     */
    public static void getBasketBallExtend2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getBasketBallExtend$205(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Failure bridge for the baseball score request.
     */
    public static void getMatchBaseballScore2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getMatchBaseballScore$47(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Failure bridge for the soccer comparison request.
     */
    public static void getMatchContrastSoccer2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getMatchContrastSoccer$43(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Failure bridge for the basketball team rank.
     */
    public static void getBasketballTeamRank2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getBasketballTeamRank$193(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Has no callback. The body only logs the failure through onSendEmulatorReportFailed, so no
     * caller learns of it.
     */
    public static void sendEmulatorReport2 (ApiException exception) {
        try {
            _lambda$sendEmulatorReport$173(exception);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Failure bridge for the football best-type list.
     */
    public static void getFootballBankBest2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getFootballBankBest$195(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Failure bridge for the odds history total request.
     */
    public static void getIndexHistoryAll2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getIndexHistoryAll$125(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Failure bridge for the basketball season stage list.
     */
    public static void getBasketballBankSeasonStage2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getBasketballBankSeasonStage$191(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Failure bridge for the basketball technical comparison.
     */
    public static void getBasketballContrast2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getBasketballContrast$72(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Failure bridge for the basketball per-quarter score data.
     */
    public static void getBasketSingleScoreData2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getBasketSingleScoreData$29(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Failure bridge for the upcoming fixtures request.
     */
    public static void getFBFeature2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getFBFeature$139(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Failure bridge for the odds change log request.
     */
    public static void getIndexDetail2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getIndexDetail$127(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Failure bridge for the tennis event map. It is also reached if parsing the raw text fails
     * before delivery.
     */
    public static void getMatchTennisEvent2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getMatchTennisEvent$53(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Failure bridge for the data tracking request, reporting through onFailed via
     * _lambda$getFootballDataTracking$15.
     */
    public static void getFootballDataTracking3 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getFootballDataTracking$15(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Failure bridge for the player season selector.
     */
    public static void getPlayerCarrerTimeSelect2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getPlayerCarrerTimeSelect$94(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Failure bridge for the basketball team stat detail request.
     */
    public static void getBasketballTeamStatDetail2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getBasketballTeamStatDetail$60(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Failure bridge for saving push settings.
     */
    public static void setPush2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$setPush$159(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Failure bridge for the league detail request.
     */
    public static void getLeagueDetail2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getLeagueDetail$107(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Failure bridge for the odds filter search.
     */
    public static void getOddsFilter2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getOddsFilter$85(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Failure bridge for the data-tab list of the match library.
     */
    public static void getMatchDataTab2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getMatchDataTab$113(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Failure bridge for resetting the user's odds companies.
     */
    public static void resetBook2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$resetBook$82(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Failure bridge for the goal count statistics.
     */
    public static void getFBGoalNum2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getFBGoalNum$147(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Failure bridge for the coach information request.
     */
    public static void getCoachInfo2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getCoachInfo$165(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Runs _lambda$getIntegralCurrentTabData$21, which reports getCode and getErrorMsg.
     */
    public static void getIntegralCurrentTabData3 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getIntegralCurrentTabData$21(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Failure bridge for the v7 phrase list. A failure here does not trigger the phrase-event
     * fallback, which runs only on an empty success.
     */
    public static void getMatchPhrase2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getMatchPhrase$64(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Failure bridge for the football season information request.
     */
    public static void getMatchZiLiao2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getMatchZiLiao$179(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Failure bridge for the v8 phrase list. As with v7, only an empty success leads to the
     * fallback.
     */
    public static void getMatchPhraseV82 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getMatchPhraseV8$70(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Failure bridge for the basketball point-gap statistics.
     */
    public static void getBasketFenChaData2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getBasketFenChaData$31(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Failure bridge for the season supplement of the rankings.
     */
    public static void getRankExtend2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getRankExtend$203(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Failure bridge for the extra odds companies request.
     */
    public static void getMoreCompany2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getMoreCompany$83(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Goes through _lambda$getMatchEventFilterCountryResult$7, so code 200 ends as onSuccess(null)
     * and only other codes reach onFailed.
     */
    public static void getMatchEventFilterCountryResult2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getMatchEventFilterCountryResult$7(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Failure bridge for the football best statistics.
     */
    public static void getFootballStatBest2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getFootballStatBest$197(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Failure bridge for removing a tournament follow.
     */
    public static void removeLeagueAttention2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$removeLeagueAttention$111(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Failure bridge for the followed tournaments list.
     */
    public static void getMatchLibFollow2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getMatchLibFollow$101(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Failure bridge for the bar statistics of the match library.
     */
    public static void getMatchLibDetailInfoBarStat2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getMatchLibDetailInfoBarStat$115(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Failure bridge for the season best survey.
     */
    public static void getMatchLibDetailInfoSeasonSurveyBest2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getMatchLibDetailInfoSeasonSurveyBest$116(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Copies only the host and guest full names from teamInfo onto bean. A null argument or
     * differing match ids leave bean untouched. For example, ids 7 and 9 return at once, while 7
     * and 7 overwrite both name fields, even with null names.
     */
    public static void fillDataToMatchItem (unnamed.MatchTeamInfo teamInfo, SearchScheduleListItemBean bean) {
        if (teamInfo != null && bean != null) {
            if (teamInfo.matchId != bean.matchId) {
                return;
            }
            bean.guestTeamFullName = teamInfo.getGuestTeamFullName();
            bean.hostTeamFullName = teamInfo.getHostTeamFullName();
        }
    }

    /**
     * Runs _lambda$getMatchHotScheduleList$153, which checks the callback for null first. A
     * request made without a callback therefore drops its failure silently.
     */
    public static void getMatchHotScheduleList2 (ListCallback callback, ApiException exception) {
        try {
            _lambda$getMatchHotScheduleList$153(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Failure bridge for the basketball player statistics.
     */
    public static void getBasketballPlayerStat2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getBasketballPlayerStat$74(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Returns a new, empty HashMap on every call, so request fields filled into one map are never
     * shared with another request.
     */
    public static HashMap<String, String> getApiMap () {
        return new HashMap<>();
    }

    /**
     * Only items with sportType 2 are updated; every other sport keeps its stored scores. bean
     * must be non-null, because sportType is read before any check.
     */
    private void getCurrentScore (MatchScheduleListItemBean bean) {
        if (bean.sportType == 2) {
            // Guest and host are computed separately, and each reads only its own stored field, so
            // the order of these two lines does not change the result.
            bean.guestTeamScore = getScore(false, bean);
            bean.hostTeamScore = getScore(true, bean);
        }
    }

    // Returns the larger of the current period score and the stored team score.
    private int getScore (boolean isHost, MatchScheduleListItemBean bean) {
        int score = 0;
        if (bean != null) {
            MatchScheduleTodayPeriodBean period = bean.period;
            // With no period or no current period the score stays 0, so the stored team score wins
            // whenever it is positive.
            if (period != null && period.getCurrent() != null) {
                MatchScheduleTodayPeriodItemScoreBean current = period.getCurrent();
                score = isHost ? current.getTeam1() : current.getTeam2();
            }
            int teamScore;
            if (isHost) {
                teamScore = bean.hostTeamScore;
            } else {
                teamScore = bean.guestTeamScore;
            }
            // Example: the current period shows host 80 while hostTeamScore holds 78, which gives
            // 80. If the period shows 0 and the stored score is 95, 95 is kept. The result never
            // drops below the stored score.
            if (score < teamScore) {
                score = teamScore;
            }
        }
        return score;
    }

    public static void getBasketballSurveyDigital2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getBasketballSurveyDigital$183(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static void getMatchEvent2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getMatchEvent$45(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Colors every case-insensitive occurrence of each keyword character in the text.
    private static SpannableStringBuilder highlight (String text, String keyword) {
        // An empty or null text yields an empty builder rather than null, so callers can always
        // put the result on a view.
        if (TextUtils.isEmpty(text)) {
            return new SpannableStringBuilder();
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // With no keyword the text comes back uncolored, but still wrapped in a builder.
        if (TextUtils.isEmpty(keyword)) {
            return builder;
        }
        char[] chars = keyword.toCharArray();
        // The set removes repeated characters, so a keyword such as "aa" runs one search, not two.
        // Each character is upper-cased first, and the (?i) flag below ignores case anyway.
        HashSet<String> set = new HashSet<>();
        for (int i = 0; i < chars.length; i++) {
            set.add(("" + chars[i]).toUpperCase());
        }
        Iterator<String> iterator = set.iterator();
        while (iterator.hasNext()) {
            // Pattern.quote makes characters such as '.' or '+' match literally. Example: text
            // "Premier" with keyword "pr" searches for P and R and colors positions 0, 1 and 6.
            Matcher matcher = Pattern.compile("(?i)" + Pattern.quote(iterator.next())).matcher(text);
            while (matcher.find()) {
                try {
                    // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge
                    // of a colored character does not take the color. Each match gets its own span
                    // object. A failure on one match is printed and the loop goes on.
                    builder.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.color_67B6FF)), matcher.start(), matcher.end(),
                            33);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return builder;
    }

    /**
     * Failure bridge for the hot search keywords.
     */
    public static void getHotSearchKey2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getHotSearchKey$88(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Failure bridge for the football league points.
     */
    public static void getFBRank2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getFBRank$141(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Failure bridge for the round selector. getRoundList itself sends failures to onError
     * instead.
     */
    public static void getRoundList2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getRoundList$108(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Runs _lambda$getBasketballTeamStat$58, the failure body for the team-stat request without a
     * period.
     */
    public static void getBasketballTeamStat2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getBasketballTeamStat$58(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Failure bridge for the match anchors request on the live base URL.
     */
    public static void getMatchAnchors2 (ApiCallback callback, ApiException exception) {
        try {
            _lambda$getMatchAnchors$118(callback, exception);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }


    // Runs the failure handler, rethrowing its checked exceptions unchecked.
    public static void invokeBBHistoryFailed(ApiCallback callback, ApiException error) {
        try {
            // onBBHistoryFailed reads getCode and getMsg from the error. A throwable raised inside
            // onFailed reaches the caller unchanged through rethrow.
            onBBHistoryFailed(callback, error);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Same pattern for the progress bar request served from MATCH_EVENT_PROGRESS_BAR_2.
     * onMatchEventProgressBar1Failed reports getErrorCode and getErrorMsg.
     */
    public static void invokeMatchEventProgressBar1Failed(ApiCallback callback, ApiException error) {
        try {
            onMatchEventProgressBar1Failed(callback, error);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Reports a failure of getMatchEventProgressBar through onMatchEventProgressBarFailed, which
     * reads getErrorCode and getErrorMsg.
     */
    public static void invokeMatchEventProgressBarFailed(ApiCallback callback, ApiException error) {
        try {
            onMatchEventProgressBarFailed(callback, error);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Reports a failed player ranking request. onRankPlayerFailed passes getErrorCode and
     * getErrorMsg to onFailed.
     */
    public static void invokeRankPlayerFailed(ApiCallback callback, ApiException error) {
        try {
            onRankPlayerFailed(callback, error);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Reads getCode and getMsg. The _lambda$ failure bodies read getCode and getErrorMsg, and the
     * handlers further down read getErrorCode and getErrorMsg, so which message text arrives
     * depends on the route taken.
     */
    private static void onAddLeagueAttentionFailed(ApiCallback callback, ApiException error) throws Exception {
        callback.onFailed(error.getCode(), error.getMsg());
    }

    /**
     * Reached from notifyComitBookFailed and reports getCode and getMsg.
     */
    private static void onComitBookFailed(ApiCallback callback, ApiException error) throws Exception {
        callback.onFailed(error.getCode(), error.getMsg());
    }

    /**
     * Converts handicap fields in place for play types 1, 121, 13 and 132, then passes the same
     * history object to onSuccess. getMatches() must return a non-null list, since its size is
     * read first. Null entries, a missing rate detail and a missing get_$1 are skipped.
     */
    private static void onBBHistorySuccess(ApiCallback callback, AnalysisHistory history) throws Exception {
        for (int i = 0; i < history.getMatches().size(); i++) {
            if (history.getMatches().get(i) != null
                    && history.getMatches().get(i).getRateDetail() != null
                    && history.getMatches().get(i).getRateDetail().get_$1() != null) {
                // bean is a reference into the history, so the setters below change the object the
                // callback receives.
                MatchTeamInfo.WanfaBean bean = history.getMatches().get(i).getRateDetail().get_$1();
                // Convert the handicap values of these play types for display
                if (bean.getTypeId() == 1 || bean.getTypeId() == 121 || bean.getTypeId() == 13
                        || bean.getTypeId() == 132) {
                    // Both the handicap value and its alternate slash form are rewritten. A play
                    // type outside the four ids, for example 2, keeps the server's raw values.
                    bean.setOvalueNum(YaPanTransformation.getValue(bean.getOvalueNum()));
                    bean.setOvalue0Slash(YaPanTransformation.getValue(bean.getOvalue0Slash()));
                }
            }
        }
        callback.onSuccess(history);
    }

    private static void onBBHistoryFailed(ApiCallback callback, ApiException error) throws Exception {
        callback.onFailed(error.getCode(), error.getMsg());
    }

    /**
     * Success step of getBBRank. It hands the group to onSuccess and adds nothing.
     */
    private static void onBBRankSuccess(ApiCallback callback, LeaguePointGroup group) throws Exception {
        callback.onSuccess(group);
    }

    private static void onBBRankFailed(ApiCallback callback, ApiException error) throws Exception {
        callback.onFailed(error.getCode(), error.getMsg());
    }

    /**
     * Same in-place handicap conversion as onBBHistorySuccess, used as the success step of
     * getBBRecent. Basketball recent records therefore reach the callback already converted.
     */
    private static void onBBRecentSuccess(ApiCallback callback, AnalysisHistory history) throws Exception {
        for (int i = 0; i < history.getMatches().size(); i++) {
            if (history.getMatches().get(i) != null
                    && history.getMatches().get(i).getRateDetail() != null
                    && history.getMatches().get(i).getRateDetail().get_$1() != null) {
                MatchTeamInfo.WanfaBean bean = history.getMatches().get(i).getRateDetail().get_$1();
                // Convert the handicap values of these play types for display
                if (bean.getTypeId() == 1 || bean.getTypeId() == 121 || bean.getTypeId() == 13
                        || bean.getTypeId() == 132) {
                    bean.setOvalueNum(YaPanTransformation.getValue(bean.getOvalueNum()));
                    bean.setOvalue0Slash(YaPanTransformation.getValue(bean.getOvalue0Slash()));
                }
            }
        }
        callback.onSuccess(history);
    }

    private static void onBBRecentFailed(ApiCallback callback, ApiException error) throws Exception {
        callback.onFailed(error.getCode(), error.getMsg());
    }

    /**
     * Success step of getBasketBallExtend, passing the bean through unchanged.
     */
    private static void onBasketBallExtendSuccess(ApiCallback callback, BasketBallExendBean bean) throws Exception {
        callback.onSuccess(bean);
    }

    private static void onBasketBallExtendFailed(ApiCallback callback, ApiException error) throws Exception {
        callback.onFailed(error.getCode(), error.getMsg());
    }

    /**
     * Reached from notifyGetBasketBallPlayerCareerStatFailed and reports getCode and getMsg.
     */
    private static void onBasketBallPlayerCareerStatFailed(ApiCallback callback, ApiException error) throws Exception {
        callback.onFailed(error.getCode(), error.getMsg());
    }

    /**
     * Reached from notifyGetBasketBallPlayerInfoFailed and reports getCode and getMsg.
     */
    private static void onBasketBallPlayerInfoFailed(ApiCallback callback, ApiException error) throws Exception {
        callback.onFailed(error.getCode(), error.getMsg());
    }

    /**
     * Reached from notifyGetBasketBallPlayerMatchFailed and reports getCode and getMsg.
     */
    private static void onBasketBallPlayerMatchFailed(ApiCallback callback, ApiException error) throws Exception {
        callback.onFailed(error.getCode(), error.getMsg());
    }

    private static void onBasketFenChaDataSuccess(ApiCallback callback, List list) throws Exception {
        callback.onSuccess(list);
    }

    private static void onBasketFenChaDataFailed(ApiCallback callback, ApiException error) throws Exception {
        callback.onFailed(error.getCode(), error.getMsg());
    }

    private static void onBasketSingleScoreDataSuccess(ApiCallback callback, List list) throws Exception {
        callback.onSuccess(list);
    }

    private static void onBasketSingleScoreDataFailed(ApiCallback callback, ApiException error) throws Exception {
        callback.onFailed(error.getCode(), error.getMsg());
    }

    private static void onBasketballBankBestSuccess(ApiCallback callback, List list) throws Exception {
        callback.onSuccess(list);
    }

    private static void onBasketballBankBestFailed(ApiCallback callback, ApiException error) throws Exception {
        callback.onFailed(error.getCode(), error.getMsg());
    }

    private static void onBasketballBankPromotionChartSuccess(ApiCallback callback, List list) throws Exception {
        callback.onSuccess(list);
    }

    private static void onBasketballBankPromotionChartFailed(ApiCallback callback, ApiException error) throws Exception {
        callback.onFailed(error.getCode(), error.getMsg());
    }

    private static void onBasketballBankSeasonStageSuccess(ApiCallback callback, List list) throws Exception {
        callback.onSuccess(list);
    }

    private static void onBasketballBankSeasonStageFailed(ApiCallback callback, ApiException error) throws Exception {
        callback.onFailed(error.getCode(), error.getMsg());
    }

    private static void onBasketballContrastSuccess(ApiCallback callback, BasketballContrastData contrast) throws Exception {
        callback.onSuccess(contrast);
    }

    private static void onBasketballContrastFailed(ApiCallback callback, ApiException error) throws Exception {
        callback.onFailed(error.getCode(), error.getMsg());
    }

    private static void onBasketballPlayerStatSuccess(ApiCallback callback, BasketballPlayerStatBean bean) throws Exception {
        callback.onSuccess(bean);
    }

    private static void onBasketballPlayerStatFailed(ApiCallback callback, ApiException error) throws Exception {
        callback.onFailed(error.getCode(), error.getMsg());
    }

    private static void onBasketballScoreDiffSuccess(ApiCallback callback, BasketballScoreDiff diff) throws Exception {
        callback.onSuccess(diff);
    }

    private static void onBasketballScoreDiffFailed(ApiCallback callback, ApiException error) throws Exception {
        callback.onFailed(error.getCode(), error.getMsg());
    }

    private static void onBasketballStatBestSuccess(ApiCallback callback, List list) throws Exception {
        callback.onSuccess(list);
    }

    private static void onBasketballStatBestFailed(ApiCallback callback, ApiException error) throws Exception {
        callback.onFailed(error.getCode(), error.getMsg());
    }

    /**
     * Basketball survey digits travel in the soccer SoccerSurveyDigital type, matching the reply
     * type that getBasketballSurveyDigital parses.
     */
    private static void onBasketballSurveyDigitalSuccess(ApiCallback callback, SoccerSurveyDigital digital) throws Exception {
        callback.onSuccess(digital);
    }

    private static void onBasketballSurveyDigitalFailed(ApiCallback callback, ApiException error) throws Exception {
        callback.onFailed(error.getCode(), error.getMsg());
    }

    private static void onBasketballSurveyInfoSuccess(ApiCallback callback, SoccerSurveyInfo info) throws Exception {
        callback.onSuccess(info);
    }

    private static void onBasketballSurveyInfoFailed(ApiCallback callback, ApiException error) throws Exception {
        callback.onFailed(error.getCode(), error.getMsg());
    }

    /**
     * Sets the appointment flag on each plan whose matchId is among the user's booked ids, then
     * delivers the same list. Without cached user resources or booked ids the list passes through
     * untouched. The flag is only ever set to true here, never cleared.
     */
    private static void onBasketballSurveyScheduleSuccess(ApiCallback callback, List list) throws Exception {
        // Mark the matches the user has booked
        UserResources resources = UserResourceCache.userResources;
        if (resources != null && resources.getBookMatchIds() != null) {
            for (MatchPlanBean bean : (List<MatchPlanBean>) list) {
                // The booked ids are read again for every plan. The list must hold MatchPlanBean
                // items, or the cast in the loop header fails.
                int[] bookMatchIds = UserResourceCache.userResources.getBookMatchIds();
                int length = bookMatchIds.length;
                for (int i = 0; i < length; i++) {
                    // Ids are compared as decimal text, so matchId must be written without leading
                    // zeros or spaces. Example: booked ids {101, 205} and a plan with matchId
                    // "205" sets the flag, while "0205" would not.
                    if (("" + bookMatchIds[i]).equals(bean.getMatchId())) {
                        bean.setUserIsAppointment(true);
                    }
                }
            }
        }
        callback.onSuccess(list);
    }

    private static void onBasketballSurveyScheduleFailed(ApiCallback callback, ApiException error) throws Exception {
        callback.onFailed(error.getCode(), error.getMsg());
    }

    private static void onBasketballTeamRankSuccess(ApiCallback callback, List list) throws Exception {
        callback.onSuccess(list);
    }

    private static void onBasketballTeamRankFailed(ApiCallback callback, ApiException error) throws Exception {
        callback.onFailed(error.getCode(), error.getMsg());
    }

    private static void onBasketballTeamStatSuccess(ApiCallback callback, BasketballTeamStat stat) throws Exception {
        callback.onSuccess(stat);
    }

    private static void onBasketballTeamStatFailed(ApiCallback callback, ApiException error) throws Exception {
        callback.onFailed(error.getCode(), error.getMsg());
    }

    private static void onOtherBasketballTeamStatSuccess(ApiCallback callback, BasketballTeamStat stat) throws Exception {
        callback.onSuccess(stat);
    }

    private static void onOtherBasketballTeamStatFailed(ApiCallback callback, ApiException error) throws Exception {
        callback.onFailed(error.getCode(), error.getMsg());
    }

    /**
     * The detail arrives as a raw string; parsing it is left to the callback.
     */
    private static void onBasketballTeamStatDetailSuccess(ApiCallback callback, String detail) throws Exception {
        callback.onSuccess(detail);
    }

    private static void onBasketballTeamStatDetailFailed(ApiCallback callback, ApiException error) throws Exception {
        callback.onFailed(error.getCode(), error.getMsg());
    }

    private static void onBookDataByIdSuccess(ApiCallback callback, CompanyMatchOdd odd) throws Exception {
        callback.onSuccess(odd);
    }

    private static void onBookDataByIdFailed(ApiCallback callback, ApiException error) throws Exception {
        callback.onFailed(error.getCode(), error.getMsg());
    }

    private static void onCoachInfoSuccess(ApiCallback callback, FootballCoachInfo info) throws Exception {
        callback.onSuccess(info);
    }

    private static void onCoachInfoFailed(ApiCallback callback, ApiException error) throws Exception {
        callback.onFailed(error.getCode(), error.getMsg());
    }

    private static void onCurrentMatchPlayerInfoSuccess(ApiCallback callback, FootballPlayerInfoDetail detail) throws Exception {
        callback.onSuccess(detail);
    }

    private static void onCurrentMatchPlayerInfoFailed(ApiCallback callback, ApiException error) throws Exception {
        callback.onFailed(error.getCode(), error.getMsg());
    }

    private static void onESportMatchAnchorsSuccess(ApiCallback callback, MatchAnchorGroup group) throws Exception {
        callback.onSuccess(group);
    }

    private static void onESportMatchAnchorsFailed(ApiCallback callback, ApiException error) throws Exception {
        callback.onFailed(error.getCode(), error.getMsg());
    }

    private static void onFBDistributionSuccess(ApiCallback callback, List list) throws Exception {
        callback.onSuccess(list);
    }

    private static void onFBDistributionFailed(ApiCallback callback, ApiException error) throws Exception {
        callback.onFailed(error.getCode(), error.getMsg());
    }

    /**
     * Converts handicap fields of play types 1, 121, 13 and 132 in place before delivery, with the
     * same null rules as onBBHistorySuccess.
     */
    private static void onFBFeatureSuccess(ApiCallback callback, AnalysisHistory history) throws Exception {
        for (int i = 0; i < history.getMatches().size(); i++) {
            if (history.getMatches().get(i) != null
                    && history.getMatches().get(i).getRateDetail() != null
                    && history.getMatches().get(i).getRateDetail().get_$1() != null) {
                MatchTeamInfo.WanfaBean bean = history.getMatches().get(i).getRateDetail().get_$1();
                // Convert the handicap values of these play types for display
                if (bean.getTypeId() == 1 || bean.getTypeId() == 121 || bean.getTypeId() == 13
                        || bean.getTypeId() == 132) {
                    bean.setOvalueNum(YaPanTransformation.getValue(bean.getOvalueNum()));
                    bean.setOvalue0Slash(YaPanTransformation.getValue(bean.getOvalue0Slash()));
                }
            }
        }
        callback.onSuccess(history);
    }

    private static void onFBFeatureFailed(ApiCallback callback, ApiException error) throws Exception {
        callback.onFailed(error.getCode(), error.getMsg());
    }

    private static void onFBGoalNumSuccess(ApiCallback callback, BaseGoalInfo info) throws Exception {
        callback.onSuccess(info);
    }

    private static void onFBGoalNumFailed(ApiCallback callback, ApiException error) throws Exception {
        callback.onFailed(error.getCode(), error.getMsg());
    }

    /**
     * Handles AnalysisFbHistory, whose matches expose the same rate detail shape as
     * AnalysisHistory. Conversion and null rules match onBBHistorySuccess.
     */
    private static void onFBHistorySuccess(ApiCallback callback, AnalysisFbHistory history) throws Exception {
        for (int i = 0; i < history.getMatches().size(); i++) {
            if (history.getMatches().get(i) != null
                    && history.getMatches().get(i).getRateDetail() != null
                    && history.getMatches().get(i).getRateDetail().get_$1() != null) {
                MatchTeamInfo.WanfaBean bean = history.getMatches().get(i).getRateDetail().get_$1();
                // Convert the handicap values of these play types for display
                if (bean.getTypeId() == 1 || bean.getTypeId() == 121 || bean.getTypeId() == 13
                        || bean.getTypeId() == 132) {
                    bean.setOvalueNum(YaPanTransformation.getValue(bean.getOvalueNum()));
                    bean.setOvalue0Slash(YaPanTransformation.getValue(bean.getOvalue0Slash()));
                }
            }
        }
        callback.onSuccess(history);
    }

    private static void onFBHistoryFailed(ApiCallback callback, ApiException error) throws Exception {
        callback.onFailed(error.getCode(), error.getMsg());
    }

    private static void onFBHostScoreTopDataSuccess(ApiCallback callback, List list) throws Exception {
        callback.onSuccess(list);
    }

    private static void onFBHostScoreTopDataFailed(ApiCallback callback, ApiException error) throws Exception {
        callback.onFailed(error.getCode(), error.getMsg());
    }

    private static void onFBRankSuccess(ApiCallback callback, LeaguePointGroup group) throws Exception {
        callback.onSuccess(group);
    }

    private static void onFBRankFailed(ApiCallback callback, ApiException error) throws Exception {
        callback.onFailed(error.getCode(), error.getMsg());
    }

    /**
     * Same in-place conversion for RecentHistory. getMatches() must be non-null, and null matches
     * are skipped.
     */
    private static void onFBRecentSuccess(ApiCallback callback, RecentHistory history) throws Exception {
        for (int i = 0; i < history.getMatches().size(); i++) {
            if (history.getMatches().get(i) != null
                    && history.getMatches().get(i).getRateDetail() != null
                    && history.getMatches().get(i).getRateDetail().get_$1() != null) {
                MatchTeamInfo.WanfaBean bean = history.getMatches().get(i).getRateDetail().get_$1();
                // Convert the handicap values of these play types for display
                if (bean.getTypeId() == 1 || bean.getTypeId() == 121 || bean.getTypeId() == 13
                        || bean.getTypeId() == 132) {
                    bean.setOvalueNum(YaPanTransformation.getValue(bean.getOvalueNum()));
                    bean.setOvalue0Slash(YaPanTransformation.getValue(bean.getOvalue0Slash()));
                }
            }
        }
        callback.onSuccess(history);
    }

    private static void onFBRecentFailed(ApiCallback callback, ApiException error) throws Exception {
        callback.onFailed(error.getCode(), error.getMsg());
    }

    private static void onFBTrendsSuccess(ApiCallback callback, List list) throws Exception {
        callback.onSuccess(list);
    }

    private static void onFBTrendsFailed(ApiCallback callback, ApiException error) throws Exception {
        callback.onFailed(error.getCode(), error.getMsg());
    }

    private static void onFootballBankBestSuccess(ApiCallback callback, List list) throws Exception {
        callback.onSuccess(list);
    }

    private static void onFootballBankBestFailed(ApiCallback callback, ApiException error) throws Exception {
        callback.onFailed(error.getCode(), error.getMsg());
    }

    private static void onFootballDataTrackingSuccess(ApiCallback callback, TeamDataTracking tracking) throws Exception {
        callback.onSuccess(tracking);
    }

    private static void onFootballDataTrackingFailed(ApiCallback callback, ApiException error) throws Exception {
        callback.onFailed(error.getCode(), error.getMsg());
    }

    private static void onOtherFootballDataTrackingSuccess(ApiCallback callback, TeamDataTracking tracking) throws Exception {
        callback.onSuccess(tracking);
    }

    private static void onOtherFootballDataTrackingFailed(ApiCallback callback, ApiException error) throws Exception {
        callback.onFailed(error.getCode(), error.getMsg());
    }

    private static void onFootballPlayerTransferFailed(ApiCallback callback, ApiException error) throws Exception {
        callback.onFailed(error.getCode(), error.getMsg());
    }

    private static void onFootballPlayerabilityFailed(ApiCallback callback, ApiException error) throws Exception {
        callback.onFailed(error.getCode(), error.getMsg());
    }

    private static void onFootballStatBestSuccess(ApiCallback callback, List list) throws Exception {
        callback.onSuccess(list);
    }

    private static void onFootballStatBestFailed(ApiCallback callback, ApiException error) throws Exception {
        callback.onFailed(error.getCode(), error.getMsg());
    }

    private static void onHotScoreBottomListSuccess(ApiCallback callback, List list) throws Exception {
        callback.onSuccess(list);
    }

    private static void onHotScoreBottomListFailed(ApiCallback callback, ApiException error) throws Exception {
        callback.onFailed(error.getCode(), error.getMsg());
    }

    /**
     * Casts the result to List. A reply of any other type fails with a ClassCastException inside
     * this handler instead of reaching onSuccess.
     */
    private static void onHotSearchSuccess(ResultCallback callback, Object result) throws Exception {
        callback.onSuccess((List) result);
    }

    /**
     * Takes a ResultCallback rather than an ApiCallback and reports getCode and getMsg.
     */
    private static void onHotSearchFailed(ResultCallback callback, ApiException error) throws Exception {
        callback.onFailed(error.getCode(), error.getMsg());
    }

    private static void onHotSearchKeyFailed(ApiCallback callback, ApiException error) throws Exception {
        callback.onFailed(error.getCode(), error.getMsg());
    }

    private static void onIndexSuccess(ApiCallback callback, Map map) throws Exception {
        callback.onSuccess(map);
    }

    private static void onIndexFailed(ApiCallback callback, ApiException error) throws Exception {
        callback.onFailed(error.getCode(), error.getMsg());
    }

    /**
     * Converts the slash values of each MatchIndex whose typeId is "1" or "121", then delivers the
     * same list. Every element must be a non-null MatchIndex with a non-null typeId, since equals
     * is called on it. Types "13" and "132" are left alone here, unlike in the history handlers.
     */
    private static void onIndexDetailSuccess(ApiCallback callback, List list) throws Exception {
        for (int i = 0; i < list.size(); i++) {
            MatchIndex index = (MatchIndex) list.get(i);
            if (index.getTypeId().equals("1") || index.getTypeId().equals("121")) {
                index.setOvalueSlash(YaPanTransformation.getValue(index.getOvalueSlash()));
                index.setOvalue0Slash(YaPanTransformation.getValue(index.getOvalue0Slash()));
            }
        }
        callback.onSuccess(list);
    }

    private static void onIndexDetailFailed(ApiCallback callback, ApiException error) throws Exception {
        callback.onFailed(error.getCode(), error.getMsg());
    }

    /**
     * Prepares an odds history for display. The first item gets a back reference to the whole
     * history, the summary value is converted for types 1, 121, 13 and 132, and item values are
     * converted only for type 1. A null or empty history comes back as given. Example: typeId "13"
     * converts valuex but no items.
     */
    private static IndexHistoryData mapIndexHistory(String typeId, IndexHistoryData data) throws Exception {
        if (data != null && data.list != null && !data.list.isEmpty()) {
            // The first item keeps a reference to the whole history
            IndexHistoryItem first = data.list.get(0);
            if (first != null) {
                first.setIndexHistory(data);
            }
            // typeId must be non-null once the list has items, since equals is called on it.
            if (typeId.equals("1") || typeId.equals("121") || typeId.equals("13") || typeId.equals("132")) {
                data.setValuex(YaPanTransformation.getValue(data.getValuex()));
            }
            for (int i = 0; i < data.list.size(); i++) {
                IndexHistoryItem item = data.list.get(i);
                // Null items are skipped, not removed, so the list length stays as the server sent
                // it.
                if (item != null && typeId.equals("1")) {
                    item.setOvalue(YaPanTransformation.getValue(item.getOvalue()));
                }
            }
        }
        return data;
    }

    private static void onIndexHistorySuccess(ApiCallback callback, IndexHistoryData data) throws Exception {
        callback.onSuccess(data);
    }

    private static void onIndexHistoryFailed(ApiCallback callback, ApiException error) throws Exception {
        callback.onFailed(error.getCode(), error.getMsg());
    }

    private static void onIndexHistoryAllSuccess(ApiCallback callback, List list) throws Exception {
        callback.onSuccess(list);
    }

    private static void onIndexHistoryAllFailed(ApiCallback callback, ApiException error) throws Exception {
        callback.onFailed(error.getCode(), error.getMsg());
    }

    private static void onIntegralTabListSuccess(ApiCallback callback, List list) throws Exception {
        callback.onSuccess(list);
    }

    private static void onIntegralTabListFailed(ApiCallback callback, ApiException error) throws Exception {
        callback.onFailed(error.getCode(), error.getMsg());
    }

    /**
     * Success counterpart for the league table supplement reply, passing the info through.
     */
    private static void onIntegralAppendInfoSuccess(ApiCallback callback, IntegralAppendInfo info) throws Exception {
        callback.onSuccess(info);
    }



    /**
     * Failure body behind getIntegralCurrentTabData3. It reads getErrorMsg, not getMsg.
     */
    private static void _lambda$getIntegralCurrentTabData$21(ApiCallback callback, ApiException e) throws Exception {
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    /**
     * Success step of getIntegralList. The ScoreData list reaches onSuccess as parsed.
     */
    private static void _lambda$getIntegralList$10(ApiCallback callback, List list) throws Exception {
        callback.onSuccess(list);
    }

    private static void _lambda$getIntegralList$11(ApiCallback callback, ApiException e) throws Exception {
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    /**
     * Success step of getIntegralPromotionDataList.
     */
    private static void _lambda$getIntegralPromotionDataList$22(ApiCallback callback, List list) throws Exception {
        callback.onSuccess(list);
    }

    private static void _lambda$getIntegralPromotionDataList$23(ApiCallback callback, ApiException e) throws Exception {
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    /**
     * Success step of getIntegralTabList.
     */
    private static void _lambda$getIntegralTabList$16(ApiCallback callback, List list) throws Exception {
        callback.onSuccess(list);
    }

    private static void _lambda$getIntegralTabList$17(ApiCallback callback, ApiException e) throws Exception {
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    /**
     * Success step of getJudgeInfo.
     */
    private static void _lambda$getJudgeInfo$166(ApiCallback callback, FootballJudgeInfo info) throws Exception {
        callback.onSuccess(info);
    }

    private static void _lambda$getJudgeInfo$167(ApiCallback callback, ApiException e) throws Exception {
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    private static void _lambda$getLeagueDetail$107(ApiCallback callback, ApiException e) throws Exception {
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    /**
     * Success step of getMatchAnchors.
     */
    private static void _lambda$getMatchAnchors$117(ApiCallback callback, MatchAnchorGroup group) throws Exception {
        callback.onSuccess(group);
    }

    private static void _lambda$getMatchAnchors$118(ApiCallback callback, ApiException e) throws Exception {
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    /**
     * Success step of getMatchBaseballScore.
     */
    private static void _lambda$getMatchBaseballScore$46(ApiCallback callback, BaseballScoreBean bean) throws Exception {
        callback.onSuccess(bean);
    }

    private static void _lambda$getMatchBaseballScore$47(ApiCallback callback, ApiException e) throws Exception {
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    /**
     * Success step of getMatchContrastSoccer.
     */
    private static void _lambda$getMatchContrastSoccer$42(ApiCallback callback, ContrastSoccerBean bean) throws Exception {
        callback.onSuccess(bean);
    }

    private static void _lambda$getMatchContrastSoccer$43(ApiCallback callback, ApiException e) throws Exception {
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    /**
     * Success step of getMatchData.
     */
    private static void _lambda$getMatchData$176(ApiCallback callback, SoccerSurveyDigital digital) throws Exception {
        callback.onSuccess(digital);
    }

    private static void _lambda$getMatchData$177(ApiCallback callback, ApiException e) throws Exception {
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    private static void _lambda$getMatchDataList$112(ApiCallback callback, ApiException e) throws Exception {
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    private static void _lambda$getMatchDataTab$113(ApiCallback callback, ApiException e) throws Exception {
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    /**
     * Success step of getMatchEvent.
     */
    private static void _lambda$getMatchEvent$44(ApiCallback callback, List list) throws Exception {
        callback.onSuccess(list);
    }

    private static void _lambda$getMatchEvent$45(ApiCallback callback, ApiException e) throws Exception {
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    /**
     * Success step of getMatchEventFilterCountryResult.
     */
    private static void _lambda$getMatchEventFilterCountryResult$6(ApiCallback callback, MatchCountryResponse response) throws Exception {
        callback.onSuccess(response);
    }

    /**
     * Reached through getMatchEventFilterCountryResult2. Example: code 200 gives onSuccess(null),
     * so the caller must accept a null MatchCountryResponse; code 404 gives onFailed(404,
     * message).
     */
    private static void _lambda$getMatchEventFilterCountryResult$7(ApiCallback callback, ApiException e) throws Exception {
        // code 200 reported as an error means there is no data
        if (e.getCode() == 200) {
            callback.onSuccess(null);
            return;
        }
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    /**
     * Success step of getMatchEventFilterTab.
     */
    private static void _lambda$getMatchEventFilterTab$8(ApiCallback callback, List list) throws Exception {
        callback.onSuccess(list);
    }

    private static void _lambda$getMatchEventFilterTab$9(ApiCallback callback, ApiException e) throws Exception {
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    /**
     * Success step of getMatchEventFilterTournamentMatchResult.
     */
    private static void _lambda$getMatchEventFilterTournamentMatchResult$2(ApiCallback callback, MatchEventFilterResponse response)
            throws Exception {
        callback.onSuccess(response);
    }

    /**
     * Same rule as the country filter: code 200 means success with a null response, so callers of
     * the tournament filter must accept null too. Any other code, say 401, goes with its error
     * message to onFailed.
     */
    private static void _lambda$getMatchEventFilterTournamentMatchResult$3(ApiCallback callback, ApiException e) throws Exception {
        if (e.getCode() == 200) {
            callback.onSuccess(null);
            return;
        }
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    /**
     * Success step of getMatchEventProgressBar.
     */
    private static void _lambda$getMatchEventProgressBar$38(ApiCallback callback, List list) throws Exception {
        callback.onSuccess(list);
    }

    private static void _lambda$getMatchEventProgressBar$39(ApiCallback callback, ApiException e) throws Exception {
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    /**
     * Success step of getMatchEventProgressBar1.
     */
    private static void _lambda$getMatchEventProgressBar1$40(ApiCallback callback, FootballMatchEventProgress progress) throws Exception {
        callback.onSuccess(progress);
    }

    private static void _lambda$getMatchEventProgressBar1$41(ApiCallback callback, ApiException e) throws Exception {
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    /**
     * Skips delivery when the callback is null. Most other handlers here call the callback without
     * that check.
     */
    private static void _lambda$getMatchHotScheduleList$152(ResultCallback callback, List list) throws Exception {
        if (callback != null) {
            callback.onSuccess(list);
        }
    }

    /**
     * Null-safe like its success twin, so a failure with no callback is dropped.
     */
    private static void _lambda$getMatchHotScheduleList$153(ResultCallback callback, ApiException e) throws Exception {
        if (callback != null) {
            callback.onFailed(e.getCode(), e.getErrorMsg());
        }
    }

    /**
     * Delivers the Integer read from the tips path to the HttpCallback.
     */
    private static void _lambda$getMatchItemWithTip$77(HttpCallback callback, Integer matchTips) throws Exception {
        callback.onSuccess(matchTips);
    }

    private static void _lambda$getMatchItemWithTip$78(HttpCallback callback, ApiException e) throws Exception {
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    private static void _lambda$getMatchLableList$218(ResultCallback callback, List list) throws Exception {
        callback.onSuccess(list);
    }

    private static void _lambda$getMatchLableList$219(ResultCallback callback, ApiException e) throws Exception {
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    private static void _lambda$getMatchLib$98(ApiCallback callback, ApiException e) throws Exception {
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    private static void _lambda$getMatchLibArchiveList$104(ApiCallback callback, ApiException e) throws Exception {
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    private static void _lambda$getMatchLibBestList$105(ApiCallback callback, ApiException e) throws Exception {
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    private static void _lambda$getMatchLibDetailInfo$114(ApiCallback callback, ApiException e) throws Exception {
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    private static void _lambda$getMatchLibDetailInfoBarStat$115(ApiCallback callback, ApiException e) throws Exception {
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    private static void _lambda$getMatchLibDetailInfoSeasonSurveyBest$116(ApiCallback callback, ApiException e) throws Exception {
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    private static void _lambda$getMatchLibFollow$101(ApiCallback callback, ApiException e) throws Exception {
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    private static void _lambda$getMatchLibNearMatch$102(ApiCallback callback, ApiException e) throws Exception {
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    private static void _lambda$getMatchLineup$54(ApiCallback callback, MatchLineup matchLineup) throws Exception {
        callback.onSuccess(matchLineup);
    }

    private static void _lambda$getMatchLineup$55(ApiCallback callback, ApiException e) throws Exception {
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    /**
     * Instance method because its fallback starts a new request. An empty or null list triggers
     * getMatchPhraseEvent with sport id 2, so times come out as mm:ss. getMatchPhrase passes its
     * matchId into the sportId parameter here, and that value becomes the match id of the fallback
     * request.
     */
    private void _lambda$getMatchPhrase$63(int sportId, ApiCallback callback, List list) throws Exception {
        if (list != null && list.size() != 0) {
            callback.onSuccess(list);
        } else {
            // The callback is handed on, so it receives either this list or the fallback's parsed
            // list, never both.
            getMatchPhraseEvent(sportId, callback, 2);
        }
    }

    private static void _lambda$getMatchPhrase$64(ApiCallback callback, ApiException e) throws Exception {
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    /**
     * Parses the raw phrase-event JSON on a worker thread through TaskExecutor and delivers the
     * result on the UI thread through doInUIThread. The callback is never told about a parse
     * failure; it just gets a shorter or empty list.
     */
    private void _lambda$getMatchPhraseEvent$65(ApiCallback callback, int sportId, String data) throws Exception {
        TaskExecutor.execute(new ThreadTask<String, List<MatchPhraseBean>>(data) {
            @Override
            public void doInUIThread(List<MatchPhraseBean> result) {
                callback.onSuccess(result);
            }

            @Override
            public List<MatchPhraseBean> doInThread(String json) {
                // Starts empty, so malformed JSON or a missing events array still gives the
                // callback an empty list.
                List<MatchPhraseBean> list = new ArrayList<>();
                try {
                    JSONObject data = new JSONObject(json);
                    // The events array is looked up again on each pass. A missing key throws
                    // before the loop starts and ends in the outer catch.
                    for (int i = 0; i < data.getJSONArray("events").length(); i++) {
                        try {
                            // Each event is written back to text and parsed with a new Gson. One
                            // bad event is logged and skipped without affecting the others.
                            MatchPhraseEventBean bean = new Gson().fromJson(data.getJSONArray("events").get(i).toString(), MatchPhraseEventBean.class);
                            MatchPhraseBean matchPhraseBean = new MatchPhraseBean();
                            matchPhraseBean.setId((int) bean.eventId);
                            // occurTime is in seconds. Example: 754 gives min 12 and sec 34, shown
                            // as "12:34" for sport 2 and "12" for any other sport. 65 gives
                            // "01:05" for sport 2.
                            int min = bean.occurTime / 60;
                            int sec = bean.occurTime - min * 60;
                            if (sportId == 2) {
                                matchPhraseBean.setTime((min < 10 ? "0" + min : "" + min) + ":" + (sec < 10 ? "0" + sec : "" + sec));
                            } else {
                                matchPhraseBean.setTime(String.valueOf(min));
                            }
                            matchPhraseBean.setOccurTime(bean.occurTime);
                            matchPhraseBean.setCnText(bean.content);
                            matchPhraseBean.setSection(bean.statusName);
                            matchPhraseBean.setTeam(bean.team);
                            if (bean.scores != null) {
                                // scores holds "host-guest". Example: "3-1" sets host "3" and
                                // guest "1"; text with no dash, such as "3", sets both to "0"; a
                                // null scores leaves both fields unset.
                                String[] scores = bean.scores.split("-");
                                if (scores.length > 1) {
                                    matchPhraseBean.setHostScore(scores[0]);
                                    matchPhraseBean.setGuestScore(scores[1]);
                                } else {
                                    matchPhraseBean.setHostScore("0");
                                    matchPhraseBean.setGuestScore("0");
                                }
                            }

                            matchPhraseBean.setOverTime(bean.overTime);
                            matchPhraseBean.setGoalType(String.valueOf(bean.goalType));
                            matchPhraseBean.setTypeId(String.valueOf(bean.typeId));
                            // events without a status name are skipped
                            if (bean.statusName != null) {

                                // Matching is by substring and stops at the first hit, so order
                                // matters. The numbered extra-period checks come before the bare
                                // extra-period check, so a numbered one gets 8, 9 or 10 rather
                                // than 7. Values run 1 to 4 for the numbered sections, 5 and 6 for
                                // the halves, 7 to 10 for extra periods and 101 for the finished
                                // state.
                                if (bean.statusName.contains("一")) {
                                    //第一节
                                    matchPhraseBean.setPeriod(1);
                                } else if (bean.statusName.contains("二")) {
                                    //第二节
                                    matchPhraseBean.setPeriod(2);
                                } else if (bean.statusName.contains("三")) {
                                    //第三节
                                    matchPhraseBean.setPeriod(3);
                                } else if (bean.statusName.contains("四")) {
                                    //第四节
                                    matchPhraseBean.setPeriod(4);

                                } else if (bean.statusName.contains("上半场")) {
                                    //上半场
                                    matchPhraseBean.setPeriod(5);
                                } else if (bean.statusName.contains("下半场")) {
                                    //下半场
                                    matchPhraseBean.setPeriod(6);
                                } else if (bean.statusName.contains("加时1")) {
                                    //加时1
                                    matchPhraseBean.setPeriod(7);
                                } else if (bean.statusName.contains("加时2")) {
                                    //加时2
                                    matchPhraseBean.setPeriod(8);
                                } else if (bean.statusName.contains("加时3")) {
                                    //加时3
                                    matchPhraseBean.setPeriod(9);
                                } else if (bean.statusName.contains("加时4")) {
                                    //加时4
                                    matchPhraseBean.setPeriod(10);
                                } else if (bean.statusName.contains("加时")) {
                                    //加时
                                    matchPhraseBean.setPeriod(7);
                                } else if (bean.statusName.contains("完场")) {
                                    //完场
                                    matchPhraseBean.setPeriod(101);
                                } else {
                                    // Unrecognised statuses get 0, which sorts after every known
                                    // period in the ordering below.
                                    matchPhraseBean.setPeriod(0);
                                }
                                list.add(matchPhraseBean);
                            }
                        } catch (Exception e) {
                            Log.d("MatchEventParse", e.getMessage());
                        }
                    }

                    // sport 1 keeps the server order; others: latest period first, then by time ascending
                    Collections.sort(list, new Comparator<MatchPhraseBean>() {
                        @Override
                        public int compare(MatchPhraseBean o1, MatchPhraseBean o2) {
                            if (sportId == 1) {
                                return 0;
                            }
                            // Higher period comes first: the finished state (101) leads, then
                            // extra periods, then the halves and sections downward, with unknown
                            // (0) last. Example: an event in period 2 at 30 s precedes one in
                            // period 1 at 600 s.
                            if (o1.getPeriod() > o2.getPeriod()) {
                                return -1;
                            } else if (o1.getPeriod() < o2.getPeriod()) {
                                return 1;
                            }
                            // Within one period time runs forward: two period-2 events at 90 s and
                            // 30 s end up as 30 then 90.
                            if (o1.getOccurTime() > o2.getOccurTime()) {
                                return 1;
                            } else if (o1.getOccurTime() < o2.getOccurTime()) {
                                return -1;
                            }
                            return 0;
                        }
                    });
                } catch (Exception e) {
                    // Any JSON error outside a single event is printed. The list built so far is
                    // still returned and delivered.
                    e.printStackTrace();
                }

                return list;

            }
        });
    }

    private static void _lambda$getMatchPhraseEvent$66(ApiCallback callback, ApiException e) throws Exception {
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    private static void _lambda$getMatchPhraseIncrease$67(ApiCallback callback, List list) throws Exception {
        callback.onSuccess(list);
    }

    private static void _lambda$getMatchPhraseIncrease$68(ApiCallback callback, ApiException e) throws Exception {
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    /**
     * Same empty-list fallback as _lambda$getMatchPhrase$63, but with sport id 1, so fallback
     * times are whole minutes and the server order is kept. getMatchPhraseV8 passes its matchId as
     * the first argument, which becomes the fallback's match id.
     */
    private void _lambda$getMatchPhraseV8$69(int sportId, ApiCallback callback, List list) throws Exception {
        if (list != null && list.size() != 0) {
            callback.onSuccess(list);
        } else {
            getMatchPhraseEvent(sportId, callback, 1);
        }
    }

    private static void _lambda$getMatchPhraseV8$70(ApiCallback callback, ApiException e) throws Exception {
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    private static void _lambda$getMatchPlanList$174(ApiCallback callback, List list) throws Exception {
        callback.onSuccess(list);
    }

    private static void _lambda$getMatchPlanList$175(ApiCallback callback, ApiException e) throws Exception {
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    /**
     * Instance method because it calls sendEmulatorReport with the item's room id before
     * delivering. The report does something only on emulators, and its outcome does not affect the
     * callback.
     */
    private void _lambda$getMatchPlayInfo$0(ApiCallback callback, MatchItemBean matchItemBean) throws Exception {
        sendEmulatorReport(matchItemBean.getRoomId());
        callback.onSuccess(matchItemBean);
    }

    private static void _lambda$getMatchPlayInfo$1(ApiCallback callback, ApiException e) throws Exception {
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    private static void _lambda$getMatchPlayPlaceInfo$170(ApiCallback callback, MatchItemBean matchItemBean) throws Exception {
        callback.onSuccess(matchItemBean);
    }

    private static void _lambda$getMatchPlayPlaceInfo$171(ApiCallback callback, ApiException e) throws Exception {
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    private static void _lambda$getMatchTennisContrast$50(ApiCallback callback, MatchStatsData matchStatsData) throws Exception {
        callback.onSuccess(matchStatsData);
    }

    private static void _lambda$getMatchTennisContrast$51(ApiCallback callback, ApiException e) throws Exception {
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    /**
     * Builds a map from set number to that set's events out of the raw JSON object, using the
     * shared gson field. Keys "1" through "99" are probed; "0", keys of 100 or more and
     * non-numeric keys are ignored. Example: {"1":[...],"3":[...]} yields entries for "1" and "3"
     * only.
     */
    private void _lambda$getMatchTennisEvent$52(ApiCallback callback, String s) throws Exception {
        JSONObject jsonObject = new JSONObject(s);
        Map<String, List<TennisMatchEventBean>> data = new TennisEventMap<>();
        // events are keyed by set number
        for (int i = 1; i < 100; i++) {
            if (jsonObject.has("" + i)) {
                // Each value is read back as a string and parsed as a list. A value that is not a
                // JSON array makes gson throw, so this handler fails before onSuccess.
                List<TennisMatchEventBean> list = gson.fromJson(jsonObject.getString("" + i),
                        new cn.jmessage.support.google.gson.reflect.TypeToken<List<TennisMatchEventBean>>() {
                        }.getType());
                data.put("" + i, list);
            }
        }
        // The map is filled in ascending key order before delivery, so the callback sees all sets
        // at once.
        callback.onSuccess(data);
    }

    private static void _lambda$getMatchTennisEvent$53(ApiCallback callback, ApiException e) throws Exception {
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    private static void _lambda$getMatchTennisScore$48(ApiCallback callback, MatchScoreData matchScoreData)
            throws Exception {
        callback.onSuccess(matchScoreData);
    }

    private static void _lambda$getMatchTennisScore$49(ApiCallback callback, ApiException e) throws Exception {
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    private static void _lambda$getMatchTipsList$79(ApiCallback callback, List list) throws Exception {
        callback.onSuccess(list);
    }

    private static void _lambda$getMatchTipsList$80(ApiCallback callback, ApiException e) throws Exception {
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    private static void _lambda$getMatchTournamentList$100(ApiCallback callback, ApiException e) throws Exception {
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    /**
     * Sets isESport on every group and returns the groups in a new list, in the same order. A null
     * or empty input is returned as is; a null element would fail on the field write.
     */
    private static List _lambda$getMatchTournamentList$99(List data) throws Exception {
        if (data != null && !data.isEmpty()) {
            List<MatchLibGroup> list = new ArrayList<>();
            for (MatchLibGroup group : (List<MatchLibGroup>) data) {
                group.isESport = true;
                list.add(group);
            }
            return list;
        }
        return data;
    }

    private static void _lambda$getMatchZiLiao$178(ApiCallback callback, SoccerSurveyInfo info) throws Exception {
        callback.onSuccess(info);
    }

    private static void _lambda$getMatchZiLiao$179(ApiCallback callback, ApiException e) throws Exception {
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    private static void _lambda$getMoreCompany$83(ApiCallback callback, ApiException e) throws Exception {
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    private static void _lambda$getMyBook$81(ApiCallback callback, ApiException e) throws Exception {
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    private static void _lambda$getOddsFilter$85(ApiCallback callback, ApiException e) throws Exception {
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    /**
     * Delivers the raw string body unparsed.
     */
    private static void _lambda$getPLMath$26(ApiCallback callback, String data) throws Exception {
        callback.onSuccess(data);
    }

    private static void _lambda$getPLMath$27(ApiCallback callback, ApiException e) throws Exception {
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    /**
     * Success step for the ball rank list, taking an HttpCallback.
     */
    private static void _lambda$getPlayerBallRank$34(HttpCallback callback, List list) throws Exception {
        callback.onSuccess(list);
    }

    private static void _lambda$getPlayerBallRank$35(HttpCallback callback, ApiException e) throws Exception {
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    private static void _lambda$getPlayerCarrerTimeSelect$94(ApiCallback callback, ApiException e) throws Exception {
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    private static void _lambda$getPlayerInfo$160(ApiCallback callback, FootballPlayerInfo info) throws Exception {
        callback.onSuccess(info);
    }

    private static void _lambda$getPlayerInfo$161(ApiCallback callback, ApiException e) throws Exception {
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    private static void _lambda$getPlayerListThisSeason$56(ApiCallback callback, ApiException e) throws Exception {
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    private static void _lambda$getPlayerShooterRank$32(HttpCallback callback, MatchDetailShooterRankBean bean) throws Exception {
        callback.onSuccess(bean);
    }

    /**
     * Same code-200 rule as the filter handlers: code 200 becomes onSuccess(null), so the shooter
     * rank callback must accept null.
     */
    private static void _lambda$getPlayerShooterRank$33(HttpCallback callback, ApiException e) throws Exception {
        if (e.getCode() == 200) {
            callback.onSuccess(null);
            return;
        }
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    /**
     * Reads the list array from the fastjson object and parses each element separately with Gson
     * into FifaRankData, keeping the order. The reply must contain list, and an element that does
     * not fit FifaRankData fails the whole step.
     */
    private static void _lambda$getRankAllData$210(ApiCallback callback, com.alibaba.fastjson.JSONObject jsonObject) throws Exception {
        JSONArray jsonArray = jsonObject.getJSONArray("list");
        List<FifaRankData> dataList = new ArrayList<>();
        for (int i = 0; i < jsonArray.size(); i++) {
            dataList.add(new Gson().fromJson(jsonArray.getString(i), FifaRankData.class));
        }
        callback.onSuccess(dataList);
    }

    private static void _lambda$getRankAllData$211(ApiCallback callback, ApiException e) throws Exception {
        callback.onFailed(e.getCode(), e.getErrorMsg());
    }

    private static void _lambda$getRankAllData$212(ApiCallback callback, List list) throws Exception {
        callback.onSuccess(list);
    }



    /**
     * From here on the failure handlers read getErrorCode, while the _lambda$ bodies read getCode;
     * both kinds send getErrorMsg.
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
        // Example: a reply with keys "0" and "2" gives a two-item list in that order, with no
        // placeholder for the missing "1", so list positions do not map one for one to keys.
        final JSONObject jsonObject = new JSONObject(json);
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
        // Data is set once, after all keys are read. A parse failure on any key throws before this
        // line, so the wrap then receives nothing from this step.
        wrap.setData(list);
    }

    /**
     * Ignores the server's message and always shows the same fixed text; only the error code is
     * kept.
     */
    private static void onGetTenisMatchStatisFailed(final LiveDataWrap wrap, final ApiException error) throws Exception {
        wrap.setError(error.getErrorCode(), "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u91cd\u8bd5\uff01");
    }

    /**
     * HttpCallback variant for the appointment request, reporting getErrorCode and getErrorMsg.
     */
    private static void onPostAppointmentAddFailed(final HttpCallback callback, final ApiException error) throws Exception {
        callback.onFailed(error.getErrorCode(), error.getErrorMsg());
    }

    private static void onGetIntegralCurrentTabDataFailed(final ApiCallback callback, final ApiException error) throws Exception {
        callback.onFailed(error.getErrorCode(), error.getErrorMsg());
    }

    private static void onGetIntegralPromotionDataListFailed(final ApiCallback callback, final ApiException error) throws Exception {
        callback.onFailed(error.getErrorCode(), error.getErrorMsg());
    }

    private static void onGetJudgeInfoFailed(final ApiCallback callback, final ApiException error) throws Exception {
        callback.onFailed(error.getErrorCode(), error.getErrorMsg());
    }

    private static void onGetMatchDataListFailed(final ApiCallback callback, final ApiException error) throws Exception {
        callback.onFailed(error.getErrorCode(), error.getErrorMsg());
    }

    private static void onGetMatchItemWithTipFailed(final HttpCallback callback, final ApiException error) throws Exception {
        callback.onFailed(error.getErrorCode(), error.getErrorMsg());
    }

    private static void onGetMatchLibFailed(final ApiCallback callback, final ApiException error) throws Exception {
        callback.onFailed(error.getErrorCode(), error.getErrorMsg());
    }

    private static void onGetMatchLibNearMatchFailed(final ApiCallback callback, final ApiException error) throws Exception {
        callback.onFailed(error.getErrorCode(), error.getErrorMsg());
    }

    private static void onGetMatchLineupFailed(final ApiCallback callback, final ApiException error) throws Exception {
        callback.onFailed(error.getErrorCode(), error.getErrorMsg());
    }

    private static void onGetMatchTennisScoreFailed(final ApiCallback callback, final ApiException error) throws Exception {
        callback.onFailed(error.getErrorCode(), error.getErrorMsg());
    }

    private static void onGetMatchTipsListFailed(final ApiCallback callback, final ApiException error) throws Exception {
        callback.onFailed(error.getErrorCode(), error.getErrorMsg());
    }

    private static void onGetMatchTournamentListFailed(final ApiCallback callback, final ApiException error) throws Exception {
        callback.onFailed(error.getErrorCode(), error.getErrorMsg());
    }

    private static void onGetMyBookFailed(final ApiCallback callback, final ApiException error) throws Exception {
        callback.onFailed(error.getErrorCode(), error.getErrorMsg());
    }

    private static void onGetPLMathFailed(final ApiCallback callback, final ApiException error) throws Exception {
        callback.onFailed(error.getErrorCode(), error.getErrorMsg());
    }

    private static void onGetPlayerBallRankFailed(final HttpCallback callback, final ApiException error) throws Exception {
        callback.onFailed(error.getErrorCode(), error.getErrorMsg());
    }

    private static void onGetPlayerListThisSeasonFailed(final ApiCallback callback, final ApiException error) throws Exception {
        callback.onFailed(error.getErrorCode(), error.getErrorMsg());
    }

    private static void onMatchEventProgressBar1Failed(final ApiCallback callback, final ApiException error) throws Exception {
        callback.onFailed(error.getErrorCode(), error.getErrorMsg());
    }

    private static void onMatchEventProgressBarFailed(final ApiCallback callback, final ApiException error) throws Exception {
        callback.onFailed(error.getErrorCode(), error.getErrorMsg());
    }

    private static void onRankPlayerFailed(final ApiCallback callback, final ApiException error) throws Exception {
        callback.onFailed(error.getErrorCode(), error.getErrorMsg());
    }

    /**
     * Typed success step of getMatchHotScheduleList. It receives the list after reordering and
     * after the entry added at the front.
     */
    private static void onMatchHotScheduleList(final ResultCallback<List<HotSchedule>> callback, final List<HotSchedule> data) throws Exception {
        callback.onSuccess(data);
    }

    /**
     * Success step of getMatchItemWithTip, delivering the Integer read from the tips path.
     */
    private static void onMatchItemWithTip(final HttpCallback<Integer> callback, final Integer data) throws Exception {
        callback.onSuccess(data);
    }

    /**
     * Success step of getMatchLableList.
     */
    private static void onMatchLableList(final ResultCallback<List<WorldCupBean>> callback, final List<WorldCupBean> data) throws Exception {
        callback.onSuccess(data);
    }

    /**
     * Success step of getMatchLineup.
     */
    private static void onMatchLineup(final ApiCallback<MatchLineup> callback, final MatchLineup data) throws Exception {
        callback.onSuccess(data);
    }

    /**
     * Success step of getMatchPlanList.
     */
    private static void onMatchPlanList(final ApiCallback<List<MatchPlanBean>> callback, final List<MatchPlanBean> data) throws Exception {
        callback.onSuccess(data);
    }

    /**
     * Success step of getMatchPlayInfo(int, callback). Unlike _lambda$getMatchPlayInfo$0, it sends
     * no emulator report.
     */
    private static void onMatchPlayInfo(final ApiCallback<MatchItemBean> callback, final MatchItemBean data) throws Exception {
        callback.onSuccess(data);
    }

    /**
     * Success step of getMatchPlayPlaceInfo.
     */
    private static void onMatchPlayPlaceInfo(final ApiCallback<MatchItemBean> callback, final MatchItemBean data) throws Exception {
        callback.onSuccess(data);
    }

    /**
     * Success step of getMatchTipsList.
     */
    private static void onMatchTipsList(final ApiCallback<List<MatchTipsBean>> callback, final List<MatchTipsBean> data) throws Exception {
        callback.onSuccess(data);
    }

    /**
     * Success step of getMatchZiLiao.
     */
    private static void onMatchZiLiao(final ApiCallback<SoccerSurveyInfo> callback, final SoccerSurveyInfo data) throws Exception {
        callback.onSuccess(data);
    }

    /**
     * Success step of getPLMath, passing the raw string.
     */
    private static void onPLMath(final ApiCallback<String> callback, final String data) throws Exception {
        callback.onSuccess(data);
    }

    /**
     * Success step of getPlayerBallRank.
     */
    private static void onPlayerBallRankResult(final HttpCallback<List<MatchDetailBallRankBeanItemBean>> callback, final List<MatchDetailBallRankBeanItemBean> data) throws Exception {
        callback.onSuccess(data);
    }

    /**
     * Success step of getPlayerShooterRank.
     */
    private static void onPlayerShooterRankResult(final HttpCallback<MatchDetailShooterRankBean> callback, final MatchDetailShooterRankBean data) throws Exception {
        callback.onSuccess(data);
    }

    /**
     * Success step of getRankAllData for the types that read FifaRankData items directly.
     */
    private static void onRankAllDataCountryResult(final ApiCallback<List<FifaRankData>> callback, final List<FifaRankData> data) throws Exception {
        callback.onSuccess(data);
    }

    /**
     * Success step of getRankAllDataSelect.
     */
    private static void onRankAllDataSelectResult(final ApiCallback<List<SelectItem>> callback, final List<SelectItem> data) throws Exception {
        callback.onSuccess(data);
    }

    /**
     * Success step of getRankExtend.
     */
    private static void onRankExtendResult(final ApiCallback<MatchLibRankData.Extend> callback, final MatchLibRankData.Extend data) throws Exception {
        callback.onSuccess(data);
    }

    /**
     * Success step of getRankFifa.
     */
    private static void onRankFifaResult(final ApiCallback<List<MatchLibRankData.FifaRank>> callback, final List<MatchLibRankData.FifaRank> data) throws Exception {
        callback.onSuccess(data);
    }

    /**
     * Success step of getRankPlayer.
     */
    private static void onRankPlayerResult(final ApiCallback<List<MatchLibRankData.PlayerRank>> callback, final List<MatchLibRankData.PlayerRank> data) throws Exception {
        callback.onSuccess(data);
    }

    /**
     * Success step of getRelateLeagueList, passing the raw string.
     */
    private static void onRelateLeagueListResult(final ApiCallback<String> callback, final String data) throws Exception {
        callback.onSuccess(data);
    }

    /**
     * Success step of querySettingPushList.
     */
    private static void onSettingPushListResult(final ApiCallback<List<SettingData>> callback, final List<SettingData> data) throws Exception {
        callback.onSuccess(data);
    }

    /**
     * Takes a ResultCallback and reports getErrorCode and getErrorMsg.
     */
    private static void onPostAppointmentCancelFailed(final ResultCallback callback, final ApiException error) throws Exception {
        callback.onFailed(error.getErrorCode(), error.getErrorMsg());
    }

    /**
     * Success step of postLiveSearch. If a NewsHandler was given, the news list is already filled
     * at this point.
     */
    private static void onPostLiveSearchSuccess(final ApiCallback callback, final LiveSearch search) throws Exception {
        callback.onSuccess(search);
    }

    private static void onPostLiveSearchFailed(final ApiCallback callback, final ApiException error) throws Exception {
        callback.onFailed(error.getErrorCode(), error.getErrorMsg());
    }

    /**
     * Skips delivery when the callback is null. By then the map step in queryOddsBook has already
     * cached the company list.
     */
    private static void onQueryOddsBookSuccess(final HttpCallback callback, final List list) throws Exception {
        if (callback != null) {
            callback.onSuccess(list);
        }
    }

    /**
     * Null-safe like its success twin, so a missing callback drops the failure.
     */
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

    /**
     * Success step of scoreBoardList.
     */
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
     * Ignores the reply list and only logs a fixed start message.
     */
    private static void onSendEmulatorReportSuccess(final List list) throws Exception {
        Log.d("EmulatorReport",
                "\u8fdb\u5165\u76f4\u64ad\u95f4\u65f6\u5f00\u59cb\u4e0a\u62a5\u6a21\u62df\u5668\u8bbe\u5907");
    }

    /**
     * Logs a fixed prefix followed by the error message; no callback is involved.
     */
    private static void onSendEmulatorReportFailed(final ApiException error) throws Exception {
        Log.d("EmulatorReport",
                "\u8fdb\u5165\u76f4\u64ad\u95f4\u4e0a\u62a5\u6a21\u62df\u5668\u4fe1\u606f\u5931\u8d25" + error.getErrorMsg());
    }

    /**
     * Success step of setPush, delivering the raw string reply.
     */
    private static void onSetPushSuccess(final ApiCallback callback, final String data) throws Exception {
        callback.onSuccess(data);
    }

    private static void onSetPushFailed(final ApiCallback callback, final ApiException error) throws Exception {
        callback.onFailed(error.getErrorCode(), error.getErrorMsg());
    }

    // The notify* methods run a failure handler and rethrow its checked exceptions unchecked.
    public static void notifyGetPlayerListThisSeasonFailed(final ApiCallback callback, final ApiException error) {
        try {
            // Bridges to onGetPlayerListThisSeasonFailed, which reports getErrorCode and
            // getErrorMsg.
            onGetPlayerListThisSeasonFailed(callback, error);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Bridges to onBasketBallPlayerMatchFailed, which reports getCode and getMsg.
     */
    public static void notifyGetBasketBallPlayerMatchFailed(final ApiCallback callback, final ApiException error) {
        try {
            onBasketBallPlayerMatchFailed(callback, error);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * A null list or map returns at once. Each other entry found in the map goes, with its map
     * value, to fillDataToMatchItem, which copies team full names onto the entry only when the two
     * match ids agree.
     */
    public static void mergeDataResponse(List<SearchScheduleListItemBean> list, HashMap<Integer, MatchItem> hashMap) {
        if (list == null || hashMap == null) {
            return;
        }
        Iterator<SearchScheduleListItemBean> iterator = list.iterator();
        while (iterator.hasNext()) {
            SearchScheduleListItemBean searchScheduleListItemBean = iterator.next();
            if (searchScheduleListItemBean != null) {
                // Looks the entry up by its match id. Entries with no map value are left as they
                // came.
                final MatchItem matchItem = hashMap.get(searchScheduleListItemBean.getMatchId());
                if (matchItem != null) {
                    fillDataToMatchItem(matchItem, searchScheduleListItemBean);
                    // Every list entry whose match id is in the map gets merged. Example: entries
                    // with ids 7 and 9, both in the map, fill the items for 7 and 9.
                    continue;
                }
            }
        }
    }

    /**
     * Bridges to onGetMatchTennisScoreFailed, which reports getErrorCode and getErrorMsg.
     */
    public static void notifyGetMatchTennisScoreFailed(final ApiCallback callback, final ApiException error) {
        try {
            onGetMatchTennisScoreFailed(callback, error);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Bridges to onFBDistributionFailed, which reports getCode and getMsg.
     */
    public static void notifyGetFBDistributionFailed(final ApiCallback callback, final ApiException error) {
        try {
            onFBDistributionFailed(callback, error);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Bridges to onQuerySettingPushListFailed, which reports getErrorCode and getErrorMsg.
     */
    public static void notifyQuerySettingPushListFailed(final ApiCallback callback, final ApiException error) {
        try {
            onQuerySettingPushListFailed(callback, error);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Bridges to onGetMatchTournamentListFailed, which reports getErrorCode and getErrorMsg.
     */
    public static void notifyGetMatchTournamentListFailed(final ApiCallback callback, final ApiException error) {
        try {
            onGetMatchTournamentListFailed(callback, error);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Bridges to onGetMyBookFailed, which reports getErrorCode and getErrorMsg.
     */
    public static void notifyGetMyBookFailed(final ApiCallback callback, final ApiException error) {
        try {
            onGetMyBookFailed(callback, error);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Bridges to onGetIntegralPromotionDataListFailed, which reports getErrorCode and getErrorMsg.
     */
    public static void notifyGetIntegralPromotionDataListFailed(final ApiCallback callback, final ApiException error) {
        try {
            onGetIntegralPromotionDataListFailed(callback, error);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Bridges to onESportMatchAnchorsFailed, which reports getCode and getMsg.
     */
    public static void notifyGetESportMatchAnchorsFailed(final ApiCallback callback, final ApiException error) {
        try {
            onESportMatchAnchorsFailed(callback, error);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Bridges to onFBRecentFailed, which reports getCode and getMsg.
     */
    public static void notifyGetFBRecentFailed(final ApiCallback callback, final ApiException error) {
        try {
            onFBRecentFailed(callback, error);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Bridges to onGetRankAllDataSelectFailed, which reports getErrorCode and getErrorMsg.
     */
    public static void notifyGetRankAllDataSelectFailed(final ApiCallback callback, final ApiException error) {
        try {
            onGetRankAllDataSelectFailed(callback, error);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Bridges to onHotScoreBottomListFailed, which reports getCode and getMsg.
     */
    public static void notifyGetHotScoreBottomListFailed(final ApiCallback callback, final ApiException error) {
        try {
            onHotScoreBottomListFailed(callback, error);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Bridges to onBasketballBankPromotionChartFailed, which reports getCode and getMsg.
     */
    public static void notifyGetBasketballBankPromotionChartFailed(final ApiCallback callback, final ApiException error) {
        try {
            onBasketballBankPromotionChartFailed(callback, error);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Bridges to onBasketballSurveyInfoFailed, which reports getCode and getMsg.
     */
    public static void notifyGetBasketballSurveyInfoFailed(final ApiCallback callback, final ApiException error) {
        try {
            onBasketballSurveyInfoFailed(callback, error);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Bridges to onComitBookFailed, which reports getCode and getMsg.
     */
    public static void notifyComitBookFailed(final ApiCallback callback, final ApiException error) {
        try {
            onComitBookFailed(callback, error);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Takes an HttpCallback and bridges to onGetPlayerBallRankFailed, which reports getErrorCode
     * and getErrorMsg.
     */
    public static void notifyGetPlayerBallRankFailed(final HttpCallback callback, final ApiException error) {
        try {
            onGetPlayerBallRankFailed(callback, error);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Bridges to onGetMatchLibFailed, which reports getErrorCode and getErrorMsg.
     */
    public static void notifyGetMatchLibFailed(final ApiCallback callback, final ApiException error) {
        try {
            onGetMatchLibFailed(callback, error);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Bridges to onIntegralTabListFailed, which reports getCode and getMsg.
     */
    public static void notifyGetIntegralTabListFailed(final ApiCallback callback, final ApiException error) {
        try {
            onIntegralTabListFailed(callback, error);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Bridges to onFBHostScoreTopDataFailed, which reports getCode and getMsg.
     */
    public static void notifyGetFBHostScoreTopDataFailed(final ApiCallback callback, final ApiException error) {
        try {
            onFBHostScoreTopDataFailed(callback, error);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Reports the device only while AppSettings.isEmulator is set; on any other device the method
     * does nothing. The request is subscribed without a lifecycle owner: it works on the io
     * scheduler and observes on the main thread.
     */
    private void sendEmulatorReport(final String anchorId) {
        if (AppSettings.isEmulator) {
            final Map map = new HashMap<>();
            map.put("anchorId", anchorId);
            map.put("liveType", "1");
            map.put("deviceId", ResourceUtils.getDeviceId());
            // nickname is sent as empty text when no user info exists, so the field is always
            // present.
            map.put("nickname", UserManager.getUserInfo() != null ? UserManager.getUserInfo().getNickName() : "");
            // userId is sent as the text form of whatever UserManager.getUserId returns.
            map.put("userId", String.valueOf(UserManager.getUserId()));
            Log.d("EmulatorReport", "\u5f00\u59cb\u4e0a\u62a5\u6a21\u62df\u5668\u8bbe\u5907");
            // The reply is parsed as a CommonBannerInfo list but only logged. Failures go to
            // EmulatorReportErrorConsumer.
            this.getApi(UrlUtils.post(HttpApi.getBaseUrl() + MatchHttpApi.EMULATOR_REPORT)).addAll(map)
                    .asList(CommonBannerInfo.class).subscribeOn(BackgroundSchedulers.io())
                    .observeOn(MainThreadScheduler.get())
                    .subscribe(list -> onSendEmulatorReportSuccess(list), new EmulatorReportErrorConsumer());
        }
    }

    /**
     * Bridges to onGetScheduleMatchListFailed, which reports getErrorCode and getErrorMsg.
     */
    public static void notifyGetScheduleMatchListFailed(final ApiCallback callback, final ApiException error) {
        try {
            onGetScheduleMatchListFailed(callback, error);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Bridges to onBasketBallPlayerInfoFailed, which reports getCode and getMsg.
     */
    public static void notifyGetBasketBallPlayerInfoFailed(final ApiCallback callback, final ApiException error) {
        try {
            onBasketBallPlayerInfoFailed(callback, error);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Bridges to onGetMatchDataListFailed, which reports getErrorCode and getErrorMsg.
     */
    public static void notifyGetMatchDataListFailed(final ApiCallback callback, final ApiException error) {
        try {
            onGetMatchDataListFailed(callback, error);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Takes a ResultCallback and bridges to onPostAppointmentCancelFailed.
     */
    public static void notifyPostAppointmentCancelFailed(final ResultCallback callback, final ApiException error) {
        try {
            onPostAppointmentCancelFailed(callback, error);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Bridges to onBasketBallPlayerCareerStatFailed, which reports getCode and getMsg.
     */
    public static void notifyGetBasketBallPlayerCareerStatFailed(final ApiCallback callback, final ApiException error) {
        try {
            onBasketBallPlayerCareerStatFailed(callback, error);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Bridges to onFootballPlayerabilityFailed, which reports getCode and getMsg.
     */
    public static void notifyGetFootballPlayerabilityFailed(final ApiCallback callback, final ApiException error) {
        try {
            onFootballPlayerabilityFailed(callback, error);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Bridges to onFBTrendsFailed, which reports getCode and getMsg.
     */
    public static void notifyGetFBTrendsFailed(final ApiCallback callback, final ApiException error) {
        try {
            onFBTrendsFailed(callback, error);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Bridges to onBookDataByIdFailed, which reports getCode and getMsg.
     */
    public static void notifyGetBookDataByIdFailed(final ApiCallback callback, final ApiException error) {
        try {
            onBookDataByIdFailed(callback, error);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Bridges to onFootballDataTrackingFailed, which reports getCode and getMsg.
     */
    public static void notifyGetFootballDataTrackingFailed(final ApiCallback callback, final ApiException error) {
        try {
            onFootballDataTrackingFailed(callback, error);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Bridges to onGetPLMathFailed, which reports getErrorCode and getErrorMsg.
     */
    public static void notifyGetPLMathFailed(final ApiCallback callback, final ApiException error) {
        try {
            onGetPLMathFailed(callback, error);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Bridges to onGetJudgeInfoFailed, which reports getErrorCode and getErrorMsg.
     */
    public static void notifyGetJudgeInfoFailed(final ApiCallback callback, final ApiException error) {
        try {
            onGetJudgeInfoFailed(callback, error);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Bridges to onGetRankAllDataFailed, which reports getErrorCode and getErrorMsg.
     */
    public static void notifyGetRankAllDataFailed(final ApiCallback callback, final ApiException error) {
        try {
            onGetRankAllDataFailed(callback, error);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Takes an HttpCallback and bridges to onGetMatchItemWithTipFailed.
     */
    public static void notifyGetMatchItemWithTipFailed(final HttpCallback callback, final ApiException error) {
        try {
            onGetMatchItemWithTipFailed(callback, error);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Takes an HttpCallback and bridges to onScoreBoardListFailed.
     */
    public static void notifyScoreBoardListFailed(final HttpCallback callback, final ApiException error) {
        try {
            onScoreBoardListFailed(callback, error);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Bridges to onQueryOddsBookFailed, which does nothing when the callback is null.
     */
    public static void notifyQueryOddsBookFailed(final HttpCallback callback, final ApiException error) {
        try {
            onQueryOddsBookFailed(callback, error);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Bridges to onGetMatchLibNearMatchFailed, which reports getErrorCode and getErrorMsg.
     */
    public static void notifyGetMatchLibNearMatchFailed(final ApiCallback callback, final ApiException error) {
        try {
            onGetMatchLibNearMatchFailed(callback, error);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Bridges to onGetMatchLineupFailed, which reports getErrorCode and getErrorMsg.
     */
    public static void notifyGetMatchLineupFailed(final ApiCallback callback, final ApiException error) {
        try {
            onGetMatchLineupFailed(callback, error);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Takes a ResultCallback and bridges to onHotSearchFailed, which reports getCode and getMsg.
     */
    public static void notifyGetHotSearchFailed(final ResultCallback callback, final ApiException error) {
        try {
            onHotSearchFailed(callback, error);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Bridges to onGetIntegralCurrentTabDataFailed, which reports getErrorCode and getErrorMsg.
     */
    public static void notifyGetIntegralCurrentTabDataFailed(final ApiCallback callback, final ApiException error) {
        try {
            onGetIntegralCurrentTabDataFailed(callback, error);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Bridges to onGetMatchTipsListFailed, which reports getErrorCode and getErrorMsg.
     */
    public static void notifyGetMatchTipsListFailed(final ApiCallback callback, final ApiException error) {
        try {
            onGetMatchTipsListFailed(callback, error);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Bridges to onBasketballStatBestFailed, which reports getCode and getMsg.
     */
    public static void notifyGetBasketballStatBestFailed(final ApiCallback callback, final ApiException error) {
        try {
            onBasketballStatBestFailed(callback, error);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Bridges to onBBRankFailed, which reports getCode and getMsg.
     */
    public static void notifyGetBBRankFailed(final ApiCallback callback, final ApiException error) {
        try {
            onBBRankFailed(callback, error);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Sends tournamentId, userId and sportType through a UrlUtils.post request and delivers the
     * AttentionResultBean. The subscription is bound to the callback's owner; failures go to
     * AddLeagueAttentionErrorConsumer with the same callback.
     */
    public RequestDisposable addLeagueAttention(final String tournamentId, final String userId, final int sportType, final ApiCallback<AttentionResultBean> apiCallback) {
        return this.getApi(UrlUtils.post(HttpApi.getBaseUrl() + MatchHttpApi.URL_MATCH_LIB_ADD_LEAGUE_ATTENTION))
                .add("tournamentId", tournamentId)
                .add("userId", userId)
                .add("sportType", sportType)
                .asClass(AttentionResultBean.class)
                .as(RxLife.asOnMain(apiCallback.getOwner()))
                .subscribe(result -> apiCallback.onSuccess(result), new AddLeagueAttentionErrorConsumer(apiCallback));
    }

    /**
     * Serialises the user's odds-company choices into
     * {"list":[{bookId,isTop,addTime,isDefault},...]} and sends it as a JSON body. Example: one
     * book "12" marked top gives one entry with bookId from NumberUtils.toNumber("12") and isTop
     * 1. If building throws, for example on a null list, whatever was built, possibly "{}", is
     * still sent.
     */
    public RequestDisposable comitBook(final ComitBookReqBody comitBookReqBody, final ApiCallback<String> apiCallback) {
        final JSONObject jsonObject = new JSONObject();
        final List<ComitBookBean> comitBookList = comitBookReqBody.getComitBookList();
        try {
            final org.json.JSONArray jsonArray = new org.json.JSONArray();
            for (final ComitBookBean comitBookBean : comitBookList) {
                final JSONObject bookJson = new JSONObject();
                final String bookId = comitBookBean.getBookId();
                final boolean isTop = comitBookBean.isTop();
                // bookId is sent as the result of NumberUtils.toNumber, not as the raw
                // string.
                bookJson.put("bookId", NumberUtils.toNumber(bookId));
                int topFlag;
                // isTop goes out as 1 or 0, not as a JSON boolean.
                if (isTop) {
                    topFlag = 1;
                }
                else {
                    topFlag = 0;
                }
                bookJson.put("isTop", topFlag);
                bookJson.put("addTime", comitBookBean.getAddTime());
                bookJson.put("isDefault", comitBookBean.getIsDefault());
                jsonArray.put(bookJson);
            }
            jsonObject.put("list", jsonArray);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        // The body text is fixed here, so later changes to the request object do not alter this
        // request.
        final String requestJson = jsonObject.toString();
        return this.getApi(UrlUtils.post(HttpApi.getBaseUrl() + MatchHttpApi.API_GET_FB_INDEX_MORE_COMIT_BOOK)).setJsonBody(requestJson).asClass(String.class).as(RxLife.asOnMain(apiCallback.getOwner())).subscribe(result -> apiCallback.onSuccess(result), new ComitBookErrorConsumer(apiCallback));
    }

    /**
     * Reads the same path as getFBHistory but parses AnalysisHistory and routes success through
     * onBBHistorySuccess, which converts handicap values before the callback sees them.
     */
    public RequestDisposable getBBHistory(final Map<String, String> map, final ApiCallback<AnalysisHistory> apiCallback) {
        return this.getApi(UrlUtils.get(HttpApi.getBaseUrl() + MatchHttpApi.API_GET_FB_HISTORY_MATCH)).addAll(map).asClass(AnalysisHistory.class).as(RxLife.asOnMain(apiCallback.getOwner())).subscribe(history -> onBBHistorySuccess(apiCallback, history), new HistoryErrorConsumer(apiCallback));
    }

    /**
     * Map entries go out as request parameters unchanged. Success goes through onBBRankSuccess
     * and failure through BBRankErrorConsumer with the same callback.
     */
    public RequestDisposable getBBRank(final Map<String, String> map, final ApiCallback<LeaguePointGroup> apiCallback) {
        return this.getApi(UrlUtils.get(HttpApi.getBaseUrl() + MatchHttpApi.API_GET_BB_LEAGUE_POINT)).addAll(map).asClass(LeaguePointGroup.class).as(RxLife.asOnMain(apiCallback.getOwner())).subscribe(group -> onBBRankSuccess(apiCallback, group), new BBRankErrorConsumer(apiCallback));
    }

    /**
     * Sends the caller's map unchanged. Success goes through onBBRecentSuccess, so handicap fields
     * are converted in place first.
     */
    public RequestDisposable getBBRecent(final Map<String, String> map, final ApiCallback<AnalysisHistory> apiCallback) {
        return this.getApi(UrlUtils.get(HttpApi.getBaseUrl() + MatchHttpApi.API_GET_BB_RECENT_MATCH)).addAll(map).asClass(AnalysisHistory.class).as(RxLife.asOnMain(apiCallback.getOwner())).subscribe(history -> onBBRecentSuccess(apiCallback, history), new RecentErrorConsumer(apiCallback));
    }

    /**
     * Sends seasonId only and delivers the BasketBallExendBean as parsed.
     */
    public RequestDisposable getBasketBallExtend(final String seasonId, final ApiCallback<BasketBallExendBean> apiCallback) {
        return this.getApi(UrlUtils.get(HttpApi.getBaseUrl() + MatchHttpApi.URL_MATCH_LIB_basketball_extend)).add("seasonId", seasonId).asClass(BasketBallExendBean.class).as(RxLife.asOnMain(apiCallback.getOwner())).subscribe(bean -> onBasketBallExtendSuccess(apiCallback, bean), new BasketBallExtendErrorConsumer(apiCallback));
    }


  public Disposable getBasketBallPlayerCareerStat(String playerId, boolean isBasketBall, int stageType, ApiCallback<List<BasketBallPlayerCareerStat>> callback) {
    // basketball filters by stage type, football by tournament type
    return getApi(UrlUtils.newRequest(HttpApi.getBaseUrl() + (isBasketBall ? DATA_BASKETBALL_PLAYER_CAREER_STAT : DATA_FOOTBALL_PLAYER_CAREER_STAT))).add("playerId", playerId).addIf("stageType", stageType, isBasketBall).addIf("tournamentType", stageType, !isBasketBall).asResponseList(BasketBallPlayerCareerStat.class).to(RxLife.asOnMain(callback.getOwner())).subscribe(list -> callback.onSuccess(list), new PlayerCareerStatErrorConsumer(callback));
  }

  /**
   * One method for both sports: isBasketBall picks the path, and the reply is parsed as
   * BasketBallPlayerInfo in both cases.
   */
  public Disposable getBasketBallPlayerInfo(String playerId, boolean isBasketBall, ApiCallback<BasketBallPlayerInfo> callback) {
    return getApi(UrlUtils.newRequest(HttpApi.getBaseUrl() + (isBasketBall ? DATA_BASKETBALL_PLAYER_INFO : DATA_FOOTBALL_PLAYER_INFO))).add("playerId", playerId).asResponse(BasketBallPlayerInfo.class).to(RxLife.asOnMain(callback.getOwner())).subscribe(info -> callback.onSuccess(info), new PlayerInfoErrorConsumer(callback));
  }

  /**
   * isBasketBall picks between the two recent-match paths. seasonIdArray is sent as one text
   * field, in whatever form the caller built it.
   */
  public Disposable getBasketBallPlayerMatch(String playerId, String seasonIdArray, boolean isBasketBall, ApiCallback<List<BasketBallPlayerMatch>> callback) {
    return getApi(UrlUtils.newRequest(HttpApi.getBaseUrl() + (isBasketBall ? DATA_BASKETBALL_PLAYER_RECENT_MATCH : DATA_BASKETBALL_FOOTBALL_RECENT_MATCH))).add("playerId", playerId).add("seasonIdArray", seasonIdArray).asResponseList(BasketBallPlayerMatch.class).to(RxLife.asOnMain(callback.getOwner())).subscribe(list -> callback.onSuccess(list), new PlayerMatchErrorConsumer(callback));
  }

  /**
   * The caller's map becomes the request fields unchanged. The list reaches the callback through
   * _lambda$getBasketFenChaData$30.
   */
  public Disposable getBasketFenChaData(Map<String, String> data, final ApiCallback<List<BasketFenChaBean>> callback) {
    return getApi(UrlUtils.newRequest(HttpApi.getBaseUrl() + API_GET_BB_FEN_CHA)).addAll(data).asResponseList(BasketFenChaBean.class).to(RxLife.asOnMain(callback.getOwner())).subscribe(list -> _lambda$getBasketFenChaData$30(callback, list), new BasketFenChaErrorConsumer(callback));
  }

  /**
   * Same shape as getBasketFenChaData, against the quarter statistics path.
   */
  public Disposable getBasketSingleScoreData(Map<String, String> data, final ApiCallback<List<SingleScoreBean>> callback) {
    return getApi(UrlUtils.newRequest(HttpApi.getBaseUrl() + API_GET_BB_SINGLE_SCORE)).addAll(data).asResponseList(SingleScoreBean.class).to(RxLife.asOnMain(callback.getOwner())).subscribe(list -> _lambda$getBasketSingleScoreData$28(callback, list), new BasketSingleScoreErrorConsumer(callback));
  }

  /**
   * Sends a single type field. getFootballBankBest has the same shape on another path.
   */
  public Disposable getBasketballBankBest(int type, final ApiCallback<List<TeamArchive>> callback) {
    return getApi(UrlUtils.newRequest(HttpApi.getBaseUrl() + BASKETBALL_BANK_BEST)).add("type", type).asResponseList(TeamArchive.class).to(RxLife.asOnMain(callback.getOwner())).subscribe(list -> _lambda$getBasketballBankBest$198(callback, list), new BasketballBankBestErrorConsumer(callback));
  }

  /**
   * Sends groupId and seasonId and delivers the chart rows unchanged.
   */
  public Disposable getBasketballBankPromotionChart(String groupId, String seasonId, final ApiCallback<List<BasketballPromotionChart>> callback) {
    return getApi(UrlUtils.newRequest(HttpApi.getBaseUrl() + BASKETBALL_RANK_PROMOTION_CHART)).add("groupId", groupId).add("seasonId", seasonId).asResponseList(BasketballPromotionChart.class).to(RxLife.asOnMain(callback.getOwner())).subscribe(list -> _lambda$getBasketballBankPromotionChart$188(callback, list), new BasketballBankPromotionChartErrorConsumer(callback));
  }

  /**
   * Sends seasonId only; the stage groups are delivered as parsed.
   */
  public Disposable getBasketballBankSeasonStage(String seasonId, final ApiCallback<List<SeasonStageGroup>> callback) {
    return getApi(UrlUtils.newRequest(HttpApi.getBaseUrl() + BASKETBALL_RANK_SEASONSTAGE)).add("seasonId", seasonId).asResponseList(SeasonStageGroup.class).to(RxLife.asOnMain(callback.getOwner())).subscribe(list -> _lambda$getBasketballBankSeasonStage$190(callback, list), new BasketballBankSeasonStageErrorConsumer(callback));
  }

  /**
   * Sends matchId and parses the reply as BasketballContrast, which the success step delivers as
   * is.
   */
  public Disposable getBasketballContrast(int matchId, final ApiCallback<BasketballContrast> callback) {
    return getApi(UrlUtils.newRequest(HttpApi.getBaseUrl() + MATCH_BASKETBALL_CONTRAST)).add("matchId", matchId).asResponse(BasketballContrast.class).to(RxLife.asOnMain(callback.getOwner())).subscribe(contrast -> _lambda$getBasketballContrast$71(callback, contrast), new BasketballContrastErrorConsumer(callback));
  }

  /**
   * Sends matchId; the stat bean goes straight to onSuccess through
   * _lambda$getBasketballPlayerStat$73.
   */
  public Disposable getBasketballPlayerStat(int matchId, final ApiCallback<BasketballPlayerStatBean> callback) {
    return getApi(UrlUtils.newRequest(HttpApi.getBaseUrl() + MATCH_BASKETBALL_PLAYER_STAT)).add("matchId", matchId).asResponse(BasketballPlayerStatBean.class).to(RxLife.asOnMain(callback.getOwner())).subscribe(bean -> _lambda$getBasketballPlayerStat$73(callback, bean), new BasketballPlayerStatErrorConsumer(callback));
  }

  /**
   * Sends matchId; the score difference is delivered unchanged.
   */
  public Disposable getBasketballScoreDiff(int matchId, final ApiCallback<BasketballScoreDiff> callback) {
    return getApi(UrlUtils.newRequest(HttpApi.getBaseUrl() + MATCH_BASKETBALL_SCORE_DIFF)).add("matchId", matchId).asResponse(BasketballScoreDiff.class).to(RxLife.asOnMain(callback.getOwner())).subscribe(diff -> _lambda$getBasketballScoreDiff$75(callback, diff), new BasketballScoreDiffErrorConsumer(callback));
  }

  /**
   * Sends type, seasonId and statType and delivers MatchLibBest rows. Unlike getFootballStatBest,
   * it has no hostGuestType field.
   */
  public Disposable getBasketballStatBest(String seasonId, int statType, int type, final ApiCallback<List<MatchLibBest>> callback) {
    return getApi(UrlUtils.newRequest(HttpApi.getBaseUrl() + BASKETBALL_STAT_BEST)).add("type", type).add("seasonId", seasonId).add("statType", statType).asResponseList(MatchLibBest.class).to(RxLife.asOnMain(callback.getOwner())).subscribe(list -> _lambda$getBasketballStatBest$200(callback, list), new BasketballStatBestErrorConsumer(callback));
  }

  /**
   * Sends seasonId to the basketball digits path and reuses SoccerSurveyDigital for the reply.
   */
  public Disposable getBasketballSurveyDigital(String seasonId, final ApiCallback<SoccerSurveyDigital> callback) {
    return getApi(UrlUtils.newRequest(HttpApi.getBaseUrl() + BASKETBALL_HOMEPAGE_DIGITAL)).add("seasonId", seasonId).asResponse(SoccerSurveyDigital.class).to(RxLife.asOnMain(callback.getOwner())).subscribe(digital -> _lambda$getBasketballSurveyDigital$182(callback, digital), new BasketballSurveyDigitalErrorConsumer(callback));
  }

  /**
   * The season argument is sent under the name seasonId.
   */
  public Disposable getBasketballSurveyInfo(String season, final ApiCallback<SoccerSurveyInfo> callback) {
    return getApi(UrlUtils.newRequest(HttpApi.getBaseUrl() + BASKETBALL_HOMEPAGE_MATCH_INFO)).add("seasonId", season).asResponse(SoccerSurveyInfo.class).to(RxLife.asOnMain(callback.getOwner())).subscribe(info -> _lambda$getBasketballSurveyInfo$184(callback, info), new BasketballSurveyInfoErrorConsumer(callback));
  }

  /**
   * Sends seasonId and delivers the plan list through _lambda$getBasketballSurveySchedule$180,
   * which passes it on unchanged.
   */
  public Disposable getBasketballSurveySchedule(String season, final ApiCallback<List<MatchPlanBean>> callback) {
    return getApi(UrlUtils.newRequest(HttpApi.getBaseUrl() + BASKETBALL_HOMEPAGE_SCHEDULE_MATCH)).add("seasonId", season).asResponseList(MatchPlanBean.class).to(RxLife.asOnMain(callback.getOwner())).subscribe(list -> _lambda$getBasketballSurveySchedule$180(callback, list), new BasketballSurveyScheduleErrorConsumer(callback));
  }

  /**
   * Sends groupId, seasonId and type and delivers ScoreBasketballData rows.
   */
  public Disposable getBasketballTeamRank(String groupId, String seasonId, int type, final ApiCallback<List<ScoreBasketballData>> callback) {
    return getApi(UrlUtils.newRequest(HttpApi.getBaseUrl() + BASKETBALL_TEAM_RANK)).add("groupId", groupId).add("seasonId", seasonId).add("type", type).asResponseList(ScoreBasketballData.class).to(RxLife.asOnMain(callback.getOwner())).subscribe(list -> _lambda$getBasketballTeamRank$192(callback, list), new BasketballTeamRankErrorConsumer(callback));
  }

  /**
   * Overload with a period: coefficient is sent under the name period, and failures use
   * BasketballTeamStatPeriodErrorConsumer.
   */
  public Disposable getBasketballTeamStat(int matchId, int coefficient, final ApiCallback<BasketballTeamStat> callback) {
    return getApi(UrlUtils.newRequest(HttpApi.getBaseUrl() + MATCH_BASKETBALL_TEAM_STAT)).add("matchId", matchId).add("period", coefficient).asResponse(BasketballTeamStat.class).to(RxLife.asOnMain(callback.getOwner())).subscribe(stat -> _lambda$getBasketballTeamStat$61(callback, stat), new BasketballTeamStatPeriodErrorConsumer(callback));
  }

  /**
   * Overload that sends matchId only, with BasketballTeamStatErrorConsumer for failures.
   */
  public Disposable getBasketballTeamStat(int matchId, final ApiCallback<BasketballTeamStat> callback) {
    return getApi(UrlUtils.newRequest(HttpApi.getBaseUrl() + MATCH_BASKETBALL_TEAM_STAT)).add("matchId", matchId).asResponse(BasketballTeamStat.class).to(RxLife.asOnMain(callback.getOwner())).subscribe(stat -> _lambda$getBasketballTeamStat$57(callback, stat), new BasketballTeamStatErrorConsumer(callback));
  }

  /**
   * isIndex is sent under the name aggr. The reply stays a raw string for the callback to parse.
   */
  public Disposable getBasketballTeamStatDetail(int matchId, String teamId, boolean isIndex, final ApiCallback<String> callback) {
    return getApi(UrlUtils.newRequest(HttpApi.getBaseUrl() + MATCH_BASKETBALL_TEAM_STAT_DETAIL)).add("matchId", matchId).add("teamId", teamId).add("aggr", isIndex).asClass(String.class).to(RxLife.asOnMain(callback.getOwner())).subscribe(detail -> _lambda$getBasketballTeamStatDetail$59(callback, detail), new BasketballTeamStatDetailErrorConsumer(callback));
  }

  /**
   * Sends bookId and matchId and delivers the odds of that one company.
   */
  public Disposable getBookDataById(String matchId, String bookId, final ApiCallback<CompanyMatchOdd> callback) {
    return getApi(UrlUtils.newRequest(HttpApi.getBaseUrl() + MATCH_ODD_BY_BOOK)).add("bookId", bookId).add("matchId", matchId).asResponse(CompanyMatchOdd.class).to(RxLife.asOnMain(callback.getOwner())).subscribe(odd -> _lambda$getBookDataById$4(callback, odd), new BookDataErrorConsumer(callback));
  }

  /**
   * Takes its path from FootballPathConstants.COACH_INFO and sends coachId, matchId and teamId.
   */
  public Disposable getCoachInfo(int coachId, int matchId, int teamId, final ApiCallback<FootballCoachInfo> callback) {
    return getApi(UrlUtils.newRequest(HttpApi.getBaseUrl() + FootballPathConstants.COACH_INFO)).add("coachId", coachId).add("matchId", matchId).add("teamId", teamId).asResponse(FootballCoachInfo.class).to(RxLife.asOnMain(callback.getOwner())).subscribe(info -> _lambda$getCoachInfo$164(callback, info), new CoachInfoErrorConsumer(callback));
  }

  /**
   * playId is sent under the name playerId, along with matchId, teamId and position.
   */
  public Disposable getCurrentMatchPlayerInfo(int matchId, int playId, int teamId, int position, final ApiCallback<FootballPlayerInfoDetail> callback) {
    return getApi(UrlUtils.newRequest(HttpApi.getBaseUrl() + FootballPathConstants.PLAYER_INFO_DETAIL)).add("matchId", matchId).add("playerId", playId).add("teamId", teamId).add("position", position).asResponse(FootballPlayerInfoDetail.class).to(RxLife.asOnMain(callback.getOwner())).subscribe(detail -> _lambda$getCurrentMatchPlayerInfo$162(callback, detail), new CurrentMatchPlayerErrorConsumer(callback));
  }

  /**
   * Uses getLiveBaseUrl rather than getBaseUrl, with the path written inline.
   */
  public Disposable getESportMatchAnchors(String matchId, final ApiCallback<MatchAnchorGroup> callback) {
    return getApi(UrlUtils.newRequest(HttpApi.getLiveBaseUrl() + "/anonymous/app/esport/match/live")).add("matchId", matchId).asResponse(MatchAnchorGroup.class).to(RxLife.asOnMain(callback.getOwner())).subscribe(group -> _lambda$getESportMatchAnchors$119(callback, group), new ESportMatchAnchorsErrorConsumer(callback));
  }

  /**
   * Sends the caller's map and delivers Distribution items unchanged.
   */
  public Disposable getFBDistribution(Map<String, String> data, final ApiCallback<List<Distribution>> callback) {
    return getApi(UrlUtils.newRequest(HttpApi.getBaseUrl() + API_GET_FB_GOAL_DISTRIBUTION)).addAll(data).asResponseList(Distribution.class).to(RxLife.asOnMain(callback.getOwner())).subscribe(list -> _lambda$getFBDistribution$144(callback, list), new FBDistributionErrorConsumer(callback));
  }

  /**
   * Sends the caller's map. The parsed history reaches the callback through
   * _lambda$getFBFeature$138 as parsed.
   */
  public Disposable getFBFeature(Map<String, String> data, final ApiCallback<AnalysisHistory> callback) {
    return getApi(UrlUtils.newRequest(HttpApi.getBaseUrl() + API_GET_FB_FEATURE_MATCH)).addAll(data).asResponse(AnalysisHistory.class).to(RxLife.asOnMain(callback.getOwner())).subscribe(history -> _lambda$getFBFeature$138(callback, history), new FBFeatureErrorConsumer(callback));
  }

  /**
   * Sends the caller's map and delivers BaseGoalInfo.
   */
  public Disposable getFBGoalNum(Map<String, String> data, final ApiCallback<BaseGoalInfo> callback) {
    return getApi(UrlUtils.newRequest(HttpApi.getBaseUrl() + API_GET_FB_GOAL_NUM)).addAll(data).asResponse(BaseGoalInfo.class).to(RxLife.asOnMain(callback.getOwner())).subscribe(info -> _lambda$getFBGoalNum$146(callback, info), new FBGoalNumErrorConsumer(callback));
  }

  /**
   * Sends the caller's map; the AnalysisFbHistory is delivered through _lambda$getFBHistory$134.
   */
  public Disposable getFBHistory(Map<String, String> data, final ApiCallback<AnalysisFbHistory> callback) {
    return getApi(UrlUtils.newRequest(HttpApi.getBaseUrl() + API_GET_FB_HISTORY_MATCH)).addAll(data).asResponse(AnalysisFbHistory.class).to(RxLife.asOnMain(callback.getOwner())).subscribe(history -> _lambda$getFBHistory$134(callback, history), new FBHistoryErrorConsumer(callback));
  }

  /**
   * The body is read as a string and turned into rows by the caller's listMapper inside the
   * stream, so a mapper exception reaches FBHostScoreTopErrorConsumer rather than the success
   * step.
   */
  public Disposable getFBHostScoreTopData(Map<String, String> data, ListMapper<String, List<List<Bodan>>> listMapper, final ApiCallback<List<List<Bodan>>> callback) {
    return getApi(UrlUtils.newRequest(HttpApi.getBaseUrl() + API_GET_FB_BO_DAN)).addAll(data).asResponse(String.class).map(listMapper).to(RxLife.asOnMain(callback.getOwner())).subscribe(list -> _lambda$getFBHostScoreTopData$150(callback, list), new FBHostScoreTopErrorConsumer(callback));
  }

  /**
   * Sends the caller's map and delivers LeaguePointGroup.
   */
  public Disposable getFBRank(Map<String, String> data, final ApiCallback<LeaguePointGroup> callback) {
    return getApi(UrlUtils.newRequest(HttpApi.getBaseUrl() + API_GET_FB_LEAGUE_POINT)).addAll(data).asResponse(LeaguePointGroup.class).to(RxLife.asOnMain(callback.getOwner())).subscribe(group -> _lambda$getFBRank$140(callback, group), new FBRankErrorConsumer(callback));
  }

  /**
   * Sends the caller's map and delivers RecentHistory through _lambda$getFBRecent$130.
   */
  public Disposable getFBRecent(Map<String, String> data, final ApiCallback<RecentHistory> callback) {
    return getApi(UrlUtils.newRequest(HttpApi.getBaseUrl() + API_GET_FB_RECENT_MATCH)).addAll(data).asResponse(RecentHistory.class).to(RxLife.asOnMain(callback.getOwner())).subscribe(history -> _lambda$getFBRecent$130(callback, history), new FBRecentErrorConsumer(callback));
  }

  /**
   * Like getFBHostScoreTopData, the caller's mapper parses the string body inside the stream, and
   * its exceptions go to FBTrendsErrorConsumer.
   */
  public Disposable getFBTrends(Map<String, String> data, ListMapper<String, List<Trend>> listMapper, final ApiCallback<List<Trend>> callback) {
    return getApi(UrlUtils.newRequest(HttpApi.getBaseUrl() + API_GET_FB_TREND_MATCH)).addAll(data).asResponse(String.class).map(listMapper).to(RxLife.asOnMain(callback.getOwner())).subscribe(list -> _lambda$getFBTrends$148(callback, list), new FBTrendsErrorConsumer(callback));
  }

  /**
   * Sends a single type field and delivers TeamArchive items.
   */
  public Disposable getFootballBankBest(int type, final ApiCallback<List<TeamArchive>> callback) {
    return getApi(UrlUtils.newRequest(HttpApi.getBaseUrl() + FOOTBALL_BANK_BEST)).add("type", type).asResponseList(TeamArchive.class).to(RxLife.asOnMain(callback.getOwner())).subscribe(list -> _lambda$getFootballBankBest$194(callback, list), new FootballBankBestErrorConsumer(callback));
  }



   /**
    * Two request shapes on one path. Without isFavorite no fields are sent; with it, the id list
    * goes out as favoriteMatchIds and all is false. Both success steps deliver the tracking data
    * unchanged; the failure handler differs by shape.
    */
   public Disposable getFootballDataTracking(boolean isFavorite, List<Integer> matchIds, ApiCallback<TeamDataTracking> callback) {
      ObservableLife data = !isFavorite ? this.getApi(UrlUtils.bodyRequest(getBaseUrl() + MATCH_DATA_TRACKING)).asResponse(TeamDataTracking.class).as(RxLife.asOnMain(callback.getOwner())) : this.getApi(UrlUtils.bodyRequest(getBaseUrl() + MATCH_DATA_TRACKING)).add("favoriteMatchIds", matchIds).add("all", Boolean.FALSE).asResponse(TeamDataTracking.class).as(RxLife.asOnMain(callback.getOwner()));
      RxConsumer<TeamDataTracking> success = !isFavorite ? tracking -> _lambda$getFootballDataTracking$12(callback, tracking) : tracking -> _lambda$getFootballDataTracking$14(callback, tracking);
      RxConsumer<Throwable> failed = !isFavorite ? new TrackingErrorHandler(callback) : new FavoriteTrackingErrorHandler(callback);
      return data.subscribe(success, failed);
   }

   /**
    * Delivers the transfer record straight to onSuccess. PlayerTransferErrorHandler takes
    * failures.
    */
   public Disposable getFootballPlayerTransfer(String playerId, ApiCallback<FootballPlayerTransferRecord> callback) {
      return this.getApi(UrlUtils.request(getBaseUrl() + DATA_FOOTBALL_PLAYER_TRANSFER)).add("playerId", playerId).asResponse(FootballPlayerTransferRecord.class).as(RxLife.asOnMain(callback.getOwner())).subscribe((response) -> {
         callback.onSuccess(response);
      }, new PlayerTransferErrorHandler(callback));
   }

   /**
    * Sends playerId and delivers FootballPlayerAbility straight to onSuccess.
    */
   public Disposable getFootballPlayerability(String playerId, ApiCallback<FootballPlayerAbility> callback) {
      return this.getApi(UrlUtils.request(getBaseUrl() + DATA_FOOTBALL_PLAYER_ABILITY)).add("playerId", playerId).asResponse(FootballPlayerAbility.class).as(RxLife.asOnMain(callback.getOwner())).subscribe((response) -> {
         callback.onSuccess(response);
      }, new PlayerAbilityErrorHandler(callback));
   }

   /**
    * Sends type, seasonId, statType and hostGuestType and delivers MatchLibBest rows.
    */
   public Disposable getFootballStatBest(String seasonId, int statType, int type, int hostGuestType, ApiCallback<List<MatchLibBest>> callback) {
      return this.getApi(UrlUtils.request(getBaseUrl() + FOOTBALL_STAT_BEST)).add("type", type).add("seasonId", seasonId).add("statType", statType).add("hostGuestType", hostGuestType).asResponseList(MatchLibBest.class).as(RxLife.asOnMain(callback.getOwner())).subscribe((response) -> {
         _lambda$getFootballStatBest$196(callback, response);
      }, new FootballStatBestErrorHandler(callback));
   }

   /**
    * Sends the caller's map and delivers HotScoreBottomData items.
    */
   public Disposable getHotScoreBottomList(Map<String, String> param, ApiCallback<List<HotScoreBottomData>> callback) {
      return this.getApi(UrlUtils.request(getBaseUrl() + API_GET_FB_HOT_SCORE_BOTTOM)).addAll(param).asResponseList(HotScoreBottomData.class).as(RxLife.asOnMain(callback.getOwner())).subscribe((response) -> {
         _lambda$getHotScoreBottomList$24(callback, response);
      }, new HotScoreBottomErrorHandler(callback));
   }

   /**
    * Searches matches by name and turns each hit into a HotMatchScoreBean with its follow state
    * and time order filled in. Mapping runs on BackgroundSchedulers.background and delivery on the
    * main thread, with no lifecycle owner. Any exception inside the mapping is logged, and a null
    * result is delivered instead.
    */
   public Disposable getHotSearch(String name, final ResultCallback<List<HotMatchScoreBean>> callback) {
      return this.getApi(UrlUtils.bodyRequest(getBaseUrl() + MATCH_HOT_SEARCH)).add("key", name).asResponseList(SearchScheduleListItemBean.class).map(new ListMapper<List<SearchScheduleListItemBean>, Object>() {
         @Override
         public List<HotMatchScoreBean> apply(List<SearchScheduleListItemBean> searchScheduleListItemBeans) {
            try {
               List<HotMatchScoreBean> list = new ArrayList();
               ArrayList<Integer> matchIds = new ArrayList();
               if (searchScheduleListItemBeans != null) {
                  // A null entry in the reply throws here, which ends in the null result described
                  // above.
                  for (SearchScheduleListItemBean matchBean : searchScheduleListItemBeans) {
                     list.add(new HotMatchScoreBean(matchBean));
                     matchIds.add(matchBean.matchId);
                  }

                  // Passes the reply entries and ListUtils.distinctIds(matchIds) to
                  // mergeDataResponse, which can fill full team names on matching entries before
                  // the follow lookup.
                  MatchHttpApi.mergeDataResponse(searchScheduleListItemBeans, ListUtils.distinctIds(matchIds));
               }

               String uid = null;
               String deviceId = null;
               // A logged-in user is identified by uid and a guest by device id, so only one of
               // the two is ever set.
               if (UserManager.isLogin()) {
                  uid = getUidStr();
               } else {
                  deviceId = getDeviceId();
               }

               // followed matches are looked up by user id when logged in, else by device id
               HashMap<Integer, FollowedEntity> followedMap;
               // If the user is logged in but getUidStr returns empty text, the lookup goes to the
               // device branch with a null device id.
               if (!TextUtils.isEmpty(uid)) {
                  followedMap = FollowedUtils.getFollowedByUid(matchIds, uid);
               } else {
                  followedMap = FollowedUtils.getFollowedByDeviceId(matchIds, deviceId);
               }

               for (HotMatchScoreBean hotMatchScoreBean : list) {
                  if (hotMatchScoreBean.match != null) {
                     // focus is 1 exactly when the local follow table has an entry for the match
                     // id, and 0 otherwise. Entries without a match object keep their state.
                     FollowedEntity followedEntity = (FollowedEntity)followedMap.get(hotMatchScoreBean.match.matchId);
                     if (followedEntity != null) {
                        hotMatchScoreBean.match.focus = 1;
                     } else {
                        hotMatchScoreBean.match.focus = 0;
                     }
                  }
               }

               Collections.sort(list, new Comparator<HotMatchScoreBean>() {
                  @Override
                  public int compare(HotMatchScoreBean o1, HotMatchScoreBean o2) {
                     // Sorts by match time, earliest first. Example: times 1700 and 1500 end up
                     // 1500 then 1700.
                     return (int)(o1.getMatchTime() - o2.getMatchTime());
                  }
               });
               return list;
            } catch (Exception ex) {
               Log.d("devlog", "e:" + ex.toString());
               return null;
            }
         }
      }).subscribeOn(BackgroundSchedulers.background()).observeOn(MainThreadScheduler.mainThread()).subscribe((response) -> {
         _lambda$getHotSearch$154(callback, response);
      }, new HotSearchErrorHandler(callback));
   }

   /**
    * Sends no fields and delivers the keyword strings straight to onSuccess.
    */
   public Disposable getHotSearchKey(ApiCallback<List<String>> callback) {
      return this.getApi(UrlUtils.request(getBaseUrl() + URL_HOT_SEARCH)).asResponseList(String.class).as(RxLife.asOnMain(callback.getOwner())).subscribe((response) -> {
         callback.onSuccess(response);
      }, new HotSearchKeyErrorHandler(callback));
   }

   /**
    * The body is read as a string, and the caller's parser builds the map from type key to
    * MatchIndex list.
    */
   public Disposable getIndex(String matchId, String userId, ListMapper<String, Map<String, List<MatchIndex>>> parser, ApiCallback<Map<String, List<MatchIndex>>> callback) {
      return this.getApi(UrlUtils.request(getBaseUrl() + API_GET_FB_INDEX)).add("matchId", matchId).add("userId", userId).asResponse(String.class).map(parser).as(RxLife.asOnMain(callback.getOwner())).subscribe((response) -> {
         _lambda$getIndex$128(callback, response);
      }, new IndexErrorHandler(callback));
   }

   /**
    * Sends matchId, bookId and typeId. The list reaches the callback through
    * _lambda$getIndexDetail$126 as parsed.
    */
   public Disposable getIndexDetail(String matchId, String bookId, String typeId, ApiCallback<List<MatchIndex>> callback) {
      return this.getApi(UrlUtils.request(getBaseUrl() + API_GET_FB_INDEX_DETAIL)).add("matchId", matchId).add("bookId", bookId).add("typeId", typeId).asResponseList(MatchIndex.class).as(RxLife.asOnMain(callback.getOwner())).subscribe((response) -> {
         _lambda$getIndexDetail$126(callback, response);
      }, new IndexDetailErrorHandler(callback));
   }

   /**
    * type is read from params before the request, so the caller must put it in the map; a missing
    * key gives null. The map step then hands data back unchanged.
    */
   public Disposable getIndexHistory(Map<String, String> params, ApiCallback<IndexHistoryData> callback) {
      String type = params.get("type");
      return this.getApi(UrlUtils.request(getBaseUrl() + MATCH_INDEX_HISTORY_BET)).addAll(params).asResponse(IndexHistoryData.class).map((data) -> {
         return _lambda$getIndexHistory$121(type, data);
      }).as(RxLife.asOnMain(callback.getOwner())).subscribe((response) -> {
         _lambda$getIndexHistory$122(callback, response);
      }, new IndexHistoryErrorHandler(callback));
   }

   /**
    * Sends matchId, bookId and type and delivers IndexHistoryTotal items.
    */
   public Disposable getIndexHistoryAll(String matchId, String bookId, String type, ApiCallback<List<IndexHistoryTotal>> callback) {
      return this.getApi(UrlUtils.request(getBaseUrl() + MATCH_INDEX_HISTORY_BET_TATOL)).add("matchId", matchId).add("bookId", bookId).add("type", type).asResponseList(IndexHistoryTotal.class).as(RxLife.asOnMain(callback.getOwner())).subscribe((response) -> {
         _lambda$getIndexHistoryAll$124(callback, response);
      }, new IndexHistoryAllErrorHandler(callback));
   }

   /**
    * Overload that takes only a long seasonId and reads the league supplement info. The other
    * overload takes groupId, seasonId and type and reads table rows.
    */
   public Disposable getIntegralCurrentTabData(long seasonId, ApiCallback<IntegralAppendInfo> callback) {
      return this.getApi(UrlUtils.request(getBaseUrl() + GET_INTEGRAL_CURRENT_TAB_APPEND_INFO)).add("seasonId", seasonId).asResponse(IntegralAppendInfo.class).as(RxLife.asOnMain(callback.getOwner())).subscribe((response) -> {
         _lambda$getIntegralCurrentTabData$20(callback, response);
      }, new IntegralCurrentTabErrorHandler(callback));
   }

   /**
    * Sends groupId, seasonId and type and delivers ScoreData rows.
    */
   public Disposable getIntegralCurrentTabData(String groupId, long seasonId, int type, ApiCallback<List<ScoreData>> callback) {
      return this.getApi(UrlUtils.request(getBaseUrl() + GET_INTEGRAL_CURRENT_TAB_DATA_LIST)).add("groupId", groupId).add("seasonId", seasonId).add("type", type).asResponseList(ScoreData.class).as(RxLife.asOnMain(callback.getOwner())).subscribe((response) -> {
         _lambda$getIntegralCurrentTabData$18(callback, response);
      }, new IntegralCurrentTabDataErrorHandler(callback));
   }

   /**
    * Sends a string seasonId and a type to SCORE_BOARD_LIST, the same path scoreBoardList reads
    * without type.
    */
   public Disposable getIntegralList(String seasonId, int type, ApiCallback<List<ScoreData>> callback) {
      return this.getApi(UrlUtils.request(getBaseUrl() + SCORE_BOARD_LIST)).add("seasonId", seasonId).add("type", type).asResponseList(ScoreData.class).as(RxLife.asOnMain(callback.getOwner())).subscribe((response) -> {
         _lambda$getIntegralList$10(callback, response);
      }, new IntegralListErrorHandler(callback));
   }

   /**
    * Sends groupId and seasonId and delivers FootballPromotionChart items.
    */
   public Disposable getIntegralPromotionDataList(String groupId, long seasonId, ApiCallback<List<FootballPromotionChart>> callback) {
      return this.getApi(UrlUtils.request(getBaseUrl() + GET_INTEGRAL_PROMOTION_LIST)).add("groupId", groupId).add("seasonId", seasonId).asResponseList(FootballPromotionChart.class).as(RxLife.asOnMain(callback.getOwner())).subscribe((response) -> {
         _lambda$getIntegralPromotionDataList$22(callback, response);
      }, new IntegralPromotionErrorHandler(callback));
   }

   /**
    * Sends seasonId and delivers IntegralTabBean items.
    */
   public Disposable getIntegralTabList(String seasonId, ApiCallback<List<IntegralTabBean>> callback) {
      return this.getApi(UrlUtils.request(getBaseUrl() + GET_INTEGRAL_TABS)).add("seasonId", seasonId).asResponseList(IntegralTabBean.class).as(RxLife.asOnMain(callback.getOwner())).subscribe((response) -> {
         _lambda$getIntegralTabList$16(callback, response);
      }, new IntegralTabErrorHandler(callback));
   }

   /**
    * Takes its path from ApiPaths.JUDGE_INFO and sends matchId, refereeId and teamId.
    */
   public Disposable getJudgeInfo(int matchId, int refereeId, int teamId, ApiCallback<FootballJudgeInfo> callback) {
      return this.getApi(UrlUtils.request(getBaseUrl() + ApiPaths.JUDGE_INFO)).add("matchId", matchId).add("refereeId", refereeId).add("teamId", teamId).asResponse(FootballJudgeInfo.class).as(RxLife.asOnMain(callback.getOwner())).subscribe((response) -> {
         _lambda$getJudgeInfo$166(callback, response);
      }, new JudgeInfoErrorHandler(callback));
   }

   /**
    * Sends leagueId and userId and delivers LeagueInfo straight to onSuccess.
    */
   public Disposable getLeagueDetail(String leagueId, String userId, ApiCallback<LeagueInfo> callback) {
      return this.getApi(UrlUtils.request(getBaseUrl() + URL_MATCH_LIB_SEASON_DETAIL)).add("leagueId", leagueId).add("userId", userId).asResponse(LeagueInfo.class).as(RxLife.asOnMain(callback.getOwner())).subscribe((response) -> {
         callback.onSuccess(response);
      }, new LeagueDetailErrorHandler(callback));
   }

   /**
    * Uses getLiveBaseUrl with the path written inline, the same text as MATCH_ANCHOR_INFO_LIST.
    */
   public Disposable getMatchAnchors(String matchId, ApiCallback<MatchAnchorGroup> callback) {
      return this.getApi(UrlUtils.request(getLiveBaseUrl() + "/anonymous/app/match/live")).add("matchId", matchId).asResponse(MatchAnchorGroup.class).as(RxLife.asOnMain(callback.getOwner())).subscribe((response) -> {
         _lambda$getMatchAnchors$117(callback, response);
      }, new MatchAnchorsErrorHandler(callback));
   }

   /**
    * Sends matchId and delivers BaseballScoreBean.
    */
   public Disposable getMatchBaseballScore(int matchId, ApiCallback<BaseballScoreBean> callback) {
      return this.getApi(UrlUtils.request(getBaseUrl() + MATCH_BASEBALL_SCORE)).add("matchId", matchId).asResponse(BaseballScoreBean.class).as(RxLife.asOnMain(callback.getOwner())).subscribe((response) -> {
         _lambda$getMatchBaseballScore$46(callback, response);
      }, new MatchBaseballScoreErrorHandler(callback));
   }

   /**
    * Sends matchId and delivers ContrastSoccerBean.
    */
   public Disposable getMatchContrastSoccer(int matchId, ApiCallback<ContrastSoccerBean> callback) {
      return this.getApi(UrlUtils.request(getBaseUrl() + MATCH_CONTRAST_SOCCER)).add("matchId", matchId).asResponse(ContrastSoccerBean.class).as(RxLife.asOnMain(callback.getOwner())).subscribe((response) -> {
         _lambda$getMatchContrastSoccer$42(callback, response);
      }, new MatchContrastSoccerErrorHandler(callback));
   }

   /**
    * Sends seasonId and delivers SoccerSurveyDigital.
    */
   public Disposable getMatchData(String seasonId, ApiCallback<SoccerSurveyDigital> callback) {
      return this.getApi(UrlUtils.request(getBaseUrl() + FootBall_HomePage_GaiKuang_MatchData)).add("seasonId", seasonId).asResponse(SoccerSurveyDigital.class).as(RxLife.asOnMain(callback.getOwner())).subscribe((response) -> {
         _lambda$getMatchData$176(callback, response);
      }, new MatchDataErrorHandler(callback));
   }

   /**
    * Adds statType to the caller's params as text and post-processes the rows before delivery.
    */
   public Disposable getMatchDataList(Map<String, String> params, final int statType, ApiCallback<List<MatchLibData>> callback) {
      return this.getApi(UrlUtils.request(getBaseUrl() + URL_MATCH_LIB_DATA_LIST2)).addAll(params).add("statType", statType + "").asResponseList(MatchLibData.class).map(new ListMapper<List<MatchLibData>, List<MatchLibData>>() {
         @Override
         public List<MatchLibData> apply(List<MatchLibData> data) {
            if (data != null && !data.isEmpty()) {
               // getHeaderList runs only when rows came back, with the same statType that was
               // sent.
               MatchDataParamsUtils.getHeaderList(statType);
            }

            // ChannelCodec.convert runs on every response, whether empty or not, and its result is
            // what the callback receives.
            data = ChannelCodec.convert(data);
            return data;
         }
      }).as(RxLife.asOnMain(callback.getOwner())).subscribe((response) -> {
         callback.onSuccess(response);
      }, new MatchDataListErrorHandler(callback));
   }

   /**
    * Sends sportType and delivers MatchLibDataTab items straight to onSuccess.
    */
   public Disposable getMatchDataTab(int sportType, ApiCallback<List<MatchLibDataTab>> callback) {
      return this.getApi(UrlUtils.request(getBaseUrl() + URL_MATCH_LIB_DATA_TAB2)).add("sportType", sportType).asResponseList(MatchLibDataTab.class).as(RxLife.asOnMain(callback.getOwner())).subscribe((response) -> {
         callback.onSuccess(response);
      }, new MatchDataTabErrorHandler(callback));
   }

   /**
    * Sends matchId and delivers MatchTeamInfo2 items.
    */
   public Disposable getMatchEvent(int matchId, ApiCallback<List<MatchTeamInfo2>> callback) {
      return this.getApi(UrlUtils.request(getBaseUrl() + MATCH_EVENT_ALL)).add("matchId", matchId).asResponseList(MatchTeamInfo2.class).as(RxLife.asOnMain(callback.getOwner())).subscribe((response) -> {
         _lambda$getMatchEvent$44(callback, response);
      }, new MatchEventErrorHandler(callback));
   }

   /**
    * Sends the caller's map. A failure with code 200 becomes a null success when it passes through
    * _lambda$getMatchEventFilterCountryResult$7.
    */
   public Disposable getMatchEventFilterCountryResult(HashMap<String, String> params, ApiCallback<MatchCountryResponse> callback) {
      return this.getApi(UrlUtils.request(getBaseUrl() + MATCH_COUNTRY_FILTER_LIST)).addAll(params).asResponse(MatchCountryResponse.class).as(RxLife.asOnMain(callback.getOwner())).subscribe((response) -> {
         _lambda$getMatchEventFilterCountryResult$6(callback, response);
      }, new MatchEventFilterCountryErrorHandler(callback));
   }

   /**
    * Sends type and delivers FilterConfig items.
    */
   public Disposable getMatchEventFilterTab(int type, ApiCallback<List<FilterConfig>> callback) {
      return this.getApi(UrlUtils.request(getBaseUrl() + MATCH_FILTER_TAB)).add("type", type).asResponseList(FilterConfig.class).as(RxLife.asOnMain(callback.getOwner())).subscribe((response) -> {
         _lambda$getMatchEventFilterTab$8(callback, response);
      }, new MatchEventFilterTabErrorHandler(callback));
   }

   /**
    * Sends the caller's map and delivers MatchEventFilterResponse.
    */
   public Disposable getMatchEventFilterTournamentMatchResult(HashMap<String, String> params, ApiCallback<MatchEventFilterResponse> callback) {
      return this.getApi(UrlUtils.request(getBaseUrl() + MATCH_TOURNAMENT_MATCH)).addAll(params).asResponse(MatchEventFilterResponse.class).as(RxLife.asOnMain(callback.getOwner())).subscribe((response) -> {
         _lambda$getMatchEventFilterTournamentMatchResult$2(callback, response);
      }, new MatchEventFilterTournamentErrorHandler(callback));
   }

   /**
    * Sends matchId and delivers a list of FootballMatchEventProgressBarBean.
    */
   public Disposable getMatchEventProgressBar(int matchId, ApiCallback<List<FootballMatchEventProgressBarBean>> callback) {
      return this.getApi(UrlUtils.request(getBaseUrl() + MATCH_EVENT_PROGRESS_BAR)).add("matchId", matchId).asResponseList(FootballMatchEventProgressBarBean.class).as(RxLife.asOnMain(callback.getOwner())).subscribe((response) -> {
         _lambda$getMatchEventProgressBar$38(callback, response);
      }, new MatchEventProgressBarErrorHandler(callback));
   }

   /**
    * Reads MATCH_EVENT_PROGRESS_BAR_2 and parses one FootballMatchEventProgress object.
    */
   public Disposable getMatchEventProgressBar1(int matchId, ApiCallback<FootballMatchEventProgress> callback) {
      return this.getApi(UrlUtils.request(getBaseUrl() + MATCH_EVENT_PROGRESS_BAR_2)).add("matchId", matchId).asResponse(FootballMatchEventProgress.class).as(RxLife.asOnMain(callback.getOwner())).subscribe((response) -> {
         _lambda$getMatchEventProgressBar1$40(callback, response);
      }, new MatchEventProgressBar1ErrorHandler(callback));
   }









    /**
     * Returns nothing and sets no lifecycle owner or scheduler, so the request cannot be disposed
     * from outside.
     */
    public void getMatchLableList(int type, ResultCallback<List<WorldCupBean>> callback) {
        getApi(UrlUtils.get(getBaseUrl() + MATCH_LABLE_LIST))
                .add("type", type)
                .asList(WorldCupBean.class)
                .subscribe(worldCupBeen -> onMatchLableList(callback, worldCupBeen), new MatchLableListErrorConsumer(callback));
    }

    /**
     * Sends no fields. On the io scheduler it drops entries lacking id or name, moves entries
     * whose unEditableFlag is 1 to the front and puts a fixed entry first. A null reply becomes an
     * empty list with no added entry.
     */
    public Disposable getMatchHotScheduleList(final ResultCallback<List<HotSchedule>> callback) {
        return getApi(UrlUtils.post(getBaseUrl() + MATCH_HOT_SCHEDULE_LIST))
                .asList(HotSchedule.class)
                .map(new ListMapper<List<HotSchedule>, List<HotSchedule>>() {
                    @Override
                    public List<HotSchedule> apply(List<HotSchedule> val) throws Exception {
                        if (val == null) {
                            return new ArrayList<>();
                        }
                        // Uneditable entries are moved to the front, keeping their order; invalid ones are dropped
                        List<HotSchedule> videoHotSchedules = new ArrayList<>();
                        // Walks from the end so that remove(i) does not shift entries not yet
                        // visited. Example: [A(flag 1), B(0), C(1)] collects C then A and leaves
                        // [B].
                        for (int i = val.size() - 1; i >= 0; i--) {
                            HotSchedule hotSchedule = val.get(i);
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
                        // Reversing restores the original order: [C, A] becomes [A, C], and
                        // inserting at 0 gives [A, C, B]. The next line then yields [fixed entry,
                        // A, C, B].
                        Collections.reverse(videoHotSchedules);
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

    /**
     * MATCH_HAS_TIPS is filled by String.format: matchId 42 gives PREFIX + "/v1/tips/42". The
     * reply is one Integer, and the request is bound to the callback's scope.
     */
    public Disposable getMatchItemWithTip(int matchId, final HttpCallback<Integer> callback) {
        return getApi(UrlUtils.get(getBaseUrl() + String.format(MATCH_HAS_TIPS, matchId)))
                .asClass(Integer.class)
                .as(RxLife.asOnMain(callback.getScope()))
                .subscribe(integer -> onMatchItemWithTip(callback, integer), new MatchItemWithTipErrorConsumer(callback));
    }

    /**
     * %S in MATCH_TIPS_LIST upper-cases the value, which leaves a number as it is: 42 gives
     * "/v1/tips/list/42".
     */
    public <T> Disposable getMatchTipsList(int matchId, final ApiCallback<List<MatchTipsBean>> callback) {
        return getApi(UrlUtils.get(getBaseUrl() + String.format(MATCH_TIPS_LIST, matchId)))
                .asList(MatchTipsBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(tipsList -> onMatchTipsList(callback, tipsList), new MatchTipsListErrorConsumer(callback));
    }

    /**
     * searchType goes out as sportId and matchFilter as type. Every group comes back with isESport
     * set.
     */
    public Disposable getMatchTournamentList(int searchType, String matchFilter, ApiCallback<List<MatchLibGroup>> callback) {
        return getApi(UrlUtils.get(getBaseUrl() + "/dqiu-esport-score/data/api/v1/game/tournament/data/list"))
                .add("sportId", searchType)
                .add("type", matchFilter)
                .asList(MatchLibGroup.class)
                .map(list -> _lambda$getMatchTournamentList$99(list))
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> callback.onSuccess(list), new TournamentListErrorConsumer(callback));
    }

    /**
     * Sends matchId only. An empty reply falls back to getMatchPhraseEvent, and matchId is what
     * _lambda$getMatchPhrase$63 passes on as the fallback's match id.
     */
    public Disposable getMatchPhrase(int matchId, int sportId, int category, ApiCallback<List<MatchPhraseBean>> callback) {
        return getApi(UrlUtils.get(getBaseUrl() + MATCH_PHRASE))
                .add("matchId", matchId)
                .asList(MatchPhraseBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(matchPhraseBeans -> _lambda$getMatchPhrase$63(matchId, callback, matchPhraseBeans), new MatchPhraseErrorConsumer(callback));
    }

    /**
     * Note the argument order: the callback comes before sportId. sportId 2 formats times as mm:ss
     * and sorts by period; 1 keeps the server order and shows whole minutes.
     */
    public Disposable getMatchPhraseEvent(int matchId, ApiCallback<List<MatchPhraseBean>> callback, int sportId) {
        // The body is taken as raw text, and _lambda$getMatchPhraseEvent$65 parses it with sportId.
        return getApi(UrlUtils.get(getBaseUrl() + MATCH_PHRASEvent))
                .add("matchId", matchId)
                .asClass(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(response -> _lambda$getMatchPhraseEvent$65(callback, sportId, response), new MatchPhraseEventErrorConsumer(callback));
    }

    /**
     * updateNo is sent under the name id, alongside matchId.
     */
    public Disposable getMatchPhraseIncrease(int matchId, int updateNo, ApiCallback<List<MatchPhraseBean>> callback) {
        return getApi(UrlUtils.get(getBaseUrl() + MATCH_PHRASE_INCREASE))
                .add("matchId", matchId)
                .add("id", updateNo)
                .asList(MatchPhraseBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(matchPhraseBeans -> _lambda$getMatchPhraseIncrease$67(callback, matchPhraseBeans), new MatchPhraseIncreaseErrorConsumer(callback));
    }

    /**
     * Sends matchId only. An empty reply falls back to getMatchPhraseEvent with sport id 1.
     */
    public Disposable getMatchPhraseV8(int matchId, int sportId, int category, ApiCallback<List<MatchPhraseBean>> callback) {
        return getApi(UrlUtils.get(getBaseUrl() + MATCH_PHRASE_V8))
                .add("matchId", matchId)
                .asList(MatchPhraseBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(matchPhraseBeans -> _lambda$getMatchPhraseV8$69(matchId, callback, matchPhraseBeans), new MatchPhraseV8ErrorConsumer(callback));
    }

    /**
     * Sends matchId and delivers MatchScoreData.
     */
    public Disposable getMatchTennisScore(int matchId, ApiCallback<MatchScoreData> callback) {
        return getApi(UrlUtils.get(getBaseUrl() + MATCH_TENNIS_SCORE))
                .add("matchId", matchId)
                .asClass(MatchScoreData.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(score -> _lambda$getMatchTennisScore$48(callback, score), new TennisScoreErrorConsumer(callback));
    }

    /**
     * Sends matchId to MATCH_TENNIS_CONTRAST6 and delivers MatchStatsData.
     */
    public Disposable getMatchTennisContrast(int matchId, ApiCallback<MatchStatsData> callback) {
        return getApi(UrlUtils.get(getBaseUrl() + MATCH_TENNIS_CONTRAST6))
                .add("matchId", matchId)
                .asClass(MatchStatsData.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(stats -> _lambda$getMatchTennisContrast$50(callback, stats), new TennisContrastErrorConsumer(callback));
    }

    public Disposable getMatchTennisEvent(int matchId, ApiCallback<Map<String, List<TennisMatchEventBean>>> callback) {
        // Raw text response; _lambda$getMatchTennisEvent$52 builds the map from it.
        return getApi(UrlUtils.get(getBaseUrl() + MATCH_TENNIS_EVENT))
                .add("matchId", matchId)
                .asClass(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(response -> _lambda$getMatchTennisEvent$52(callback, response), new TennisEventErrorConsumer(callback));
    }

    /**
     * Sends matchId and delivers MatchLineup through onMatchLineup.
     */
    public Disposable getMatchLineup(int matchId, ApiCallback<MatchLineup> callback) {
        return getApi(UrlUtils.get(getBaseUrl() + MATCH_LINE_UP))
                .add("matchId", matchId)
                .asClass(MatchLineup.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(lineup -> onMatchLineup(callback, lineup), new MatchLineupErrorConsumer(callback));
    }

    /**
     * searchType is sent as continent and pointOption as sportId.
     */
    public Disposable getMatchLib(String searchType, String pointOption, ApiCallback<List<MatchLibGroup>> callback) {
        return getApi(UrlUtils.get(getBaseUrl() + URL_MATCH_LIB_LIST))
                .add("continent", searchType)
                .add("sportId", pointOption)
                .asList(MatchLibGroup.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> callback.onSuccess(list), new MatchLibErrorConsumer(callback));
    }

    /**
     * Sends userId and delivers MatchLib items straight to onSuccess.
     */
    public Disposable getMatchLibFollow(String userId, ApiCallback<List<MatchLib>> callback) {
        return getApi(UrlUtils.get(getBaseUrl() + URL_MATCH_LIB_FOLLOW_LIST))
                .add("userId", userId)
                .asList(MatchLib.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> callback.onSuccess(list), new MatchLibFollowErrorConsumer(callback));
    }

    /**
     * pointOption is sent as sportId.
     */
    public Disposable getMatchLibNearMatch(String pointOption, ApiCallback<List<MatchLib>> callback) {
        return getApi(UrlUtils.get(getBaseUrl() + URL_MATCH_LIB_NEAR_LIST))
                .add("sportId", pointOption)
                .asList(MatchLib.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> callback.onSuccess(list), new MatchLibNearMatchErrorConsumer(callback));
    }

    /**
     * tabType is sent as type and section as sportType.
     */
    public Disposable getMatchLibArchiveList(int tabType, int section, ApiCallback<List<TeamArchive>> callback) {
        return getApi(UrlUtils.get(getBaseUrl() + URL_MATCH_LIB_ARCHIVE_LIST))
                .add("type", tabType)
                .add("sportType", section)
                .asList(TeamArchive.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> callback.onSuccess(list), new MatchLibArchiveListErrorConsumer(callback));
    }

    /**
     * Arguments are renamed in the request: type goes out as statType, gender as sportType and
     * page as type. The page and limit fields are fixed at 1 and 50.
     */
    public Disposable getMatchLibBestList(String seasonId, int type, int gender, int page, ApiCallback<List<MatchLibBest>> callback) {
        return getApi(UrlUtils.get(getBaseUrl() + URL_MATCH_LIB_BEST_LIST))
                .add("seasonId", seasonId)
                .add("statType", type)
                .add("sportType", gender)
                .add("type", page)
                .add("page", 1)
                .add("limit", 50)
                .asList(MatchLibBest.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> callback.onSuccess(list), new MatchLibBestListErrorConsumer(callback));
    }

    /**
     * Sends seasonId and delivers MatchLibInfo straight to onSuccess.
     */
    public Disposable getMatchLibDetailInfo(String seasonId, ApiCallback<MatchLibInfo> callback) {
        return getApi(UrlUtils.get(getBaseUrl() + URL_MATCH_LIB_INFO))
                .add("seasonId", seasonId)
                .asClass(MatchLibInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(info -> callback.onSuccess(info), new MatchLibDetailInfoErrorConsumer(callback));
    }

    /**
     * Turns the statistics reply into bar-chart rows by calling task.doTask inside the stream.
     * With no task or no reply, the callback gets an empty list.
     */
    public Disposable getMatchLibDetailInfoBarStat(String seasonId, BaseMatchLibInfoVM.MatchTask task, ApiCallback<List<List<BarChartItem>>> callback) {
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
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> callback.onSuccess(list), new MatchLibBarStatErrorConsumer(callback));
    }

    /**
     * Sends seasonId and delivers MatchLibInfoSeasonTeamStat.
     */
    public Disposable getMatchLibDetailInfoSeasonSurveyBest(String seasonId, ApiCallback<MatchLibInfoSeasonTeamStat> callback) {
        return getApi(UrlUtils.get(getBaseUrl() + URL_MATCH_LIB_SEASON_SURVEY_BEST))
                .add("seasonId", seasonId)
                .asClass(MatchLibInfoSeasonTeamStat.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data -> callback.onSuccess(data), new MatchLibSurveyBestErrorConsumer(callback));
    }

    /**
     * Sends no fields and delivers CusResDataBean.
     */
    public Disposable getMoreCompany(ApiCallback<CusResDataBean> callback) {
        return getApi(UrlUtils.get(getBaseUrl() + API_GET_FB_INDEX_MORE_COMPANY))
                .asClass(CusResDataBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(res -> callback.onSuccess(res), new MoreCompanyErrorConsumer(callback));
    }

    /**
     * Sends no fields and delivers the user's CusDataBean list.
     */
    public Disposable getMyBook(ApiCallback<List<CusDataBean>> callback) {
        return getApi(UrlUtils.get(getBaseUrl() + API_GET_FB_INDEX_MY_BOOK))
                .asList(CusDataBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> callback.onSuccess(list), new MyBookErrorConsumer(callback));
    }

    /**
     * status 0 is sent as empty text and any other value as its digits. bookId comes from the
     * football odds company setting at call time.
     */
    public Disposable getOddsFilter(String date, int status, int type, ApiCallback<FilterOddsAllBean> callback) {
        return getApi(UrlUtils.get(getBaseUrl() + API_ODDS_FILTER_SEARCH))
                .add("status", status == 0? "" : String.valueOf(status))
                .add("date", date)
                .add("bookId", String.valueOf(Constants.ScoreSetConstant.Companion.getFootball_odds_company_id()))
                .asClass(FilterOddsAllBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(bean -> callback.onSuccess(bean), new OddsFilterErrorConsumer(callback));
    }

    /**
     * Reads the same path as getFBTrends but leaves the body as a string for the callback.
     */
    public Disposable getPLMath(Map<String,String> paras,ApiCallback<String> callback){
        return getApi(UrlUtils.get(getBaseUrl() + API_GET_FB_TREND_MATCH))
                .addAll(paras)
                .asResponse(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(s -> onPLMath(callback, s), new PLMathErrorConsumer(callback));
    }

    /**
     * Builds, but does not subscribe to, the match detail request; the caller decides when to
     * subscribe. The first map sets the follow flag from the local follow table and records the
     * sport in LiveHttpApi.currentSportId. The second logs the item under a request id made from
     * the current time.
     */
    public ObservableStream<MatchItemBean> getMatchPlayInfo(final int id) {
        final String reqId = "" + System.currentTimeMillis();
        // reqId ties this start log to the item log below. Two calls in the same millisecond share
        // an id.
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
                        // A logged-in user is looked up by uid, otherwise by device id. focus is 1
                        // when a record exists.
                        if (user != null) {
                            bean = MatchFocusDao.findUserFocus(val.getMatchId(), val.sportId, String.valueOf(user.getUid()));
                        } else {
                            bean = MatchFocusDao.findDeviceFocus(val.getMatchId(), val.sportId, HttpApi.getDeviceId());
                        }
                        val.setFocus((bean != null) ? 1 : 0);
                        // Overwrites shared static state each time a detail reply arrives, so the
                        // last reply processed decides the value.
                        LiveHttpApi.currentSportId = val.getSportId();
                        return val;
                    }
                })
                .map(new ListMapper<MatchItemBean, MatchItemBean>() {
                    @Override
                    public MatchItemBean apply(MatchItemBean val) throws Exception {
                        // Logs the whole item as JSON every time, whereas getMatchPlayPlaceInfo
                        // logs only when LogUtil.isDebug is set.
                        LogUtil.log("[" + reqId + "],matchItemBean: " + (val == null ? "is null\n" : (new Gson().toJson(val) + "\n")));
                        return val;
                    }
                });
        return res;
    }

    /**
     * Subscribes to the stream above, bound to the callback's owner. Success goes through
     * onMatchPlayInfo.
     */
    public Disposable getMatchPlayInfo(int id, final ApiCallback<MatchItemBean> callback) {
        return getMatchPlayInfo(id)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(matchItemBean -> onMatchPlayInfo(callback, matchItemBean), new MatchPlayInfoErrorConsumer(callback));
    }

    /**
     * matchId is sent under the name seasonId.
     */
    public Disposable getMatchPlanList(String matchId, ApiCallback<List<MatchPlanBean>> callback) {
        return getApi(UrlUtils.get(getBaseUrl() + FootBall_HomePage_GaiKuang_MatchList))
                .add("seasonId", matchId)
                .asList(MatchPlanBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(list -> onMatchPlanList(callback, list), new MatchPlanListErrorConsumer(callback));
    }

    /**
     * matchId is sent under the name seasonId.
     */
    public Disposable getMatchZiLiao(String matchId, ApiCallback<SoccerSurveyInfo> callback) {
        return getApi(UrlUtils.get(getBaseUrl() + FootBall_HomePage_GaiKuang_Match_ZiLiao))
                .add("seasonId", matchId)
                .asClass(SoccerSurveyInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(data -> onMatchZiLiao(callback, data), new MatchZiLiaoErrorConsumer(callback));
    }

    /**
     * Same request and follow marking as getMatchPlayInfo, with three differences. The id is a
     * string, the follow lookup checks user and device together through MatchFocusDao.isFocused,
     * and MATCH_PLAY is passed to UrlUtils.get without getBaseUrl.
     */
    public Disposable getMatchPlayPlaceInfo(final String id, final ApiCallback<MatchItemBean> callback) {
        final String reqId = "" + System.currentTimeMillis();
        return getApi(UrlUtils.get(MATCH_PLAY))
                .add("id", id)
                .add("userId", HttpApi.loadUserId())
                .asClass(MatchItemBean.class)
                .map(new ListMapper<MatchItemBean, MatchItemBean>() {
                    @Override
                    public MatchItemBean apply(MatchItemBean val) throws Exception {
                        boolean isHas = MatchFocusDao.isFocused(val.getMatchId(), val.sportId, HttpApi.loadUserId(), HttpApi.getDeviceId());
                        val.setFocus(isHas ? 1 : 0);
                        // Also overwrites LiveHttpApi.currentSportId with this item's sport.
                        LiveHttpApi.currentSportId = val.getSportId();
                        return val;
                    }
                })
                .map(new ListMapper<MatchItemBean, MatchItemBean>() {
                    @Override
                    public MatchItemBean apply(MatchItemBean val) throws Exception {
                        if (LogUtil.isDebug) {
                            LogUtil.log(reqId + ", " + "end matchItemBean:" + (val == null ? " is null\n" : (new Gson().toJson(val) + "\n")));
                        }
                        return val;
                    }
                })
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(matchItemBean -> onMatchPlayPlaceInfo(callback, matchItemBean), new MatchPlayPlaceInfoErrorConsumer(callback));
    }



    //球员射手榜

    //球队助攻榜

    //网球技术统计

    //球队这个赛季球员信息


    /**
     * 关注联赛搜索
     */

    /**
     * 保存关注列表
     */



    /**
     * 用户在关注模块取消关注的接口
     */


    /**
     * 获取赛季列表
     */
    public Disposable getSeasonList(String leagueId, final ApiCallback<MatchLibSeasonResponse> callback) {
        // Failures go straight to callback.onError with the raw throwable, not through an
        // error-consumer class or _lambda$getSeasonList$106.
        return getApi(UrlUtils.get(getBaseUrl() + MATCH_SEASONS_LIST))
                .add("leagueId", leagueId)
                .asClass(MatchLibSeasonResponse.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(result -> {
                    callback.onSuccess(result);
                }, e -> {
                    callback.onError(e);
                });
    }

    //查询盘口列表
    public <T> Disposable queryOddsBook(HttpCallback<List<QueryOddsBookBeen>> responseHttpCallback) {
        // Fetches the odds company list, stores it as JSON under the preference key
        // f_all_company_name, then delivers it. No lifecycle owner or scheduler is set, and errors
        // go to the callback's onError.
        return getApi(UrlUtils.get(String.format(MATCH_QUERY_ODDS_BOOK))).asList(QueryOddsBookBeen.class)
                .map(new ListMapper<List<QueryOddsBookBeen>, List<QueryOddsBookBeen>>() {
                    @Override
                    public List<QueryOddsBookBeen> apply(List<QueryOddsBookBeen> list) throws Exception {
                        try {
                            // A failure to store is printed and ignored, so delivery still
                            // happens.
                            SpUtil.putString("f_all_company_name", new Gson().toJson(list));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return list;
                    }
                })
                .subscribe(result -> onQueryOddsBookSuccess(responseHttpCallback, result), e -> responseHttpCallback.onError(e));
    }
    /**
     * Cache first: when the stored JSON parses into a non-empty list, a2s receives it at once and
     * httpCallback is not called. Otherwise a network request is made, its Disposable is added to
     * disposable, and httpCallback gets the reply. Example: a cache with two companies calls a2s
     * with both and sends no request.
     */
    public <T> void queryOddsBook(CompositeDisposable disposable , HttpCallback<List<QueryOddsBookBeen>>httpCallback,ResultAction<List<QueryOddsBookBeen>> a2s){
        String companyName = SpUtil.getString("f_all_company_name");
        List<QueryOddsBookBeen> companyBeanList =  null;
        try {
            Gson mGson = new Gson();
            // A corrupt or missing cache value is printed and treated as empty, which leads to the
            // network path.
            companyBeanList = mGson.fromJson(companyName, new com.google.gson.reflect.TypeToken<List<QueryOddsBookBeen>>(){}.getType());
        }catch (Exception e) {
            e.printStackTrace();
        }
        if (companyBeanList==null|| companyBeanList.size() <= 0) {
            disposable.add(queryOddsBook(httpCallback));
        }else {
            // With a cached list but no a2s, nothing is delivered at all.
            if (a2s != null){

                a2s.call(companyBeanList);
            }
        }
    }



    /**
     * 获取轮次列表
     */
    public Disposable getRoundList(String seasonId, int sportType, final ApiCallback<RoundInfoResponse> callback) {
        // sportType 1 picks the soccer round path and 2 the basketball one.
        String url = "";
        if (sportType == 1) {
            url = URL_MATCH_LIB_ROUND_LIST;
        } else if (sportType == 2) {
            url = URL_MATCH_LIB_ROUND_LIST_BASKETBALL;
        }
        return getApi(UrlUtils.get(getBaseUrl() + url))
                .add("seasonId", seasonId)
                .asClass(RoundInfoResponse.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(result -> {
                    callback.onSuccess(result);
                }, e -> {
                    callback.onError(e);
                });
    }

    /**
     * 根据轮次取比赛列表的接口
     */
    public Disposable getScheduleMatchList(String seasonId, String groupId, String round, String bo, int sportType, final ApiCallback<ScheduleMatchResponse> callback) {
        // sportType 1 picks the soccer schedule path; every other value picks basketball.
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
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(new RxConsumer<ScheduleMatchResponse>() {
                    @Override
                    public void accept(ScheduleMatchResponse response) throws Exception {
                        // Each match's two handicap strings are converted in place before
                        // delivery. getMatches() must be non-null.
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
        // Same fields as addLeagueAttention, but failures go straight to onError instead of an
        // error-consumer class.
        return getApi(UrlUtils.post(getBaseUrl() + URL_MATCH_LIB_REMOVE_LEAGUE_ATTENTION))
                .add("tournamentId", tournamentId)
                .add("userId", userId)
                .add("sportType", sportType)
                .asClass(AttentionResultBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(result -> {
                    callback.onSuccess(result);
                }, e -> {
                    callback.onError(e);
                });
    }

    /**
     * 重置用户盘口
     */
    public Disposable resetBook(final ApiCallback<List<CusDataBean>> callback) {
        // Sends no fields and delivers the reset CusDataBean list. Failures go to onError.
        return getApi(UrlUtils.post(getBaseUrl() + API_GET_FB_INDEX_RESET_MY_BOOK))
                .asList(CusDataBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(result -> {
                    callback.onSuccess(result);
                }, e -> {
                    callback.onError(e);
                });
    }

    /**
     * 保存关注列表
     */
    public Disposable saveMatchLibFollow(String userId, org.json.JSONArray list, final ApiCallback<String> callback) {
        // list is sent as one field holding the JSON array, and the string reply goes to
        // onSuccess.
        return getApi(UrlUtils.post(getBaseUrl() + URL_MATCH_LIB_SAVE_FOLLOW_LIST))
                .add("userId", userId)
                .add("list", list)
                .asClass(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(result -> {
                    callback.onSuccess(result);
                }, e -> {
                    callback.onError(e);
                });
    }

    /**
     * 关注联赛搜索，结果中的关键词高亮显示
     */
    public Disposable search(String key, final ApiCallback<List<MatchSearch>> callback) {
        // Colors the key's characters in each result name inside the stream, after parsing and
        // before delivery.
        return getApi(UrlUtils.get(getBaseUrl() + URL_KEY_SEARCH))
                .add("key", key)
                .asList(MatchSearch.class)
                .map(new ListMapper<List<MatchSearch>, List<MatchSearch>>() {
                    @Override
                    public List<MatchSearch> apply(List<MatchSearch> list) throws Exception {
                        // With a null list or an empty key, the results pass through with their
                        // tint names untouched.
                        if (list != null && !TextUtils.isEmpty(key)) {
                            for (MatchSearch matchSearch : list) {
                                if (matchSearch != null) {
                                    String cnName = matchSearch.getCnName();
                                    try {
                                        // If highlighting throws, the plain cnName is set instead,
                                        // so every non-null result ends up with a tint name.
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
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(result -> {
                    callback.onSuccess(result);
                }, e -> {
                    callback.onError(e);
                });
    }

    /**
     * 获取排行榜相关
     */
    public Disposable getRankPlayer(String seasonId, final ApiCallback<List<MatchLibRankData.PlayerRank>> callback) {
        // Sends seasonId and delivers PlayerRank items through onRankPlayerResult. Errors go to
        // onError.
        return getApi(UrlUtils.get(getBaseUrl() + URL_MATCH_LIB_Rank_Player))
                .add("seasonId", seasonId)
                .asList(MatchLibRankData.PlayerRank.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(result -> {
                    onRankPlayerResult(callback, result);
                }, e -> {
                    callback.onError(e);
                });
    }

    /**
     * Sends seasonId and delivers FifaRank items through onRankFifaResult.
     */
    public Disposable getRankFifa(String seasonId, final ApiCallback<List<MatchLibRankData.FifaRank>> callback) {
        return getApi(UrlUtils.get(getBaseUrl() + URL_MATCH_LIB_Rank_Fifa))
                .add("seasonId", seasonId)
                .asList(MatchLibRankData.FifaRank.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(result -> {
                    onRankFifaResult(callback, result);
                }, e -> {
                    callback.onError(e);
                });
    }

    /**
     * Sends seasonId and delivers one Extend through onRankExtendResult.
     */
    public Disposable getRankExtend(String seasonId, final ApiCallback<MatchLibRankData.Extend> callback) {
        return getApi(UrlUtils.get(getBaseUrl() + URL_MATCH_LIB_Rank_extend))
                .add("seasonId", seasonId)
                .asClass(MatchLibRankData.Extend.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(result -> {
                    onRankExtendResult(callback, result);
                }, e -> {
                    callback.onError(e);
                });
    }

    /**
     * 世界排名Select
     */
    public Disposable getRankAllDataSelect(final ApiCallback<List<SelectItem>> callback) {
        // Sends no fields and delivers the select options through onRankAllDataSelectResult.
        return getApi(UrlUtils.get(getBaseUrl() + URL_MATCH_LIB_Activity_Rank_Select))
                .asList(SelectItem.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(result -> {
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
        // Type 1 reads a fastjson object and takes its list field through
        // _lambda$getRankAllData$210; types 2 and 3 read FifaRankData items directly. The caller's
        // map goes out unchanged in every case.
        if (type == 1) {
            return getApi(UrlUtils.get(getBaseUrl() + URL_MATCH_LIB_Activity_Rank_Club))
                    .addAll(map)
                    .asClass(com.alibaba.fastjson.JSONObject.class)
                    .as(RxLife.asOnMain(callback.getOwner()))
                    .subscribe(result -> {
                        _lambda$getRankAllData$210(callback, result);
                    }, e -> {
                        callback.onError(e);
                    });
        }
        // Example: type 2 reads the football country ranking and type 3 the basketball one, both
        // into the same FifaRankData type.
        String url = (type == 2) ? URL_MATCH_LIB_Activity_Rank_Country_Football :
                (type == 3) ? URL_MATCH_LIB_Activity_Rank_Country_baskiball : "";
        return getApi(UrlUtils.get(getBaseUrl() + url))
                .addAll(map)
                .asList(FifaRankData.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(result -> {
                    onRankAllDataCountryResult(callback, result);
                }, e -> {
                    callback.onError(e);
                });
    }




    /**
     * 用于查询订阅推送通知
     *
     * @param sportId 体育ID
     */
    public Disposable querySettingPushList(int sportId, final ApiCallback<List<SettingData>> callback) {
        // userId is the logged-in user's id, or the guest id for a visitor.
        return getApi(UrlUtils.get(getBaseUrl() + SETTING_QUERY_PUSH_LIST))
                .add("sportId", sportId)
                .add("userId", UserManager.isLogin() ? UserManager.getUserId() : ResourceUtils.getGuestId())
                .asList(SettingData.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(result -> {
                    onSettingPushListResult(callback, result);
                }, e -> {
                    callback.onError(e);
                });
    }

    /**
     * 用于设置取消消息推送
     */
    public Disposable setPush(int sportId, SimpleArrayMap<String, SettingData> rsList, final ApiCallback<String> callback) {
        // Builds {"sets":[{eventType,isSelect},...],"sportId":...,"userId":...} from the map
        // values. Example: two settings give a two-entry sets array; the map keys themselves are
        // not sent.
        JSONObject jsonObject = new JSONObject();
        try {
            org.json.JSONArray jsonArray = new org.json.JSONArray();
            for (int i = 0; i < rsList.size(); i++) {
                // Values are fetched by key through keyAt(i), so each stored setting is sent once.
                SettingData setBean = rsList.get(rsList.keyAt(i));
                JSONObject eventJson = new JSONObject();
                eventJson.put("eventType", setBean.getEventType());
                eventJson.put("isSelect", setBean.getIsSelect());
                jsonArray.put(eventJson);
            }

            jsonObject.put("sets", jsonArray);
            jsonObject.put("sportId", sportId);
            jsonObject.put("userId", UserManager.isLogin() ? UserManager.getUserId() : ResourceUtils.getGuestId());

        } catch (Exception ex) {
            // A JSON error is printed, and whatever was built so far is still sent.
            ex.printStackTrace();
        }

        String jsonParams = jsonObject.toString();
        return getApi(UrlUtils.post(getBaseUrl() + SETTING_SET_CANCEL_PUSH))
                .setJsonParams(jsonParams)
                .asClass(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(result -> {
                    onSetPushSuccess(callback, result);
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
        // Sends leagueId and delivers the raw string reply through onRelateLeagueListResult.
        return getApi(UrlUtils.get(getBaseUrl() + RELATE_LEAGUE_LIST))
                .add("leagueId", leagueId)
                .asClass(String.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(s -> {
                    onRelateLeagueListResult(callback, s);
                }, e -> {
                    callback.onError(e);
                });
    }

    //主播区

    /**
     * 主播区 预约比赛
     */

    /**
     * 预约比赛
     *
     * @param matchId 比赛ID
     */
    public Disposable postAppointmentAdd(String matchId, HttpCallback<String> callback) {
        // userId comes from getUid at call time. The reply string goes to onSuccess and errors to
        // onError, bound to the callback's scope.
        return getApi(UrlUtils.post(getBaseUrl() + ANCHOR_POST_APPOINTMENT_ADD))
                .add("userId", getUid())
                .add("matchId", matchId)
                .asClass(String.class)
                .as(RxLife.asOnMain(callback.getScope()))
                .subscribe(s -> {
                    callback.onSuccess(s);
                }, e -> {
                    callback.onError(e);
                });
    }

    /**
     * 主播区 取消预约比赛
     */

    /**
     * 取消预约比赛
     *
     * @param matchId 比赛ID
     */
    public Disposable postAppointmentCancel(String matchId, HttpCallback<String> callback) {
        // Unlike postAppointmentAdd, this is not bound to a lifecycle scope. It runs on the io
        // scheduler and delivers on the main thread through method references.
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

        // When a NewsHandler is given, it builds the news list from the reply inside the stream
        // before delivery; without one, the reply is delivered as parsed.
        return getApi(UrlUtils.post(getLiveBaseUrl() + "/anonymous/v1/search"))
                .add("keyword", searchName)
                .add("searchType", searchType)
                .asClass(LiveSearch.class)
                .map(new ListMapper<LiveSearch, LiveSearch>() {
                    @Override
                    public LiveSearch apply(LiveSearch liveSearch) throws Exception {
                        if (liveSearch != null && newsHandler != null) {
                            liveSearch.setNewsList(newsHandler.createNewsList(liveSearch));
                        }
                        return liveSearch;
                    }
                })
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(liveSearch -> {
                    onPostLiveSearchSuccess(callback, liveSearch);
                }, e -> {
                    callback.onError(e);
                });
    }


    //生涯
    public Disposable getPlayerCarrerTimeSelect(String playerId, boolean isBasketball, final ApiCallback<List<MatchLibTeamSeason>> callback) {
        // isBasketball picks the time-select path, and both sports read MatchLibTeamSeason items.
        return getApi(UrlUtils.get(getBaseUrl() + (isBasketball ? DATA_BASKETBALL_PLAYER_MATCH_TIME_SELECT : DATA_FOOTBALL_PLAYER_MATCH_TIME_SELECT)))
                .add("playerId", playerId)
                .asList(MatchLibTeamSeason.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(result -> {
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
        // Same path as getIntegralList, but without the type field, and delivered to an
        // HttpCallback bound to its scope.
        return getApi(UrlUtils.get(getBaseUrl() + SCORE_BOARD_LIST))
                .add("seasonId", seasonId)
                .asList(ScoreData.class)
                .as(RxLife.asOnMain(responseHttpCallback.getScope()))
                .subscribe(scoreDatas -> {
                    onScoreBoardListSuccess(responseHttpCallback, scoreDatas);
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
        // A null seasonId drops seasonId, limit and page together, and statType 0 is not sent.
        // Example: seasonId 10, page 1, rows 20 and statType 0 send seasonId=10, limit=20 and
        // page=1 only.
        UrlUtils callback = getApi(UrlUtils.get(getBaseUrl() + MATCH_PLAYER_SHOOTER_RANK));
        if (null != seasonId) {
            callback.add("seasonId", seasonId).add("limit", rows).add("page", page);
        }
        if (statType != 0) {
            callback.add("statType", statType);
        }
        return callback.asClass(MatchDetailShooterRankBean.class)
                .as(RxLife.asOnMain(responseHttpCallback.getScope()))
                .subscribe(matchDetailShooterRankBeans -> {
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
        // Same season paging rule as getPlayerShooterRank, but statType is always sent, 0
        // included.
        UrlUtils callback = getApi(UrlUtils.get(getBaseUrl() + MATCH_PLAYER_BALL_RANK));
        if (null != seasonId) {
            callback.add("seasonId", seasonId).add("limit", rows).add("page", page);
        }
        callback.add("statType", statType);
        return callback.asList(MatchDetailBallRankBeanItemBean.class)
                .as(RxLife.asOnMain(responseHttpCallback.getScope()))
                .subscribe(matchDetailBallRank -> {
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
        // Takes its path from ApiPaths.FOOTBALL_PLAYER_INFO and sends matchId, playerId, teamId
        // and position.
        return getApi(UrlUtils.get(getBaseUrl() + ApiPaths.FOOTBALL_PLAYER_INFO))
                .add("matchId", matchId)
                .add("playerId", playerId)
                .add("teamId", teamId)
                .add("position", position)
                .asClass(FootballPlayerInfo.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(result -> {
                    _lambda$getPlayerInfo$160(callback, result);
                }, e -> {
                    callback.onError(e);
                });
    }

    /**
     * 球队这个赛季的球员信息
     */
    public Disposable getPlayerListThisSeason(String teamId, int season, final ApiCallback<FootballPlayerListBean> callback) {
        // Sends teamId and seasonId and delivers FootballPlayerListBean.
        return getApi(UrlUtils.get(getBaseUrl() + URL_MATCH_FOOTBALL_THIS_SEASON))
                .add("teamId", teamId)
                .add("seasonId", season)
                .asClass(FootballPlayerListBean.class)
                .as(RxLife.asOnMain(callback.getOwner()))
                .subscribe(result -> {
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
        // The response is taken as a raw string and handed to onGetTenisMatchStatisSuccess for
        // conversion. Failures are delivered through onGetTenisMatchStatisFailed, not through a callback.
        return getApi(UrlUtils.get(getBaseUrl() + MATCH_TENNIS_STATICS))
                .addAll(param)
                .asClass(String.class)
                .subscribeOn(BackgroundSchedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(string -> onGetTenisMatchStatisSuccess(liveData, string), t -> {
                    // Wraps the throwable in an ApiException, so onGetTenisMatchStatisFailed can
                    // read a code from it.
                    onGetTenisMatchStatisFailed(liveData, new ApiException(t));
                });
    }

    // Rethrows any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as it is. The
        // RuntimeException return type only lets callers write throw rethrow(...), so the compiler
        // sees the branch end.
        throw (T) thrown;
    }

    // Bodies of the lambdas and bridges above: successes go to onSuccess, failures to onFailed.

    private static void _lambda$addLeagueAttention$110(ApiCallback callback, ApiException exception) throws Exception {
        callback.onFailed(exception.getCode(), exception.getErrorMsg());
    }

    /**
     * Failure body for the basketball recent records, reading getCode and getErrorMsg.
     */
    private static void _lambda$getBBRecent$133(ApiCallback callback, ApiException exception) throws Exception {
        callback.onFailed(exception.getCode(), exception.getErrorMsg());
    }

    private static void _lambda$getBasketBallExtend$205(ApiCallback callback, ApiException exception) throws Exception {
        callback.onFailed(exception.getCode(), exception.getErrorMsg());
    }

    /**
     * Success body for getBasketFenChaData; the list reaches onSuccess as parsed.
     */
    private static void _lambda$getBasketFenChaData$30(ApiCallback callback, Object data) throws Exception {
        callback.onSuccess(data);
    }

    private static void _lambda$getBasketFenChaData$31(ApiCallback callback, ApiException exception) throws Exception {
        callback.onFailed(exception.getCode(), exception.getErrorMsg());
    }

    /**
     * Success body for getBasketSingleScoreData.
     */
    private static void _lambda$getBasketSingleScoreData$28(ApiCallback callback, Object data) throws Exception {
        callback.onSuccess(data);
    }

    private static void _lambda$getBasketSingleScoreData$29(ApiCallback callback, ApiException exception) throws Exception {
        callback.onFailed(exception.getCode(), exception.getErrorMsg());
    }

    /**
     * Success body for getBasketballBankBest.
     */
    private static void _lambda$getBasketballBankBest$198(ApiCallback callback, Object data) throws Exception {
        callback.onSuccess(data);
    }

    private static void _lambda$getBasketballBankBest$199(ApiCallback callback, ApiException exception) throws Exception {
        callback.onFailed(exception.getCode(), exception.getErrorMsg());
    }

    /**
     * Success body for getBasketballBankPromotionChart.
     */
    private static void _lambda$getBasketballBankPromotionChart$188(ApiCallback callback, Object data) throws Exception {
        callback.onSuccess(data);
    }

    /**
     * Success body for getBasketballBankSeasonStage.
     */
    private static void _lambda$getBasketballBankSeasonStage$190(ApiCallback callback, Object data) throws Exception {
        callback.onSuccess(data);
    }

    private static void _lambda$getBasketballBankSeasonStage$191(ApiCallback callback, ApiException exception) throws Exception {
        callback.onFailed(exception.getCode(), exception.getErrorMsg());
    }

    /**
     * Success body for getBasketballContrast.
     */
    private static void _lambda$getBasketballContrast$71(ApiCallback callback, Object data) throws Exception {
        callback.onSuccess(data);
    }

    private static void _lambda$getBasketballContrast$72(ApiCallback callback, ApiException exception) throws Exception {
        callback.onFailed(exception.getCode(), exception.getErrorMsg());
    }

    private static void _lambda$getBasketballPlayerStat$73(ApiCallback callback, Object data) throws Exception {
        callback.onSuccess(data);
    }

    private static void _lambda$getBasketballPlayerStat$74(ApiCallback callback, ApiException exception) throws Exception {
        callback.onFailed(exception.getCode(), exception.getErrorMsg());
    }

    private static void _lambda$getBasketballScoreDiff$75(ApiCallback callback, Object data) throws Exception {
        callback.onSuccess(data);
    }

    private static void _lambda$getBasketballScoreDiff$76(ApiCallback callback, ApiException exception) throws Exception {
        callback.onFailed(exception.getCode(), exception.getErrorMsg());
    }

    private static void _lambda$getBasketballStatBest$200(ApiCallback callback, Object data) throws Exception {
        callback.onSuccess(data);
    }

    private static void _lambda$getBasketballSurveyDigital$182(ApiCallback callback, Object data) throws Exception {
        callback.onSuccess(data);
    }

    private static void _lambda$getBasketballSurveyDigital$183(ApiCallback callback, ApiException exception) throws Exception {
        callback.onFailed(exception.getCode(), exception.getErrorMsg());
    }

    private static void _lambda$getBasketballSurveyInfo$184(ApiCallback callback, Object data) throws Exception {
        callback.onSuccess(data);
    }

    private static void _lambda$getBasketballSurveySchedule$180(ApiCallback callback, Object data) throws Exception {
        callback.onSuccess(data);
    }

    private static void _lambda$getBasketballSurveySchedule$181(ApiCallback callback, ApiException exception) throws Exception {
        callback.onFailed(exception.getCode(), exception.getErrorMsg());
    }

    private static void _lambda$getBasketballTeamRank$192(ApiCallback callback, Object data) throws Exception {
        callback.onSuccess(data);
    }

    private static void _lambda$getBasketballTeamRank$193(ApiCallback callback, ApiException exception) throws Exception {
        callback.onFailed(exception.getCode(), exception.getErrorMsg());
    }

    /**
     * Success body for the team-stat overload without a period.
     */
    private static void _lambda$getBasketballTeamStat$57(ApiCallback callback, Object data) throws Exception {
        callback.onSuccess(data);
    }

    private static void _lambda$getBasketballTeamStat$58(ApiCallback callback, ApiException exception) throws Exception {
        callback.onFailed(exception.getCode(), exception.getErrorMsg());
    }

    /**
     * Success body for the team-stat overload with a period.
     */
    private static void _lambda$getBasketballTeamStat$61(ApiCallback callback, Object data) throws Exception {
        callback.onSuccess(data);
    }

    private static void _lambda$getBasketballTeamStat$62(ApiCallback callback, ApiException exception) throws Exception {
        callback.onFailed(exception.getCode(), exception.getErrorMsg());
    }

    private static void _lambda$getBasketballTeamStatDetail$59(ApiCallback callback, Object data) throws Exception {
        callback.onSuccess(data);
    }

    private static void _lambda$getBasketballTeamStatDetail$60(ApiCallback callback, ApiException exception) throws Exception {
        callback.onFailed(exception.getCode(), exception.getErrorMsg());
    }

    /**
     * Success body for getBookDataById.
     */
    private static void _lambda$getBookDataById$4(ApiCallback callback, Object data) throws Exception {
        callback.onSuccess(data);
    }

    private static void _lambda$getCoachInfo$164(ApiCallback callback, Object data) throws Exception {
        callback.onSuccess(data);
    }

    private static void _lambda$getCoachInfo$165(ApiCallback callback, ApiException exception) throws Exception {
        callback.onFailed(exception.getCode(), exception.getErrorMsg());
    }

    private static void _lambda$getCurrentMatchPlayerInfo$162(ApiCallback callback, Object data) throws Exception {
        callback.onSuccess(data);
    }

    private static void _lambda$getCurrentMatchPlayerInfo$163(ApiCallback callback, ApiException exception) throws Exception {
        callback.onFailed(exception.getCode(), exception.getErrorMsg());
    }

    private static void _lambda$getESportMatchAnchors$119(ApiCallback callback, Object data) throws Exception {
        callback.onSuccess(data);
    }

    private static void _lambda$getFBDistribution$144(ApiCallback callback, Object data) throws Exception {
        callback.onSuccess(data);
    }

    private static void _lambda$getFBFeature$138(ApiCallback callback, Object data) throws Exception {
        callback.onSuccess(data);
    }

    private static void _lambda$getFBFeature$139(ApiCallback callback, ApiException exception) throws Exception {
        callback.onFailed(exception.getCode(), exception.getErrorMsg());
    }

    private static void _lambda$getFBGoalNum$146(ApiCallback callback, Object data) throws Exception {
        callback.onSuccess(data);
    }

    private static void _lambda$getFBGoalNum$147(ApiCallback callback, ApiException exception) throws Exception {
        callback.onFailed(exception.getCode(), exception.getErrorMsg());
    }

    private static void _lambda$getFBHistory$134(ApiCallback callback, Object data) throws Exception {
        callback.onSuccess(data);
    }

    private static void _lambda$getFBHistory$135(ApiCallback callback, ApiException exception) throws Exception {
        callback.onFailed(exception.getCode(), exception.getErrorMsg());
    }

    private static void _lambda$getFBHostScoreTopData$150(ApiCallback callback, Object data) throws Exception {
        callback.onSuccess(data);
    }

    private static void _lambda$getFBRank$140(ApiCallback callback, Object data) throws Exception {
        callback.onSuccess(data);
    }

    private static void _lambda$getFBRank$141(ApiCallback callback, ApiException exception) throws Exception {
        callback.onFailed(exception.getCode(), exception.getErrorMsg());
    }

    private static void _lambda$getFBRecent$130(ApiCallback callback, Object data) throws Exception {
        callback.onSuccess(data);
    }

    private static void _lambda$getFBTrends$148(ApiCallback callback, Object data) throws Exception {
        callback.onSuccess(data);
    }

    private static void _lambda$getFootballBankBest$194(ApiCallback callback, Object data) throws Exception {
        callback.onSuccess(data);
    }

    private static void _lambda$getFootballBankBest$195(ApiCallback callback, ApiException exception) throws Exception {
        callback.onFailed(exception.getCode(), exception.getErrorMsg());
    }

    /**
     * Success body for the data tracking request without favorites.
     */
    private static void _lambda$getFootballDataTracking$12(ApiCallback callback, Object data) throws Exception {
        callback.onSuccess(data);
    }

    /**
     * Success body for the data tracking request with favorites. It delivers exactly as the other
     * shape does.
     */
    private static void _lambda$getFootballDataTracking$14(ApiCallback callback, Object data) throws Exception {
        callback.onSuccess(data);
    }

    private static void _lambda$getFootballDataTracking$15(ApiCallback callback, ApiException exception) throws Exception {
        callback.onFailed(exception.getCode(), exception.getErrorMsg());
    }

    private static void _lambda$getFootballPlayerTransfer$95(ApiCallback callback, ApiException exception) throws Exception {
        callback.onFailed(exception.getCode(), exception.getErrorMsg());
    }

    private static void _lambda$getFootballStatBest$196(ApiCallback callback, Object data) throws Exception {
        callback.onSuccess(data);
    }

    private static void _lambda$getFootballStatBest$197(ApiCallback callback, ApiException exception) throws Exception {
        callback.onFailed(exception.getCode(), exception.getErrorMsg());
    }

    private static void _lambda$getHotScoreBottomList$24(ApiCallback callback, Object data) throws Exception {
        callback.onSuccess(data);
    }

    /**
     * Success body for getHotSearch. It may receive null when the mapping step caught an
     * exception.
     */
    private static void _lambda$getHotSearch$154(ResultCallback callback, Object data) throws Exception {
        callback.onSuccess(data);
    }

    private static void _lambda$getHotSearchKey$88(ApiCallback callback, ApiException exception) throws Exception {
        callback.onFailed(exception.getCode(), exception.getErrorMsg());
    }

    private static void _lambda$getIndex$128(ApiCallback callback, Object data) throws Exception {
        callback.onSuccess(data);
    }

    private static void _lambda$getIndex$129(ApiCallback callback, ApiException exception) throws Exception {
        callback.onFailed(exception.getCode(), exception.getErrorMsg());
    }

    private static void _lambda$getIndexDetail$126(ApiCallback callback, Object data) throws Exception {
        callback.onSuccess(data);
    }

    private static void _lambda$getIndexDetail$127(ApiCallback callback, ApiException exception) throws Exception {
        callback.onFailed(exception.getCode(), exception.getErrorMsg());
    }

    /**
     * Returns data unchanged; type is not read.
     */
    private static IndexHistoryData _lambda$getIndexHistory$121(String type, IndexHistoryData data) throws Exception {
        return data;
    }

    private static void _lambda$getIndexHistory$122(ApiCallback callback, Object data) throws Exception {
        callback.onSuccess(data);
    }

    private static void _lambda$getIndexHistory$123(ApiCallback callback, ApiException exception) throws Exception {
        callback.onFailed(exception.getCode(), exception.getErrorMsg());
    }

    private static void _lambda$getIndexHistoryAll$124(ApiCallback callback, Object data) throws Exception {
        callback.onSuccess(data);
    }

    private static void _lambda$getIndexHistoryAll$125(ApiCallback callback, ApiException exception) throws Exception {
        callback.onFailed(exception.getCode(), exception.getErrorMsg());
    }

    private static void _lambda$getIntegralCurrentTabData$18(ApiCallback callback, Object data) throws Exception {
        callback.onSuccess(data);
    }

    private static void _lambda$getIntegralCurrentTabData$20(ApiCallback callback, Object data) throws Exception {
        callback.onSuccess(data);
    }

    private static void _lambda$getRankExtend$203(ApiCallback callback, ApiException exception) throws Exception {
        callback.onFailed(exception.getCode(), exception.getErrorMsg());
    }

    private static void _lambda$getRankFifa$209(ApiCallback callback, ApiException exception) throws Exception {
        callback.onFailed(exception.getCode(), exception.getErrorMsg());
    }

    private static void _lambda$getRelateLeagueList$169(ApiCallback callback, ApiException exception) throws Exception {
        callback.onFailed(exception.getCode(), exception.getErrorMsg());
    }

    private static void _lambda$getRoundList$108(ApiCallback callback, ApiException exception) throws Exception {
        callback.onFailed(exception.getCode(), exception.getErrorMsg());
    }

    private static void _lambda$getSeasonList$106(ApiCallback callback, ApiException exception) throws Exception {
        callback.onFailed(exception.getCode(), exception.getErrorMsg());
    }

    /**
     * Sends the failure to the tennis statistics wrap, which gets a fixed message.
     */
    private static void _lambda$getTenisMatchStatis$217(LiveDataWrap liveData, ApiException exception) throws Exception {
        onGetTenisMatchStatisFailed(liveData, exception);
    }

    private static void _lambda$postAppointmentAdd$187(HttpCallback callback, ApiException exception) throws Exception {
        callback.onFailed(exception.getCode(), exception.getErrorMsg());
    }

    private static void _lambda$postLiveSearch$90(ApiCallback callback, ApiException exception) throws Exception {
        callback.onFailed(exception.getCode(), exception.getErrorMsg());
    }

    private static void _lambda$removeLeagueAttention$111(ApiCallback callback, ApiException exception) throws Exception {
        callback.onFailed(exception.getCode(), exception.getErrorMsg());
    }

    private static void _lambda$resetBook$82(ApiCallback callback, ApiException exception) throws Exception {
        callback.onFailed(exception.getCode(), exception.getErrorMsg());
    }

    private static void _lambda$saveMatchLibFollow$103(ApiCallback callback, ApiException exception) throws Exception {
        callback.onFailed(exception.getCode(), exception.getErrorMsg());
    }

    private static void _lambda$search$91(ApiCallback callback, ApiException exception) throws Exception {
        callback.onFailed(exception.getCode(), exception.getErrorMsg());
    }

    /**
     * Only logs, so emulator report failures never reach a callback.
     */
    private static void _lambda$sendEmulatorReport$173(ApiException exception) throws Exception {
        onSendEmulatorReportFailed(exception);
    }

    private static void _lambda$setPush$159(ApiCallback callback, ApiException exception) throws Exception {
        callback.onFailed(exception.getCode(), exception.getErrorMsg());
    }
}
