/*
 * Vertical list manager whose smoothScrollToPosition uses a LinearSmoothScroller with a
 * SNAP_TO_START vertical preference. The target row ends with its top aligned to the top of the
 * list, and is not merely scrolled into view.
 */
package com.galvarel.app.user.ui.areacode;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/** A vertical list whose smooth scroll to a row stops with that row at the top. */
public class LinearLayoutManagerWithSmoothScroller extends LinearLayoutManager {

    /**
     * The LinearLayoutManager(Context) constructor gives a vertical, non-reversed layout.
     */
    public LinearLayoutManagerWithSmoothScroller(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // Each call builds a new scroller, because a scroller runs once.
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }
        };
        // The target must be set before startSmoothScroll, so the scroller knows which row to
        // find.
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
