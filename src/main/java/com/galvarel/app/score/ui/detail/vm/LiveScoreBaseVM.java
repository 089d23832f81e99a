/*
 * Requests one match's play information by id and publishes the result on data, either as the
 * MatchItemBean or as an error code and message.
 */
package com.galvarel.app.score.ui.detail.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.galvarel.app.base.baselib.api.MatchHttpApi;
import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.callback.ApiCallback;
import com.galvarel.app.base.common.livedata.LiveDataWrap;
import com.galvarel.app.base.score.data.MatchItemBean;

/** Loads the match that a live room's score tabs show (its detail, as the match screens load it). */
public class LiveScoreBaseVM extends BaseViewModel {
    private final MatchHttpApi matchHttpApi = new MatchHttpApi();
    public LiveDataWrap<MatchItemBean> data = new LiveDataWrap<>();

    public LiveScoreBaseVM(@NonNull Application application) {
        super(application);
    }

    public void loadMatchInfo(int matchId) {
        // The request that getMatchPlayInfo returns is handed to onScopeStart, and both callbacks
        // write only to data, so observers see the latest outcome.
        onScopeStart(matchHttpApi.getMatchPlayInfo(matchId, new ApiCallback<MatchItemBean>(this) {
            @Override
            public void onSuccess(MatchItemBean responseData) {
                data.setData(responseData);
            }

            @Override
            public void onFailed(int code, String msg) {
                data.setError(code, msg);
            }
        }));
    }
}
