/*
 * Binds each AreaCodeItem to one item_area_code row, putting the Chinese name of its wrapped
 * UserAreaNo into text_area and its state code into text_code.
 */
package com.galvarel.app.user.ui.areacode;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.data.UserAreaNo;
import com.galvarel.app.user.R;

import java.util.List;

import unnamed.AreaCodeItem;

public class AreaCodeAdapter extends BaseQuickAdapter<AreaCodeItem, BaseViewHolder> {

    public AreaCodeAdapter(@Nullable List<AreaCodeItem> data) {
        super(R.layout.item_area_code, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AreaCodeItem item, int position) {
        // Every item must carry a non-null areaNo, because both texts of the row are read from it.
        UserAreaNo areaNo = item.areaNo;
        helper.setText(R.id.text_area, areaNo.getZhName());
        helper.setText(R.id.text_code, areaNo.getStateCode());
    }
}
