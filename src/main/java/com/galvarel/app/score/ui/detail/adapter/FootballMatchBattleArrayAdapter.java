/*
 * Shows two teams' line-ups side by side: a header row with both team logos and names, then rows
 * pairing a host-side player with a guest-side player. Both row types read the same host/guest
 * name, picture and number accessors of MatchBattleArrayItem, meaning team data in headers and
 * player data in content rows. The last data row is styled as the bottom of a rounded card, and a
 * side with missing data hides its dot or avatar.
 */
package com.galvarel.app.score.ui.detail.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.api.data.MatchBattleArrayItem;
import com.galvarel.app.score.R;

import java.util.List;

import unnamed.DensityUtils;
import unnamed.ImageLoader2;

public class FootballMatchBattleArrayAdapter extends BaseMultiItemQuickAdapter<MatchBattleArrayItem, BaseViewHolder> {
    private int sportType;
    private Context context;

    public FootballMatchBattleArrayAdapter(Context context, List<MatchBattleArrayItem> data) {
        super(data);
        this.context = context;
        // Type 1 is the team header and type 3 the player pair row.
        addItemType(1, R.layout.rv_item_match_battle_arrty_football_sub_list_header);
        addItemType(3, R.layout.rv_item_match_battle_arrty_footabll_sub_list_content);
    }

    @Override
    protected void convert(BaseViewHolder holder, final MatchBattleArrayItem item, int position) {
        switch (holder.getItemViewType()) {
            case 1:
                // In header rows the host and guest picture and name fields hold the two teams.
                String hostLogo = item.getHostPicUrl();
                String guestLogo = item.getGuestPicUrl();
                String hostName = item.getHostName();
                String guestName = item.getGuestName();
                ImageView ivHostTeamLogo = holder.getView(R.id.iv_host_team_logo);
                ImageView ivGuestTeamLogo = holder.getView(R.id.iv_guest_team_logo);
                TextView tvHostTeamName = holder.getView(R.id.tv_host_team_name);
                TextView tvGuestTeamName = holder.getView(R.id.tv_guest_team_name);
                ImageLoader2.loadTeamLogo(mContext, hostLogo, ivHostTeamLogo);
                ImageLoader2.loadTeamLogo(mContext, guestLogo, ivGuestTeamLogo);
                // An empty team name shows "-" so the header never shows a blank.
                tvHostTeamName.setText(TextUtils.isEmpty(hostName) ? "-" : hostName);
                tvGuestTeamName.setText(TextUtils.isEmpty(guestName) ? "-" : guestName);
                break;
            case 3:
                // Content rows reuse the same accessors for the left and right players, plus shirt
                // number and usual position.
                String leftPlayerLogo = item.getHostPicUrl();
                String rightPlayerLogo = item.getGuestPicUrl();
                String leftPlayerName = item.getHostName();
                String rightPlayerName = item.getGuestName();
                String leftPlayerNum = item.getHostNum();
                String rightPlayerNum = item.getGuestNum();
                String leftAveragePosition = item.getHostPositionOften();
                String rightAveragePosition = item.getGuestPositionOften();
                ImageView ivLeftPlayer = holder.getView(R.id.iv_left_player_icon);
                ImageView ivRightPlayer = holder.getView(R.id.iv_right_player_icon);
                TextView tvLeftPlayer = holder.getView(R.id.tv_left_player_name);
                TextView tvRightPlayer = holder.getView(R.id.tv_right_player_name);
                TextView tvLeftPlayerNum = holder.getView(R.id.tv_left_player_num);
                TextView tvRightPlayerNum = holder.getView(R.id.tv_right_player_num);
                TextView tvLeftPlayerAveragePositin = holder.getView(R.id.tv_left_player_pos);
                TextView tvRightPlayerAveragePositin = holder.getView(R.id.tv_right_player_pos);
                View leftDotView = holder.getView(R.id.v_dot_left);
                View rightDotView = holder.getView(R.id.v_dot_right);

                View llRoot = holder.getView(R.id.llRoot);
                View divide = holder.getView(R.id.v_divider);
                LinearLayout.LayoutParams divideParams = (LinearLayout.LayoutParams) divide.getLayoutParams();
                // The last data row, e.g. position 10 when getItemCount() is 12 with one header,
                // closes the card with a bottom-rounded background, 8dp bottom padding and a 4dp
                // divider margin.
                if (position == getItemCount() - getHeaderLayoutCount() - 1) {
                    llRoot.setBackgroundResource(R.drawable.football_rectangle_white_bottom_radius_bg);
                    llRoot.setPadding(0, 0, 0, DensityUtils.dp2px(8f));
                    divideParams.bottomMargin = DensityUtils.dp2px(4f);
                } else {
                    // Other rows reset all three values, which recycled views need after having
                    // been the last row.
                    llRoot.setBackgroundResource(R.drawable.football_rectangle_white_bg);
                    llRoot.setPadding(0, 0, 0, 0);
                    divideParams.bottomMargin = 0;
                }

                // Each side's dot shows only when both its shirt number and its usual position are
                // present.
                if (TextUtils.isEmpty(leftPlayerNum) || TextUtils.isEmpty(leftAveragePosition)) {
                    leftDotView.setVisibility(View.GONE);
                } else {
                    leftDotView.setVisibility(View.VISIBLE);
                }
                if (TextUtils.isEmpty(rightPlayerNum) || TextUtils.isEmpty(rightAveragePosition)) {
                    rightDotView.setVisibility(View.GONE);
                } else {
                    rightDotView.setVisibility(View.VISIBLE);
                }

                // Texts are set even when empty so a recycled row loses its old values.
                tvLeftPlayer.setText(leftPlayerName);
                tvRightPlayer.setText(rightPlayerName);
                tvLeftPlayerNum.setText(leftPlayerNum);
                tvRightPlayerNum.setText(rightPlayerNum);
                tvLeftPlayerAveragePositin.setText(leftAveragePosition);
                tvRightPlayerAveragePositin.setText(rightAveragePosition);


                // A missing name hides the avatar with INVISIBLE, which keeps its space in the
                // row; the picture is loaded only when a name exists, whatever the logo URL holds.
                if (TextUtils.isEmpty(leftPlayerName)) {
                    ivLeftPlayer.setVisibility(View.INVISIBLE);
                } else {
                    ivLeftPlayer.setVisibility(View.VISIBLE);
                    ImageLoader2.loadPlayerAvatar(mContext, leftPlayerLogo, ivLeftPlayer);
                }
                // The right side follows the same rule using its own name and logo.
                if (TextUtils.isEmpty(rightPlayerName)) {
                    ivRightPlayer.setVisibility(View.INVISIBLE);
                } else {
                    ivRightPlayer.setVisibility(View.VISIBLE);
                    ImageLoader2.loadPlayerAvatar(mContext, rightPlayerLogo, ivRightPlayer);
                }
                break;
        }
    }

}
