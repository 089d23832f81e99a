/*
 * Lays out up to nine image views in a grid, one for each image URL from the adapter. setAdapter
 * replaces the children, routes each tap to the adapter with the image index, and hands each view
 * and its URL to the static loader shared by all grids. onMeasure sizes the cells from the
 * available width and the column count. onLayout places the cells row by row using the measured
 * sizes. Both passes derive the column count from the current number of children.
 */
package com.galvarel.app.base.common.widget.multiview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import unnamed.ImageGridAdapter;

/**
 * A grid of up to nine pictures of a post: one picture fills the row, four stand two by two, the others three a row.
 * The pictures are loaded through the loader set once for all grids (setImageLoader); a tap is handed to the adapter.
 */
public class NineGridView extends ViewGroup {

    public interface ImageLoader {
        void onDisplayImage(Context context, ImageView imageView, String url);

        Bitmap getCacheImage(String url);
    }

    /**
     * URLs after the ninth get no view.
     */
    private static final int MAX_COUNT = 9;
    /**
     * Shared by every grid; views added while it is null get no image.
     */
    private static ImageLoader imageLoader;

    private final int gap;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A 4 dp gap between cells, converted to whole pixels.
        gap = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    public static void setImageLoader(ImageLoader loader) {
        imageLoader = loader;
    }

    public void setAdapter(final ImageGridAdapter adapter) {
        removeAllViews();
        List<String> urls = adapter.getImages();
        // A null list gives an empty grid.
        int count = urls == null ? 0 : Math.min(urls.size(), MAX_COUNT);
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            final int index = i;
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    adapter.onImageClick(index);
                }
            });
            addView(imageView);
            if (imageLoader != null) {
                imageLoader.onDisplayImage(getContext(), imageView, urls.get(i));
            }
        }
        requestLayout();
    }

    private int columns() {
        int count = getChildCount();
        // One image gives 1 column, four give 2, and any other count gives 3; for example, 5
        // images fill 3 cells, then 2.
        return count == 1 ? 1 : count == 4 ? 2 : 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        if (count == 0) {
            // An empty grid takes no height.
            setMeasuredDimension(width, 0);
            return;
        }
        int columns = columns();
        int available = width - getPaddingLeft() - getPaddingRight();
        // With width 300, no padding, a 12 px gap and 3 columns, each cell is (300 - 24) / 3 = 92
        // px; integer division can leave a few pixels unused at the right.
        int cell = (available - gap * (columns - 1)) / columns;
        // A single image spans the full width at half that height; otherwise cells are square.
        int cellHeight = count == 1 ? available / 2 : cell;
        // Ceiling division, so 5 images in 3 columns take 2 rows.
        int rows = (count + columns - 1) / columns;
        int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(spec, heightSpec);
        }
        setMeasuredDimension(width, rows * cellHeight + (rows - 1) * gap + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int columns = columns();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Column is i % columns and row is i / columns; each step moves by the measured cell
            // size plus the gap.
            int left = getPaddingLeft() + (i % columns) * (child.getMeasuredWidth() + gap);
            int top = getPaddingTop() + (i / columns) * (child.getMeasuredHeight() + gap);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }
}
