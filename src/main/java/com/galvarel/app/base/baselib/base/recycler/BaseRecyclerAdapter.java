/*
 * Keeps its own item list and leaves creating the row holder to the subclass, through
 * onCreateHolder. Each new holder gets one onBindView call and a click listener on its row.
 * Binding calls onBindData with the item at the row's position, and a click calls onItemClick with
 * the item currently at that row. setData, addAll and clear each refresh the whole list after
 * changing it.
 */
package com.galvarel.app.base.baselib.base.recycler;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter whose rows are BaseViewHolder subclasses: the subclass creates the holder, the holder binds one item
 * and answers a click on its row.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {

    private final Context context;
    /**
     * Items are copied into this list, so later edits to a list that was passed in do not reach
     * the adapter.
     */
    private final List<T> data = new ArrayList<>();

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
    }

    public BaseRecyclerAdapter(Context context, List<T> data) {
        this.context = context;
        if (data != null) {
            this.data.addAll(data);
        }
    }

    public abstract BaseViewHolder<T> onCreateHolder(ViewGroup parent, int viewType);

    public Context getContext() {
        return context;
    }

    public List<T> getAllData() {
        return data;
    }

    /** Replaces the items. */
    public void setData(List<T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addAll(List<T> list) {
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final BaseViewHolder<T> holder = onCreateHolder(parent, viewType);
        holder.onBindView(context);
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            // The position is read when the click happens, not when the holder is created, because
            // holders are reused. A click during a removal gets NO_POSITION, or a stale index
            // beyond the end, and is ignored.
            if (position != RecyclerView.NO_POSITION && position < data.size()) {
                holder.onItemClick(data.get(position));
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<T> holder, int position) {
        holder.onBindData(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
