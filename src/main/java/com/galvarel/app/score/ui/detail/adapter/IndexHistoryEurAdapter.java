/*
 * Binds one match record per list row: date, league, both team names through a length-4
 * truncation, a score tinted by outcome and three formatted odds values, over a background that
 * alternates by position. The sport type fixed at construction decides the score tint and whether
 * the team names trade sides.
 */
package com.galvarel.app.score.ui.detail.adapter;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.score.data.IndexHistoryItem;
import com.galvarel.app.score.R;

import java.util.ArrayList;

import unnamed.ResourceUtils;
import unnamed.ColorResolver;
import unnamed.DateUtils;
import unnamed.NumberUtils;
import unnamed.OddsFormatter;
import unnamed.StringTruncator;

/**
 * @Description 欧指历史界面列表adapter
 */
public class IndexHistoryEurAdapter extends BaseQuickAdapter<IndexHistoryItem, BaseViewHolder> {

    private int sportType;

    public IndexHistoryEurAdapter(int sportType) {
        super(R.layout.item_index_history_eur_layout, new ArrayList<>());
        this.sportType = sportType;
    }

    /**
     * Null or empty text gives defValue; numeric text is normalised through float parsing, so "3"
     * becomes "3.0" and "2.50" becomes "2.5", while non-numeric text is kept as is.
     */
    private String fixString(String hs, String defValue) {
        if (TextUtils.isEmpty(hs))
            return defValue;
        try {
            hs = String.valueOf(Float.parseFloat(hs));
        } catch (Exception e) {
            // not a number: keep the original text
        }
        return hs;
    }

    private SpannableStringBuilder getScore(IndexHistoryItem historyItem) {
        SpannableStringBuilder s = new SpannableStringBuilder();
        s.append(fixString(historyItem.getHostTeamScore(), "0")).append("-").append(fixString(historyItem.getGuestTeamScore(), "0"));
        return s;
    }

    /**
     * Only sport type 1 gets outcome colors, picked from the raw scores: host higher, lower or
     * equal each has its own fixed color. A negative parse, such as the -1 fallback passed here,
     * or another sport type gives the neutral color.
     */
    private int getScoreColor(IndexHistoryItem historyItem) {
        if (sportType == 1) {
            int host = NumberUtils.parseInt(historyItem.getHostTeamScore(), -1);
            int guest = NumberUtils.parseInt(historyItem.getGuestTeamScore(), -1);
            if (host >= 0 && guest >= 0) {
                if (host > guest) {
                    return 0xffff0505;
                } else if (host < guest) {
                    return 0xff4185ff;
                } else {
                    return 0xff009900;
                }
            } else {
                return 0xff333333;
            }
        } else {
            return 0xff333333;
        }
    }


    @Override
    protected void convert(BaseViewHolder holder, IndexHistoryItem item, int pos) {
        holder.setText(R.id.tv_time, DateUtils.format(NumberUtils.parseLong(item.getMatchTime()), "yy/MM/dd"));
        holder.setText(R.id.iv_league, item.getLeagueName());
        // Sport type 2 puts the guest name in the host column and vice versa; the score stays host
        // first.
        String home = sportType == 2 ? item.getGuestTeamName() : item.getHostTeamName();
        String guest = sportType == 2 ? item.getHostTeamName() : item.getGuestTeamName();
        holder.setText(R.id.tv_host, StringTruncator.truncate(home, 4));
        holder.setText(R.id.tv_score, getScore(item));
        holder.setText(R.id.tv_guest, StringTruncator.truncate(guest, 4));
        holder.setTextColor(R.id.tv_score, getScoreColor(item));
        // The type-2 value goes to tv_pan_kou03 and the X value to tv_pan_kou02.
        holder.setText(R.id.tv_pan_kou01, OddsFormatter.format(item.getOvalueForType1()));
        holder.setText(R.id.tv_pan_kou03, OddsFormatter.format(item.getOvalueForType2()));
        holder.setText(R.id.tv_pan_kou02, OddsFormatter.format(item.getOvalueForTypeX()));
        holder.itemView.setBackgroundColor(ColorResolver.getColor(ResourceUtils.getContext(), (pos % 2 == 0) ? R.color.skin_f6f7f9_14ffffff : R.color.skin_white_transparent));
    }
}
