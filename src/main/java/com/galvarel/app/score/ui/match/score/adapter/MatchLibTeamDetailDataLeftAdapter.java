/*
 * Fills the fixed left column of a team lineup table with two row kinds. Type 1 is a static header
 * layout with nothing to bind. Every other type is a player row showing shirt number, avatar,
 * name, and an age and position line. Tapping a player row opens the player detail screen.
 */
package com.galvarel.app.score.ui.match.score.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.api.data.TeamDataPlayer;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.match.score.basketball.BasketBallPlayerDetailActivity;

import java.util.List;

import unnamed.ImageLoader2;

public class MatchLibTeamDetailDataLeftAdapter extends BaseMultiItemQuickAdapter<TeamDataPlayer, BaseViewHolder> {
    public MatchLibTeamDetailDataLeftAdapter(@Nullable List<TeamDataPlayer> data) {
        super(data);
        addItemType(1, R.layout.match_lib_team_detail_lineup_left_header);
        addItemType(2, R.layout.match_lib_team_detail_lineup_left_row);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamDataPlayer d, int position) {

        // Any item type other than 1 is bound as a player row.
        if (d.getItemType() != 1) {

            // An empty or null shirt number shows "-".
            if (!TextUtils.isEmpty(d.getShirtNumber())) {
                ((TextView) helper.getView(R.id.tv_rank)).setText(d.getShirtNumber());
            } else {
                ((TextView) helper.getView(R.id.tv_rank)).setText("-");
            }
            ImageLoader2.loadImage(mContext, d.getPlayerAvatar(), ((ImageView) helper.getView(R.id.tv_logo)));
            ((TextView) helper.getView(R.id.tv_name)).setText(d.getPlayerName());
            // Builds the age line: age 25 with position "F" gives "25岁、F", and a null age with no
            // position gives "-岁".
            String text = "";
            if (d.getPlayerAge() == null) {
                text = "-岁";
            } else {
                text = d.getPlayerAge() + "岁";
            }
            if (!TextUtils.isEmpty(d.getPosition())) {
                text = text + "、" + d.getPosition();
            }
            ((TextView) helper.getView(R.id.tv_age)).setText(text);

            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The player id is turned into text with String.valueOf before it is passed to
                    // the detail screen.
                    BasketBallPlayerDetailActivity.startInstance(mContext, String.valueOf(d.getPlayerId()), true);
                }
            });
        }
    }
}
