/*
 * Abstract RecyclerView adapter for index details. It gives no-op updateStrategy and update and a
 * getData that returns null, so subclasses override only the parts they use.
 */
package com.galvarel.app.score.ui.detail.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.base.score.data.MatchIndex;

import java.util.List;

import unnamed.IndexType;

/**
 * 指数详情adapter基类
 */
public abstract class BaseIndexDetailAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected Context context;

    public void updateStrategy(IndexType type) {
    }

    public void update(List<MatchIndex> list) {
    }

    public List<MatchIndex> getData() {
        return null;
    }


}
