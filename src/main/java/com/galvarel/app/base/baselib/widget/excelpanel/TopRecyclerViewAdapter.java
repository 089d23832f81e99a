/*
 * Supplies the top row of an excel-style panel by handing view types, holder creation and binding
 * for normal items to an ExcelPanelListener. The base adapter picks the view type first, and only
 * type 2 is replaced by the listener's answer. Every other type from the base adapter passes
 * through unchanged.
 */
package com.galvarel.app.base.baselib.widget.excelpanel;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.ExcelPanelListener;

public class TopRecyclerViewAdapter<T> extends RecyclerViewAdapter<T> {

    private ExcelPanelListener excelPanelListener;

    public TopRecyclerViewAdapter(Context context, List<T> listData, ExcelPanelListener excelPanelListener) {
        super(context, listData);

        this.excelPanelListener = excelPanelListener;
    }


    @Override
    public int getItemViewType(int position) {
        int itemViewType = super.getItemViewType(position);

        // type 2 is a normal item; its concrete type comes from the listener
        if (itemViewType == 2) {
            return excelPanelListener.getItemViewType(position);
        }
        return itemViewType;
    }

    @Override
    public void onBindNormalViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (null != excelPanelListener) {
            excelPanelListener.bindViewHolder(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {

        // With no listener, no holder is built here and null is returned. Binding likewise does
        // nothing without a listener.
        if (null != excelPanelListener) {

            return excelPanelListener.createViewHolder(parent, viewType);
        }
        return null;
    }

}
