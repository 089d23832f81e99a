package com.galvarel.app.base.common.widget;

import android.view.View;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of a {@link TabSelector}: subclasses make each item's view and show it selected or not.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    private final List<T> list = new ArrayList<>();

    public void setData(List<T> data) {
        list.clear();
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    public List<T> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** Shows the item's view at position as selected (isChecked) or not. */
    public abstract void setSelected(View convertView, boolean isChecked, int position);
}
