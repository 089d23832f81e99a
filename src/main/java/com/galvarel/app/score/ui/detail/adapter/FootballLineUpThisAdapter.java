/*
 * Binds each line-up row by setting five texts from the item, chained on the holder.
 */
package com.galvarel.app.score.ui.detail.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.api.data.FootballLineupThisMatchData;
import com.galvarel.app.score.R;

/** The line-up table's rows (FootballLineUpTableFragment): number, player, position, appearance, rating. */
public class FootballLineUpThisAdapter extends BaseQuickAdapter<FootballLineupThisMatchData, BaseViewHolder> {

    /**
     * No data is passed here, so the adapter starts empty.
     */
    public FootballLineUpThisAdapter() {
        super(R.layout.item_football_line_up_table);
    }

    @Override
    protected void convert(BaseViewHolder helper, FootballLineupThisMatchData item, int position) {
        // Values go in as they are; only a null rating is replaced, by "-".
        helper.setText(R.id.tv_line_up_number, item.getShirtNumber())
                .setText(R.id.tv_line_up_player, item.getPlayerName())
                .setText(R.id.tv_line_up_position, item.getPosition())
                .setText(R.id.tv_line_up_appearance, item.getAppearance())
                .setText(R.id.tv_line_up_rating, item.getRating() == null ? "-" : item.getRating());
    }
}
