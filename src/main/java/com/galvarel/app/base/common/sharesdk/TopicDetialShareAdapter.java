/*
 * Binds ShareItem rows into item_share_item_topic_detial, taking the icon and both title texts
 * from the item itself rather than from its type. The item's selected flag drives the icon's
 * selected state and decides which title is shown.
 */
package com.galvarel.app.base.common.sharesdk;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.baselib.R;

import java.util.List;

import unnamed.ShareItem;

public class TopicDetialShareAdapter extends BaseQuickAdapter<ShareItem, BaseViewHolder> {

    public TopicDetialShareAdapter(@Nullable List<ShareItem> data) {
        super(R.layout.item_share_item_topic_detial, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareItem item, int position) {

        if (item == null) {
            return;
        }
        item.getType();

        try {
            //分享标题 icon   start
            ImageView ivIcon = helper.getView(R.id.iv_info_share_icon);
            TextView tvType = helper.getView(R.id.tv_info_share_type);
            ivIcon.setBackgroundResource(item.getIconRes());
            ivIcon.setSelected(item.isSelected());
            // Selected items show getSelectedTitle(), all others getTitle().
            tvType.setText(item.isSelected()?item.getSelectedTitle(): item.getTitle());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
