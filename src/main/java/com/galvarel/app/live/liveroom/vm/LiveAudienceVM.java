/*
 * Fetches a live channel's audience and publishes it on audienceListLiveData, handing the request
 * to onScopeStart. Data and errors pass through as received, with no null check, so a null list
 * can reach observers.
 */
package com.galvarel.app.live.liveroom.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.galvarel.app.base.baselib.data.live.data.entity.Audience;
import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.callback.ApiCallback;
import com.galvarel.app.base.common.livedata.LiveDataWrap;

import java.util.List;

import unnamed.LiveHttpApi;

public class LiveAudienceVM extends BaseViewModel {
    private LiveHttpApi liveHttpApi = new LiveHttpApi();
    public LiveDataWrap<List<Audience>> audienceListLiveData = new LiveDataWrap<>();

    public LiveAudienceVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Both ids go to the API as given; each call sets the LiveData once, on either success or
     * failure.
     */
    public void getAudienceList(String channelLiveId, String anchorId) {
        onScopeStart(liveHttpApi.getAudienceList(channelLiveId, anchorId, new ApiCallback<List<Audience>>(this) {
            @Override
            public void onSuccess(List<Audience> audiences) {
                audienceListLiveData.setData(audiences);
            }

            @Override
            public void onFailed(int code, String msg) {
                audienceListLiveData.setError(code, msg);
            }
        }));
    }
}
