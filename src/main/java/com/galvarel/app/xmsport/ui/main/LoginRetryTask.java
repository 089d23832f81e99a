package com.galvarel.app.xmsport.ui.main;

import com.alibaba.android.arouter.launcher.ARouter;

import unnamed.LoginService;
import unnamed.UserManager;

class LoginRetryTask implements Runnable {
    final AccountErrorHandler accountHandler;
    final String message;
    final int code;

    LoginRetryTask(AccountErrorHandler accountHandler, String msg, int code) {
        this.accountHandler = accountHandler;
        this.message = msg;
        this.code = code;
    }

    @Override
    public void run() {
        // While one attempt is pending, repeated account errors are dropped. The flag is cleared
        // by LoginResultCallback, or right away when there is no current user or no login service.
        if (accountHandler.loginInProgress) {
            return;
        }
        accountHandler.loginInProgress = true;
        final LoginService loginHelper = (LoginService) ARouter.getInstance().build("/USER/LoginHelper").navigation();//登陆服务加载
        if (UserManager.getCurrentUser() != null) {//当前的用户不为空
            if (loginHelper != null) {
                loginHelper.login(new LoginResultCallback(this, accountHandler.activity, loginHelper));
            } else {
                accountHandler.loginInProgress = false;
            }
        } else {
            accountHandler.loginInProgress = false;
            accountHandler.activity.closeUserAccount(this.code, this.message, loginHelper);
        }
    }
}
