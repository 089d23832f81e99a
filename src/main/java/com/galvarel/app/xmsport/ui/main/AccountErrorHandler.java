/*
 * Listens for HTTP errors and, only for account codes 9527, 9528 and 9529, posts a LoginRetryTask
 * to the activity's UI thread; loginInProgress stops overlapping retries.
 */
package com.galvarel.app.xmsport.ui.main;

import unnamed.HttpConfig;

class AccountErrorHandler implements HttpConfig.ErrorListener {
    boolean loginInProgress = false;
    final MainNewActivity activity;

    AccountErrorHandler(MainNewActivity ctx) {
        this.activity = ctx;
    }

    @Override
    public void onError(int code, String msg) {
        if (code == 9527 || code == 9528 || code == 9529) {
            // 切回主线程处理账号异常
            activity.runOnUiThread(new LoginRetryTask(this, msg, code));
        }
    }
}
