/*
 * Builds one query from the match in info and the screen's filters, sends it to the match API, and
 * publishes each answer or error on its own live data for the screen to observe. Distribution and
 * goal numbers arrive as typed data. Trends and correct scores arrive as raw JSON, which a
 * converter here splits by the two team ids before the callback sees it. setInfo must run before
 * any request, because every query reads the match, league and team ids from info.
 */
package com.galvarel.app.score.ui.detail.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.galvarel.app.base.baselib.api.MatchHttpApi;
import com.galvarel.app.base.baselib.api.data.HotScoreBottomData;
import com.galvarel.app.base.baselib.api.entity.BaseGoalInfo;
import com.galvarel.app.base.baselib.api.entity.Bodan;
import com.galvarel.app.base.baselib.api.entity.Distribution;
import com.galvarel.app.base.baselib.api.entity.MatchTeamInfo;
import com.galvarel.app.base.baselib.api.entity.Trend;
import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.callback.ApiCallback;
import com.galvarel.app.base.common.livedata.LiveDataWrap;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 足球专业面分析VM: goal time distribution, goal numbers, handicap trends and the correct-score table of the two
 * teams over their last matches (limit 10 or 20; "fixed" keeps the home/away side, "isLeague" keeps this league).
 * Trends and correct scores come back as one JSON object keyed by team id; host first, guest second.
 */
public class FBProAnaVM extends BaseViewModel {
    private final MatchHttpApi api = new MatchHttpApi();
    /**
     * The match being analysed; the screen sets it, and params and both JSON converters read it.
     */
    private MatchTeamInfo info;

    public LiveDataWrap<List<Distribution>> successTimeLiveData = new LiveDataWrap<>();
    public LiveDataWrap<BaseGoalInfo> successNumLiveData = new LiveDataWrap<>();
    public LiveDataWrap<List<Trend>> successTrendLiveData = new LiveDataWrap<>();
    public LiveDataWrap<List<List<Bodan>>> successHotScoreTopLiveData = new LiveDataWrap<>();
    public LiveDataWrap<List<HotScoreBottomData>> successHotScoreBottomLiveData = new LiveDataWrap<>();

    public FBProAnaVM(@NonNull Application application) {
        super(application);
    }

    public void setInfo(MatchTeamInfo info) {
        this.info = info;
    }

    /**
     * For example, limit "10", fixed true and isLeague false give matchId, limit 10, fixed "true"
     * and an empty leagueId; isLeague true puts this match's league id there instead.
     */
    private Map<String, String> params(String limit, boolean fixed, boolean isLeague) {
        Map<String, String> params = new HashMap<>();
        params.put("matchId", info.getMatchId());
        params.put("limit", limit);
        params.put("fixed", String.valueOf(fixed));
        params.put("leagueId", isLeague ? info.getLeagueId() : "");
        return params;
    }

    public void getDistribution(String limit, boolean fixed, boolean isLeague) {
        // The callback takes this model, and both success and failure land on successTimeLiveData,
        // as data or as a code and message.
        api.getFBDistribution(params(limit, fixed, isLeague), new ApiCallback<List<Distribution>>(this) {
            @Override
            public void onSuccess(List<Distribution> data) {
                successTimeLiveData.setData(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                successTimeLiveData.setError(code, msg);
            }
        });
    }

    public void getGoalNum(String limit, boolean fixed, boolean isLeague) {
        api.getFBGoalNum(params(limit, fixed, isLeague), new ApiCallback<BaseGoalInfo>(this) {
            @Override
            public void onSuccess(BaseGoalInfo data) {
                successNumLiveData.setData(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                successNumLiveData.setError(code, msg);
            }
        });
    }

    public void getTrends(String limit, boolean fixed, boolean isLeague) {
        // The converter runs on the raw response; a team id missing from the JSON gives
        // optString's empty string, which Gson reads as null.
        api.getFBTrends(params(limit, fixed, isLeague), response -> {
            List<Trend> list = new ArrayList<>();
            JSONObject json = new JSONObject(response);
            Gson gson = new Gson();
            Trend host = gson.fromJson(json.optString(info.getHostTeamId()), Trend.class);
            Trend guest = gson.fromJson(json.optString(info.getGuestTeamId()), Trend.class);
            // If both teams are missing the list is empty; if one is missing it gets a blank
            // Trend, so the list keeps host at index 0 and guest at index 1.
            if (host != null || guest != null) {
                list.add(host == null ? new Trend() : host);
                list.add(guest == null ? new Trend() : guest);
            }
            return list;
        }, new ApiCallback<List<Trend>>(this) {
            @Override
            public void onSuccess(List<Trend> data) {
                successTrendLiveData.setData(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                successTrendLiveData.setError(code, msg);
            }
        });
    }

    /** The correct-score table (host and guest rows) and the matches behind it. */
    public void getHotScoreList(String limit, boolean fixed, boolean isLeague) {
        // One query map serves both requests below, so the table and its matches use the same
        // filters.
        Map<String, String> params = params(limit, fixed, isLeague);
        api.getFBHostScoreTopData(params, response -> {
            List<List<Bodan>> rows = new ArrayList<>();
            JSONObject json = new JSONObject(response);
            Gson gson = new Gson();
            // A TypeToken keeps the element type of the generic list, which a plain class literal
            // would lose.
            java.lang.reflect.Type type = new TypeToken<List<Bodan>>() {
            }.getType();
            List<Bodan> host = gson.fromJson(json.optString(info.getHostTeamId()), type);
            List<Bodan> guest = gson.fromJson(json.optString(info.getGuestTeamId()), type);
            // Unlike trends, there are always two rows, with empty lists standing in for a missing
            // team, so the screen can read host at 0 and guest at 1.
            rows.add(host == null ? new ArrayList<>() : host);
            rows.add(guest == null ? new ArrayList<>() : guest);
            return rows;
        }, new ApiCallback<List<List<Bodan>>>(this) {
            @Override
            public void onSuccess(List<List<Bodan>> data) {
                successHotScoreTopLiveData.setData(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                successHotScoreTopLiveData.setError(code, msg);
            }
        });
        // Sent alongside the top request, not after it, so the two answers may arrive in either
        // order, and each one sets only its own live data.
        api.getHotScoreBottomList(params, new ApiCallback<List<HotScoreBottomData>>(this) {
            @Override
            public void onSuccess(List<HotScoreBottomData> data) {
                successHotScoreBottomLiveData.setData(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                successHotScoreBottomLiveData.setError(code, msg);
            }
        });
    }
}
