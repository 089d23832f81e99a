/*
 * Follows or unfollows a user and loads that user's personal info, with each request passed to
 * onScopeStart.
 */
package com.galvarel.app.user.ui.account.activity.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.livedata.LiveDataWrap;

import unnamed.ApiCallback;
import unnamed.PersonalInfo;
import unnamed.UserHttpApi;

public class PersonHomePageVM extends BaseViewModel {

    private UserHttpApi httpApi = new UserHttpApi();

    public PersonHomePageVM(@NonNull Application application) {
        super(application);
    }

    public LiveDataWrap<PersonalInfo> userInfo = new LiveDataWrap<>();

    /**
     * true calls followUser and false calls unfollowUser; the caller's callback receives the
     * response directly, and nothing is posted on userInfo.
     */
    public void attentionAction(String userId, boolean isAttention, ApiCallback callback) {
        if (isAttention) {
            onScopeStart(httpApi.followUser(userId, callback));
        } else {
            onScopeStart(httpApi.unfollowUser(userId, callback));
        }
    }
    public void getUserIdentity(long userId) {
     onScopeStart(   httpApi.getPersonalInfo(String.valueOf(userId), new ApiCallback<PersonalInfo>() {
            @Override
            public void onSuccess(PersonalInfo result) {
                // Observers of userInfo get the info here, or the error code and message on
                // failure.
                userInfo.setData(result);
            }

            @Override
            public void onFailed(int code, String message) {
                userInfo.setError(code,message);
            }
        }));


    }
}
