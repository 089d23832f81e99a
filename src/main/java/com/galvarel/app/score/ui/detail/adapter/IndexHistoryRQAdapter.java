/*
 * Binds one match record per list row: date, league, both team names through a length-4
 * truncation, a score tinted by outcome, the raw ovalue text and a result label colored by which
 * outcome word it contains. Score tinting applies only to sport type 1 and name swapping only to
 * sport type 2, with themed colors used wherever no outcome applies.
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

import unnamed.ResourceUtils;
import unnamed.ColorResolver;
import unnamed.ColorSpanFactory;
import unnamed.DateUtils;
import unnamed.NumberUtils;
import unnamed.StringTruncator;

/**
 * @Description 让球指数历史界面列表adapter
 */
public class IndexHistoryRQAdapter extends BaseQuickAdapter<IndexHistoryItem, BaseViewHolder> {
    private int sportType;

    public IndexHistoryRQAdapter(int sportType) {
        super(R.layout.item_index_history_rangqiu_layout, new ArrayList<>());
        this.sportType = sportType;
    }

    /**
     * Text passes through unparsed; only null or empty gives defValue, so a score "2" stays "2"
     * and a missing ovalue shows "-".
     */
    private String fixString(String hs, String defValue) {
        if (TextUtils.isEmpty(hs))
            return defValue;
        return hs;
    }

    /**
     * Checks the lose, win and go string resources in that order and colors by the first one found
     * inside the text, so a label holding both the lose and win words gets the lose color. Empty
     * input shows "-" and unmatched text keeps its wording, both in the themed default color.
     */
    private SpannableString getResult(String result) {
        if (TextUtils.isEmpty(result))
            return ColorSpanFactory.colored("-", ColorResolver.getColor(ResourceUtils.getContext(), R.color.skin_333333_e6ffffff));
        if (result.contains(ResourceUtils.getString(R.string.score_lose))) {
            return ColorSpanFactory.colored(result, 0xff4185ff);
        } else if (result.contains(ResourceUtils.getString(R.string.score_win))) {
            return ColorSpanFactory.colored(result, 0xffff4343);
        } else if (result.contains(ResourceUtils.getString(R.string.score_go))) {
            return ColorSpanFactory.colored(result, 0xff009900);
        }
        return ColorSpanFactory.colored(result, ColorResolver.getColor(ResourceUtils.getContext(), R.color.skin_333333_e6ffffff));
    }

    private SpannableStringBuilder getScore(IndexHistoryItem historyItem) {
        SpannableStringBuilder s = new SpannableStringBuilder();
        s.append(fixString(historyItem.getHostTeamScore(), "0")).append("-").append(fixString(historyItem.getGuestTeamScore(), "0"));
        return s;
    }

    /**
     * Only sport type 1 compares the parsed scores, each with -1 as fallback: host higher, lower
     * or equal pick three fixed colors; a negative score or any other sport type gets the themed
     * skin color.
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
                return ColorResolver.getColor(ResourceUtils.getContext(), R.color.skin_333333_e6ffffff);
            }
        } else {
            return ColorResolver.getColor(ResourceUtils.getContext(), R.color.skin_333333_e6ffffff);
        }
    }


    @Override
    protected void convert(BaseViewHolder holder, IndexHistoryItem item, int pos) {
        holder.setText(R.id.tv_time, DateUtils.format(NumberUtils.parseLong(item.getMatchTime()), "yy/MM/dd"));
        holder.setText(R.id.iv_league, item.getLeagueName());
        // Sport type 2 shows the guest name in the host column and vice versa, while the score
        // stays host first.
        String home = sportType == 2 ? item.getGuestTeamName() : item.getHostTeamName();
        String guest = sportType == 2 ? item.getHostTeamName() : item.getGuestTeamName();
        holder.setText(R.id.tv_host, StringTruncator.truncate(home, 4));
        holder.setText(R.id.tv_score, getScore(item));
        holder.setText(R.id.tv_guest, StringTruncator.truncate(guest, 4));
        holder.setTextColor(R.id.tv_score, getScoreColor(item));
        holder.setText(R.id.tv_pan_kou1, fixString(item.getOvalue(), "-"));
        holder.setText(R.id.tv_pan_kou2, getResult(item.getResult()));
        // Rows alternate between two skin colors by even and odd position.
        holder.itemView.setBackgroundColor(ColorResolver.getColor(ResourceUtils.getContext(), (pos % 2 == 0) ? R.color.skin_f6f7f9_14ffffff : R.color.skin_white_transparent));
    }
}
