/*
 * Runs the registration screen's network requests and exposes each outcome through its own
 * LiveDataWrap field, which the activity observes. Each method starts a UserHttpApi call inside
 * onScopeStart, then passes a success into setData and a failure into setError with the server's
 * code and message. Observers therefore get one success or failure callback per request, with no
 * state kept between calls.
 */
package com.galvarel.app.user.ui.login;

import android.app.Application;

import androidx.annotation.NonNull;

import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.livedata.LiveDataWrap;

import unnamed.ApiCallback;
import unnamed.RegisterResult;
import unnamed.UserHttpApi;

public class UserRegisterPresenter extends BaseViewModel {
    /**
     * A single API instance serves all four requests of this view model.
     */
    private UserHttpApi userHttpApi = new UserHttpApi();
    public LiveDataWrap<String> sendAuthCodeResult = new LiveDataWrap<>();
    public LiveDataWrap<RegisterResult> registerUserFirstStepResult = new LiveDataWrap<>();
    public LiveDataWrap<UserInfo> submitUserResult = new LiveDataWrap<>();

    /**
     * Filled by loadingData, which the activity calls after a successful submit.
     */
    public LiveDataWrap<UserInfo> loadingDataResult = new LiveDataWrap<>();

    public UserRegisterPresenter(@NonNull Application application) {
        super(application);
    }

    public void loadingData() {
        onScopeStart(userHttpApi.loadUserInfo(new ApiCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                loadingDataResult.setData(data);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                loadingDataResult.setError(errCode, errMsg);
            }
        }));
    }

    /**
     * Requests a verification code for the phone and area; the third argument is the fixed "1"
     * sent with every code request from this screen.
     */
    public void sendAuthCode(String phone, String areaNo) {
        onScopeStart(userHttpApi.sendAuthCode(phone, areaNo, "1", new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                sendAuthCodeResult.setData(data);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                sendAuthCodeResult.setError(errCode, errMsg);
            }
        }));
    }

    /**
     * First registration step: checks the phone, code and area, and returns a RegisterResult that
     * carries the ticket for submitUser.
     */
    public void registerUserFirstStep(String phone, String code, String areaNo) {
        onScopeStart(userHttpApi.registerFirstStep(phone, code, areaNo, new ApiCallback<RegisterResult>() {
            @Override
            public void onSuccess(RegisterResult data) {
                registerUserFirstStepResult.setData(data);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                registerUserFirstStepResult.setError(errCode, errMsg);
            }
        }));
    }

    /**
     * Second step: the ticket from registerUserFirstStep ties this nickname and password to the
     * verified phone.
     */
    public void submitUser(String phone, String password, String registTicket, String nickname) {
        onScopeStart(userHttpApi.submitUser(phone, password, registTicket, nickname, new ApiCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                submitUserResult.setData(data);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                submitUserResult.setError(errCode, errMsg);
            }
        }));
    }
}
