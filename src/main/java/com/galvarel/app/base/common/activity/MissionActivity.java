/*
 * Shows a mission dialog and closes once that dialog is dismissed. goActivity passes the tab list
 * and the check-in value as extras. getIntentData copies them into fields and finishes if the list
 * is missing, and initView then builds and shows the dialog. The day count of the check-in value
 * picks the dialog: more than 7 gives the week version, otherwise the standard one. Closing the
 * dialog finishes the activity with no transition.
 */
package com.galvarel.app.base.common.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.galvarel.app.base.common.base.BaseRefreshActivity;
import com.galvarel.app.base.common.data.bean.MissionBean;
import com.galvarel.app.baselib.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.MissionDialog;
import unnamed.MissionWeekDialog;
import unnamed.NumberUtils;

public class MissionActivity extends BaseRefreshActivity {

    /**
     * Filled once from the intent, then handed to whichever dialog is built.
     */
    private List<MissionBean> tabList = new ArrayList<>();
    private String checkIn;
    private Dialog dialog;

    /**
     * 跳转到
     */
    public static void goActivity(Context context, ArrayList<MissionBean> list, String checkIn) {
        if (context == null) return;
        Intent intent = new Intent(context, MissionActivity.class);
        // The extra keys must match those read in getIntentData.
        intent.putParcelableArrayListExtra("mission_tabList", list);
        intent.putExtra("mission_checkIn", checkIn);
        context.startActivity(intent);
    }

    protected void doBeforeSetcontentView() {
        super.doBeforeSetcontentView();
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initVM() {
        // finish only schedules the close, so the rest of setup still runs.
        if (getIntent() == null) {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_layout;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void processClick(View v) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mission);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Without the list there is nothing to show, so the screen closes before the fields are
        // filled.
        if (getIntent() == null || getIntent().getParcelableArrayListExtra("mission_tabList") == null) {
            finish();
            return;
        }
        checkIn = getIntent().getStringExtra("mission_checkIn");
        tabList.addAll(getIntent().getParcelableArrayListExtra("mission_tabList"));
    }

    @Override
    protected boolean onBeforeCreate(@Nullable Bundle savedInstanceState) {
        return false;
    }

    @Override
    protected void initView() {
        showMissionDialog();
    }

    private void showMissionDialog() {
        // Built only once, and later calls reuse it.
        if (dialog == null) {
            // A day count of 8 gives the week dialog. A count of 7 or less gives the standard one.
            if (NumberUtils.getDayCount(checkIn) > 7) {
                dialog = new MissionWeekDialog(this, tabList, checkIn);
            } else {
                dialog = new MissionDialog(this, tabList, checkIn);
            }
        }

        // A dialog already on screen is left as it is, so show is not repeated.
        if (dialog.isShowing()) return;

        // Any dismissal finishes this activity, so closing the dialog always closes the screen.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });

        dialog.show();
    }

    @Override
    public void finish() {
        super.finish();
        // Turns off the exit animation so the screen vanishes together with its dialog.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
