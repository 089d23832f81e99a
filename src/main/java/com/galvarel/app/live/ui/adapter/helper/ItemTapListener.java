/*
 * Sets up the horizontal-row helper for special areas: no header layout, one image per area loaded
 * from its URL, and an item click that forwards the tapped area and its position.
 */
package com.galvarel.app.live.ui.adapter.helper;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.data.live.data.entity.AnchorSpecial;
import com.galvarel.app.live.R;

import java.util.List;

import unnamed.ImageLoader2;
import unnamed.ItemClickListener;

/**
 * The live home's row of special areas: one picture per area; a tap hands the area to the listener.
 */
public class ItemTapListener extends HorizentalRecycleViewGroupHelper<AnchorSpecial> {

    public ItemTapListener(RecyclerView recyclerView, List<AnchorSpecial> specials, ItemClickListener<AnchorSpecial> listener) {
        super(recyclerView, specials, listener);
        // The click is wired once, at construction. itemCallback is read on every tap, and when it
        // is null the tap does nothing.
        anchorAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (itemCallback != null) {
                itemCallback.onItemClick(anchorAdapter.getItem(position), position);
            }
        });
    }

    @Override
    public int getHeaderLayoutId() {
        return 0;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.live_item_anchor_special;
    }

    @Override
    public void initHeaderView(View headerView) {
    }

    @Override
    public void convertItem(BaseViewHolder helper, AnchorSpecial item, int position) {
        // Only the image is bound; the cell carries no text.
        ImageLoader2.loadImage(context, item.getImgUrl(), (ImageView) helper.getView(R.id.iv_special));
    }
}
