/*
 * Lays out adapter-supplied rows as a vertical stack of child views, with an optional header row
 * at index 0, and can outline them with a rounded border and grid lines. setAdapter registers an
 * observer whose change callback calls refresh. Each refresh trims surplus children, reuses or
 * replaces the rest and appends missing ones. Trimmed rows are parked as weak references and
 * offered to the adapter when a slot is empty. Click listeners capture row positions, so refresh
 * and removeViewAt rebind them after the children shift.
 */
package com.galvarel.app.base.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.github.skin.supportappcompat.widget.SkinCompatLinearLayout;
import com.galvarel.app.baselib.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.TableAdapter;

public class TableList extends SkinCompatLinearLayout {

    private TableAdapter adapter;
    private int dividerHeight;
    private int roundRadius;
    private int dividerColor;
    private boolean hasHeader;
    private boolean emptyViewShown;
    private OnItemClickListener onItemClickListener;
    private boolean drawDivider;
    private Path dividerPath;
    private RectF dividerRect;
    /**
     * Rows removed while trimming are held here; weak references let unused views be collected
     * instead of being kept alive by this list.
     */
    private List<WeakReference<View>> recycledViews = new ArrayList<>();

    public TableList(Context context) {
        super(context);
        // The one-argument constructor skips initAttributes, so divider width, radius and color
        // stay 0, drawing stays off, and the path and rect stay null.
        setOrientation(1);
    }

    public TableList(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public TableList(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * Reads styled attributes with pixel defaults of 3 for divider width and 20 for corner radius,
     * with black color and dividers off.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        setOrientation(1);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TableList);
        dividerHeight = typedArray.getDimensionPixelSize(R.styleable.TableList_dividerHeight, 3);
        roundRadius = typedArray.getDimensionPixelSize(R.styleable.TableList_roundRadius, 20);
        dividerColor = typedArray.getColor(R.styleable.TableList_dividerColor, Color.BLACK);
        drawDivider = typedArray.getBoolean(R.styleable.TableList_isDrawDivider, false);
        typedArray.recycle();

        dividerPath = new Path();
        dividerRect = new RectF();
    }

    /**
     * 绘制所有的分割线
     *
     * @param canvas
     */
    private void drawDividers(Canvas canvas) {
        // There is nothing to outline when there are no rows or when the divider color is fully
        // transparent white, which is the value this guard compares against.
        if (getChildCount() == 0) {
            return;
        }
        if (dividerColor == Color.parseColor("#00FFFFFF")) {
            return;
        }
        int height = getMeasuredHeight();
        int width = getMeasuredWidth();

        canvas.drawColor(Color.parseColor("#00FFFFFF"));
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dividerHeight);
        paint.setColor(dividerColor);
        paint.setAntiAlias(true);

        // Insetting by half the stroke width keeps the stroked border inside the padding; with
        // width 100, no padding and dividerHeight 3, the rect runs from 1.5 to 98.5.
        float left = getPaddingLeft() + dividerHeight / 2F;
        float top = getPaddingTop() + dividerHeight / 2F;
        float right = width - getPaddingRight() - dividerHeight / 2F;
        float bottom = height - getPaddingBottom() - dividerHeight / 2F;
        RectF rectF = new RectF(left, top, right, bottom);

        canvas.drawRoundRect(rectF, roundRadius, roundRadius, paint);


        // A horizontal line goes under each child except the last, whose bottom edge already lies
        // on the rounded border; the header row counts as a child here.
        for (int i = 0; i < getChildCount() - 1; i++) {
            View view = getChildAt(i);
            float y = view.getHeight() + view.getY();
            canvas.drawLine(getPaddingLeft(), y, width - getPaddingRight(), y, paint);
        }

        // Column lines come from the first data row's own children: one line at each child's right
        // edge, again skipping the last, spanning the full padded height.
        View firstItem = getFirstChildView();
        if (firstItem == null || !(firstItem instanceof ViewGroup)) {
            return;
        }
        for (int i = 0; i < ((ViewGroup) firstItem).getChildCount() - 1; i++) {
            View child = ((ViewGroup) firstItem).getChildAt(i);
            float x = child.getWidth() + child.getX();
            canvas.drawLine(x, getPaddingTop(), x, height - getPaddingBottom(), paint);
        }

    }

    /**
     * Returns the first non-header row, which is index 1 when a header is present and index 0
     * otherwise, or null if that row does not exist.
     */
    private View getFirstChildView() {
        if (hasHeader) {
            if (getChildCount() > 1) {
                return getChildAt(1);
            } else {
                return null;
            }
        } else {
            if (getChildCount() > 0) {
                return getChildAt(0);
            } else {
                return null;
            }
        }
    }

    private int getHeadHeight() {
        if (!hasHeader) {
            return 0;
        }
        View view = getChildAt(0);
        if (view != null) {
            return view.getHeight();
        }
        return 0;
    }

    @Override
    public void setOrientation(int orientation) {
        // Any requested orientation is ignored; the table always stacks rows vertically.
        super.setOrientation(VERTICAL);
    }

    public void refresh() {
        if (adapter == null) {
            return;
        }

        // With no data every child is cleared and the adapter's empty view, if any, becomes the
        // only child; emptyViewShown makes the next non-empty refresh clear it before rows are
        // built.
        if (adapter.getCount() < 1) {
            removeAllViews();
            View emptyView = adapter.getEmptyView(null, this);
            if (emptyView != null) {
                addView(emptyView);
                emptyViewShown = true;
            }
            return;
        }

        if (emptyViewShown) {
            removeAllViews();
            emptyViewShown = false;
        }

        //移除多余 item
        hasHeader = adapter.hasHeader();
        int childCount = getChildCount();
        int dataSize = adapter.getCount() + (hasHeader ? 1 : 0);
        // Keeps only as many children as header plus data rows. For 3 items with a header and 6
        // children, dataSize is 4 and the loop removes indexes 5 and 4, stopping above 3.
        if (childCount > 0 && childCount - dataSize > 0) {
            for (int i = childCount - 1; i > adapter.getCount() - (hasHeader ? 0 : 1); i--) {
                View child = getChildAt(i);
                removeView(child);
                WeakReference<View> reference = new WeakReference<>(child);
                if (!recycledViews.contains(reference)) {
                    recycledViews.add(reference);
                }
            }
        }

        //已有 header，更新 header
        if (hasHeader) {
            View headView = getChildAt(0);
            // The current header view is handed back to the adapter for reuse; when it returns a
            // different view, that view is inserted at index 0.
            View view = adapter.getHeaderView(headView, this);
            if (view != null && view != headView) {
                addView(view, 0);
            }
        }

        //更新普通 item
        for (int i = 0; i < adapter.getCount(); i++) {
            // Row i sits at child index i + 1 when a header exists. An empty slot takes the first
            // parked view, which may already be collected and so be null.
            View view = getChildAt(hasHeader ? i + 1 : i);
            if (view == null && !recycledViews.isEmpty()) {
                WeakReference<View> reference = recycledViews.get(0);
                if (reference != null) {
                    view = reference.get();
                }
                recycledViews.remove(reference);
            }
            View childView = adapter.getView(i, view, this);
            // A row replaced by a different view is detached so the new one takes its place.
            if (childView != null && childView != view && view != null && view.getParent() == this) {
                removeView(view);
            }
            // Only a detached view is added, so a reused row that stays in place is not added
            // twice.
            if (childView != null && childView.getParent() == null) {
                addView(childView, hasHeader ? i + 1 : i);
            }
        }
        if (onItemClickListener != null) {
            setOnItemClickListener(onItemClickListener);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (drawDivider) {
            drawDividers(canvas);
        }
    }

    @Override
    public void removeViewAt(int index) {
        super.removeViewAt(index);
        if (onItemClickListener != null) {
            setOnItemClickListener(onItemClickListener);
        }
    }

    private DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            refresh();
        }
    };

    public void setAdapter(TableAdapter adapter) {
        if (adapter == null) {
            return;
        }
        // Unregistering from the current adapter first avoids a double registration and a stale
        // observer. Any exception from it is printed and ignored so registration still happens.
        if (this.dataSetObserver != null && this.adapter != null) {
            try {
                this.adapter.unregisterDataSetObserver(dataSetObserver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.adapter = adapter;
        // Registering and then refreshing shows the new data at once instead of waiting for a
        // change notification.
        adapter.registerDataSetObserver(dataSetObserver);
        refresh();
    }

    public void setDrawDivider(boolean drawDivider) {
        this.drawDivider = drawDivider;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        if (listener == null) {
            return;
        }
        this.onItemClickListener = listener;
        for (int i = hasHeader ? 1 : 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            // The position is captured when the listener is attached and skips the header, which
            // gets no click handler; it stays fixed until the listener is bound again.
            final int position = hasHeader ? i - 1 : i;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(TableList.this, view, position, view.getId());
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(ViewGroup group, View view, int position, long id);
    }
}
