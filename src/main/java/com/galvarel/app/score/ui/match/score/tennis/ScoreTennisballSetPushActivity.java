/*
 * Shows the tennis push settings screen with three switches, for match start, period and finish.
 * initView sets each switch from its stored boolean, which defaults to true, and adds up how many
 * are on in countSwitch. Each later toggle stores that switch's boolean, moves the count by one,
 * saves it as an "n/3" string and posts an event on the tennis settings channel. onResume applies
 * the status and navigation bar colours through ImmersionBar.
 */
package com.galvarel.app.score.ui.match.score.tennis;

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

public class ScoreTennisballSetPushActivity extends SystemBarActivity {
  /**
   * Counts the switches that are on. It starts from the sum built in initView and changes by one
   * per toggle: with all three stored true it is 3, and turning finish off stores "2/3".
   */
  private int countSwitch = 0;

  private void scynCheck(int th, boolean status) {
  }

  private void scynResult(boolean status, String msg) {
  }

  /**
   * Any id other than the three switches leaves key null, so nothing is stored or posted.
   */
  private void setSelect(CompoundButton switchCompat, boolean b) {

    int id = switchCompat.getId();
    String key = null;
    if (id == R.id.startMatchSwitch) {
      key = "t_attPushStarting_tenis";

    } else if (id == R.id.midfeildSwitch) {
      key = "t_attPushPeriod_tenis";

    } else if (id == R.id.finishSwitch) {
      key = "t_attPushFinish_tenis";

    }
    if (!TextUtils.isEmpty(key)) {
      SpUtil.putBoolean(key, b);
      countSwitch += b ? 1 : -1;
      SpUtil.putString("t_attPushSwitchNum_tenis", countSwitch + "/3");
      // The event carries the count key rather than the individual switch key, so listeners learn
      // only that the summary changed.
      LiveEventBus.get("key_setting_event_tennisball")
          .post(new OddsSettingEvent("t_attPushSwitchNum_tenis", 5));
    }
  }

  @Override
  protected void bindEvent() {
    bindClick(F(R.id.titlebar_back));
    CompoundButton.OnCheckedChangeListener onCheckedChanged = (compoundButton, b) -> {
      setSelect(compoundButton, b);
    };
    ((CompoundButton) F(R.id.startMatchSwitch)).setOnCheckedChangeListener(
        onCheckedChanged);

    ((CompoundButton) F(R.id.midfeildSwitch)).setOnCheckedChangeListener(
        onCheckedChanged);
    ((CompoundButton) F(R.id.finishSwitch)).setOnCheckedChangeListener(
        onCheckedChanged);
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_tennisball_score_set_push;
  }

  @Override
  protected void initData() {

  }

  @Override
  protected void initView() {
    (((TextView) F(R.id.titlebar_title))).setText(
        getString(R.string.att_push_title));
    F(R.id.tv_title_bar_sure).setVisibility(View.GONE);

    CompoundButton startMatchSwitch = (CompoundButton) F(R.id.startMatchSwitch);
    // The stored boolean is turned into 1 or 0 so it can be added straight into countSwitch.
    int startChecked = SpUtil.getBoolean("t_attPushStarting_tenis", true) ? 1 : 0;
    startMatchSwitch.setChecked(startChecked != 0);
    countSwitch += startChecked;
    CompoundButton midfeildSwitch = (CompoundButton) F(R.id.midfeildSwitch);
    int periodChecked = SpUtil.getBoolean("t_attPushPeriod_tenis", true) ? 1 : 0;
    midfeildSwitch.setChecked(periodChecked != 0);
    countSwitch += periodChecked;
    CompoundButton finishSwitch = (CompoundButton) F(R.id.finishSwitch);
    int finishChecked = SpUtil.getBoolean("t_attPushFinish_tenis", true) ? 1 : 0;
    finishSwitch.setChecked(finishChecked != 0);
    countSwitch += finishChecked;

  }

  @Override
  public void onResume() {
    super.onResume();
    // From API 23 the status bar is set to white with dark icons, and older versions use
    // colorPrimaryDark instead; the navigation bar is white in both cases.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      ImmersionBar.with(this)
          .statusBarDarkFont(true, 0.2f)
          .statusBarColor(R.color.white)
          .navigationBarColor(R.color.white)
          .init();
    } else {
      ImmersionBar.with(this)
          .statusBarDarkFont(true, 0.2f)
          .statusBarColor(R.color.colorPrimaryDark)
          .navigationBarColor(R.color.white)
          .init();
    }
  }

  @Override
  protected void processClick(View v) {
    if (v.getId() == R.id.titlebar_back) {
      finish();
    }
  }
}
