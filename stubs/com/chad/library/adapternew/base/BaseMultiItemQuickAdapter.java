// Stand-in for BaseRecyclerViewAdapterHelper 3.x, relocated: BaseMultiItemQuickAdapter, one layout per row type;
// a row's type is its item's getItemType().
package com.chad.library.adapternew.base;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import com.chad.library.adapter.base.ItemTypes;
import com.chad.library.adapternew.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {

    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(0, data);
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        // Items need not be MultiItemEntity, unlike the library; one without a public int
        // getItemType() gets type 0.
        return ItemTypes.of(getData().get(position));
    }

    @Override
    protected VH onCreateDefViewHolder(ViewGroup parent, int viewType) {
        int layout = layouts.get(viewType, 0);
        if (layout == 0) {
            throw new IllegalArgumentException("ViewType: " + viewType + " found layoutResId，please use addItemType() first!");
        }
        return createBaseViewHolder(parent, layout);
    }
}
