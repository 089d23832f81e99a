package com.galvarel.app.score.ui.match.score.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.api.data.HotSearch;
import com.galvarel.app.score.R;

import java.util.ArrayList;

/**
 * The match search history as tags: one entry per earlier search, by name. Starts empty; data is set later.
 */
public class MatchSearchHistoryAdapter extends BaseQuickAdapter<HotSearch, BaseViewHolder> {

    public MatchSearchHistoryAdapter() {
        super(R.layout.item_match_search_history, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, HotSearch item, int position) {
        helper.setText(R.id.tv_history_name, item.getName());
    }
}
