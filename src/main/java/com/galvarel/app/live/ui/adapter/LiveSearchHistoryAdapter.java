/*
 * Binds each entry's content text into the word layout's text view. Clicks and data changes are
 * left to the list's owner.
 */
package com.galvarel.app.live.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.data.live.data.entity.LiveSearchPopular;
import com.galvarel.app.live.R;

import java.util.List;

/**
 * The live search's history words, one chip each.
 */
public class LiveSearchHistoryAdapter extends BaseQuickAdapter<LiveSearchPopular, BaseViewHolder> {

    /**
     * The list is handed to the base adapter as its starting data.
     */
    public LiveSearchHistoryAdapter(List<LiveSearchPopular> data) {
        super(R.layout.live_item_search_word, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveSearchPopular item, int position) {
        helper.setText(R.id.tvSearch, item.getContent());
    }
}
