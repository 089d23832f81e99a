package com.galvarel.app.base.baselib.base.recycler.decorate;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing of a grid with spanCount columns: startEndMargin left of the first and right of the last column, midWidth
 * between columns, midHeight between rows, topBottomMargin above the first row and bottomMargin below the last.
 */
public class GridItemCustomDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private int midWidth;
    private int midHeight;
    private int topMargin;
    private int bottomMargin;
    private int startEndMargin;

    public GridItemCustomDecoration(int spanCount) {
        this.spanCount = Math.max(1, spanCount);
    }

    public void setMidWidth(int midWidth) {
        this.midWidth = midWidth;
    }

    public void setMidHeight(int midHeight) {
        this.midHeight = midHeight;
    }

    public void setTopBottomMargin(int margin) {
        this.topMargin = margin;
        this.bottomMargin = margin;
    }

    public void setBottomMargin(int bottomMargin) {
        this.bottomMargin = bottomMargin;
    }

    public void setStartEndMargin(int startEndMargin) {
        this.startEndMargin = startEndMargin;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int count = state.getItemCount();
        int column = position % spanCount;
        int row = position / spanCount;
        int lastRow = (count - 1) / spanCount;
        // Every cell gives up the same width, so the columns stay equal.
        int each = (2 * startEndMargin + (spanCount - 1) * midWidth) / spanCount;
        outRect.left = startEndMargin + column * (midWidth - each);
        outRect.right = each - outRect.left;
        outRect.top = row == 0 ? topMargin : midHeight;
        outRect.bottom = row == lastRow ? bottomMargin : 0;
    }
}
