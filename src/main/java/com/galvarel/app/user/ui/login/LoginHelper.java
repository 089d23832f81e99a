package com.galvarel.app.user.ui.login;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galvarel.app.base.baselib.data.UserInfo;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.lang.ref.WeakReference;

import unnamed.ApiCallback;
import unnamed.HttpCallback;
import unnamed.LoginService;
import unnamed.UserHttpApi;
import unnamed.UserManager;

/** The login service ("/USER/LoginHelper"): opens and closes the login screen and signs the current user in again. */
public class LoginHelper implements LoginService {

    private static final LoginHelper INSTANCE = new LoginHelper();

    private WeakReference<Activity> host = new WeakReference<>(null);

    public static LoginHelper getInstance() {
        return INSTANCE;
    }

    @Override
    public void init(Context context) {
    }

    /** The screen that the service's requests are bound to. */
    public void register(Activity activity) {
        host = new WeakReference<>(activity);
    }

    /** Opens the login screen; forResult opens it for a result (request code 3000). */
    public void openLogin(Activity activity, boolean forResult) {
        if (forResult) {
            ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(activity, 3000);
        } else {
            ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(activity);
        }
    }

    @Override
    public void login(HttpCallback<String> callback) {
        new UserHttpApi().getUserInfo(new ApiCallback<UserInfo>(INSTANCE.host.get()) {
            @Override
            public void onSuccess(UserInfo info) {
                callback.onSuccess(UserManager.getToken());
            }

            @Override
            public void onFailed(int code, String msg) {
                callback.onFailed(code, msg);
            }
        });
    }

    @Override
    public void dismiss() {
        LiveEventBus.get("LOGIN_FINISH", Boolean.class).post(true);
    }
}
