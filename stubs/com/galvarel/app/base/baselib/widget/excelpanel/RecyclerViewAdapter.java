package com.galvarel.app.base.baselib.widget.excelpanel;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/*
 * Stand-in for the ExcelPanel table library's RecyclerViewAdapter (the library is relocated into the app's package
 * and no registry serves it): the base of the panel's top-row and left-column adapters. It shows the list it is
 * given (the panel refills that list and notifies); every item is a normal item (view type 2) whose holder and
 * binding come from the subclass.
 */
public abstract class RecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    static final int TYPE_NORMAL = 2;

    protected final Context context;
    private final List<T> list;

    public RecyclerViewAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list != null ? list : new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_NORMAL;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateNormalViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindNormalViewHolder(holder, position);
    }

    public abstract RecyclerView.ViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindNormalViewHolder(RecyclerView.ViewHolder holder, int position);
}
