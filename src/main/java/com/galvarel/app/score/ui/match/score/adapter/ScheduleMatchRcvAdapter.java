/*
 * Binds each ScheduleMatch into one schedule list row: team names, start date and time, handicap
 * and over/under cells, and either the score block or the pre-match ranks and "VS" label. A stored
 * "riskFlag" decides whether the odds are shown or replaced with "--". Once a result exists,
 * getRateColor colours the odds cells by that result, and getScoreColor colours the full-time
 * score by who leads. sportType and scoreWeight are read on every bind, so setSportType affects
 * only rows bound after it is called. Row clicks go to the listener by position.
 */
package com.galvarel.app.score.ui.match.score.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.api.data.ScheduleMatch;
import com.galvarel.app.base.score.utils.YaPanTransformation;
import com.galvarel.app.score.R;

import java.util.List;

import unnamed.ColorResolver;
import unnamed.SpUtil;

public class ScheduleMatchRcvAdapter extends BaseQuickAdapter<ScheduleMatch, BaseViewHolder> {

    /**
     * May stay null, in which case row clicks do nothing.
     */
    private OnMatchItemClickListener clickListener;
    /**
     * Value 1 shows the statistics row and uses the normal-time scores; any other value hides that
     * row and uses getHostTeamScore/getGuestTeamScore.
     */
    private int sportType = 1;
    /**
     * Written into the score container's layout weight on every bind; setSportType sets 1.0 for
     * type 1 and 1.4 for type 2, and keeps the current value for other types.
     */
    private float scoreWeight = 1.4f;

    public ScheduleMatchRcvAdapter(@Nullable List<ScheduleMatch> data) {
        super(R.layout.score_item_match_lib_schedule, data);
    }

    public interface OnMatchItemClickListener {
        void onItemClick(int position);
    }

    /**
     * 主客队进球
     */
    private static final int COLOR_WIN = 0xFFFF0505;
    /**
     * COLOR_WIN, COLOR_FAILED and COLOR_FLAT mark the host ahead, behind or level in the full-time
     * score; COLOR_FLAT is also used for a "走" result.
     */
    private static final int COLOR_FAILED = 0xFF4185FF;
    private static final int COLOR_FLAT = 0xFF009900;

    /**
     * 让球，大小等颜色
     */

    private static final int COLOR_BIG = 0xFFFF0505;
    /**
     * getRateColor also uses COLOR_BIG for "赢" and COLOR_SMALL for "输".
     */
    private static final int COLOR_SMALL = 0xFF4185FF;
    /**
     * Used for odds that exist while the match state is not 3, and for corner text when corners
     * are present.
     */
    private static final int COLOR_FLEE = 0xFF666666;
    /**
     * Used for missing odds or results, unmatched result strings and absent corner data.
     */
    private static final int COLOR_NONE = 0xFFCBCBCB;


    /**
     * Rows are recycled, so each branch sets visibility both ways; otherwise a view hidden for one
     * match would stay hidden for the next.
     */
    @Override
    protected void convert(BaseViewHolder helper, final ScheduleMatch match, final int position) {
        helper.setText(R.id.tv_item_match_host_name, match.getHostTeamName())
                .setText(R.id.tv_item_match_guest_name, match.getGuestTeamName())
                .setText(R.id.tv_item_match_date, match.getStartDate())
                .setText(R.id.tv_item_match_time, match.getStartTime());
        final FrameLayout rootView = helper.getView(R.id.fl_item_schedule_root);
        final TextView matchHostRank = helper.getView(R.id.tv_item_match_host_rank);
        final TextView matchGuestRank = helper.getView(R.id.tv_item_match_guest_rank);
        final TextView matchVsTxt = helper.getView(R.id.tv_item_match_vs);
        final TextView wholeScoreText = helper.getView(R.id.tv_item_match_whole_score);
        final TextView halfScoreText = helper.getView(R.id.tv_item_match_half_score);
        final TextView hostRcTxt = helper.getView(R.id.tv_item_match_host_red_card);
        final TextView guestRcTxt = helper.getView(R.id.tv_item_match_guest_red_card);
        LinearLayout scoreLayout = helper.getView(R.id.ll_item_schedule_score_container);
        LinearLayout.LayoutParams scoreLayParam = (LinearLayout.LayoutParams) scoreLayout.getLayoutParams();
        scoreLayParam.weight = scoreWeight;
        final TextView rangQiu = helper.getView(R.id.tv_item_match_rang_qiu);
        // The colour is chosen from the second handicap string and the handicap result; for
        // example, a rate "0.5", result "赢" and state 3 give COLOR_BIG.
        rangQiu.setTextColor(getRateColor(match.getAsiaRate2ndStr(), match.getAsiaResult(), match.getMatchState()));

        final TextView rangQiuResult = helper.getView(R.id.tv_item_match_rang_qiu_result);
        rangQiuResult.setTextColor(getRateColor(match.getAsiaResult(), match.getAsiaResult(), match.getMatchState()));

        final TextView bigSmall = helper.getView(R.id.tv_item_match_big_small);
        bigSmall.setTextColor(getRateColor(match.getDxRateStr(), match.getDxResult(), match.getMatchState()));
        final TextView bigSmallResult = helper.getView(R.id.tv_item_match_big_small_result);
        final LinearLayout llSecondLastResultItem = helper.getView(R.id.llLastSecondItem);
        final LinearLayout llBsResultItem = helper.getView(R.id.llLastItem);
        bigSmallResult.setText(isEmptyText(match.getDxResult()));
        bigSmallResult.setTextColor(getRateColor(match.getDxResult(), match.getDxResult(), match.getMatchState()));
        final TextView cornerText = helper.getView(R.id.tv_item_match_corners);
        final TextView cornerHgText = helper.getView(R.id.tv_item_match_corners_hg);
        // The flag defaults to true when it is not stored, so the odds show "--" and both result
        // columns are GONE unless it has been saved as false.
        if (!SpUtil.getBoolean("riskFlag", true)) {
            // The raw handicap string is converted by YaPanTransformation first; an empty or
            // "null" result then becomes "-".
            rangQiu.setText(isEmptyText(YaPanTransformation.getValue(match.getAsiaRate2ndStr())));
            bigSmall.setText(isEmptyText(match.getDxRateStr()));
            rangQiuResult.setText(isEmptyText(match.getAsiaResult()));
            bigSmallResult.setText(isEmptyText(match.getDxResult()));
            llBsResultItem.setVisibility(View.VISIBLE);
            llSecondLastResultItem.setVisibility(View.VISIBLE);
        } else {
            rangQiu.setText("--");
            bigSmall.setText("--");
            rangQiuResult.setText("--");
            bigSmallResult.setText("--");
            llBsResultItem.setVisibility(View.GONE);
            llSecondLastResultItem.setVisibility(View.GONE);
        }
        // The corner text's parent layout is the statistics row that is shown or hidden by sport
        // type.
        LinearLayout llStatistics = (LinearLayout) cornerText.getParent();
        if (sportType == 1) {
            llStatistics.setVisibility(View.VISIBLE);
        } else {
            llStatistics.setVisibility(View.GONE);
        }
        // Alternates the background between even and odd positions to stripe the list.
        if (position % 2 == 0) {
            rootView.setBackgroundColor(ColorResolver.getColor(mContext, R.color.skin_ffffff_05ffffff));
        } else {
            rootView.setBackgroundColor(ColorResolver.getColor(mContext, R.color.skin_fbfbfb_OAFFFFFF));
        }
        // States of 2 and above show scores, red cards and corners; lower states show "VS" and
        // ranks.
        if (match.getMatchState() >= 2) {
            matchHostRank.setVisibility(View.GONE);
            matchGuestRank.setVisibility(View.GONE);
            matchVsTxt.setVisibility(View.GONE);

            wholeScoreText.setVisibility(View.VISIBLE);
            halfScoreText.setVisibility(View.VISIBLE);
            String wholeScoreStr;
            String halfScoreStr;
            if (sportType == 1) {
                // Football uses normal-time scores; for example, 2 and 1 give "2-1".
                wholeScoreStr = match.getHostTeamNormalScore() + "-" + match.getGuestTeamNormalScore();
                halfScoreStr = match.getHostTeamHalfScore() + "-" + match.getGuestTeamHalfScore();
            } else {
                wholeScoreStr = match.getHostTeamScore() + "-" + match.getGuestTeamScore();
                halfScoreStr = match.getHostTeamHalfScore() + "-" + match.getGuestTeamHalfScore();
            }

            wholeScoreText.setText(wholeScoreStr);
            halfScoreText.setText(halfScoreStr);
            // Always compares normal-time scores, whatever the sport type.
            wholeScoreText.setTextColor(getScoreColor(match, wholeScoreText));

            // A count of zero or below hides the badge.
            if (match.getHostRedCard() > 0) {
                hostRcTxt.setVisibility(View.VISIBLE);
                hostRcTxt.setText(String.valueOf(match.getHostRedCard()));
            } else {
                hostRcTxt.setVisibility(View.GONE);
            }
            if (match.getGuestRedCard() > 0) {
                guestRcTxt.setVisibility(View.VISIBLE);
                guestRcTxt.setText(String.valueOf(match.getGuestRedCard()));
            } else {
                guestRcTxt.setVisibility(View.GONE);
            }
            // Non-empty corner data shows the corner string plus host-guest counts; otherwise both
            // views show "-".
            if (!TextUtils.isEmpty(match.getCorners())) {
                cornerText.setText(match.getCorners());
                cornerHgText.setText(match.getHostCorner() + "-" + match.getGuestCorner());
                cornerText.setTextColor(COLOR_FLEE);
            } else {
                cornerText.setText("-");
                cornerHgText.setText("-");
                cornerText.setTextColor(COLOR_NONE);
            }
        } else {
            matchVsTxt.setVisibility(View.VISIBLE);
            wholeScoreText.setVisibility(View.GONE);
            halfScoreText.setVisibility(View.GONE);
            hostRcTxt.setVisibility(View.GONE);
            guestRcTxt.setVisibility(View.GONE);

            int hostRank = match.getHostTeamRank();
            int guestRank = match.getGuestTeamRank();

            // Ranks of zero or below are hidden; rank 5 shows as "[5]".
            if (hostRank > 0) {
                matchHostRank.setText("[" + hostRank + "]");
                matchHostRank.setVisibility(View.VISIBLE);
            } else {
                matchHostRank.setVisibility(View.GONE);
            }
            if (guestRank > 0) {
                matchGuestRank.setText("[" + guestRank + "]");
                matchGuestRank.setVisibility(View.VISIBLE);
            } else {
                matchGuestRank.setVisibility(View.GONE);
            }
            cornerText.setText("-");
            cornerHgText.setText("-");
            cornerText.setTextColor(COLOR_NONE);
        }
        // The listener is read at click time, so one set after binding still receives clicks; the
        // position is the one captured at bind time.
        rootView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onItemClick(position);
            }
        });
    }

    /**
     * Host greater than guest gives COLOR_WIN, less gives COLOR_FAILED, and equal, or any
     * exception while reading, gives COLOR_FLAT; for example, 0-3 gives COLOR_FAILED.
     */
    private int getScoreColor(ScheduleMatch match, TextView view) {
        try {
            int hostScore = match.getHostTeamNormalScore();
            int guestScore = match.getGuestTeamNormalScore();
            if (hostScore > guestScore) {
                return COLOR_WIN;
            } else if (hostScore < guestScore) {
                return COLOR_FAILED;
            } else {
                return COLOR_FLAT;
            }
        } catch (Exception e) {
            return COLOR_FLAT;
        }
    }

    /**
     * Maps null, empty and the literal text "null" to "-"; any other text is returned unchanged.
     */
    private String isEmptyText(String text) {
        if (TextUtils.isEmpty(text) || "null".equals(text)) {
            return "-";
        }
        return text;
    }


    /**
     * Writes "guest-host" and colours the higher number with COLOR_WIN. For guest 98 and host 102,
     * the content is "98-102", indexOf("102") is 3 and the span is 3 to 6. A tie leaves the span
     * at 0 to 0, so nothing is coloured.
     */
    private void setBasketballScoreColor(ScheduleMatch match, TextView view) {
        int guestScore = match.getGuestTeamScore();
        int hostScore = match.getHostTeamScore();
        String content = guestScore + "-" + hostScore;
        String guestScoreStr = String.valueOf(guestScore);
        String hostScoreStr = String.valueOf(hostScore);

        int startIndex = 0;
        int endIndex = 0;
        if (guestScore > hostScore) {
            startIndex = 0;
            endIndex = guestScoreStr.length();
        } else if (guestScore < hostScore) {
            startIndex = content.indexOf(hostScoreStr);
            endIndex = content.length();
        }

        SpannableString spannableString = new SpannableString(content);
        spannableString.setSpan(new ForegroundColorSpan(COLOR_WIN), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(spannableString);
    }

    /**
     * 获取盘路结果颜色
     */
    private int getRateColor(String rate, String result, int state) {
        // Missing data is checked before the state, so an empty rate or result stays COLOR_NONE
        // even after the match ends.
        if (TextUtils.isEmpty(rate) || TextUtils.equals("-", rate) || TextUtils.isEmpty(result)) {
            return COLOR_NONE;
        } else if (state != 3) {
            return COLOR_FLEE;
        }
        // Results "大"/"赢" and "小"/"输" share colours; any string not matched falls through to
        // COLOR_NONE.
        switch (result) {
            case "大":
                return COLOR_BIG;
            case "小":
                return COLOR_SMALL;
            case "走":
                return COLOR_FLAT;
            case "赢":
                return COLOR_BIG;
            case "输":
                return COLOR_SMALL;
        }
        return COLOR_NONE;
    }


    public void setOnMatchItemClickListener(OnMatchItemClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Type 1 sets weight 1.0 and type 2 sets 1.4; other types change only sportType.
     */
    public void setSportType(int type) {
        this.sportType = type;
        if (type == 1) {
            this.scoreWeight = 1.0f;
        } else if (type == 2) {
            this.scoreWeight = 1.4f;
        }
    }
}
