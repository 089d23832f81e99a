/*
 * Binds each earlier expert search to one cell that shows only the nickname.
 */
package com.galvarel.app.news.material.view.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.news.R;
import com.galvarel.app.news.material.model.entity.MaterialSpecialSearch;

import java.util.List;

/**
 * The experts the user searched for before, newest first, by nickname.
 */
public class MaterialSpecialSearchHistoryAdapter extends BaseQuickAdapter<MaterialSpecialSearch, BaseViewHolder> {

    /**
     * Defaults to the hot search item layout, so history cells look like the hot search cells.
     */
    public MaterialSpecialSearchHistoryAdapter(List<MaterialSpecialSearch> data) {
        this(R.layout.item_material_special_search_hot, data);
    }

    /**
     * Any other layout works as long as it has a view with the id tvSearch, which convert fills.
     */
    public MaterialSpecialSearchHistoryAdapter(int layoutResId, List<MaterialSpecialSearch> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaterialSpecialSearch item, int position) {
        helper.setText(R.id.tvSearch, item.getNickname());
    }
}
