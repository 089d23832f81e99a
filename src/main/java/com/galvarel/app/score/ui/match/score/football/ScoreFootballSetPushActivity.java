/*
 * Shows six on/off switches for football match push alerts, each tied to its own stored boolean
 * key that defaults to on. initView reads every key, sets the matching switch and counts how many
 * are on into countSwitch. bindEvent routes each switch's change to setSelect through one shared
 * listener. setSelect saves the new state, moves the running count up or down by one, stores it as
 * text such as "4/6" and posts a setting event on the football settings channel. The title bar
 * back button closes the screen.
 */
package com.galvarel.app.score.ui.match.score.football;

import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.galvarel.app.base.common.base.SystemBarActivity;
import com.galvarel.app.score.R;
import com.galvarel.app.score.R;
import com.galvarel.app.score.R;
import com.jeremyliao.liveeventbus.LiveEventBus;

import unnamed.OddsSettingEvent;
import unnamed.SpUtil;

public class ScoreFootballSetPushActivity extends SystemBarActivity {
    /**
     * Running number of switches that are on. It only moves by plus or minus one per toggle, so it
     * is correct only if it starts from the stored states counted in initView.
     */
    private int countSwitch = 0;

    private void scynResult(boolean result, String msg) {
    }

    private void scynCheck(int count, boolean check) {
    }

    /**
     * Maps the toggled switch's view id to its preference key. An id outside the six leaves key
     * null, and the method returns without saving or counting.
     */
    private void setSelect(CompoundButton compoundButton, boolean isChecked) {
        int id = compoundButton.getId();
        String key = null;
        if (id == R.id.liveupSwitch) {
            key = "f_attPushLiveup";
        } else if (id == R.id.startMatchSwitch) {
            key = "f_attPushStart";
        } else if (id == R.id.midfeildSwitch) {
            key = "f_attPushMidfield";
        } else if (id == R.id.finishSwitch) {
            key = "f_attPushFinish";
        } else if (id == R.id.scoreSwitch) {
            key = "f_attPushScore";
        } else if (id == R.id.redcardSwitch) {
            key = "f_attPushRedcard";
        }
        if (TextUtils.isEmpty(key)) {
            return;
        }
        SpUtil.putBoolean(key, isChecked);
        // Example: with four switches on, turning one off gives 3, stored as "3/6". Turning it
        // back on gives "4/6" again.
        int i = countSwitch + (isChecked ? 1 : -1);
        this.countSwitch = i;
        SpUtil.putString("f_attPushSwitchNum", i + "/6");
        // The event carries the count's key so that listeners on the football settings channel
        // know which stored value changed.
        LiveEventBus.get("key_setting_event_football").post(new OddsSettingEvent("f_attPushSwitchNum", 1));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_football_score_set_push;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        ((TextView) F(R.id.titlebar_title)).setText(getString(R.string.att_push_title));
        // The confirm button is hidden because changes are saved as each switch
        // toggles.
        F(R.id.tv_title_bar_sure).setVisibility(View.GONE);
        CompoundButton liveupSwitch = (CompoundButton) F(R.id.liveupSwitch);
        // Each switch defaults to on when nothing is stored, so a first visit counts 6.
        boolean liveupChecked = SpUtil.getBoolean("f_attPushLiveup", true);
        liveupSwitch.setChecked(liveupChecked);
        this.countSwitch += liveupChecked ? 1 : 0;
        CompoundButton startMatchSwitch = (CompoundButton) F(R.id.startMatchSwitch);
        boolean startMatchChecked = SpUtil.getBoolean("f_attPushStart", true);
        startMatchSwitch.setChecked(startMatchChecked);
        this.countSwitch += startMatchChecked ? 1 : 0;
        CompoundButton midfieldSwitch = (CompoundButton) F(R.id.midfeildSwitch);
        boolean midfieldChecked = SpUtil.getBoolean("f_attPushMidfield", true);
        midfieldSwitch.setChecked(midfieldChecked);
        this.countSwitch += midfieldChecked ? 1 : 0;
        CompoundButton finishSwitch = (CompoundButton) F(R.id.finishSwitch);
        boolean finishChecked = SpUtil.getBoolean("f_attPushFinish", true);
        finishSwitch.setChecked(finishChecked);
        this.countSwitch += finishChecked ? 1 : 0;
        CompoundButton scoreSwitch = (CompoundButton) F(R.id.scoreSwitch);
        boolean scoreChecked = SpUtil.getBoolean("f_attPushScore", true);
        scoreSwitch.setChecked(scoreChecked);
        this.countSwitch += scoreChecked ? 1 : 0;
        CompoundButton redcardSwitch = (CompoundButton) F(R.id.redcardSwitch);
        boolean redcardChecked = SpUtil.getBoolean("f_attPushRedcard", true);
        redcardSwitch.setChecked(redcardChecked);
        this.countSwitch += redcardChecked ? 1 : 0;
    }

    @Override
    protected void bindEvent() {
        bindClick(F(R.id.titlebar_back));
        // One listener serves all six switches, and setSelect tells them apart by view id.
        CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                ScoreFootballSetPushActivity.this.setSelect(compoundButton, isChecked);
            }
        };
        ((CompoundButton) F(R.id.liveupSwitch)).setOnCheckedChangeListener(onCheckedChangeListener);
        ((CompoundButton) F(R.id.startMatchSwitch)).setOnCheckedChangeListener(onCheckedChangeListener);
        ((CompoundButton) F(R.id.midfeildSwitch)).setOnCheckedChangeListener(onCheckedChangeListener);
        ((CompoundButton) F(R.id.finishSwitch)).setOnCheckedChangeListener(onCheckedChangeListener);
        ((CompoundButton) F(R.id.scoreSwitch)).setOnCheckedChangeListener(onCheckedChangeListener);
        ((CompoundButton) F(R.id.redcardSwitch)).setOnCheckedChangeListener(onCheckedChangeListener);
    }

    @Override
    protected void processClick(View view) {
        // Only the back button is bound for clicks here, and any other id is ignored.
        if (view.getId() != R.id.titlebar_back) {
            return;
        }
        finish();
    }
}
