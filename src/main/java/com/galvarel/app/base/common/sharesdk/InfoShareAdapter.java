/*
 * Binds ShareItem rows into item_share_item_info, turning each item's numeric type into an icon
 * and a title, and gives only the final row a bottom margin. It knows types 1 to 7 and 11. Any
 * other type falls to a default that still fills the row, so no recycled holder is left showing
 * stale content for an unknown type. Taps on the root layout reach the host as item-child clicks.
 */
package com.galvarel.app.base.common.sharesdk;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.baselib.R;

import java.util.List;

import unnamed.Constants2;
import unnamed.DensityUtils;
import unnamed.ShareItem;

public class InfoShareAdapter extends BaseQuickAdapter<ShareItem, BaseViewHolder> {

    public InfoShareAdapter(@Nullable List<ShareItem> data) {
        super(R.layout.item_share_item_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareItem item, int position) {

        // Null items are skipped entirely, leaving a reused holder's earlier content in place.
        if (item == null) {
            return;
        }
        int type = item.getType();
        int bottom_layout_id = R.id.ll_share_root_view;
        //分享标题 icon   start
        ImageView ivIcon = helper.getView(R.id.iv_info_share_icon);
        TextView tvType = helper.getView(R.id.tv_info_share_type);
        // Registered for every non-null item before its type is examined, so all rows respond to
        // taps.
        helper.addOnClickListener(bottom_layout_id);




        // Type 11 is the "more" entry, 7 is copy, and 6 uses the mian drawable and title. Case
        // order does not matter since each case ends in break.
        switch (type) {
            case 11:
                ivIcon.setBackgroundResource(R.drawable.icon_info_share_more);
                tvType.setText(Constants2.MORE_TITLE);
                break;
            case 1:
                ivIcon.setBackgroundResource(R.drawable.icon_info_share_weixin);
                tvType.setText(Constants2.WEIXIN_TITLE);
                break;
            case 2:
                ivIcon.setBackgroundResource(R.drawable.icon_info_share_friend_circle);
                tvType.setText(Constants2.FRIEND_CIRCLE_TITLE);
                break;
            case 3:
                ivIcon.setBackgroundResource(R.drawable.icon_info_share_qq);
                tvType.setText(Constants2.QQ_TITLE);
                break;
            case 4:
                ivIcon.setBackgroundResource(R.drawable.icon_info_share_zone);
                tvType.setText(Constants2.QZONE_TITLE);
                break;
            case 5:
                ivIcon.setBackgroundResource(R.drawable.icon_info_share_weibo);
                tvType.setText(Constants2.WEIBO_TITLE);
                break;
            case 7:
                ivIcon.setBackgroundResource(R.drawable.icon_info_share_copy);
                tvType.setText(Constants2.COPY_TITLE);
                break;
            case 6:
                ivIcon.setBackgroundResource(R.drawable.mian);
                tvType.setText(Constants2.MIAN_TITLE);
                break;
            // Unlisted types, for example 8, still get the zone icon paired with DEFAULT_TITLE
            // rather than an empty row.
            default :
                ivIcon.setBackgroundResource(R.drawable.icon_info_share_zone);
                tvType.setText(Constants2.DEFAULT_TITLE);
        }
        //分享标题 icon   end

        RecyclerView.LayoutParams llp = (RecyclerView.LayoutParams) helper.getView(bottom_layout_id).getLayoutParams();
        // Only the item at getItemCount() - 1 gets 20dp. Every other position is set back to 0 so
        // a recycled holder does not carry the margin forward.
        if (position == getItemCount() - 1) {
            llp.bottomMargin = DensityUtils.dp2px(20);
        } else {
            llp.bottomMargin = 0;
        }
    }
}
