package com.galvarel.app.base.baselib.widget.drag;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

/** The holder of one draggable item. */
public class DragViewHolder extends BaseViewHolder {

    public DragViewHolder(View view) {
        super(view);
    }
}
