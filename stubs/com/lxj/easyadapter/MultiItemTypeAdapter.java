// Stand-in for EasyAdapter (li-xiaojun)'s MultiItemTypeAdapter: holds the rows' data, makes each row's holder and
// passes row clicks to its listener (SimpleOnItemClickListener.onItemClick).
package com.lxj.easyadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    /**
     * Unlike EasyAdapter's listener, this one has no onItemLongClick, so a long press on a row
     * reaches no callback.
     */
    public static class SimpleOnItemClickListener {
        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        }
    }

    private List<T> data;
    private SimpleOnItemClickListener onItemClickListener;

    public MultiItemTypeAdapter(List<T> data) {
        this.data = data;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public void setOnItemClickListener(SimpleOnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    protected void bindClick(final ViewHolder holder) {
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(v, holder, position);
            }
        });
    }
}
