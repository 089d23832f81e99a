/*
 * Runs the basketball score settings screen. initView reads each stored preference from SpUtil
 * into the checkboxes and labels, and bindEvent attaches listeners afterwards, so restoring the
 * checked states saves nothing and posts nothing. bindEvent dereferences notificationPushSwitch,
 * pushDialog and the other fields that initView assigns, so initView must run first. Toggling a
 * checkbox saves the boolean, mirrors it in Constants.ScoreBasketballSet and posts an
 * OddsSettingEvent on the "key_setting_event_basketball" bus, which this screen also observes to
 * refresh the language and reminder labels. The odds company list is fetched through MatchHttpApi
 * and kept in queryOddsBookBeenList for reuse.
 */
package com.galvarel.app.score.ui.match.score.basketball;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.galvarel.app.base.baselib.api.MatchHttpApi;
import com.galvarel.app.base.common.api.encrypt.StringChartEncrypt;
import com.galvarel.app.base.common.base.SystemBarActivity;
import com.galvarel.app.base.score.data.QueryOddsBookBeen;
import com.galvarel.app.base.score.utils.Constants;
import com.galvarel.app.match.ui.activity.ScoreFootballTipsActivity;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.match.score.vm.SettingVm;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;

import unnamed.BiCallback;
import unnamed.ClickTracker;
import unnamed.CompositeDisposable;
import unnamed.HttpCallback;
import unnamed.LanguageDialog;
import unnamed.MatchRemainDialog;
import unnamed.OddTypeDialog;
import unnamed.OddsCompanyDialog;
import unnamed.OddsSettingEvent;
import unnamed.PushCountHelper;
import unnamed.PushTypeDialog;
import unnamed.SpUtil;
import unnamed.StatusBarUtils2;
import unnamed.ToastUtils;

public class ScoreBasketballSetActivity extends SystemBarActivity {

    /**
     * Collects the subscriptions that are passed to queryOddsBook and disposes them all in
     * onDestroy.
     */
    protected CompositeDisposable mDisposables = new CompositeDisposable();

    private SettingVm settingVm;
    private TextView tv_event_push_count;
    private CheckBox notificationPushSwitch, cbGoalVibration, cbGoalVoice, cb_chapter_hint;
    private TextView tvLanguage, tvOddType, tvOddsCompany, tvMatchRemain;
    private LinearLayout ll_hint_scope_container;

    private MatchHttpApi matchHttpApi = new MatchHttpApi();
    private PushTypeDialog pushDialog;
    /**
     * Stays null until the first successful odds company request; once it holds a non-empty list,
     * requestQueryOddsBook serves the dialog from it without going to the network.
     */
    private List<QueryOddsBookBeen> queryOddsBookBeenList;
    /**
     * A value of -1 means nothing has been selected yet. It is passed to OddsCompanyDialog as the
     * current selection.
     */
    private int oddCompanyClickIndex = -1;

    /**
     * Receives a pick from OddsCompanyDialog: it shows the name, stores it under
     * "f_odd_company_name_all", and keeps the second argument as the selection for the next
     * dialog.
     */
    BiCallback<String, Integer> oddCompanyClickListner = new BiCallback<String, Integer>() {
        @Override
        public void call(String name, Integer id) {
            tvOddsCompany.setText(name);
            SpUtil.putString("f_odd_company_name_all", name);
            oddCompanyClickIndex = id;
        }
    };

    /**
     * Maps the toggled button's id to its preference key and its Constants setter. For example,
     * unchecking cb_goal_vibration stores false under "BASKET_GOAL_VIBRATION_basket", sets
     * score_vibration to false, shows the success toast and posts an event carrying that key and
     * 2.
     */
    private void setSelect(CompoundButton compoundButton, boolean isChecked) {
        String key = "";
        int id = compoundButton.getId();
        if (id == R.id.rankSwitch) {
            //榜单状态
            key = "b_matchRankShow_basket";
            Constants.ScoreBasketballSet.Companion.setMatch_rank_show(isChecked);
        } else if (id == R.id.cb_goal_voice) {
            key = "BASKET_GOAL_VOICE_basket";
            Constants.ScoreBasketballSet.Companion.setScore_voice(isChecked);
        }
         else if (id == R.id.cb_goal_vibration) {
            key = "BASKET_GOAL_VIBRATION_basket";
            Constants.ScoreBasketballSet.Companion.setScore_vibration(isChecked);
        } else if (id == R.id.notificationPushSwitch) {
            key = "b_attMatchPush_basket";
            Constants.ScoreBasketballSet.Companion.setMatch_notification_push(isChecked);
        } else if (id == R.id.cb_chapter_hint) {
            key = "BASKETBALL_MATCH_CHAPTER_HINT_basket";
            Constants.ScoreBasketballSet.Companion.setMatch_notification_push_chapter(isChecked);
        }
        // An id that matches no branch leaves the key empty, so there is no toast, save or post.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        ToastUtils.showToast(R.string.setting_success);
        SpUtil.putBoolean(key, isChecked);
        //通知 更新
        LiveEventBus.get("key_setting_event_basketball").post(new OddsSettingEvent(key, 2));
    }

    @Override
    protected void bindEvent() {
        // One listener is shared by all five checkboxes; setSelect tells them apart by view id.
        CompoundButton.OnCheckedChangeListener checkedChangeListener = (compoundButton, b) -> setSelect(compoundButton, b);

        ((CompoundButton) F(R.id.rankSwitch)).setOnCheckedChangeListener(checkedChangeListener);

        notificationPushSwitch.setOnCheckedChangeListener(checkedChangeListener);

        bindClick(F(R.id.ll_Language_switch));

        bindClick(R.id.ll_odd_type);

        bindClick(R.id.linear_odds_company);

        bindClick(F(R.id.ll_match_push));

        bindClick(F(R.id.tipsOutApp));

        bindClick(F(R.id.ll_match_remain_basketball));

        cbGoalVoice.setOnCheckedChangeListener(checkedChangeListener);
        cbGoalVibration.setOnCheckedChangeListener(checkedChangeListener);
        cb_chapter_hint.setOnCheckedChangeListener(checkedChangeListener);

        ClickTracker.INSTANCE.track(F(R.id.rankSwitch), notificationPushSwitch, cbGoalVoice, cbGoalVibration, cb_chapter_hint);

        // The observer is bound to this activity's lifecycle. Only the language and reminder-type
        // keys change the UI; every other key, including the ones setSelect posts, is ignored.
        LiveEventBus.get("key_setting_event_basketball", OddsSettingEvent.class).observe(this, new Observer<OddsSettingEvent>() {
            @Override
            public void onChanged(OddsSettingEvent event) {
                if (event == null) {
                    return;
                }

                String key = event.getKey();

                if ("b_language_basket".equals(key)) {
                    int language = SpUtil.getInt("b_language_basket", 1);
                    tvLanguage.setText(getLanguageName(language));
                } else if ("BASKETBALL_MATCH_REMIND_TYPE_basket".equals(key)) {
                    int match_remain = SpUtil.getIntValue("BASKETBALL_MATCH_REMIND_TYPE_basket");
                    tvMatchRemain.setText(getMatchRemainName(match_remain));
                    // Reminder type 2 hides the scope container, the same rule initView applies at
                    // startup.
                    ll_hint_scope_container.setVisibility(SpUtil.getIntValue("BASKETBALL_MATCH_REMIND_TYPE_basket") == 2 ? View.GONE : View.VISIBLE);
                }
            }
        });

        // The same pushDialog instance is shown on every click, so this listener stays attached
        // and refreshes the "count/3" label after each dismissal.
        pushDialog.setOnDismissListener(dialogInterface -> {
            tv_event_push_count.setText(PushCountHelper.getCount() + "/3");
        });

        // Opens the same tips screen as the tipsOutApp row, but with type 1 where that row passes
        // 2.
        findView(R.id.tipsInApp).setOnClickListener(v -> {
            startActivity(new Intent(getContext(), ScoreFootballTipsActivity.class)
                    .putExtra("type", 1));
        });
    }

    /**
     * Maps 1, 2 and 3 to the three language labels. Any other value falls back to "中文简体", the same
     * label as 1.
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
        }
        return language;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_basketball_score_set_new;
    }

    /**
     * Maps 0 to "全部比赛", 1 to "仅收藏" and 2 to "关闭". Any other value falls back to the label for 1.
     */
    public String getMatchRemainName(int remain) {
        String getMarchRemain = "仅收藏";
        switch (remain) {
            case 0:
                getMarchRemain = "全部比赛";
                break;
            case 1:
                getMarchRemain = "仅收藏";
                break;
            case 2:
                getMarchRemain = "关闭";
                break;
            default:
        }
        return getMarchRemain;
    }

    /**
     * The String switch compares by equals. "1" and any unknown value give the same label; "2" and
     * "3" prefix zhi_shu with their own text.
     */
    public String getOddTypeName(String type) {
        String getMarchRemain = "";
        switch (type) {
            case "1":
                getMarchRemain = StringChartEncrypt.rang_fen + StringChartEncrypt.zhi_shu;
                break;
            case "2":
                getMarchRemain = "欧洲" + StringChartEncrypt.zhi_shu;
                break;
            case "3":
                getMarchRemain = "总分" + StringChartEncrypt.zhi_shu;
                break;
            default:
                getMarchRemain = StringChartEncrypt.rang_fen + StringChartEncrypt.zhi_shu;
        }
        return getMarchRemain;
    }

    @Override
    protected void initData() {
        // Shows the push count, then prefetches the odds company list silently, with no loading
        // indicator and no dialog.
        tv_event_push_count.setText(PushCountHelper.getCount() + "/3");
        requestQueryOddsBook(false);
    }

    @Override
    protected void initVM() {
        settingVm = getViewModel(SettingVm.class);
    }

    @Override
    protected void initView() {
        View status = findViewById(R.id.statusbar_new);

        // Created once here because bindEvent attaches a dismiss listener to this instance.
        pushDialog = new PushTypeDialog(this, 2);

        notificationPushSwitch = F(R.id.notificationPushSwitch);
        // Sizes the status bar spacer view to the system status bar height.
        status.getLayoutParams().height = StatusBarUtils2.getStatusBarHeight(this);
        status.setVisibility(View.VISIBLE);
        ((TextView) F(R.id.titlebar_title)).setText("篮球比分设置");
        F(R.id.iv_shore_web).setVisibility(View.GONE);
        ((TextView) findView(R.id.tv_zhi_shu)).setText(StringChartEncrypt.zhi_shu + "显示");
        F(R.id.tv_title_bar_sure).setVisibility(View.GONE);

        tv_event_push_count = F(R.id.tv_event_push_count);

        bindClick(F(R.id.titlebar_back));

        tvLanguage = F(R.id.tv_language);
        // Stored defaults apply when a key is absent: language 1, rank display off and match push
        // on.
        int language = SpUtil.getInt("b_language_basket", 1);
        tvLanguage.setText(getLanguageName(language));

        boolean boolMatchRankShow = SpUtil.getBoolean("b_matchRankShow_basket", false);
        ((CompoundButton) F(R.id.rankSwitch)).setChecked(boolMatchRankShow);

        boolean boolMatchNotificationPush = SpUtil.getBoolean("b_attMatchPush_basket", true);
        notificationPushSwitch.setChecked(boolMatchNotificationPush);

        tvOddType = F(R.id.tv_odd_type);
        String type = SpUtil.getString("f_index_type", "1");
        tvOddType.setText(getOddTypeName(type));

        tvMatchRemain = F(R.id.tv_match_remain);
        // Reads with a default of 0, so a fresh install shows "全部比赛" and the scope container is
        // visible.
        int match_remain = SpUtil.getInt("BASKETBALL_MATCH_REMIND_TYPE_basket", 0);
        tvMatchRemain.setText(getMatchRemainName(match_remain));

        cbGoalVoice = F(R.id.cb_goal_voice);
        cbGoalVibration = F(R.id.cb_goal_vibration);
        // Goal voice defaults to on and goal vibration to off.
        boolean boolScoreVoice = SpUtil.getBoolean("BASKET_GOAL_VOICE_basket", true);
        boolean boolScoreVibration = SpUtil.getBoolean("BASKET_GOAL_VIBRATION_basket", false);
        cbGoalVoice.setChecked(boolScoreVoice);
        cbGoalVibration.setChecked(boolScoreVibration);

        cb_chapter_hint = F(R.id.cb_chapter_hint);
        boolean chapterHint = SpUtil.getBoolean("BASKETBALL_MATCH_CHAPTER_HINT_basket", true);
        cb_chapter_hint.setChecked(chapterHint);

        tvOddsCompany = F(R.id.tv_dds_company);

        ll_hint_scope_container = F(R.id.ll_hint_scope_container);
        ll_hint_scope_container.setVisibility(match_remain == 2 ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onResume sets the flag to true and onDestroy sets it to false, so it remains true after
        // the screen is paused until it is destroyed.
        Constants.ScoreBasketballSet.Companion.setAtSetPage(false);
        // Disposing the collected subscriptions ends any odds request still in flight for this
        // screen.
        mDisposables.dispose();
    }

    @Override
    public void onResume() {
        super.onResume();
        Constants.ScoreBasketballSet.Companion.setAtSetPage(true);
    }

    @Override
    protected void processClick(View v) {
        // Every branch that does not assign a dialog returns first, so the show call at the end
        // always has a non-null dialog.
        Dialog dialog = null;
        if (v.getId() == R.id.titlebar_back) {
            finish();
            return;
        } else if (v.getId() == R.id.ll_Language_switch) {
            dialog = new LanguageDialog(this);
        } else if (v.getId() == R.id.ll_odd_type) {
            dialog = new OddTypeDialog(this);
        } else if (v.getId() == R.id.linear_odds_company) {
            // requestQueryOddsBook shows the dialog itself, either from the cache or after
            // loading, so this branch returns without a dialog.
            requestQueryOddsBook(true);
            return;
        } else if (v.getId() == R.id.ll_match_push) {
            dialog = pushDialog;
        } else if (v.getId() == R.id.tipsOutApp) {
            startActivity(new Intent(this, ScoreFootballTipsActivity.class)
                    .putExtra("type", 2));
            return;
        } else if (v.getId() == R.id.ll_match_remain_basketball) {
            // MatchRemainDialog is built with 1.
            dialog = new MatchRemainDialog(this, 1);
        } else {
            return;
        }
        dialog.show();
    }

    void receiverRxLive() {

    }

    /**
     * Caches the list, then selects the entry whose id equals the stored company id (default 31).
     * For example, if id 31 is at position 2, the label shows that entry's name, the name is saved
     * and the index becomes 2. If nothing matches and no index was set earlier, the first entry is
     * used. An index set earlier is kept when nothing matches. The dialog opens only when
     * isShowDialog is true, and the loading indicator is hidden after it.
     */
    public void requestOddsBookSuc(List<QueryOddsBookBeen> queryOddsBookBeen, boolean isShowDialog) {
        this.queryOddsBookBeenList = queryOddsBookBeen;
        //赔率公司名称
        int oddCompanyId = SpUtil.getInt("f_odd_company_id", 31);
        for (int i = 0; i < queryOddsBookBeen.size(); i++) {
            if (oddCompanyId == queryOddsBookBeen.get(i).getId()) {
                tvOddsCompany.setText(queryOddsBookBeen.get(i).getName());
                SpUtil.putString("f_odd_company_name_all",
                        queryOddsBookBeen.get(i).getName());
                oddCompanyClickIndex = i;
                break;
            }
        }
        if (oddCompanyClickIndex < 0 && queryOddsBookBeen.size() > 0) {//第一次访问API并且默认公司id不在列表中
            oddCompanyClickIndex = 0;
            tvOddsCompany.setText(queryOddsBookBeen.get(0).getName());
            SpUtil.putString("f_odd_company_name_all",
                    queryOddsBookBeen.get(0).getName());
        }
        if (!isShowDialog) {
            return;
        }
        new OddsCompanyDialog(this, this.queryOddsBookBeenList, oddCompanyClickListner, oddCompanyClickIndex).show();
        hideDialogLoading();
    }

    /**
     * A non-empty cache opens the dialog at once, whatever the flag says. Otherwise the loading
     * indicator and the failure toast appear only when isShowDialog is true. A failed or empty
     * silent prefetch leaves nothing usable cached, so the next tap on the row requests the list
     * again.
     */
    public void requestQueryOddsBook(final boolean isShowDialog) {
        if (queryOddsBookBeenList != null && queryOddsBookBeenList.size() > 0) {
            new OddsCompanyDialog(this, queryOddsBookBeenList,
                    oddCompanyClickListner, oddCompanyClickIndex).show();
            return;
        }

        if (isShowDialog) {
            showDialogLoading();
        }
        // The trailing lambda sends its list to the same handler as onSuccess, with the same flag.
        matchHttpApi.queryOddsBook(mDisposables, new HttpCallback<List<QueryOddsBookBeen>>(this) {
            @Override
            public void onSuccess(List<QueryOddsBookBeen> queryOddsBookBeen) {
                requestOddsBookSuc(queryOddsBookBeen, isShowDialog);
            }

            @Override
            public void onFailed(int code, String err) {
                if (isShowDialog) {
                    hideDialogLoading();
                    ToastUtils.showMessage(err);
                }
            }
        }, queryOddsBookBeen -> requestOddsBookSuc(queryOddsBookBeen, isShowDialog));

    }
}
