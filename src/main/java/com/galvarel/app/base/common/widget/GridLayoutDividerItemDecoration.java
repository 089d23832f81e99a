/*
 * Splits one gap of spacing px between each pair of neighbouring columns and adds the same gap
 * above every row but the first.
 */
package com.galvarel.app.base.common.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps of {@code spacingDp} dp between the cells of a grid (between columns and between rows, none
 * on the outer edges).
 */
public class GridLayoutDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    public GridLayoutDividerItemDecoration(Context context, int spacingDp) {
        // Converts dp to px, rounded to the nearest pixel: 8 dp at density 2.75 is 22.5, which
        // becomes 22.
        this.spacing = (int) (spacingDp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // Any other layout manager counts as one column, so items get only the top gap.
        int spanCount = manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
        int column = position % spanCount;
        // With spacing 12 and 3 columns, left/right come out as 0/8, 4/4 and 8/0, so each inner
        // gap totals 12 and the outer edges get 0. The column is taken as position % spanCount,
        // treating every item as one cell wide.
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        // Items in the first row get no top gap.
        if (position >= spanCount) {
            outRect.top = spacing;
        }
    }
}
