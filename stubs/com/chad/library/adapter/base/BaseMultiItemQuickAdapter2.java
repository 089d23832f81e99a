// Stand-in for the BaseRecyclerViewAdapterHelper fork's BaseMultiItemQuickAdapter2: as BaseMultiItemQuickAdapter,
// but a row type without a layout gets an empty MyTempView instead of failing.
package com.chad.library.adapter.base;

import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter2<T, K extends BaseViewHolder> extends BaseMultiItemQuickAdapter<T, K> {

    public BaseMultiItemQuickAdapter2(List<T> data) {
        super(data);
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        int layout = layoutOf(viewType);
        if (layout == 0) {
            MyTempView temp = new MyTempView(parent.getContext());
            temp.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, 0));
            return createBaseViewHolder(temp);
        }
        return createBaseViewHolder(parent, layout);
    }
}
