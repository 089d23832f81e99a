/*
 * Lays out past over/under rows: date, league, two team names cut to 4 characters, a host-guest
 * score coloured by outcome, the formatted line value and a coloured result label. When sportType
 * is 2, the guest name is placed in the host slot and vice versa, while the score text stays
 * host-guest. Row backgrounds alternate by position parity.
 */
package com.galvarel.app.score.ui.detail.adapter;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.score.data.IndexHistoryItem;
import com.galvarel.app.score.R;

import java.util.ArrayList;

import unnamed.ColorResolver;
import unnamed.DateFormatUtils;
import unnamed.NumberUtils;
import unnamed.OddsFormatter;
import unnamed.ResourceUtils;
import unnamed.SpanUtils;
import unnamed.StringTruncator;

public class IndexHistoryDXAdapter extends BaseQuickAdapter<IndexHistoryItem, BaseViewHolder> {
    private int sportType;

    public IndexHistoryDXAdapter(int sportType) {
        super(R.layout.item_index_history_rangqiu_layout, new ArrayList<>());
        this.sportType = sportType;
    }

    /**
     * Treats null and empty the same way, returning def for both.
     */
    private String fixString(String value, String def) {
        if (TextUtils.isEmpty(value)) {
            return def;
        }
        return value;
    }

    /**
     * Colours the result by the first marker found, checked in the order "小", "大", "走", so a
     * result containing both "小" and "大" gets 0xFF4185FF. An empty result shows "-" in the skin
     * text colour.
     */
    private SpannableString getResult(String result) {
        if (TextUtils.isEmpty(result)) {
            return SpanUtils.colorize("-", ColorResolver.getColor(ResourceUtils.getContext(), R.color.skin_333333_e6ffffff));
        }

        if (result.contains("小")) {
            return SpanUtils.colorize(result, 0xFF4185FF);
        } else if (result.contains("大")) {
            return SpanUtils.colorize(result, 0xFFFF4343);
        } else if (result.contains("走")) {
            return SpanUtils.colorize(result, 0xFF009900);
        } else {
            return SpanUtils.colorize(result, ColorResolver.getColor(ResourceUtils.getContext(), R.color.skin_333333_e6ffffff));
        }
    }

    /**
     * A missing score shows as 0, so a null host score and a guest score of 3 give "0-3".
     */
    private SpannableStringBuilder getScore(IndexHistoryItem item) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        String hs = fixString(item.getHostTeamScore(), "0");
        String as = fixString(item.getGuestTeamScore(), "0");
        sb.append(hs + "-" + as);
        return sb;
    }

    /**
     * Only for sportType 1, and only when both scores convert to non-negative ints: a host lead
     * gives 0xFFFF0505, a host deficit 0xFF4185FF and a level score 0xFF009900. Any score that
     * toInt maps to its default of -1 falls through to the skin text colour, even though getScore
     * shows it as 0.
     */
    private int getScoreColor(IndexHistoryItem item) {
        if (this.sportType == 1) {
            int hs = NumberUtils.toInt(item.getHostTeamScore(), -1);
            int as = NumberUtils.toInt(item.getGuestTeamScore(), -1);
            if (hs >= 0 && as >= 0) {
                if (hs > as) {
                    return 0xFFFF0505;
                } else if (hs < as) {
                    return 0xFF4185FF;
                } else {
                    return 0xFF009900;
                }
            }
        }
        return ColorResolver.getColor(ResourceUtils.getContext(), R.color.skin_333333_e6ffffff);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexHistoryItem item, int pos) {
        // matchTime is converted to a long and formatted yy/MM/dd.
        helper.setText(R.id.tv_time, DateFormatUtils.format(NumberUtils.toLong(item.getMatchTime()), "yy/MM/dd"));
        helper.setText(R.id.iv_league, item.getLeagueName());
        // For sportType 2 only the names swap sides; getScore still prints the host score first.
        String home = sportType == 2 ? item.getGuestTeamName() : item.getHostTeamName();
        String guest = sportType == 2 ? item.getHostTeamName() : item.getGuestTeamName();
        helper.setText(R.id.tv_host, StringTruncator.truncate(home, 4));
        helper.setText(R.id.tv_score, getScore(item));
        helper.setText(R.id.tv_guest, StringTruncator.truncate(guest, 4));
        helper.setTextColor(R.id.tv_score, getScoreColor(item));
        helper.setText(R.id.tv_pan_kou1, OddsFormatter.format(item.getOvalue()));
        helper.setText(R.id.tv_pan_kou2, getResult(item.getResult()));
        // Even positions use skin_f6f7f9_14ffffff and odd positions skin_white_transparent, giving
        // alternating row backgrounds.
        helper.itemView.setBackgroundColor(ColorResolver.getColor(ResourceUtils.getContext(), pos % 2 == 0 ? R.color.skin_f6f7f9_14ffffff : R.color.skin_white_transparent));
    }
}
