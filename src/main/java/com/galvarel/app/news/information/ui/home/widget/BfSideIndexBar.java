/*
 * Draws a vertical index of labels on a rounded background strip and turns touches on it into
 * label selections. onSizeChanged derives itemHeight from the view height and the label count.
 * onDraw and onTouchEvent both recompute the same centred top offset from itemHeight, so the rows
 * that are drawn match the rows that are hit. During a drag, the listener is called and the
 * optional tip view is updated whenever the row under the finger changes. Lifting or cancelling
 * clears the pressed row and hides the tip, while currentLetter keeps one label highlighted
 * between gestures.
 */
package com.galvarel.app.news.information.ui.home.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.galvarel.app.news.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ViewUtils;

public class BfSideIndexBar extends View {
    /**
     * Mutable copy of the labels; replaced in place by setIndexItems and indexed by touch position
     * and by setScrollPosition.
     */
    private List<String> indexItems;
    private Paint highlightPaint;
    private Paint normalPaint;
    private Paint selectedPaint;
    /**
     * Height of one label row in pixels; stays 0 until onSizeChanged or setIndexItems runs after
     * layout.
     */
    private float itemHeight = 0;
    /**
     * Row currently under the finger during a gesture, or -1 when no gesture is active; that row
     * is drawn with selectedPaint.
     */
    private int selectedIndex = -1;
    private float topOffset = 0;
    /**
     * Captured in onSizeChanged and used by onDraw to centre each label horizontally.
     */
    private int viewWidth;
    private int normalTextColor;
    private int selectedTextColor;
    /**
     * Height used to divide the view into rows; see onSizeChanged for when it is allowed to
     * shrink.
     */
    private int viewHeight;
    private int scrollPosition;
    private OnIndexChangedListener indexChangedListener;
    /**
     * Default labels: one leading non-letter entry followed by A to Z, 27 entries in all.
     */
    private static final String[] INDEX_LABELS = {
            "热", "A", "B", "C", "D", "E", "F", "G",
            "H", "I", "J", "K", "L", "M", "N", "O",
            "P", "Q", "R", "S", "T", "U", "V", "W",
            "X", "Y", "Z"
    };
    private int navigationBarHeight;
    /**
     * Label drawn with highlightPaint; unlike selectedIndex it survives the end of a gesture.
     */
    private String currentLetter = "";
    private Paint backgroundPaint;
    private TextView tipView;

    public BfSideIndexBar(Context context) {
        this(context, null);
    }

    public BfSideIndexBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BfSideIndexBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        highlightPaint = null;
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        initResources(context);
    }

    private void initResources(Context context) {
        indexItems = new ArrayList<>();
        indexItems.addAll(Arrays.asList(INDEX_LABELS));

        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.cpIndexBarTextSize, typedValue, true);
        context.getTheme().resolveAttribute(R.attr.cpIndexBarNormalTextColor, typedValue, true);
        normalTextColor = context.getResources().getColor(R.color.color_FF999999);
        context.getTheme().resolveAttribute(R.attr.cpIndexBarSelectedTextColor, typedValue, true);
        selectedTextColor = context.getResources().getColor(R.color.color_ff7801);

        highlightPaint = new Paint();

        // normalPaint and selectedPaint share a 10dp text size so labels do not shift when they
        // switch paints.
        normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        normalPaint.setTextSize(ViewUtils.INSTANCE.dpToPx(10));
        normalPaint.setColor(normalTextColor);

        selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedPaint.setTextSize(ViewUtils.INSTANCE.dpToPx(10));
        selectedPaint.setColor(selectedTextColor);

        backgroundPaint.setColor(getResources().getColor(R.color.color_f8f8f8));
    }

    public BfSideIndexBar setOnIndexChangedListener(OnIndexChangedListener listener) {
        indexChangedListener = listener;
        return this;
    }

    public BfSideIndexBar setTipView(TextView tipView) {
        this.tipView = tipView;
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Centres the block of rows vertically. The int cast applies to the difference before the
        // integer division by 2.
        int top = (int) (getMeasuredHeight() - itemHeight * indexItems.size()) / 2;

        // 顶部圆弧
        int mRadius = getMeasuredWidth() / 2;
        Paint.FontMetrics fontMetrics = normalPaint.getFontMetrics();

        // Half of a row's text baseline offset past top; used as the centre height of the two end
        // circles that round off the background.
        int baseLine = top + (int) ((itemHeight - fontMetrics.bottom - fontMetrics.top) / 2) / 2;

        // Two circles of radius width/2 at each end, joined by the rectangle between their
        // centres, form a pill-shaped background.
        canvas.drawCircle(getMeasuredWidth() / 2, 0 + baseLine, mRadius, backgroundPaint);
        // 底部圆弧
        canvas.drawCircle(getMeasuredWidth() / 2, getMeasuredHeight() - baseLine, mRadius, backgroundPaint);
        // 中间长方形
        canvas.drawRect(0f, baseLine, getMeasuredWidth(), getMeasuredHeight() - baseLine, backgroundPaint);

        for (int i = 0; i < indexItems.size(); i++) {
            String index = indexItems.get(i);
            // Places the glyph box centred in its row, since fontMetrics.top is negative. Example:
            // itemHeight 20, top -10, bottom 3 gives (20 - 3 + 10) / 2 = 13.5, cast to 13.
            int baseLine1 = (int) ((itemHeight - fontMetrics.bottom - fontMetrics.top) / 2);
            float xPos;
            float yPos;
            Paint drawPaint;
            // 当前选择的索引
            if (index.equals(currentLetter)) {
                highlightPaint.setTextSize(ViewUtils.INSTANCE.dpToPx(10));
                highlightPaint.setColor(getResources().getColor(R.color.color_ff7801));
                highlightPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

                float width = highlightPaint.measureText(index);
                xPos = (viewWidth - width) / 2;
                yPos = top + itemHeight * i + baseLine1;
                // The row under the finger overrides the highlight; every other row matching
                // currentLetter uses highlightPaint.
                drawPaint = i != selectedIndex ? highlightPaint : selectedPaint;
            } else {
                float width = normalPaint.measureText(index);
                xPos = (viewWidth - width) / 2;
                yPos = top + itemHeight * i + baseLine1;
                drawPaint = i != selectedIndex ? normalPaint : selectedPaint;
            }

            canvas.drawText(index, xPos, yPos, drawPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = getWidth();
        // A height change exactly equal to the navigation bar height is taken as is. Any other
        // change keeps the larger of the new and old height. Example: oldh 1000 with a bar of 120
        // accepts h 880, but h 600 keeps 1000. On first layout oldh is 0, so the new height is
        // used.
        if (Math.abs(h - oldh) == navigationBarHeight) {
            viewHeight = h;
        } else {
            viewHeight = Math.max(getHeight(), oldh);
        }
        if (indexItems.size() > 0) {
            // Integer division before widening to float: a height of 1000 over 27 labels gives
            // itemHeight 37.0.
            itemHeight = viewHeight / indexItems.size();
            topOffset = (viewHeight - itemHeight * indexItems.size()) / 2;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int top = (int) (getMeasuredHeight() - itemHeight * indexItems.size()) / 2;

        // Touches above or below the row block are not consumed, so an ACTION_DOWN there ends this
        // view's part in the gesture.
        if (event.getY() < top || event.getY() > getMeasuredHeight() - top) {
            return false;
        } else {
            performClick();
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE: {
                // Converts the touch to a row number. Example: top 0, itemHeight 37, y 80 gives 80
                // / 37 = row 2, which is "B" with the default labels. The result is then clamped
                // into the label range.
                float eventY = event.getY() - top;
                int itemCount = indexItems.size();
                int index = (int) (eventY / itemHeight);
                if (index < 0) {
                    index = 0;
                } else if (index >= itemCount) {
                    index = itemCount - 1;
                }
                // Fires only when the row changes, so dragging within one row does not repeat
                // callbacks. With no listener set, selectedIndex and the tip view are left
                // untouched.
                if (indexChangedListener != null && index >= 0 && index < itemCount && index != selectedIndex) {
                    selectedIndex = index;
                    if (tipView != null) {
                        tipView.setVisibility(VISIBLE);
                        tipView.setText(indexItems.get(index));
                    }
                    indexChangedListener.onIndexSelected(indexItems.get(index), index);
                    invalidate();
                }
                // The highlighted label follows the finger even when no listener is attached.
                currentLetter = indexItems.get(index);
            }
            break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resetting to -1 makes the next drag report its first row again, even if it is
                // the same row as before.
                selectedIndex = -1;
                if (tipView != null) {
                    tipView.setVisibility(GONE);
                }
                invalidate();
                break;
            default:
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Null or empty input is ignored, keeping the old labels. itemHeight is recomputed for the new
     * label count once the view has been laid out.
     */
    public void setIndexItems(List<String> data) {
        if (data == null || data.size() == 0) {
            return;
        }
        indexItems.clear();
        indexItems.addAll(data);
        // A new list moves the highlight to its first label.
        currentLetter = indexItems.get(0);
        if (viewHeight > 0) {
            itemHeight = viewHeight / indexItems.size();
            topOffset = (viewHeight - itemHeight * indexItems.size()) / 2;
        }
        invalidate();
    }

    public void setNavigationBarHeight(int navigationBarHeight) {
        this.navigationBarHeight = navigationBarHeight;
    }

    public void setScrollPosition(int scrollPosition) {
        this.scrollPosition = scrollPosition;
        // scrollPosition must be a valid index into the current labels, otherwise List.get throws.
        currentLetter = indexItems.get(scrollPosition);
        invalidate();
    }

    public interface OnIndexChangedListener {
        /**
         * Receives the chosen label and its position in the current list.
         */
        void onIndexSelected(String letter, int index);
    }
}
