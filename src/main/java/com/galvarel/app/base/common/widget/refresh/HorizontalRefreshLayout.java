/*
 * Intercepts a leftward drag once the held RecyclerView cannot scroll further right, then handles
 * the rest of that gesture itself. While pulling, it shows the header, moves the list left by half
 * the drag distance and reports the distance. On release or cancel, it gives the final distance to
 * the callback, which must call finishRefresh to restore the list; with no callback, it restores
 * the list at once. No pull starts until a list is set through setRecyclerView.
 */
package com.galvarel.app.base.common.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import unnamed.RefreshCallback;

/**
 * Holds a horizontal list and lets it be pulled past its end: the header set for the end shows while pulling, the
 * callback hears the distance while pulling and on release, and finishRefresh puts the list back.
 */
public class HorizontalRefreshLayout extends FrameLayout {

    private RecyclerView recyclerView;
    private View header;
    private RefreshCallback callback;
    private float downX;
    /**
     * Set by an intercepted move and cleared on release, cancel, finishRefresh or a new down;
     * onTouchEvent handles the gesture only while it is true.
     */
    private boolean pulling;

    public HorizontalRefreshLayout(Context context) {
        super(context);
    }

    public HorizontalRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The header shown at the end of the list; position 1 is the end (right), anything else the start. */
    public void setRefreshHeader(View header, int position) {
        if (this.header != null) {
            removeView(this.header);
        }
        this.header = header;
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                position == 1 ? android.view.Gravity.END : android.view.Gravity.START);
        // The header stays hidden until the first move of a pull.
        header.setVisibility(GONE);
        addView(header, lp);
    }

    public void setRefreshCallback(RefreshCallback callback) {
        this.callback = callback;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void finishRefresh() {
        pulling = false;
        if (recyclerView != null) {
            recyclerView.setTranslationX(0);
        }
        if (header != null) {
            header.setVisibility(GONE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture starts with no pull, and distances are measured from this x.
                downX = ev.getX();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a leftward move (x below the down x) while the list cannot scroll further
                // right starts a pull; after that, the rest of the gesture comes to onTouchEvent.
                if (downX - ev.getX() > 0 && recyclerView != null && !recyclerView.canScrollHorizontally(1)) {
                    pulling = true;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Without a pull, touches get FrameLayout's normal handling.
        if (!pulling) {
            return super.onTouchEvent(ev);
        }
        // Clamped at 0, so dragging back past the start gives 0 rather than a negative distance;
        // fractions are truncated.
        long delta = (long) Math.max(0, downX - ev.getX());
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (header != null) {
                    header.setVisibility(VISIBLE);
                }
                if (recyclerView != null) {
                    // Half speed: a 200 px drag moves the list 100 px left.
                    recyclerView.setTranslationX(-delta / 2f);
                }
                if (callback != null) {
                    callback.onPull(delta);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                if (callback != null) {
                    callback.onRefresh(delta);
                } else {
                    finishRefresh();
                }
                return true;
            default:
                // Every other event during a pull is consumed as well.
                return true;
        }
    }
}
