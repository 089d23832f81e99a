/*
 * Shows a list of image URLs in one of two layouts, loading each into its image view and reporting
 * taps as item child clicks.
 */
package com.galvarel.app.news.information.ui.community;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.news.R;

import java.util.List;

import unnamed.DensityUtils;
import unnamed.ImageLoader2;

public class CommunityImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public CommunityImageAdapter(List<String> data, boolean isContent) {
        // A true isContent picks the content layout; false picks the other one.
        super(isContent ? R.layout.item_community_image_content : R.layout.item_community_image_commpent, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item, int position) {
        ImageView ivFace = helper.getView(R.id.iv_image);
        // Each image is requested at 66dp square, 198px at density 3, with the default ball icon
        // as placeholder.
        ImageLoader2.load(mContext,item, ivFace, R.drawable.icon_default_info_ball, DensityUtils.dp2px(66.0F),DensityUtils.dp2px(66.0F));
        helper.addOnClickListener(R.id.iv_image);
    }
}
