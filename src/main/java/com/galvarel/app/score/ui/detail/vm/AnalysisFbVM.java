/*
 * Loads football analysis data for one match through MatchHttpApi: head-to-head history, each
 * team's recent results, league standings and per-team feature data. Each result goes to its own
 * LiveDataWrap, and failures become errors with a fallback message. setInfo must be called before
 * any request, because every public method reads the match, league and team ids from info. Success
 * handlers also attach that same info to the returned beans. Feature data is fetched as a chain,
 * host first and then guest, and both are collected into one shared list.
 */
package com.galvarel.app.score.ui.detail.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.galvarel.app.base.baselib.api.MatchHttpApi;
import com.galvarel.app.base.baselib.api.entity.AnalysisFbHistory;
import com.galvarel.app.base.baselib.api.entity.AnalysisHistory;
import com.galvarel.app.base.baselib.api.entity.LeaguePoint;
import com.galvarel.app.base.baselib.api.entity.LeaguePointGroup;
import com.galvarel.app.base.baselib.api.entity.MatchTeamInfo;
import com.galvarel.app.base.baselib.api.entity.RecentHistory;
import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.callback.ApiCallback;
import com.galvarel.app.base.common.livedata.LiveDataWrap;
import com.galvarel.app.score.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ResourceUtils;

public class AnalysisFbVM extends BaseViewModel {
    protected MatchHttpApi api = new MatchHttpApi();
    public LiveDataWrap<AnalysisFbHistory> analysisFbHistoryLiveData = new LiveDataWrap<>();
    public LiveDataWrap<LeaguePointGroup> leagueCupLiveDataWrap = new LiveDataWrap<>();
    public LiveDataWrap<RecentHistory> hostHistoryLiveData = new LiveDataWrap<>();
    public LiveDataWrap<RecentHistory> guestHistoryLiveData = new LiveDataWrap<>();
    /**
     * 近期战绩-特色数据-主队
     */
    public LiveDataWrap<AnalysisHistory> successHostFeatureLiveData = new LiveDataWrap<>();
    /**
     * 近期战绩-特色数据-客队
     */
    public LiveDataWrap<AnalysisHistory> successGuestFeatureLiveData = new LiveDataWrap<>();


    /**
     * 近期战绩-特色数据-主队+客队
     */
    public LiveDataWrap<List<AnalysisHistory>> successAllFeatureLiveData = new LiveDataWrap<>();


    public LiveDataWrap<List<LeaguePoint>> successFBRankLiveData = new LiveDataWrap<>();

    /**
     * Holds the match and team identity that every request depends on. If it is null when a
     * request method runs, the first info.get... call throws NullPointerException.
     */
    protected MatchTeamInfo info;

    public AnalysisFbVM(@NonNull Application application) {
        super(application);
    }

    public void setInfo(MatchTeamInfo info) {
        this.info = info;
    }

    /**
     * isSameTeam is sent as "fixed" with the text "true" or "false". When added is true the
     * current league id is sent; otherwise an empty league id is sent. For example,
     * getHistory(true, false, "10") sends fixed=true, size=10 and leagueId="".
     */
    public void getHistory(boolean isSameTeam, boolean added, String limit) {
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("matchId", info.getMatchId());
        requestParams.put("fixed", String.valueOf(isSameTeam));
        requestParams.put("size", limit);
        requestParams.put("leagueId", added ? info.getLeagueId() : "");
        api.getFBHistory(requestParams, new ApiCallback<AnalysisFbHistory>(this) {
            @Override
            public void onSuccess(AnalysisFbHistory bean) {
                // A bean with a null match list counts as a failure. It is published as error code
                // 0 with the connection-fail text.
                if (null != bean && null != bean.getMatches()) {
                    bean.setTeamInfo(info);
                    analysisFbHistoryLiveData.setData(bean);
                } else {
                    analysisFbHistoryLiveData.setError(0, ResourceUtils.getString(R.string.score_net_exception_connect_fail));
                }
            }

            @Override
            public void onFailed(int code, String message) {
                // An empty or null server message is replaced with the localized connection-fail
                // text. The other handlers here use the same fallback.
                analysisFbHistoryLiveData.setError(code, TextUtils.isEmpty(message) ? ResourceUtils.getString(R.string.score_net_exception_connect_fail) : message);
            }
        });
    }

    /**
     * The six public recent-result methods differ only in the league filter and the side value
     * they pass. An empty league id means no league filter. The side is "all", or else "host" for
     * the host team and "guest" for the guest team.
     */
    public void getAllHostRecent(String limit) {
        getHostRecent(info.getMatchId(), "", info.getHostTeamId(), "all", limit);
    }

    public void getAllGuestRecent(String limit) {
        getGuestRecent(info.getMatchId(), "", info.getGuestTeamId(), "all", limit);
    }

    /**
     * 同赛事-主队近期战绩
     */
    public void getHostSameLeagueRecent(String limit) {
        getHostRecent(info.getMatchId(), info.getLeagueId(), info.getHostTeamId(), "all", limit);
    }

    public void getHostSameTeamRecent(String limit) {
        getHostRecent(info.getMatchId(), "", info.getHostTeamId(), "host", limit);
    }

    /**
     * This variant combines both filters: the current league id and side "host".
     */
    public void getHostSameTeamAndSameLeagueRecents(String limit) {
        getHostRecent(info.getMatchId(), info.getLeagueId(), info.getHostTeamId(), "host", limit);
    }

    /**
     * 同赛事-客队近期战绩
     */
    public void getGuestSameLeagueRecent(String limit) {
        getGuestRecent(info.getMatchId(), info.getLeagueId(), info.getGuestTeamId(), "all", limit);
    }

    public void getGuestSameTeamRecent(String limit) {
        getGuestRecent(info.getMatchId(), "", info.getGuestTeamId(), "guest", limit);
    }

    public void getGuestSameTeamAndSameLeagueRecents(String limit) {
        getGuestRecent(info.getMatchId(), info.getLeagueId(), info.getGuestTeamId(), "guest", limit);
    }

    /**
     * Publishes to hostHistoryLiveData whichever host variant made the call. A later response
     * therefore replaces an earlier one, whatever filter it came from. A null bean becomes an
     * error with code Integer.MIN_VALUE.
     */
    private void getHostRecent(String matchId, String leagueId, String teamId, String recent, String limit) {
        getRecent(matchId, leagueId, teamId, recent, limit, new ApiCallback<RecentHistory>(this) {
            @Override
            public void onSuccess(RecentHistory bean) {
                if (null != bean) {
                    bean.setTeamInfo(info);
                    hostHistoryLiveData.setData(bean);
                } else {
                    hostHistoryLiveData.setError(Integer.MIN_VALUE, ResourceUtils.getString(R.string.score_net_exception_connect_fail));
                }
            }

            @Override
            public void onFailed(int code, String message) {
                hostHistoryLiveData.setError(code, TextUtils.isEmpty(message) ? ResourceUtils.getString(R.string.score_net_exception_connect_fail) : message);
            }
        });
    }

    /**
     * Mirrors getHostRecent, but publishes to guestHistoryLiveData.
     */
    private void getGuestRecent(String matchId, String leagueId, String teamId, String recent, String limit) {
        getRecent(matchId, leagueId, teamId, recent, limit,
                new ApiCallback<RecentHistory>(this) {
                    @Override
                    public void onSuccess(RecentHistory bean) {
                        if (null != bean) {
                            bean.setTeamInfo(info);
                            guestHistoryLiveData.setData(bean);
                        } else {
                            guestHistoryLiveData.setError(Integer.MIN_VALUE, ResourceUtils.getString(R.string.score_net_exception_connect_fail));
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        guestHistoryLiveData.setError(code, TextUtils.isEmpty(message) ? ResourceUtils.getString(R.string.score_net_exception_connect_fail) : message);
                    }
                });
    }

    /**
     * Builds the shared query map. The recent argument is sent under the key "side", and an empty
     * leagueId is still sent as a key with an empty value.
     */
    private void getRecent(String matchId, String leagueId, String teamId, String recent, String limit, ApiCallback<RecentHistory> callback) {
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("matchId", matchId);
        requestParams.put("teamId", teamId);
        requestParams.put("side", recent);
        requestParams.put("leagueId", leagueId);
        requestParams.put("size", limit);
        api.getFBRecent(requestParams, callback);
    }

    /**
     * 获取积分排行
     */
    public void getRank(boolean onlyTeam) {
        // onlyTeam picks the source lists. When true, the separate host and guest lists are
        // searched, and the first entry matching each team id wins. When false, the combined all
        // list is scanned. Matched entries get the current team name. The published list holds the
        // host first and then the guest, so it has zero to two entries; for example, it has one
        // entry when only the guest team is found.
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("matchId", info.getMatchId());
        api.getFBRank(requestParams, new ApiCallback<LeaguePointGroup>(this) {
            @Override
            public void onSuccess(LeaguePointGroup bean) {
                if (null != bean) {
                    List<LeaguePoint> data = new ArrayList<>();
                    LeaguePoint host = null;
                    LeaguePoint guest = null;
                    if (onlyTeam) {
                        List<LeaguePoint> hosts = bean.getHost();
                        List<LeaguePoint> guests = bean.getGuest();
                        if (null != hosts) {
                            for (LeaguePoint point : hosts) {
                                // The loop breaks at the first match, so later duplicates for the
                                // same team in the host list are ignored. info's team ids must be
                                // non-null for equals to be called on them.
                                if (null != point && info.getHostTeamId().equals(point.getTeamId())) {
                                    host = point;
                                    host.setCurrTeamName(info.getHostTeamName());
                                    break;
                                }
                            }
                        }
                        if (null != guests) {
                            for (LeaguePoint point : guests) {
                                if (null != point && info.getGuestTeamId().equals(point.getTeamId())) {
                                    guest = point;
                                    guest.setCurrTeamName(info.getGuestTeamName());
                                    break;
                                }
                            }
                        }
                    } else {
                        List<LeaguePoint> all = bean.getAll();
                        if (null != all && !all.isEmpty()) {
                            String hostTeamId = info.getHostTeamId();
                            String guestTeamId = info.getGuestTeamId();
                            for (LeaguePoint point : all) {
                                // This loop has no break, so a later entry for the same team
                                // replaces an earlier one. Because of the else-if, an entry that
                                // matches the host id is never also tested against the guest id.
                                if (null != point && hostTeamId.equals(point.getTeamId())) {
                                    host = point;
                                    host.setCurrTeamName(info.getHostTeamName());
                                } else if (null != point && guestTeamId.equals(point.getTeamId())) {
                                    guest = point;
                                    guest.setCurrTeamName(info.getGuestTeamName());
                                }
                            }
                        }
                    }
                    if (null != host) {
                        data.add(host);
                    }
                    if (null != guest) {
                        data.add(guest);
                    }
                    // If neither team is found, an empty list is published as data, not as an
                    // error.
                    successFBRankLiveData.setData(data);
                } else {
                    onFailed(Integer.MIN_VALUE, ResourceUtils.getString(R.string.score_net_exception_connect_fail));
                }
                // The whole group, not only the two teams' rows, is published to
                // leagueCupLiveDataWrap.
                leagueCupLiveDataWrap.setData(bean);
            }

            @Override
            public void onFailed(int code, String message) {
                successFBRankLiveData.setError(code, TextUtils.isEmpty(message) ? ResourceUtils.getString(R.string.score_net_exception_connect_fail) : message);
                leagueCupLiveDataWrap.setError(code, TextUtils.isEmpty(message) ? ResourceUtils.getString(R.string.score_net_exception_connect_fail) : message);
            }
        });
    }

    /**
     * 获取所有的数据，包含主队与客队
     */
    public void getAllFeatures() {
        // The data list is shared with the guest callback, so the guest request runs only after
        // the host response arrives. The host bean is added only if it has at least one match. The
        // combined list therefore ends as [host, guest] or [guest]. If the host request itself
        // fails through onFailed, the guest request is never made.
        List<AnalysisHistory> data = new ArrayList<>();
        getFeatures(info.getMatchId(), info.getHostTeamId(),
                new ApiCallback<AnalysisHistory>(this) {
                    @Override
                    public void onSuccess(AnalysisHistory bean) {
                        if (null != bean && null != bean.getMatches() && bean.getMatches().size() > 0) {
                            bean.setTeamInfo(info);
                            // The host's name, logo and id from info are copied onto the bean, so
                            // each entry in the combined list carries its own team identity.
                            bean.setCurrTeamName(bean.getTeamInfo().getHostTeamName());
                            bean.setCurrTeamLogo(bean.getTeamInfo().getHostTeamLogo());
                            bean.setCurrTeamId(bean.getTeamInfo().getHostTeamId());
                            successHostFeatureLiveData.setData(bean);
                            data.add(bean);
                            getGuestFeatures(data);
                        } else {
                            // The guest request is still started before the host error is
                            // recorded. The combined list then holds only the guest bean, if that
                            // bean has matches.
                            getGuestFeatures(data);
                            onFailed(-1, ResourceUtils.getString(R.string.score_net_exception_connect_fail));
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        successHostFeatureLiveData.setError(code, TextUtils.isEmpty(message) ? ResourceUtils.getString(R.string.score_net_exception_connect_fail) : message);
                    }
                });

    }

    /**
     * 获取客队特色数据
     */
    private void getGuestFeatures(List<AnalysisHistory> data) {
        // On success the guest bean is appended, then the whole list and the guest bean alone are
        // both published. An empty or null response goes through onFailed with code -1, so both
        // the combined and the guest LiveData end in an error state.
        getFeatures(info.getMatchId(), info.getGuestTeamId(), new ApiCallback<AnalysisHistory>(this) {
            @Override
            public void onSuccess(AnalysisHistory bean) {
                if (null != bean && null != bean.getMatches() && bean.getMatches().size() > 0) {
                    bean.setTeamInfo(info);
                    bean.setCurrTeamName(bean.getTeamInfo().getGuestTeamName());
                    bean.setCurrTeamLogo(bean.getTeamInfo().getGuestTeamLogo());
                    bean.setCurrTeamId(bean.getTeamInfo().getGuestTeamId());
                    data.add(bean);
                    successAllFeatureLiveData.setData(data);
                    successGuestFeatureLiveData.setData(bean);
                } else {
                    successAllFeatureLiveData.setError(Integer.MIN_VALUE, ResourceUtils.getString(R.string.score_net_exception_connect_fail));
                    onFailed(-1, ResourceUtils.getString(R.string.score_net_exception_connect_fail));
                }
            }

            @Override
            public void onFailed(int code, String message) {
                successAllFeatureLiveData.setError(code, TextUtils.isEmpty(message) ? ResourceUtils.getString(R.string.score_net_exception_connect_fail) : message);
                successGuestFeatureLiveData.setError(code, TextUtils.isEmpty(message) ? ResourceUtils.getString(R.string.score_net_exception_connect_fail) : message);
            }
        });
    }

    /**
     * Only matchId and teamId are sent. No size or league filter applies to feature data.
     */
    private void getFeatures(String matchId, String teamId, ApiCallback<AnalysisHistory> callback) {
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("matchId", matchId);
        requestParams.put("teamId", teamId);
        api.getFBFeature(requestParams, callback);
    }
}
