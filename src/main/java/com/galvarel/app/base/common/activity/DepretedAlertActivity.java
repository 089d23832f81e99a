/*
 * Shows a notice that this app version has been stopped, with no way back out. On start it shows a
 * dialog and fetches a download address; a non-empty result fills in the dialog message. The
 * dialog's button opens that address with a view intent and then exits the app. If no address is
 * known yet, or opening it fails, the button shows a network-error toast and fetches again.
 * startActivity adds NEW_TASK so that a non-activity context can launch it.
 */
package com.galvarel.app.base.common.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.galvarel.app.base.common.base.BaseRefreshActivity;
import com.galvarel.app.baselib.R;

import unnamed.DepretedDialog;
import unnamed.AppDownloadUrlRequest;
import unnamed.ToastUtils;
import unnamed.ResourceUtils;
import unnamed.HttpCallback;
import unnamed.Constants2;
import unnamed.UpdatePackageInfo;

public class DepretedAlertActivity extends BaseRefreshActivity {

    /**
     * Created in initView. onActivityFinish dismisses it from both finish and onDestroy.
     */
    private DepretedDialog dialog;

    private AppDownloadUrlRequest api = new AppDownloadUrlRequest();

    /**
     * Empty means the address has not loaded yet. The button checks this to decide between opening
     * the address and fetching again.
     */
    private String h5Url = "";

    private UpdatePackageInfo pkgInfo;

    protected void doBeforeSetcontentView() {
        super.doBeforeSetcontentView();
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initView() {
        dialog = new DepretedDialog(this);
        dialog.show();
        dialog.setSureOrCancelListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // No address yet: the user is told to retry, and a new fetch starts so a
                        // later press can succeed.
                        if (TextUtils.isEmpty(h5Url)) {
                            ToastUtils.showToast(
                                    mContext.getString(
                                            R.string.net_error_please_try_a_moment));
                            getH5Url();
                        } else {
                            try {
                                Intent intent = new Intent();
                                intent.setAction(Constants2.INTENT_ACTION_VIEW);
                                intent.setData(Uri.parse(h5Url));
                                startActivity(intent);
                                // finish runs first so that onActivityFinish dismisses the dialog
                                // before the app exits. If no app can open the address, the
                                // exception leads to the toast-and-refetch path.
                                finish();
                                ResourceUtils.exitApp();
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtils.showToast(
                                        mContext.getString(
                                                R.string.net_error_please_try_a_moment));
                                getH5Url();
                            }
                        }
                    }
                });

        getH5Url();
    }

    private void getH5Url() {
        api.getAppDownloadUrl(
                new HttpCallback<String>(DepretedAlertActivity.this) {
                    @Override
                    public void onSuccess(String url) {
                        // Stored even when empty, so the button keeps fetching again until a
                        // non-empty address arrives.
                        h5Url = url;
                        if (dialog != null && !TextUtils.isEmpty(url)) {
                            dialog.setMessage(
                                    mContext.getString(R.string.app_had_stop)
                                            + url
                                            + mContext.getString(R.string.download_newest_version));
                        }
                    }

                    @Override
                    public void onFailed(int code, String errorMsg) {}
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_depreted_alert_layout;
    }

    @Override
    public void initVM() {}

    @Override
    protected void initData() {}

    @Override
    protected void bindEvent() {}

    @Override
    protected void processClick(View v) {}

    @Override
    public void finish() {
        // The dialog is dismissed before the activity finishes, and the exit animation is turned
        // off.
        onActivityFinish();
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Back is swallowed, so the screen can only be left through the dialog's button.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Called from both finish and onDestroy. The isShowing check skips the second dismiss, and any
     * exception is only logged.
     */
    private void onActivityFinish() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        onActivityFinish();
    }

    public static void startActivity(Context context, UpdatePackageInfo info) {
        // Does nothing if either argument is null.
        if (context != null && info != null) {
            Intent intent = new Intent(context, DepretedAlertActivity.class);
            intent.putExtra(Constants2.UPDATE_PACKAGE_INFO, info);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
