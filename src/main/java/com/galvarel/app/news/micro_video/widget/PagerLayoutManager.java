/*
 * Lays pages out in one direction and snaps each scroll to a whole page with a PagerSnapHelper. It
 * reports to its listener from two sources: the RecyclerView's child attach and detach callbacks
 * for page init and release, and the scroll state turning idle for page selected. The child
 * listener is registered in onAttachedToWindow and removed in onDetachedFromWindow, so reports
 * only arrive in between.
 */
package com.galvarel.app.news.micro_video.widget;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.PreloadManager;
import unnamed.ViewPagerListener;

/**
 * A list that moves one full page at a time (the micro video pages). It tells its listener when a
 * page first appears, when the list settles on a page and when a page leaves.
 */
public class PagerLayoutManager extends LinearLayoutManager {

    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private ViewPagerListener listener;
    private PreloadManager preloadManager;
    private RecyclerView recyclerView;
    /**
     * The last scroll delta in either direction; its sign is passed on when a page is released.
     */
    private int drift;

    private final RecyclerView.OnChildAttachStateChangeListener attachListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            // Reports only when the list holds exactly one child, which is the first page laid
            // out; pages attached while another is still on screen are not reported here.
            if (listener != null && getChildCount() == 1) {
                listener.onPageInit(view);
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
            if (listener != null) {
                // The first argument is true when the last scroll delta was zero or positive.
                listener.onPageRelease(drift >= 0, getPosition(view), view);
            }
        }
    };

    public PagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public void setOnViewPagerListener(ViewPagerListener listener) {
        this.listener = listener;
    }

    public void setPreloadManager(PreloadManager preloadManager) {
        this.preloadManager = preloadManager;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
        // Attaching a snap helper to a view that already has a fling listener would throw, so an
        // existing one is left in place.
        if (view.getOnFlingListener() == null) {
            snapHelper.attachToRecyclerView(view);
        }
        view.addOnChildAttachStateChangeListener(attachListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnChildAttachStateChangeListener(attachListener);
        recyclerView = null;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE && listener != null) {
            // The snapped view is the page the snap helper aligns to; when its position is
            // getItemCount() - 1 it is the last page, which the listener receives as a flag.
            View snapped = snapHelper.findSnapView(this);
            if (snapped != null) {
                int position = getPosition(snapped);
                listener.onPageSelected(position, position == getItemCount() - 1, snapped);
            }
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        drift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        drift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }
}
