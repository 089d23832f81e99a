/*
 * Runs a screen of four push switches for followed basketball matches. initView restores each
 * switch from SpUtil (every default is on) and counts the ones that are on into countSwitch.
 * bindEvent attaches listeners only afterwards, so restoring the switches changes neither the
 * count nor the stored values. Each toggle saves its boolean, moves the count by one, stores it as
 * an "n/4" string and posts an OddsSettingEvent with that key on the shared basketball settings
 * bus.
 */
package com.galvarel.app.score.ui.match.score.basketball;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.galvarel.app.base.common.base.SystemBarActivity;
import com.galvarel.app.score.R;
import com.jeremyliao.liveeventbus.LiveEventBus;

import unnamed.OddsSettingEvent;
import unnamed.SpUtil;

public class ScoreBasketballSetPushActivity extends SystemBarActivity {

    /**
     * Counts the switches that are on. initView seeds it and each toggle changes it by one. For
     * example, with three on, turning one off gives 2, which is stored as "2/4".
     */
    private int countSwitch = 0;
    /**
     * Maps the switch id to its own preference key; an unmatched id returns without touching the
     * count or the stored values.
     */
    private void setSelect(CompoundButton compoundButton, boolean isChecked) {
        String key = null;
        int id = compoundButton.getId();
        if (id == R.id.liveupSwitch) {
            key = "b_attPushLiveup_basket";
        } else if (id == R.id.startMatchSwitch) {
            key = "b_attPushStarting_basket";
        } else if (id == R.id.midfeildSwitch) {
            key = "b_attPushPeriod_basket";
        } else if (id == R.id.finishSwitch) {
            key = "b_attPushFinish_basket";
        }
        if (TextUtils.isEmpty(key)) {
            return;
        }
        SpUtil.putBoolean(key, isChecked);
        countSwitch = countSwitch + (isChecked ? 1 : -1);
        SpUtil.putString("b_attPushSwitchNum_basket", countSwitch +"/4");
        LiveEventBus.get("key_setting_event_basketball").post(new OddsSettingEvent("b_attPushSwitchNum_basket", 2));
    }

    @Override
    protected void bindEvent() {
        CompoundButton.OnCheckedChangeListener checkedChangeListener = (compoundButton, b) -> setSelect(compoundButton, b);
        ((CompoundButton) F(R.id.liveupSwitch)).setOnCheckedChangeListener(checkedChangeListener);
        ((CompoundButton) F(R.id.startMatchSwitch)).setOnCheckedChangeListener(checkedChangeListener);
        ((CompoundButton) F(R.id.midfeildSwitch)).setOnCheckedChangeListener(checkedChangeListener);
        ((CompoundButton) F(R.id.finishSwitch)).setOnCheckedChangeListener(checkedChangeListener);

    }

    private void scynCheck(int position, Boolean isChecked) {

    }

    private void scynResult(Boolean isCheck, String type) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_basketball_score_set_push;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        TextView titleTv = F(R.id.titlebar_title);
        // Guards the title view lookup, so a layout without a title still loads.
        if (titleTv != null) {
            titleTv.setText(getString(R.string.att_push_title));
        }
        F(R.id.tv_title_bar_sure).setVisibility(View.GONE);
        CompoundButton compoundButton;
        boolean boolLiveupSwitch = SpUtil.getBoolean("b_attPushLiveup_basket", true);
        compoundButton = F(R.id.liveupSwitch);
        compoundButton.setChecked(boolLiveupSwitch);
        if (boolLiveupSwitch) {
            countSwitch++;
        }

        boolean boolStartingSwitch = SpUtil.getBoolean("b_attPushStarting_basket", true);
        compoundButton = F(R.id.startMatchSwitch);
        compoundButton.setChecked(boolStartingSwitch);
        if (boolStartingSwitch) {
            countSwitch++;
        }

        boolean boolPeriodSwitch = SpUtil.getBoolean("b_attPushPeriod_basket", true);
        compoundButton = F(R.id.midfeildSwitch);
        compoundButton.setChecked(boolPeriodSwitch);
        if (boolPeriodSwitch) {
            countSwitch++;
        }


        boolean boolFinishSwitch = SpUtil.getBoolean("b_attPushFinish_basket", true);
        compoundButton = F(R.id.finishSwitch);
        compoundButton.setChecked(boolFinishSwitch);
        if (boolFinishSwitch) {
            countSwitch++;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Dark status bar icons are only supported from API 23 on, so older versions get the
        // colorPrimaryDark status bar instead of white, keeping the dark font readable.
        if (Build.VERSION.SDK_INT >= 23) {
            ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).statusBarColor(R.color.white).navigationBarColor(R.color.white).init();
        } else {
            ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).statusBarColor(R.color.colorPrimaryDark).navigationBarColor(R.color.white).init();
        }
    }

    @Override
    protected void processClick(View v) {
        // Back is the only click this screen handles; the switches report through their
        // checked-change listener instead.
        if (v.getId() == R.id.titlebar_back) {
            finish();
        }
    }
}
