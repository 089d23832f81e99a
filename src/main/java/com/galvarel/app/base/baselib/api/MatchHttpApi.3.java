package com.galvarel.app.base.baselib.api;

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
import com.galvarel.app.base.common.callback.ApiCallback;
import com.galvarel.app.base.common.data.bean.FootballCoachInfo;
import com.galvarel.app.base.common.data.bean.FootballPlayerInfoDetail;
import com.galvarel.app.base.score.data.CompanyMatchOdd;
import com.galvarel.app.base.score.data.IndexHistoryData;
import com.galvarel.app.base.score.data.IndexHistoryItem;
import com.galvarel.app.base.score.data.MatchIndex;
import com.galvarel.app.base.score.utils.YaPanTransformation;
import java.util.List;
import java.util.Map;
import unnamed.ApiException;
import unnamed.BasketballContrastData;
import unnamed.BasketballTeamStat;
import unnamed.HttpApi;
import unnamed.ListCallback;
import unnamed.UserResourceCache;

/**
 * Static success and failure handlers for match data requests. Every failure handler passes the
 * ApiException code and message to the callback unchanged. Success handlers pass the parsed result
 * through, and a few first rewrite handicap values inside it.
 */
public class MatchHttpApi extends HttpApi {

    // Runs the failure handler, rethrowing its checked exceptions unchecked.
    public static void invokeBBHistoryFailed(ApiCallback callback, ApiException error) {
        try {
            onBBHistoryFailed(callback, error);
        } catch (Throwable throwable) {
            // The leading throw ends this path for the compiler whatever rethrow returns, so any
            // Throwable from the handler, checked or not, leaves through rethrow.
            throw rethrow(throwable);
        }
    }

    /**
     * Same wrapping as invokeBBHistoryFailed, as are the next two wrappers.
     */
    public static void invokeMatchEventProgressBar1Failed(ApiCallback callback, ApiException error) {
        try {
            onMatchEventProgressBar1Failed(callback, error);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static void invokeMatchEventProgressBarFailed(ApiCallback callback, ApiException error) {
        try {
            onMatchEventProgressBarFailed(callback, error);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static void invokeRankPlayerFailed(ApiCallback callback, ApiException error) {
        try {
            onRankPlayerFailed(callback, error);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private static void onAddLeagueAttentionFailed(ApiCallback callback, ApiException error) throws Exception {
        callback.onFailed(error.getCode(), error.getMsg());
    }

    private static void onComitBookFailed(ApiCallback callback, ApiException error) throws Exception {
        callback.onFailed(error.getCode(), error.getMsg());
    }

    /**
     * The conversion runs before onSuccess, so the callback only sees converted values. Beans are
     * changed in place, so handling the same history object twice converts them twice. A null
     * history or a null match list throws before the callback runs.
     */
    private static void onBBHistorySuccess(ApiCallback callback, AnalysisHistory history) throws Exception {
        // An empty match list skips the loop and the history reaches the callback unchanged.
        for (int i = 0; i < history.getMatches().size(); i++) {
            // A null match, a null rate detail or a null get_$1 skips that match. Only the get_$1
            // detail is ever rewritten.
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

    private static void onBBHistoryFailed(ApiCallback callback, ApiException error) throws Exception {
        callback.onFailed(error.getCode(), error.getMsg());
    }

    private static void onBBRankSuccess(ApiCallback callback, LeaguePointGroup group) throws Exception {
        callback.onSuccess(group);
    }

    private static void onBBRankFailed(ApiCallback callback, ApiException error) throws Exception {
        callback.onFailed(error.getCode(), error.getMsg());
    }

    /**
     * Same in-place conversion and null rules as onBBHistorySuccess.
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

    private static void onBasketBallExtendSuccess(ApiCallback callback, BasketBallExendBean bean) throws Exception {
        callback.onSuccess(bean);
    }

    private static void onBasketBallExtendFailed(ApiCallback callback, ApiException error) throws Exception {
        callback.onFailed(error.getCode(), error.getMsg());
    }

    private static void onBasketBallPlayerCareerStatFailed(ApiCallback callback, ApiException error) throws Exception {
        callback.onFailed(error.getCode(), error.getMsg());
    }

    private static void onBasketBallPlayerInfoFailed(ApiCallback callback, ApiException error) throws Exception {
        callback.onFailed(error.getCode(), error.getMsg());
    }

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
     * The list must hold only MatchPlanBean, or the cast in the loop throws ClassCastException
     * before the callback runs. With no cached resources or no booked ids, the list is passed on
     * with no flags set.
     */
    private static void onBasketballSurveyScheduleSuccess(ApiCallback callback, List list) throws Exception {
        // Mark the matches the user has booked
        UserResources resources = UserResourceCache.userResources;
        if (resources != null && resources.getBookMatchIds() != null) {
            // The flag is only ever set to true here, never cleared, so a bean that already
            // carries true keeps it.
            for (MatchPlanBean bean : (List<MatchPlanBean>) list) {
                // The ids are read again from the static field on each pass, not from the local
                // resources.
                int[] bookMatchIds = UserResourceCache.userResources.getBookMatchIds();
                int length = bookMatchIds.length;
                for (int i = 0; i < length; i++) {
                    // The int id is compared to the match id as text. Id 4567 becomes "4567" and
                    // matches only a matchId of exactly "4567", not "04567". A null matchId never
                    // matches. There is no break, so a duplicate id just sets the flag again.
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
     * Same in-place conversion and null rules as onBBHistorySuccess.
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
     * Same rules as onBBHistorySuccess; the matches of an AnalysisFbHistory also yield a
     * MatchTeamInfo.WanfaBean through get_$1.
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
     * Same rules as onBBHistorySuccess, applied to a RecentHistory.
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
     * The result must be a List, or the cast throws ClassCastException and the callback is not
     * called.
     */
    private static void onHotSearchSuccess(ListCallback callback, Object result) throws Exception {
        callback.onSuccess((List) result);
    }

    private static void onHotSearchFailed(ListCallback callback, ApiException error) throws Exception {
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
     * Only typeIds "1" and "121" are converted here, two fewer than the four types in the history
     * handlers and mapIndexHistory. Every element must be a MatchIndex, and a null element or a
     * null typeId throws before the callback runs.
     */
    private static void onIndexDetailSuccess(ApiCallback callback, List list) throws Exception {
        for (int i = 0; i < list.size(); i++) {
            MatchIndex index = (MatchIndex) list.get(i);
            if (index.getTypeId().equals("1") || index.getTypeId().equals("121")) {
                // Both slash values of the same index are rewritten. The list keeps its order and
                // size.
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
     * Returns the same object it was given, mutated. Null data, a null list or an empty list come
     * back untouched, and typeId is not read then. Otherwise a null typeId throws.
     */
    private static IndexHistoryData mapIndexHistory(String typeId, IndexHistoryData data) throws Exception {
        if (data != null && data.list != null && !data.list.isEmpty()) {
            // The first item keeps a reference to the whole history
            IndexHistoryItem first = data.list.get(0);
            // A null first item just skips the back-reference. The conversions below still run.
            if (first != null) {
                first.setIndexHistory(data);
            }
            // valuex is converted for four types, but the per-item ovalue below only for "1". So a
            // "121" history comes back with a converted valuex and unconverted item values.
            if (typeId.equals("1") || typeId.equals("121") || typeId.equals("13") || typeId.equals("132")) {
                data.setValuex(YaPanTransformation.getValue(data.getValuex()));
            }
            for (int i = 0; i < data.list.size(); i++) {
                IndexHistoryItem item = data.list.get(i);
                // Null items are skipped. The typeId check is repeated per item, so for any type
                // other than "1" the loop changes nothing.
                if (item != null && typeId.equals("1")) {
                    item.setOvalue(YaPanTransformation.getValue(item.getOvalue()));
                }
            }
        }
        return data;
    }

    /**
     * This handler converts nothing; handicap rewriting for index history lives in
     * mapIndexHistory.
     */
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

    private static void onIntegralAppendInfoSuccess(ApiCallback callback, IntegralAppendInfo info) throws Exception {
        callback.onSuccess(info);
    }
}
