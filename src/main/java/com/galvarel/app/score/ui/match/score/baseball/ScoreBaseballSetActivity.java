/*
 * Shows and edits the baseball score settings. initView reads each saved value from SpUtil into
 * its check box or label, and bindEvent attaches the listeners that write changes back. Check box
 * toggles go through setSelect, which saves the flag, copies three of the flags into
 * Constants.ScoreBaseballSet and posts an OddsSettingEvent on the "key_setting_event_baseball"
 * channel. The activity also observes that channel and refreshes the language, sort and reminder
 * labels when their keys arrive. bindEvent uses fields that only initView assigns, so initView has
 * to run first or those calls hit null references.
 */
package com.galvarel.app.score.ui.match.score.baseball;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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

public class ScoreBaseballSetActivity extends SystemBarActivity {
    private CheckBox cb_goal_vibration_baseball;
    private CheckBox cb_goal_voice_baseball;
    private CheckBox cb_pan_score_baseball;
    private CheckBox notificationPushSwitch;
    private PushTypeDialog pushDialog;
    private SettingVm settingVm;
    private TextView tvLanguage;
    private CheckBox tvMatchSort;
    private TextView tv_event_push_count;
    private TextView tv_match_remain_baseball;

    /**
     * Rebuilds the "count/3" label from PushCountHelper, the same text initData writes; a count of
     * 2 shows "2/3". It runs when the push type dialog closes, so the label follows any change
     * made in that dialog.
     */
    private void refreshPushCount(DialogInterface dialogInterface) {
        this.tv_event_push_count.setText(PushCountHelper.getCount() + "/3");
    }

    /**
     * Maps the toggled check box to its storage key. For a known box it then shows a success
     * toast, saves the flag and broadcasts the key. The pan score box is only saved and broadcast
     * and has no Constants setter. An unknown id leaves the key empty, so nothing is saved or
     * posted.
     */
    private void setSelect(CompoundButton compoundButton, boolean isChecked) {
        String key;
        int id = compoundButton.getId();
        if (id == R.id.notificationPushSwitch) {
            Constants.ScoreBaseballSet.Companion.setMatch_notification_push(isChecked);
            key = "base_t_attMatchPush_Base";
        } else if (id == R.id.cb_goal_voice_baseball) {
            Constants.ScoreBaseballSet.Companion.setScore_voice(isChecked);
            key = "base_t_scoreVoice_Base";
        } else if (id == R.id.cb_goal_vibration_baseball) {
            Constants.ScoreBaseballSet.Companion.setScore_vibration(isChecked);
            key = "base_t_scoreVibration_Base";
        } else if (id == R.id.cb_pan_score_baseball) {
            key = "TENNIS_MATCH_PAN_SCORE_Base";
        } else {
            key = "";
        }
        if (!TextUtils.isEmpty(key)) {
            ToastUtils.show(R.string.setting_success);
            SpUtil.putBoolean(key, isChecked);
            // The observer set up in bindEvent receives this post as well. Keys such as
            // "base_t_scoreVoice_Base" match none of its branches, so it returns without changing
            // any label.
            LiveEventBus.get("key_setting_event_baseball").post(new OddsSettingEvent(key, 3));
        }
    }

    @Override
    protected void bindEvent() {
        // One shared listener serves all four check boxes, and setSelect tells them apart by view
        // id.
        CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                ScoreBaseballSetActivity.this.setSelect(compoundButton, isChecked);
            }
        };
        bindClick(F(R.id.titlebar_back));
        bindClick(R.id.ll_Language_switch);
        bindClick(F(R.id.ll_match_push));
        bindClick(F(R.id.tipsOutApp));
        bindClick(F(R.id.tipsInApp));
        bindClick(F(R.id.ll_match_remain_baseball));
        this.notificationPushSwitch.setOnCheckedChangeListener(onCheckedChangeListener);
        this.cb_goal_voice_baseball.setOnCheckedChangeListener(onCheckedChangeListener);
        this.cb_goal_vibration_baseball.setOnCheckedChangeListener(onCheckedChangeListener);
        this.cb_pan_score_baseball.setOnCheckedChangeListener(onCheckedChangeListener);
        LiveEventBus.get("key_setting_event_baseball", OddsSettingEvent.class).observe(this, new Observer<OddsSettingEvent>() {
            @Override
            public void onChanged(OddsSettingEvent oddsSettingEvent) {
                TextView textView;
                String label;
                if (oddsSettingEvent == null) {
                    return;
                }
                // Only the language, match sort and reminder type keys update a label. Each branch
                // reads the value from SpUtil, not from the event, so the label shows whatever is
                // stored when the event arrives.
                String key = oddsSettingEvent.getKey();
                if ("base_t_language_Base".equals(key)) {
                    textView = ScoreBaseballSetActivity.this.tvLanguage;
                    label = ScoreBaseballSetActivity.this.getLanguageName(SpUtil.getInt("base_t_language_Base", 1));
                } else if ("base_t_matchSort_Base".equals(key)) {
                    // The sort control is itself a CheckBox, so its text is set directly here. The
                    // method then returns before the shared setText below.
                    ScoreBaseballSetActivity.this.tvMatchSort.setText(ScoreBaseballSetActivity.this.getMatchSortName(SpUtil.getBoolean("base_t_matchSort_Base", false)));
                    return;
                } else if (!"BASEBALL_MATCH_REMIND_TYPE_Base".equals(key)) {
                    return;
                } else {
                    textView = ScoreBaseballSetActivity.this.tv_match_remain_baseball;
                    label = ScoreBaseballSetActivity.this.getMatchRemainName(SpUtil.getInt("BASEBALL_MATCH_REMIND_TYPE_Base"));
                }
                textView.setText(label);
            }
        });
        // The push dialog is created once in initView and reused for every click, so this single
        // dismiss listener covers every time it closes.
        this.pushDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public final void onDismiss(DialogInterface dialogInterface) {
                ScoreBaseballSetActivity.this.refreshPushCount(dialogInterface);
            }
        });
        ClickTracker.instance.track(this.tvMatchSort, this.notificationPushSwitch, this.cb_goal_voice_baseball, this.cb_goal_vibration_baseball, this.cb_pan_score_baseball);
    }

    /**
     * Maps the stored language code to its display name. 2 picks the traditional Chinese label and
     * 3 the English one. 1 and any other value, for example 0 or 5, fall back to the simplified
     * Chinese label.
     */
    public String getLanguageName(int i) {
        String languageName = "中文简体";
        if (i != 1) {
            if (i == 2) {
                languageName = "中文繁体";
            } else if (i == 3) {
                languageName = "English";
            }
        }
        return languageName;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_baseball_score_set;
    }

    /**
     * Maps the reminder type to its label. 0 gives the all-matches label and 2 the closed label,
     * while 1 and any other value keep the favourites-only default. Tracing 2: it is not 0, and "i
     * != 1 && i == 2" holds, so the closed label is chosen.
     */
    public String getMatchRemainName(int i) {
        String remainName = "仅收藏";
        if (i != 0) {
            if (i != 1 && i == 2) {
                remainName = "关闭";
            }
        } else {
            remainName = "全部比赛";
        }
        return remainName;
    }

    /**
     * true gives the by-time label and false the by-league label. The observer passes the stored
     * "base_t_matchSort_Base" flag, with false as its default.
     */
    public String getMatchSortName(boolean byTime) {
        return byTime ? "按时间" : "按联赛";
    }

    @Override
    protected void initData() {
        this.tv_event_push_count.setText(PushCountHelper.getCount() + "/3");
    }

    @Override
    protected void initVM() {
        this.settingVm = getViewModel(SettingVm.class);
    }

    @Override
    protected void initView() {
        View statusBarView = findViewById(R.id.statusbar_new);
        this.notificationPushSwitch = (CheckBox) F(R.id.notificationPushSwitch);
        F(R.id.iv_shore_web).setVisibility(View.GONE);
        this.pushDialog = new PushTypeDialog(this, 3);
        // Sizes the placeholder view to the system status bar height and then shows it, so the
        // title bar sits below the status bar.
        ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
        layoutParams.height = StatusBarUtils2.getStatusBarHeight(this);
        statusBarView.setVisibility(View.VISIBLE);
        this.tv_event_push_count = (TextView) F(R.id.tv_event_push_count);
        ((TextView) F(R.id.titlebar_title)).setText("棒球比分设置");
        this.tvMatchSort = (CheckBox) F(R.id.tv_match_sort);
        // Restores saved states, and the defaults differ by key. Voice, pan score and match push
        // default to on. Vibration and sort default to off, and the reminder type defaults to 0.
        this.tvMatchSort.setChecked(SpUtil.getBoolean("base_t_matchSort_Base", false));
        this.tv_match_remain_baseball = (TextView) F(R.id.tv_match_remain_baseball);
        this.tv_match_remain_baseball.setText(getMatchRemainName(SpUtil.getInt("BASEBALL_MATCH_REMIND_TYPE_Base", 0)));
        this.cb_goal_voice_baseball = (CheckBox) F(R.id.cb_goal_voice_baseball);
        this.cb_goal_voice_baseball.setChecked(SpUtil.getBoolean("base_t_scoreVoice_Base", true));
        this.cb_goal_vibration_baseball = (CheckBox) F(R.id.cb_goal_vibration_baseball);
        this.cb_goal_vibration_baseball.setChecked(SpUtil.getBoolean("base_t_scoreVibration_Base", false));
        this.cb_pan_score_baseball = (CheckBox) F(R.id.cb_pan_score_baseball);
        this.cb_pan_score_baseball.setChecked(SpUtil.getBoolean("TENNIS_MATCH_PAN_SCORE_Base", true));
        this.tvLanguage = (TextView) F(R.id.tv_language);
        this.tvLanguage.setText(getLanguageName(SpUtil.getInt("base_t_language_Base", 1)));
        this.notificationPushSwitch.setChecked(SpUtil.getBoolean("base_t_attMatchPush_Base", true));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Constants.ScoreBaseballSet.Companion.setAtSetPage(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is set on every resume and cleared only in onDestroy. It therefore stays true
        // while another screen, such as the tips page, covers this one.
        Constants.ScoreBaseballSet.Companion.setAtSetPage(true);
    }

    @Override
    protected void processClick(View view) {
        Intent intent;
        // Dispatches on the clicked view id, matching the views registered through bindClick in
        // bindEvent.
        if (view.getId() == R.id.titlebar_back) {
            finish();
        } else if (view.getId() == R.id.ll_Language_switch) {
            new LanguageDialog(this).show();
        } else if (view.getId() == R.id.ll_match_push) {
            this.pushDialog.show();
        } else if (view.getId() == R.id.tipsInApp) {
            // Both tips rows open the same activity, and the "type" extra (1 here, 2 for the
            // out-of-app row) is the only difference between them.
            intent = new Intent(this, ScoreFootballTipsActivity.class);
            startActivity(intent.putExtra("type", 1));
        } else if (view.getId() == R.id.tipsOutApp) {
            intent = new Intent(this, ScoreFootballTipsActivity.class);
            startActivity(intent.putExtra("type", 2));
        } else if (view.getId() == R.id.ll_match_remain_baseball) {
            new MatchRemainDialog(this, 3).show();
        }
    }
}
