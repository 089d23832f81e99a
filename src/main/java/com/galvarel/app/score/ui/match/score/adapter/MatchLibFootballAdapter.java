package com.galvarel.app.score.ui.match.score.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * The match library's overview list: the whole page is its header view (set by the overview fragments), so it holds
 * no rows of its own.
 */
public class MatchLibFootballAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    public MatchLibFootballAdapter(Context context) {
        super(0, new ArrayList<>());
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
    }
}
