package com.galvarel.app.base.baselib.api;

import com.galvarel.app.base.common.api.encrypt.StringChartEncrypt;
import unnamed.HttpApi;

/**
 * Holds relative path constants for match, league, odds, data-bank and player requests. Most begin
 * with url_qiu + "-score", either through PREFIX or spelled out in full.
 */
public class MatchHttpApi extends HttpApi {

    /**
     * Paths in this block carry no url_qiu prefix at all. Note that ANCHOR_POST_APPOINTMENT_ADD
     * and ANCHOR_POST_APPOINTMENT_CANCEL do put "-score" in front of "/anonymous", so the two
     * groups are not interchangeable.
     */
    public static final String ANCHOR_POST_SEARCH = "/anonymous/v1/search";
    private static final String ESPORT_MATCH_ANCHOR_INFO_LIST = "/anonymous/app/esport/match/live";
    private static final String MATCH_ANCHOR_INFO_LIST = "/anonymous/app/match/live";
    /**
     * A literal service segment rather than one built from url_qiu. A change to url_qiu therefore
     * does not reach this path.
     */
    public static final String URL_MATCH_TOURNAMENT_DATA_LIST = "/dqiu-esport-score/data/api/v1/game/tournament/data/list";

    /**
     * Must stay above every field built from it, because a static initializer that reads a later
     * static field by its simple name does not compile. It is package-private, so other classes in
     * this package can build on the same prefix.
     */
    static final String PREFIX = StringChartEncrypt.url_qiu + "-score";
    /**
     * This field is not final, so any code can reassign it at runtime. Readers then get whatever
     * value was assigned last, not the path shown here.
     */
    public static String MATCH_DATA_TRACKING = StringChartEncrypt.url_qiu + "-score/app/teams/continuous/statics/group";
    public static final String MATCH_PLAY = PREFIX + "/v5/match/match";
    private static final String MATCH_SEASONS_LIST = PREFIX + "/v4/league/seasons";

    /**
     * 通过联赛和国家过滤数据
     * v4/league/queryLeagueAndCountry
     * v4/league/getLeagueAndCountry
     */
    private static final String MATCH_SEARCH_LEAGUE_AND_COUNTRY = PREFIX + "/v4/league/queryLeagueAndCountry";
    /**
     * The block comment above lists both league-and-country paths. This field holds the get
     * variant, and the previous field holds the query variant.
     */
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
    private static final String MATCH_PLAYER_BALL_RANK = PREFIX + "/v6/match/queryTeamRank";  // teamRank
    /**
     * Spells the prefix out instead of using PREFIX. The resulting string is the same, but a
     * change to PREFIX alone would not reach this field.
     */
    private static final String MATCH_FILTER_TAB = StringChartEncrypt.url_qiu + "-score/v9/filter";
    // 进度条 V8
    private static final String MATCH_EVENT_PROGRESS_BAR = PREFIX + "/v8/queryMatchEventProgressBar";
    /**
     * The same resource as the v8 path above at a later version. Both stay defined, so switching a
     * caller means choosing between these fields, not editing one path.
     */
    private static final String MATCH_EVENT_PROGRESS_BAR_1 = StringChartEncrypt.url_qiu + "-score/v9/queryMatchEventProgressBar";
    private static final String MATCH_EVENT_PROGRESS_BAR_2 = StringChartEncrypt.url_qiu + "-score/app/soccer/match/trendChart";
    private static final String MATCH_CONTRAST_SOCCER = PREFIX + "/v5/match/contrast/soccer";
    // 事件
    private static final String MATCH_EVENT_ALL = PREFIX + "/soccer/match/events";
    // 获得棒球得分率 V5
    private static final String MATCH_BASEBALL_SCORE = PREFIX + "/v5/match/baseball/score";
    // 网球
    private static final String MATCH_TENNIS_SCORE = PREFIX + "/v5/match/contrast/tennis";
    private static final String MATCH_TENNIS_CONTRAST = PREFIX + "/v5/match/contrast/tennis/stat";//对比
    /**
     * Differs from the previous field only in the version segment, v6 against v5.
     */
    private static final String MATCH_TENNIS_CONTRAST6 = PREFIX + "/v6/match/contrast/tennis/stat";//对比
    private static final String MATCH_TENNIS_EVENT = PREFIX + "/match/tennis/event";
    public static final String MATCH_TENNIS_STATICS = PREFIX + "/match/contrast/tennis/statics";
    // 足球的首发阵容和后备阵容
    private static final String MATCH_LINE_UP = StringChartEncrypt.url_qiu + "-score/soccer/match/lineup/new";
    // 篮球 queryBasketballTeamStat
    private static final String MATCH_BASKETBALL_TEAM_STAT = PREFIX + "/v7/queryBasketballTeamStat";
    private static final String MATCH_BASKETBALL_TEAM_STAT_DETAIL = PREFIX + "/v9/info/match/player/stat/detail";
    // 篮球 短文 v7
    private static final String MATCH_PHRASE = PREFIX + "/v7/queryMatchPhrase";
    private static final String MATCH_PHRASEvent = PREFIX + "/v1/match/event/prase";
    //事件短文 v1增量 以及v8
    private static final String MATCH_PHRASE_INCREASE = StringChartEncrypt.url_qiu + "-score/v1/increment/queryMatchPhrase";
    /**
     * The v7 and v8 paths and the incremental v1 path all point at queryMatchPhrase. The
     * incremental one sits under "/v1/increment" and spells out its prefix.
     */
    private static final String MATCH_PHRASE_V8 = PREFIX + "/v8/queryMatchPhrase";
    // 篮球 技术统计对比
    private static final String MATCH_BASKETBALL_CONTRAST = PREFIX + "/v6/match/contrast/basketball";
    private static final String MATCH_BASKETBALL_PLAYER_STAT = PREFIX + "/v7/queryBasketballPlayerStat";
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
    public static final String URL_MATCH_FOOTBALL_THIS_SEASON = PREFIX + "/v9/queryTeamSeasonStat4List";

    /**
     * 单场数据统计接口  足球
     */
    public static final String API_GET_FB_HISTORY_MATCH = PREFIX + "/v4/team/hostAndGuest";
    public static final String API_GET_FB_RECENT_MATCH = PREFIX + "/v4/team/recentRecords";
    public static final String API_GET_FB_FEATURE_MATCH = PREFIX + "/v4/team/uncoming3";
    public static final String API_GET_FB_LEAGUE_POINT = PREFIX + "/v8/queryMatchLeagueRank";
    public static final String API_GET_FB_GOAL_DISTRIBUTION = PREFIX + "/v9/queryGoalStat";
    public static final String API_GET_FB_GOAL_NUM = PREFIX + "/v10/queryGoalStatRate";
    public static final String API_GET_FB_GOAL_CCRNER = PREFIX + "/v9/queryCornerKicksRate";
    public static final String API_GET_FB_BO_DAN = PREFIX + "/v9/queryCorrectScoreStat";
    public static final String API_GET_FB_HOT_SCORE_BOTTOM = StringChartEncrypt.url_qiu + "-score/v10/match/bestStat";
    public static final String API_GET_FB_TREND_MATCH = PREFIX + "/v9/queryMatchOddTrend";


    /**
     * 单场数据统计接口  篮球
     */
    public static final String API_GET_BB_SINGLE_SCORE = StringChartEncrypt.url_qiu + "-score/v10/match/quarterStat";
    /**
     * The basketball form appends "/basketball" to the football recentRecords path. The
     * league-point pair follows the same pattern.
     */
    public static final String API_GET_BB_RECENT_MATCH = PREFIX + "/v4/team/recentRecords/basketball";
    public static final String API_GET_BB_LEAGUE_POINT = PREFIX + "/v8/queryMatchLeagueRank/basketball";


    /**
     * 赔率指数
     */
    public static final String API_GET_FB_INDEX = StringChartEncrypt.url_qiu + "-score/v5/odds/getOdds";
    public static final String API_GET_FB_INDEX_DETAIL = PREFIX + "/v5/odds/getOddsLog";
    public static final String API_GET_FB_INDEX_MY_BOOK = StringChartEncrypt.url_qiu + "-score/query/user/book";
    public static final String API_GET_FB_INDEX_RESET_MY_BOOK = StringChartEncrypt.url_qiu + "-score/reset/user/book";
    public static final String API_GET_FB_INDEX_MORE_COMPANY = StringChartEncrypt.url_qiu + "-score/query/my/book";
    public static final String API_GET_FB_INDEX_MORE_COMIT_BOOK = StringChartEncrypt.url_qiu + "-score/update/user/book";

    /**
     * 赔率  v2
     */
    public static final String INFO_INDEX_LABLE_LIST_LETTER = StringChartEncrypt.url_qiu + "-score/lable/list/letter";
    public static final String API_ODDS_FILTER_SEARCH = PREFIX + "/v2/odds/filter/search";
    public static final String URL_HOT_SEARCH = PREFIX + "/v10/followTournament/hot"; //热门搜索（赛事库）
    public static final String URL_KEY_SEARCH = PREFIX + "/v10/followTournament/key"; //关键字搜索（赛事库）
    public static final String URL_MATCH_LIB_LIST = PREFIX + "/v10/followTournament/all"; //赛事库赛事列表
    public static final String URL_MATCH_LIB_FOLLOW_LIST = PREFIX + "/v10/followTournament/list";
    public static final String URL_MATCH_LIB_NEAR_LIST = StringChartEncrypt.url_qiu + "-score/recentTournament/list";
    /**
     * The only followTournament path in this group that spells out its prefix. Its siblings for
     * hot, key, all and list use PREFIX.
     */
    public static final String URL_MATCH_LIB_SAVE_FOLLOW_LIST = StringChartEncrypt.url_qiu + "-score/v10/followTournament/set";//赛事库我的关注
    private static final String URL_MATCH_LIB_ARCHIVE_LIST = PREFIX + "/v10/bestStat/type"; //赛事库档案数据
    private static final String URL_MATCH_LIB_BEST_LIST = PREFIX + "/v10/bestStat";//赛事库最佳统计
    private static final String URL_MATCH_LIB_SEASON_DETAIL = PREFIX + "/v9/league/info";//赛季详情
    private static final String URL_MATCH_LIB_ROUND_LIST = PREFIX + "/data/bank/soccer/schedule/round/select";//轮次
    private static final String URL_MATCH_LIB_ROUND_LIST_BASKETBALL = PREFIX + "/data/bank/basketball/schedule/round/select";//篮球轮次
    private static final String URL_SCHEDULE_MATCH_LIST = PREFIX + "/data/bank/soccer/schedule/round/detail";//赛程及赛果
    private static final String URL_SCHEDULE_MATCH_LIST_Basketball = PREFIX + "/data/bank/basketball/schedule/round/detail";//赛程及赛果
    private static final String URL_MATCH_LIB_ADD_LEAGUE_ATTENTION = StringChartEncrypt.url_qiu + "-score/add/follow/hot/tournament";// 赛事关注
    private static final String URL_MATCH_LIB_REMOVE_LEAGUE_ATTENTION = StringChartEncrypt.url_qiu + "-score/remove/follow/hot/tournament";//赛事取消关注
    //赛事库新版接口
    private static final String URL_MATCH_LIB_DATA_LIST = PREFIX + "/v11/dataStat";//数据列表
    private static final String URL_MATCH_LIB_DATA_TAB = PREFIX + "/v10/dataStat/type";//数据列表标签
    private static final String URL_MATCH_LIB_DATA_LIST2 = PREFIX + "/data/bank/soccer/data/stat";//数据列表
    private static final String URL_MATCH_LIB_DATA_TAB2 = PREFIX + "/data/bank/soccer/data/type";//数据列表标签
    private static final String URL_MATCH_LIB_Rank_Player = PREFIX + "/data/bank/soccer/info/valueRank";//球员
    private static final String URL_MATCH_LIB_Rank_Fifa = PREFIX + "/data/bank/soccer/info/fifaRank";//世界排名
    /**
     * Holds exactly the same path as GET_INTEGRAL_CURRENT_TAB_APPEND_INFO. The two are independent
     * literals, so editing one leaves the other unchanged.
     */
    private static final String URL_MATCH_LIB_Rank_extend = PREFIX + "/data/bank/soccer/season/extend";//赛季信息
    private static final String URL_MATCH_LIB_basketball_extend = PREFIX + "/data/bank/basketball/season/extend";//赛季信息
    private static final String URL_MATCH_LIB_Activity_Rank_Select = PREFIX + "/data/bank/soccer/worldRank/clubRank/select";//俱乐部榜sleect
    private static final String URL_MATCH_LIB_Activity_Rank_Club = PREFIX + "/data/bank/soccer/worldRank/clubRank";//俱乐部榜数据
    private static final String URL_MATCH_LIB_Activity_Rank_Country_Football = PREFIX + "/data/bank/soccer/worldRank/countryRank";//国家排名
    private static final String URL_MATCH_LIB_Activity_Rank_Country_baskiball = PREFIX + "/data/bank/basketball/worldRank/countryRank";//篮球国家排名

    //赛事历史概览
    private static final String URL_MATCH_LIB_INFO = StringChartEncrypt.url_qiu + "-score/V10/survey/info";//赛事介绍
    private static final String URL_MATCH_LIB_INFO_STAT = StringChartEncrypt.url_qiu + "-score/V10/survey/stat";//赛事数据
    private static final String URL_MATCH_LIB_SEASON_SURVEY_BEST = StringChartEncrypt.url_qiu + "-score/V10/survey/best";//赛事最佳
    private static final String MATCH_COUNTRY_FILTER_LIST = StringChartEncrypt.url_qiu + "-score/v2/queryCountryLeft";
    private static final String MATCH_INDEX_HISTORY_BET = StringChartEncrypt.url_qiu + "-score/v10/historySameOdd";
    private static final String MATCH_INDEX_HISTORY_BET_TATOL = StringChartEncrypt.url_qiu + "-score/v10/historySameOdd/info";
    private static final String API_GET_BB_FEN_CHA = StringChartEncrypt.url_qiu + "-score/v10/match/gapStat";


    /**
     * The match list is split across four sibling endpoints: period, odds, extends and info. All
     * share the "/v1/app/match/list" base.
     */
    public static final String MATCH_LIST_PERIOD = StringChartEncrypt.url_qiu + "-score/v1/app/match/list/period";//通过条件获取赛事列表
    public static final String MATCH_LIST_ODDS = StringChartEncrypt.url_qiu + "-score/v1/app/match/list/odds";//赔率
    public static final String MATCH_LIST_EXTENDS = StringChartEncrypt.url_qiu + "-score/v1/app/match/list/extends";//扩展信息
    public static final String MATCH_LIST_STATIC_INFO = StringChartEncrypt.url_qiu + "-score/v1/app/match/list/info";//静态数据
    public static final String MATCH_HOT_SCHEDULE_LIST = StringChartEncrypt.url_qiu + "-score/v1/app/match/hotTag";//热门标签
    // 事件
    public static final String MATCH_LIST_FOLLOW_EVENTS = StringChartEncrypt.url_qiu + "-score/v1/app/match/follow/events";

    //热门搜索
    public static final String MATCH_HOT_SEARCH = StringChartEncrypt.url_qiu + "-score/v1/app/searchMatch";

    public static final String SETTING_QUERY_PUSH_LIST = StringChartEncrypt.url_qiu + "-score/v1/match/push/set/list";
    public static final String SETTING_SET_CANCEL_PUSH = StringChartEncrypt.url_qiu + "-score/v1/set/match/push";


    //获取赛事热门关联联赛
    public static final String RELATE_LEAGUE_LIST = StringChartEncrypt.url_qiu + "-score/v2/app/getLeagueList";

    /**
     * 反作弊
     */
    private static final String EMULATOR_REPORT = StringChartEncrypt.url_qiu + "-support/android/emulator/live/data/report";


    //足球赛事详情 基本信息
    private static final String FootBall_HomePage_GaiKuang_MatchList = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/survey/schedule";
    private static final String FootBall_HomePage_GaiKuang_MatchData = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/survey/digital";
    private static final String FootBall_HomePage_GaiKuang_Match_ZiLiao = StringChartEncrypt.url_qiu + "-score/data/bank/soccer/survey/info";

    //篮球赛事详情 基本信息
    private static final String BASKETBALL_HOMEPAGE_SCHEDULE_MATCH = StringChartEncrypt.url_qiu + "-score/data/bank/basketball/survey/schedule";//赛事类型信息展示
    private static final String BASKETBALL_HOMEPAGE_DIGITAL = StringChartEncrypt.url_qiu + "-score/data/bank/basketball/survey/digital";//赛事的数据统计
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
    /**
     * A separate endpoint from the playerLineup path above, not a query option on it. Both carry
     * the same trailing remark.
     */
    public static final String DATA_BANK_BASKETBALL_TEAM_SURVEY_PLAYERLINEUP_SIZE= StringChartEncrypt.url_qiu + "-score/data/bank/basketball/team/survey/playerLineupSize";//阵容
    public static final String DATA_BANK_BASKETBALL_TEAM_PLAYER_DATA_STAT = StringChartEncrypt.url_qiu + "-score/data/bank/basketball/team/player/data/stat";

    public static final String DATA_BANK_BASKETBALL_TEAM_LINEUP_PLAYER = StringChartEncrypt.url_qiu + "-score/data/bank/basketball/team/lineup/player";

    //赛事标签列表
    public static final String MATCH_LABLE_LIST = StringChartEncrypt.url_qiu + "-score/lable/matchLableList";

    //球员信息获取
    public static final String DATA_BASKETBALL_PLAYER_INFO = StringChartEncrypt.url_qiu + "-score/app/data/bank/basketball/player/detail";//篮球球员信息获取
    public static final String DATA_FOOTBALL_PLAYER_INFO = StringChartEncrypt.url_qiu + "-score/app/data/bank/soccer/player/detail";//足球球员信息获取
    //球员赛程获取timeselect
    public static final String DATA_BASKETBALL_PLAYER_MATCH_TIME_SELECT = StringChartEncrypt.url_qiu + "-score/app/data/bank/basketball/player/recent/match/timeSelect";
    public static final String DATA_FOOTBALL_PLAYER_MATCH_TIME_SELECT = StringChartEncrypt.url_qiu + "-score/app/data/bank/soccer/player/recent/match/timeSelect";
    //球员数据获取
    public static final String DATA_BASKETBALL_PLAYER_CAREER_STAT = StringChartEncrypt.url_qiu + "-score/app/data/bank/basketball/player/career/stat";
    public static final String DATA_BASKETBALL_PLAYER_RECENT_MATCH = StringChartEncrypt.url_qiu + "-score/app/data/bank/basketball/player/recent/match";

}
