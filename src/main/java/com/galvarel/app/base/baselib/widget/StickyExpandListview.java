/*
 * Keeps a header drawn over the top of an expandable list, following the group of the first
 * visible row. The list is its own scroll listener; on each scroll and layout, configureHeaderView
 * asks the adapter (if it implements HeaderAdapter) which state applies, positions the header and
 * sets headerVisible. The header is measured and laid out here but never added as a child, and
 * dispatchDraw paints it over the rows. Setting another scroll listener on this list would stop
 * the header from following scrolls.
 */
package com.galvarel.app.base.baselib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * An expandable list whose current group's header stays pinned at the top while its children
 * scroll under it, and is pushed up by the next group's row.
 */
public class StickyExpandListview extends ExpandableListView implements AbsListView.OnScrollListener {

    /** Tells the list how the pinned header looks at a position: 0 gone, 1 pinned, 2 being pushed up. */
    public interface HeaderAdapter {
        /**
         * Should return 0 or 1; any other value is treated as 2.
         */
        int getHeaderState(int groupPosition, int childPosition);

        /**
         * This list always passes 255 as alpha.
         */
        void configureHeader(View headerView, int groupPosition, int childPosition, int alpha);
    }

    private View headerView;
    /**
     * Set only in configureHeaderView and read by dispatchDraw.
     */
    private boolean headerVisible;
    private int headerWidth;
    private int headerHeight;
    private HeaderAdapter headerAdapter;

    public StickyExpandListview(Context context) {
        super(context);
        // Listening to its own scroll is what keeps the header in step with the rows.
        setOnScrollListener(this);
    }

    public StickyExpandListview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    public StickyExpandListview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnScrollListener(this);
    }

    /**
     * Forces full width and wrapped height, then asks for layout so onMeasure sizes the new
     * header.
     */
    public void setHeaderView(View view) {
        headerView = view;
        if (view != null) {
            view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        requestLayout();
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        // Without a HeaderAdapter, configureHeaderView returns early and leaves the header as it
        // was.
        headerAdapter = adapter instanceof HeaderAdapter ? (HeaderAdapter) adapter : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (headerView != null) {
            // The header is not a child, so it is measured by hand with the list's own specs.
            measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
            headerWidth = headerView.getMeasuredWidth();
            headerHeight = headerView.getMeasuredHeight();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (headerView != null) {
            // Placed at the top first; configureHeaderView may then shift it upward.
            headerView.layout(0, 0, headerWidth, headerHeight);
            configureHeaderView(getFirstVisiblePosition());
        }
    }

    /** Places the header for the row at this flat position. */
    private void configureHeaderView(int position) {
        if (headerView == null || headerAdapter == null || getExpandableListAdapter() == null) {
            return;
        }
        // Turns the flat position into group and child indexes; for a group row the child index is
        // -1.
        long packed = getExpandableListPosition(position);
        int group = getPackedPositionGroup(packed);
        int child = getPackedPositionChild(packed);
        switch (headerAdapter.getHeaderState(group, child)) {
            case 0:
                headerVisible = false;
                break;
            case 1:
                headerAdapter.configureHeader(headerView, group, child, 255);
                // Laid out again only if an earlier push left it shifted.
                if (headerView.getTop() != 0) {
                    headerView.layout(0, 0, headerWidth, headerHeight);
                }
                headerVisible = true;
                break;
            default:
                View first = getChildAt(0);
                // With no rows on screen the header counts as fully shown.
                int bottom = first == null ? headerHeight : first.getBottom();
                // With a 60 px header and the first row's bottom at 20, y is -40, so only the
                // header's bottom 20 px stays visible; a bottom of 60 or more gives y 0.
                int y = bottom < headerHeight ? bottom - headerHeight : 0;
                headerAdapter.configureHeader(headerView, group, child, 255);
                if (headerView.getTop() != y) {
                    headerView.layout(0, y, headerWidth, headerHeight + y);
                }
                headerVisible = true;
                break;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (headerVisible && headerView != null) {
            // Drawn after the rows so it covers them; while headerVisible is false the header is
            // laid out but not painted.
            drawChild(canvas, headerView, getDrawingTime());
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Every scroll re-checks the header state for the first visible flat position.
        configureHeaderView(firstVisibleItem);
    }
}
