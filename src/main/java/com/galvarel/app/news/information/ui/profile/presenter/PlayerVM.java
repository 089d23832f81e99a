/*
 * Fetches the players of one team and season through PayHttpApi and passes the outcome to
 * playerSeasonStat: the list when the call succeeds, the code and message when it fails.
 */
package com.galvarel.app.news.information.ui.profile.presenter;

import android.app.Application;

import androidx.annotation.NonNull;

import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.callback.ApiCallback;
import com.galvarel.app.base.common.livedata.LiveDataWrap;

import java.util.List;

import unnamed.PayHttpApi;
import unnamed.PlayerItem;

/**
 * A team's players in a season, as the squad page lists them.
 */
public class PlayerVM extends BaseViewModel {

    /**
     * One API instance is created with the view model and reused by every load.
     */
    private final PayHttpApi http = new PayHttpApi();
    /**
     * Holds the latest result only; each load replaces it with either the list or the error.
     */
    public LiveDataWrap<List<PlayerItem>> playerSeasonStat = new LiveDataWrap<>();

    public PlayerVM(@NonNull Application application) {
        super(application);
    }

    public void loadPlayerData(String teamId, String seasonId) {
        onScopeStart(http.getTeamPlayers(teamId, seasonId, new ApiCallback<List<PlayerItem>>(this) {
            @Override
            public void onSuccess(List<PlayerItem> data) {
                playerSeasonStat.setData(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                playerSeasonStat.setError(code, msg);
            }
        }));
    }
}
