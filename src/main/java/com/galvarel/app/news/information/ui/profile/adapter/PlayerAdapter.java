/*
 * Shows a team's staff and squad as one list of PlayerItem entries, where each item's type selects
 * one of three layouts. Type 1 is a coach row with name and avatar, and type 2 is a position
 * section header with column titles. Type 3 is a player row with avatar, name, shirt number,
 * position and stats. The caller orders the list so that each section header is followed by its
 * player rows. The caller also marks each row's bgPosition so the rows of a section draw as one
 * rounded card.
 */
package com.galvarel.app.news.information.ui.profile.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.common.widget.MultTextView;
import com.galvarel.app.news.R;

import java.util.List;

import unnamed.ImageLoader2;
import unnamed.PlayerItem;
import unnamed.ResourceUtils;

/**
 * 球队详情：球员、教练
 */
public class PlayerAdapter extends BaseMultiItemQuickAdapter<PlayerItem, BaseViewHolder> {
    public PlayerAdapter(List<PlayerItem> data) {
        super(data);
        // The type numbers registered here must match what PlayerItem.getItemType returns; the
        // same numbers drive the switch in convert.
        addItemType(1, R.layout.rv_item_player_coach);
        addItemType(2, R.layout.rv_item_player_section);
        addItemType(3, R.layout.rv_item_player_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlayerItem item, int position) {
        int lType = item.getItemType();
        // An item type other than 1, 2 or 3 falls through every case, so its row is left with
        // whatever the recycled view held.
        switch (lType) {
            case 1:
                //球队职位
                TextView tvCoachName = helper.getView(R.id.tvCoachName);
                ImageView ivCoachPortrait = helper.getView(R.id.ivCoachPortrait);
                tvCoachName.setText(item.getName());
                ImageLoader2.loadAvatar(mContext, item.getAvatar(), ivCoachPortrait);
                break;
            case 2:
                //分区
                MultTextView mtTitle = helper.getView(R.id.mtTitle);
                TextView tvPoSection = helper.getView(R.id.tvPoSection);
                int pos = item.getPositionType();
                // Only position types 1 to 5 set the section label; any other value leaves the
                // previous text of a reused tvPoSection in place.
                switch (pos) {
                    case 1:
                        tvPoSection.setText(ResourceUtils.getString(R.string.info_forward));
                        break;
                    case 2:
                        tvPoSection.setText(ResourceUtils.getString(R.string.info_middle));
                        break;
                    case 3:
                        tvPoSection.setText(ResourceUtils.getString(R.string.info_guard));
                        break;
                    case 4:
                        tvPoSection.setText(ResourceUtils.getString(R.string.info_goalkeeper));
                        break;
                    case 5:
                        tvPoSection.setText(ResourceUtils.getString(R.string.info_other));
                        break;
                }
                mtTitle.setTexts(ResourceUtils.getString(R.string.info_chu_chang), ResourceUtils.getString(R.string.info_jin_qiu), ResourceUtils.getString(R.string.info_help_fit), ResourceUtils.getString(R.string.info_every_week_money));
                break;
            case 3:
                //球员
                LinearLayout llContentRoot = helper.getView(R.id.ll_content_root);
                // bgPosition 1 gives a top-rounded background for the first row of a card and 2 a
                // bottom-rounded one for the last. Any other value gives the plain middle
                // background, so a section of three players would use 1, 0 and 2.
                llContentRoot.setBackgroundResource(1 == item.getBgPosition() ? R.drawable.rectangle_white_top_radius_bg : 2 == item.getBgPosition() ? R.drawable.rectangle_white_bottom_radius_bg : R.drawable.rectangle_white_bg);

                ImageView ivPlayerAvatar = helper.getView(R.id.ivPlayerAvatar);
                TextView tvPlayerName = helper.getView(R.id.tvPlayerName);
                TextView tvShirtNum = helper.getView(R.id.tvShirtNum);
                TextView tvPlayerPos = helper.getView(R.id.tvPlayerPos);
                View vDot = helper.getView(R.id.vDot);
                ImageLoader2.loadAvatar(mContext, item.getAvatar(), ivPlayerAvatar);
                tvPlayerName.setText(item.getName());
                tvShirtNum.setText(item.getShirtNumber());
                tvPlayerPos.setText(item.getPositionName());
                // The separator dot is hidden when the position name is null or empty, so no dot
                // is left hanging next to a blank position.
                if (TextUtils.isEmpty(item.getPositionName())) {
                    vDot.setVisibility(View.GONE);
                } else {
                    vDot.setVisibility(View.VISIBLE);
                }
                String strOut = item.getAppearances();
                String gradualFlush = item.getGoals();
                String ranking = item.getAssists();
                MultTextView mtPlayerInfo = helper.getView(R.id.mtPlayerInfo);
                // Appearances, goals and assists fill the first three columns under the section
                // titles, and the fourth column always shows "-".
                mtPlayerInfo.setTexts(strOut, gradualFlush, ranking, "-");
                break;
        }
    }
}
