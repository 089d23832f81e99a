// Stand-in for BaseRecyclerViewAdapterHelper 2.x (the app's fork): BaseMultiItemQuickAdapter, one layout per row
// type; a row's type is its item's getItemType().
package com.chad.library.adapter.base;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    private SparseIntArray layouts;

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    protected void addItemType(int type, int layoutResId) {
        if (layouts == null) {
            layouts = new SparseIntArray();
        }
        layouts.put(type, layoutResId);
    }

    int layoutOf(int viewType) {
        return layouts == null ? 0 : layouts.get(viewType, 0);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return ItemTypes.of(mData.get(position));
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        int layout = layoutOf(viewType);
        // Unlike the library, which inflates its not-found layout id and fails there, a
        // layout-less type throws IllegalStateException here.
        if (layout == 0) {
            throw new IllegalStateException("no layout for item type " + viewType + " in " + getClass().getName());
        }
        return createBaseViewHolder(parent, layout);
    }
}
