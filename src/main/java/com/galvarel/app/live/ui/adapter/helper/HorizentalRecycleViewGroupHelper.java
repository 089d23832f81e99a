/*
 * Builds a horizontally scrolling RecyclerView on a BaseQuickAdapter and hands item binding to the
 * subclass. Subclasses supply the item layout, an optional header layout and its setup, and how
 * each item is bound, and the constructor wires these together. If the RecyclerView already has an
 * adapter, that adapter is reused and only its data is replaced, so a new helper over the same
 * view refreshes the list.
 */
package com.galvarel.app.live.ui.adapter.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import unnamed.ItemClickListener;

public abstract class HorizentalRecycleViewGroupHelper<T> {

    protected RecyclerView recyclerView;
    protected AnchorGroupAdapter anchorAdapter;
    protected Context context;
    protected ItemClickListener<T> itemCallback;

    /**
     * The abstract layout and header methods are called here, before any subclass constructor body
     * runs, so their overrides must not depend on subclass fields.
     */
    public HorizentalRecycleViewGroupHelper(RecyclerView recyclerView, List<T> coracles, ItemClickListener<T> listener) {
        this.recyclerView = recyclerView;
        this.context = recyclerView.getContext();
        this.itemCallback = listener;
        if (recyclerView.getAdapter() != null) {
            // The existing adapter must be an AnchorGroupAdapter, or the cast throws
            // ClassCastException; the layout manager and header stay as they were.
            anchorAdapter = (AnchorGroupAdapter) recyclerView.getAdapter();
            anchorAdapter.setNewData(coracles);
        } else {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);

            anchorAdapter = new AnchorGroupAdapter(getItemLayoutId(), coracles);
            // A header layout id of 0 means no header is added.
            if (getHeaderLayoutId() != 0) {
                View headerView = LayoutInflater.from(context).inflate(getHeaderLayoutId(), recyclerView, false);
                initHeaderView(headerView);
                if (headerView != null) {
                    anchorAdapter.addHeaderView(headerView);
                }
            }
            recyclerView.setAdapter(anchorAdapter);
        }
    }


    public abstract int getHeaderLayoutId();

    public abstract int getItemLayoutId();

    public abstract void initHeaderView(View headerView);

    public abstract void convertItem(BaseViewHolder helper, T item, int position);


    public class AnchorGroupAdapter extends BaseQuickAdapter<T, BaseViewHolder> {

        public AnchorGroupAdapter(int layoutResId, @Nullable List<T> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, T item, int position) {
            convertItem(helper, item, position);
        }
    }
}
