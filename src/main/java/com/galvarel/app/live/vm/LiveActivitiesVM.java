/*
 * Loads the activity list into activitiesData and tells whether an activity type is absent from a
 * given list.
 */
package com.galvarel.app.live.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.galvarel.app.base.baselib.data.live.data.entity.LiveActivities;
import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.callback.ApiCallback;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResult;
import unnamed.LiveHttpApi;

public class LiveActivitiesVM extends BaseViewModel {
  private LiveHttpApi liveHttpApi = new LiveHttpApi();

  public MutableLiveData<ApiResult<List<LiveActivities>>> activitiesData = new MutableLiveData<>();

  public LiveActivitiesVM(@NonNull Application application) {
    super(application);
  }

  public void getActivities() {
    onScopeStart(liveHttpApi.getActivities(new ApiCallback<List<LiveActivities>>(this) {
      @Override
      public void onSuccess(List<LiveActivities> data) {
        // A null list is published as an empty success. Observers therefore always get a list on
        // success, and only request failures carry an error.
        if (data != null) {
          ApiResult<List<LiveActivities>> apiResult = new ApiResult<>();
          apiResult.setData(data);
          activitiesData.setValue(apiResult);
        } else {
          ApiResult<List<LiveActivities>> apiResult = new ApiResult<>();
          apiResult.setData(new ArrayList<LiveActivities>());
          activitiesData.setValue(apiResult);
        }
      }

      @Override
      public void onFailed(int code, String message) {
        ApiResult<List<LiveActivities>> apiResult = new ApiResult<>();
        apiResult.setError(code, message);
        activitiesData.setValue(apiResult);
      }
    }));
  }

  /**
   * Counts non-null items whose type equals activityType and returns true only when that count is
   * 0. Null data or an empty type also give true. For items of types a and b, asking for c gives
   * true and asking for a gives false.
   */
  public boolean enableRemove(List<LiveActivities> data, String activityType) {
    int allOpen = 0;
    if (data != null && !TextUtils.isEmpty(activityType)) {
      for (LiveActivities item : data) {
        if (item != null) {
          if (activityType.equals(item.getActivityType())) {
            allOpen++;
          }
        }
      }
    }

    if (allOpen == 0) {
      return true;
    } else {
      return false;
    }
  }
}
