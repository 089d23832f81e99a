/*
 * Wraps a list of CircleDetailItem in BaseMultiItemQuickAdapter. The constructor only hands the
 * list to the base class, and convert leaves every row unbound.
 */
package com.galvarel.app.news.circle.ui.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import unnamed.CircleDetailItem;

public class CircleDetailAdapter extends BaseMultiItemQuickAdapter<CircleDetailItem, BaseViewHolder> {


    public CircleDetailAdapter(List<CircleDetailItem> data) {
        super(data);

    }


    @Override
    protected void convert(BaseViewHolder helper, CircleDetailItem item, final int position) {

    }
}
