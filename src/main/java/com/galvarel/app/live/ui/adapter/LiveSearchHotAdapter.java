/*
 * Reuses the parent adapter's binding for popular search terms, then restyles the search text with
 * a grey background and a skin colour.
 */
package com.galvarel.app.live.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.data.live.data.entity.LiveSearchPopular;
import com.galvarel.app.live.R;

import java.util.List;

import unnamed.ColorResolver;

/**
 * description: 热搜历史适配器
 */
public class LiveSearchHotAdapter extends LiveSearchHistoryAdapter {
    public LiveSearchHotAdapter(List<LiveSearchPopular> data) {
        super(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveSearchPopular item, int position) {
        // The parent binds first, so the colour and background set afterwards replace whatever it
        // applied to tvSearch.
        super.convert(helper, item, position);
        TextView mSearchInfo = helper.getView(R.id.tvSearch);
        helper.setTextColor(R.id.tvSearch, ColorResolver.getColor(mContext,R.color.skin_B6BFCE_66FFFFFF));
        helper.setBackgroundRes(R.id.tvSearch, R.drawable.bg_search_item_grey);
    }
}
