/*
 * Loads basketball pre-match analysis for one match and publishes each result to its own
 * LiveDataWrap: head-to-head history, each team's recent games, each team's features and both
 * teams' league standing rows. setInfo must run before any public request method, because every
 * request reads the match, league and team ids from info, and the callbacks copy info into the
 * response. History and recent-game responses go through handleResult, which tallies results for
 * one team and marks each match with that team's outcome before publishing. A null response is
 * routed to the matching onFailed, so observers get an error with a fallback message instead of
 * null data.
 */
package com.galvarel.app.score.ui.detail.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.galvarel.app.base.baselib.api.MatchHttpApi;
import com.galvarel.app.base.baselib.api.entity.AnalysisHistory;
import com.galvarel.app.base.baselib.api.entity.LeaguePoint;
import com.galvarel.app.base.baselib.api.entity.LeaguePointGroup;
import com.galvarel.app.base.baselib.api.entity.MatchTeamInfo;
import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.callback.ApiCallback;
import com.galvarel.app.base.common.livedata.LiveDataWrap;
import com.galvarel.app.score.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ResourceUtils;

/**
 * 篮球基本面分析VM
 */
public abstract class IBBBasicAnaVM extends BaseViewModel {

    protected MatchHttpApi api = new MatchHttpApi();
    /**
     * Head-to-head history from getHistory, already passed through handleResult from the host
     * team's point of view.
     */
    public LiveDataWrap<AnalysisHistory> analysisHistoryLiveData = new LiveDataWrap<>();
    // 主队基本面分析
    public LiveDataWrap<AnalysisHistory> hostRecentLiveData = new LiveDataWrap<>();
    // 客队基本面分析
    public LiveDataWrap<AnalysisHistory> guestRecentLiveData = new LiveDataWrap<>();
    // 主队的全部特点
    public LiveDataWrap<AnalysisHistory> hostFeatureLiveData = new LiveDataWrap<>();
    // 客队的全部特点
    public LiveDataWrap<AnalysisHistory> guestFeatureLiveData = new LiveDataWrap<>();
    // 联赛积分排行数据。第二个积分不一定有，所以此处采用List
    public LiveDataWrap<List<LeaguePoint>> successFBRankLiveData = new LiveDataWrap<>();
    /**
     * Match being analysed; set through setInfo and read by every request method and callback, so
     * it has to be non-null before any request starts.
     */
    protected MatchTeamInfo info;

    public IBBBasicAnaVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Builds the matchId/teamId query and hands the callback straight to api.getFBFeature; both
     * getHostFeatures and getGuestFeatures go through here.
     */
    private void getFeatures(String matchId, String teamId, ApiCallback<AnalysisHistory> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("matchId", matchId);
        params.put("teamId", teamId);
        api.getFBFeature(params, callback);
    }

    /**
     * Common query for one team's recent games: the callers pass "all", "host" or "guest" as side,
     * always pass an empty leagueId, and size is forwarded unparsed.
     */
    private void getRecent(String matchId, String leagueId, String teamId, String side, String size, ApiCallback<AnalysisHistory> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("matchId", matchId);
        params.put("teamId", teamId);
        params.put("side", side);
        params.put("leagueId", leagueId);
        params.put("size", size);
        api.getBBRecent(params, callback);
    }

    /**
     * Guest-side wrapper: the response is tallied from the guest team's view and published to
     * guestRecentLiveData.
     */
    private void getGuestRecents(String matchId, String leagueId, String teamId, String side, String size) {
        getRecent(matchId, leagueId, teamId, side, size, new ApiCallback<AnalysisHistory>(this) {
            @Override
            public void onSuccess(AnalysisHistory data) {
                if (data != null) {
                    // Attach info first, because handleResult reads team ids, names and logos from
                    // getTeamInfo and would fail on a response without it.
                    data.setTeamInfo(info);
                    guestRecentLiveData.setData(handleResult(data, data.getTeamInfo().getGuestTeamId()));
                } else {
                    // A null body is treated as a connection failure with Integer.MIN_VALUE as the
                    // code, so observers see an error rather than null data.
                    onFailed(Integer.MIN_VALUE, ResourceUtils.getString(R.string.score_net_exception_connect_fail));
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                // An empty server message is replaced by the localized connection-failure text.
                guestRecentLiveData.setError(errorCode, TextUtils.isEmpty(message) ? ResourceUtils.getString(R.string.score_net_exception_connect_fail) : message);
            }
        });
    }

    /**
     * Host-side twin of getGuestRecents; it differs only in tallying for the host team id and
     * publishing to hostRecentLiveData.
     */
    private void getHostRecents(String matchId, String leagueId, String teamId, String side, String size) {
        getRecent(matchId, leagueId, teamId, side, size, new ApiCallback<AnalysisHistory>(this) {
            @Override
            public void onSuccess(AnalysisHistory data) {
                if (data != null) {
                    data.setTeamInfo(info);
                    hostRecentLiveData.setData(handleResult(data, data.getTeamInfo().getHostTeamId()));
                } else {
                    onFailed(Integer.MIN_VALUE, ResourceUtils.getString(R.string.score_net_exception_connect_fail));
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                hostRecentLiveData.setError(errorCode, TextUtils.isEmpty(message) ? ResourceUtils.getString(R.string.score_net_exception_connect_fail) : message);
            }
        });
    }

    /**
     * Mutates data in place and returns the same object. For every match it adds the team's points
     * for and against, counts wins, losses and draws from the team's side, and calls setResult
     * with 1, -1 or 0; it then counts line results from the two rate entries and fills the
     * current-team name, id and logo. A null response or an empty match list is returned
     * untouched. Requires data.getTeamInfo() to be set and teamId to be non-null.
     */
    private AnalysisHistory handleResult(AnalysisHistory data, String teamId) {
        if (data != null && data.getMatches() != null && !data.getMatches().isEmpty()) {
            // Despite the host prefix, these totals belong to the team identified by teamId,
            // whichever side it played on.
            int hostWinScore = 0;
            int hostLoseScore = 0;
            int hostWinNum = 0;
            int hostLoseNum = 0;
            int hostDrawNum = 0;

            int hostPKWinNum = 0;
            int hostPKLoseNum = 0;
            int hostPKDrawNum = 0;

            int hostSizeWinNum = 0;
            int hostSizeLoseNum = 0;
            int hostSizeDrawNum = 0;

            for (MatchTeamInfo matchTeamInfo : data.getMatches()) {
                String matchHostTeamId = matchTeamInfo.getHostTeamId();
                String matchGuestTeamId = matchTeamInfo.getGuestTeamId();
                // Missing or non-numeric scores become 0 through string2Integer, so a match with
                // both scores missing is counted as a draw.
                int hostTeamScore = string2Integer(matchTeamInfo.getHostTeamScore());
                int guestTeamScore = string2Integer(matchTeamInfo.getGuestTeamScore());

                MatchTeamInfo.RateDetail rateDetail = matchTeamInfo.getRateDetail();

                MatchTeamInfo.WanfaBean pkInfo = null;
                MatchTeamInfo.WanfaBean sizeInfo = null;

                // Without rate details neither line tally is touched for this match.
                if (rateDetail != null) {
                    pkInfo = matchTeamInfo.getRateDetail().get_$1();
                    sizeInfo = matchTeamInfo.getRateDetail().get_$3();
                }

                // A match in which teamId is on neither side skips the win/loss block below but
                // still enters both line tallies.
                boolean equalsHost = teamId.equals(matchHostTeamId);
                boolean equalsGuest = teamId.equals(matchGuestTeamId);

                if (equalsHost) {
                    hostWinScore += hostTeamScore;
                    hostLoseScore += guestTeamScore;

                    if (hostTeamScore > guestTeamScore) {
                        hostWinNum++;
                        matchTeamInfo.setResult(1);
                    } else if (hostTeamScore < guestTeamScore) {
                        hostLoseNum++;
                        matchTeamInfo.setResult(-1);
                    } else {
                        hostDrawNum++;
                        matchTeamInfo.setResult(0);
                    }
                } else if (equalsGuest) {
                    // As guest, the team's points are the guest score; e.g. a 95–102 match gives
                    // 102 for, 95 against and a win with result 1.
                    hostWinScore += guestTeamScore;
                    hostLoseScore += hostTeamScore;

                    if (hostTeamScore > guestTeamScore) {
                        hostLoseNum++;
                        matchTeamInfo.setResult(-1);
                    } else if (hostTeamScore < guestTeamScore) {
                        hostWinNum++;
                        matchTeamInfo.setResult(1);
                    } else {
                        hostDrawNum++;
                        matchTeamInfo.setResult(0);
                    }
                }


                if (pkInfo != null) {
                    try {
                        // Margin from the host side plus the line value: e.g. 100–95 with ovalue0
                        // "-6.5" gives -1.5, a loss for the team if it was host and a win
                        // otherwise; exactly 0 is a draw whatever the side.
                        float ovalue = hostTeamScore - guestTeamScore + toFloat(pkInfo.getOvalue0());
                        if (ovalue > 0) {
                            if (teamId.equals(matchTeamInfo.getHostTeamId())) {
                                hostPKWinNum++;
                            } else {
                                hostPKLoseNum++;
                            }
                        } else if (ovalue < 0) {
                            if (teamId.equals(matchTeamInfo.getHostTeamId())) {
                                hostPKLoseNum++;
                            } else {
                                hostPKWinNum++;
                            }
                        } else {
                            hostPKDrawNum++;
                        }
                    } catch (Exception e) {
                        // A failure here only skips this match's line tally; the loop goes on with
                        // the next match.
                        e.printStackTrace();
                    }
                }

                if (sizeInfo != null) {
                    try {
                        // Total points minus the line value: e.g. 100+95 against "200.5" gives
                        // -5.5, counted as a loss when the team was host and a win otherwise; a
                        // positive value reverses that.
                        float ovalue = hostTeamScore + guestTeamScore - toFloat(sizeInfo.getOvalue0());
                        if (ovalue > 0) {
                            if (teamId.equals(matchTeamInfo.getHostTeamId())) {
                                hostSizeWinNum++;
                            } else {
                                hostSizeLoseNum++;
                            }
                        } else if (ovalue < 0) {
                            if (teamId.equals(matchTeamInfo.getHostTeamId())) {
                                hostSizeLoseNum++;
                            } else {
                                hostSizeWinNum++;
                            }
                        } else {
                            hostSizeDrawNum++;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // Score and win/loss totals are stored as strings and the line tallies as ints,
            // matching the setter types.
            data.setHostWinScore(String.valueOf(hostWinScore));
            data.setHostLoseScore(String.valueOf(hostLoseScore));
            data.setHostWinNum(String.valueOf(hostWinNum));
            data.setHostLoseNum(String.valueOf(hostLoseNum));
            data.setHostDrawNum(String.valueOf(hostDrawNum));

            data.setHostPKWinNum(hostPKWinNum);
            data.setHostPKLoseNum(hostPKLoseNum);
            data.setHostPKDrawNum(hostPKDrawNum);

            data.setHostSizeWinNum(hostSizeWinNum);
            data.setHostSizeLoseNum(hostSizeLoseNum);
            data.setHostSizeDrawNum(hostSizeDrawNum);

            String teamName;
            String teamLogo;
            // Current-team details come from the guest fields only when teamId is the guest id;
            // any other id, including one matching neither side, takes the host's name, id and
            // logo.
            if (data.getTeamInfo().getGuestTeamId().equals(teamId)) {
                teamName = data.getTeamInfo().getGuestTeamName();
                teamId = data.getTeamInfo().getGuestTeamId();
                teamLogo = data.getTeamInfo().getGuestTeamLogo();
            } else {
                teamName = data.getTeamInfo().getHostTeamName();
                teamId = data.getTeamInfo().getHostTeamId();
                teamLogo = data.getTeamInfo().getHostTeamLogo();
            }

            data.setCurrTeamName(teamName);
            data.setCurrTeamId(teamId);
            data.setCurrTeamLogo(teamLogo);
        }
        return data;
    }

    /**
     * Returns 0 instead of throwing for null or non-numeric input.
     */
    private int string2Integer(String string) {
        int result = 0;
        try {
            result = Integer.parseInt(string);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Empty or unparsable input returns Float.MIN_VALUE, the smallest positive float, rather than
     * 0, so the line math in handleResult then works with a tiny positive value.
     */
    private float toFloat(String string) {
        try {
            if (TextUtils.isEmpty(string)) {
                return Float.MIN_VALUE;
            } else {
                return Float.valueOf(string);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return Float.MIN_VALUE;
    }

    /**
     * All of the guest team's recent games, with no league filter.
     */
    public void getAllGuestRecents(String size) {
        getGuestRecents(info.getMatchId(), "", info.getGuestTeamId(), "all", size);
    }

    public void getAllHostRecents(String size) {
        getHostRecents(info.getMatchId(), "", info.getHostTeamId(), "all", size);
    }

    /**
     * Feature data is not tallied; the callback only attaches info and sets the current team to
     * the guest before publishing.
     */
    public void getGuestFeatures() {
        getFeatures(info.getMatchId(), info.getGuestTeamId(), new ApiCallback<AnalysisHistory>(this) {

            @Override
            public void onSuccess(AnalysisHistory data) {
                if (data != null) {
                    data.setTeamInfo(info);
                    data.setCurrTeamName(data.getTeamInfo().getGuestTeamName());
                    data.setCurrTeamLogo(data.getTeamInfo().getGuestTeamLogo());
                    data.setCurrTeamId(data.getTeamInfo().getGuestTeamId());

                    guestFeatureLiveData.setData(data);
                } else {
                    onFailed(Integer.MIN_VALUE, ResourceUtils.getString(R.string.score_net_exception_connect_fail));
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                guestFeatureLiveData.setError(errorCode, TextUtils.isEmpty(message) ? ResourceUtils.getString(R.string.score_net_exception_connect_fail) : message);
            }
        });
    }

    /**
     * Same request as getAllGuestRecents, but with side "guest".
     */
    public void getGuestSameTeamRecents(String size) {
        getGuestRecents(info.getMatchId(), "", info.getGuestTeamId(), "guest", size);
    }

    /**
     * Head-to-head request: half is sent as the string "true" or "false" under fixed, and leagueId
     * is the match's league only when sameTeam is true, otherwise empty.
     */
    public void getHistory(boolean half, boolean sameTeam, String size) {
        Map<String, String> params = new HashMap<>();
        params.put("matchId", info.getMatchId());
        params.put("fixed", String.valueOf(half));
        params.put("size", size);
        params.put("leagueId", sameTeam ? info.getLeagueId() : "");

        api.getBBHistory(params, new ApiCallback<AnalysisHistory>(this) {
            @Override
            public void onSuccess(AnalysisHistory data) {
                // Unlike the recent-game callbacks, a missing match list also counts as failure
                // here, and the failure code is 0 instead of Integer.MIN_VALUE.
                if (data != null && data.getMatches() != null) {
                    data.setTeamInfo(info);
                    // History is tallied from the host team's view, so win counts and each match's
                    // result refer to info's host.
                    analysisHistoryLiveData.setData(handleResult(data, info.getHostTeamId()));
                } else {
                    onFailed(0, ResourceUtils.getString(R.string.score_net_exception_connect_fail));
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                analysisHistoryLiveData.setError(errorCode, TextUtils.isEmpty(message) ? ResourceUtils.getString(R.string.score_net_exception_connect_fail) : message);
            }
        });
    }

    public void getHostFeatures() {
        getFeatures(info.getMatchId(), info.getHostTeamId(), new ApiCallback<AnalysisHistory>(this) {
            @Override
            public void onSuccess(AnalysisHistory data) {
                if (data != null) {
                    data.setTeamInfo(info);
                    data.setCurrTeamName(data.getTeamInfo().getHostTeamName());
                    data.setCurrTeamLogo(data.getTeamInfo().getHostTeamLogo());
                    data.setCurrTeamId(data.getTeamInfo().getHostTeamId());

                    hostFeatureLiveData.setData(data);
                } else {
                    onFailed(Integer.MIN_VALUE, ResourceUtils.getString(R.string.score_net_exception_connect_fail));
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                hostFeatureLiveData.setError(errorCode, TextUtils.isEmpty(message) ? ResourceUtils.getString(R.string.score_net_exception_connect_fail) : message);
            }
        });
    }

    public void getHostSameTeamRecents(String size) {
        getHostRecents(info.getMatchId(), "", info.getHostTeamId(), "host", size);
    }

    /**
     * Requests standings by matchId only; half is not sent but chooses which lists of the response
     * are searched, and the published list holds the guest row before the host row, with zero, one
     * or two entries.
     */
    public void getRank(boolean half) {
        Map<String, String> params = new HashMap<>();
        params.put("matchId", info.getMatchId());

        api.getBBRank(params, new ApiCallback<LeaguePointGroup>(this) {
            @Override
            public void onSuccess(LeaguePointGroup data) {
                if (data != null) {
                    List<LeaguePoint> rankData = new ArrayList<>();
                    LeaguePoint host = null;
                    LeaguePoint guest = null;

                    // With half, the host team is looked up only in the host list and the guest
                    // team only in the guest list, taking the first non-null row with a matching
                    // team id.
                    if (half) {
                        List<LeaguePoint> hostList = data.getHost();
                        List<LeaguePoint> guestList = data.getGuest();

                        if (hostList != null) {
                            for (LeaguePoint point : hostList) {
                                if (point != null && info.getHostTeamId().equals(point.getTeamId())) {
                                    host = point;
                                    // setCurrTeamName writes the display name onto the response
                                    // row itself.
                                    host.setCurrTeamName(info.getHostTeamName());
                                    break;
                                }
                            }
                        }

                        if (guestList != null) {
                            for (LeaguePoint point : guestList) {
                                if (point != null && info.getGuestTeamId().equals(point.getTeamId())) {
                                    guest = point;
                                    guest.setCurrTeamName(info.getGuestTeamName());
                                    break;
                                }
                            }
                        }
                    } else {
                        List<LeaguePoint> allList = data.getAll();

                        if (allList != null && !allList.isEmpty()) {
                            String hostTeamId = info.getHostTeamId();
                            String guestTeamId = info.getGuestTeamId();

                            // Without half both teams come from the all list; there is no break,
                            // so if a team id repeats, the last matching row wins.
                            for (LeaguePoint point : allList) {
                                if (point == null) {
                                    continue;
                                }

                                if (hostTeamId.equals(point.getTeamId())) {
                                    host = point;
                                    host.setCurrTeamName(info.getHostTeamName());
                                } else if (guestTeamId.equals(point.getTeamId())) {
                                    guest = point;
                                    guest.setCurrTeamName(info.getGuestTeamName());
                                }
                            }
                        }
                    }

                    // Guest is added first, so index 0 is the guest whenever both rows exist.
                    if (guest != null) {
                        rankData.add(guest);
                    }

                    if (host != null) {
                        rankData.add(host);
                    }

                    // Published even when empty, so a response with no matching rows reaches
                    // observers as success with an empty list.
                    successFBRankLiveData.setData(rankData);
                } else {
                    onFailed(Integer.MIN_VALUE, ResourceUtils.getString(R.string.score_net_exception_connect_fail));
                }
            }

            @Override
            public void onFailed(int errorCode, String message) {
                successFBRankLiveData.setError(errorCode, TextUtils.isEmpty(message) ? ResourceUtils.getString(R.string.score_net_exception_connect_fail) : message);
            }
        });
    }

    /**
     * Must be called before any request; this same object is attached to every response through
     * setTeamInfo.
     */
    public void setInfo(MatchTeamInfo info) {
        this.info = info;
    }

}
