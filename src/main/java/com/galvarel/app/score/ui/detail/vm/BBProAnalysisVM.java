/*
 * Fetches four kinds of analysis lists for one match and publishes each through its own public
 * MutableLiveData for the view to observe. Call setMatchTeamInfo before any loader: every loader
 * reads the match id from matchTeamInfo, and getSingleScore and getTrends also read team ids,
 * logos and names from it. Each loader builds a string parameter map, passes it to MatchHttpApi
 * with an ApiCallback, and in the callback turns the outcome into a list, an empty list or null.
 * The four streams use different null-versus-empty conventions, so observers must check each
 * field's own rule.
 */
package com.galvarel.app.score.ui.detail.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.galvarel.app.base.baselib.api.MatchHttpApi;
import com.galvarel.app.base.baselib.api.data.HotScoreBottomData;
import com.galvarel.app.base.baselib.api.entity.BasketFenChaBean;
import com.galvarel.app.base.baselib.api.entity.MatchTeamInfo;
import com.galvarel.app.base.baselib.api.entity.SingleScoreBean;
import com.galvarel.app.base.baselib.api.entity.Trend;
import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.callback.ApiCallback;
import com.galvarel.app.score.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.ResourceUtils;

public class BBProAnalysisVM extends BaseViewModel {

    private MatchHttpApi api = new MatchHttpApi();
    /**
     * Receives [host, guest] trends from getTrends, an empty list when neither side parses or
     * parsing throws, and null when the request fails.
     */
    public MutableLiveData<List<Trend>> panluData = new MutableLiveData<>();
    /**
     * Receives recent results from getRecent; a failure and an empty reply both arrive as an empty
     * list, so observers cannot tell them apart.
     */
    public MutableLiveData<List<HotScoreBottomData>> technicalData = new MutableLiveData<>();
    /**
     * Receives [host, guest] beans from getSingleScore, an empty list when one side is absent, and
     * null on failure or on an empty reply.
     */
    public MutableLiveData<List<SingleScoreBean>> singleData = new MutableLiveData<>();
    /**
     * Receives the server list from getFenChaData, an empty list for a null or empty reply, and
     * null only when the request fails.
     */
    public MutableLiveData<List<BasketFenChaBean>> fenChaData = new MutableLiveData<>();
    /**
     * Supplies ids, logos and names to every loader; it stays null until setMatchTeamInfo runs.
     */
    private MatchTeamInfo matchTeamInfo;

    public BBProAnalysisVM(@NonNull Application application) {
        super(application);
    }

    public void getFenChaData(boolean isFix, String duishou) {
        Map<String, String> params = new HashMap<>();
        params.put("matchId", matchTeamInfo.getMatchId());
        params.put("limit", duishou);
        // "fixed" is sent as the text "true" or "false".
        params.put("fixed", String.valueOf(isFix));
        api.getBasketFenChaData(params, new ApiCallback<List<BasketFenChaBean>>(this) {
            @Override
            public void onSuccess(List<BasketFenChaBean> response) {
                if (response == null || response.isEmpty()) {
                    fenChaData.setValue(new ArrayList<>());
                } else {
                    fenChaData.setValue(response);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                fenChaData.setValue(null);
            }
        });

    }

    public MatchTeamInfo getMatchTeamInfo() {
        return matchTeamInfo;
    }

    /**
     * 篮球近期战绩
     *
     * @param fixed 是否主客
     * @param size  对手
     */
    public void getRecent(boolean fixed, String size) {
        Map<String, String> params = new HashMap();
        params.put("matchId", matchTeamInfo.getMatchId());
        params.put("limit", size);
        // The league filter is always sent empty here, whereas getTrends can send the match's
        // league id.
        params.put("leagueId", "");
        params.put("fixed", fixed + "");
        api.getHotScoreBottomList(params, new ApiCallback<List<HotScoreBottomData>>(this) {
            @Override
            public void onSuccess(@Nullable List<HotScoreBottomData> response) {
                if (response == null || response.isEmpty()) {
                    // An empty or missing reply goes through onFailed, so it ends in the same
                    // empty list as a real failure.
                    onFailed(-1, ResourceUtils.getString(R.string.score_net_exception_connect_fail));
                } else {
                    technicalData.setValue(response);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                technicalData.setValue(new ArrayList<>());
            }
        });
    }

    /**
     * 得分盘路
     */
    public void getSingleScore(String size, boolean fixed) {
        Map<String, String> params = new HashMap<>();
        params.put("matchId", matchTeamInfo.getMatchId());
        params.put("limit", size);
        params.put("fixed", String.valueOf(fixed));
        api.getBasketSingleScoreData(params, new ApiCallback<List<SingleScoreBean>>(this) {
            @Override
            public void onSuccess(List<SingleScoreBean> response) {
                if (response == null || response.isEmpty()) {
                    // An empty or missing reply goes through onFailed, which publishes null rather
                    // than an empty list.
                    onFailed(-1, ResourceUtils.getString(R.string.score_net_exception_connect_fail));
                } else {
                    String hostId = matchTeamInfo.getHostTeamId();
                    List<SingleScoreBean> data = new ArrayList<>();
                    SingleScoreBean hostBean = null;
                    SingleScoreBean guideBean = null;
                    // Null beans are skipped. A bean whose team id equals the host id gets the
                    // host logo and name, and any other bean is treated as the guest. A later bean
                    // for the same side replaces an earlier one. hostId is the receiver of equals,
                    // so the host team id must be non-null.
                    for (SingleScoreBean bean : response) {
                        if (bean == null) {
                            continue;
                        }
                        if (hostId.equals(bean.getTeamId())) {
                            bean.setTeamLogo(matchTeamInfo.getHostTeamLogo());
                            bean.setTeamName(matchTeamInfo.getHostTeamName());
                            hostBean = bean;
                        } else {
                            bean.setTeamLogo(matchTeamInfo.getGuestTeamLogo());
                            bean.setTeamName(matchTeamInfo.getGuestTeamName());
                            guideBean = bean;
                        }
                    }
                    // Both sides are needed. For example, a reply with two host-id beans leaves
                    // guideBean null, and an empty list is published.
                    if (guideBean == null || hostBean == null) {
                        singleData.setValue(new ArrayList<>());
                        return;
                    }
                    // Host goes first and guest second, whatever the order of the reply.
                    data.add(hostBean);
                    data.add(guideBean);
                    singleData.setValue(data);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                singleData.setValue(null);
            }
        });
    }

    /**
     * 篮球盘路
     *
     * @param size
     * @param fixed   是否主客
     * @param isLeague
     */
    public void getTrends(String size, boolean fixed, boolean isLeague) {
        HashMap<String, String> params = new HashMap<>();
        params.put("matchId", matchTeamInfo.getMatchId());
        // This endpoint takes the count under "size", not under "limit" as the other loaders do.
        params.put("size", size);
        if (isLeague) {
            params.put("leagueId", matchTeamInfo.getLeagueId());
        } else {
            params.put("leagueId", "");
        }
        params.put("fixed", fixed + "");
        api.getPLMath(params, new ApiCallback<String>(this) {
            @Override
            public void onSuccess(@Nullable String response) {
                List<Trend> list = new ArrayList<>();
                try {
                    // The reply is a JSON object keyed by team id. A missing key gives an empty
                    // string from optString, which Gson turns into null.
                    JSONObject jsonObject = new JSONObject(response);
                    String hostGson = jsonObject.optString(matchTeamInfo.getHostTeamId());
                    String guestGson = jsonObject.optString(matchTeamInfo.getGuestTeamId());
                    Gson gson = new Gson();
                    Trend hostBean = gson.fromJson(hostGson, Trend.class);
                    Trend guestBean = gson.fromJson(guestGson, Trend.class);
                    // If only one side parses, an empty Trend fills the other slot so index 0
                    // stays host and index 1 stays guest. For example, a reply with only the guest
                    // key gives [new Trend(), guestBean]. If neither side parses, the list stays
                    // empty.
                    if (hostBean != null || guestBean != null) {
                        list.add(hostBean == null ? new Trend() : hostBean);
                        list.add(guestBean == null ? new Trend() : guestBean);
                    }

                    panluData.setValue(list);
                } catch (Exception e) {
                    // Any exception while parsing is logged and published as an empty list, which
                    // differs from the null sent when the request fails.
                    e.printStackTrace();
                    panluData.setValue(new ArrayList<>());
                }

            }

            @Override
            public void onFailed(int code, String msg) {
                panluData.setValue(null);
            }
        });
    }

    public void setMatchTeamInfo(MatchTeamInfo matchTeamInfo) {
        this.matchTeamInfo = matchTeamInfo;
    }
}
