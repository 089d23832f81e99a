/*
 * Hosts a portrait-only tip dialog about switching to the full package. Confirming dismisses the
 * dialog, shows a restart notice and asks the switch manager to restart the app. Cancelling
 * dismisses the dialog, closes this screen and cancels the switch. onDestroy dismisses the dialog
 * if it is still showing.
 */
package com.galvarel.app.base.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;

import com.galvarel.app.base.common.base.BaseRefreshActivity;
import com.galvarel.app.baselib.R;

import unnamed.FullApkSwitchManager;
import unnamed.ToastUtils;
import unnamed.FullApkTipDialog;

public class FullApkDialogActivity extends BaseRefreshActivity {

  private FullApkTipDialog tipDialog;

  protected void doBeforeSetcontentView() {
    super.doBeforeSetcontentView();
    try {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_full_apk_dialog_layout;
  }

  @Override
  protected int getStatusBarColor() {
    // A transparent status bar lets the screen behind show around the dialog.
    return R.color.transparent;
  }

  @Override
  protected void initData() {}

  @Override
  protected void initView() {
    tipDialog = new FullApkTipDialog(this);
    tipDialog.setActionListener(
        new FullApkTipDialog.OnActionListener() {
          @Override
          public void onConfirm() {
            tipDialog.dismiss();
            ToastUtils.showLongToast(mContext.getString(R.string.app_will_restart));
            FullApkSwitchManager.getInstance().restartApp();
          }

          @Override
          public void cancel() {
            tipDialog.dismiss();
            finish();
            FullApkSwitchManager.getInstance().cancelSwitch();
          }
        });
    tipDialog.show();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

    // Covers cases where the activity is destroyed while the dialog is still up.
    if (tipDialog != null && tipDialog.isShowing()) {
      tipDialog.dismiss();
    }
  }

  @Override
  protected void processClick(View v) {}

  /**
   * Takes an activity, so no NEW_TASK flag is needed. A null activity is ignored.
   */
  public static void startActivity(Activity activity) {
    if (activity == null) return;
    Intent intent = new Intent(activity, FullApkDialogActivity.class);
    activity.startActivity(intent);
  }

  @Override
  protected void bindEvent() {}
}
