/*
 * Renders league filter options as text cells, whose selector background and text color follow
 * each item's selected flag.
 */
package com.galvarel.app.news.material.view.ui.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.news.R;
import com.galvarel.app.news.material.model.entity.MaterialFilter;

import java.util.ArrayList;

import unnamed.ColorResolver;

public class MaterialFilterAdapter extends BaseQuickAdapter<MaterialFilter, BaseViewHolder> {
    /**
     * The item layout id comes from the caller. Its root must be a TextView, or convert binds
     * nothing.
     */
    public MaterialFilterAdapter(int bg_filte2) {
        super(bg_filte2, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder holder, MaterialFilter item, int position) {
        // A null item returns early, leaving whatever a recycled view last showed.
        if (item == null) {
            return;
        }
        View itemView = holder.itemView;
        if (itemView instanceof TextView) {
            TextView textView = (TextView) itemView;
            textView.setTextColor(ColorResolver.getColor(mContext,R.color.bg_material_sub_tab_layout_text));
            textView.setBackground(ColorResolver.getDrawable(mContext,R.drawable.bg_material_sub_tab_item_selector3));
            // Setting selected on the item view drives the selector drawable and the color state
            // list applied above, so toggling isSelected and rebinding changes the look.
            holder.itemView.setSelected(item.isSelected());
            textView.setText(item.getLeagueName());
        }
    }
}
