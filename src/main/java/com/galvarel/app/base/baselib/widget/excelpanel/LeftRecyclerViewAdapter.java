/*
 * Adapter for the left column of an ExcelPanel that hands view types, holder creation and binding
 * to an ExcelPanelListener. The base class picks a type first, and only its type 2 is refined by
 * the listener.
 */
package com.galvarel.app.base.baselib.widget.excelpanel;

import android.content.Context;
import android.util.Pair;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.ExcelPanelListener;

public class LeftRecyclerViewAdapter<L> extends RecyclerViewAdapter<L> {

    private ExcelPanelListener excelPanelListener;

    public LeftRecyclerViewAdapter(Context context, List<L> list, ExcelPanelListener panelListener) {
        super( context,  list);
        excelPanelListener=panelListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Only type 2 from the base adapter is replaced by the listener's per-position type; every
        // other type passes through unchanged.
        int type = super.getItemViewType(position);
        if (type == 2) {//区分列表样式
            int viewType=excelPanelListener.getViewType(position);
            return viewType;
        }
        return type;
    }

    @Override
    public void onBindNormalViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (excelPanelListener != null) {
            excelPanelListener.onBindViewHolder(holder, position);
            // The tag is set after onBindViewHolder and before onBindViewHolderAfter, so the
            // after-hook already sees the row position paired with 0 on the item view.
            holder.itemView.setTag(ExcelPanel.TAG_POSITION, new Pair<>(position, 0));
            excelPanelListener.onBindViewHolderAfter(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
        if (excelPanelListener != null) {
            return excelPanelListener.onCreateViewHolder(parent, viewType);
        }
        return null;
    }
}
