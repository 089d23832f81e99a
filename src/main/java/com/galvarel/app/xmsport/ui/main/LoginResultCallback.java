/*
 * Handles the reply to the automatic re-login started by LoginRetryTask: every outcome clears
 * loginInProgress and calls closeUserAccount with the reply's code and the original error message.
 */
package com.galvarel.app.xmsport.ui.main;

import androidx.lifecycle.LifecycleOwner;

import com.galdanex.sports.R;

import unnamed.HttpCallback;
import unnamed.LoginService;

class LoginResultCallback extends HttpCallback<String> {
    final LoginRetryTask retryTask;
    final LoginService loginHelper;

    LoginResultCallback(LoginRetryTask retryTask, LifecycleOwner activity, LoginService loginHelper) {
        super(activity);
        this.retryTask = retryTask;
        this.loginHelper = loginHelper;
    }

    @Override
    public void onSuccess(String response) {
        // A successful reply is routed as code 9527, so closeUserAccount dismisses the helper and
        // sends the user to the login screen.
        onFailed(9527, retryTask.accountHandler.activity.getString(R.string.device_had_error_connect_service));
    }

    @Override
    public void onFailed(int code, String msg) {
        retryTask.accountHandler.loginInProgress = false;
        retryTask.accountHandler.activity.closeUserAccount(code, retryTask.message, loginHelper);
    }
}
