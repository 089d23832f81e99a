/*
 * Binds one MatchOddsItem per row. The company name and the two opening values are shown as plain
 * text. The two current values go through setCurrent, which picks the text colour from the sign of
 * the matching up flag.
 */
package com.galvarel.app.match.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.match.R;
import com.galvarel.app.match.model.MatchOddsItem;

import java.util.ArrayList;

/**
 * The odds of each company on one battle: opening values, then current values coloured by their last move (rose
 * red, fell green).
 */
public class MatchOddsRcvAdapter extends BaseQuickAdapter<MatchOddsItem, BaseViewHolder> {

    public MatchOddsRcvAdapter() {
        super(R.layout.match_item_odds, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder holder, MatchOddsItem item, int position) {
        holder.setText(R.id.tv_item_company, item.getCompanyName());
        holder.setText(R.id.tv_item_home_first, String.valueOf(item.getHomeValue0()));
        holder.setText(R.id.tv_item_away_first, String.valueOf(item.getAwayValue0()));
        setCurrent(holder.getView(R.id.tv_item_home_current), item.getHomeValue(), item.getHomeTeamAOddsUp());
        setCurrent(holder.getView(R.id.tv_item_away_current), item.getAwayValue(), item.getAwayTeamAOddsUp());
    }

    /**
     * Only the sign of up matters: for example, 3 and 1 both give the rise colour, -2 gives the
     * fall colour and 0 gives the neutral one.
     */
    private void setCurrent(TextView view, double value, int up) {
        // String.valueOf(double) applies no rounding and keeps Java's default form, so 2 shows as
        // "2.0".
        view.setText(String.valueOf(value));
        // A colour is set in every branch, so a recycled row never keeps the colour of the row it
        // showed before.
        if (up > 0) {
            view.setTextColor(0xFFE94B4B);
        } else if (up < 0) {
            view.setTextColor(0xFF2FB36B);
        } else {
            view.setTextColor(0xFF8C98B4);
        }
    }
}
