/*
 * Builds a StickyHeaderDecoration whose callback is wrapped up to two times. Builder.build first
 * wraps the caller's callback so each header view gets the group background, if one was set. The
 * constructor then wraps that in a per-position view cache, if caching is on, which is the
 * default. The base class only sees the outermost wrapper, so cached views already carry the
 * background. Group names always pass straight through to the caller's callback; only header views
 * are cached, and clearCache drops them so the next draw asks the callback again.
 */
package com.galvarel.app.base.common.widget.sticky;

import android.util.SparseArray;
import android.view.View;

import unnamed.StickyHeaderCallback;

/**
 * A sticky group header decoration built with a Builder; with the cache enabled each position's header view is made
 * once and kept until clearCache().
 */
public class PowerfulStickyDecoration extends StickyHeaderDecoration {

    /**
     * Null when caching is off; otherwise the same array the cache wrapper reads and fills, so
     * clearing it here empties that wrapper.
     */
    private final SparseArray<View> headerCache;

    /**
     * The array is made before the other constructor runs because its anonymous wrapper, passed to
     * super(), must capture it.
     */
    private PowerfulStickyDecoration(int groupHeight, final StickyHeaderCallback callback, boolean cacheEnable) {
        this(groupHeight, callback, cacheEnable ? new SparseArray<View>() : null);
    }

    /** Headers painted on the given background colour. */
    private static StickyHeaderCallback withBackground(final StickyHeaderCallback callback, final int color) {
        return new StickyHeaderCallback() {
            @Override
            public String getGroupName(int position) {
                return callback.getGroupName(position);
            }

            @Override
            public View getGroupView(int position) {
                View view = callback.getGroupView(position);
                if (view != null) {
                    // The colour is set on every call, so a view the callback hands out again is
                    // coloured again.
                    view.setBackgroundColor(color);
                }
                return view;
            }
        };
    }

    private PowerfulStickyDecoration(int groupHeight, final StickyHeaderCallback callback,
                                     final SparseArray<View> cache) {
        // With no cache the callback reaches the base class unchanged; with one, header views are
        // looked up by adapter position.
        super(groupHeight, cache == null ? callback : new StickyHeaderCallback() {
            @Override
            public String getGroupName(int position) {
                return callback.getGroupName(position);
            }

            @Override
            public View getGroupView(int position) {
                // A position whose callback returned null is stored as null and asked again on the
                // next draw, because get() cannot tell it from an absent entry.
                View view = cache.get(position);
                if (view == null) {
                    view = callback.getGroupView(position);
                    cache.put(position, view);
                }
                return view;
            }
        });
        this.headerCache = cache;
    }

    /**
     * Does nothing when the decoration was built with caching off.
     */
    public void clearCache() {
        if (headerCache != null) {
            headerCache.clear();
        }
    }

    public static class Builder {
        private final StickyHeaderCallback callback;
        private int groupHeight;
        private boolean cacheEnable = true;
        /**
         * Boxed so that null means no background was chosen and header views keep their own.
         */
        private Integer groupBackground;
        private int divideColor;
        private int divideHeight;

        private Builder(StickyHeaderCallback callback) {
            this.callback = callback;
        }

        public static Builder init(StickyHeaderCallback callback) {
            return new Builder(callback);
        }

        public Builder setGroupHeight(int groupHeight) {
            this.groupHeight = groupHeight;
            return this;
        }

        public Builder setCacheEnable(boolean cacheEnable) {
            this.cacheEnable = cacheEnable;
            return this;
        }

        public Builder setGroupBackground(int color) {
            this.groupBackground = color;
            return this;
        }

        public Builder setDivideColor(int color) {
            this.divideColor = color;
            return this;
        }

        public Builder setDivideHeight(int height) {
            this.divideHeight = height;
            return this;
        }

        public PowerfulStickyDecoration build() {
            // For example, init(cb).setGroupBackground(Color.WHITE).build() gives
            // cache(withBackground(cb)); without setGroupBackground it gives cache(cb).
            StickyHeaderCallback cb = groupBackground == null ? callback : withBackground(callback, groupBackground);
            return new PowerfulStickyDecoration(groupHeight, cb, cacheEnable);
        }
    }
}
