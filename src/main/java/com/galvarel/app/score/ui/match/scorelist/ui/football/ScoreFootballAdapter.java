/*
 * Binds a football score list made of mixed MatchItem2 rows: title rows, time rows, collapsible
 * league headers and match rows in two layouts. The constructor maps each item type to a layout
 * and measures a pixel budget for team names. convert then picks a branch by the item's class; for
 * matches it fills the time, league tag, team names, live icons, anchor, event timeline, status,
 * scores, odds or half-time and corner text, and cards. League headers toggle their open flag and
 * splice their matches into or out of the adapter's data list, notifying the exact range.
 */
package com.galvarel.app.score.ui.match.scorelist.ui.football;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.data.match.ConstantStatusCode;
import com.galvarel.app.base.baselib.data.match.LeagueListItem;
import com.galvarel.app.base.baselib.data.match.MatchEventBean;
import com.galvarel.app.base.baselib.data.match.MatchScheduleListItemBean;
import com.galvarel.app.base.baselib.data.response.MatchScheduleTodayStatsResponseItemBean;
import com.galvarel.app.base.baselib.widget.FlickerClock;
import com.galvarel.app.base.common.widget.ScoreAnchorView;
import com.galvarel.app.base.common.widget.shinebutton.ShineButton;
import com.galvarel.app.base.score.data.MatchScheduleScoreBean;
import com.galvarel.app.base.score.data.MatchScoreRootBean;
import com.galvarel.app.base.score.data.MatchTimeBean;
import com.galvarel.app.base.score.utils.Constants;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.match.widget.ScoreListEventLayout;
import com.galvarel.app.score.ui.match.widget.ScoreModelItemDataView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.AnchorSwitchUtils;
import unnamed.ClickUtils;
import unnamed.ColorResolver;
import unnamed.DateUtil;
import unnamed.DensityUtils;
import unnamed.DrawableBuilder;
import unnamed.ImageLoader2;
import unnamed.LeagueNameUtils;
import unnamed.LiveRoomNavigator;
import unnamed.MatchEventCache;
import unnamed.MatchItem2;
import unnamed.MatchScoreHelper;
import unnamed.NumberUtils;
import unnamed.OddsHelper;
import unnamed.ResourceUtils;
import unnamed.SpUtil;
import unnamed.StringTruncator;
import unnamed.ViewUtils;

public class ScoreFootballAdapter extends BaseMultiItemQuickAdapter<MatchItem2, BaseViewHolder> {

    /**
     * Corner radius in pixels for league tag backgrounds, set in the constructor from 4dp; it
     * stays 0 until then.
     */
    private float rightConers = 0;
    private Context context;
    /**
     * When true the league name tag is hidden and only the short time is shown; the constructor
     * sets it for any list built with a leagueId other than -1.
     */
    private boolean isDisplayFullTime;
    private SimpleDateFormat dataFormatter = new SimpleDateFormat("HH:mm", Locale.getDefault());
    /**
     * Month-day plus time, used for the match time when the list is not sorted by league.
     */
    private SimpleDateFormat fullTimeFormatter = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
    /**
     * Hour-minute format used for the default match time text on every match row.
     */
    private SimpleDateFormat fullTimeFormatter2 = new SimpleDateFormat("HH:mm", Locale.getDefault());
    /**
     * Handed to each ScoreModelItemDataView at bind time, so it must be set before rows are bound
     * to reach them.
     */
    private ScoreModelItemDataView.OnFollowClickListener onFollowedClickListener;
    /**
     * A value of 3 hides the follow star; it is also passed as the last argument of every
     * getLocalizedName call for team and league names.
     */
    private int sportStatus;
    /**
     * -1 means the list is not tied to one league; any other value hides the league name column.
     */
    private int leagueId;
    /**
     * Pixel width of the seven-character sample at 14sp, used as the width budget for team names
     * in setTeamName and fixName.
     */
    private int maxLength = -1;
    /**
     * Used only to measure text widths, never to draw.
     */
    private Paint paint;

    public ScoreFootballAdapter(int sportSatus, List<MatchItem2> data, Context context) {
        this(sportSatus, data, context, -1);
    }

    /**
     * super(data) must run first because addItemType registers layouts on the base adapter. Each
     * item reports a type number that picks the layout inflated for it: 10 league header, 1 and 2
     * match rows, 0 title row, 3 time row.
     */
    public ScoreFootballAdapter(int sportSatus, List<MatchItem2> data, Context context, int leagueId) {
        super(data);
        this.context = context;
        this.sportStatus = sportSatus;
        this.leagueId = leagueId;
        paint = new Paint();
        paint.setTextSize(
            ResourceUtils.tApp(R.dimen.sp_14));
        // For example, if each sample glyph measures 14px at this size, maxLength becomes 98;
        // setTeamName skips it when it is 0 or less.
        maxLength = (int) paint.measureText("啊啊啊啊啊啊啊");
        addItemType(10, R.layout.holder_item_score_football_league);
        addItemType(1,
            R.layout.holder_item_score_football_rome_new_1);
        addItemType(2,
            R.layout.holder_item_score_football_dns_new_1);
        addItemType(0,
            R.layout.view_include_score);
        addItemType(3, R.layout.view_include_match_time);
        rightConers = ViewUtils.INSTANCE.dpToPx(4.0F);
        if (leagueId != -1) {
            setDisplayFullTime(true);
        }
    }

    /**
     * Builds a rounded rectangle in the match's league color with every corner at rightConers,
     * passing grey_bb as the fallback color to parseColor.
     */
    private Drawable createDrawable(MatchScheduleListItemBean data) {
        return new DrawableBuilder()
            .setShape(GradientDrawable.RECTANGLE)
            .setTopLeftRadius(rightConers) //左上
            .setTopRightRadius(rightConers) //右上
            .setBottomLeftRadius(rightConers) //左下
            .setBottomRightRadius(rightConers) //右下
            .setSolidColor(LeagueNameUtils.parseColor(data.getLeagueColor(),
                ContextCompat.getColor(mContext, R.color.grey_bb)))
            .build();
    }

    /**
     * Texts of seven characters or fewer come back unchanged. Otherwise characters after the
     * seventh are appended one by one until the total is within 5px of width or over it. Example
     * with width 98, a 70px cut and 14px characters: the eighth gives 84 (14 short, so it is
     * appended), the ninth gives 98 (within 5), so eight characters are returned. If the loop runs
     * out first, the whole text is returned. No ellipsis is added here.
     */
    private String fixName(Paint paint, int width, String textStr) {
        if (paint != null && !TextUtils.isEmpty(textStr)) {
            if (textStr.length() <= 7) {
                return textStr;
            }

            // 截取前7个字符后的文本和文本宽度
            String cutStr = StringTruncator.truncate(textStr, 7);
            float cutStrWidth = paint.measureText(cutStr);
            // 截取后的宽度已接近或超过width，直接返回
            if (Math.abs(cutStrWidth - width) <= 5 || cutStrWidth > width) {
                return cutStr;
            } else {
                try {
                    float endWidth = 0;
                    for (int i = 7; i < textStr.length(); i++) {
                        String tempStr = textStr.charAt(i) + "";
                        float tempWidth = paint.measureText(tempStr);
                        endWidth += tempWidth;
                        // Widths are summed per character, so kerning between neighbours is not
                        // counted.
                        if (Math.abs(cutStrWidth + endWidth - width) <= 5 || cutStrWidth + endWidth > width) {
                            return cutStr;
                        } else {
                            cutStr += tempStr;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return textStr;
            }
        } else {
            return textStr;
        }
    }

    /**
     * Resolves a team name in the current match language through LeagueNameUtils; isHome chooses
     * the first call's host-team arguments, otherwise the second call's arguments are used.
     */
    private String getNameOrEnName(MatchScheduleListItemBean item, boolean isHome, int isWorldCup) {
        if (isHome) {
            return LeagueNameUtils.getLocalizedName(Constants.ScoreSetConstant.Companion.getMatch_language(), item.hostTeamName,
                item.tcHostTeamName, item.enHostTeamName, 1, isWorldCup);
        }
        return LeagueNameUtils.getLocalizedName(Constants.ScoreSetConstant.Companion.getMatch_language(),
            item.guestTeamName, item.getTcLeagueName(), item.enGuestTeamName, 1,
            isWorldCup);
    }


    @Override
    public void convert(BaseViewHolder helper, MatchItem2 item, int position) {
        // Captured so the row click listener reports the position this row was bound at.
        int adapterPosition = position;
        // 设置星图标课件
        if (helper.getView(R.id.hisfrStarIv) != null) {
            helper.setVisible(R.id.hisfrStarIv, true);
            helper.addOnClickListener(R.id.hisfrStarIv);
        }

        // Title rows, time rows and league headers each fill their own views and return; only
        // MatchScheduleScoreBean items with a match continue to the full row binding.
        MatchScheduleScoreBean bean = null;
        if (item instanceof MatchScheduleScoreBean) {
            bean = (MatchScheduleScoreBean) item;
        } else {
            if (item instanceof MatchScoreRootBean) {
                helper.setText(R.id.vicTitleTv, ((MatchScoreRootBean) item).value);
                return;
            } else if (item instanceof MatchTimeBean) {
                helper.setText(R.id.vicTitleTv, ((MatchTimeBean) item).getValue());
                return;
            } else if (item instanceof LeagueListItem) {
                LeagueListItem data = (LeagueListItem) item;
                helper.setText(R.id.tv_league_name, data.getAllLeagueName());
                TextView matchCount = helper.getView(R.id.tv_match_count);
                // The count appears only for two or more matches; for example, three children give
                // "3场" and a single child leaves the text empty.
                if (data.itemList.size() > 1) {
                    matchCount.setText(data.itemList.size() + "场");
                } else {
                    matchCount.setText("");
                }

                ImageView leaguLogoIv = helper.getView(R.id.iv_league_logo);
                ImageLoader2.loadImage(mContext, data.getLeagueLogo(), leaguLogoIv);

                ImageView ivExpanded = helper.getView(R.id.iv_expanded);
                // Reflects the header's open flag; the click listener is replaced on every bind,
                // so it always refers to the header currently shown.
                ivExpanded.setImageResource(data.isOpen ? R.mipmap.icon_item_down : R.mipmap.icon_item_up);
                helper.getView(R.id.rl_league_item).setOnClickListener(v -> handlerLeagueListItem(data));
                return;
            } else {
                bean = null;
            }
        }
        if (bean == null || bean.getMatch() == null) {
            return;
        }

        final int itemType = bean.getType();
        final int status = bean.getMatch().status;

        // Runs after the star was made visible above, so a sportStatus of 3 always wins on this
        // row.
        if (this.sportStatus == 3) {
            helper.setVisible(R.id.hisfrStarIv, false);
        }

        // May be overridden below: the league-sort branch shows this view, and the full-time
        // branch hides it.
        if (leagueId != -1) {
            helper.setVisible(R.id.hisfrMatchNameTv, false);
        } else {
            helper.setVisible(R.id.hisfrMatchNameTv, true);
        }

        final MatchScheduleListItemBean scheduleItem = bean.getMatch();
        if (scheduleItem == null) {
            return;
        }

        // setGone here takes a "visible" flag. A positive f_score_model hides the bottom info
        // block and shows the compact data view and half-time text; the corner text shows unless
        // the match is waiting. A value of 0 reverses this.
        if (SpUtil.getInt("f_score_model", 0) > 0) {
            helper.setGone(R.id.rlBottomInfo, false);
            helper.setGone(R.id.scoreModelItemDataView, true);
            helper.setGone(R.id.leftText, true);
            if (!scheduleItem.isWaiting()) {
                helper.setGone(R.id.rightText, true);
            } else {
                helper.setGone(R.id.rightText, false);
            }
            setMatchHalfCornerScore2(helper, scheduleItem);
            ScoreModelItemDataView modelDataView = helper.getView(R.id.scoreModelItemDataView);
            if (modelDataView != null) {
                modelDataView.bindData(scheduleItem, sportStatus);
                modelDataView.setOnFollowedClickListener(onFollowedClickListener);
            }
        } else {
            helper.setGone(R.id.rlBottomInfo, true);
            helper.setGone(R.id.scoreModelItemDataView, false);
            helper.setGone(R.id.leftText, false);
            helper.setGone(R.id.rightText, false);
        }

        // Default short time; the time-sort branch below overwrites it with the month-day format.
        helper.setText(R.id.hisfrMatchTimeTv,
            DateUtil.format(scheduleItem.matchTime, fullTimeFormatter2));
        if (!isDisplayFullTime) {
            // 按联赛排序时显示联赛名，否则显示完整日期时间
            if (Constants.ScoreSetConstant.Companion.getMatch_sort()) {
                helper.setGone(R.id.hisfrMatchNameTv, true);
                TextView leagueNameView = helper.getView(R.id.hisfrMatchNameTv);
                leagueNameView.setText(LeagueNameUtils.getLocalizedName(Constants.ScoreSetConstant.Companion.getMatch_language(),
                    scheduleItem.leagueName,
                    scheduleItem.tcLeagueName,
                    scheduleItem.enLeagueName, 0, sportStatus));
                try {
                    if (scheduleItem.level == 1) {
                        try {
                            Drawable mDrawableStart = new DrawableBuilder()
                                .setShape(GradientDrawable.RECTANGLE)
                                .setTopLeftRadius(rightConers) //左上
                                .setTopRightRadius(rightConers) //右上
                                .setBottomLeftRadius(rightConers) //左下
                                .setBottomRightRadius(rightConers) //右下
                                .setSolidColor(LeagueNameUtils
                                    .parseColor(scheduleItem.getLeagueColor(),
                                        ContextCompat.getColor(mContext, R.color.grey_bb)))
                                .build();
                            Reference<Drawable> soft = new WeakReference<>(mDrawableStart);
                            intoView(helper.getView(R.id.hisfrMatchNameTv), soft.get());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Reference<Drawable> softMatchDrawable = new WeakReference<>(createDrawable(scheduleItem));
                        try {
                            intoView(helper.getView(R.id.hisfrMatchNameTv),
                                softMatchDrawable.get());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                helper.setText(R.id.hisfrMatchTimeTv,
                    DateUtil.format(scheduleItem.matchTime, fullTimeFormatter));
                helper.setGone(R.id.hisfrMatchNameTv, false);
            }
        } else {
            helper.setGone(R.id.hisfrMatchNameTv, false);
        }

        MatchScoreHelper.bindMatchInfo(scheduleItem, helper,context);
        MatchScoreHelper.bindMatchTags(scheduleItem.getJcRound(), scheduleItem.getHasTips(), scheduleItem.getHasHot(), scheduleItem.getHotValue(), helper);

        // 显示主队/客队信息以及排名
        showHostTeamName(bean, helper);
        showGuestTeamName(bean, helper);

        // 关注按钮
        ShineButton attentionButton = (ShineButton) helper.getView(R.id.hisfrStarIv);
        // focus == 1 means followed; the star's checked state is reset on every bind, so recycled
        // rows never keep another match's state.
        attentionButton.setChecked(scheduleItem.focus == 1);

        // 显示实况
        if (scheduleItem.isHasVideoLive() && scheduleItem.getStatus() < 3) {
            helper.setImageResource(R.id.hisfrLvModeIv, AnchorSwitchUtils.isVideoLiveOpen(
                String.valueOf(scheduleItem.leagueId)) ? R.mipmap.saishi_shiping
                : R.drawable.item_arrow_placeholde);
        } else if (scheduleItem.isHasAnimLive() && AnchorSwitchUtils.isAnimLiveOpen()) {
            helper.setImageResource(R.id.hisfrLvModeIv, R.mipmap.saishi_donghua);
        } else {
            helper.setImageResource(R.id.hisfrLvModeIv, R.drawable.item_arrow_placeholde);
        }

        ScoreAnchorView mAnchorView = helper.getView(R.id.anchor_view);
        // When anchors are on, the anchor view and the live-mode icon are never visible together.
        // INVISIBLE rather than GONE keeps their layout space.
        if (AnchorSwitchUtils.isAnchorOpen()) {
            String imgUrl = scheduleItem.getAnchorImg();
            boolean hasAnchor = scheduleItem.getHasAnchor() > 0 && !TextUtils.isEmpty(imgUrl);

            mAnchorView.setVisibility(hasAnchor ? View.VISIBLE : View.INVISIBLE);
            if (hasAnchor) {
                mAnchorView.setAnchor(imgUrl);
            }
            if (2 == scheduleItem.getStatus()) {
                mAnchorView.hideAnimation(true);
            }
            View mLvModeIv = helper.getView(R.id.hisfrLvModeIv);
            if (hasAnchor) {
                mLvModeIv.setVisibility(View.INVISIBLE);
            } else {
                mLvModeIv.setVisibility(View.VISIBLE);
            }
            // Opens the match detail on tab 1, labelled "直播".
            mAnchorView.setOnClickListener(v -> LiveRoomNavigator.openMatchDetailWithTab(mContext, scheduleItem.matchId, 1, "直播"));
        }

        ScoreListEventLayout eventView = helper.getView(R.id.scoreListEventLayout);
        if (eventView != null) {
            // The timeline shows only for playing, followed matches while f_Axis is on (default
            // true). The cached event is stored on the item so later code can read it without
            // another lookup.
            boolean isOpenAxis = SpUtil.getBoolean("f_Axis", true);

            // 是否展示时间线
            if (scheduleItem.isPlaying() && scheduleItem.focus == 1 && isOpenAxis) {
                MatchEventBean data = MatchEventCache.getInstance().getEvent(scheduleItem.matchId);
                scheduleItem.matchEventBean = data;

                eventView.setVisibility(View.VISIBLE);
                eventView.bind(scheduleItem.hostTeamLogo, scheduleItem.guestTeamLogo, scheduleItem.matchId, scheduleItem.timePlayed, data);
            } else {
                eventView.setVisibility(View.GONE);
            }
        }

        // 显示比赛状态
        String statusLable = ConstantStatusCode.getSCString(scheduleItem.matchTime, scheduleItem.status,
            scheduleItem.statusCode, scheduleItem.timePlayed == null ? 0 : scheduleItem.timePlayed.intValue(), 1);
        scheduleItem.statusLable = statusLable;
        helper.setText(R.id.hisfrLvModeTv, statusLable);

        // 条目点击
        helper.getView(R.id.adapterRoot).setOnClickListener(view -> {
            if (ClickUtils.isFastClick()) {
                return;
            }

            if (customDialogInterface != null) {
                customDialogInterface.onItemClick(item, adapterPosition);
            }

            MatchScoreHelper.onMatchClicked(scheduleItem);
            LiveRoomNavigator.openMatchDetail(mContext, scheduleItem.matchId, 1);
        });

        // 比分
        String homeTeamScoreStr = "0";
        String awayTeamScoreStr = "0";
        if (status == 1 || status == 4) {
            homeTeamScoreStr = "";
            awayTeamScoreStr = "";
        } else {
            if (scheduleItem.hostTeamScore > 0) {
                homeTeamScoreStr = String.valueOf(scheduleItem.hostTeamScore);
            }
            if (scheduleItem.guestTeamScore > 0) {
                awayTeamScoreStr = String.valueOf(scheduleItem.guestTeamScore);
            }
        }

        if (TextUtils.isEmpty(homeTeamScoreStr) && TextUtils.isEmpty(awayTeamScoreStr)) {
            helper.setText(R.id.tx_vs, "VS");
            helper.getView(R.id.tx_vs).setSelected(false);
        } else {
            helper.setText(R.id.tx_vs, "-");
            helper.getView(R.id.tx_vs).setSelected(true);
        }

        //比分推送动画
        final TextView hostScoreTv = helper.getView(R.id.hisfrMatchScoreLeftTv);
        final TextView guestScoreTv = helper.getView(R.id.hisfrMatchScoreRightTv);
        // Compares the new score with the text still on screen, so it must run before the score
        // texts are overwritten below. For example, "1" shown and hostTeamScore 2 plays the left
        // animation.
        if (scheduleItem.isScorePush && 2 == scheduleItem.getStatus()) {
            int homeScore = NumberUtils.parseInt(hostScoreTv.getText().toString(), 0);
            if (scheduleItem.hostTeamScore > homeScore) {
                RelativeLayout mScoreLayoutLeft = helper.getView(R.id.layout_team_name_left);
                if (mScoreLayoutLeft != null) {
                    MatchScoreHelper.playScoreAnimation(mScoreLayoutLeft, scheduleItem);
                }
            }

            int guestScore = NumberUtils.parseInt(guestScoreTv.getText().toString(), 0);
            if (scheduleItem.guestTeamScore > guestScore) {
                RelativeLayout mScoreLayoutRight = helper.getView(R.id.layout_team_name_right);
                if (mScoreLayoutRight != null) {
                    MatchScoreHelper.playScoreAnimation(mScoreLayoutRight, scheduleItem);
                }
            }
        }

        // 赋值主客队比分
        helper.setText(R.id.hisfrMatchScoreLeftTv, homeTeamScoreStr);
        helper.setText(R.id.hisfrMatchScoreRightTv, awayTeamScoreStr);

        // 设置状态文字颜色
        int matchStatusColor = (status == 2 || status == 3) ? R.color.color_f26161
            : R.color.skin_9ba7bd_66ffffff;
        hostScoreTv.setTextColor(ColorResolver.getColor(mContext, matchStatusColor));
        guestScoreTv.setTextColor(ColorResolver.getColor(mContext, matchStatusColor));
        // 设置状态文本颜色
        if (status == 2) {
            int mColor = ResourceUtils.getColor(R.color.color_f26161);
            helper.setTextColor(R.id.hisfrLvModeTv, mColor);
        } else {
            TextView mTextView = helper.getView(R.id.hisfrLvModeTv);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                mTextView.setTextAppearance(R.style.skin_text_color_9ba7bd_66ffffff);
            } else {
                int mColor = ColorResolver.getColor(context, R.color.skin_9ba7bd_66ffffff);
                helper.setTextColor(R.id.hisfrLvModeTv, mColor);
            }
        }

        // Type 1 rows show a flicker clock chosen from the status label; type 2 rows put odds in
        // hisfrMatchGradeTv, empty when odds are switched off.
        if (itemType == 1) {
            //显示TvScore
            boolean isShowFlicker = MatchScoreHelper.isShowFlicker(scheduleItem.statusLable);
            helper.setGone(R.id.tvScoreTag, isShowFlicker);
            FlickerClock flickerTv = helper.getView(R.id.tvScoreTag);
            flickerTv.show(isShowFlicker);

        } else if (itemType == 2) {
            try {
                if (AnchorSwitchUtils.isOddsOpen()) {
                    String oddsStr = OddsHelper.isShowOdds() ? MatchScoreHelper.formatOdds(scheduleItem.odds) : "";
                    helper.setText(R.id.hisfrMatchGradeTv, oddsStr);
                } else {
                    helper.setText(R.id.hisfrMatchGradeTv, "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Type 2 rows use hisfrMatchGradeTv for odds, so only the other types write half-time and
        // corners there.
        if (itemType != 2) {
            setMatchHalfCornerScore(helper, scheduleItem);
        }

        MatchScheduleTodayStatsResponseItemBean penaltyItem = scheduleItem.penalty;
        // Without penalty data, or with red and yellow display off, all four card counts are set
        // to 0 so a recycled row shows no old cards.
        if (penaltyItem != null && Constants.ScoreSetConstant.Companion.getMatch_redyellow_show()) {
            MatchScoreHelper.setRedCard(helper, R.id.hostTeamRedTv, penaltyItem.getHostRed(), scheduleItem);
            MatchScoreHelper.setCardCount(helper, R.id.hostTeamYellowTv, penaltyItem.getHostYellow());
            MatchScoreHelper.setRedCard(helper, R.id.guestTeamRedTv, penaltyItem.getGuestRed(), scheduleItem);
            MatchScoreHelper.setCardCount(helper, R.id.guestTeamYellowTv, penaltyItem.getGuestYellow());
        } else {
            MatchScoreHelper.setCardCount(helper, R.id.hostTeamRedTv, 0);
            MatchScoreHelper.setCardCount(helper, R.id.hostTeamYellowTv, 0);
            MatchScoreHelper.setCardCount(helper, R.id.guestTeamRedTv, 0);
            MatchScoreHelper.setCardCount(helper, R.id.guestTeamYellowTv, 0);
        }
    }

    /**
     * Skips a missing view or drawable and leaves the existing background.
     */
    private void intoView(View target, Drawable drawable) {
        if (target == null || drawable == null) {
            return;
        }
        target.setBackground(drawable);
    }

    /**
     * Half-time and corners show when statusCode is 1, 2 or 20 and above, status is at least 1,
     * and statusCode is not 41. Corners come from penalty when present, else from the item. For
     * example, statusCode 2, status 2, half 1-0 and corners 5-3 give "半1-0 角5-3". Otherwise the
     * text is set empty to clear a recycled row.
     */
    private void setMatchHalfCornerScore(BaseViewHolder helper, MatchScheduleListItemBean item) {
        String matchHalfStr = "";
        MatchScheduleTodayStatsResponseItemBean penaltyItem = item.penalty;
        int statusCode = item.statusCode;
        int status = item.status;
        boolean isHalfScore =
            (statusCode == 2 || statusCode == 1 || statusCode >= 20) && status >= 1;
        if (statusCode == 41) {
            isHalfScore = false;
        }
        int hostCorner;
        int guestCorner;
        if (penaltyItem != null) {
            hostCorner = penaltyItem.getHostCorner();
            guestCorner = penaltyItem.getGuestCorner();
        } else {
            hostCorner = item.hostCorner;
            guestCorner = item.guestCorner;
        }
        if (isHalfScore) {
            matchHalfStr = "半" + item.hostHalfScore + "-" + item.guestHalfScore + " " + "角" + hostCorner + "-" + guestCorner;
        }
        helper.setText(R.id.hisfrMatchGradeTv, matchHalfStr);
    }

    /**
     * 设置半场比分
     */
    private void setMatchHalfCornerScore2(BaseViewHolder helper, MatchScheduleListItemBean item) {
        String matchHalfStr = "";
        MatchScheduleTodayStatsResponseItemBean penaltyItem = item.penalty;
        int statusCode = item.statusCode;
        int status = item.status;
        boolean isHalfScore =
            (statusCode == 2 || statusCode >= 20) && status >= 1;
        int hostCorner;
        int guestCorner;
        if (penaltyItem != null) {
            hostCorner = penaltyItem.getHostCorner();
            guestCorner = penaltyItem.getGuestCorner();
        } else {
            hostCorner = item.hostCorner;
            guestCorner = item.guestCorner;
        }
        if (isHalfScore) {
            matchHalfStr =
                "半" + item.hostHalfScore + "-" + item.guestHalfScore;
        }
        helper.setText(R.id.leftText, matchHalfStr);
        helper.setText(R.id.rightText, "角" + hostCorner + "-" + guestCorner);
    }

    public void setOnFollowedClickListener(ScoreModelItemDataView.OnFollowClickListener listener) {
        this.onFollowedClickListener = listener;
    }

    /**
     * Only read in convert, so rows already on screen change only after they are rebound.
     */
    public void setDisplayFullTime(boolean displayFullTime) {
        this.isDisplayFullTime = displayFullTime;
    }

    /**
     * Names of seven characters or fewer, or names whose width is within 5px of maxLength, are
     * shown as they are. Longer ones go through fixName. For example, a 140px name with maxLength
     * 98 is trimmed to the characters that fit. The gradient view ends up GONE on every path.
     */
    private void setTeamName(TextView teamNameTv, String teamName, ImageView ivFtTeamGradient) {
        teamNameTv.setText(teamName);
        if (TextUtils.isEmpty(teamName) || teamName.length() <= 7) {
            ivFtTeamGradient.setVisibility(View.GONE);
            return;
        }
        float cutStrWidth = paint.measureText(teamName);
        // 如果7加省略号的情况下已经和width相等了直接不处理
        if (maxLength <= 0 || cutStrWidth <= 0 || Math.abs(maxLength - cutStrWidth) <= 5) {
            ivFtTeamGradient.setVisibility(View.GONE);
            return;
        }

        ivFtTeamGradient.setVisibility(View.GONE);
        teamNameTv.setText(fixName(paint, maxLength, teamName));
    }

    /**
     * Both texts and the gradient are reset first so a recycled row never keeps another match's
     * name or rank. The full name is preferred over the short name before localization.
     */
    private void showGuestTeamName(MatchScheduleScoreBean mBean, BaseViewHolder mHelper) {
        if (mBean == null || mBean.getMatch() == null) {
            return;
        }

        MatchScheduleListItemBean mMatch = mBean.getMatch();
        TextView guestTeamNameTv = mHelper.getView(R.id.hisfrMatchTeamRightTv);
        ImageView ivFtAwayGradient =
            mHelper.getView(R.id.ivFtAwayGradient);
        TextView tvAwayRank = mHelper.getView(R.id.tvAwayRank);
        guestTeamNameTv.setText("");
        tvAwayRank.setText("");
        ivFtAwayGradient.setVisibility(View.INVISIBLE);

        if (mMatch == null) {
            guestTeamNameTv.setText("");
            return;
        }

        String guestTeamName = !TextUtils.isEmpty(mMatch.guestTeamFullName) ?
            mMatch.guestTeamFullName : mMatch.guestTeamName;
        guestTeamName = LeagueNameUtils.getLocalizedName(Constants.ScoreSetConstant.Companion.getMatch_language(),
            guestTeamName, mMatch.tcGuestTeamName, mMatch.enGuestTeamName, 1, sportStatus);

        boolean isRankShow = SpUtil.getBoolean("f_matchRankShow", false);
        // The rank shows in brackets only when f_matchRankShow is on (default off) and a rank is
        // present.
        if (isRankShow && mMatch.guestTeamRank != null && !mMatch.guestTeamRank.isEmpty()) {
            tvAwayRank.setText("[" + mMatch.guestTeamRank + "]");
        }
        setTeamName(guestTeamNameTv, guestTeamName, ivFtAwayGradient);
    }

    /**
     * Mirrors showGuestTeamName for the host side and its views.
     */
    private void showHostTeamName(MatchScheduleScoreBean mBean, BaseViewHolder mHelper) {
        if (mBean == null || mBean.getMatch() == null) {
            return;
        }

        MatchScheduleListItemBean mMatch = mBean.getMatch();
        TextView hostTeamNameTv = mHelper.getView(R.id.hisfrMatchTeamLeftTv);
        ImageView ivFtHomeGradient =
            mHelper.getView(R.id.ivFtHomeGradient);
        TextView tvHomeRank = mHelper.getView(R.id.tvHomeRank);
        hostTeamNameTv.setText("");
        tvHomeRank.setText("");

        if (mMatch == null) {
            hostTeamNameTv.setText("");
            return;
        }

        DensityUtils.dpToPx(126.0F);

        String hostTeamName = !TextUtils.isEmpty(mMatch.hostTeamFullName) ?
            mMatch.hostTeamFullName : mMatch.hostTeamName;
        hostTeamName = LeagueNameUtils.getLocalizedName(Constants.ScoreSetConstant.Companion.getMatch_language(),
            hostTeamName, mMatch.tcHostTeamName, mMatch.enHostTeamName, 1, sportStatus);
        boolean isRankShow = SpUtil.getBoolean("f_matchRankShow", false);
        if (isRankShow && mMatch.hostTeamRank != null && !mMatch.hostTeamRank.isEmpty()) {
            tvHomeRank.setText("[" + mMatch.hostTeamRank + "]");
        }

        setTeamName(hostTeamNameTv, hostTeamName, ivFtHomeGradient);
    }

    /**
     * Collapsing removes every child match from the data list and notifies a range starting right
     * after the header whose size is the child count. This relies on the children sitting directly
     * after the header. Expanding sorts the children and inserts them at the same spot.
     */
    private void handlerLeagueListItem(LeagueListItem data) {
        if (data.isOpen) {
            data.isOpen = false;
            for (Map.Entry<Integer, MatchScheduleScoreBean> entry : data.itemList.entrySet()) {
                getData().remove(entry.getValue());
            }
            int position = getData().indexOf(data);
            if (position != -1) {
                notifyItemChanged(position);
                notifyItemRangeRemoved(position + 1, data.itemList.size());
            }
        } else {
            data.isOpen = true;

            List<MatchScheduleScoreBean> listItem = new ArrayList<>();
            for (Map.Entry<Integer, MatchScheduleScoreBean> entry : data.itemList.entrySet()) {
                listItem.add(entry.getValue());
            }
            // Order: status 2 first, then 1, then 3, then any other. Within the same status,
            // earlier matchTime comes first; for example, two status 1 matches at times 100 and
            // 200 sort as 100, then 200.
            Collections.sort(listItem, new Comparator<MatchScheduleScoreBean>() {
                @Override
                public int compare(MatchScheduleScoreBean o1, MatchScheduleScoreBean o2) {
                    if (o1.getMatch().getStatus() == o2.getMatch().getStatus()) {
                        return (int) (o1.match.matchTime - o2.match.matchTime);
                    } else {
                        if (o1.getMatch().getStatus() == 2) {
                            return -1;
                        } else if (o2.getMatch().getStatus() == 2) {
                            return 1;
                        }
                        if (o1.getMatch().getStatus() == 1) {
                            return -1;
                        }
                        if (o2.getMatch().getStatus() == 1) {
                            return 1;
                        }
                        if (o1.getMatch().getStatus() == 3) {
                            return -1;
                        }
                        if (o2.getMatch().getStatus() == 3) {
                            return 1;
                        }
                        return 0;
                    }
                }
            });

            // The header position is looked up before inserting, so the children land directly
            // under it and the inserted range matches the child count.
            int position = getData().indexOf(data);
            if (position != -1) {
                notifyItemChanged(position);
                getData().addAll(position + 1, listItem);
                notifyItemRangeInserted(position + 1, data.itemList.size());
            }
        }
    }
}
