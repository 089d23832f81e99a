/*
 * Binds a mixed list of baseball schedule rows to their layouts: section headers, time headers,
 * and two forms of match row, with or without the live score block. convert reads each row's view
 * type and sends it to one binder. The match-row binder fills in league, kick-off time, team
 * names, follow star, live icon, anchor avatar, status text, scores, hot value and ranks from the
 * row's MatchScheduleListItemBean. When a pushed score differs from what a score view shows, it
 * runs a fading goal animation. The animator is stored in the view's tag, so a recycled view can
 * cancel it before it is bound again. The adapter-wide sportStatus and the full-time flag change
 * how every match row is drawn.
 */
package com.galvarel.app.score.ui.match.scorelist.ui.baseball;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.data.match.ConstantStatusCode;
import com.galvarel.app.base.baselib.data.match.MatchScheduleListItemBean;
import com.galvarel.app.base.baselib.data.match.MatchScheduleTodayPeriodBean;
import com.galvarel.app.base.baselib.data.match.MatchScheduleTodayPeriodItemScoreBean;
import com.galvarel.app.base.common.widget.ScoreAnchorView;
import com.galvarel.app.base.common.widget.shinebutton.ShineButton;
import com.galvarel.app.base.score.data.MatchScheduleScoreBean;
import com.galvarel.app.base.score.data.MatchScoreRootBean;
import com.galvarel.app.base.score.data.MatchTimeBean;
import com.galvarel.app.base.score.utils.Constants;
import com.galvarel.app.score.R;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import unnamed.ClickUtils;
import unnamed.AnchorSwitchUtils;
import unnamed.DateUtil;
import unnamed.LeagueNameUtils;
import unnamed.LiveCheckUtils;
import unnamed.LiveRoomNavigator;
import unnamed.MatchItem2;
import unnamed.ColorResolver;
import unnamed.DensityUtils;
import unnamed.ResourceUtils;
import unnamed.SpUtil;
import unnamed.ViewUtils;

/**
 * Each row is a MatchItem2; the multi-item base adapter picks the layout from the row's item type,
 * and the binders check the concrete bean class before casting.
 */
public class ScoreBaseballAdapter extends BaseMultiItemQuickAdapter<MatchItem2, BaseViewHolder> {

    /**
     * Sport type from the constructor; it is passed to LeagueNameUtils for name lookup, and the
     * value 3 switches on the tennis-style star and margin handling.
     */
    private int sportStatus;
    /**
     * 时间格式化
     */
    private SimpleDateFormat dataFormatter = new SimpleDateFormat("HH:mm", Locale.getDefault());

    /**
     * Formats every match row's kick-off time as 24-hour hours and minutes in the device locale,
     * for example 19:05.
     */
    private SimpleDateFormat fullTimeFormatter = new SimpleDateFormat("HH:mm", Locale.getDefault());
    /**
     * Read on every bind of a match row: when true, the league name view is removed (GONE) instead
     * of filled. Rows already on screen keep their old state until they are bound again.
     */
    private boolean isDisplayFullTime;//是否显示全球时间?


    /**
     * Registers four view types. Rows of type 1 and 2 are match rows, 0 is a section header and 3
     * is a time header, so each MatchItem2 must report one of these types.
     */
    public ScoreBaseballAdapter(int sportType, List<MatchItem2> data) {
        super(data);
        sportStatus = sportType;
        addItemType(1, R.layout.holder_item_score_baseball_rome_new);
        addItemType(2, R.layout.holder_item_score_baseball_dns_new);
        addItemType(0, R.layout.view_include_score);
        addItemType(3, R.layout.view_include_match_time);
    }

    @Override
    protected void convert(BaseViewHolder holder, MatchItem2 item, int position) {
        // The type reported for this row matches one of the values registered in the constructor.
        int layoutType = holder.getItemViewType();

        // Types 1 and 2 share one binder; the flag decides whether the score, game-point and
        // server block is filled. Type 0 goes to the root header, and any other type, including 3,
        // goes to the time header.
        if (layoutType == 1) {
            this.adapterRomeData(holder, item, position, true);
        } else if (layoutType == 2) {
            this.adapterRomeData(holder, item, position, false);
        } else if (layoutType == 0) {
            this.adapterRootData(holder, item, position);
        } else {
            this.adapterOtherData(holder, item, position);
        }
    }




    /**
     * 其他数据绑定
     *
     * @param holder
     * @param item
     * @param position
     */
    private void adapterOtherData(BaseViewHolder holder, MatchItem2 item, int position) {
        // Rows of any other bean class are left untouched, so the recycled view keeps whatever
        // text it had before.
        if (item instanceof MatchTimeBean) {
            MatchTimeBean timeBean = (MatchTimeBean) item;
            holder.setText(R.id.vicTitleTv, timeBean.getValue());
        }
    }


    /**
     * 绑定ROME_DATA数据
     *
     * @param holder
     * @param item
     * @param position
     */
    private void adapterRomeData(BaseViewHolder holder, MatchItem2 item, int position, boolean isBasketball) {
        // Non-score beans are skipped. A score bean is expected to carry a non-null match, since
        // every field below is read from it without a check.
        if (item instanceof MatchScheduleScoreBean) {
            MatchScheduleScoreBean itemData = (MatchScheduleScoreBean) item;

            itemData.getDataType();
            final MatchScheduleListItemBean match = ((MatchScheduleScoreBean) item).getMatch();



            // setGone(id, true) shows the view and setGone(id, false) removes it, so the league
            // name appears only when the full-time display is off.
            if (isDisplayFullTime) {
                //全球时间走这个逻辑
                holder.setGone(R.id.hisfrMatchNameTv, false);
            } else {
                holder.setGone(R.id.hisfrMatchNameTv, true);
                holder.setText(R.id.hisfrMatchNameTv, LeagueNameUtils.getLocalizedName(Constants.ScoreBaseballSet.Companion.getMatch_language(), match.getLeagueName(), match.getTcLeagueName(), match.getEnLeagueName(), 0, sportStatus).replace(" ", ""));
            }


            // Kick-off time comes from the matchTime value, formatted with the shared HH:mm
            // formatter.
            holder.setText(R.id.hisfrMatchTimeTv, DateUtil.formatDate(match.getMatchTime(), fullTimeFormatter));

            //左边主队名字
            String hostTeamName = match.hostTeamFullName;
            // Uses the full team name when present and falls back to the short name when it is
            // null or empty. The result is then passed through LeagueNameUtils with the
            // traditional and English variants.
            if (TextUtils.isEmpty(hostTeamName)) {
                hostTeamName = match.hostTeamName;
            }
            hostTeamName = LeagueNameUtils.getLocalizedName(Constants.ScoreBaseballSet.Companion.getMatch_language(), hostTeamName, match.tcHostTeamName, match.enHostTeamName, 2, sportStatus);
            // Sets the name and shows the fade overlay only when the name is too wide for its
            // slot.
            showTeamName(hostTeamName, ((TextView) holder.getView(R.id.hisfrMatchTeamLeftTv)), (ImageView) holder.getView(R.id.ivBtbHomeGradient));

            //右边客队名字
            String guestTeamName = match.guestTeamFullName;
            if (TextUtils.isEmpty(guestTeamName)) {
                guestTeamName = match.guestTeamName;
            }
            guestTeamName = LeagueNameUtils.getLocalizedName(Constants.ScoreBaseballSet.Companion.getMatch_language(), guestTeamName, match.tcGuestTeamName, match.enGuestTeamName, 2, sportStatus);

            showTeamName(guestTeamName, (TextView) holder.getView(R.id.hisfrMatchTeamRightTv), (ImageView) holder.getView(R.id.ivBtbAwayGradient));


            // The star is made visible first, so the tennis case below can remove it again for the
            // same recycled view.
            int starImageViewId = R.id.hisfrStarIv;
            //追踪图标
            holder.setVisible(starImageViewId, true);

            // For sportStatus 3 the star is hidden through setVisibleGone, and the name layout
            // gets a 12dp left margin, but only when its params are RelativeLayout params.
            if (sportStatus == 3) {
                holder.setVisibleGone(starImageViewId, false);
                //网球比分样式
                LinearLayout llTennisBallNameLayout = (LinearLayout) holder.getView(R.id.ll_tennis_ball_name_layout);
                if (llTennisBallNameLayout != null && llTennisBallNameLayout.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) (llTennisBallNameLayout.getLayoutParams());
                    layoutParams.leftMargin = (DensityUtils.dp2px(12.0F));
                }
            }

            // The star click is reported through the base adapter's child-click mechanism rather
            // than handled here.
            holder.addOnClickListener(starImageViewId);

            // A null focus value counts as 0, and only the value 1 checks the star; for example 2
            // leaves it unchecked.
            int starValue = 0;
            Integer tempFocus = match.getFocus();
            if (tempFocus != null) {
                starValue = tempFocus.intValue();
            }

            ((ShineButton) holder.getView(starImageViewId)).setChecked(starValue == 1);


            boolean hasVideo = match.isHasVideoLive();
            //是否有动画直播状态
            boolean hasHasAnim = match.isHasAnimLive();
            int iconResId;
            int viewId;
            // Video takes priority: the video icon appears only when status is below 3 and video
            // live is enabled for this league. Otherwise the animation icon is used if allowed, or
            // the placeholder arrow. Every branch draws into the same image view.
            if (hasVideo && match.getStatus() < 3) {
                if (LiveCheckUtils.isVideoLiveEnabled(String.valueOf(match.leagueId))) {
                    iconResId = R.mipmap.saishi_shiping;
                    viewId = R.id.hisfrLvModeIv;
                } else {
                    iconResId = R.drawable.item_arrow_placeholde;
                    viewId = R.id.hisfrLvModeIv;
                }

            } else if (hasHasAnim && LiveCheckUtils.isAnimLiveEnabled()) {
                viewId = R.id.hisfrLvModeIv;
                iconResId = R.mipmap.saishi_donghua;
            } else {
                iconResId = R.drawable.item_arrow_placeholde;
                viewId = R.id.hisfrLvModeIv;
            }
            holder.setImageResource(viewId, iconResId);


            //直播 数字主播UI
            final ScoreAnchorView anchorView = holder.getView(R.id.anchor_view);
            // While the anchor switch is off, this block leaves the anchor view's visibility and
            // click listener as they are.
            if (AnchorSwitchUtils.isAnchorEnabled()) {
                String imgUrl = match.getAnchorImg();
                // An anchor is shown only when hasAnchor is positive and an image URL exists. The
                // live-mode icon is then made invisible so the two do not overlap.
                boolean isShowAnchor = match.getHasAnchor() > 0 && !TextUtils.isEmpty(imgUrl);
                anchorView.setVisibility(isShowAnchor ? View.VISIBLE : View.INVISIBLE);
                if (isShowAnchor) {
                    holder.getView(R.id.hisfrLvModeIv).setVisibility(View.INVISIBLE);
                } else {
                    holder.getView(R.id.hisfrLvModeIv).setVisibility(View.VISIBLE);
                }

                if (isShowAnchor) {
                    anchorView.setAnchor(imgUrl);
                }


                // Status 2 stops the anchor view's animation; other statuses leave it as it is.
                if (2 == match.getStatus()) {
                    anchorView.hideAnimation(true);
                }
                // Tapping the anchor opens the match detail straight on tab 3, labelled 直播.
                anchorView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LiveRoomNavigator.openMatchDetailWithTab(mContext, match.matchId, 3, "直播");
                    }
                });
            }



            // A null timePlayed counts as 0. The value goes to ConstantStatusCode with the match
            // time, status and status code to build the status text.
            long timePlayed = 0;
            Long tempTimePlayed = match.getTimePlayed();
            if (tempTimePlayed != null) {
                timePlayed = tempTimePlayed.intValue();
            }
            TextView textView = (TextView) holder.getView(R.id.hisfrMatchGradeTv);
            //比赛时间数据初始化
            String statusCodeStr = ConstantStatusCode.getSCString(match.getMatchTime(), match.getStatus(), match.getStatusCode(), (int) timePlayed, 3);
            int textViewId = R.id.hisfrMatchGradeTv;
            holder.setText(textViewId, statusCodeStr);
            // A playing match is drawn in red. Other states use the skin text style, applied as a
            // text appearance on API 23 and up, where TextView.setTextAppearance(int) exists, and
            // as a plain color below.
            if (match.isPlaying()) {
                holder.setTextColor(textViewId, ResourceUtils.getColor(R.color.color_f26161));
            } else {
                textView = (TextView) holder.getView(textViewId);
                //比赛没有开的情况
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    textView.setTextAppearance(R.style.skin_text_color_afafaf_66ffffff);
                } else {
                    holder.setTextColor(textViewId, ResourceUtils.getColor(R.color.skin_afafaf_66ffffff));
                }
            }

            // The row click is a fresh lambda on each bind, so it captures the current item and
            // position. An older listener is replaced rather than added to.
            View layoutView = holder.getView(R.id.adapterRoot);
            if (layoutView != null) {
                layoutView.setOnClickListener(v -> {
                    // Rapid repeated taps are dropped before any callback or navigation.
                    if (ClickUtils.isFastClick()) return;
                    if (null != customDialogInterface) {
                        customDialogInterface.onItemClick(item, position);
                    }
                    // The anchor test is repeated at click time from the match object, so it
                    // follows the current anchor data rather than what was drawn. With an anchor
                    // the detail opens on tab 3, otherwise on its default tab.
                    String imgUrl = match.getAnchorImg();
                    boolean isShowAnchor = match.getHasAnchor() > 0 && !TextUtils.isEmpty(imgUrl);
                    if (isShowAnchor) {
                        LiveRoomNavigator.openMatchDetailWithTab(mContext, match.matchId, 3, "直播");
                    } else
                        LiveRoomNavigator.openMatchDetail(mContext, match.matchId, 3);
                });
            }

            MatchScheduleTodayPeriodItemScoreBean current;

            // Only type-1 rows reach this block; type-2 rows skip all score, game-point and server
            // handling.
            if (isBasketball) {

                int host = 0;
                int guest = 0;

                // The current period's team1/team2 values are used when present. Otherwise the
                // match totals are used, where a null score counts as 0. For example, with no
                // period, host 5 and guest null show 5 and 0.
                MatchScheduleTodayPeriodBean tempModel = match.getPeriod();
                if (tempModel != null && (current = tempModel.getCurrent()) != null) {
                    host = current.getTeam1();
                    guest = current.getTeam2();
                } else {
                    host = this.getMatchScoreData(match, true);
                    guest = this.getMatchScoreData(match, false);
                }
                holder.setText(R.id.hisfrMatchSocre1Tv, "" + host);
                holder.setText(R.id.hisfrMatchSocre2Tv, "" + guest);


                // The game-point and server views are filled only while the match is playing; any
                // other state hides them.
                if (match.isPlaying()) {
                    //标记是进球换回来的数据，就判断是操作哪方加分动画
                    if (match.isScorePush) {
                        // Both score views lose any running goal animation first, so a recycled
                        // view never shows a stale pulse.
                        TextView hostGamePoint = (TextView) holder.getView(R.id.currentHostPoint);
                        String host1 = hostGamePoint.getText().toString();

                        TextView guestGamePoint = (TextView) holder.getView(R.id.currentGuestPoint);
                        String guest1 = guestGamePoint.getText().toString();
                        cancelGoalAnim(hostGamePoint);
                        cancelGoalAnim(guestGamePoint);

                        // The pushed host game score is compared with the text the view shows now.
                        // A change to any value other than 0 animates the host side; only if the
                        // host side does not qualify is the guest side checked, so at most one
                        // side animates per bind.
                        if (!match.hostGameScore.equals(host1) && !match.hostGameScore.equals("0")) {
                            goalAnim(hostGamePoint, match);
                        } else if (!guest1.equals(match.guestGameScore) && !"0".equals(match.guestGameScore)) {
                            goalAnim(guestGamePoint, match);
                        }
                    }
                    String hostCurrentPoint;
                    String guestCurrentPoint;

                    // A null current-disk value is shown as 0, so both value views always show a
                    // number while playing.
                    Integer disk = match.getHostCurrentDisk();
                    hostCurrentPoint = disk == null ? "0" : disk + "";
                    disk = match.getGuestCurrentDisk();
                    guestCurrentPoint = disk == null ? "0" : disk + "";


                    //状态是进行中的情况下
                    int tempScoreId = R.id.hisfrMatchSocre1Value1Tv;
                    holder.setGone(tempScoreId, true);
                    holder.setText(tempScoreId, hostCurrentPoint);

                    tempScoreId = R.id.hisfrMatchSocre2Value1Tv;
                    holder.setGone(tempScoreId, true);
                    holder.setText(tempScoreId, guestCurrentPoint);

                    // Side 1 shows the host serve icon, side 2 the guest one, and any other value
                    // hides both.
                    int side = match.getSide();
                    //网球发球方
                    if (side == 1) {
                        holder.setVisible(R.id.tennisball_guestImg, false);
                        holder.setVisible(R.id.tennisball_hostImg, true);
                    } else if (side == 2) {
                        holder.setVisible(R.id.tennisball_guestImg, true);
                        holder.setVisible(R.id.tennisball_hostImg, false);
                    } else {
                        holder.setVisible(R.id.tennisball_guestImg, false);
                        holder.setVisible(R.id.tennisball_hostImg, false);
                    }
                } else {
                    //状态是其他的情况下，都要隐藏这个TextView ,一般是 结束 ，完场，还有 中断
                    holder.setGone(R.id.currentGuestPoint, false);
                    // setGone(false) removes these views from the layout, so finished or
                    // interrupted matches take no space for game points.
                    holder.setGone(R.id.currentHostPoint, false);

                    holder.setVisible(R.id.tennisball_guestImg, false);
                    holder.setVisible(R.id.tennisball_hostImg, false);

                    holder.setGone(R.id.hisfrMatchSocre1Value1Tv, false);
                    holder.setGone(R.id.hisfrMatchSocre2Value1Tv, false);
                }
            }

            //显示/隐藏热度UI
            this.displayHotValueUI(holder, match);
            //显示/隐藏排名
            TextView tvAwayRank = holder.getView(R.id.tvAwayRank);
            TextView tvHomeRank = holder.getView(R.id.tvHomeRank);
            // Ranks show only when the stored preference base_t_matchSort_Base is true, with false
            // as the default.
            if (SpUtil.getBoolean("base_t_matchSort_Base", false)) {

                holder.setVisibleGone(R.id.tvHomeRank, true);
                holder.setVisibleGone(R.id.tvAwayRank, true);
                // A non-empty rank is wrapped in brackets, so 3 shows as [3]; an empty or null
                // rank clears the text.
                if (!TextUtils.isEmpty(match.hostTeamRank)) {
                    tvHomeRank.setText("[" + match.hostTeamRank + "]");
                } else {
                    tvHomeRank.setText("");
                }

                if (!TextUtils.isEmpty(match.guestTeamRank)) {
                    tvAwayRank.setText("[" + match.guestTeamRank + "]");
                } else {
                    tvAwayRank.setText("");
                }
            } else {
                holder.setVisibleGone(R.id.tvHomeRank, false);
                holder.setVisibleGone(R.id.tvAwayRank, false);
            }

        }
    }


    /**
     * 绑定ROOT_DATA数据
     *
     * @param holder
     * @param item
     */
    private void adapterRootData(BaseViewHolder holder, MatchItem2 item, int position) {
        if (item instanceof MatchScoreRootBean) {
            holder.setText(R.id.vicTitleTv, ((MatchScoreRootBean) item).getValue());
        }
    }

    private boolean isOpenBgColor() {
        return false;
    }


    /**
     * 透明度渐变动画
     */
    public static ObjectAnimator alpha(View view, float s, float e, long duration, long second) {
        // Builds an alpha tween from s to e over duration ms at constant speed, starting after
        // second ms of delay. It is returned unstarted, so the caller can set repeats before
        // starting it.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "alpha", s, e);
        scaleX.setInterpolator(new LinearInterpolator());
        scaleX.setStartDelay(second);
        scaleX.setDuration(duration);
        return scaleX;
    }

    /**
     * 处理现场火爆的值
     *
     * @param holder
     * @param data
     */
    private void displayHotValueUI(BaseViewHolder holder, MatchScheduleListItemBean data) {
        // At most one of the static icon and the Lottie animation is visible, chosen by the same
        // threshold as the text.
        TextView mTvOnlinePeopleNum = holder.getView(R.id.tv_online_people_num);
        ImageView mIvOnlineNumIcon = holder.getView(R.id.iv_online_num_icon);
        LottieAnimationView animationView = holder.getView(R.id.lav_hot_animation);
        // Values above 9999 are capped: 12000 shows 9999+ in red with the animation. 9999 itself
        // shows 9999 in the skin style with the static icon.
        if (data.getHotValue() > 9999) {
            mTvOnlinePeopleNum.setText("9999+");
            mTvOnlinePeopleNum.setTextColor(Color.parseColor("#f26161"));
            mIvOnlineNumIcon.setVisibility(View.GONE);
            animationView.setVisibility(View.VISIBLE);
        } else {
            mTvOnlinePeopleNum.setText(data.getHotValue() + "");
            ColorResolver.setTextStyle(mTvOnlinePeopleNum, R.style.skin_text_color_9ba7bd_66ffffff, R.color.skin_959db0_66ffffff);
            mTvOnlinePeopleNum.setVisibility(View.VISIBLE);
            mIvOnlineNumIcon.setVisibility(View.VISIBLE);
            animationView.setVisibility(View.GONE);
        }
    }

    /**
     * 获取比赛比分数据
     *
     * @return
     */
    private int getMatchScoreData(MatchScheduleListItemBean data, boolean isHost) {
        // Reads the host or guest total and returns 0 for a null match or a null score.
        int score = 0;
        if (data == null) {
            return score;
        }
        if (isHost) {
            Integer tempTest = data.getHostTeamScore();

            if (tempTest != null) {
                score = tempTest.intValue();
            }
        } else {
            Integer tempTest = data.getGuestTeamScore();
            if (tempTest != null) {
                score = tempTest.intValue();
            }
        }
        return score;
    }

    /**
     * 进球动画
     *
     * @param view
     */
    private void goalAnim(final View view, final MatchScheduleListItemBean match) {
        // Gives the view the goal background and 2dp side padding for the length of the pulse; the
        // end listener restores both.
        view.setBackgroundResource(R.drawable.bg_football_goal_anim);
        int padding = (int) ResourceUtils.getDimension(R.dimen.dp_2);
        view.setPadding(padding, 0, padding, 0);
        AnimatorSet as = new AnimatorSet();
        // Alpha runs from 0.3 to 1 over one second. Six reversing repeats make seven passes, about
        // seven seconds of fading in and out.
        ValueAnimator anim = ScoreBaseballAdapter.alpha(view, 0.3f, 1.0f, 1000, 0);
        anim.setRepeatMode(ValueAnimator.REVERSE);
        anim.setRepeatCount(6);
        as.play(anim);
        // Whichever view is animated, the set is stored under the currentHostPoint tag key, which
        // cancelGoalAnim reads back.
        view.setTag(R.id.currentHostPoint, as);
        as.start();

        // Adding the listener after start() still catches the end, since that comes about 7 s
        // later. A cancel (a recycled row) ends it too.
        as.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Once the pulse ends, the plain background and zero padding return. isScorePush
                // is cleared so the next bind of this match does not animate again.
                if (view != null) {
                    view.setBackgroundResource(R.drawable.translate_shape_new);
                    view.setPadding(0, 0, 0, 0);
                }
                if (match != null) {
                    match.isScorePush = false;
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    private void cancelGoalAnim(View view) {
        // The animator stored by goalAnim is cancelled, if any. This also runs its end listener,
        // which resets background, padding and the push flag.
        Object anim = view.getTag(R.id.currentHostPoint);
        if (anim instanceof Animator) {
            ((Animator) anim).cancel();
        }
        // Alpha is forced back to 1, since a cancelled tween can stop partway, for example at 0.3.
        view.clearAnimation();
        view.setAlpha(1f);
    }

    /**
     * 根据球队名称长度判断是否显示渐变遮罩
     *
     * @param teamName
     * @param tvTeamName
     * @param ivGrandient
     */
    private void showTeamName(String teamName, TextView tvTeamName, ImageView ivGrandient) {
        // The text is cleared and the overlay hidden first, so a recycled view starts from a known
        // state before measuring.
        tvTeamName.setText("");
        ivGrandient.setVisibility(View.INVISIBLE);
        // leftWidth is the room left in a 140dp slot once the full name is measured with this
        // TextView's paint; a negative value means the name overflows.
        float leftWidth = ViewUtils.dpToPx(140) - tvTeamName.getPaint().measureText(teamName);

        int showCutLength = 0;
        if (leftWidth < 0) {//长度超出了
            // Searches for the shortest tail of the name whose width covers the overflow. For
            // example, a 20px overflow stops at the first tail that measures at least 20px. The
            // whole name always covers it, so an overflowing name always yields a count of at
            // least 1.
            for (int i = 0; i <= teamName.length(); i++) {
                String showTeamName = teamName.substring(teamName.length() - i);
                if ((leftWidth + tvTeamName.getPaint().measureText(showTeamName)) >= 0) {
                    showCutLength = i;
                    break;
                }
            }
        }

        tvTeamName.setText(teamName);

        // The full name is always set; only the overlay's visibility depends on the overflow found
        // above.
        if (showCutLength > 0) {
            ivGrandient.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Sets the flag read during match-row binding; it has no effect on rows until they are bound
     * again.
     */
    public void setDisplayFullTime(boolean displayFullTime) {
        isDisplayFullTime = displayFullTime;
    }
}
