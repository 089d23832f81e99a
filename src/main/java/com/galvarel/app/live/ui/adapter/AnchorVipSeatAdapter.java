/*
 * Binds each VIP seat holder to a row with avatar, badge image and nickname, and indents the row's
 * divider according to whether the row is last.
 */
package com.galvarel.app.live.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.data.live.data.entity.AnchorVipSeat;
import com.galvarel.app.live.R;

import java.util.List;

import unnamed.ImageLoader2;

public class AnchorVipSeatAdapter extends BaseQuickAdapter<AnchorVipSeat, BaseViewHolder> {


    public AnchorVipSeatAdapter(@Nullable List<AnchorVipSeat> data) {
        super(R.layout.item_anchor_vip_seat, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnchorVipSeat item, int position) {

        ImageView ivAvatar = helper.getView(R.id.ivAvatar);
        ImageView ivVipLevel = helper.getView(R.id.ivVipLevel);
        TextView tvName = helper.getView(R.id.tvName);

        ImageLoader2.loadAvatar(mContext, item.getHeadImgUrl(), ivAvatar);
        ImageLoader2.loadImage(mContext, item.getBadgeUrl(), ivVipLevel);
        tvName.setText(item.getNickname());

        View divideLine = helper.getView(R.id.divideLine);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) divideLine.getLayoutParams();
        // The last row's divider runs full width with a left margin of 0. Every other row's
        // divider starts at dp_68, read in pixels from resources. The margin is set on each bind,
        // so a recycled row that moves to or from the last position is corrected.
        layoutParams.leftMargin = position == getItemCount() - 1 ? 0 : (int) mContext.getResources().getDimension(R.dimen.dp_68);
        divideLine.setLayoutParams(layoutParams);
    }
}
