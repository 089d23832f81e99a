/*
 * Shows hot search entries with the history adapter's list handling but its own layout, binding
 * each entry as a nickname ellipsized at 4 on a grey background.
 */
package com.galvarel.app.news.material.view.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.news.R;
import com.galvarel.app.news.material.model.entity.MaterialSpecialSearch;

import java.util.List;

import unnamed.StringTruncator;
import unnamed.ColorResolver;

public class MaterialSpecialSearchHotAdapter extends MaterialSpecialSearchHistoryAdapter {

    public MaterialSpecialSearchHotAdapter(List<MaterialSpecialSearch> list) {
        super(R.layout.item_material_special_search_hot, list);
    }

    @Override
    protected void convert(BaseViewHolder h, MaterialSpecialSearch s, int position) {
        h.setText(R.id.tvSearch, StringTruncator.ellipsize(s.getNickname(), 4));
        TextView txt = h.getView(R.id.tvSearch);
        // Color and background are set on every bind whatever the entry, so recycled rows never
        // keep another style.
        h.setTextColor(R.id.tvSearch, ColorResolver.getColor(mContext, R.color.skin_B6BFCE_66FFFFFF));
        h.setBackgroundRes(R.id.tvSearch, R.drawable.bg_search_item_grey);
    }

}
