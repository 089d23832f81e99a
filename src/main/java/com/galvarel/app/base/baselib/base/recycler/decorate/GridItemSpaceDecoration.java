package com.galvarel.app.base.baselib.base.recycler.decorate;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing for a grid of spanCount columns: horizontalSpace between columns, verticalSpace between rows and
 * edgeSpace around the outside of the grid.
 */
public class GridItemSpaceDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int horizontalSpace;
    private final int verticalSpace;
    private final int edgeSpace;

    public GridItemSpaceDecoration(int spanCount, int horizontalSpace, int verticalSpace, int edgeSpace) {
        this.spanCount = spanCount;
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
        this.edgeSpace = edgeSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) {
            return;
        }
        int column = position % spanCount;
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        int rows = (count + spanCount - 1) / spanCount;
        int row = position / spanCount;
        // Each cell gives up the same width in total, so the columns stay equally wide.
        int total = 2 * edgeSpace + (spanCount - 1) * horizontalSpace;
        int perCell = total / spanCount;
        outRect.left = edgeSpace + column * (horizontalSpace - perCell);
        outRect.right = perCell - outRect.left;
        outRect.top = row == 0 ? edgeSpace : verticalSpace;
        outRect.bottom = row == rows - 1 ? edgeSpace : 0;
    }
}
