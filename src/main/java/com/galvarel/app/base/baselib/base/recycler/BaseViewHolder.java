/*
 * Inflates its row layout at construction and gives subclasses small helpers that find a child
 * view by id and change it. Each helper does nothing when the id is not found, and setText also
 * does nothing when the view is not a TextView, so a wrong id fails quietly.
 */
package com.galvarel.app.base.baselib.base.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One row of a BaseRecyclerAdapter, inflated from its layout: onBindView sets up its views once, onBindData shows an
 * item, onItemClick answers a click on the row.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    private final Context context;

    public BaseViewHolder(Context context, ViewGroup parent, int layoutId) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is passed
        // only so that the layout's own layout params are applied.
        super(LayoutInflater.from(context).inflate(layoutId, parent, false));
        this.context = context;
    }

    public abstract void onBindData(T data);

    protected void onBindView(Context context) {
    }

    protected void onItemClick(T data) {
    }

    public Context getContext() {
        return context;
    }

    public View findView(int id) {
        return itemView.findViewById(id);
    }

    public int getDataPosition() {
        return getBindingAdapterPosition();
    }

    public int getDataCount() {
        // Returns 0, instead of failing, while the holder is not bound to an adapter.
        return getBindingAdapter() == null ? 0 : getBindingAdapter().getItemCount();
    }

    public void setText(int id, CharSequence text) {
        View view = findView(id);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }

    public void setVisible(int id) {
        View view = findView(id);
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public void setGone(int id) {
        View view = findView(id);
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /** Sets the view's selected state and returns it. */
    public boolean setViewSelectedStatus(int id, boolean selected) {
        View view = findView(id);
        if (view != null) {
            view.setSelected(selected);
        }
        // The argument is returned even when no view with that id exists, so the result does not
        // confirm that anything changed.
        return selected;
    }

    public void setImageResource(ImageView view, int resId) {
        if (view != null) {
            view.setImageResource(resId);
        }
    }
}
