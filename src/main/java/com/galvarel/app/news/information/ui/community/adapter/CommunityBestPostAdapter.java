/*
 * Lists BannerItemData entries as single text rows showing each item's f value. The text is
 * registered as a child-click target, so the host's item-child listener handles taps.
 */
package com.galvarel.app.news.information.ui.community.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.news.R;

import java.util.List;

import unnamed.BannerItemData;

public class CommunityBestPostAdapter extends BaseQuickAdapter<BannerItemData, BaseViewHolder> {
    
    
    public CommunityBestPostAdapter(@Nullable List<BannerItemData> data) {
        super(R.layout.item_community_best_post, data);
    }
    
    @Override
    protected void convert(BaseViewHolder helper, BannerItemData item, int position) {
        helper.setText(R.id.tv_item_community_best_post, item.f);
        helper.addOnClickListener(R.id.tv_item_community_best_post);
    }
}
