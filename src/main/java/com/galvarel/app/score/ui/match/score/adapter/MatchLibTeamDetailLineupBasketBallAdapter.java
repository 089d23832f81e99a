/*
 * Feeds a basketball team's lineup list, where item type 1 inflates a header layout and type 2 a
 * player row. Header rows get no bound data. Each player row shows shirt number, photo, name, age
 * with position, height, weight and ball age, and tapping it opens the basketball player detail
 * screen.
 */
package com.galvarel.app.score.ui.match.score.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.api.data.TeamDataBasketPlayer;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.match.score.basketball.BasketBallPlayerDetailActivity;

import java.util.List;

import unnamed.ImageLoader2;

public class MatchLibTeamDetailLineupBasketBallAdapter extends BaseMultiItemQuickAdapter<TeamDataBasketPlayer, BaseViewHolder> {
    public MatchLibTeamDetailLineupBasketBallAdapter(@Nullable List<TeamDataBasketPlayer> data) {
        super(data);
        // The types registered here must match what each item's getItemType returns, because only
        // these two have a layout to inflate.
        addItemType(1, R.layout.match_lib_team_detail_lineup_basketball_left_header);
        addItemType(2, R.layout.match_lib_team_detail_lineup_basketball_left_row);
    }

    @Override
    protected void convert(BaseViewHolder helper, final TeamDataBasketPlayer d, int i) {
        // Header items are left as inflated, since nothing per item is written into them.
        if (d.getItemType() != 1) {
            ((TextView) helper.getView(R.id.tv_rank)).setText(d.getShirtNumber());
            ImageLoader2.loadLogo(mContext, d.getPicUrl(), ((ImageView) helper.getView(R.id.tv_logo)));
            ((TextView) helper.getView(R.id.tv_name)).setText("" + d.getName());
            ((TextView) helper.getView(R.id.tv_age)).setText(d.getAge() + "岁、" + d.getPosition());
            ((TextView) helper.getView(R.id.tv_height)).setText("" + d.getHeight());
            ((TextView) helper.getView(R.id.tv_weight)).setText("" + d.getWeight());
            ((TextView) helper.getView(R.id.tv_ballage)).setText("" + d.getBallAge());
            // The listener is reassigned on every bind, so a recycled row always opens the player
            // it currently shows.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the player id as a string with true as the third argument; the left
                    // lineup adapter passes false there.
                    BasketBallPlayerDetailActivity.startInstance(mContext, String.valueOf(d.getPlayerId()), true);
                }
            });

        }
    }
}
