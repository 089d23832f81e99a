/*
 * Binds hot-search entries, where each row view is itself a TextView. The text is the item's name
 * passed through StringTruncator.truncate with a limit of 6. The selected state, background and
 * text colour are all reapplied on every bind.
 */
package com.galvarel.app.score.ui.match.score.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.api.data.HotSearch;
import com.galvarel.app.score.R;

import java.util.ArrayList;

import unnamed.ColorResolver;
import unnamed.StringTruncator;

public class MatchSearchHotAdapter extends BaseQuickAdapter<HotSearch, BaseViewHolder> {

    public MatchSearchHotAdapter() {
        // Starts with an empty list; entries arrive later through the adapter's data methods.
        super(R.layout.item_match_search_hot, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, HotSearch item, int position) {
        TextView textView = (TextView) helper.itemView;
        String name = StringTruncator.truncate(item.getName(), 6);
        textView.setText(name);
        // 前3个item选中
        textView.setSelected(position < 3);
        // Reapplied on each bind so a recycled view always takes the current drawable and colour
        // from ColorResolver.
        textView.setBackground(ColorResolver.getDrawable(mContext, R.drawable.bg_search_item_grey));
        textView.setTextColor(ColorResolver.getColor(mContext, R.color.skin_B6BFCE_66FFFFFF));
    }
}
