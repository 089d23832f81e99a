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

/**
 * countSwitch mirrors how many of the six push switches are on; initView seeds it and setSelect
 * moves it by one per toggle.
 */
public class ScoreFootballSetPushActivity extends SystemBarActivity {
    private int countSwitch = 0;

    private void scynResult(boolean result, String msg) {
    }

    private void scynCheck(int count, boolean check) {
    }

    private void setSelect(CompoundButton compoundButton, boolean isChecked) {
        int id = compoundButton.getId();
        String key = null;
        // Each switch id maps to its own preference key, and that same key is read back as the
        // switch's state in initView.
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
        // A view that matches none of the six ids is ignored, so countSwitch and the stored
        // summary are left as they were.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        SpUtil.putBoolean(key, isChecked);
        // The count moves by one per change. For example, with 4 switches on, turning one off
        // stores "3/6".
        int i = countSwitch + (isChecked ? 1 : -1);
        this.countSwitch = i;
        SpUtil.putString("f_attPushSwitchNum", i + "/6");
        // Listeners on this bus key are told that the summary string changed and can read it back
        // by this preference key.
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
        CompoundButton compoundButton = (CompoundButton) F(R.id.liveupSwitch);
        // A switch with no stored value counts as on, so a first visit shows all six enabled and a
        // count of 6.
        boolean c = SpUtil.getBoolean("f_attPushLiveup", true);
        compoundButton.setChecked(c);
        this.countSwitch += c ? 1 : 0;
        CompoundButton compoundButton2 = (CompoundButton) F(R.id.startMatchSwitch);
        boolean c2 = SpUtil.getBoolean("f_attPushStart", true);
        compoundButton2.setChecked(c2);
        this.countSwitch += c2 ? 1 : 0;
        CompoundButton compoundButton3 = (CompoundButton) F(R.id.midfeildSwitch);
        boolean c3 = SpUtil.getBoolean("f_attPushMidfield", true);
        compoundButton3.setChecked(c3);
        this.countSwitch += c3 ? 1 : 0;
        CompoundButton compoundButton4 = (CompoundButton) F(R.id.finishSwitch);
        boolean c4 = SpUtil.getBoolean("f_attPushFinish", true);
        compoundButton4.setChecked(c4);
        this.countSwitch += c4 ? 1 : 0;
        CompoundButton compoundButton5 = (CompoundButton) F(R.id.scoreSwitch);
        boolean c5 = SpUtil.getBoolean("f_attPushScore", true);
        compoundButton5.setChecked(c5);
        this.countSwitch += c5 ? 1 : 0;
        CompoundButton compoundButton6 = (CompoundButton) F(R.id.redcardSwitch);
        boolean c6 = SpUtil.getBoolean("f_attPushRedcard", true);
        compoundButton6.setChecked(c6);
        this.countSwitch += c6 ? 1 : 0;
    }

    @Override
    protected void bindEvent() {
        bindClick(F(R.id.titlebar_back));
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
        if (view.getId() != R.id.titlebar_back) {
            return;
        }
        finish();
    }
}
