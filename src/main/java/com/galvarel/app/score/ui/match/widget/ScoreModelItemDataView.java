/*
 * Binds one match row in the score-model layout: team names, ranks, the jcRound text, the follow
 * star, the event timeline, live and anchor icons, card counts and the score. The odds grid is
 * handed to the embedded ScoreModelDataView. bindData looks up every child by id on each call and
 * reads global display settings from Constants and SpUtil, so the result depends on both the bean
 * and those settings at bind time. Star clicks are forwarded with the bound bean to the listener
 * set through setOnFollowedClickListener; an anchor click opens a live room directly.
 */
package com.galvarel.app.score.ui.match.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.galvarel.app.base.baselib.data.match.MatchEventBean;
import com.galvarel.app.base.baselib.data.match.MatchScheduleListItemBean;
import com.galvarel.app.base.baselib.data.response.MatchScheduleTodayStatsResponseItemBean;
import com.galvarel.app.base.common.widget.ScoreAnchorView;
import com.galvarel.app.base.common.widget.shinebutton.ShineButton;
import com.galvarel.app.base.score.utils.Constants;
import com.galvarel.app.score.R;

import unnamed.AnchorSwitchUtils;
import unnamed.DensityUtils;
import unnamed.LeagueNameUtils;
import unnamed.LiveRoomNavigator;
import unnamed.NumberUtils;
import unnamed.ColorResolver;
import unnamed.SpUtil;
import unnamed.MatchEventCache;
import unnamed.ScoreItemHelper;

public class ScoreModelItemDataView extends LinearLayout {
    /**
     * Receives star clicks; if it is left null, clicks do nothing.
     */
    private OnFollowClickListener followClickListener;

    public ScoreModelItemDataView(Context context) {
        super(context);
        initView();
    }

    public ScoreModelItemDataView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ScoreModelItemDataView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    /**
     * Inflates into this view; children are found by id in bindData rather than kept in fields.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.score_model_item_data_view, this);
    }

    /**
     * Both null and -1 render as empty, e.g. -1 gives "" and 0 gives "0".
     */
    private String integerToText(Integer value) {
        return value == null || value == -1 ? "" : String.valueOf(value);
    }


    /**
     * Shows the count only when it is positive; zero or a negative count hides the view with GONE
     * and leaves its old text.
     */
    private void updateYellowCardCount(int resId, int count) {
        boolean shouldVisible = count > 0;
        if (shouldVisible)
            ((TextView) findViewById(resId)).setText("" + count);

        findViewById(resId).setVisibility(shouldVisible ? View.VISIBLE : View.GONE);
    }


    /**
     * Compares the new count with the number on screen, parsed with a default of 0, so the
     * animation runs only on an increase for a score push with status 2. For example, shown 1 and
     * new 2 animates, while rebinding with 2 again does not.
     */
    private void updateRedCardCount(int resId, int count, MatchScheduleListItemBean bean) {
        TextView view = findViewById(resId);
        int oldValue = NumberUtils.parseInt(view.getText().toString(), 0);
        boolean shouldVisible = count > 0;
        if (shouldVisible) {
            view.setText(String.valueOf(count));
            if (bean.isScorePush && 2 == bean.getStatus() && count > oldValue) {
                ScoreItemHelper.playRedCardAnimation(view, bean);
            }
        }

        findViewById(resId).setVisibility(shouldVisible ? View.VISIBLE : View.GONE);
    }

    private void setTextSafely(String text, TextView textView) {
        try {
            textView.setText(text);
        } catch (Exception e) {
            textView.setText(text);
        }
    }

    /**
     * Rebinds every part of the row and replaces both click listeners, so repeated calls on the
     * same view overwrite the earlier state.
     */
    public void bindData(MatchScheduleListItemBean bean, int PAGETYPE) {
        ShineButton isFollowed = findViewById(R.id.hisfrStarIv2);
        TextView awayteamNameTop = findViewById(R.id.iv_match_name_away);

        TextView homteamNameTop = findViewById(R.id.iv_match_name_home);

        TextView awayscore = findViewById(R.id.tv_match_away_score);
        TextView homscore = findViewById(R.id.tv_match_home_score);

        ImageView live = findViewById(R.id.iv_match_ani);

        TextView tv_jc = findViewById(R.id.tv_jc);
        TextView scheduleLeftTop = findViewById(R.id.tv_match_rank_away);
        TextView scheduleRightTop = findViewById(R.id.tv_match_rank_home);

        ScoreModelDataView scoreModelDataView = findViewById(R.id.scoreModelDataView);
        // When switched off, the odds grid is INVISIBLE rather than GONE, so it keeps its space in
        // the row.
        if (AnchorSwitchUtils.isScoreModelSwitchOn()) {
            scoreModelDataView.setVisibility(View.VISIBLE);
            scoreModelDataView.bindData(bean, PAGETYPE);
        } else {
            scoreModelDataView.setVisibility(View.INVISIBLE);
        }


        //排名
        boolean iv_rank_show = Constants.ScoreSetConstant.Companion.getMatch_rank_show();
        // A rank shows in brackets only when it is non-empty and ranks are enabled, e.g. "5"
        // becomes "[5]"; otherwise the text is cleared.
        if (!TextUtils.isEmpty(bean.guestTeamRank) && iv_rank_show) {
            scheduleLeftTop.setText("[" + bean.guestTeamRank + "]");
        } else {
            scheduleLeftTop.setText("");
        }

        if (!TextUtils.isEmpty(bean.hostTeamRank) && iv_rank_show) {
            scheduleRightTop.setText("[" + bean.hostTeamRank + "]");
        } else {
            scheduleRightTop.setText("");
        }

        //竞彩轮次
        boolean showJC = !TextUtils.isEmpty(bean.getJcRound());
        if (showJC) {
            tv_jc.setText(bean.getJcRound());
        }
        tv_jc.setVisibility(showJC ? View.VISIBLE : View.GONE);

        setTextSafely(LeagueNameUtils.getLocalizedName(Constants.ScoreSetConstant.Companion.getMatch_language(),
                bean.hostTeamName, bean.tcHostTeamName, bean.enHostTeamName, 1, 0), homteamNameTop);

        setTextSafely(LeagueNameUtils.getLocalizedName(Constants.ScoreSetConstant.Companion.getMatch_language(),
                bean.guestTeamName, bean.tcGuestTeamName, bean.enGuestTeamName, 1, 0), awayteamNameTop);

        // PAGETYPE 3 hides the star and sets a 12 dp left margin on the name row when its params
        // are RelativeLayout params; other values show the star, and this method does not reset
        // the margin.
        isFollowed.setChecked(bean.focus == 1);
        //是否支持关注
        if (PAGETYPE == 3) {
            isFollowed.setVisibility(View.GONE);
            LinearLayout ll_name_rank = findViewById(R.id.ll_name_rank);
            if (ll_name_rank != null) {
                if (ll_name_rank.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                    ((RelativeLayout.LayoutParams) ll_name_rank.getLayoutParams()).leftMargin = DensityUtils.dpToPx(12.0F);
                }
            }
        } else {
            isFollowed.setVisibility(View.VISIBLE);
        }

        // The listener captures this bean, so a click reports the bean from the latest bind.
        isFollowed.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (followClickListener != null) {
                    followClickListener.onFollowClick(view, bean);
                }
            }
        });

        ScoreListEventLayout scoreListEventLayout = findViewById(R.id.scoreListEventLayout);
        if (scoreListEventLayout != null) {
            // The timeline shows only for a playing, followed match with the f_Axis preference on
            // (default true); the cached event is also written onto the bean before binding.
            boolean hasSp = SpUtil.getBoolean("f_Axis", true);
            if (bean.isPlaying() && bean.focus == 1 && hasSp) {
                MatchEventBean matchEventBean = MatchEventCache.getInstance().getEvent(bean.matchId);
                bean.matchEventBean = matchEventBean;
                scoreListEventLayout.setVisibility(View.VISIBLE);
                scoreListEventLayout.bind(bean.hostTeamLogo, bean.guestTeamLogo, bean.matchId, bean.timePlayed, matchEventBean);
            } else {
                scoreListEventLayout.setVisibility(View.GONE);
            }
        }

        ScoreItemHelper.bindLiveIcon(bean, live, getContext());
        ScoreAnchorView scoreAnchorView = findViewById(R.id.iv_match_anchor);

        if (AnchorSwitchUtils.isAnchorSwitchOn()) {
            String imgUrl = bean.getAnchorImg();
            // The anchor needs a positive anchor count and a non-empty image URL, and the live
            // icon takes the opposite visibility, so only one of the two shows. With the switch
            // off, the live icon keeps whatever bindLiveIcon set.
            boolean hasSource = bean.getHasAnchor() > 0 && !TextUtils.isEmpty(imgUrl);
            scoreAnchorView.setVisibility(hasSource ? View.VISIBLE : View.INVISIBLE);
            if (hasSource) {
                scoreAnchorView.setAnchor(imgUrl);
            }
            if (2 == bean.getStatus()) {
                scoreAnchorView.hideAnimation(true);
            }
            live.setVisibility(hasSource ? View.INVISIBLE : View.VISIBLE);
            scoreAnchorView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    LiveRoomNavigator.openLiveRoom(getContext(), bean.matchId, 1, "直播");
                }
            });
        }

        MatchScheduleTodayStatsResponseItemBean penaltyCard = bean.penalty;
        // Without penalty data, or with cards disabled, all four counts are passed as 0 to
        // updateYellowCardCount, which hides them without any animation.
        if (penaltyCard != null && Constants.ScoreSetConstant.Companion.getMatch_redyellow_show()) {
            updateRedCardCount(R.id.tv_red_card_home, penaltyCard.getHostRed(), bean);
            updateYellowCardCount(R.id.tv_yellow_card_home, penaltyCard.getHostYellow());
            updateRedCardCount(R.id.tv_red_card_away, penaltyCard.getGuestRed(), bean);
            updateYellowCardCount(R.id.tv_yellow_card_away, penaltyCard.getGuestYellow());
        } else {
            updateYellowCardCount(R.id.tv_red_card_home, 0);
            updateYellowCardCount(R.id.tv_yellow_card_home, 0);
            updateYellowCardCount(R.id.tv_red_card_away, 0);
            updateYellowCardCount(R.id.tv_yellow_card_away, 0);
        }

        int mst = bean.status;
        int mscode = bean.statusCode;
        // Status 4 or status code 41 or 42 selects the first branch, where a getStatus() of 1 or 4
        // shows grey "-" and any other value shows "0", e.g. code 41 with getStatus() 3 shows 0
        // and 0. Outside that branch, 1 or 4 also shows "-", and other states show the helper's
        // scores.
        boolean b = mst == 4 || mscode == 41 || mscode == 42;
        if (b) {
            if (bean.getStatus() == 1 || bean.getStatus() == 4) {
                homscore.setText("-");
                awayscore.setText("-");
                int col= ContextCompat.getColor(getContext(),R.color.color_959db0);
                homscore.setTextColor(col);
                awayscore.setTextColor(col);
            }else {
                homscore.setText("0");
                awayscore.setText("0");
                int col= ColorResolver.getColor(getContext(),R.color.color_skin_match_item_txt);
                homscore.setTextColor(col);
                awayscore.setTextColor(col);
            }
        } else if (bean.getStatus() == 1 || bean.getStatus() == 4) {
            homscore.setText("-");
            awayscore.setText("-");
            int col= ContextCompat.getColor(getContext(),R.color.color_959db0);
            homscore.setTextColor(col);
            awayscore.setTextColor(col);
        } else {
            homscore.setText(integerToText(ScoreItemHelper.getScore(true, bean)));
            awayscore.setText(integerToText(ScoreItemHelper.getScore(false, bean)));
            int col= ColorResolver.getColor(getContext(),R.color.color_skin_match_item_txt);
            homscore.setTextColor(col);
            awayscore.setTextColor(col);
        }

        // The change effect runs after the score text is set, and only for a score push on a match
        // with status 2.
        if (bean.status == 2 && bean.isScorePush) {
            ScoreItemHelper.showScoreChange(homscore, awayscore, bean);
        }
    }

    /**
     * Replaces any earlier listener; it applies to clicks after the next bindData, which installs
     * the star's click handler.
     */
    public void setOnFollowedClickListener(OnFollowClickListener listener) {
        this.followClickListener = listener;
    }

    /**
     * Called with the clicked star view and the bean bound at the time of the click.
     */
    public interface OnFollowClickListener {
        void onFollowClick(View view, MatchScheduleListItemBean bean);
    }
}
