/*
 * Reserves headerHeight pixels above the first item of each named group and paints that group's
 * header view there, keeping the top visible group's header pinned. getItemOffsets makes the gap
 * during layout. onDrawOver then walks the visible children in order and asks the callback for
 * group names and header views. Items whose group name is null or empty get no gap and no header.
 * A callback that throws while naming a group counts as no group.
 */
package com.galvarel.app.base.common.widget.sticky;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.StickyHeaderCallback;

/**
 * Draws a header above the first item of each group (consecutive items with the same group name)
 * and keeps the current group's header pinned to the top of the list.
 */
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    private final int headerHeight;
    private final StickyHeaderCallback callback;

    public StickyHeaderDecoration(int headerHeight, StickyHeaderCallback callback) {
        this.headerHeight = headerHeight;
        this.callback = callback;
    }

    /** Sets the layout manager on the list and adds a sticky header decoration to it. */
    public static StickyHeaderDecoration attach(RecyclerView recyclerView, int headerHeight,
                                                LinearLayoutManager layoutManager,
                                                StickyHeaderCallback callback) {
        recyclerView.setLayoutManager(layoutManager);
        StickyHeaderDecoration decoration = new StickyHeaderDecoration(headerHeight, callback);
        recyclerView.addItemDecoration(decoration);
        return decoration;
    }

    /**
     * Returns null for a negative position or when the callback throws, for example when asked
     * about a position past data that just shrank.
     */
    private String groupOf(int position) {
        if (position < 0) {
            return null;
        }
        try {
            return callback.getGroupName(position);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Position 0 always starts a group. Elsewhere an item starts one when its name is non-empty
     * and differs from the previous item's, so a run A, A, B gives true, false, true.
     */
    private boolean isFirstInGroup(int position) {
        if (position == 0) {
            return true;
        }
        String group = groupOf(position);
        return !TextUtils.isEmpty(group) && !TextUtils.equals(group, groupOf(position - 1));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // NO_POSITION covers a child that is being removed; such a child gets no gap.
        if (position != RecyclerView.NO_POSITION && !TextUtils.isEmpty(groupOf(position))
                && isFirstInGroup(position)) {
            outRect.top = headerHeight;
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int count = parent.getChildCount();
        int itemCount = state.getItemCount();
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // Holds the last group drawn in this pass, so consecutive visible items of one group draw
        // its header only once.
        String drawnGroup = null;
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            String group = groupOf(position);
            if (TextUtils.isEmpty(group) || TextUtils.equals(group, drawnGroup)) {
                continue;
            }
            // The topmost child draws its group's header even when it sits mid-group; this is the
            // pinned header.
            boolean first = i == 0;
            if (!first && !isFirstInGroup(position)) {
                continue;
            }
            drawnGroup = group;
            // A header sits just above its first item but never above the list top. For a top
            // child at top -30 with headerHeight 40, bottom becomes 40 and the header spans 0 to
            // 40.
            int bottom = Math.max(headerHeight, child.getTop());
            if (first && position + 1 < itemCount) {
                // The pinned header is pushed up by the next group's header.
                String next = groupOf(position + 1);
                // When the top child is the last of its group, the header follows that child's
                // bottom up. With headerHeight 40 and child bottom 25, it is drawn from -15 to 25,
                // leaving room for the next group's header.
                if (!TextUtils.equals(group, next) && child.getBottom() < bottom) {
                    bottom = child.getBottom();
                }
            }
            View header = callback.getGroupView(position);
            if (header == null) {
                continue;
            }
            // Header views are never attached to the list, so they are measured and laid out here,
            // at the list's inner width and headerHeight, before drawing.
            header.measure(View.MeasureSpec.makeMeasureSpec(right - left, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(headerHeight, View.MeasureSpec.EXACTLY));
            header.layout(0, 0, right - left, headerHeight);
            c.save();
            // Moves the canvas to the header's slot; restore() undoes this so later headers draw
            // in list coordinates.
            c.translate(left, bottom - headerHeight);
            header.draw(c);
            c.restore();
        }
    }
}
