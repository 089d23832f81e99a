/*
 * Lets the user pick which push alerts to receive for followed matches: match start, period and
 * finish. initView restores the three switches from SpUtil, each defaulting to on, and counts the
 * enabled ones in countSwitch. Each later toggle saves its flag, moves the count by one, stores it
 * as an "n/3" string and posts that key on the baseball settings channel.
 */
package com.galvarel.app.score.ui.match.score.baseball;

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

public class ScoreBaseballSetPushActivity extends SystemBarActivity {
    /**
     * Holds the number of switches currently on, from 0 to 3. It starts at 0 and is only correct
     * once initView has added the restored states.
     */
    private int countSwitch = 0;

    private void scynCheck(int count, boolean check) {
    }

    private void scynResult(boolean result, String msg) {
    }

    /**
     * An unknown view id leaves the key null, which TextUtils.isEmpty treats as empty, so nothing
     * is saved or posted. For example, with all three switches on the count is 3. Turning the
     * finish switch off makes it 2 and stores "2/3".
     */
    private void setSelect(CompoundButton compoundButton, boolean isChecked) {
        String key;
        int id = compoundButton.getId();
        if (id == R.id.startMatchSwitch) {
            key = "base_t_attPushStarting_Base";
        } else if (id == R.id.midfeildSwitch) {
            key = "base_t_attPushPeriod_Base";
        } else {
            key = id == R.id.finishSwitch ? "base_t_attPushFinish_Base" : null;
        }
        if (!TextUtils.isEmpty(key)) {
            SpUtil.putBoolean(key, isChecked);
            // Adding or subtracting one per call depends on the listener firing only on a real
            // change. CompoundButton.setChecked with the value the button already has does not
            // call the listener.
            this.countSwitch += isChecked ? 1 : -1;
            SpUtil.putString("base_t_attPushSwitchNum_Base", this.countSwitch + "/3");
            LiveEventBus.get("key_setting_event_baseball").post(new OddsSettingEvent("base_t_attPushSwitchNum_Base", 3));
        }
    }

    @Override
    protected void bindEvent() {
        bindClick(F(R.id.titlebar_back));
        CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                ScoreBaseballSetPushActivity.this.setSelect(compoundButton, isChecked);
            }
        };
        ((CompoundButton) F(R.id.startMatchSwitch)).setOnCheckedChangeListener(onCheckedChangeListener);
        ((CompoundButton) F(R.id.midfeildSwitch)).setOnCheckedChangeListener(onCheckedChangeListener);
        ((CompoundButton) F(R.id.finishSwitch)).setOnCheckedChangeListener(onCheckedChangeListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_baseball_score_set_push;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        ((TextView) F(R.id.titlebar_title)).setText(getString(R.string.att_push_title));
        // This hides the title bar's sure button on this page.
        F(R.id.tv_title_bar_sure).setVisibility(View.GONE);
        // Each enabled switch counts towards the "n/3" total
        CompoundButton startMatchSwitch = (CompoundButton) F(R.id.startMatchSwitch);
        // A check listener already attached when setChecked changes a switch would also run
        // setSelect. That would move the count a second time, so the listeners must be attached
        // after this restore.
        boolean startMatchChecked = SpUtil.getBoolean("base_t_attPushStarting_Base", true);
        startMatchSwitch.setChecked(startMatchChecked);
        this.countSwitch += startMatchChecked ? 1 : 0;
        CompoundButton midfieldSwitch = (CompoundButton) F(R.id.midfeildSwitch);
        boolean midfieldChecked = SpUtil.getBoolean("base_t_attPushPeriod_Base", true);
        midfieldSwitch.setChecked(midfieldChecked);
        this.countSwitch += midfieldChecked ? 1 : 0;
        CompoundButton finishSwitch = (CompoundButton) F(R.id.finishSwitch);
        boolean finishChecked = SpUtil.getBoolean("base_t_attPushFinish_Base", true);
        finishSwitch.setChecked(finishChecked);
        this.countSwitch += finishChecked ? 1 : 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Dark status bar icons are available from API 23, so the bar is white there. Older
        // versions use colorPrimaryDark so that light icons stay readable.
        if (Build.VERSION.SDK_INT >= 23) {
            ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).statusBarColor(R.color.white).navigationBarColor(R.color.white).init();
        } else {
            ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).statusBarColor(R.color.colorPrimaryDark).navigationBarColor(R.color.white).init();
        }
    }

    @Override
    protected void processClick(View view) {
        if (view.getId() == R.id.titlebar_back) {
            finish();
        }
    }
}
