/*
 * Runs the app-update flow on top of the UpdateManager singleton. It first shows an UpdateDialog,
 * then a ProgressDialog while the package downloads, and installs the APK from the downloaded file
 * path. Two DownloadCallback instances report progress. The foreground one drives the progress
 * dialog and either closes the screen or re-arms its button. The background one only shows a toast
 * and installs, and it replaces the foreground one when a non-forced user leaves a download
 * running. Callbacks sit both in callbackList and in the manager's own list. The foreground
 * callback is removed from both in onActivityFinish, so a closed screen gets no further reports.
 */
package com.galvarel.app.base.common.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.galvarel.app.base.common.base.BaseRefreshActivity;
import com.galvarel.app.baselib.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.DownloadCallback;
import unnamed.DownloadProgress;
import unnamed.ProgressDialog;
import unnamed.ToastUtils;
import unnamed.UpdateDialog;
import unnamed.UpdateManager;
import unnamed.UpdatePackageInfo;

public class UpdateActivity extends BaseRefreshActivity {

    /**
     * The first prompt. It is created once and replaced by progressDialog when the package is not
     * downloaded yet.
     */
    private UpdateDialog dialog;
    private ProgressDialog progressDialog;

    /**
     * Passed to startDownload when no download is running. It holds the foreground callback, or
     * the background one after a switch.
     */
    private List<DownloadCallback<String>> callbackList;
    /**
     * Forced mode disables the close controls, ignores back presses, and keeps the screen open
     * after a download succeeds or fails.
     */
    private boolean isForceUpdate;
    private UpdatePackageInfo pkgInfo;
    /**
     * A value of 1 turns on dismiss counting in the update dialog's cancel handler.
     */
    private int from;

    /**
     * A UI-free callback that outlives the screen. It shows toasts and starts installation after a
     * non-forced user sends the download to the background.
     */
    private DownloadCallback<String> backgroudCallback = new DownloadCallback<String>(null) {

        @Override
        public void onProgress(DownloadProgress progress) {}

        @Override
        public void onSuccess(String filePath) {
            try {
                ToastUtils.show(mContext.getString(R.string.download_complete));
                if (!TextUtils.isEmpty(filePath)) {
                    UpdateManager.getInstance().installApk(filePath);
                } else {
                    // An empty file path is treated as a failure with code -100. In that case the
                    // completion toast is followed by the retry toast.
                    onFailed(-100, mContext.getString(R.string.download_error_try_again));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailed(int errorCode, String message) {
            try {
                ToastUtils.show(mContext.getString(R.string.download_error_try_again));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    // 注册前台回调
    private DownloadCallback<String> foregroudCallback =
            new DownloadCallback<String>(null) {

                @Override
                public void onProgress(DownloadProgress progress) {
                    if (progress != null) {
                        try {

                            // Only registered through downlaod, which runs after
                            // showProgressDialog has created the dialog. Any exception from a
                            // dismissed dialog is printed.
                            progressDialog.setProgress(progress.getProgress());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onSuccess(String filePath) {
                    try {
                        ToastUtils.show(mContext.getString(R.string.download_complete));
                        if (!TextUtils.isEmpty(filePath)) {
                            UpdateManager.getInstance().installApk(filePath);
                            // Non-forced updates close right after installation starts. Forced
                            // ones keep the dialog open at 100 with an install button, so
                            // onConfirm can find the package downloaded and install it again.
                            if (!isForceUpdate) {
                                // 非强更的情况下，直接关闭页面
                                finish();
                            } else if (progressDialog != null) {
                                progressDialog.setProgress(100);
                                progressDialog.setCloseEnabled(true);
                                progressDialog.setButtonText(mContext.getString(R.string.install));
                            }
                        } else {
                            onFailed(-100, mContext.getString(R.string.download_error_try_again));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(int errorCode, String message) {
                    try {
                        ToastUtils.show(mContext.getString(R.string.download_error_try_again));
                        // After a forced failure, the close control is enabled and the button
                        // reads re-download. onConfirm then sees the package as not downloaded and
                        // calls downlaod again.
                        if (!isForceUpdate) {
                            // 非强更的情况下，直接关闭页面
                            finish();
                        } else if (progressDialog != null) {
                            progressDialog.setCloseEnabled(true);
                            progressDialog.setButtonText(mContext.getString(R.string.re_download));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };

    @Override
    protected void doBeforeSetcontentView() {
        super.doBeforeSetcontentView();
        try {
            // Locks portrait before the content view is set. Any exception here is printed and
            // ignored.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers the foreground callback at most once. When idle, the download starts with this
     * activity's list. When a download is already running, the manager's own callback list is the
     * one it reports to, so the callback is appended there.
     */
    private void downlaod() {
        if (callbackList == null) {
            callbackList = new ArrayList<>();
        }
        // The contains checks stop duplicates when downlaod runs again, for example on a forced
        // retry after showProgressDialog already registered the callback.
        if (!callbackList.contains(foregroudCallback)) {
            callbackList.add(foregroudCallback);
        }

        if (!UpdateManager.getInstance().isDownloading()) {
            // 当前不在下载状态，开始下载
            UpdateManager.getInstance().startDownload(pkgInfo, callbackList);
        } else {
            // 当前处于下载状态，就应该将回调添加进管理器中
            if (!UpdateManager.getInstance().getCallbacks().contains(foregroudCallback)) {
                UpdateManager.getInstance().getCallbacks().add(foregroudCallback);
            }
        }
    }

    @Override
    protected void bindEvent() {}

    @Override
    public void finish() {
        // Unregisters the callbacks and dismisses the dialogs before the real finish. onDestroy
        // repeats this, and the contains and isShowing checks make the second pass harmless.
        onActivityFinish();
        super.finish();

        // A zero transition removes the exit animation.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        }
        // When the extra is absent, the package falls back to the manager's last known package.
        Serializable info = intent.getSerializableExtra("pkgInfo");
        isForceUpdate = intent.getBooleanExtra("isForceUpdate", false);
        from = intent.getIntExtra("from", 0);
        if (info == null) {
            info = UpdateManager.getInstance().getLastPackageInfo();
        }

        if (info == null || !(info instanceof UpdatePackageInfo)) {
            finish();
        }

        pkgInfo = (UpdatePackageInfo) info;

        // 重试次数大于5次，直接重置下载状态
        int retryCount = UpdateManager.getInstance().getRetryCount(pkgInfo);
        // More than 5 retries, so 6 or more, resets this package in the manager and sets its retry
        // count back to 0.
        if (retryCount > 5) {
            UpdateManager.getInstance().resetPackage(pkgInfo);
            UpdateManager.getInstance().setRetryCount(pkgInfo, 0);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_layout;
    }

    @Override
    protected void initData() {}

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
    }

    @Override
    protected void initView() {
        // The list must exist before showUpdateDialog, which can go straight to showProgressDialog
        // and downlaod when a download is already running.
        callbackList = new ArrayList<>();

        showUpdateDialog();
    }

    @Override
    protected void processClick(View view) {}

    /**
     * Does nothing unless both context and pkgInfo are non-null. The keys must match the ones read
     * in getIntentData.
     */
    public static void startActivity(
            Context context, UpdatePackageInfo pkgInfo, boolean isForce, int from) {
        if (context != null && pkgInfo != null) {
            Intent intent = new Intent(context, UpdateActivity.class);
            intent.putExtra("isForceUpdate", isForce);
            intent.putExtra("pkgInfo", pkgInfo);
            intent.putExtra("from", from);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * The dialog is created once and reused. If it is already showing, the method returns early,
     * so the listener is not reset and downlaod is not called twice.
     */
    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog =
                    new ProgressDialog(UpdateActivity.this, pkgInfo, isForceUpdate);
        }

        if (progressDialog.isShowing()) {
            return;
        }
        progressDialog.show();
        progressDialog.setProgress(0);

        // Only non-forced updates can close the progress dialog.
        progressDialog.setCloseEnabled(!isForceUpdate);

        progressDialog.setListener(
                new ProgressDialog.ProgressListener() {

                    @Override
                    public void onConfirm() {
                        boolean isPkgDownloaded =
                                UpdateManager.getInstance().isPackageDownloaded(pkgInfo);
                        if (isForceUpdate) {
                            // 如果是强更，判断是否已经下载完毕，如果是，则安装
                            if (isPkgDownloaded) {
                                UpdateManager.getInstance()
                                        .installApk(
                                                UpdateManager.getInstance()
                                                        .getDownloadedFilePath(pkgInfo));
                                UpdateManager.getInstance().markUpdateInstalling(pkgInfo);
                            } else {
                                // A forced retry resets progress to 0. Since isForceUpdate is true
                                // in this branch, close is turned off again after onFailed had
                                // enabled it.
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.setProgress(0);
                                    progressDialog.setCloseEnabled(!isForceUpdate);
                                }
                                downlaod();
                            }
                        } else {
                            // 非强更，判断是否已经下载完毕，如果是，则安装，否则将回调切换至后台模式
                            if (isPkgDownloaded) {
                                // 下载完成后点击安装
                                UpdateManager.getInstance()
                                        .installApk(
                                                UpdateManager.getInstance()
                                                        .getDownloadedFilePath(pkgInfo));
                                UpdateManager.getInstance().markUpdateInstalling(pkgInfo);
                            } else {
                                // Swaps the foreground callback for the background one in both
                                // lists, so the download keeps reporting after this screen
                                // finishes. The manager's list is only changed when it already
                                // holds the foreground callback.
                                if (callbackList != null) {
                                    if (!callbackList.contains(backgroudCallback)) {
                                        callbackList.add(backgroudCallback);
                                    }
                                    callbackList.remove(foregroudCallback);
                                }
                                if (UpdateManager.getInstance().getCallbacks() != null
                                        && UpdateManager.getInstance().getCallbacks()
                                                .contains(foregroudCallback)) {
                                    if (!UpdateManager.getInstance().getCallbacks()
                                            .contains(backgroudCallback)) {
                                        UpdateManager.getInstance().getCallbacks()
                                                .add(backgroudCallback);
                                    }
                                    UpdateManager.getInstance().getCallbacks()
                                            .remove(foregroudCallback);
                                }
                            }

                            // A non-forced confirm always closes the screen, whether installation
                            // or the background download follows.
                            finish();
                        }
                    }

                    @Override
                    public void cancel() {
                        // Clears only the local list. In forced mode nothing else happens, and a
                        // running download keeps any callback already in the manager's list.
                        if (callbackList != null) {
                            callbackList.clear();
                        }
                        if (!isForceUpdate) {
                            // A non-forced cancel stops the download and leaves the screen.
                            UpdateManager.getInstance().cancelDownload();
                            finish();
                        }
                    }
                });

        downlaod();
    }

    private void showUpdateDialog() {
        if (dialog == null) {
            dialog = new UpdateDialog(UpdateActivity.this, pkgInfo, isForceUpdate);
        }

        if (dialog.isShowing()) {
            return;
        }

        dialog.setListener(
                new UpdateDialog.DialogListener() {

                    @Override
                    public void onConfirm() {
                        boolean isPkgDownloaded =
                                UpdateManager.getInstance().isPackageDownloaded(pkgInfo);

                        if (isPkgDownloaded) {
                            // 下载完成后点击安装
                            UpdateManager.getInstance()
                                    .installApk(
                                            UpdateManager.getInstance()
                                                    .getDownloadedFilePath(pkgInfo));
                            UpdateManager.getInstance().markUpdateInstalling(pkgInfo);

                            // A forced update keeps the screen open after starting installation.
                            if (!isForceUpdate) {
                                finish();
                            }
                        } else {
                            // 未下载完成，就弹出对应的进度框
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            showProgressDialog();
                        }
                    }

                    @Override
                    public void cancel() {
                        if (!isForceUpdate) {
                            // 非强更，操作取消，直接关闭页面
                            if (from == 1) {
                                UpdateManager.getInstance().incrementDismissCount(pkgInfo);

                                int dismissCount =
                                        UpdateManager.getInstance().getDismissCount(pkgInfo);
                                if (dismissCount == 2) {
                                    UpdateManager.getInstance()
                                            .setLastDismissTime(
                                                    pkgInfo, System.currentTimeMillis());
                                }
                            }
                            finish();
                        }
                    }
                });

        dialog.show();

        // 判断是否已经下载完成，如果已经下载完成，将下载按钮修改为安装
        if (UpdateManager.getInstance().isPackageDownloaded(pkgInfo)) {
            dialog.setButtonText(mContext.getString(R.string.install));
        } else if (UpdateManager.getInstance().isDownloading()) {
            // 未下载完成，如果已经在下载中，则直接显示进度框
            if (dialog != null) {
                dialog.dismiss();
            }
            showProgressDialog();
        }
    }

    /**
     * Takes the foreground callback out of both lists so the manager stops calling into a finished
     * screen, while any background callback stays in place. It also dismisses both dialogs so
     * neither outlives the activity window.
     */
    private void onActivityFinish() {
        try {
            if (callbackList != null && callbackList.contains(foregroudCallback)) {
                callbackList.remove(foregroudCallback);
            }
            if (UpdateManager.getInstance().getCallbacks() != null) {
                UpdateManager.getInstance().getCallbacks().remove(foregroudCallback);
            }

            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }

            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // 强更情况下，不允许通过返回键关闭界面
        if (!isForceUpdate) {
            super.onBackPressed();
        }
    }

    @Override
    protected boolean onBeforeCreate(@Nullable Bundle savedInstanceState) {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs the cleanup again for a destruction that did not pass through the finish override.
        onActivityFinish();
    }
}
