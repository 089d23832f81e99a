package com.galvarel.app.score.ui.detail.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.galvarel.app.base.baselib.api.MatchHttpApi;
import com.galvarel.app.base.baselib.api.data.FootballLineupThisMatchData;
import com.galvarel.app.base.baselib.api.data.FootballPlayerListBean;
import com.galvarel.app.base.baselib.api.data.MatchLineup;
import com.galvarel.app.base.baselib.api.data.MatchLineupItemBean;
import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.callback.ApiCallback;
import com.galvarel.app.base.common.livedata.LiveDataWrap;

import java.util.ArrayList;
import java.util.List;

/**
 * A team's line-up table (FootballLineUpTableFragment): this match's players (from the match's line-up, the
 * home or the away side) and the season's players with the coach (from the team's season list). The coach and
 * season list go to playerListLiveData; it is told again when this match's players come in after it, so the
 * table can read both lists.
 */
public class FootballLineupTableVM extends BaseViewModel {

    private final MatchHttpApi matchHttpApi = new MatchHttpApi();
    public LiveDataWrap<FootballPlayerListBean> playerListLiveData = new LiveDataWrap<>();

    private boolean host;
    private int matchId;
    private String teamId;
    private int seasonId;
    private List<FootballLineupThisMatchData> thisMatchData;
    private FootballPlayerListBean playerList;

    public FootballLineupTableVM(@NonNull Application application) {
        super(application);
    }

    /** Whether the table is the home side's (else the away side's) in this match. */
    public void setHost(boolean host) {
        this.host = host;
    }

    public void loadMatchLineup(int matchId) {
        this.matchId = matchId;
        matchHttpApi.getMatchLineup(matchId, new ApiCallback<MatchLineup>(this) {
            @Override
            public void onSuccess(MatchLineup lineup) {
                List<FootballLineupThisMatchData> rows = new ArrayList<>();
                List<MatchLineupItemBean> players = lineup == null ? null
                        : host ? lineup.getHostTeamMatchLineupList() : lineup.getGuestTeamMatchLineupList();
                if (players != null) {
                    for (MatchLineupItemBean player : players) {
                        rows.add(new FootballLineupThisMatchData(player.getShirtNumber(), player.getPlayerName(),
                                player.getPositionOften(), player.getSubstitute() == 0 ? "首发" : "替补", player.getRating()));
                    }
                }
                thisMatchData = rows;
                if (playerList != null) {
                    playerListLiveData.setData(playerList);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (playerList == null) {
                    playerListLiveData.setError(code, msg);
                }
            }
        });
    }

    public void loadThisSeasonData(String teamId, int seasonId) {
        this.teamId = teamId;
        this.seasonId = seasonId;
        matchHttpApi.getPlayerListThisSeason(teamId, seasonId, new ApiCallback<FootballPlayerListBean>(this) {
            @Override
            public void onSuccess(FootballPlayerListBean data) {
                if (data == null) {
                    onFailed(-1, "暂无数据");
                    return;
                }
                playerList = data;
                playerListLiveData.setData(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                playerListLiveData.setError(code, msg);
            }
        });
    }

    /** Asks for both lists again, for the team and match last asked. */
    public void reload() {
        loadMatchLineup(matchId);
        loadThisSeasonData(teamId, seasonId);
    }

    public List<FootballLineupThisMatchData> getThisMatchData() {
        return thisMatchData;
    }

    public List<FootballLineupThisMatchData> getSeasonsMatchData() {
        return playerList == null ? null : playerList.playerList;
    }
}
