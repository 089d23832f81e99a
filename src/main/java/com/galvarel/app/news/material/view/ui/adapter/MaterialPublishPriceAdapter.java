package com.galvarel.app.news.material.view.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.news.R;
import com.galvarel.app.news.material.model.entity.MaterialPublishPrice;

import java.util.List;

/**
 * The prices a tip can be published at; a picked price shows selected, one the author may not
 * pick shows disabled.
 */
public class MaterialPublishPriceAdapter extends BaseQuickAdapter<MaterialPublishPrice, BaseViewHolder> {

    public MaterialPublishPriceAdapter(List<MaterialPublishPrice> data) {
        super(R.layout.news_item_publish_price, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaterialPublishPrice item, int position) {
        TextView price = helper.getView(R.id.news_tv_price);
        price.setText("0".equals(item.getPrice()) ? mContext.getString(R.string.mtl_free_query) : item.getPrice());
        price.setSelected(item.isSelected());
        price.setEnabled(item.isEnable());
        price.setAlpha(item.isEnable() ? 1f : 0.4f);
    }
}
