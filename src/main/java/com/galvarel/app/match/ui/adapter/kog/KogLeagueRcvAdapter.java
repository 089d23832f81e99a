/*
 * Binds league standing rows from KogLeague items into one fixed layout, showing rank, team, logo,
 * win/draw/loss counts, score and total points. A row whose isShowTitle is set also shows a group
 * header with its title. The divider line is shown only for header rows that are not the first row
 * of the list.
 */
package com.galvarel.app.match.ui.adapter.kog;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.match.R;
import com.galvarel.app.match.model.kog.KogLeague;

import unnamed.ImageLoader2;

public class KogLeagueRcvAdapter extends BaseQuickAdapter<KogLeague, BaseViewHolder> {

    private Context context;

    public KogLeagueRcvAdapter(Context context) {
        super(R.layout.match_item_kog_league_common);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, KogLeague item, int position) {
        if (item == null) {
            return;
        }

        FrameLayout flLeague = helper.getView(R.id.fl_item_league);
        View line = helper.getView(R.id.line);
        if (item.isShowTitle()) {
            // At position 0 the divider is hidden so the list does not open with a separator;
            // every later header row gets one.
            if (position != 0) {
                line.setVisibility(View.VISIBLE);
            } else {
                line.setVisibility(View.GONE);
            }
            flLeague.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_item_title, item.getTitle());
        } else {
            // Rows without a title hide both the header and the divider, so a recycled view never
            // keeps a header from an earlier binding.
            flLeague.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
        // Numeric fields go through String.valueOf before display; getScore is passed to setText
        // as returned.
        helper.setText(R.id.tv_item_rank, String.valueOf(item.getRank()));
        helper.setText(R.id.tv_item_team_name, item.getTeamName());
        ImageLoader2.load(context, item.getTeamLogo(), (ImageView) helper.getView(R.id.iv_item_team_logo));
        helper.setText(R.id.tv_item_win, String.valueOf(item.getWinCount()));
        helper.setText(R.id.tv_item_draw, String.valueOf(item.getAvgCount()));
        helper.setText(R.id.tv_item_lose, String.valueOf(item.getLoseCount()));
        helper.setText(R.id.tv_item_small_score, item.getScore());
        helper.setText(R.id.tv_item_integral, String.valueOf(item.getTotalScore()));

        item.isShowSelect();
    }
}
