/*
 * Fetches one match by id and publishes only its sport id through matchData.
 */
package com.galvarel.app.live.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.callback.ApiCallback;
import com.galvarel.app.base.common.livedata.LiveDataWrap;
import com.galvarel.app.base.score.data.MatchItemBean;

import unnamed.LiveHttpApi;

public class LiveMatchDetailVM extends BaseViewModel {
  private LiveHttpApi liveHttpApi = new LiveHttpApi();
  public LiveDataWrap<Integer> matchData = new LiveDataWrap<>();

  public LiveMatchDetailVM(@NonNull Application application) {
    super(application);
  }

  public void loadMatchInfo(String matchId) {
    onScopeStart(liveHttpApi.getMatchInfo(matchId, new ApiCallback<MatchItemBean>(this) {
      // Only getSportId is kept from the MatchItemBean. The request is registered through
      // onScopeStart, and failures pass the server's code and message on.
      @Override public void onSuccess(MatchItemBean data) {
        matchData.setData(data.getSportId());
      }

      @Override public void onFailed(int code, String message) {
        matchData.setError(code, message);
      }
    }));
  }
}
