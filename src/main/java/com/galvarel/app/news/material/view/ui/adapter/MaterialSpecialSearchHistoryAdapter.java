package com.galvarel.app.news.material.view.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.news.R;

import java.util.List;

/**
 * The words the user searched experts for before, newest first.
 */
public class MaterialSpecialSearchHistoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public MaterialSpecialSearchHistoryAdapter(List<String> data) {
        super(R.layout.item_material_special_search_hot, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item, int position) {
        helper.setText(R.id.tvSearch, item);
    }
}
