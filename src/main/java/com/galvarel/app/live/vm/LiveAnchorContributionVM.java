/*
 * Loads the live contribution list for an anchor into a LiveDataWrap, which observers read through
 * getAnchorContribution. The request is registered through onScopeStart.
 */
package com.galvarel.app.live.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.galvarel.app.base.baselib.data.live.data.AnchorContribution;
import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.callback.ApiCallback;
import com.galvarel.app.base.common.livedata.LiveDataWrap;

import java.util.List;

import unnamed.LiveHttpApi;

public class LiveAnchorContributionVM extends BaseViewModel {
  private LiveHttpApi httpApi = new LiveHttpApi();
  private LiveDataWrap<List<AnchorContribution>> anchorContribution = new LiveDataWrap<>();

  public LiveAnchorContributionVM(@NonNull Application application) {
    super(application);
  }

  public LiveDataWrap<List<AnchorContribution>> getAnchorContribution() {
    return anchorContribution;
  }

  public void loadAnchorContribution(String anchorId) {

    onScopeStart(httpApi.getLiveContribution(anchorId, new ApiCallback<List<AnchorContribution>>(this) {
      @Override public void onSuccess(List<AnchorContribution> data) {
        // The response is stored as received, with no padding or null check, so observers may get
        // a short or null list.
        anchorContribution.setData(data);
      }

      @Override public void onFailed(int code, String message) {
        anchorContribution.setError(code, message);
      }
    }));
  }

}
