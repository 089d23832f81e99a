/*
 * Feeds a team lineup list with type 1 header rows and type 2 player rows. Each player row shows
 * shirt number, photo, Chinese name and an age/position line. Tapping a player row opens the
 * basketball player detail screen with false as the third argument.
 */
package com.galvarel.app.score.ui.match.score.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.api.data.LineupPlayer;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.match.score.basketball.BasketBallPlayerDetailActivity;

import java.util.List;

import unnamed.ImageLoader2;

public class MatchLibTeamDetailLineupLeftAdapter extends BaseMultiItemQuickAdapter<LineupPlayer, BaseViewHolder> {
    public MatchLibTeamDetailLineupLeftAdapter(@Nullable List<LineupPlayer> data) {
        super(data);
        addItemType(1, R.layout.match_lib_team_detail_lineup_left_header);
        addItemType(2, R.layout.match_lib_team_detail_lineup_left_row);
    }

    @Override
    protected void convert(BaseViewHolder helper, final LineupPlayer d, int i) {
        // Only non-header items are bound; header rows keep their inflated layout unchanged.
        if (d.getItemType() != 1) {
            ((TextView) helper.getView(R.id.tv_rank)).setText(d.getShirtNumber());
            ImageLoader2.loadLogo(mContext, d.getPicUrl(), ((ImageView) helper.getView(R.id.tv_logo)));
            ((TextView) helper.getView(R.id.tv_name)).setText(d.getCnName());
            // A null age shows "-岁". A position is appended after "、" only when it is present, so
            // age 25 with position "前锋" gives "25岁、前锋", and a null age with no position gives
            // "-岁".
            String ageStr = d.getAge() == null ? "-岁" : d.getAge() + "岁";
            if (d.getPosition() != null) {
                ageStr += "、" + d.getPosition();
            }

            ((TextView) helper.getView(R.id.tv_age)).setText(ageStr);

            // Set on each bind so a recycled row opens the player it now displays.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BasketBallPlayerDetailActivity.startInstance(mContext, String.valueOf(d.getPlayerId()), false);
                }
            });
        }
    }
}
