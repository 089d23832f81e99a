/*
 * Builds the football score settings screen. initView reads each stored preference through SpUtil
 * and sets the matching checkbox or label. bindEvent then attaches listeners, so each later toggle
 * goes through setSelect: it stores the flag, updates Constants.ScoreSetConstant and posts an
 * OddsSettingEvent on the "key_setting_event_football" bus. Dialogs opened from processClick
 * report their changes on that same bus key, and the observers registered in bindEvent refresh the
 * matching labels. The odds company list is fetched once through MatchHttpApi and cached for later
 * dialogs. bindEvent and initData use views and pushDialog that initView assigns, so initView must
 * run first.
 */
package com.galvarel.app.score.ui.match.score.football;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.gyf.immersionbar.ImmersionBar;
import com.galvarel.app.base.baselib.api.MatchHttpApi;
import com.galvarel.app.base.common.api.encrypt.StringChartEncrypt;
import com.galvarel.app.base.common.base.SystemBarActivity;
import com.galvarel.app.base.score.data.QueryOddsBookBeen;
import com.galvarel.app.base.score.utils.Constants;
import com.galvarel.app.base.skin.SkinManager;
import com.galvarel.app.match.ui.activity.ScoreFootballTipsActivity;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.match.score.vm.SettingVm;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;

import unnamed.AnchorSwitchUtils;
import unnamed.BiCallback;
import unnamed.ClickTracker;
import unnamed.DisposableGroup;
import unnamed.GoalVoiceDialog;
import unnamed.HttpCallback;
import unnamed.IndexTypeDialog;
import unnamed.LanguageDialog;
import unnamed.MatchRemainDialog;
import unnamed.OddsCompanyDialog;
import unnamed.OddsSettingEvent;
import unnamed.PushCountHelper;
import unnamed.PushDialog;
import unnamed.SpUtil;
import unnamed.StatusBarUtils2;
import unnamed.ToastUtils;
import unnamed.VoiceUtils;

public class ScoreFootballSetActivity extends SystemBarActivity {
    /**
     * Handed to every queryOddsBook call and disposed in onDestroy, so a pending request does not
     * outlive the screen.
     */
    protected DisposableGroup mDisposables = new DisposableGroup();
    private CheckBox cbGoalVibration;
    private CheckBox cbRedVoice;
    private CheckBox cbRedVibration;
    private TextView tv_goal_voice;
    private LinearLayout ll_goal_voice_container;
    private CheckBox data_tracking_cb;
    MatchHttpApi matchHttpApi = new MatchHttpApi();

    private PushDialog pushDialog;
    private TextView tv_event_push_count;
    private ViewGroup layoutEventPush;
    private CheckBox notificationPushSwitch;
    private TextView tvLanguage;
    private TextView tvMatchRemain;

    /**
     * One shared listener for every toggle; setSelect tells the toggles apart by view id.
     */
    CompoundButton.OnCheckedChangeListener checkListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            setSelect(buttonView, isChecked);
        }
    };
    /**
     * Holds -1 until a company is chosen, either by requestOddsBookSuc or by a click in the
     * company dialog; it is passed to OddsCompanyDialog as the current position.
     */
    private int oddCompanyClickIndex = -1;
    /**
     * Stays null until the first successful fetch; once it is non-empty, requestQueryOddsBook
     * opens the dialog from it without a network call.
     */
    List<QueryOddsBookBeen> queryOddsBookBeenList;
    /**
     * Handed to OddsCompanyDialog; a pick updates the label, persists the name through
     * saveCurrentOdd and remembers the position for the next time the dialog opens.
     */
    BiCallback<String, Integer> oddCompanyClickListner = (name, pos) -> {
        ((TextView) F(R.id.tv_dds_company)).setText(name);
        saveCurrentOdd(name);
        oddCompanyClickIndex = pos;
    };
    private SettingVm settingVm;
    /**
     * Comes from the "oddType" intent extra; initData replaces null or empty values with
     * "f_odd_company_name_all".
     */
    private String amendOddType;

    /**
     * Chooses which preference keys receive the company name. For "f_odd_company_name_all" or an
     * empty type it writes both the "_rq" and "_dx" keys. For any other type, such as
     * "f_odd_company_name_rq", it writes only that key.
     */
    private void saveCurrentOdd(String name) {
        String oddTypeKey = amendOddType;
        // amendOddType must be non-null here, because equals is called on it before the emptiness
        // test.
        if (amendOddType.equals("f_odd_company_name_all") || TextUtils.isEmpty(amendOddType)) {
            SpUtil.putString("f_odd_company_name_rq", name);
            oddTypeKey = "f_odd_company_name_dx";
        }
        SpUtil.putString(oddTypeKey, name);
    }


    /**
     * Maps a toggle's view id to its Constants setter and to the preference key stored in what;
     * that key is also the event key posted on the bus.
     */
    private void setSelect(CompoundButton cbView, boolean select) {
        int id = cbView.getId();
        String what = null;
        if (id == R.id.cb_goal_voice) {
            Constants.ScoreSetConstant.Companion.setGoal_voice(select);
            what = "FOOTBALL_GOAL_VOICE";
        } else if (id == R.id.cb_goal_vibration) {
            Constants.ScoreSetConstant.Companion.setGoal_vibration(select);
            what = "FOOTBALL_GOAL_VIBRATION";
        } else if (id == R.id.cb_red_voice) {
            Constants.ScoreSetConstant.Companion.setRed_voice(select);
            what = "FOOTBALL_RED_VOICE";
        } else if (id == R.id.cb_red_vibration) {
            Constants.ScoreSetConstant.Companion.setRed_vibration(select);
            what = "FOOTBALL_RED_VIBRATION";
        } else if (id == R.id.cornerkick_warn_Switch) {
            Constants.ScoreSetConstant.Companion.setFootball_cornerkick_warn(select);
            what = "f_cornerkick_warn";
        } else if (id == R.id.yellow_warn_switch) {
            Constants.ScoreSetConstant.Companion.setFootball_yellow_card_warn(select);
            what = "f_yellow_card_warn";
        } else if (id == R.id.rankSwitch) {
            Constants.ScoreSetConstant.Companion.setMatch_rank_show(select);
            what = "f_matchRankShow";
        } else if (id == R.id.redYellowSwitch) {
            Constants.ScoreSetConstant.Companion.setMatch_redyellow_show(select);
            what = "f_matchRedYellowShow";
        } else if (id == R.id.timeAxisSwitch) {
            Constants.ScoreSetConstant.Companion.setMatch_axis(select);
            what = "f_Axis";
        } else if (id == R.id.notificationPushSwitch) {
            Constants.ScoreSetConstant.Companion.setMatch_notification_push(select);
            what = "f_attMatchPush";
        } else if (id == R.id.data_tracking_cb) {
            Constants.ScoreSetConstant.Companion.setFootball_datatracking(select);
            what = "FOOTBALL_DATA_TRACKING";
        }
        // An id that matches no branch leaves what null, so nothing is saved, toasted or posted.
        if (!TextUtils.isEmpty(what)) {
            ToastUtils.showToast(R.string.setting_success);
            SpUtil.putBoolean(what, select);
            // The observers in this class react only to the index, voice, language and remind
            // keys, so these toggle events change no label here.
            LiveEventBus.get("key_setting_event_football").post(new OddsSettingEvent(what, 1));
        }
    }

    @Override
    protected void bindEvent() {
        // Each toggle is bound only after initView has set its stored state, so that initial
        // setChecked does not pass through setSelect and post an event.
        bindClick(F(R.id.titlebar_back));
        cbGoalVibration.setOnCheckedChangeListener(checkListener);
        cbRedVoice.setOnCheckedChangeListener(checkListener);
        cbRedVibration.setOnCheckedChangeListener(checkListener);
        data_tracking_cb.setOnCheckedChangeListener(checkListener);
        ((CompoundButton) F(R.id.cornerkick_warn_Switch)).setOnCheckedChangeListener(checkListener);
        ((CompoundButton) F(R.id.yellow_warn_switch)).setOnCheckedChangeListener(checkListener);
        ((CompoundButton) F(R.id.rankSwitch)).setOnCheckedChangeListener(checkListener);
        ((CompoundButton) F(R.id.redYellowSwitch)).setOnCheckedChangeListener(checkListener);
        ((CompoundButton) F(R.id.timeAxisSwitch)).setOnCheckedChangeListener(checkListener);//设置时间轴
        notificationPushSwitch.setOnCheckedChangeListener(checkListener);

        ClickTracker.instance.bindTracking(cbGoalVibration, cbRedVoice, cbRedVibration, data_tracking_cb,
                F(R.id.cornerkick_warn_Switch), F(R.id.yellow_warn_switch),
                F(R.id.rankSwitch), F(R.id.rankSwitch), F(R.id.redYellowSwitch),
                F(R.id.timeAxisSwitch), notificationPushSwitch);

        bindClick(F(R.id.linear_index_type));//设置指数
        bindClick(F(R.id.linear_odds_company));//设置赔率公司
        bindClick(F(R.id.ll_Language_switch));//设置语言
        bindClick(F(R.id.ll_match_remain));//设置比分自动提醒
        bindClick(F(R.id.ll_match_push));//设置推送数量
        bindClick(F(R.id.tipsOutApp));//进球提示 app外
        bindClick(F(R.id.tipsInApp));//进球提示 app内
        bindClick(F(R.id.ll_goal_voice_container));
        // The index type label is read back from SpUtil (default "1") rather than from the event.
        // A voice key both plays its sound and becomes the goal voice label.
        LiveEventBus.get("key_setting_event_football", OddsSettingEvent.class).observe(this, event -> {
            String key = event.getKey();
            if ("f_index_type".equals(key)) {
                ((TextView) F(R.id.tv_index_type)).setText(getIndexName(SpUtil.getString("f_index_type", "1")));
            } else if ("Voice_Silence".equals(key) || "Voice_Default".equals(key) || "Voice_Whistle".equals(key) || "Voice_Tum".equals(key) || "Voice_Broadcast".equals(key) || "Voice_Horn".equals(key) || "Voice_Win".equals(key)) {
                VoiceUtils.playVoice(VoiceUtils.getVoicePath(key));
                tv_goal_voice.setText(getVoiceType(key));
            }
        });
        // Handles language and match remind changes. A remind value of 2 hides the event push
        // section, and 0 or 1 shows it, matching initView.
        LiveEventBus.get("key_setting_event_football", OddsSettingEvent.class).observe(this, new Observer<OddsSettingEvent>() {
            @Override
            public void onChanged(OddsSettingEvent oddsSettingEvent) {
                if (oddsSettingEvent != null) {
                    String key = oddsSettingEvent.getKey();
                    if ("f_language".equals(key)) {
                        tvLanguage.setText(getLanguageName(SpUtil.getInt("f_language", 1)));
                    } else if ("f_football_match_remind".equals(key)) {
                        final int remain = SpUtil.getInt("f_football_match_remind", 0);
                        tvMatchRemain.setText(getMatchRemainName(remain));
                        layoutEventPush.setVisibility(2 == remain ? View.GONE : View.VISIBLE);
                    }
                }
            }
        });

        // Every dismissal of pushDialog sends the current selection to settingVm; the reply
        // arrives through setResultLiveData.
        pushDialog.setOnDismissListener(dialogInterface -> {
            showDialogLoading();//最新赛事推送设置
            settingVm.settingSetPush(1, pushDialog.getSelectedPush(), false);

        });
        // On success, shows the refreshed push count string (default "4/7"); on failure, shows the
        // server message. In both cases it resets the dialog count from PushCountHelper and closes
        // the dialog.
        settingVm.setResultLiveData.observe(this, (result) -> {
            hideDialogLoading();
            String tip;
            if (result.isSuccess()) {
                tv_event_push_count.setText(SpUtil.getString("f_attPushSwitchNum", "4/7"));
                tip = "设置成功";
            } else {
                tip = result.getMessage();
            }
            ToastUtils.showToast(tip);
            pushDialog.setCount(PushCountHelper.getCount());
            pushDialog.dismissPushDialog();
        });

    }

    /**
     * Turns the stored index code into its label. Codes other than "1", "2" and "3" fall back to
     * the label for "1".
     */
    public String getIndexName(String index) {
        String resultIndex = "让球" + StringChartEncrypt.zhi_shu;
        switch (index) {//指数转中文
            case "1":
                resultIndex = "让球" + StringChartEncrypt.zhi_shu;
                break;
            case "2":
                resultIndex = "欧洲" + StringChartEncrypt.zhi_shu;
                break;
            case "3":
                resultIndex = StringChartEncrypt.da_xiao + StringChartEncrypt.zhi_shu;
                break;
        }
        return resultIndex;
    }

    /**
     * An unknown voice key returns an empty string, so the label goes blank.
     */
    private String getVoiceType(String type) {
        String voiceTypeStr = "";
        switch (type) {
            case "Voice_Silence":
                voiceTypeStr = "静音";
                break;
            case "Voice_Horn":
                voiceTypeStr = "号角";
                break;
            case "Voice_Default":
                voiceTypeStr = "默认";
                break;
            case "Voice_Whistle":
                voiceTypeStr = "哨子";
                break;
            case "Voice_Tum":
                voiceTypeStr = "鼓声";
                break;
            case "Voice_Broadcast":
                voiceTypeStr = "广播";
                break;
            case "Voice_Win":
                voiceTypeStr = "胜利";
                break;
        }
        return voiceTypeStr;
    }

    /**
     * Tag 1, 2 or 3 picks a label; any other tag keeps the tag 1 label.
     */
    public String getLanguageName(int tag) {
        String language = "中文简体";
        switch (tag) {
            case 1:
                language = "中文简体";
                break;
            case 2:
                language = "中文繁体";
                break;
            case 3:
                language = "English";
                break;
        }
        return language;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_football_score_set;
    }

    /**
     * Values 0, 1 and 2 pick labels; any other value keeps the label for 0. Only 2 hides the event
     * push section.
     */
    public String getMatchRemainName(int remain) {
        String name = "全部比赛";
        switch (remain) {
            case 0:
                name = "全部比赛";
                break;
            case 1:
                name = "仅收藏";
                break;
            case 2:
                name = "关闭";
                break;
        }
        return name;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Stays false when there is no intent, so the fetch below only sets the label and does not
        // open the dialog.
        boolean isShowOddsCompenyWindow = false;
        if (intent != null) {
            amendOddType = intent.getStringExtra("oddType");
            // A missing or empty extra becomes the "all" type, so saveCurrentOdd writes the name
            // under both keys.
            if (amendOddType == null || TextUtils.isEmpty(amendOddType)) {
                amendOddType = "f_odd_company_name_all";
            }
            isShowOddsCompenyWindow = intent.getBooleanExtra("setOdd", false);
        }
        // Fetched on entry so the company label can be filled in; the dialog opens only when the
        // "setOdd" extra is true.
        requestQueryOddsBook(isShowOddsCompenyWindow);
        pushDialog.setCount(PushCountHelper.getCount());//赛事推送
        tv_event_push_count.setText(SpUtil.getString("f_attPushSwitchNum", "4/7"));
    }

    @Override
    protected void initImmersionBar() {
        // Dark mode uses a fixed bar colour with light status bar text; otherwise the base class
        // colours are used with dark text.
        if (SkinManager.getInstance().isDarkMode()) {
            ImmersionBar.with(this).statusBarDarkFont(false, 0.2f).statusBarColor(R.color.color_181920).navigationBarColor(R.color.color_181920).init();
        } else {
            ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(getStatusBarColor()).navigationBarColor(getNavigationBarColor()).init();
        }
    }

    @Override
    protected void initVM() {
        settingVm = getViewModel(SettingVm.class);
    }

    @Override
    protected void initView() {
        // Created here because bindEvent attaches its dismiss listener and initData sets its
        // count.
        pushDialog = new PushDialog(this);
        View statusBar = findViewById(R.id.statusbar_new);
        // Sizes the spacer view to the real status bar height.
        statusBar.getLayoutParams().height = StatusBarUtils2.getStatusBarHeight(this);
        statusBar.setVisibility(View.VISIBLE);
        ((TextView) F(R.id.titlebar_title)).setText(getString(R.string.football_score_set));
        F(R.id.tv_title_bar_sure).setVisibility(View.GONE);
        ((TextView) findView(R.id.tv_zhi_shu)).setText(StringChartEncrypt.zhi_shu + "显示");
        tv_event_push_count = (TextView) F(R.id.tv_score_event_push_count);
        F(R.id.iv_shore_web).setVisibility(View.GONE);//预隐藏
        notificationPushSwitch = (CheckBox) F(R.id.notificationPushSwitch);//通知推送
        tvLanguage = (TextView) F(R.id.tv_language);//语言
        tvLanguage.setText(getLanguageName(SpUtil.getInt("f_language", 1)));

        ll_goal_voice_container = (LinearLayout) F(R.id.ll_goal_voice_container);
        tv_goal_voice = (TextView) F(R.id.tv_goal_voice);
        String voiceType = SpUtil.getString("FOOTBALL_GET_SCORE_VOICE_TYPE", "Voice_Default");
        tv_goal_voice.setText(getVoiceType(voiceType));//进球声音
        // Falls back to the current Constants value when nothing has been stored yet.
        boolean goal_vibration = SpUtil.getBoolean("FOOTBALL_GOAL_VIBRATION", Constants.ScoreSetConstant.Companion.getGoal_vibration());
        cbGoalVibration = (CheckBox) F(R.id.cb_goal_vibration);//进球振动
        cbGoalVibration.setChecked(goal_vibration);

        boolean switchstate = SpUtil.getBoolean("FOOTBALL_DATA_TRACKING", true);
        data_tracking_cb = (CheckBox) F(R.id.data_tracking_cb);//数据追踪
        data_tracking_cb.setChecked(switchstate);

        boolean red_voice = SpUtil.getBoolean("FOOTBALL_RED_VOICE", Constants.ScoreSetConstant.Companion.getRed_voice());//红卡
        boolean red_vibration = SpUtil.getBoolean("FOOTBALL_RED_VIBRATION", Constants.ScoreSetConstant.Companion.getRed_vibration());//红卡振动
        cbRedVoice = (CheckBox) F(R.id.cb_red_voice);
        cbRedVibration = (CheckBox) F(R.id.cb_red_vibration);
        cbRedVoice.setChecked(red_voice);
        cbRedVibration.setChecked(red_vibration);

        boolean cornerkick_warn = SpUtil.getBoolean("f_cornerkick_warn", true);//角球提醒
        ((CompoundButton) F(R.id.cornerkick_warn_Switch)).setChecked(cornerkick_warn);
        boolean yellow_card_warn = SpUtil.getBoolean("f_yellow_card_warn", true);//黄卡提醒
        ((CompoundButton) F(R.id.yellow_warn_switch)).setChecked(yellow_card_warn);

        ((CompoundButton) F(R.id.rankSwitch)).setChecked(SpUtil.getBoolean("f_matchRankShow", false));//比分显示联赛排名
        ((CompoundButton) F(R.id.redYellowSwitch)).setChecked(SpUtil.getBoolean("f_matchRedYellowShow", true));//比分显示红黄牌
        ((CompoundButton) F(R.id.timeAxisSwitch)).setChecked(SpUtil.getBoolean("f_Axis", true));//比分显示时间轴
        notificationPushSwitch.setChecked(SpUtil.getBoolean("f_attMatchPush", true));//开启关闭通知推送
        ((TextView) F(R.id.tv_index_type)).setText(getIndexName(SpUtil.getString("f_index_type", "1")));
        tvMatchRemain = (TextView) F(R.id.tv_match_remain);//比赛提示
        final int matchRemain = SpUtil.getInt("f_football_match_remind", 0);
        tvMatchRemain.setText(getMatchRemainName(matchRemain));
        layoutEventPush = (ViewGroup) F(R.id.layout_event_push);//事件推送
        layoutEventPush.setVisibility(2 == matchRemain ? View.GONE : View.VISIBLE);
        // If odds are hidden, the odds row and its divider go, and the index row goes too when
        // indexHidden is set. If only the index is hidden, the index row and divider go and the
        // odds row gets a dp_8 top margin. The first condition is true whenever oddsHidden is
        // true.
        boolean oddsHidden = AnchorSwitchUtils.isOddsHidden();
        boolean indexHidden = AnchorSwitchUtils.isIndexHidden();
        RelativeLayout rlIndex = (RelativeLayout) F(R.id.rlIndex);
        RelativeLayout rlOdd = (RelativeLayout) F(R.id.rlOdd);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rlOdd.getLayoutParams();
        View dividerOdd = F(R.id.dividerOdd);
        if (oddsHidden && indexHidden || oddsHidden) {
            rlOdd.setVisibility(View.GONE);
            dividerOdd.setVisibility(View.GONE);
            if (indexHidden) {
                rlIndex.setVisibility(View.GONE);
            }
        } else if (indexHidden) {
            rlIndex.setVisibility(View.GONE);
            dividerOdd.setVisibility(View.GONE);
            params.topMargin = (int) getResources().getDimension(R.dimen.dp_8);
        }
    }

    @Override
    protected void onDestroy() {
        // Disposes pending requests before the base teardown so their callbacks do not reach a
        // destroyed screen.
        mDisposables.dispose();
        super.onDestroy();
    }

    @Override
    protected void processClick(View view) {
        // popup stays null for back, the tips screens and the odds company row, so nothing is
        // shown for those.
        Dialog popup = null;
        int id = view.getId();
        if (id == R.id.linear_index_type) {//盘口类型
            popup = new IndexTypeDialog(this);
        } else if (id == R.id.linear_odds_company) {
            // Returns early because requestQueryOddsBook shows its own dialog, from the cache or
            // after a fetch.
            requestQueryOddsBook(true);
            return;
        } else if (view.getId() == R.id.titlebar_back) {
            finish();
        } else if (view.getId() == R.id.ll_Language_switch) {
            popup = new LanguageDialog(this);
        } else if (view.getId() == R.id.ll_match_remain) {
            popup = new MatchRemainDialog(this);
        } else if (view.getId() == R.id.ll_match_push) { //赛事推送
            // Reuses the single pushDialog so its dismiss listener from bindEvent sends the
            // selection.
            popup = pushDialog;
        } else if (view.getId() == R.id.tipsInApp) {
            //app内提示
            Intent intent = new Intent(this, ScoreFootballTipsActivity.class).putExtra("type", 1);
            startActivity(intent);
        } else if (view.getId() == R.id.tipsOutApp) {
            //app外提示
            Intent intent = new Intent(this, ScoreFootballTipsActivity.class).putExtra("type", 2);
            startActivity(intent);
        } else if (view.getId() == R.id.ll_goal_voice_container) {//进球声音
            popup = new GoalVoiceDialog(this);
        }
        if (popup != null) {
            popup.show();
        }
    }

    /**
     * Caches the list, then looks for the entry whose id equals the stored company id (default
     * 31). For example, if that id sits at index 2, the label and saved name come from entry 2 and
     * the index becomes 2.
     */
    public void requestOddsBookSuc(List<QueryOddsBookBeen> queryOddsBookBeenList, boolean isShowOddsCompenyWindow) {
        this.queryOddsBookBeenList = queryOddsBookBeenList;
        int footballOddCompanyId = SpUtil.getInt("f_odd_company_id", 31);
        for (int i = 0; i < queryOddsBookBeenList.size(); i++) {
            if (footballOddCompanyId == queryOddsBookBeenList.get(i).getId()) {
                ((TextView) F(R.id.tv_dds_company)).setText(queryOddsBookBeenList.get(i).getName());
                saveCurrentOdd(queryOddsBookBeenList.get(i).getName());
                oddCompanyClickIndex = i;
                break;
            }
        }
        // If no id matched and no position was chosen earlier, the first entry is used. An empty
        // list leaves the index at -1 and the label unchanged.
        if (oddCompanyClickIndex < 0) {
            if (queryOddsBookBeenList.size() > 0) {
                oddCompanyClickIndex = 0;
                ((TextView) F(R.id.tv_dds_company)).setText(queryOddsBookBeenList.get(0).getName());
                saveCurrentOdd(queryOddsBookBeenList.get(0).getName());
            }
        }
        // Without the flag no loading dialog was shown, so there is nothing to hide and no dialog
        // opens.
        if (!isShowOddsCompenyWindow) {
            return;
        }
        new OddsCompanyDialog(ScoreFootballSetActivity.this, this.queryOddsBookBeenList, oddCompanyClickListner, oddCompanyClickIndex).show();
        hideDialogLoading();
    }

    public void requestQueryOddsBook(boolean isShowOddsCompenyWindow) {
        // A cached, non-empty list opens the dialog at once whatever the flag says.
        if (queryOddsBookBeenList != null && queryOddsBookBeenList.size() > 0) {
            new OddsCompanyDialog(ScoreFootballSetActivity.this, this.queryOddsBookBeenList, oddCompanyClickListner, oddCompanyClickIndex).show();
            return;
        }
        if (isShowOddsCompenyWindow) {
            showDialogLoading();
        }
        // The loading dialog appears only when the company dialog will follow. The trailing lambda
        // sends its list to the same requestOddsBookSuc path as onSuccess.
        matchHttpApi.queryOddsBook(mDisposables, new HttpCallback<List<QueryOddsBookBeen>>(this) {
            @Override
            public void onSuccess(List<QueryOddsBookBeen> queryOddsBookBeenList) {
                requestOddsBookSuc(queryOddsBookBeenList, isShowOddsCompenyWindow);
            }

            @Override
            public void onFailed(int errorNo, String msg) {
                // When the fetch happens silently, a failure shows nothing and the label keeps its
                // previous text.
                if (isShowOddsCompenyWindow) {
                    hideDialogLoading();
                    ToastUtils.showToast(msg);
                }
            }
        }, queryOddsBookBeenList -> requestOddsBookSuc(queryOddsBookBeenList, isShowOddsCompenyWindow));
    }
}
