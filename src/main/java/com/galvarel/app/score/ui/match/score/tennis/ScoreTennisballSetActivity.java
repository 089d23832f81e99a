/*
 * Builds the tennis score settings screen. initView reads each stored value from SpUtil to set the
 * checkboxes and labels, and bindEvent then attaches listeners to the fields that initView
 * assigned, so it relies on initView having run first. Toggling a checkbox stores its boolean
 * under a key, shows a toast and posts an OddsSettingEvent on the "key_setting_event_tennisball"
 * channel. The activity also observes that channel, refreshing the language and reminder labels
 * when an event with either key arrives. onResume and onDestroy raise and clear the at-set-page
 * flag in Constants.
 */
package com.galvarel.app.score.ui.match.score.tennis;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.galvarel.app.base.common.base.SystemBarActivity;
import com.galvarel.app.base.score.utils.Constants;
import com.galvarel.app.match.ui.activity.ScoreFootballTipsActivity;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.match.score.vm.SettingVm;
import com.jeremyliao.liveeventbus.LiveEventBus;

import unnamed.ClickTracker;
import unnamed.LanguageDialog;
import unnamed.MatchRemainDialog;
import unnamed.OddsSettingEvent;
import unnamed.PushCountHelper;
import unnamed.PushTypeDialog;
import unnamed.SpUtil;
import unnamed.StatusBarUtils2;
import unnamed.ToastUtils;

public class ScoreTennisballSetActivity extends SystemBarActivity {

  private PushTypeDialog pushDialog;
  private CheckBox cb_goal_vibration_tennis;
  private CheckBox cb_goal_voice_tennis;
  private TextView tv_event_push_count;
  private CheckBox tvMatchSortSwitch;
  private TextView tvLanguage;
  private SettingVm settingVm;
  private CheckBox notificationPushSwitch;
  private TextView tv_match_remain_tennis;
  private CheckBox cb_pan_score_tennis;
  private LinearLayout ll_scope_container;

  /**
   * Maps the changed control's id to its preference key, and for four of the five ids also updates
   * the matching Constants flag; the pan score id only gets a key. For example, unchecking
   * cb_goal_voice_tennis sets score voice to false, stores false under "t_scoreVoice_tenis" and
   * posts an event carrying that key and 5.
   */
  private void setSelect(CompoundButton compoundButton, boolean b) {
    int id = compoundButton.getId();
    String key = "";
    if (id == R.id.notificationPushSwitch) {//赛程推送
      Constants.ScoreTennisballSet.Companion.setMatch_notification_push(b);
      key = "t_attMatchPush_tenis";
    } else if (id == R.id.tv_match_sort) {//--比赛排序
      Constants.ScoreTennisballSet.Companion.setMatch_sort(b);
      key = "t_matchSort_tenis";
    } else if (id == R.id.cb_goal_voice_tennis) {//进球语音提示
      Constants.ScoreTennisballSet.Companion.setScore_voice(b);
      key = "t_scoreVoice_tenis";
    } else if (id == R.id.cb_goal_vibration_tennis) {//进球震动提示
      Constants.ScoreTennisballSet.Companion.setScore_vibration(b);
      key = "t_scoreVibration_tenis";
    } else if (id == R.id.cb_pan_score_tennis) {//盘分
      key = "TENNIS_MATCH_PAN_SCORE_tenis";
    }
    // The key stays empty for any id not matched above, so nothing is toasted, saved or broadcast
    // for it.
    if (!TextUtils.isEmpty(key)) {
      ToastUtils.show(R.string.setting_success);
      SpUtil.putBoolean(key, b);
      // The observer registered in bindEvent receives these events too, but it only acts on the
      // language and reminder keys, so checkbox keys pass through it unchanged.
      LiveEventBus.get("key_setting_event_tennisball").post(new OddsSettingEvent(key, 5));
    }


  }

  @Override
  protected void bindEvent() {
    // A single listener is shared by all five checkboxes, and setSelect tells them apart by view
    // id.
    CompoundButton.OnCheckedChangeListener onCheckedChanged = (compoundButton, b) -> {
      setSelect(compoundButton, b);
    };

    notificationPushSwitch.setOnCheckedChangeListener(onCheckedChanged);
    tvMatchSortSwitch.setOnCheckedChangeListener(onCheckedChanged);
    cb_goal_voice_tennis.setOnCheckedChangeListener(onCheckedChanged);
    cb_goal_vibration_tennis.setOnCheckedChangeListener(onCheckedChanged);
    cb_pan_score_tennis.setOnCheckedChangeListener(onCheckedChanged);

    bindClick(F(R.id.titlebar_back));
    bindClick(R.id.ll_Language_switch);
    bindClick(F(R.id.ll_match_push));
    bindClick(F(R.id.tipsOutApp));
    bindClick(F(R.id.ll_match_remain_tennis));

    // The observation is bound to this activity's lifecycle, and null events are ignored.
    LiveEventBus.get("key_setting_event_tennisball", OddsSettingEvent.class)
        .observe(this, new Observer<OddsSettingEvent>() {
          @Override
          public void onChanged(OddsSettingEvent event) {
            if (event != null) {
              String s = event.getKey();
              if ("t_language_tenis".equals(s)) {
                tvLanguage.setText(
                    getLanguageName(SpUtil.getInt("t_language_tenis", 1)));
              } else if ("TENNIS_MATCH_REMIND_TYPE_tenis".equals(s)) {
                tv_match_remain_tennis.setText(
                    getMatchRemainName(SpUtil.getInt("TENNIS_MATCH_REMIND_TYPE_tenis")));
                // Reminder type 2 hides the scope container, and any other stored value shows it,
                // the same rule initView applies at startup.
                ll_scope_container.setVisibility(
                    SpUtil.getInt("TENNIS_MATCH_REMIND_TYPE_tenis") == 2 ? View.GONE
                        : View.VISIBLE);
              }
            }
          }
        });

    // The push count is read again each time the push dialog closes and is shown as a count out of
    // 3.
    pushDialog.setOnDismissListener(
        dialog -> tv_event_push_count.setText(PushCountHelper.getCount() + "/3"));
    // This click opens the tips screen with type 1, while tipsOutApp in processClick opens it with
    // type 2.
    findView(R.id.tipsInApp).setOnClickListener(v -> startActivity(
        new Intent(getContext(), ScoreFootballTipsActivity.class).putExtra("type", 1)));

    ClickTracker.INSTANCE.bind(tvMatchSortSwitch, cb_goal_voice_tennis,
        cb_goal_vibration_tennis, cb_pan_score_tennis, notificationPushSwitch);

  }

  /**
   * Maps language types 1 to 3 to their labels, and any other value falls back to the type 1
   * label.
   */
  public String getLanguageName(int type) {
    String language = "中文简体";

    switch (type) {
      case 1:
        language = "中文简体";
        break;
      case 2:
        language = "中文繁体";
        break;
      case 3:
        language = "English";
        break;
      default:
        break;
    }

    return language;
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_tennisball_score_set_new;
  }

  /**
   * Maps reminder types 0, 1 and 2 to their labels, and any other value falls back to the type 1
   * label.
   */
  public String getMatchRemainName(int type) {
    String language = "仅收藏";

    switch (type) {
      case 0:
        language = "全部比赛";
        break;
      case 1:
        language = "仅收藏";
        break;
      case 2:
        language = "关闭";
        break;
      default:
        break;
    }

    return language;
  }

  @Override
  protected void initData() {
    tv_event_push_count.setText(PushCountHelper.getCount() + "/3");
  }

  @Override
  protected void initVM() {
    settingVm = getViewModel(SettingVm.class);
  }

  @Override
  protected void initView() {
    View mViewStatusBarHeightHolder = findViewById(R.id.statusbar_new);
    notificationPushSwitch = F(R.id.notificationPushSwitch);
    F(R.id.iv_shore_web).setVisibility(View.GONE);
    pushDialog = new PushTypeDialog(this, 5);
    // The placeholder's height is set to the status bar height before it is made visible, so the
    // content starts below the bar.
    ViewGroup.LayoutParams layoutParams = mViewStatusBarHeightHolder.getLayoutParams();
    layoutParams.height = StatusBarUtils2.getStatusBarHeight(this);
    mViewStatusBarHeightHolder.setVisibility(View.VISIBLE);

    (((TextView) F(R.id.titlebar_title))).setText("网球比分设置");

    //--比赛排序
    tvMatchSortSwitch = F(R.id.tv_match_sort);
    // Stored defaults when nothing has been saved: sort and vibration start unchecked, while
    // notification push, voice and pan score start checked.
    tvMatchSortSwitch.setChecked(
        SpUtil.getBoolean("t_matchSort_tenis", false));
    tv_event_push_count = F(R.id.tv_event_push_count);

    tvLanguage = F(R.id.tv_language);
    tvLanguage.setText(
        getLanguageName(SpUtil.getInt("t_language_tenis", 1)));

    notificationPushSwitch.setChecked(
        SpUtil.getBoolean("t_attMatchPush_tenis", true));
    tv_match_remain_tennis = F(R.id.tv_match_remain_tennis);
    // The reminder type is read once with a default of 0 and reused for both the label and the
    // container visibility, so a fresh install shows the type 0 label with the container visible.
    int integer = SpUtil.getInt("TENNIS_MATCH_REMIND_TYPE_tenis", 0);
    tv_match_remain_tennis.setText(
        getMatchRemainName(integer));

    cb_goal_voice_tennis = F(R.id.cb_goal_voice_tennis);
    cb_goal_voice_tennis.setChecked(
        SpUtil.getBoolean("t_scoreVoice_tenis", true));

    cb_goal_vibration_tennis = F(R.id.cb_goal_vibration_tennis);
    cb_goal_vibration_tennis.setChecked(
        SpUtil.getBoolean(
            "t_scoreVibration_tenis", false));

    cb_pan_score_tennis = F(R.id.cb_pan_score_tennis);
    cb_pan_score_tennis.setChecked(
        SpUtil.getBoolean("TENNIS_MATCH_PAN_SCORE_tenis", true));

    ll_scope_container = F(R.id.ll_scope_container);
    ll_scope_container.setVisibility(integer == 2 ? View.GONE : View.VISIBLE);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The flag is cleared only on destroy, so after onResume it stays true while the screen is
    // paused or stopped.
    Constants.ScoreTennisballSet.Companion.setAtSetPage(false);
  }

  @Override
  protected void onResume() {
    super.onResume();
    Constants.ScoreTennisballSet.Companion.setAtSetPage(true);
  }

  @Override
  protected void processClick(View v) {
    if (v.getId() == R.id.titlebar_back) {
      finish();
    } else if (v.getId() == R.id.ll_Language_switch) {
      new LanguageDialog(this).show();
    } else if (v.getId() == R.id.ll_match_push) {
      pushDialog.show();
    } else if (v.getId() == R.id.tipsOutApp) {
      startActivity(
          new Intent(this, ScoreFootballTipsActivity.class).putExtra("type", 2));
    } else if (v.getId() == R.id.ll_match_remain_tennis) {
      new MatchRemainDialog(this, 2).show();
    }
  }
}
