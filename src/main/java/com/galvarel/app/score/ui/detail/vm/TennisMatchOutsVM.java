/*
 * Loads three kinds of tennis match data by an integer id: events grouped in a map of lists, a
 * stats contrast, and the score. Each request has its own LiveDataWrap, and its callback stores
 * either the data on success or the error code and message on failure in that same wrapper. The
 * three loads share no state and can be called in any order or repeated.
 */
package com.galvarel.app.score.ui.detail.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.galvarel.app.base.baselib.api.MatchHttpApi;
import com.galvarel.app.base.baselib.api.data.TennisMatchEventBean;
import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.callback.ApiCallback;
import com.galvarel.app.base.common.im.entity.MatchScoreData;
import com.galvarel.app.base.common.livedata.LiveDataWrap;

import java.util.List;
import java.util.Map;

import unnamed.MatchStatsData;

public class TennisMatchOutsVM extends BaseViewModel {

    /**
     * Exposed only through getters, while tennisEvents is a public field; all three are created in
     * the constructor and never replaced.
     */
    private LiveDataWrap<MatchScoreData> matchScore;
    private LiveDataWrap<MatchStatsData> matchContrast;
    MatchHttpApi matchHttpApi;
    public LiveDataWrap<Map<String, List<TennisMatchEventBean>>> tennisEvents;

    public LiveDataWrap<MatchStatsData> getMatchContrast() {
        return this.matchContrast;
    }

    public LiveDataWrap<MatchScoreData> getMatchScore() {
        return this.matchScore;
    }

    /**
     * Creates the wrappers before any load, so observers can attach right after construction.
     */
    public TennisMatchOutsVM(@NonNull Application application) {
        super(application);
        this.matchScore = new LiveDataWrap<>();
        this.matchContrast = new LiveDataWrap<>();
        this.tennisEvents = new LiveDataWrap<>();
        this.matchHttpApi = new MatchHttpApi();
    }

    /**
     * The map is stored as the server returns it, including null.
     */
    public void getMatchTennisEvent(int i) {
        this.matchHttpApi.getMatchTennisEvent(i, new ApiCallback<Map<String, List<TennisMatchEventBean>>>(this) {
            public void onFailed(int code, String msg) {
                TennisMatchOutsVM.this.tennisEvents.setError(code, msg);
            }

            public void onSuccess(Map<String, List<TennisMatchEventBean>> map) {
                TennisMatchOutsVM.this.tennisEvents.setData(map);
            }
        });
    }

    /**
     * Success stores the stats as returned, null included; failure stores code and message
     * instead.
     */
    public void loadMatchContrast(int i) {
        this.matchHttpApi.getMatchTennisContrast(i, new ApiCallback<MatchStatsData>(this) {
            public void onFailed(int code, String msg) {
                TennisMatchOutsVM.this.matchContrast.setError(code, msg);
            }

            public void onSuccess(MatchStatsData matchStatsData) {
                TennisMatchOutsVM.this.matchContrast.setData(matchStatsData);
            }
        });
    }

    /**
     * Success stores the score as returned, null included; failure stores code and message
     * instead.
     */
    public void loadMatchScore(int i) {
        this.matchHttpApi.getMatchTennisScore(i, new ApiCallback<MatchScoreData>(this) {
            public void onFailed(int code, String msg) {
                TennisMatchOutsVM.this.matchScore.setError(code, msg);
            }

            public void onSuccess(MatchScoreData matchScoreData) {
                TennisMatchOutsVM.this.matchScore.setData(matchScoreData);
            }
        });
    }
}
