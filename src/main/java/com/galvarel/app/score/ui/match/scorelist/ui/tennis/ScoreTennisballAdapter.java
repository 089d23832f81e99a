/*
 * Binds a mixed list of tennis rows: header items (MatchScoreRootBean, MatchTimeBean) only set a
 * title, and score items (MatchScheduleScoreBean) fill in league, time, player names, status, live
 * and anchor marks, game scores, serve marks, odds, hot value and rankings. convert does all the
 * binding. It calls setOdds, which picks an odds item through getOddsItemByType and passes
 * colouring to the single OddsManager shared by every row. When a score push is flagged, convert
 * starts goalAnim, which stores its animator as a view tag so that cancelGoalAnim can stop it when
 * the row is rebound. sportStatus is fixed in the constructor, while setDisplayFullTime only
 * affects rows bound after the call.
 */
package com.galvarel.app.score.ui.match.scorelist.ui.tennis;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.data.match.ConstantStatusCode;
import com.galvarel.app.base.baselib.data.match.MatchOddsBean;
import com.galvarel.app.base.baselib.data.match.MatchOddsItemBean;
import com.galvarel.app.base.baselib.data.match.MatchScheduleListItemBean;
import com.galvarel.app.base.baselib.data.match.MatchScheduleTodayPeriodBean;
import com.galvarel.app.base.baselib.data.match.MatchScheduleTodayPeriodItemBean;
import com.galvarel.app.base.common.widget.ScoreAnchorView;
import com.galvarel.app.base.common.widget.shinebutton.ShineButton;
import com.galvarel.app.base.score.data.MatchScheduleScoreBean;
import com.galvarel.app.base.score.data.MatchScoreRootBean;
import com.galvarel.app.base.score.data.MatchTimeBean;
import com.galvarel.app.base.score.utils.Constants;
import com.galvarel.app.score.R;
import com.scorenet.sncomponent.loglib.Logan;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import unnamed.AnchorSwitchUtils;
import unnamed.ChannelCodec;
import unnamed.ClickUtils;
import unnamed.DateUtil;
import unnamed.DensityUtils;
import unnamed.LeagueNameUtils;
import unnamed.LiveRoomNavigator;
import unnamed.MatchItem2;
import unnamed.NumberUtils;
import unnamed.OddsManager;
import unnamed.ResourceUtils;
import unnamed.SpUtil;
import unnamed.ViewUtils;

/**
 * 网球
 */
public class ScoreTennisballAdapter extends BaseMultiItemQuickAdapter<MatchItem2, BaseViewHolder> {
    private SimpleDateFormat dataFormatter;
    /**
     * Formats every row's match time as "HH:mm" in the default locale; one SimpleDateFormat
     * instance is reused for all rows, so binding has to stay on a single thread.
     */
    private SimpleDateFormat fullTimeFormatter;
    /**
     * Set only in the constructor and passed to every LeagueNameUtils call; the value 3 also hides
     * the star and moves the name column, and because the field never changes those layout tweaks
     * never need undoing.
     */
    private int sportStatus;
    /**
     * When true the league name view is hidden; when false it is shown and filled.
     */
    private boolean isDisplayFullTime;
    /**
     * One instance for the whole adapter: setOdds computes colours for a match id and index type
     * before it records the new values under the same key, so each colour is derived from the
     * values recorded on an earlier bind.
     */
    private OddsManager oddsManager;

    /**
     * Each MatchItem2's item type chooses one of the four layouts registered here, so every view
     * id that convert looks up for a type must exist in that type's layout.
     */
    public ScoreTennisballAdapter(int sportStatus, List<MatchItem2> data) {
        super(data);
        dataFormatter = new SimpleDateFormat("HH:mm", Locale.getDefault());
        fullTimeFormatter = new SimpleDateFormat("HH:mm", Locale.getDefault());
        this.sportStatus = sportStatus;
        oddsManager = new OddsManager();
        addItemType(1, R.layout.holder_item_score_tennisball_rome_new);
        addItemType(2, R.layout.holder_item_score_tennisball_dns);
        addItemType(0, R.layout.view_include_score);
        addItemType(3, R.layout.view_include_match_time);
    }

    @Override
    public void convert(BaseViewHolder helper, MatchItem2 item, int position) {
        // Only a MatchScheduleScoreBean goes on to the score binding; both header types write
        // their text into vicTitleTv and return right away.
        MatchScheduleScoreBean matchScore = null;
        if (item instanceof MatchScheduleScoreBean) {
            matchScore = (MatchScheduleScoreBean) item;
        } else if (item instanceof MatchScoreRootBean) {
            MatchScoreRootBean bean = (MatchScoreRootBean) item;
            helper.setText(R.id.vicTitleTv, bean.value);
            return;
        } else if (item instanceof MatchTimeBean) {
            helper.setText(R.id.vicTitleTv, ((MatchTimeBean) item).getValue());
            return;
        }
        MatchScheduleListItemBean match = matchScore.getMatch();
        int type = matchScore.getType();
        matchScore.getDataType();
        if (match != null && helper != null) {
            // setGone(id, false) removes the league name, so a row in full-time mode shows no
            // league label.
            if (isDisplayFullTime) {
                helper.setGone(R.id.hisfrMatchNameTv, false);
            } else {
                helper.setGone(R.id.hisfrMatchNameTv, true);
                // The localized league name has all spaces removed before it is shown.
                helper.setText(R.id.hisfrMatchNameTv, LeagueNameUtils.getLocalizedName(Constants.ScoreTennisballSet.Companion.getMatch_language(),
                        match.leagueName,
                        match.tcLeagueName,
                        match.enLeagueName,
                        0,
                        sportStatus).replace(" ", ""));
            }

            helper.setText(R.id.hisfrMatchTimeTv, DateUtil.INSTANCE.format(match.matchTime, fullTimeFormatter));
            // Falls back to the short name when the full name is null or empty; the guest name
            // below follows the same rule.
            String hostName = match.hostTeamFullName;
            if (TextUtils.isEmpty(hostName)) {
                hostName = match.hostTeamName;
            }
            // showTeamName also shows the right-edge gradient image when the name is wider than
            // the column.
            showTeamName(LeagueNameUtils.getLocalizedName(Constants.ScoreTennisballSet.Companion.getMatch_language(),
                    hostName,
                    match.tcHostTeamName,
                    match.enHostTeamName,
                    2,
                    sportStatus), (TextView) helper.getView(R.id.hisfrMatchTeamLeftTv), (ImageView) helper.getView(R.id.ivBtbHomeGradient));
            String guestName = match.guestTeamFullName;
            if (TextUtils.isEmpty(guestName)) {
                guestName = match.guestTeamName;
            }
            showTeamName(
                    LeagueNameUtils.getLocalizedName(Constants.ScoreTennisballSet.Companion.getMatch_language(),
                            guestName,
                            match.tcGuestTeamName,
                            match.enGuestTeamName,
                            2,
                            sportStatus), (TextView) helper.getView(R.id.hisfrMatchTeamRightTv), (ImageView) helper.getView(R.id.ivBtbAwayGradient));


            // Rows are recycled, so the star is made visible again on every bind before the
            // sportStatus 3 case hides it.
            helper.setVisible(R.id.hisfrStarIv, true);
            if (sportStatus == 3) {
                helper.setVisibleGone(R.id.hisfrStarIv, false);
                LinearLayout llTennisBallNameLayout = helper.getView(R.id.ll_tennis_ball_name_layout);
                // The 12dp left margin is set only when the name layout sits in a RelativeLayout;
                // any other parent type leaves the margin as it is.
                if (llTennisBallNameLayout != null && llTennisBallNameLayout.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llTennisBallNameLayout.getLayoutParams();
                    layoutParams.leftMargin = DensityUtils.dp2px(12.0F);
                }
            }
            // The star click goes to the adapter's child-click listener, and its checked state
            // comes only from focus == 1.
            helper.addOnClickListener(R.id.hisfrStarIv);
            ((ShineButton) helper.getView(R.id.hisfrStarIv)).setChecked(match.focus == 1);

            // The video icon needs video live, a status below 3, and the league switched on; if
            // video live exists with status below 3 but the league is off, the placeholder wins
            // and the 3D animation check is never reached.
            if (match.isHasVideoLive() && match.getStatus() < 3) {//如果有直播
                if (AnchorSwitchUtils.isVideoLiveOpen(String.valueOf(match.leagueId))) {
                    helper.setImageResource(R.id.hisfrLvModeIv, R.mipmap.saishi_shiping);
                } else {
                    helper.setImageResource(R.id.hisfrLvModeIv, R.drawable.item_arrow_placeholde);
                }
            } else if (match.isHasAnimLive() && AnchorSwitchUtils.isAnimLiveOpen()) {//3d动画
                helper.setImageResource(R.id.hisfrLvModeIv, R.mipmap.saishi_donghua);
            } else {
                helper.setImageResource(R.id.hisfrLvModeIv, R.drawable.item_arrow_placeholde);
            }

            ScoreAnchorView anchorView = helper.getView(R.id.anchor_view);
            // When the anchor feature is on, the anchor view and the live-mode icon swap
            // visibility; INVISIBLE is used rather than GONE, so both keep their space in the
            // layout.
            if (AnchorSwitchUtils.isEnabled()) {
                String anchorImg = match.getAnchorImg();
                boolean hasAnchor = match.getHasAnchor() > 0 && !TextUtils.isEmpty(anchorImg);
                anchorView.setVisibility(hasAnchor ? View.VISIBLE : View.INVISIBLE);
                helper.getView(R.id.hisfrLvModeIv).setVisibility(hasAnchor ? View.INVISIBLE : View.VISIBLE);   // 控制 3d 标记和评论解说标记的显示

                if (hasAnchor) {
                    anchorView.setAnchor(anchorImg);
                }

                // Status 2 stops the anchor view's animation.
                if (2 == match.getStatus()) {
                    anchorView.hideAnimation(true);
                }

                anchorView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LiveRoomNavigator.openLive(mContext, match.matchId, 5, "直播");
                    }
                });
            }

            // A null timePlayed is passed as 0 to the status text builder.
            helper.setText(R.id.hisfrMatchGradeTv, ConstantStatusCode.getSCString(match.matchTime, match.status, match.statusCode, match.timePlayed == null ? 0 : match.timePlayed.intValue(), 5));

            /** 比赛字体颜色 */
            if (match.isPlaying()) { // 比赛阶段字体颜色为红色
                // Red marks a match in play; the other branch falls back to the skin grey colour.
                helper.setTextColor(R.id.hisfrMatchGradeTv, ResourceUtils.getColor(R.color.color_f26161));
            } else {
                TextView view = helper.getView(R.id.hisfrMatchGradeTv);
                // setTextAppearance(int) needs API 23, so older devices get the colour alone,
                // without the rest of the style.
                if (Build.VERSION.SDK_INT >= 23) {
                    view.setTextAppearance(R.style.skin_text_color_afafaf_66ffffff);
                } else {
                    helper.setTextColor(R.id.hisfrMatchGradeTv, ResourceUtils.getColor(R.color.skin_afafaf_66ffffff));
                }
            }


            // hasAnchor is worked out again when the click happens, so the choice between live
            // room and detail page follows the match data as it is at that moment;
            // ClickUtils.isFastClick drops quick repeat taps before anything else runs.
            helper.getView(R.id.adapterRoot).setOnClickListener((View v) -> {
                if (ClickUtils.isFastClick()) return;
                if (customDialogInterface != null) {
                    customDialogInterface.onItemClick(item, position);
                }
                String anchorImg = match.getAnchorImg();
                boolean hasAnchor = match.getHasAnchor() > 0 && !TextUtils.isEmpty(anchorImg);
                if (hasAnchor) {
                    LiveRoomNavigator.openLive(mContext, match.matchId, 5, "直播");
                } else {
                    LiveRoomNavigator.openDetail(mContext, match.matchId, 5);
                }
            });


            if (type == 1) {
                Integer Set1Home = 0;
                Integer Set2Home = 0;
                Integer Set3Home = 0;
                Integer Set4Home = 0;
                Integer Set5Home = 0;
                if (match.period != null) {
                    MatchScheduleTodayPeriodBean period = match.period;
                    MatchScheduleTodayPeriodItemBean mPeriod1 = period.Period1;
                    MatchScheduleTodayPeriodItemBean mPeriod2 = period.Period2;
                    MatchScheduleTodayPeriodItemBean mPeriod3 = period.Period3;
                    MatchScheduleTodayPeriodItemBean mPeriod4 = period.Period4;
                    MatchScheduleTodayPeriodItemBean mPeriod5 = period.Period5;
                    MatchScheduleTodayPeriodItemBean mPeriod6 = period.Period6;
                    MatchScheduleTodayPeriodItemBean mPeriod7 = period.Period7;
                    if (mPeriod1 == null ||
                            mPeriod2 == null ||
                            mPeriod3 == null ||
                            mPeriod4 == null ||
                            mPeriod5 == null) {
                    } else if (mPeriod6 != null && mPeriod7 != null) {
                        mPeriod1 = mPeriod3;
                        mPeriod2 = mPeriod4;
                        mPeriod3 = mPeriod5;
                        mPeriod4 = mPeriod6;
                        mPeriod5 = mPeriod7;

                    } else if (mPeriod6 != null) {
                        mPeriod1 = mPeriod2;
                        mPeriod2 = mPeriod3;
                        mPeriod3 = mPeriod4;
                        mPeriod4 = mPeriod5;
                        mPeriod5 = mPeriod6;
                    }
                    if (mPeriod1 != null) {
                        Set1Home = mPeriod1.team1;
                    }
                    if (mPeriod2 != null) {
                        Set2Home = mPeriod2.team1;
                    }
                    if (mPeriod3 != null) {
                        Set3Home = mPeriod3.team1;
                    }
                    if (mPeriod4 != null) {
                        Set4Home = mPeriod4.team1;
                    }
                    if (mPeriod5 != null) {
                        Set5Home = mPeriod5.team1;
                    }

                }
                // A null game score shows as an empty string, not "null".
                String GuestScore = match.guestGameScore == null ? "" : String.valueOf(match.guestGameScore);
                String HostScore = match.hostGameScore == null ? "" : String.valueOf(match.hostGameScore);
                helper.setText(R.id.hisfrMatchSocre1Tv, "" + HostScore);
                helper.setText(R.id.hisfrMatchSocre2Tv, "" + GuestScore);

                helper.setGone(R.id.currentGuestPoint, true);
                helper.setText(R.id.currentGuestPoint, "" + match.guestTeamScore);
                helper.setGone(R.id.currentHostPoint, true);
                helper.setText(R.id.currentHostPoint, "" + match.hostTeamScore);
                // The current-set values are always written but are shown only while the match is
                // playing.
                helper.setText(R.id.currentHostSocre, String.valueOf(match.hostCurrentDisk));
                helper.setText(R.id.currentGuestSocre, String.valueOf(match.guestCurrentDisk));
                if (match.isPlaying()) {
                    helper.setGone(R.id.currentHostSocre, true);
                    helper.setGone(R.id.currentGuestSocre, true);
                } else {
                    helper.setGone(R.id.currentHostSocre, false);
                    helper.setGone(R.id.currentGuestSocre, false);
                }

                // From status 3 up both serve containers are hidden; below that side 1 marks the
                // host, side 2 marks the guest, and any other side value marks neither.
                if (match.getStatus() >= 3) {
                    helper.setVisible(R.id.tennisball_host, false);
                    helper.setVisible(R.id.tennisball_guest, false);
                } else {
                    if (match.side == 1) {
                        helper.setVisible(R.id.tennisball_guestImg, false);
                        helper.setVisible(R.id.tennisball_hostImg, true);
                    } else {
                        if (match.side == 2) {
                            helper.setVisible(R.id.tennisball_guestImg, true);
                        } else {
                            helper.setVisible(R.id.tennisball_guestImg, false);
                        }
                        helper.setVisible(R.id.tennisball_hostImg, false);
                    }
                }

                // Status 4, or status code 41 or 42, hides the period and total score blocks with
                // INVISIBLE, so the row keeps its height.
                boolean is7Status = false;
                if (4 == match.status
                        || 41 == match.statusCode
                        || 42 == match.statusCode) {
                    is7Status = true;
                }
                /** 比分赔率显示 */
                helper.setVisible(R.id.layout_period_score, !is7Status);
                helper.setVisible(R.id.layout_total_score, !is7Status);
                // Odds are set on every type 1 row, including rows whose score blocks were just
                // hidden.
                setOdds(helper, matchScore, position);

                // These texts are read back from the views filled just above, so hostCurrentScore
                // matches hostGameScore and guestCurrentScore matches guestGameScore in string
                // form.
                String guestCurrentScore = "";
                final TextView guestScoreTv = helper.getView(R.id.hisfrMatchSocre2Tv);
                guestCurrentScore = guestScoreTv.getText().toString();

                String hostCurrentScore = "";
                final TextView hostScoreTv = helper.getView(R.id.hisfrMatchSocre1Tv);
                hostCurrentScore = hostScoreTv.getText().toString();

                // Animates only while the match is playing and a score push is flagged.
                // A leftover pulse on a recycled row is cancelled before a new one may start.
                if (match.isPlaying() && match.isScorePush) {
                    // Both score texts turn green whenever a push is flagged, even if neither
                    // branch below starts a pulse.
                    guestScoreTv.setTextColor(Color.parseColor("#88C31C"));
                    hostScoreTv.setTextColor(Color.parseColor("#88C31C"));
                    cancelGoalAnim(guestScoreTv);
                    cancelGoalAnim(hostScoreTv);

                    // Worked cases: host "4", guest "2" pulses the guest text; host "0", guest "3"
                    // pulses the host text; host "3", guest "3" pulses nothing, because the host
                    // text equals the guest score.
                    if (match.hostGameScore != null && !match.hostGameScore.isEmpty()) {
                        if (match.hostGameScore.equals(guestCurrentScore) || match.hostGameScore.equals("0")) {
                            if (!hostCurrentScore.equals(match.guestGameScore) && !"0".equals(match.guestGameScore)) {
                                goalAnim(hostScoreTv, match);
                            }
                        } else {
                            goalAnim(guestScoreTv, match);
                        }
                    }
                }


            }

            TextView tv_online_people_num = helper.getView(R.id.tv_online_people_num);
            ImageView iv_online_num_icon = helper.getView(R.id.iv_online_num_icon);
            LottieAnimationView lav_hot_animation = helper.getView(R.id.lav_hot_animation);
            // Above 9999 the count is capped at "9999+" in red and the Lottie animation replaces
            // the static icon; otherwise the plain number shows in grey with the icon.
            if (match.getHotValue() > 9999) {
                tv_online_people_num.setText("9999+");
                tv_online_people_num.setTextColor(Color.parseColor("#f26161"));
                iv_online_num_icon.setVisibility(View.GONE);
                lav_hot_animation.setVisibility(View.VISIBLE);
            } else {
                tv_online_people_num.setText("" + match.getHotValue());
                tv_online_people_num.setTextColor(Color.parseColor("#959db0"));
                tv_online_people_num.setVisibility(View.VISIBLE);
                iv_online_num_icon.setVisibility(View.VISIBLE);
                lav_hot_animation.setVisibility(View.GONE);
            }
        }
        TextView tvAwayRank = helper.getView(R.id.tvAwayRank);
        TextView tvHomeRank = helper.getView(R.id.tvHomeRank);
        // Rankings appear only when the stored "t_matchSort_tenis" preference is true; each rank
        // is wrapped in square brackets, and an empty rank clears the text but keeps the view
        // visible.
        boolean isShow = SpUtil.getBoolean("t_matchSort_tenis", false);
        if (isShow) {
            helper.setVisibleGone(R.id.tvHomeRank, true);
            helper.setVisibleGone(R.id.tvAwayRank, true);

            if (!TextUtils.isEmpty(matchScore.getMatch().hostTeamRank)) {
                tvHomeRank.setText("[" + matchScore.getMatch().hostTeamRank + "]");
            } else {
                tvHomeRank.setText("");
            }
            if (!TextUtils.isEmpty(matchScore.getMatch().guestTeamRank)) {
                tvAwayRank.setText("[" + matchScore.getMatch().guestTeamRank + "]");
            } else {
                tvAwayRank.setText("");
            }
        } else {
            helper.setVisibleGone(R.id.tvHomeRank, false);
            helper.setVisibleGone(R.id.tvAwayRank, false);
        }
    }

    /**
     * Maps index types 1, 2 and 3 onto the getter pairs _121/_1, _128/_2 and _122/_3. With status
     * 2 the first getter is returned even when it is null; for any other status it is preferred
     * and the second getter is the fallback. For example, type 2 with status 1 and _128 null
     * returns _2. A null odds bean or any other type gives null.
     */
    private MatchOddsItemBean getOddsItemByType(MatchOddsBean matchOdds, int type, int status) {
        if (matchOdds == null) {
            return null;
        }
        if (type == 1) {
            if (status == 2) {
                return matchOdds.get_121();
            }
            if (matchOdds.get_121() != null) {
                return matchOdds.get_121();
            }
            return matchOdds.get_1();

        } else if (type == 2) {
            if (status == 2) {
                return matchOdds.get_128();
            }
            if (matchOdds.get_128() != null) {
                return matchOdds.get_128();
            }
            return matchOdds.get_2();
        } else if (type == 3) {
            if (status == 2) {
                return matchOdds.get_122();
            }
            if (matchOdds.get_122() != null) {
                return matchOdds.get_122();
            }
            return matchOdds.get_3();
        }
        return null;
    }

    /**
     * 设置赔率
     *
     * @param helper   ViewHolder
     * @param match    match
     * @param position position
     */
    private void setOdds(BaseViewHolder helper, MatchScheduleScoreBean match, final int position) {
        // Fills the three odds texts and their colours. Rows whose type is neither 1 nor 2 are
        // left untouched.
        if (helper == null || match == null) {
            return;
        }
        // Reads the chosen index type from the football setting, falling back to 1.
        final int indexType = NumberUtils.getIntOrDefault(Constants.ScoreSetConstant.Companion.getFootball_index_type(), 1);
        final int type = match.getType();

        if (type == 1 || type == 2) {
            final ViewGroup layoutOdd = helper.getView(R.id.layoutOdd);

            final TextView oddUpTv = helper.getView(R.id.tvOddUp);
            final TextView oddCenterTv = helper.getView(R.id.tvOddCenter);
            final TextView oddDownTv = helper.getView(R.id.tvOddDown);

            // The detach listener is kept as an itemView tag under the layoutOdd id, so each
            // rebind first removes the previous one and every holder carries exactly one. The
            // listener then releases this row's three odds views from oddsManager when the row
            // leaves the window.
            Object oldDetachListener = helper.itemView.getTag(R.id.layoutOdd);
            if (oldDetachListener instanceof View.OnAttachStateChangeListener) {
                helper.itemView.removeOnAttachStateChangeListener((View.OnAttachStateChangeListener) oldDetachListener);
            }
            View.OnAttachStateChangeListener detachListener = new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {

                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    if (oddsManager != null) {
                        oddsManager.release(oddUpTv);
                        oddsManager.release(oddCenterTv);
                        oddsManager.release(oddDownTv);
                        Logan.i("0xdetach", "positon=" + position);
                    }


                }
            };
            helper.itemView.setTag(R.id.layoutOdd, detachListener);
            helper.itemView.addOnAttachStateChangeListener(detachListener);

            // 赔率内容
            String oddUp = "";
            String oddCenter = "";
            String oddDown = "";

            final MatchScheduleListItemBean scheduleItem = match.getMatch();
            if (scheduleItem != null) {
                final int status = scheduleItem.getStatus();
                MatchOddsItemBean item = getOddsItemByType(scheduleItem.getOdds(), indexType, status);
                if (item != null) {
                    // An active value of "0" shows "封" in the centre slot. Otherwise statuses 1
                    // and 2 use the current values and statuses 3 and 4 use the value0 getters.
                    // Any other status leaves all three slots empty.
                    if (!"0".equals(item.getActive())) {
                        if (status == 1 || status == 2) {

                            // Index type 2 fills the up and down slots; any other index type fills
                            // only the centre slot, and oddUp keeps its empty start value.
                            if (indexType == 2) {
                                oddUp = item.getValueForType2();
                                oddCenter = "";
                                oddDown = item.getValueForType1();
                            } else {
                                oddCenter = item.getOvalue();
                                oddDown = "";
                            }
                        } else if (status == 3 || status == 4) {
                            if (indexType == 2) {
                                oddUp = item.getValue0ForType2();
                                oddDown = item.getValue0ForType1();
                                oddCenter = "";
                            } else {
                                oddCenter = item.getOvalue0();
                                oddDown = "";
                            }
                        }
                    } else {
                        oddCenter = "封";
                        oddDown = "";
                    }
                }
            }


            // Texts are written before colouring, and colours are computed from exactly these
            // three strings.
            oddUpTv.setText(oddUp);
            oddCenterTv.setText(oddCenter);
            oddDownTv.setText(oddDown);

            if (scheduleItem != null) {
                int[] colors = oddsManager.computeColors(scheduleItem.getMatchId(), indexType, oddUp, oddCenter, oddDown);
                oddsManager.applyColor(oddUpTv, colors[0]);
                oddsManager.applyColor(oddCenterTv, colors[1]);
                oddsManager.applyColor(oddDownTv, colors[2]);
                Logan.i("0xmatchhPush", "/gName=" + ChannelCodec.decode(scheduleItem.getGuestTeamName()) + "/hName=" + ChannelCodec.decode(scheduleItem.getHostTeamName()) + "/color1=" + colors[0] + "/color2=" + colors[1] + "/color3=" + colors[2]);
                // Recording comes after computeColors, so the values seen on the next bind of this
                // match are compared against these ones.
                oddsManager.record(scheduleItem.getMatchId(), indexType, oddUp, oddCenter, oddDown);
            }
        }

    }

    /**
     * Clears the text and hides the gradient first, because recycled rows may still show a
     * previous name. It then checks the name against a 198dp limit.
     */
    private void showTeamName(String teamName, TextView teamTextView, ImageView gradientImageView) {
        teamTextView.setText("");
        gradientImageView.setVisibility(View.INVISIBLE);
        float maxWidth = ViewUtils.dp2px(198);
        float currentWidth = teamTextView.getPaint().measureText(teamName);
        float converse = maxWidth - currentWidth;
        String drawingName = "";
        int drawingLenth = 0;
        // When the name overflows, the loop looks for the shortest tail whose width covers the
        // overflow. The full name always covers it, so drawingLenth ends up at least 1. For
        // example, a 250px name against a 200px limit needs a tail at least 50px wide.
        if (converse < 0) {
            for (int i = 0; i <= teamName.length(); i++) {
                String tail = teamName.substring(teamName.length() - i);
                float currentRemaining = teamTextView.getPaint().measureText(tail) + converse;
                if (currentRemaining >= 0) {
                    drawingLenth = i;
                    break;
                }
            }
        }
        // The whole name is always set; the gradient over the right edge is the only sign that it
        // overflows.
        drawingName = teamName;
        teamTextView.setText(drawingName);
        if (drawingLenth > 0) {
            gradientImageView.setVisibility(View.VISIBLE);
        }
    }


    private String intToStr(Integer in) {
        if (in == null || in == -1) {
            return "";
        }
        return String.valueOf(in);
    }


    /**
     * Plays a pulse that fades from 0.3 to 1 alpha over 1000ms, reversing with 6 repeats: seven
     * passes, about 7 seconds in all.
     */
    private void goalAnim(final TextView view, final MatchScheduleListItemBean match) {
        view.setTextColor(Color.parseColor("#88C31C"));
        view.setBackgroundResource(R.drawable.bg_tennis_goal_anim);
        int dp = (int) ResourceUtils.getDimen(R.dimen.dp_2);
        view.setPadding(dp, 0, dp, 0);

        AnimatorSet animSet = new AnimatorSet();
        ValueAnimator alpha = alpha(view, 0.3f, 1f, 1000, 0);
        alpha.setRepeatMode(ValueAnimator.REVERSE);
        alpha.setRepeatCount(6);

        animSet.play(alpha);
        // The set is stored under the hisfrMatchSocre1Tv tag key on whichever view is animated, so
        // cancelGoalAnim finds it on either score text.
        view.setTag(R.id.hisfrMatchSocre1Tv, animSet);
        animSet.start();
        animSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (view != null) {
                    view.setBackgroundResource(R.drawable.translate_shape_new);
                    view.setPadding(0, 0, 0, 0);
                }
                if (match != null) {
                    match.isScorePush = false;
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Stops both a running animator and any view animation. Alpha is reset to 1 because a cancel
     * can leave the view partly faded.
     */
    private void cancelGoalAnim(TextView view) {
        Object anim = view.getTag(R.id.hisfrMatchSocre1Tv);
        if (anim instanceof Animator) {
            ((Animator) anim).cancel();
        }
        view.clearAnimation();
        view.setAlpha(1f);
    }

    /**
     * Builds a linear alpha animation with the given duration and start delay; the caller sets
     * repeats and starts it.
     */
    public static ObjectAnimator alpha(View view, float start, float end, long duration, long delay) {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", start, end);
        alpha.setInterpolator(new LinearInterpolator());
        alpha.setStartDelay(delay);
        alpha.setDuration(duration);
        return alpha;
    }


    private void alterScoreColor(final TextView view, final MatchScheduleListItemBean match) {
        view.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_basketball_goalcolor));
        view.setTextColor(Color.WHITE);
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            public void run() {
                //在延迟时间后，更新界面
                match.isScorePush = false;
                view.setTextColor(0xff9f6324);
                view.setBackground(null);
            }
        };
        handler.postDelayed(runnable, 3000);
    }

    /**
     * The new value is applied only when rows are next bound, so the caller has to refresh the
     * list for visible rows to change.
     */
    public void setDisplayFullTime(boolean isDisplayFullTime) {
        this.isDisplayFullTime = isDisplayFullTime;
    }
}
