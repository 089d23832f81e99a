// Stand-in for the BaseRecyclerViewAdapterHelper fork's BaseQuickAdapter2: as BaseQuickAdapter, but without a
// layout id the rows are empty MyTempView placeholders instead of failing.
package com.chad.library.adapter.base;

import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseQuickAdapter2<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    public BaseQuickAdapter2(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        if (mLayoutResId == 0) {
            MyTempView temp = new MyTempView(parent.getContext());
            temp.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, 0));
            return createBaseViewHolder(temp);
        }
        return super.onCreateDefViewHolder(parent, viewType);
    }
}
