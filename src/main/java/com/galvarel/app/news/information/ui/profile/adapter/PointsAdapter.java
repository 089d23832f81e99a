/*
 * Draws a points table as a list of PointsItem entries of two kinds. Type 1 is a group header with
 * a team-name title and two column captions. Type 2 is a team row with rank, logo, name,
 * win/draw/loss and points. Rows with normal set to false are drawn in a red tone instead of the
 * usual dark grey. bgPosition rounds the first and last row of each group's card.
 */
package com.galvarel.app.news.information.ui.profile.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.common.api.encrypt.StringChartEncrypt;
import com.galvarel.app.base.common.widget.MultTextView;
import com.galvarel.app.news.R;

import java.util.List;

import unnamed.ImageLoader2;
import unnamed.PointsItem;
import unnamed.ResourceUtils;

public class PointsAdapter extends BaseMultiItemQuickAdapter<PointsItem, BaseViewHolder> {
    public PointsAdapter(List<PointsItem> data) {
        super(data);
        addItemType(1, R.layout.rv_item_points_header);
        addItemType(2, R.layout.rv_item_points_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, PointsItem item, int position) {
        int type = item.getItemType();
        switch (type) {
            case 1:
                MultTextView mtPointHeader = helper.getView(R.id.mtPointHeader);
                // The header title joins a string resource with the item's groupName and a closing
                // parenthesis.
                helper.setText(R.id.tvName,ResourceUtils.getString(R.string.info_ball_team)+item.groupName +")");
                mtPointHeader.setTexts(StringChartEncrypt.sheng_ping_fu, ResourceUtils.getString(R.string.info_ji_feng));
                // Header captions use the default dark grey on every bind, so a reused view never
                // keeps a highlight colour.
                mtPointHeader.setDefTextColor(Color.parseColor("#333333"));
                break;
            case 2:
                LinearLayout llRoot = helper.getView(R.id.llRoot);
                TextView tvRank = helper.getView(R.id.tvRank);
                ImageView ivTeamLogo = helper.getView(R.id.ivTeamLogo);
                TextView tvTeamName = helper.getView(R.id.tvTeamName);
                MultTextView mtPointsInfo = helper.getView(R.id.mtPointsInfo);
                // bgPosition 1 selects the top-rounded background, 2 the bottom-rounded one, and
                // any other value the plain middle background.
                llRoot.setBackgroundResource(item.getBgPosition() == 1 ? R.drawable.rectangle_white_top_radius_bg : item.getBgPosition() == 2 ? R.drawable.rectangle_white_bottom_radius_bg : R.drawable.rectangle_white_bg);
                // Rank, team name and the stats columns all switch together on normal, so one
                // flagged team is highlighted across its whole row.
                helper.setTextColor(R.id.tvRank,item.normal?Color.parseColor("#333333"):Color.parseColor("#f55b5b"));
                helper.setTextColor(R.id.tvTeamName,item.normal?Color.parseColor("#333333"):Color.parseColor("#f55b5b"));

                tvRank.setText(String.valueOf(item.rank));
                ImageLoader2.loadLogo(mContext,"", ivTeamLogo);
                tvTeamName.setText(item.teamName);
                // A team with 5 wins, 2 draws, 1 loss and 17 points shows "5/2/1" and "17".
                mtPointsInfo.setTexts(item.win+"/"+item.draw+"/"+item.loss,String.valueOf(item.points));
                mtPointsInfo.setDefTextColor(item.normal?Color.parseColor("#333333"):Color.parseColor("#f55b5b"));
                break;
        }
    }
}
