/*
 * Lays out past-match rows showing a date, league, a host-score-guest line and three value cells.
 * One of the cells is highlighted by the sign of a difference whose formula depends on the type
 * string given at construction. Type "1" adds the ovalue to the host-minus-guest score difference,
 * type "2" uses the plain score difference, and type "3" subtracts the ovalue from the total
 * score. Any other type skips highlighting. When isSome is true the league name is left out and
 * only the date appears.
 */
package com.galvarel.app.score.ui.detail.adapter;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.api.entity.HistoryMatchBean;
import com.galvarel.app.base.score.utils.StringUtils;
import com.galvarel.app.score.R;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import unnamed.DateUtil;
import unnamed.NameFormatter;
import unnamed.NumberUtils;

public class HistoryTPAdapter extends BaseQuickAdapter<HistoryMatchBean, BaseViewHolder> {
    /**
     * Compared as the strings "1", "2" and "3"; it picks both the middle cell's text and the
     * difference formula.
     */
    private String type;
    private boolean isSome;

    public HistoryTPAdapter(@Nullable List<HistoryMatchBean> data, String type, boolean some) {
        super(R.layout.item_history_tp, data);
        this.type = type;
        isSome = some;
    }

    /**
     * Highlights one cell: win gets color_e75959 when diff is positive, draw gets color_559b05
     * when diff is exactly 0, and lose gets color_61a0e6 otherwise. The other two are reset to
     * white with color_4a4a4a text, so a recycled row keeps no old highlight.
     */
    private void setTextBg(TextView winTV, TextView drawTV, TextView loseTV, float diff) {
        if (diff > 0) {
            winTV.setBackgroundColor(mContext.getResources().getColor(R.color.color_e75959));
            winTV.setTextColor(mContext.getResources().getColor(R.color.white));
            drawTV.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            drawTV.setTextColor(mContext.getResources().getColor(R.color.color_4a4a4a));
            loseTV.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            loseTV.setTextColor(mContext.getResources().getColor(R.color.color_4a4a4a));
        } else if (0 == diff) {
            winTV.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            winTV.setTextColor(mContext.getResources().getColor(R.color.color_4a4a4a));
            drawTV.setBackgroundColor(mContext.getResources().getColor(R.color.color_559b05));
            drawTV.setTextColor(mContext.getResources().getColor(R.color.white));
            loseTV.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            loseTV.setTextColor(mContext.getResources().getColor(R.color.color_4a4a4a));
        } else {
            winTV.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            winTV.setTextColor(mContext.getResources().getColor(R.color.color_4a4a4a));
            drawTV.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            drawTV.setTextColor(mContext.getResources().getColor(R.color.color_4a4a4a));
            loseTV.setBackgroundColor(mContext.getResources().getColor(R.color.color_61a0e6));
            loseTV.setTextColor(mContext.getResources().getColor(R.color.white));
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryMatchBean item, int pos) {
        // A null item leaves the recycled views exactly as they were.
        if (item == null) {
            return;
        }
        String timestamp = item.getMatchTime();
        String date = "";
        // matchTime is parsed as a long and formatted yy/MM/dd. If it can't be parsed, the stack
        // trace is printed and date stays empty.
        try {
            date = DateUtil.format(Long.parseLong(StringUtils.checkNull(timestamp)), new SimpleDateFormat("yy/MM/dd", Locale.getDefault()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        TextView tvLeagure = helper.getView(R.id.tv_leg_name_date);

        // Unless isSome is true, league and date share one view on two lines, with the date
        // coloured #999999 through HTML. If that throws, a plain newline version is used.
        if (!isSome) {
            try {
                tvLeagure.setText(Html.fromHtml(item.getLeagueName() + "<br>" + "<font color='#999999'>" + date + "</font>"));
            } catch (Exception e) {
                e.printStackTrace();
                tvLeagure.setText(item.getLeagueName() + "\n" + date);
            }
        } else {
            tvLeagure.setText(date);
        }
        TextView tvScore = helper.getView(R.id.tv_team_score);
        String hostName = item.getHostTeamName();
        String awayName = item.getGuestTeamName();
        hostName = NameFormatter.format(hostName);
        awayName = NameFormatter.format(awayName);
        // Names and scores are joined with no spaces. For example, host A, score 2 to 1, guest B
        // gives "A2-1B".
        StringBuffer sb = new StringBuffer();
        sb.append(hostName)
                .append(item.getHostTeamScore())
                .append("-")
                .append(item.getGuestTeamScore())
                .append(awayName);
        tvScore.setText(sb.toString());
        // 设置显示窗口以及内容
        TextView winTV = helper.getView(R.id.tv_win);
        winTV.setText(item.getOvalueForType1());
        TextView drawTV = helper.getView(R.id.tv_draw);
        // The middle cell shows ovalue for types 1 and 3 and the X value for type 2. For any other
        // type it keeps whatever text the recycled view had.
        if ("1".equals(type) || "3".equals(type)) {
            drawTV.setText(item.getOvalue());
        } else if ("2".equals(type)) {
            drawTV.setText(item.getOvalueForTypeX());
        }
        TextView loseTV = helper.getView(R.id.tv_lose);
        loseTV.setText(item.getOvalueForType2());
        if ("1".equals(type)) {
            try {
                // 主队比分 + 盘口 vs 客队比分
                String homeScore = item.getHostTeamScore();
                String guestScore = item.getGuestTeamScore();
                String ovalue = item.getOvalue();
                // For example, a 1-1 score with ovalue 0.5 gives 0.5 and highlights win. The same
                // score with ovalue -0.5 gives -0.5 and highlights lose.
                float diff = NumberUtils.toFloat(homeScore) - NumberUtils.toFloat(guestScore) + NumberUtils.toFloat(ovalue);
                setTextBg(winTV, drawTV, loseTV, diff);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("2".equals(type)) {
            try {
                String homeScore = item.getHostTeamScore();
                String guestScore = item.getGuestTeamScore();
                // Plain score difference: 2-2 gives 0 and highlights draw, and 1-2 gives -1 and
                // highlights lose.
                float diff = NumberUtils.toFloat(homeScore) - NumberUtils.toFloat(guestScore);
                setTextBg(winTV, drawTV, loseTV, diff);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("3".equals(type)) {
            try {
                // 主客队总比分 - 盘口
                String homeScore = item.getHostTeamScore();
                String guestScore = item.getGuestTeamScore();
                String ovalue = item.getOvalue();
                // For example, a 2-1 score against an ovalue of 2.5 gives 0.5 and highlights win,
                // while an ovalue of 3 gives exactly 0 and highlights draw.
                float diff = NumberUtils.toFloat(homeScore) + NumberUtils.toFloat(guestScore) - NumberUtils.toFloat(ovalue);
                setTextBg(winTV, drawTV, loseTV, diff);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The bottom view is shown only on the row whose position equals getItemCount() minus one,
        // and is hidden on every other row.
        helper.getView(R.id.view_bot_cus).setVisibility(pos == getItemCount() - 1 ? View.VISIBLE :
                View.GONE);


    }
}
