/*
 * Draws a vertical list of strings, each taking an equal share of the height inside the padding,
 * and maps touches back to an entry by that same share. currentIndex is shared by touches and
 * setScrollPosition, so both a touch and a list scroll move the highlight. The overlay shows only
 * while a finger is down and is hidden on release or cancel.
 */
package com.galvarel.app.score.component.widget.sideBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The letter bar beside the filter lists: one entry per group title, drawn top to bottom. Touching an entry shows it
 * in the overlay text view and reports it with its index; the list reports its first visible position back through
 * setScrollPosition so that the entry under it is highlighted.
 */
public class SideIndexBar extends View {

    public interface OnIndexChangedListener {
        void onIndexChanged(String index, int position);
    }

    private final List<String> indexItems = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextView overlayTextView;
    private OnIndexChangedListener onIndexChangedListener;
    /**
     * Starts at -1, meaning no entry is highlighted yet.
     */
    private int currentIndex = -1;

    public SideIndexBar(Context context) {
        this(context, null);
    }

    public SideIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        // 11 sp in pixels, so the text follows the user's font size setting.
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    public SideIndexBar setOverlayTextView(TextView overlay) {
        this.overlayTextView = overlay;
        return this;
    }

    public SideIndexBar setOnIndexChangedListener(OnIndexChangedListener listener) {
        this.onIndexChangedListener = listener;
        return this;
    }

    public void setIndexItems(List<String> items) {
        indexItems.clear();
        // The items are copied, so later changes to the passed list do not show until the next
        // call; a null list clears the bar.
        if (items != null) indexItems.addAll(items);
        requestLayout();
        invalidate();
    }

    /** Highlights the entry of the list's first visible position (ignored while the list is empty: -1). */
    public void setScrollPosition(int position) {
        // Ignores out of range positions and the position already highlighted, so repeated scroll
        // reports do not redraw.
        if (position < 0 || position >= indexItems.size() || position == currentIndex) return;
        currentIndex = position;
        invalidate();
    }

    private float itemHeight() {
        // Returns zero with no items, which guards the division and makes onTouchEvent pass
        // touches on. Example: 260 px inside the padding with 26 entries gives 10 px each.
        return indexItems.isEmpty() ? 0 : (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / indexItems.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = itemHeight();
        for (int i = 0; i < indexItems.size(); i++) {
            paint.setColor(i == currentIndex ? Color.parseColor("#FF3A7BFF") : Color.parseColor("#FF74829B"));
            // The slot's middle minus half of descent plus ascent turns the vertical centre into a
            // text baseline, since ascent is negative.
            float y = getPaddingTop() + h * i + h / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(indexItems.get(i), getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float h = itemHeight();
        if (h <= 0) return super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Example with 10 px entries and no top padding: y 123 gives entry 12, and a
                // finger above or below the bar is clamped to the first or last entry.
                int index = (int) ((event.getY() - getPaddingTop()) / h);
                index = Math.max(0, Math.min(indexItems.size() - 1, index));
                // A move reports only when it reaches another entry, while a down always reports,
                // even on the entry already highlighted.
                if (index != currentIndex || event.getAction() == MotionEvent.ACTION_DOWN) {
                    currentIndex = index;
                    if (overlayTextView != null) {
                        overlayTextView.setVisibility(VISIBLE);
                        overlayTextView.setText(indexItems.get(index));
                    }
                    if (onIndexChangedListener != null) {
                        onIndexChangedListener.onIndexChanged(indexItems.get(index), index);
                    }
                    invalidate();
                }
                // Returning true keeps the following moves and the up coming to this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (overlayTextView != null) overlayTextView.setVisibility(GONE);
                return true;
        }
        return super.onTouchEvent(event);
    }
}
