/*
 * Settings screen for e-sports match notifications: it reads the mute, vibrate and push switches,
 * per-game counts for selected matches and push items, the notification scope and the layout style
 * from LayoutModeChecker, and lets each be changed. initView looks up the views, builds the eight
 * reusable MatchSettingDialogs and hides rows of disabled games. initData fills the labels, and
 * setListener wires clicks and dialog dismissals. setListener dereferences dialogs and views
 * assigned in initView, so initView has to run first. Checkbox clicks write straight back to
 * LayoutModeChecker, each dialog's dismissal or callback rewrites its own label, and a
 * LiveEventBus observer updates the layout label.
 */
package com.galvarel.app.match.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvarel.app.base.baselib.data.MatchEnum;
import com.galvarel.app.base.common.widget.CommonTitleBar;
import com.galvarel.app.match.R;
import com.galvarel.app.match.base.BaseESportsActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;

import unnamed.ClickTracker;
import unnamed.GameTypeSwitch;
import unnamed.LanguageSwitchDialog;
import unnamed.LayoutModeChecker;
import unnamed.MatchSettingDialog;
import unnamed.NotifScopeDialog;
import unnamed.PushCountDialog;
import unnamed.ToastUtils;

public class MatchNoticeConfigESportsActivity extends BaseESportsActivity {
    private CommonTitleBar titleBar;
    //选择比赛设置Dialog
    private MatchSettingDialog matchDota2Dialog, matchLoLDialog, matchCsgoDialog, matchKogDialog;
    //推送设置Dialog
    private MatchSettingDialog pushDota2Dialog, pushLoLDialog, pushCsgoDialog, pushKogDialog;
    /**
     * Unlike the eight MatchSettingDialogs, these two are replaced by a fresh instance on every
     * click of their rows in setListener.
     */
    private NotifScopeDialog matchRemainDialog;
    private PushCountDialog pushDialog;
    private TextView tv_match_dota2, tv_match_lol, tv_match_csgo, tv_match_kog;
    private TextView tv_notif_scope, tv_dota2_notif, tv_lol_notif, tv_csgo_notif, tv_kog_notif, tv_event_push_count, tv_language;
    private CheckBox rb_match_mute, rb_match_vibrate, rb_match_push;

    /**
     * Per-game rows in the push section; initGameType hides each one together with the matching
     * rl_match_* row when that game is switched off.
     */
    private RelativeLayout rl_dota2, rl_lol, rl_csgo, rl_kog;

    /**
     * Checks each game independently, so any mix of enabled games works; with all four disabled,
     * both sections lose every game row. It reads the rl_* fields, which is why it runs at the end
     * of initView after they are assigned.
     */
    private void initGameType() {
        if (!GameTypeSwitch.isDota2Enabled()) {
            rl_dota2.setVisibility(View.GONE);
            findView(R.id.rl_match_dota2).setVisibility(View.GONE);
        }
        if (!GameTypeSwitch.isLolEnabled()) {
            rl_lol.setVisibility(View.GONE);
            findView(R.id.rl_match_lol).setVisibility(View.GONE);
        }
        if (!GameTypeSwitch.isCsgoEnabled()) {
            rl_csgo.setVisibility(View.GONE);
            findView(R.id.rl_match_csgo).setVisibility(View.GONE);
        }
        if (!GameTypeSwitch.isKogEnabled()) {
            rl_kog.setVisibility(View.GONE);
            findView(R.id.rl_match_kog).setVisibility(View.GONE);
        }
    }

    /**
     * A null activity is ignored rather than throwing.
     */
    public static void start(Activity activity) {
        if (activity == null) return;
        activity.startActivity(new Intent(activity, MatchNoticeConfigESportsActivity.class));
    }

    @Override
    protected CommonTitleBar getCommonTitleBar() {
        return titleBar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.match_activity_notice_config;
    }

    @Override
    protected void initData() {
        rb_match_mute.setChecked(LayoutModeChecker.isMatchMute());
        rb_match_vibrate.setChecked(LayoutModeChecker.isMatchVibrate());
        rb_match_push.setChecked(LayoutModeChecker.isMatchPush());
        // The fixed denominators are appended to whatever count is returned, e.g. a Dota 2 match
        // count of 3 shows "3/4". The false argument here and true in the push lines mirror the
        // flag given to the match and push dialogs in initView.
        tv_match_dota2.setText(LayoutModeChecker.getDota2Config(false).getMatchCount() + "/4");
        tv_match_lol.setText(LayoutModeChecker.getLolConfig(false).getMatchCount() + "/6");
        tv_match_csgo.setText(LayoutModeChecker.getCsgoConfig(false).getMatchCount() + "/4");
        tv_match_kog.setText(LayoutModeChecker.getKogConfig(false).getMatchCount() + "/6");
        tv_dota2_notif.setText(LayoutModeChecker.getDota2Config(true).getPushCount() + "/5");
        tv_lol_notif.setText(LayoutModeChecker.getLolConfig(true).getPushCount() + "/7");
        tv_csgo_notif.setText(LayoutModeChecker.getCsgoConfig(true).getPushCount() + "/5");
        tv_kog_notif.setText(LayoutModeChecker.getKogConfig(true).getPushCount() + "/7");
        // The event push count has its own denominator of 2, so a count of 1 reads "1/2".
        tv_event_push_count.setText(LayoutModeChecker.getEventPushCount() + "/2");
        tv_notif_scope.setText(LayoutModeChecker.getNotifScopeText(LayoutModeChecker.getNotifScope()));
        // Shows the vertical label when isProfessionalLayout is true; the observer in observeEvent
        // can later overwrite this label.
        tv_language.setText(LayoutModeChecker.isProfessionalLayout() ? "专业竖版" : "传统横版");
    }

    @Override
    protected void initVM() {

    }

    @Override
    protected void initView() {
        titleBar = findView(R.id.commtitleBar);
        tv_match_dota2 = findView(R.id.tv_match_dota2);
        tv_match_lol = findView(R.id.tv_match_lol);
        tv_match_csgo = findView(R.id.tv_match_csgo);
        tv_match_kog = findView(R.id.tv_match_kog);
        tv_language = findView(R.id.tv_language);
        rl_dota2 = findView(R.id.rl_dota2);
        rl_lol = findView(R.id.rl_lol);
        rl_csgo = findView(R.id.rl_csgo);
        rl_kog = findView(R.id.rl_kog);

        tv_notif_scope = findView(R.id.tv_notif_scope);
        tv_dota2_notif = findView(R.id.tv_dota2_notif);
        tv_lol_notif = findView(R.id.tv_lol_notif);
        tv_csgo_notif = findView(R.id.tv_csgo_notif);
        tv_kog_notif = findView(R.id.tv_kog_notif);
        tv_event_push_count = findView(R.id.tv_event_push_count);

        rb_match_mute = findView(R.id.rb_match_mute);
        rb_match_vibrate = findView(R.id.rb_match_vibrate);
        rb_match_push = findView(R.id.rb_match_push);

        // Each game gets two dialogs keyed by its MatchEnum code: false builds the match-selection
        // dialog, true the push dialog. They are created once here and shown again on each row
        // click, so the dismiss listeners set in setListener stay attached.
        matchDota2Dialog = new MatchSettingDialog(getContext(), MatchEnum.DOTA.code, false);
        matchLoLDialog = new MatchSettingDialog(getContext(), MatchEnum.LOL.code, false);
        matchCsgoDialog = new MatchSettingDialog(getContext(), MatchEnum.CS.code, false);
        matchKogDialog = new MatchSettingDialog(getContext(), MatchEnum.KOG.code, false);
        pushDota2Dialog = new MatchSettingDialog(getContext(), MatchEnum.DOTA.code, true);
        pushLoLDialog = new MatchSettingDialog(getContext(), MatchEnum.LOL.code, true);
        pushCsgoDialog = new MatchSettingDialog(getContext(), MatchEnum.CS.code, true);
        pushKogDialog = new MatchSettingDialog(getContext(), MatchEnum.KOG.code, true);
        initGameType();
    }

    @Override
    protected void observeEvent() {
        // The observer is tied to this activity's lifecycle. The label follows any Boolean posted
        // on this key, where true selects the horizontal rows (the match lists' reading).
        LiveEventBus.get("KEY_change_esport_Typesetting", Boolean.class).observe(this, aBoolean -> {
            tv_language.setText(aBoolean ? "传统横版" : "专业竖版");
        });


    }

    @Override
    protected void setListener() {
        titleBar.setListener((view, action, extra) -> {
            // Only action 2 from the title bar closes the screen; every other action is ignored.
            if (action == 2) {
                finish();
            }
        });
        // A CheckBox toggles before its click listener runs, so isChecked already holds the new
        // state that gets saved.
        rb_match_mute.setOnClickListener(view -> {
            LayoutModeChecker.setMatchMute(rb_match_mute.isChecked());
        });
        rb_match_vibrate.setOnClickListener(view -> {
            LayoutModeChecker.setMatchVibrate(rb_match_vibrate.isChecked());
        });
        rb_match_push.setOnClickListener(view -> {
            LayoutModeChecker.setMatchPush(rb_match_push.isChecked());
        });

        // Dismissal fires however the dialog closes, so each label is refreshed from the dialog's
        // summary even when nothing was changed.
        matchDota2Dialog.setOnDismissListener(dialog -> {
            tv_match_dota2.setText(matchDota2Dialog.getSummary());
        });
        matchCsgoDialog.setOnDismissListener(dialog -> {
            tv_match_csgo.setText(matchCsgoDialog.getSummary());
        });
        matchLoLDialog.setOnDismissListener(dialog -> {
            tv_match_lol.setText(matchLoLDialog.getSummary());
        });
        matchKogDialog.setOnDismissListener(dialog -> {
            tv_match_kog.setText(matchKogDialog.getSummary());
        });

        // Same refresh for the push dialogs; each writes only to its own per-game label.
        pushDota2Dialog.setOnDismissListener(dialog -> {
            tv_dota2_notif.setText(pushDota2Dialog.getSummary());
        });
        pushLoLDialog.setOnDismissListener(dialog -> {
            tv_lol_notif.setText(pushLoLDialog.getSummary());
        });
        pushCsgoDialog.setOnDismissListener(dialog -> {
            tv_csgo_notif.setText(pushCsgoDialog.getSummary());
        });
        pushKogDialog.setOnDismissListener(dialog -> {
            tv_kog_notif.setText(pushKogDialog.getSummary());
        });
        // A new LanguageSwitchDialog is created per click and gets no listener here, so on this
        // screen tv_language changes only in initData or through the observer in observeEvent.
        findViewById(R.id.ll_Language_switch).setOnClickListener(v ->
                new LanguageSwitchDialog(mContext).show());

        findViewById(R.id.ll_match_dota2).setOnClickListener(view -> matchDota2Dialog.show());
        findViewById(R.id.ll_match_lol).setOnClickListener(view -> matchLoLDialog.show());
        findViewById(R.id.ll_match_csgo).setOnClickListener(view -> matchCsgoDialog.show());
        findViewById(R.id.ll_match_kog).setOnClickListener(view -> matchKogDialog.show());

        findViewById(R.id.ll_dota2_notif).setOnClickListener(view -> pushDota2Dialog.show());
        findViewById(R.id.ll_lol_notif).setOnClickListener(view -> pushLoLDialog.show());
        findViewById(R.id.ll_csgo_notif).setOnClickListener(view -> pushCsgoDialog.show());
        findViewById(R.id.ll_kog_notif).setOnClickListener(view -> pushKogDialog.show());

        findViewById(R.id.ll_notif_scope).setOnClickListener(view -> {
            // Built fresh per click, with a listener that puts the chosen value straight into the
            // scope label.
            matchRemainDialog = new NotifScopeDialog(this);
            matchRemainDialog.setListener(role -> tv_notif_scope.setText(role));
            matchRemainDialog.show();
        });
        findViewById(R.id.ll_match_push).setOnClickListener(view -> {
            pushDialog = new PushCountDialog(this);
            // The toast is shown on every dismissal, together with a refresh of the event push
            // label from this new dialog's summary.
            pushDialog.setOnDismissListener(dialog -> {
                tv_event_push_count.setText(pushDialog.getSummary());
                ToastUtils.showToast("设置成功");
            });
            pushDialog.show();
        });
        // Both tips rows open ScoreFootballTipsActivity and differ only by the "type" extra: 1
        // here and 2 for tipsOutApp.
        findViewById(R.id.tipsInApp).setOnClickListener(view ->
                startActivity(new Intent(mContext, ScoreFootballTipsActivity.class).putExtra("type", 1)));

        findViewById(R.id.tipsOutApp).setOnClickListener(view ->
                startActivity(new Intent(mContext, ScoreFootballTipsActivity.class).putExtra("type", 2)));

        findViewById(R.id.ll_tips_match_info).setOnClickListener(view ->
                startActivity(new Intent(mContext, MatchTipsActivity.class)));

        ClickTracker.INSTANCE.register(rb_match_mute, rb_match_vibrate, rb_match_push);
    }
}
