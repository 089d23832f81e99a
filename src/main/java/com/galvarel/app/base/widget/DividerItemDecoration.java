/*
 * getItemOffsets reserves the space that onDraw paints, and both ask hasTop and hasBottom, so the
 * reserved gaps and the drawn lines match for every position. Counts come from the RecyclerView
 * state, and children without an adapter position get neither offsets nor lines.
 */
package com.galvarel.app.base.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Dividers of a vertical list: a line of the given colour and height below each item, inset by
 * paddingLeft and paddingRight, after the first headerCount items. Optionally also above the first
 * item and below the last one.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int dividerHeight;
    private final int paddingLeft;
    private final int paddingRight;
    private final int headerCount;
    /**
     * All three flags start false; their setters return this so calls can be chained after the
     * constructor.
     */
    private boolean drawFirstDivider;
    private boolean drawLastDivider;
    private boolean drawLastItem;

    public DividerItemDecoration(int color, int dividerHeight, int paddingLeft, int paddingRight, int headerCount) {
        paint.setColor(color);
        this.dividerHeight = dividerHeight;
        this.paddingLeft = paddingLeft;
        this.paddingRight = paddingRight;
        this.headerCount = headerCount;
    }

    public DividerItemDecoration setDrawFirstDivider(boolean draw) {
        this.drawFirstDivider = draw;
        return this;
    }

    public DividerItemDecoration setDrawLatDivider(boolean draw) {
        this.drawLastDivider = draw;
        return this;
    }

    public DividerItemDecoration setDrawLastItem(boolean draw) {
        this.drawLastItem = draw;
        return this;
    }

    private boolean hasTop(int position) {
        // A top line is drawn only above the first item after the headers, and only when
        // drawFirstDivider is set.
        return drawFirstDivider && position == headerCount;
    }

    private boolean hasBottom(int position, int count) {
        if (position < headerCount) {
            return false;
        }
        // With 5 items and headerCount 1: position 0 gets nothing, positions 1 to 3 always get a
        // line, and position 4 gets one only if drawLastDivider or drawLastItem is set; the two
        // flags have the same effect here.
        return position < count - 1 || drawLastDivider || drawLastItem;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views without an adapter position, such as ones being removed, keep their previous
        // offsets.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int count = state.getItemCount();
        outRect.top = hasTop(position) ? dividerHeight : 0;
        outRect.bottom = hasBottom(position, count) ? dividerHeight : 0;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft() + paddingLeft;
        // Both ends are inset by the list's own padding plus the given extra padding.
        int right = parent.getWidth() - parent.getPaddingRight() - paddingRight;
        int count = state.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            if (hasTop(position)) {
                // Painted into the gap reserved by outRect.top, directly above the child.
                c.drawRect(left, child.getTop() - dividerHeight, right, child.getTop(), paint);
            }
            if (hasBottom(position, count)) {
                // Painted into the gap reserved by outRect.bottom, directly below the child.
                c.drawRect(left, child.getBottom(), right, child.getBottom() + dividerHeight, paint);
            }
        }
    }
}
