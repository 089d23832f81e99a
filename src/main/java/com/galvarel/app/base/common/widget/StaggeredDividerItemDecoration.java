/*
 * Splits one gap among the columns of a staggered grid so that every card gives up the same width,
 * and adds the gap above each item after the first row. The column comes from each item's layout
 * params. The span count comes from the layout manager, or is 1 when it is not a staggered grid.
 */
package com.galvarel.app.base.common.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Gaps of {@code spacing} px between the cards of a staggered grid: between columns, between rows,
 * and none on the outer edges.
 */
public class StaggeredDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    public StaggeredDividerItemDecoration(Context context, int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Items without an adapter position, such as those being removed, get no offsets.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        int spanCount = manager instanceof StaggeredGridLayoutManager
                ? ((StaggeredGridLayoutManager) manager).getSpanCount() : 1;
        int column = 0;
        if (view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            // A full-span item is placed as column 0, so it gets a left offset of 0 and column 0's
            // right share.
            column = lp.isFullSpan() ? 0 : lp.getSpanIndex();
        }
        // With spacing 12 and 3 columns: column 0 gets left 0 and right 8, column 1 gets 4 and 4,
        // column 2 gets 8 and 0. Each card gives up 8 px, and neighbours add up to 12.
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        // Adapter positions below the span count are taken as the first row, so they get no top
        // gap.
        if (position >= spanCount) {
            outRect.top = spacing;
        }
    }
}
