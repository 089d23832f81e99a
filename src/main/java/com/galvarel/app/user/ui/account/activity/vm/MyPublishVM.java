/*
 * Fetches a user's personal info by id and publishes either the data or the error code and message
 * on userDetailInfo.
 */
package com.galvarel.app.user.ui.account.activity.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.livedata.LiveDataWrap;

import unnamed.ApiCallback;
import unnamed.PersonalInfo;
import unnamed.UserHttpApi;

public class MyPublishVM extends BaseViewModel {
  private UserHttpApi httpApi=new UserHttpApi();
  public LiveDataWrap<PersonalInfo> userDetailInfo=new LiveDataWrap<>();

    public MyPublishVM(@NonNull Application application) {
        super(application);
    }


    public void getUserInfoDetail(long userId){
        // The numeric id is sent as its decimal string; the returned handle is neither kept nor
        // passed to onScopeStart.
        httpApi.getPersonalInfo(String.valueOf(userId), new ApiCallback<PersonalInfo>() {
            @Override
            public void onSuccess(PersonalInfo result) {
                // The result is posted as received, null included.
                userDetailInfo.setData(result);
            }

            @Override
            public void onFailed(int code, String message) {
                userDetailInfo.setError(code,message);
            }
        });
    }
}
