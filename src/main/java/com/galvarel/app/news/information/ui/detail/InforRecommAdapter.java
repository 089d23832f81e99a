/*
 * Single-layout recommendation list adapter whose three constructors pass a layout id and optional
 * initial data to the base library class; convert does not touch the holder, so each row keeps its
 * inflated layout.
 */
package com.galvarel.app.news.information.ui.detail;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import unnamed.RecommItem;

/**
 * desc : 资讯详情相关推荐列表的Adapter
 */
public class InforRecommAdapter extends BaseQuickAdapter<RecommItem, BaseViewHolder> {

    public InforRecommAdapter(int layoutResId) {
        super(layoutResId);
    }

    public InforRecommAdapter(int layoutResId, @Nullable List<RecommItem> data) {
        super(layoutResId, data);
    }

    public InforRecommAdapter(@Nullable List<RecommItem> data) {
        super(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommItem item, int position) {
    }

}
