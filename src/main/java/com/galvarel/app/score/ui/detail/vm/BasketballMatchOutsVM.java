/*
 * Loads in-match basketball data for one match (team comparison, team statistics, phrase lists and
 * their increases) and publishes each on its own LiveDataWrap, holding either data or an error.
 * Every loader passes the request's return value to onScopeStart and writes the callback outcome
 * into its own wrapper. The single-argument loadBasketballTeamStat also turns a non-null
 * statistics reply into comparison rows via setBallStaticsData and publishes them on staticsData.
 * The period overload updates only teamStat, so staticsData keeps the rows from the last
 * whole-match load.
 */
package com.galvarel.app.score.ui.detail.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.galvarel.app.base.baselib.api.MatchHttpApi;
import com.galvarel.app.base.baselib.api.data.BasketballMatchStatistics;
import com.galvarel.app.base.baselib.api.data.BasketballScoreDiff;
import com.galvarel.app.base.baselib.api.data.MatchPhraseBean;
import com.galvarel.app.base.baselib.widget.MatchCompareView;
import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.callback.ApiCallback;
import com.galvarel.app.base.common.livedata.LiveDataWrap;
import com.galvarel.app.score.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BasketballContrast;
import unnamed.BasketballTeamStat;
import unnamed.ResourceUtils;

public class BasketballMatchOutsVM extends BaseViewModel {

    MatchHttpApi matchHttpApi = new MatchHttpApi();

    public BasketballMatchOutsVM(@NonNull Application application) {
        super(application);
    }

    private LiveDataWrap<BasketballContrast> contrast = new LiveDataWrap<>();
    private LiveDataWrap<BasketballTeamStat> teamStat = new LiveDataWrap<>();
    /**
     * Holds the rows built by setBallStaticsData. It receives the same error as teamStat when the
     * whole-match statistics request fails.
     */
    public LiveDataWrap<List<BasketballMatchStatistics>> staticsData = new LiveDataWrap<>();
    private LiveDataWrap<List<MatchPhraseBean>> matchPhrase = new LiveDataWrap<>();
    public LiveDataWrap<List<MatchPhraseBean>> matchPhraseIncrease = new LiveDataWrap<>();
    public LiveDataWrap<BasketballScoreDiff> scoreDiff = new LiveDataWrap<>();
    /**
     * mMatchId and mPeriod hold the last requested match id and period. The loaders write them and
     * then read them to build the request.
     */
    private int mMatchId;
    private int mPeriod;
    /**
     * Replaced by a fresh list on each setBallStaticsData call, so a later call never adds rows to
     * a list that was already published.
     */
    private List<BasketballMatchStatistics> statisticList;

    public LiveDataWrap<BasketballContrast> getContrast() {
        return contrast;
    }

    public LiveDataWrap<List<MatchPhraseBean>> getMatchPhrase() {
        return matchPhrase;
    }

    public LiveDataWrap<BasketballTeamStat> getTeamStat() {
        return teamStat;
    }

    public void loadBasketballContrast(int matchId) {
        onScopeStart(matchHttpApi.getBasketballContrast(matchId, new ApiCallback<BasketballContrast>(this) {
            @Override
            public void onSuccess(BasketballContrast response) {
                // The contrast reply is published as received; a failure carries the server's code
                // and message.
                contrast.setData(response);
            }

            @Override
            public void onFailed(int code, String msg) {
                contrast.setError(code, msg);
            }
        }));
    }

    public void loadBasketballTeamStat(int matchId) {
        mMatchId = matchId;
        onScopeStart(matchHttpApi.getBasketballTeamStat(mMatchId, new ApiCallback<BasketballTeamStat>(this) {
            @Override
            public void onSuccess(BasketballTeamStat response) {
                // teamStat gets the reply even when it is null, but rows are built only from a
                // non-null reply, so a null reply leaves staticsData unchanged.
                teamStat.setData(response);
                if (response != null) {
                    setBallStaticsData(response);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // A failure is reported on both wrappers, because staticsData is derived from this
                // same request.
                teamStat.setError(code, msg);
                staticsData.setError(code, msg);
            }
        }));
    }

    public void loadBasketballTeamStat(int matchId, int period) {
        mMatchId = matchId;
        mPeriod = period;
        // This per-period load updates only teamStat and builds no comparison rows from its reply.
        onScopeStart(matchHttpApi.getBasketballTeamStat(mMatchId, mPeriod, new ApiCallback<BasketballTeamStat>(this) {
            @Override
            public void onSuccess(BasketballTeamStat response) {
                teamStat.setData(response);
            }

            @Override
            public void onFailed(int code, String msg) {
                // Unlike the whole-match load, a failure here is not copied to staticsData.
                teamStat.setError(code, msg);
            }
        }));
    }

    public void loadMatchPhrase(int matchId, int type, int period) {
        onScopeStart(matchHttpApi.getMatchPhrase(matchId, type, period, new ApiCallback<List<MatchPhraseBean>>(this) {
            @Override
            public void onFailed(int code, String msg) {
                matchPhrase.setError(code, msg);
            }

            @Override
            public void onSuccess(List<MatchPhraseBean> response) {
                // The list is published as received, including null or empty.
                matchPhrase.setData(response);
            }
        }));
    }

    public void loadMatchPhraseIncrease(int matchId, int season) {
        // Follows the same pattern as loadMatchPhrase but is keyed by season and publishes on
        // matchPhraseIncrease.
        onScopeStart(matchHttpApi.getMatchPhraseIncrease(matchId, season, new ApiCallback<List<MatchPhraseBean>>(this) {
            @Override
            public void onFailed(int code, String msg) {
                matchPhraseIncrease.setError(code, msg);
            }

            @Override
            public void onSuccess(List<MatchPhraseBean> response) {
                matchPhraseIncrease.setData(response);
            }
        }));
    }

    // Builds one comparison row per statistic where at least one team has a non-zero value
    public void setBallStaticsData(BasketballTeamStat response) {
        // Each block below reads one host/guest pair and skips it when both values are 0.
        // Otherwise it adds a row with the host on the right and the guest on the left, each as
        // display text plus a numeric score. The fourteen pairs are checked in a fixed order, so
        // row order follows this method, not the reply. The result is empty when every value is 0.
        statisticList = new ArrayList<>();

        // For example, hostShots 0 and guestShots 0 add no row, while 12 and 9 add a row with
        // rightValue "12" and leftValue "9".
        int BallHost = response.hostShots;
        int BallGuest = response.guestShots;
        if (BallHost != 0 || BallGuest != 0) {
            MatchCompareView.MatchData matchData = new MatchCompareView.MatchData();
            matchData.title = ResourceUtils.getString(R.string.score_tou_lan);
            matchData.rightValue = BallHost + "";
            matchData.rightScore = BallHost;
            matchData.leftValue = BallGuest + "";
            matchData.leftScore = BallGuest;
            BasketballMatchStatistics data = new BasketballMatchStatistics(matchData);
            statisticList.add(data);
        }

        // A 0 on one side still shows as "0" as long as the other side is non-zero.
        int BallGetScoreHost = response.hostShotsMade;
        int BallGetScoreGuest = response.guestShotsMade;
        if (BallGetScoreHost != 0 || BallGetScoreGuest != 0) {
            MatchCompareView.MatchData matchData = new MatchCompareView.MatchData();
            matchData.title = ResourceUtils.getString(R.string.score_tou_lan_get_score);
            matchData.rightValue = BallGetScoreHost + "";
            matchData.rightScore = BallGetScoreHost;
            matchData.leftValue = BallGetScoreGuest + "";
            matchData.leftScore = BallGetScoreGuest;
            BasketballMatchStatistics data = new BasketballMatchStatistics(matchData);
            statisticList.add(data);
        }

        // These two getters return Integer, and the != 0 test unboxes them, so they must not
        // return null.
        Integer ThreeBallHost = response.getHostThreePoints();
        Integer ThreeBallGuest = response.getGuestThreePoints();
        if (ThreeBallHost != 0 || ThreeBallGuest != 0) {
            MatchCompareView.MatchData matchData = new MatchCompareView.MatchData();
            matchData.title = ResourceUtils.getString(R.string.score_san_fen);
            matchData.rightValue = ThreeBallHost.toString() + "";
            matchData.rightScore = ThreeBallHost;
            matchData.leftValue = ThreeBallGuest.toString() + "";
            matchData.leftScore = ThreeBallGuest;
            BasketballMatchStatistics data = new BasketballMatchStatistics(matchData);
            statisticList.add(data);
        }

        // The made three-point pair is read straight from the public int fields, unlike the
        // attempts pair above.
        int ThreeBallScoreHost = response.hostThreePointsMade;
        int ThreeBallScoreGuest = response.guestThreePointsMade;
        if (ThreeBallScoreHost != 0 || ThreeBallScoreGuest != 0) {
            MatchCompareView.MatchData matchData = new MatchCompareView.MatchData();
            matchData.title = ResourceUtils.getString(R.string.score_san_fen_in);
            matchData.rightValue = ThreeBallScoreHost + "";
            matchData.rightScore = ThreeBallScoreHost;
            matchData.leftValue = ThreeBallScoreGuest + "";
            matchData.leftScore = ThreeBallScoreGuest;
            BasketballMatchStatistics data = new BasketballMatchStatistics(matchData);
            statisticList.add(data);
        }

        // Like the three-point pair, the free-throw pair comes from Integer getters, so the same
        // non-null requirement applies when it is unboxed.
        Integer LaqiuHost = response.getHostFreeThrows();
        Integer LaqiuGuest = response.getGuestFreeThrows();
        if (LaqiuHost != 0 || LaqiuGuest != 0) {
            MatchCompareView.MatchData matchData = new MatchCompareView.MatchData();
            matchData.title = ResourceUtils.getString(R.string.score_fa_ball);
            matchData.rightValue = LaqiuHost.toString() + "";
            matchData.rightScore = LaqiuHost;
            matchData.leftValue = LaqiuGuest.toString() + "";
            matchData.leftScore = LaqiuGuest;
            BasketballMatchStatistics data = new BasketballMatchStatistics(matchData);
            statisticList.add(data);
        }

        // The made free-throw pair is read from public int fields and gets its own row, filtered
        // independently of the attempts row.
        int LaqiuGetScoreHost = response.hostFreeThrowsMade;
        int LaqiuGetScoreGuest = response.guestFreeThrowsMade;
        if (LaqiuGetScoreHost != 0 || LaqiuGetScoreGuest != 0) {
            MatchCompareView.MatchData matchData = new MatchCompareView.MatchData();
            matchData.title = ResourceUtils.getString(R.string.score_fa_ball_in);
            matchData.rightValue = LaqiuGetScoreHost + "";
            matchData.rightScore = LaqiuGetScoreHost;
            matchData.leftValue = LaqiuGetScoreGuest + "";
            matchData.leftScore = LaqiuGetScoreGuest;
            BasketballMatchStatistics data = new BasketballMatchStatistics(matchData);
            statisticList.add(data);
        }

        // Total rebounds come first, then the offensive and defensive splits as separate rows.
        // Each row is filtered on its own pair, so a split row can appear without the total row,
        // and the other way round.
        int LanbanHost = response.hostRebounds;
        int LanbanGuest = response.guestRebounds;
        if (LanbanHost != 0 || LanbanGuest != 0) {
            MatchCompareView.MatchData matchData = new MatchCompareView.MatchData();
            matchData.title = ResourceUtils.getString(R.string.score_lan_ban);
            matchData.rightValue = LanbanHost + "";
            matchData.rightScore = LanbanHost;
            matchData.leftValue = LanbanGuest + "";
            matchData.leftScore = LanbanGuest;
            BasketballMatchStatistics data = new BasketballMatchStatistics(matchData);
            statisticList.add(data);
        }

        int GongGetLanbanHost = response.hostOffensiveRebounds;
        int GongGetLanbanGuest = response.guestOffensiveRebounds;
        if (GongGetLanbanHost != 0 || GongGetLanbanGuest != 0) {
            MatchCompareView.MatchData matchData = new MatchCompareView.MatchData();
            matchData.title = ResourceUtils.getString(R.string.score_fit_lan_ban);
            matchData.rightValue = GongGetLanbanHost + "";
            matchData.rightScore = GongGetLanbanHost;
            matchData.leftValue = GongGetLanbanGuest + "";
            matchData.leftScore = GongGetLanbanGuest;
            BasketballMatchStatistics data = new BasketballMatchStatistics(matchData);
            statisticList.add(data);
        }

        int ShouGetLanbanHost = response.hostDefensiveRebounds;
        int ShouGetLanbanGuest = response.guestDefensiveRebounds;
        if (ShouGetLanbanHost != 0 || ShouGetLanbanGuest != 0) {
            MatchCompareView.MatchData matchData = new MatchCompareView.MatchData();
            matchData.title = ResourceUtils.getString(R.string.score_protect_lan_ban);
            matchData.rightValue = ShouGetLanbanHost + "";
            matchData.rightScore = ShouGetLanbanHost;
            matchData.leftValue = ShouGetLanbanGuest + "";
            matchData.leftScore = ShouGetLanbanGuest;
            BasketballMatchStatistics data = new BasketballMatchStatistics(matchData);
            statisticList.add(data);
        }

        // Assists, steals, blocks and turnovers follow the same pattern, each compared on raw
        // counts.
        int ZhugongHost = response.hostAssists;
        int ZhugongGuest = response.guestAssists;
        if (ZhugongHost != 0 || ZhugongGuest != 0) {
            MatchCompareView.MatchData matchData = new MatchCompareView.MatchData();
            matchData.title = ResourceUtils.getString(R.string.score_help_fit);
            matchData.rightValue = ZhugongHost + "";
            matchData.rightScore = ZhugongHost;
            matchData.leftValue = ZhugongGuest + "";
            matchData.leftScore = ZhugongGuest;
            BasketballMatchStatistics data = new BasketballMatchStatistics(matchData);
            statisticList.add(data);
        }

        int QiangGetQiuHost = response.hostSteals;
        int QiangGetQiuGuest = response.guestSteals;
        if (QiangGetQiuHost != 0 || QiangGetQiuGuest != 0) {
            MatchCompareView.MatchData matchData = new MatchCompareView.MatchData();
            matchData.title = ResourceUtils.getString(R.string.score_qiang_duan);
            matchData.rightValue = QiangGetQiuHost + "";
            matchData.rightScore = QiangGetQiuHost;
            matchData.leftValue = QiangGetQiuGuest + "";
            matchData.leftScore = QiangGetQiuGuest;
            BasketballMatchStatistics data = new BasketballMatchStatistics(matchData);
            statisticList.add(data);
        }

        int GaimaoHost = response.hostBlocks;
        int GaimaoGuest = response.guestBlocks;
        if (GaimaoHost != 0 || GaimaoGuest != 0) {
            MatchCompareView.MatchData matchData = new MatchCompareView.MatchData();
            matchData.title = ResourceUtils.getString(R.string.score_gai_mao);
            matchData.rightValue = GaimaoHost + "";
            matchData.rightScore = GaimaoHost;
            matchData.leftValue = GaimaoGuest + "";
            matchData.leftScore = GaimaoGuest;
            BasketballMatchStatistics data = new BasketballMatchStatistics(matchData);
            statisticList.add(data);
        }

        int WugunHost = response.hostTurnovers;
        int WugunGuest = response.guestTurnovers;
        if (WugunHost != 0 || WugunGuest != 0) {
            MatchCompareView.MatchData matchData = new MatchCompareView.MatchData();
            matchData.title = ResourceUtils.getString(R.string.score_shi_wu);
            matchData.rightValue = WugunHost + "";
            matchData.rightScore = WugunHost;
            matchData.leftValue = WugunGuest + "";
            matchData.leftScore = WugunGuest;
            BasketballMatchStatistics data = new BasketballMatchStatistics(matchData);
            statisticList.add(data);
        }

        // This is the only pair whose display text gets a "%" suffix, while the numeric score
        // stays the raw int. For example, 52 and 48 show as "52%" and "48%" with scores 52 and 48.
        int QiuGetControlHost = response.hostPossessionRate;
        int QiuGetControlGuest = response.guestPossessionRate;
        if (QiuGetControlHost != 0 || QiuGetControlGuest != 0) {
            MatchCompareView.MatchData matchData = new MatchCompareView.MatchData();
            matchData.title = ResourceUtils.getString(R.string.score_control_ball_time);
            matchData.rightValue = (QiuGetControlHost) + "%";
            matchData.rightScore = QiuGetControlHost;
            matchData.leftValue = (QiuGetControlGuest) + "%";
            matchData.leftScore = QiuGetControlGuest;
            BasketballMatchStatistics data = new BasketballMatchStatistics(matchData);
            statisticList.add(data);
        }
        // Published even when empty, so observers receive an empty list instead of keeping the
        // previous rows when every value is 0.
        staticsData.setData(statisticList);
    }
}
