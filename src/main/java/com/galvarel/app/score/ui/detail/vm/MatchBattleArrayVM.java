/*
 * Loads football lineup, player, coach and referee details, and basketball player and team
 * statistics, through MatchHttpApi. Each load method issues one request and writes either the data
 * or the error code and message into its own LiveDataWrap, so each wrapper's observers see only
 * that request's outcomes. Most responses are stored as received. The coach result gets the
 * caller's team logo, the referee result falls back to the caller's name, and the team stat detail
 * is parsed by hand from a raw JSON string.
 */
package com.galvarel.app.score.ui.detail.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galvarel.app.base.baselib.api.MatchHttpApi;
import com.galvarel.app.base.baselib.api.data.BasketballPlayerStatBean;
import com.galvarel.app.base.baselib.api.data.BasketballStatDetail;
import com.galvarel.app.base.baselib.api.data.MatchLineup;
import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.callback.ApiCallback;
import com.galvarel.app.base.common.data.bean.FootballCoachInfo;
import com.galvarel.app.base.common.data.bean.FootballJudgeInfo;
import com.galvarel.app.base.common.data.bean.FootballPlayerInfo;
import com.galvarel.app.base.common.data.bean.FootballPlayerInfoDetail;
import com.galvarel.app.base.common.livedata.LiveDataWrap;
import com.galvarel.app.score.R;

import java.util.Map;

import org.json.JSONObject;

import unnamed.ResourceUtils;

public class MatchBattleArrayVM extends BaseViewModel {

    MatchHttpApi matchHttpApi = new MatchHttpApi();

    public MatchBattleArrayVM(@NonNull Application application) {
        super(application);
    }

    /**
     * The lineup, player stat and stat detail wrappers are private and read through getters; the
     * football detail wrappers are public fields.
     */
    private LiveDataWrap<MatchLineup> matchLineup = new LiveDataWrap<>();
    public LiveDataWrap<FootballPlayerInfo> footballPlayerInfo = new LiveDataWrap<>();
    public LiveDataWrap<FootballPlayerInfoDetail> footballPlayerInfoDetail = new LiveDataWrap<>();
    public LiveDataWrap<FootballCoachInfo> footballCoachInfo = new LiveDataWrap<>();
    public LiveDataWrap<FootballJudgeInfo> footballJudgeInfo = new LiveDataWrap<>();

    private LiveDataWrap<BasketballPlayerStatBean> playerStat = new LiveDataWrap<>();
    private LiveDataWrap<Map<String, BasketballStatDetail>> statDetail = new LiveDataWrap<>();

    /**
     * teamLogo is not fetched; it is stored on the result so it travels with the coach data to
     * observers.
     */
    public void getFootballCoachInfo(int matchId,
                                     int sourceType,
                                     int teamId, String teamLogo) {
        matchHttpApi.getCoachInfo(matchId, sourceType, teamId, new ApiCallback<FootballCoachInfo>(this) {
            @Override
            public void onSuccess(FootballCoachInfo data) {
                data.setTeamLogo(teamLogo);
                footballCoachInfo.setData(data);
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                footballCoachInfo.setError(errorCode, msg);
            }
        });
    }

    public void getFootballCurrentMatchPlayerInfo(int matchId, int sourceType, int teamId, int playerId) {
        matchHttpApi.getCurrentMatchPlayerInfo(matchId, sourceType, teamId, playerId, new ApiCallback<FootballPlayerInfoDetail>(this) {
            @Override
            public void onSuccess(FootballPlayerInfoDetail data) {
                footballPlayerInfoDetail.setData(data);
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                footballPlayerInfoDetail.setError(errorCode, msg);
            }
        });
    }

    /**
     * judgeName is used only when the response carries an empty name.
     */
    public void getFootballJudgeInfo(int matchId, int sourceType, int judgeId, String judgeName) {
        matchHttpApi.getJudgeInfo(matchId, sourceType, judgeId, new ApiCallback<FootballJudgeInfo>(this) {
            @Override
            public void onSuccess(FootballJudgeInfo data) {
                if (TextUtils.isEmpty(data.getName())) {
                    data.setName(judgeName);
                }
                footballJudgeInfo.setData(data);
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                footballJudgeInfo.setError(errorCode, msg);
            }
        });
    }

    public void getFootballPlayerInfo(int matchId, int sourceType, int teamId, int playerId) {
        matchHttpApi.getPlayerInfo(matchId, sourceType, teamId, playerId, new ApiCallback<FootballPlayerInfo>(this) {
            @Override
            public void onSuccess(FootballPlayerInfo data) {
                footballPlayerInfo.setData(data);
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                footballPlayerInfo.setError(errorCode, msg);
            }
        });
    }

    public LiveDataWrap<MatchLineup> getMatchLineup() {
        return matchLineup;
    }

    public LiveDataWrap<BasketballPlayerStatBean> getPlayerStat() {
        return playerStat;
    }

    public LiveDataWrap<Map<String, BasketballStatDetail>> getStatDetail() {
        return statDetail;
    }

    /**
     * 获取篮球球员统计
     */
    public void loadBasketballPlayerStat(int matchId) {
        // The result or the error goes into playerStat, which callers read through getPlayerStat.
        matchHttpApi.getBasketballPlayerStat(matchId, new ApiCallback<BasketballPlayerStatBean>(this) {
            @Override
            public void onSuccess(BasketballPlayerStatBean data) {
                playerStat.setData(data);
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                playerStat.setError(errorCode, msg);
            }
        });
    }

    /**
     * 获取篮球team statDetail统计
     */
    public void loadBasketballTeamStatDetail(int matchId, String teamId, boolean sourceType) {
        // The response arrives as a raw string and is parsed here into a map of statistics keyed
        // by the keys of the "data" object. A body with code 200 yields the map. Any other code is
        // reported with the body's own code and msg. An empty body and any parse exception are
        // both reported as -1 with localized messages.
        matchHttpApi.getBasketballTeamStatDetail(matchId, teamId, sourceType, new ApiCallback<String>(this) {
            @Override
            public void onFailed(int errorCode, String msg) {
                statDetail.setError(errorCode, msg);
            }

            @Override
            public void onSuccess(String data) {
                try {
                    if (!TextUtils.isEmpty(data)) {
                        JSONObject object = new JSONObject(data);
                        if (200 == object.optInt("code")) {
                            String content = object.optString("data");

                            if (content != null) {
                                // The TypeToken supplies the generic map type, which a plain class
                                // literal cannot express to Gson.
                                Map<String, BasketballStatDetail> map = new Gson().fromJson(content, new TypeToken<Map<String, BasketballStatDetail>>() {
                                }.getType());
                                statDetail.setData(map);
                            } else {
                                statDetail.setData(null);
                            }
                        } else {
                            statDetail.setError(object.optInt("code"), object.optString("msg"));
                        }
                    } else {
                        statDetail.setError(-1, ResourceUtils.getString(R.string.score_server_exception));
                    }
                } catch (Exception e) {
                    // Malformed JSON, or a "data" value that does not fit the map type, ends up
                    // here.
                    statDetail.setError(-1, ResourceUtils.getString(R.string.score_data_parse_exception));
                }
            }
        });
    }

    /**
     * Requests the lineup for matchId and stores it in the private wrapper read through
     * getMatchLineup.
     */
    public void loadMatchLineup(int matchId) {
        matchHttpApi.getMatchLineup(matchId, new ApiCallback<MatchLineup>(this) {
            @Override
            public void onSuccess(MatchLineup data) {
                matchLineup.setData(data);
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                matchLineup.setError(errorCode, msg);
            }
        });
    }
}
