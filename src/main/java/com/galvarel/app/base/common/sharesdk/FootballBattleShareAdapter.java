/*
 * Binds a list of ShareItem rows into item_share_item_info. Each row gets an icon and a title
 * chosen by the item's numeric type, and only the last row gets extra bottom space. Clicks on the
 * row's root layout are registered as child clicks through BaseQuickAdapter, so the host reacts
 * through the adapter's item-child click listener. Types 1 to 6 are mapped, with 6 being the
 * image-save entry.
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

/**
 * <p>
 * 分享朋友圈，保存图片 适配器
 * </p>
 */
public class FootballBattleShareAdapter extends BaseQuickAdapter<ShareItem, BaseViewHolder> {
    public FootballBattleShareAdapter(@Nullable List<ShareItem> data) {
        super(R.layout.item_share_item_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareItem item, int position) {

        // A null item returns early, so a recycled holder keeps whatever icon and title it showed
        // before.
        if (item == null) {
            return;
        }
        int type = item.getType();
        int bottom_layout_id = R.id.ll_share_root_view;
        ImageView ivIcon = helper.getView(R.id.iv_info_share_icon);
        TextView tvType = helper.getView(R.id.tv_info_share_type);

        // Registered before the switch, so the row is clickable whatever its type.
        helper.addOnClickListener(bottom_layout_id);

        // There is no default branch, so a type outside 1 to 6 sets nothing and a reused holder
        // keeps its old icon and title.
        switch (type) {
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
            case 6:
                ivIcon.setBackgroundResource(R.drawable.ic_football_battle_img_save);
                tvType.setText(Constants2.IMAGE_SAVE_TITLE);
                break;

        }
        //分享标题 icon   end

        RecyclerView.LayoutParams llp = (RecyclerView.LayoutParams) helper.getView(bottom_layout_id).getLayoutParams();
        // With 6 items only position 5 gets the 20dp margin. The else branch resets it to 0
        // because holders are recycled and one that was once last would otherwise keep the margin.
        if (position == getItemCount() - 1) {
            llp.bottomMargin = DensityUtils.dp2px(20);
        } else {
            llp.bottomMargin = 0;
        }
    }
}
