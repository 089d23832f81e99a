/*
 * Renders AreaNoItem rows in two layouts chosen by item type. Type 0 uses item_divider and shows
 * the name in tv_letter as a letter header, and type 1 uses item_contract and shows it in tv_name.
 */
package com.galvarel.app.user.ui.areano;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.user.R;

import java.util.List;

import unnamed.AreaNoItem;

public class AreaNoAdapter extends BaseMultiItemQuickAdapter<AreaNoItem, BaseViewHolder> {
    public AreaNoAdapter(@Nullable List<AreaNoItem> data) {
        super(data);
        addItemType(0, R.layout.item_divider);
        addItemType(1, R.layout.item_contract);
    }

    @Override
    protected void convert(BaseViewHolder helper, AreaNoItem item, int position) {
        // An item of any other type gets no text bound.
        if (item.getItemType() == 0) {
            helper.setText(R.id.tv_letter, item.getName());
        } else if (item.getItemType() == 1) {
            helper.setText(R.id.tv_name, item.getName());
        }
    }
}
