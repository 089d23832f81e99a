// Stand-in for EasyAdapter (li-xiaojun)'s EasyAdapter: one layout for every row; bind(holder, item, position)
// fills it.
package com.lxj.easyadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Inflates layoutId for every row, attaches clicks through bindClick, then passes each row's item
 * and position to bind.
 */
public abstract class EasyAdapter<T> extends MultiItemTypeAdapter<T> {

    private final int layoutId;

    public EasyAdapter(List<T> data, int layoutId) {
        super(data);
        this.layoutId = layoutId;
    }

    protected abstract void bind(ViewHolder holder, T t, int position);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        ViewHolder holder = new ViewHolder(view);
        bindClick(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bind(holder, getData().get(position), position);
    }
}
