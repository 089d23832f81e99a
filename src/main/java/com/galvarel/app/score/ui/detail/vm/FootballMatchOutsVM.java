/*
 * Fetches several kinds of per-match data through one MatchHttpApi and publishes each kind on its
 * own observable field. Most load methods start one request, pass the value the call returns to
 * onScopeStart, and route the callback result into a LiveDataWrap with setData or setError. The
 * two data-tracking loads instead post only non-null successes to plain MutableLiveData and ignore
 * failures. Some wraps are private and reached through getters; the others are public fields.
 */
package com.galvarel.app.score.ui.detail.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.galvarel.app.base.baselib.api.MatchHttpApi;
import com.galvarel.app.base.baselib.api.data.FootballMatchEventProgress;
import com.galvarel.app.base.baselib.api.data.FootballMatchEventProgressBarBean;
import com.galvarel.app.base.baselib.api.data.MatchPhraseBean;
import com.galvarel.app.base.baselib.api.data.TeamDataTracking;
import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.callback.ApiCallback;
import com.galvarel.app.base.common.livedata.LiveDataWrap;
import com.galvarel.app.base.score.data.MatchItemBean;

import java.util.List;

import unnamed.ContrastSoccerBean;
import unnamed.MatchTeamInfo2;

public class FootballMatchOutsVM extends BaseViewModel {
    /**
     * One client shared by all load methods in this view model.
     */
    private MatchHttpApi matchHttpApi = new MatchHttpApi();
    /**
     * Reached through getMatchEventProgressBar and filled by loadMatchEventProgressBar.
     */
    private LiveDataWrap<List<FootballMatchEventProgressBarBean>> matchEventProgressBar = new LiveDataWrap<>();
    public LiveDataWrap<FootballMatchEventProgress> matchEventProgressBar1 = new LiveDataWrap<>();
    public LiveDataWrap<MatchItemBean> matchPlaceInfo = new LiveDataWrap<>();
    private LiveDataWrap<ContrastSoccerBean> matchContrastSoccer = new LiveDataWrap<>();
    private LiveDataWrap<List<MatchTeamInfo2>> matchEvent = new LiveDataWrap<>();
    public LiveDataWrap<List<MatchPhraseBean>> matchPhrase = new LiveDataWrap<>();
    public LiveDataWrap<List<MatchPhraseBean>> matchPhraseIncrease = new LiveDataWrap<>();
    /**
     * Only non-null successes from loadDataTracking reach this field, so a failure leaves the
     * previous value in place.
     */
    public MutableLiveData<TeamDataTracking> bindTeamDataTracking = new MutableLiveData<>();
    public MutableLiveData<TeamDataTracking> bindTeamDataTrackingCollection = new MutableLiveData<>();

    public FootballMatchOutsVM(@NonNull Application application) {
        super(application);
    }

    public LiveDataWrap<List<MatchTeamInfo2>> getLiveEvent() {
        return this.matchEvent;
    }

    public LiveDataWrap<ContrastSoccerBean> getMatchContrastSoccer() {
        return this.matchContrastSoccer;
    }

    public LiveDataWrap<List<FootballMatchEventProgressBarBean>> getMatchEventProgressBar() {
        return this.matchEventProgressBar;
    }

    /**
     * Requests tracking data with the first argument false. The failure callback is empty, so
     * observers of bindTeamDataTracking see no error and keep the last value.
     */
    public void loadDataTracking(List<Integer> list) {
        onScopeStart(this.matchHttpApi.getFootballDataTracking(false, list, new ApiCallback<TeamDataTracking>(this) {
            @Override
            public void onFailed(int code, String msg) {
            }

            @Override
            public void onSuccess(TeamDataTracking teamDataTracking) {
                if (teamDataTracking != null) {
                    FootballMatchOutsVM.this.bindTeamDataTracking.setValue(teamDataTracking);
                }
            }
        }));
    }

    /**
     * Makes the same request with the first argument true and posts to
     * bindTeamDataTrackingCollection instead, so the two results never overwrite each other.
     */
    public void loadDataTrackingCollection(List<Integer> list) {
        onScopeStart(this.matchHttpApi.getFootballDataTracking(true, list, new ApiCallback<TeamDataTracking>(this) {
            @Override
            public void onFailed(int code, String msg) {
            }

            @Override
            public void onSuccess(TeamDataTracking teamDataTracking) {
                if (teamDataTracking != null) {
                    FootballMatchOutsVM.this.bindTeamDataTrackingCollection.setValue(teamDataTracking);
                }
            }
        }));
    }

    public void loadMatchContrastSoccer(int i) {
        // The result or error goes to matchContrastSoccer, which getMatchContrastSoccer exposes.
        onScopeStart(this.matchHttpApi.getMatchContrastSoccer(i, new ApiCallback<ContrastSoccerBean>(this) {
            @Override
            public void onSuccess(ContrastSoccerBean contrastSoccerBean) {
                FootballMatchOutsVM.this.matchContrastSoccer.setData(contrastSoccerBean);
            }

            @Override
            public void onFailed(int code, String msg) {
                FootballMatchOutsVM.this.matchContrastSoccer.setError(code, msg);
            }
        }));
    }

    /**
     * Posts the event list, or the error code and message, to matchEvent, which getLiveEvent
     * exposes.
     */
    public void loadMatchEvent(int i) {
        onScopeStart(this.matchHttpApi.getMatchEvent(i, new ApiCallback<List<MatchTeamInfo2>>(this) {
            @Override
            public void onSuccess(List<MatchTeamInfo2> list) {
                // A list whose only entry has event id 0 (the field info) is emptied, so observers get an empty list.
                // Longer lists keep their event id 0 entries.
                if (list != null && 1 == list.size() && list.get(0).getEventId() == 0) {
                    list.remove(0);
                }
                FootballMatchOutsVM.this.matchEvent.setData(list);
            }

            @Override
            public void onFailed(int code, String msg) {
                FootballMatchOutsVM.this.matchEvent.setError(code, msg);
            }
        }));
    }

    /**
     * This method and loadMatchEventProgressBar1 call different endpoints with the same id and
     * fill different wraps: a list here, and a single FootballMatchEventProgress there.
     */
    public void loadMatchEventProgressBar(int i) {
        onScopeStart(this.matchHttpApi.getMatchEventProgressBar(i, new ApiCallback<List<FootballMatchEventProgressBarBean>>(this) {
            @Override
            public void onSuccess(List<FootballMatchEventProgressBarBean> list) {
                FootballMatchOutsVM.this.matchEventProgressBar.setData(list);
            }

            @Override
            public void onFailed(int code, String msg) {
                FootballMatchOutsVM.this.matchEventProgressBar.setError(code, msg);
            }
        }));
    }

    public void loadMatchEventProgressBar1(int i) {
        onScopeStart(this.matchHttpApi.getMatchEventProgressBar1(i, new ApiCallback<FootballMatchEventProgress>(this) {
            @Override
            public void onSuccess(FootballMatchEventProgress footballMatchEventProgress) {
                FootballMatchOutsVM.this.matchEventProgressBar1.setData(footballMatchEventProgress);
            }

            @Override
            public void onFailed(int code, String msg) {
                FootballMatchOutsVM.this.matchEventProgressBar1.setError(code, msg);
            }
        }));
    }

    public void loadMatchPhrase(int i) {
        // Calls getMatchPhraseV8 with the fixed arguments 1 and 20 and posts the whole result to
        // matchPhrase, replacing what observers held.
        onScopeStart(this.matchHttpApi.getMatchPhraseV8(i, 1, 20, new ApiCallback<List<MatchPhraseBean>>(this) {
            @Override
            public void onSuccess(List<MatchPhraseBean> list) {
                FootballMatchOutsVM.this.matchPhrase.setData(list);
            }

            @Override
            public void onFailed(int code, String msg) {
                FootballMatchOutsVM.this.matchPhrase.setError(code, msg);
            }
        }));
    }

    /**
     * Posts to matchPhraseIncrease rather than matchPhrase, so the list loaded by loadMatchPhrase
     * is not replaced. updateNo goes into the request unchanged, and nothing here merges the
     * result into matchPhrase.
     */
    public void loadMatchPhraseIncrease(int matchId, int updateNo) {
        onScopeStart(this.matchHttpApi.getMatchPhraseIncrease(matchId, updateNo, new ApiCallback<List<MatchPhraseBean>>(this) {
            @Override
            public void onSuccess(List<MatchPhraseBean> list) {
                FootballMatchOutsVM.this.matchPhraseIncrease.setData(list);
            }

            @Override
            public void onFailed(int code, String msg) {
                FootballMatchOutsVM.this.matchPhraseIncrease.setError(code, msg);
            }
        }));
    }

    /**
     * Takes the match id as a String, unlike the int ids of the other loads, and posts the
     * MatchItemBean or the error to matchPlaceInfo.
     */
    public void loadMatchPlaceInfo(String matchId) {
        onScopeStart(this.matchHttpApi.getMatchPlayPlaceInfo(matchId, new ApiCallback<MatchItemBean>(this) {
            @Override
            public void onSuccess(MatchItemBean matchItemBean) {
                FootballMatchOutsVM.this.matchPlaceInfo.setData(matchItemBean);
            }

            @Override
            public void onFailed(int code, String msg) {
                FootballMatchOutsVM.this.matchPlaceInfo.setError(code, msg);
            }
        }));
    }
}
