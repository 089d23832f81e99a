package com.galvarel.app.base.baselib.widget.drag;

import com.chad.library.adapter.base.BaseViewHolder;

/** Told when an item of a draggable list is long-pressed or pressed to drag; override what you need. */
public abstract class OnDragAdapterListener {

    public void onLongPress(BaseViewHolder holder, int position) {
    }

    public void onPress(BaseViewHolder holder, int position) {
    }
}
