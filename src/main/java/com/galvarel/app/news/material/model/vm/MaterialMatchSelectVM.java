/*
 * Fetches a user's personal info by id and posts only its material status as an Integer in
 * materialUserData. A failure or a null response posts -1 as data rather than as an error, so
 * observers must treat -1 as the failure signal.
 */
package com.galvarel.app.news.material.model.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.galvarel.app.base.common.base.BaseViewModel;

import unnamed.ApiCallback;
import unnamed.ApiResult;
import unnamed.ExpertRequest;
import unnamed.PersonalInfo;

public class MaterialMatchSelectVM extends BaseViewModel {
    private ExpertRequest httpApi = new ExpertRequest();

    public MutableLiveData<ApiResult<Integer>> materialUserData = new MutableLiveData<>();

    public MaterialMatchSelectVM(@NonNull Application application) {
        super(application);
    }

    /**
     * Both outcomes post through setData, so the ApiResult sent from here never carries an error.
     */
    public void getMaterialState(String userId) {
        onScopeStart(httpApi.getPersonalInfo(userId, new ApiCallback<PersonalInfo>() {
            @Override
            public void onFailed(int errCode, String errMsg) {
                ApiResult<Integer> data = new ApiResult<>();
                data.setData(-1);
                materialUserData.setValue(data);
            }

            @Override
            public void onSuccess(PersonalInfo userInfo) {
                if (userInfo == null) {
                    onFailed(-1, "");
                    return;
                }
                ApiResult<Integer> data = new ApiResult<>();
                data.setData(userInfo.getMaterialStatus());
                materialUserData.setValue(data);
            }
        }));
    }

}
