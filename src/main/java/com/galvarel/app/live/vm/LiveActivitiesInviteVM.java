/*
 * Fetches the invite list for an activity's link into listData and forwards invite-reward claims
 * to a caller's callback. Both requests are registered through onScopeStart. setActivities should
 * run before getDataList, because the request reads the stored link.
 */
package com.galvarel.app.live.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.galvarel.app.base.baselib.data.live.CommonBannerInfo;
import com.galvarel.app.base.baselib.data.live.data.entity.LiveActivitiesInvite;
import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.callback.ApiCallback;

import java.util.List;

import unnamed.ApiResult;
import unnamed.HttpCallback;
import unnamed.LiveHttpApi;

public class LiveActivitiesInviteVM extends BaseViewModel {
    private LiveHttpApi liveHttpApi = new LiveHttpApi();

    public MutableLiveData<ApiResult<List<LiveActivitiesInvite>>> listData = new MutableLiveData<>();

    private CommonBannerInfo activities = new CommonBannerInfo();

    public LiveActivitiesInviteVM(@NonNull Application application) {
        super(application);

    }

    public CommonBannerInfo getActivities() {
        return activities;
    }

    public void setActivities(CommonBannerInfo activities) {
        this.activities = activities;
    }

    public void getDataList() {
        onScopeStart(liveHttpApi.getInviteList(activities.getLink(), new ApiCallback<List<LiveActivitiesInvite>>(this) {
            @Override
            public void onSuccess(List<LiveActivitiesInvite> data) {
                if (data == null || data.isEmpty()) {
                    onFailed(-1, "");
                } else {
                    ApiResult<List<LiveActivitiesInvite>> result = new ApiResult<>();
                    result.setData(data);
                    listData.setValue(result);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                ApiResult<List<LiveActivitiesInvite>> result = new ApiResult<>();
                result.setError(code,message);

                listData.setValue(result);
            }
        }));
    }

    /**
     * Passes code and activityCode to receiveInvite and hands over the caller's callback
     * unchanged, so the result goes straight to the caller.
     */
    public void getDataReceive(String code,String activityCode, final HttpCallback<String> callback) {

        onScopeStart(liveHttpApi.receiveInvite(code,activityCode,callback));
    }
}
