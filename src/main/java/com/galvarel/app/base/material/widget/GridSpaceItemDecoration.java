package com.galvarel.app.base.material.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spreads the column gap so every item gives up the same total width and neighbouring items
 * sit columnSpacing apart; rows after the first are rowSpacing below the one above.
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int mSpanCount;
    private int mRowSpacing;
    private int mColumnSpacing;

    public GridSpaceItemDecoration(int spanCount, int rowSpacing, int columnSpacing) {
        this.mSpanCount = spanCount;
        this.mRowSpacing = rowSpacing;
        this.mColumnSpacing = columnSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        //获取view 在adapter中的位置
        int position = parent.getChildAdapterPosition(view);
        //获取view 所在的列
        int column = position % mSpanCount;

        //设置左右间距
        outRect.left = column * mColumnSpacing / mSpanCount;
        // Example with span 4 and spacing 48: left/right are 0/36, 12/24, 24/12 and 36/0. Each
        // neighbouring gap is 36 + 12 = 48, and every item loses 36.
        outRect.right = mColumnSpacing - (column + 1) * mColumnSpacing / mSpanCount;

        //设置top 值大于一行的时候
        if (position >= mSpanCount) {
            // Only rows after the first get top spacing, so the grid's top edge stays flush.
            outRect.top = mRowSpacing;//top 间距
        }
    }
}
