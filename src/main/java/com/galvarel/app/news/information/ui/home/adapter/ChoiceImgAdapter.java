/*
 * Binds each chosen LocalMedia into a row that loads its path as an image and exposes a delete
 * button through the adapter's child-click callback.
 */
package com.galvarel.app.news.information.ui.home.adapter;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.news.R;

import java.util.List;

import unnamed.ImageLoader2;
import unnamed.LocalMedia;

public class ChoiceImgAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {
    public ChoiceImgAdapter(@Nullable List<LocalMedia> data) {
        super(R.layout.item_img_or_video_choice, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, LocalMedia item, int position) {
        ImageLoader2.loadImage(mContext, item.getPath().toString(), holder.getView(R.id.iv_img_multi_publish));
        // Taps on the delete icon go to the adapter's OnItemChildClickListener, which receives
        // this row's position.
        holder.addOnClickListener(R.id.iv_info_publish_del);

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // The 12dp right margin is set on every bind, so recycled rows get the same spacing.
        layoutParams.rightMargin = (int) holder.itemView.getResources().getDimension(R.dimen.dp_12);
        holder.itemView.setLayoutParams(layoutParams);


    }
}
