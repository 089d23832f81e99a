/*
 * Binds MatchItem rows into three layouts chosen by item type: 0 for matches not yet finished, 1
 * for finished matches and 2 for a time header row. The isHorizontal flag picks landscape layouts
 * and changes which views hold the scores. convert dispatches by type, and the default and finish
 * paths both start with setCommonData for time, league, teams, follow star and badge, then set
 * scores, the status label and the hot value. pushItemMap keeps the last in-progress item per
 * match id so twinkledAnim can compare fresh scores with it and animate increases; binding a
 * finished row drops its id. setFullTime and setCollection only change fields read on later binds.
 */
package com.galvarel.app.match.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.data.MatchItem;
import com.galvarel.app.base.common.widget.ScoreAnchorView;
import com.galvarel.app.base.common.widget.shinebutton.ShineButton;
import com.galvarel.app.match.R;
import com.galvarel.app.match.model.MatchStatus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.CsResourceHelper;
import unnamed.TimeFormatUtils;
import unnamed.DateUtil;
import unnamed.ResourceUtils;
import unnamed.ImageLoader2;
import unnamed.DensityUtils;
import unnamed.EventBusHelper;
import unnamed.NumberUtils;

public class MatchListRcvAdapter extends BaseMultiItemQuickAdapter<MatchItem, BaseViewHolder> {
    private Context context;
    private boolean isHorizontal;
    /**
     * Keyed by match id, holds the item from that match's last in-progress bind; twinkledAnim
     * reads and replaces entries, and setFinishItem removes the entry once the match binds as
     * finished.
     */
    private Map<String, MatchItem> pushItemMap;
    /**
     * Hour and minute in the device locale; used only when isFullTime is set, and the result goes
     * into the league-name view.
     */
    private SimpleDateFormat fullTimeFormatter = new SimpleDateFormat("HH:mm", Locale.getDefault());
    private boolean isFullTime;
    private boolean isCollection = false;
    /**
     * Only the value 3 is checked, in setFinishItem, where it lets isCollection control the star
     * and gives the left logo the narrower margin.
     */
    int matchListType;

    public MatchListRcvAdapter(Context context) {
        // Defaults to portrait layouts and list type 0, so the collection branch in setFinishItem
        // is never taken.
        this(context, false, 0);
    }

    public MatchListRcvAdapter(Context context, boolean isHorizontal, int matchListType) {
        super(new ArrayList<>());
        this.matchListType = matchListType;
        this.isHorizontal = isHorizontal;
        // In landscape, types 0 and 1 share one layout, so finished rows there write their series
        // score into the top and bottom views instead of the left and right scores.
        addItemType(0, isHorizontal
            ? R.layout.match_item_match_list_landscape_default
            : R.layout.match_item_match_list_default);
        addItemType(1, isHorizontal
            ? R.layout.match_item_match_list_landscape_default
            : R.layout.match_item_match_list_finish);
        // The header type uses one layout in both orientations and binds only a time string in
        // setStateItem.
        addItemType(2, R.layout.view_include_e_match_time);
        this.context = context;
        pushItemMap = new HashMap<>();
    }

    @Override protected void convert(BaseViewHolder helper, MatchItem item, int position) {
        if (item == null) return;
        // Any item type other than 1 or 2 is bound as a default row.
        switch (item.getItemType()) {
            case 1:
                setFinishItem(helper, item);
                break;
            case 2:
                setStateItem(helper, item);
                break;
            case 0:
            default:
                setDefaultItem(helper, item);
                break;
        }
    }

    /**
     * Visibility is set both ways per status because recycled holders still show a previous row's
     * state.
     */
    private void setDefaultItem(BaseViewHolder helper, MatchItem item) {
        setCommonData(helper, item);
        if (item.getStatus() == MatchStatus.UN_START.code) {// 未开始
            if (!isHorizontal) {
                //未开始状态
                helper.setVisible(R.id.tv_item_vs, true);
                helper.setVisible(R.id.tv_item_bar, false);
            } else {
                helper.setVisible(R.id.tv_item_bo_score_top, false);
                helper.setVisible(R.id.tv_item_bo_score_bottom, false);
            }
            helper.setVisible(R.id.tv_item_left_score, false);
            helper.setVisible(R.id.tv_item_right_score, false);
        } else {
            if (!isHorizontal) {
                helper.setVisible(R.id.tv_item_vs, false);
                //竖屏模式
                helper.setVisible(R.id.tv_item_bar, true);
            }
            // Only in-progress rows run the score-change animations, and only they record the item
            // in pushItemMap.
            if (item.getStatus() == MatchStatus.MATCHING.code) {
                //闪烁动画
                twinkledAnim(helper, item);
            }
            helper.setVisible(R.id.tv_item_left_score, true);
            helper.setVisible(R.id.tv_item_right_score, true);
            helper.setText(R.id.tv_item_left_score, String.valueOf(item.getHostBattleScore()));
            helper.setText(R.id.tv_item_right_score, String.valueOf(item.getAwayBattleScore()));
        }

        // Landscape puts the series score in the top and bottom views; portrait builds one label
        // such as "全:2-1", which is hidden here and shown again below only while the match is in
        // progress.
        if (isHorizontal) {
            helper.setVisible(R.id.tv_host_economic, false);
            helper.setVisible(R.id.tv_away_economic, false);
            helper.setText(R.id.tv_item_bo_score_top, item.getHostScore());
            helper.setText(R.id.tv_item_bo_score_bottom, item.getAwayScore());
        } else {
            helper.setGone(R.id.tv_item_bo_score, false);
            helper.setText(R.id.tv_item_bo_score, "全:" + item.getHostScore() + "-" + item.getAwayScore());
        }

        TextView tvStatus = helper.getView(R.id.tv_match_status);
        // Both achievement strips start hidden and are shown only by the in-progress branch.
        helper.setGone(R.id.rcv_item_left_achieve, false);
        helper.setGone(R.id.rcv_item_right_achieve, false);
        if (item.getStatus() == MatchStatus.MATCHING.code) {//进行中
            tvStatus.setText(item.getMatchStatusStr());
            tvStatus.setTextColor(ResourceUtils.getColor(R.color.color_f26161));
            if (isHorizontal) {
                helper.setGone(R.id.tv_item_bo_score_top, true);
                helper.setGone(R.id.tv_item_bo_score_bottom, true);
                // Host gold lead minus away gold lead: 3500 and 1200 give 2300, shown on the host
                // side; a negative result goes to the away view as the negative number, and zero
                // leaves both hidden from the step above.
                int economic = item.getHostGoldLead() - item.getAwayGoldLead();
                if (economic > 0) {
                    helper.setVisible(R.id.tv_host_economic, true);
                    helper.setText(R.id.tv_host_economic, TimeFormatUtils.formatGold(economic));
                } else if (economic < 0) {
                    helper.setVisible(R.id.tv_away_economic, true);
                    helper.setText(R.id.tv_away_economic, TimeFormatUtils.formatGold(economic));
                }
            } else {
                helper.setGone(R.id.tv_item_bo_score, true);
            }
            initLeftAchieveRcv(helper, item);
            initRightAchieveRcv(helper, item);
        } else if (item.getStatus() == MatchStatus.UN_START.code) {//未开赛
            helper.setText(R.id.tv_match_status, "未");
            // setTextAppearance(int) needs API 23, so older devices get just the matching text
            // color.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                tvStatus.setTextAppearance(R.style.style_skin_8c98b4_66ffffff);
            } else {
                tvStatus.setTextColor(
                    ResourceUtils.getColor(R.color.skin_9ba7bd_66ffffff));
            }
        }
        handleHotVaule(helper, item);
    }

    /**
     * Values above 9999 show "9999+" in red with the Lottie animation replacing the static icon,
     * so 12000 reads "9999+" while 9999 reads "9999". The other branch resets the text style and
     * views because a recycled holder may carry the animated state.
     */
    private void handleHotVaule(BaseViewHolder helper, MatchItem item) {
        TextView tvHotValue = helper.getView(R.id.tv_online_people_num);
        ImageView ivHotLogo = helper.getView(R.id.iv_online_num_icon);
        LottieAnimationView hotAnim = helper.getView(R.id.lav_hot_animation);
        if (item.hot > 9999) {
            tvHotValue.setText("9999+");
            tvHotValue.setTextColor(Color.parseColor("#f26161"));
            ivHotLogo.setVisibility(View.GONE);
            hotAnim.setVisibility(View.VISIBLE);
            hotAnim.playAnimation();
        } else {
            tvHotValue.setText(item.hot + "");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                tvHotValue.setTextAppearance(R.style.style_skin_8c98b4_66ffffff);
            } else {
                tvHotValue.setTextColor(
                    ResourceUtils.getColor(R.color.skin_9ba7bd_66ffffff));
            }
            tvHotValue.setVisibility(View.VISIBLE);
            ivHotLogo.setVisibility(View.VISIBLE);
            hotAnim.setVisibility(View.GONE);
        }
    }

    /**
     * A new child adapter is built on every bind from the host achievement list, with null treated
     * as empty. Portrait lays the strip out in reverse, right to left.
     */
    private void initLeftAchieveRcv(BaseViewHolder helper, MatchItem item) {
        List<Integer> durationList = item.getHostAchieveList();
        if (durationList == null) {
            durationList = new ArrayList<>();
        }
        RecyclerView rcv = helper.getView(R.id.rcv_item_left_achieve);
        rcv.setVisibility(View.VISIBLE);
        MatchListAchieveRcvAdapter achieveRcvAdapter = new MatchListAchieveRcvAdapter(
            CsResourceHelper.getAchieveList(item.getMatchType(), durationList));
        rcv.setAdapter(achieveRcvAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, !isHorizontal);
        rcv.setLayoutManager(manager);
    }

    /**
     * Same as the host strip, but never reversed.
     */
    private void initRightAchieveRcv(BaseViewHolder helper, MatchItem item) {
        List<Integer> durationList = item.getAwayAchieveList();
        if (durationList == null) {
            durationList = new ArrayList<>();
        }
        RecyclerView rcv = helper.getView(R.id.rcv_item_right_achieve);
        rcv.setVisibility(View.VISIBLE);
        MatchListAchieveRcvAdapter achieveRcvAdapter = new MatchListAchieveRcvAdapter(
            CsResourceHelper.getAchieveList(item.getMatchType(), durationList));
        rcv.setAdapter(achieveRcvAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        rcv.setLayoutManager(manager);
    }

    /**
     * For list type 3 the star follows isCollection and the left logo gets a 12dp margin;
     * otherwise the star is always shown and the margin is 38dp.
     */
    private void setFinishItem(BaseViewHolder helper, MatchItem item) {
        setCommonData(helper, item);
        if (matchListType == 3) {
            helper.setGone(R.id.hisfrStarIv, isCollection);
            ImageView ivLeftLogo = helper.getView(R.id.iv_item_left_team_logo);
            if (ivLeftLogo != null && ivLeftLogo.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
                ConstraintLayout.LayoutParams cLp = (ConstraintLayout.LayoutParams) ivLeftLogo.getLayoutParams();
                cLp.leftMargin = DensityUtils.dp2px(12f);
            }
        } else {
            helper.setGone(R.id.hisfrStarIv, true);
            ImageView ivLeftLogo = helper.getView(R.id.iv_item_left_team_logo);
            if (ivLeftLogo != null && ivLeftLogo.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
                ConstraintLayout.LayoutParams cLp = (ConstraintLayout.LayoutParams) ivLeftLogo.getLayoutParams();
                cLp.leftMargin = DensityUtils.dp2px(38f);
            }
        }


        // In landscape the left and right score views are hidden and the series score fills top
        // and bottom; in portrait the series score goes into the left and right score views.
        if (isHorizontal) {
            helper.setGone(R.id.tv_item_left_score, false);
            helper.setGone(R.id.tv_item_right_score, false);
            helper.setText(R.id.tv_item_bo_score_top, String.valueOf(item.getHostScore()));
            helper.setText(R.id.tv_item_bo_score_bottom, String.valueOf(item.getAwayScore()));

        } else {
            helper.setText(R.id.tv_item_left_score, String.valueOf(item.getHostScore()));
            helper.setText(R.id.tv_item_right_score, String.valueOf(item.getAwayScore()));
        }
        helper.setText(R.id.tv_match_status, "完");
        TextView tvStatus = helper.getView(R.id.tv_match_status);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            tvStatus.setTextAppearance(R.style.style_skin_8c98b4_66ffffff);
        } else {
            helper.setTextColor(R.id.tv_match_status,
                ResourceUtils.getColor(R.color.skin_9ba7bd_66ffffff));
        }
        // Stops tracking the match once it shows as finished, so the score comparison no longer
        // applies to it.
        if (pushItemMap.containsKey(item.getMatchId())) {
            pushItemMap.remove(item.getMatchId());
        }
        handleHotVaule(helper, item);
    }

    private void setStateItem(BaseViewHolder helper, MatchItem item) {
        helper.setText(R.id.vicTitleTv, item.getMatchTimeStr());
    }

    /**
     * Full-time mode hides the start time and writes the HH:mm time in grey where the league name
     * would go; otherwise it shows the time string and the league name in purple.
     */
    private void setCommonData(BaseViewHolder helper, MatchItem item) {
        if (isFullTime) {
            helper.setVisible(R.id.tv_match_start_time, false);
            helper.setText(R.id.tv_match_league_name,
                DateUtil.formatTime(item.getMatchTime(), fullTimeFormatter));
            helper.setTextColor(R.id.tv_match_league_name, 0xFF959DB0);
        } else {
            helper.setText(R.id.tv_match_start_time, item.getMatchTimeStr());
            helper.setVisible(R.id.tv_match_start_time, true);
            helper.setText(R.id.tv_match_league_name, item.getLeagueName());
            helper.setTextColor(R.id.tv_match_league_name, 0xFFBE6ED2);
        }
        helper.setText(R.id.tv_match_bo_type, "BO" + item.getBo());
        ShineButton view = helper.getView(R.id.hisfrStarIv);
        // The star is checked only when hasFollow is 1, and registering the click lets the
        // adapter's child-click listener receive taps on it.
        view.setChecked(item.getHasFollow() == 1);
        helper.addOnClickListener(R.id.hisfrStarIv);
        ImageLoader2.loadImage(context, item.getHostLogo(), (ImageView) helper.getView(R.id.iv_item_left_team_logo));
        helper.setText(R.id.tv_item_left_team_name, item.getHostName());
        ImageLoader2.loadImage(context, item.getAwayLogo(), (ImageView) helper.getView(R.id.iv_item_right_team_logo));
        helper.setText(R.id.tv_item_right_team_name, item.getAwayName());
        ImageView ivAnchor = helper.getView(R.id.iv_match_anchor);
        ScoreAnchorView anchorView = helper.getView(R.id.anchor_view);
        // All three badges are hidden first, then at most one is shown, by priority: anchor
        // avatar, video icon for a live match with status below 3, animation icon when lmtMode is
        // 1, else the mode icon for a match not yet started.
        helper.setGone(R.id.iv_match_anchor, false);
        helper.setGone(R.id.anchor_view, false);
        helper.setGone(R.id.hisfrLvModeIv, false);
        if (item.getHasAnchor() == 1) {
            helper.setGone(R.id.anchor_view, true);
            // String concatenation turns a null URL into the text "null" rather than passing null.
            anchorView.setAnchor(item.getHeadImgUrl() + "");
            anchorView.hideAnimation(true);
            helper.addOnClickListener(R.id.anchor_view);
        } else if (item.getHasLive() == 1 && item.getStatus() < 3) {
            helper.setGone(R.id.iv_match_anchor, true);
            ivAnchor.setImageResource(R.mipmap.saishi_shiping);
        } else if (item.getLmtMode() == 1) {
            helper.setGone(R.id.iv_match_anchor, true);
            ivAnchor.setImageResource(R.mipmap.icon_match_anim);
        } else if (item.getStatus() == MatchStatus.UN_START.code) {
            helper.setGone(R.id.hisfrLvModeIv, true);
        }
    }

    /**
     * A pushed score flags a team: teamChange 1 twinkles the host name, 2 the away name, and any
     * other value neither. Each score is then parsed and compared with the stored item, and only
     * increases animate, for example a host battle score going from "1" to "2".
     */
    private void twinkledAnim(BaseViewHolder helper, MatchItem item) {
        if (item.isScorePush) {
            if (item.teamChange == 1) {
                EventBusHelper.startTwinkleAnim((TextView) helper.getView(R.id.tv_item_left_team_name), item);
            } else if (item.teamChange == 2) {
                EventBusHelper.startTwinkleAnim((TextView) helper.getView(R.id.tv_item_right_team_name), item);
            }
        }
        if (pushItemMap.containsKey(item.getMatchId())) {
            MatchItem oldItem = pushItemMap.get(item.getMatchId());
            // A null stored value returns here, before the new item is stored below.
            if (oldItem == null) return;
            if (NumberUtils.parseInt(item.getHostBattleScore())
                > NumberUtils.parseInt(oldItem.getHostBattleScore())) {
                EventBusHelper.startScoreAnim(helper.getView(R.id.tv_item_left_score), true);
            }
            if (NumberUtils.parseInt(item.getAwayBattleScore())
                > NumberUtils.parseInt(oldItem.getAwayBattleScore())) {
                EventBusHelper.startScoreAnim(helper.getView(R.id.tv_item_right_score), true);
            }

            // Series scores are compared only in landscape, where they have their own views.
            if (isHorizontal) {
                if (NumberUtils.parseInt(item.getHostScore())
                    > NumberUtils.parseInt(oldItem.getHostScore())) {
                    EventBusHelper.startScoreAnim(helper.getView(R.id.tv_item_bo_score_top), false);
                }
                if (NumberUtils.parseInt(item.getAwayScore())
                    > NumberUtils.parseInt(oldItem.getAwayScore())) {
                    EventBusHelper.startScoreAnim(helper.getView(R.id.tv_item_bo_score_bottom), false);
                }
            }
        }
        // The current item becomes the baseline for the next in-progress bind of this match.
        pushItemMap.put(item.getMatchId(), item);
    }

    /**
     * Read in setCommonData on the next bind; nothing here refreshes rows already shown.
     */
    public void setFullTime(boolean fullTime) {
        isFullTime = fullTime;
    }

    public void setCollection(boolean collection) {
        isCollection = collection;
    }
}
