/*
 * Binds hot-find rows of three kinds, with each item's getItemType value choosing one of three
 * registered layouts. Every row gets the same 12 dp2px left, top and right margins, and only the
 * final row also gets a bottom margin, so the list ends with a gap.
 */
package com.galvarel.app.live.anchor.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.data.live.data.anchor.data.AnchorFindHotData;
import com.galvarel.app.live.R;

import java.util.List;

import unnamed.DensityUtils;

public class AnchorFindHotAdapter extends BaseMultiItemQuickAdapter<AnchorFindHotData, BaseViewHolder> {
    public AnchorFindHotAdapter(List data) {
        super(data);
        // Type keys 1, 2 and 3 must match the values getItemType returns and the cases in convert.
        addItemType(1, R.layout.item_anchor_find_text);
        addItemType(2, R.layout.item_anchor_find_img);
        addItemType(3, R.layout.item_anchor_find_video);
    }

    @Override
    protected void convert(BaseViewHolder holder, AnchorFindHotData data, int position) {
        switch (data.getItemType()) {
            case 1:
                adaptText();
                break;
            case 2:
                adaptImg();
                break;
            case 3:
                adaptVideo();
                break;
        }
        View v = holder.itemView;
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) v.getLayoutParams();
        // With three rows, positions 0 and 1 get bottom margin 0 and position 2 gets the 12 dp2px
        // bottom margin; both branches set all four sides because rows are recycled.
        if (position == getItemCount() - 1) {
            layoutParams.setMargins(DensityUtils.dp2px(12.0F), DensityUtils.dp2px(12.0F), DensityUtils.dp2px(12.0F), DensityUtils.dp2px(12.0F));
        } else {
            layoutParams.setMargins(DensityUtils.dp2px(12.0F), DensityUtils.dp2px(12.0F), DensityUtils.dp2px(12.0F), 0);
        }
        v.setLayoutParams(layoutParams);
    }

    private void adaptText() {

    }

    private void adaptImg() {
    }

    private void adaptVideo() {
    }
}
