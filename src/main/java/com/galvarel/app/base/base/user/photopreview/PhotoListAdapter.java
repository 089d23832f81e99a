/*
 * Supplies ViewPager pages that each show one image string from a list in a zoomable PhotoView,
 * and slides two toolbars in or out when any page is tapped. Page views are kept in a four-slot
 * cache keyed by position and reused on later instantiateItem calls, while destroyItem only
 * detaches them. getItemPosition reports every page as gone, so setData followed by
 * notifyDataSetChanged makes the pager rebuild all live pages from the new list. The toolbar
 * hidden flag is one field shared by every page.
 */
package com.galvarel.app.base.base.user.photopreview;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.viewpager.widget.PagerAdapter;

import com.github.chrisbanes.photoview.PhotoView;
import com.galvarel.app.baselib.R;

import java.util.List;

import unnamed.ImageLoader2;

public class PhotoListAdapter extends PagerAdapter {

    /**
     * Image strings, one per page; null when built with the toolbar constructor until setData
     * supplies a list, and getCount reports 0 meanwhile.
     */
    private List<String> mData;
    /**
     * Holders keyed by position % 4; entries are replaced but never removed, so at most four
     * holders stay referenced here.
     */
    private SparseArray<PhotoHolder> mCacheViews;
    private LinearLayout mBottomToolbar;
    private LinearLayout mTopToolbar;
    /**
     * True after an odd number of taps; since all pages share it, a tap on any page reverses the
     * previous tap on any other.
     */
    private boolean mIsToolbarHide = false;

    public PhotoListAdapter(LinearLayout bottomToolbar, LinearLayout topToolbar) {
        // Starts with no list, so the pager shows no pages until setData is called.
        this(null);
        this.mBottomToolbar = bottomToolbar;
        this.mTopToolbar = topToolbar;
    }

    public PhotoListAdapter(List<String> data) {
        mData = data;
        mCacheViews = new SparseArray<>();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The holder stays in mCacheViews, so this detached view can be picked up again by a later
        // position with the same remainder.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager destroy and re-instantiate every current page on each
        // notifyDataSetChanged.
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        PhotoHolder holder;
        // Page views are inflated once per position % 4 and then reused. For example, positions 1
        // and 5 share one view; if it is still attached, a fresh view is inflated instead.
        int viewType = position % 4;
        // 缓存
        holder = mCacheViews.get(viewType);
        if (holder == null || holder.itemView.getParent() != null) {
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.user_adapter_window_photo, null);
            holder = new PhotoHolder(view);
            mCacheViews.put(viewType, holder);
        }

        // 加载图片
        ImageLoader2.loadImage(container.getContext(), mData.get(position), holder.photoView);

        // The returned view is also the page key that isViewFromObject compares against.
        container.addView(holder.itemView);

        // Each rebind of a cached view replaces its earlier listener with this one.
        holder.photoView.setOnClickListener(view -> {
            // translationY is absolute. Hiding moves the top bar up and the bottom bar down by
            // their measured heights, and showing returns both to zero. Each tap must alternate,
            // which the flag flip below keeps.
            if (mIsToolbarHide) {
                mTopToolbar.animate().setInterpolator(new FastOutSlowInInterpolator()).translationY(0).start();
                mBottomToolbar.animate().translationY(0).setInterpolator(new FastOutSlowInInterpolator()).start();
            } else {
                mTopToolbar.animate().setInterpolator(new FastOutSlowInInterpolator()).translationY(-mTopToolbar.getMeasuredHeight()).start();
                mBottomToolbar.animate().setInterpolator(new FastOutSlowInInterpolator()).translationY(mBottomToolbar.getMeasuredHeight()).start();
            }
            mIsToolbarHide = !mIsToolbarHide;
        });
        return holder.itemView;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    public void setData(List<String> data) {
        mData = data;
        notifyDataSetChanged();
    }

    private static class PhotoHolder {
        View itemView;
        PhotoView photoView;

        public PhotoHolder(View view) {
            itemView = view;
            photoView = itemView.findViewById(R.id.photo_view);
        }
    }
}
