/*
 * Relay activity for third-party login. It reads the platform from the launch intent, passes any
 * result to ShareLoginManager and closes itself, returning the manager's result intent through
 * setResult. Platform 0 is handled directly from the launch intent in onCreate. Other results
 * arrive in onActivityResult, where the Tencent SDK sees the data before the manager does.
 * onResume closes the page once the manager already holds a result.
 */
package com.galvarel.app.base.common.sharesdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import unnamed.ShareLoginManager;

/**
 * 第三方登录中转页，处理回调结果并通过 setResult 返回
 */

public class ThirdLoginActivity extends Activity {

    /**
     * 登录平台
     */
    private int loginPlatform;

    /**
     * 有结果时通过 setResult 返回
     */
    @Override
    public void finish() {
        // Without a result intent no setResult call is made, so the caller gets the activity
        // default, RESULT_CANCELED.
        if (ShareLoginManager.getInstance().getResultIntent() != null) {
            setResult(Activity.RESULT_OK, ShareLoginManager.getInstance().getResultIntent());
        }
        super.finish();
    }




    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The Tencent SDK is given the raw result with an empty listener; the login outcome is
        // taken from the manager on the next line instead.
        Tencent.onActivityResultData(requestCode,resultCode,data,new IUiListener() {
            @Override
            public void onComplete(Object o) {
            }
            @Override
            public void onError(UiError uiError) {
            }
            @Override
            public void onCancel() {
            }
        });
        ShareLoginManager.getInstance().handleLoginResult(data,loginPlatform);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //已有结果时，此处用来结束该activity
        if (ShareLoginManager.getInstance().getResultIntent() != null) {
            finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives -1, which is neither 0 nor any value handled specially here.
        loginPlatform = getIntent().getIntExtra("login_activity_platform", -1);
        // finish() does not stop this method, so register(this) below still runs for platform 0.
        if (loginPlatform == 0) {
            ShareLoginManager.getInstance().handleLoginResult(getIntent(), loginPlatform);
            finish();
        }
        ShareLoginManager.getInstance().register(this);
    }
}
