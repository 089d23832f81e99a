/*
 * Binds match cards laid out in two columns. Each card's margins are chosen from its layout
 * position, so the left column sits against the left edge and the right column against the right
 * edge. The cover thumbnail and a "host vs guest" title come from the item's HotMatchEntity. Only
 * item type 0 is registered, so every row inflates the same card layout.
 */
package com.galvarel.app.live.ui.adapter;

import android.content.Context;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.data.live.data.entity.HotMatchEntity;
import com.galvarel.app.base.baselib.data.live.data.itemdata.RoomMatchItem;
import com.galvarel.app.live.R;

import java.util.List;

import unnamed.DensityUtils;
import unnamed.ImageLoader2;

public class MatchItemQuickAdapter extends BaseMultiItemQuickAdapter<RoomMatchItem, BaseViewHolder> {

    private Context context;


    public MatchItemQuickAdapter(Context context, List<RoomMatchItem> data) {
        super(data);
        this.context = context;
        addItemType(0, R.layout.item_match);
    }


    @Override
    protected void convert(final BaseViewHolder helper, final RoomMatchItem item, int position) {
        RelativeLayout layout = helper.getView(R.id.itemLayout);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) layout.getLayoutParams();
        // Only the first row (two columns) gets a top margin
        if (helper.getLayoutPosition() == 0 ||
                helper.getLayoutPosition() == 1) {
            layoutParams.topMargin = DensityUtils.dp2px(12);
        } else {
            layoutParams.topMargin = 0;
        }

        // Even positions form the left column and odd ones the right. For example, position 3 is
        // odd, so it gets 6dp left, 12dp right and, being past the first row, 0dp top, leaving
        // 12dp between the columns and 12dp at each screen edge.
        if (helper.getLayoutPosition() % 2 == 0) {
            layoutParams.leftMargin = DensityUtils.dp2px(12);
            layoutParams.rightMargin = DensityUtils.dp2px(6);
        } else {
            layoutParams.leftMargin = DensityUtils.dp2px(6);
            layoutParams.rightMargin = DensityUtils.dp2px(12);
        }


        // The thumbnail and title are set only when the item carries an entity.
        if (item.getData() != null) {
            final HotMatchEntity data = item.getData();
            ImageLoader2.loadWithPlaceholder(mContext, data.getThumbVid(), helper.getView(R.id.iv_match_image)
                    , R.mipmap.liebiao_bg);
            String titleBuilder = data.getHostTeamName() +
                    " vs " +
                    data.getGuestTeamName();
            helper.setText(R.id.tv_desc, titleBuilder);
        }

    }

}
