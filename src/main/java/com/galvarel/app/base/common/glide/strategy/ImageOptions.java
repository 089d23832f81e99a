/*
 * Holds the settings for one image load: priority, disk and memory caching, placeholder and error
 * images, size, scaling, rounding, blur and scale. A Builder creates an instance through the
 * private constructor, which fills in defaults. Each with-method passes its value to the matching
 * setter and returns the Builder so calls can be chained. build hands back the very object the
 * Builder holds, so calling with-methods on that Builder afterwards changes an ImageOptions that
 * has already been built.
 */
package com.galvarel.app.base.common.glide.strategy;

import android.graphics.drawable.Drawable;

import com.galvarel.app.base.common.glide.utils.RoundType;

/**
 * 图片加载选项配置类
 */
public final class ImageOptions {
    /**
     * 图片加载优先级
     */
    public enum LoadPriority {
        /**
         * Each constant carries its own number, rising from 1 for LOW to 4 for IMMEDIATE, so
         * callers can compare urgency by getPriority.
         */
        LOW(1),
        NORMAL(2),
        HIGH(3),
        IMMEDIATE(4);

        private final int priority;

        LoadPriority(int priority) {
            this.priority = priority;
        }

        public final int getPriority() {
            return priority;
        }
    }

    /**
     * 磁盘缓存策略
     */
    public enum DiskCache {
        /**
         * Each strategy maps to a number from 1 (NONE) to 5 (ALL), read through getStrategy.
         */
        NONE(1),        // 不缓存
        AUTOMATIC(2),   // 自动缓存
        RESOURCE(3),    // 缓存资源
        DATA(4),        // 缓存原始数据
        ALL(5);         // 缓存所有

        private final int strategy;

        DiskCache(int strategy) {
            this.strategy = strategy;
        }

        public final int getStrategy() {
            return strategy;
        }
    }

    /**
     * Fields the constructor does not set start at Java defaults: false, 0, null, or 0f for scale.
     * Width and height therefore begin at 0, and both placeholder sources and both error sources
     * begin empty.
     */
    private boolean preload;
    private boolean animate;
    private String cacheKey;
    private Drawable placeholderDrawable;
    private int placeholderId;
    private Drawable errorDrawable;
    private int errorId;
    private int width;
    private int height;
    private boolean centerCrop;
    private boolean fitCenter;
    private boolean roundedCorners;
    private int roundRadius;
    private RoundType roundType;
    private int blurRadius;
    private int blurSampleSize;
    private LoadPriority priority;
    private boolean diskCacheEnabled;
    private boolean memoryCacheEnabled;
    private DiskCache diskCacheStrategy;
    private String transformationKey;
    private float scale;

    /**
     * 自定义转换
     */
    public static final class Transformation {
    }

    /**
     * Only the Builder can reach this constructor. It turns both caches on, picks AUTOMATIC disk
     * caching and NORMAL priority, sets blur radius and sample size to 25 each, and rounds all
     * corners.
     */
    private ImageOptions() {
        this.memoryCacheEnabled = true;
        this.diskCacheEnabled = true;
        this.diskCacheStrategy = DiskCache.AUTOMATIC;
        this.priority = LoadPriority.NORMAL;
        this.blurSampleSize = 25;
        this.blurRadius = 25;
        this.roundType = RoundType.ALL;
    }

    // Getters
    public final int getBlurRadius() { return blurRadius; }
    public final int getBlurSampleSize() { return blurSampleSize; }
    public final int getHeight() { return height; }
    public final int getWidth() { return width; }
    public final DiskCache getDiskCacheStrategy() { return diskCacheStrategy; }
    public final Drawable getErrorDrawable() { return errorDrawable; }
    public final int getErrorId() { return errorId; }
    public final Drawable getPlaceholderDrawable() { return placeholderDrawable; }
    public final int getPlaceholderId() { return placeholderId; }
    /**
     * Returns the priority field, which is NORMAL unless withPriority or setPriority replaced it,
     * possibly with null.
     */
    public final LoadPriority getPriority2() { return priority; }
    public final int getRoundRadius() { return roundRadius; }
    public final RoundType getRoundType() { return roundType; }
    public final Transformation getTransformation() { return null; }
    public final boolean isCenterCrop() { return centerCrop; }
    public final String getTransformationKey() { return transformationKey; }
    public final float getScale() { return scale; }
    public final String getCacheKey() { return cacheKey; }
    public final boolean isDiskCacheEnabled() { return diskCacheEnabled; }
    public final boolean isFitCenter() { return fitCenter; }
    public final boolean isPreload() { return preload; }
    public final boolean isMemoryCacheEnabled() { return memoryCacheEnabled; }
    public final boolean isAnimate() { return animate; }
    public final boolean isRoundedCorners() { return roundedCorners; }

    // Setters
    public final void setPlaceholderDrawable(Drawable placeholderDrawable) {
        this.placeholderDrawable = placeholderDrawable;
    }

    public final void setPlaceholderId(int placeholderId) {
        this.placeholderId = placeholderId;
    }

    public final void setPriority(LoadPriority priority) {
        this.priority = priority;
    }

    public final void setDiskCacheEnabled(boolean diskCacheEnabled) {
        this.diskCacheEnabled = diskCacheEnabled;
    }

    public final void setMemoryCacheEnabled(boolean memoryCacheEnabled) {
        this.memoryCacheEnabled = memoryCacheEnabled;
    }

    public final void setDiskCacheStrategy(DiskCache diskCacheStrategy) {
        this.diskCacheStrategy = diskCacheStrategy;
    }

    /**
     * Builder 类
     */
    public static final class Builder {
        /**
         * One ImageOptions per Builder; every with-call changes this one object rather than a
         * copy.
         */
        private final ImageOptions options = new ImageOptions();

        /**
         * 启用/禁用磁盘缓存
         * @param enabled true 启用缓存
         * @return Builder 实例
         */
        public final Builder withDiskCacheEnabled(boolean enabled) {
            // Only the on/off flag changes here; the chosen DiskCache strategy is kept either way.
            options.setDiskCacheEnabled(enabled);
            return this;
        }

        /**
         * 启用/禁用内存缓存
         * @param enabled true 启用缓存
         * @return Builder 实例
         */
        public final Builder withMemoryCacheEnabled(boolean enabled) {
            options.setMemoryCacheEnabled(enabled);
            return this;
        }

        /**
         * 设置缓存策略
         * @param strategy 缓存策略
         * @return Builder 实例
         */
        public final Builder withDiskCacheStrategy(DiskCache strategy) {
            options.setDiskCacheStrategy(strategy);
            return this;
        }

        /**
         * 设置占位图
         * @param drawable 占位图资源
         * @return Builder 实例
         */
        public final Builder withPlaceholder(Drawable drawable) {
            // A null drawable is skipped, so any placeholder set earlier stays. A non-null one
            // also resets placeholderId to 0, leaving the drawable as the only placeholder. For
            // example, an id of 12 set through setPlaceholderId becomes 0 here.
            if (drawable != null) {
                options.setPlaceholderDrawable(drawable);
                options.setPlaceholderId(0);
            }
            return this;
        }

        /**
         * 设置加载优先级
         * @param priority 优先级
         * @return Builder 实例
         */
        public final Builder withPriority(LoadPriority priority) {
            // No null check here, unlike withPlaceholder, so null replaces the NORMAL default.
            options.setPriority(priority);
            return this;
        }

        /**
         * 构建 ImageOptions 实例
         * @return ImageOptions 实例
         */
        public final ImageOptions build() {
            // No check and no copy: the caller gets the live object this Builder keeps changing.
            return options;
        }
    }
}
