/*
 * Loads one baseball match's score through MatchHttpApi and publishes it on a LiveDataWrap that
 * carries either the data or an error code and message. loadMatchScore passes the request's return
 * value to onScopeStart. The callback then writes the result or the error into matchScore, which
 * the view reads through getMatchScore.
 */
package com.galvarel.app.score.ui.detail.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.galvarel.app.base.baselib.api.MatchHttpApi;
import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.callback.ApiCallback;
import com.galvarel.app.base.common.livedata.LiveDataWrap;

import unnamed.BaseballScoreBean;

public class BaseballMatchOutsVM extends BaseViewModel {

    private MatchHttpApi matchHttpApi = new MatchHttpApi();

    public BaseballMatchOutsVM(@NonNull Application application) {
        super(application);
    }

    private LiveDataWrap<BaseballScoreBean> matchScore = new LiveDataWrap<>();

    public LiveDataWrap<BaseballScoreBean> getMatchScore() {
        return matchScore;
    }

    public void loadMatchScore(int matchId) {
        onScopeStart(matchHttpApi.getMatchBaseballScore(matchId, new ApiCallback<BaseballScoreBean>(this) {
            @Override
            public void onSuccess(BaseballScoreBean response) {
                // A successful reply is published as received, including null.
                matchScore.setData(response);
            }

            @Override
            public void onFailed(int code, String msg) {
                matchScore.setError(code, msg);
            }
        }));
    }
}
