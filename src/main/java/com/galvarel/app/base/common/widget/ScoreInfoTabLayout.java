/*
 * After the strip draws itself, paints a fixed 16 × 3 dp drawable centred under every tab. The
 * selected drawable goes under the current tab and the other under the rest. Either drawable may
 * be null, which leaves those tabs without an indicator.
 */
package com.galvarel.app.base.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;

/**
 * A tab strip whose indicator under the selected tab and under each other tab are drawables
 * (e.g. a gradient for the selected one and a faint bar for the others).
 */
public class ScoreInfoTabLayout extends SlidingTabLayout {

    private Drawable selectedIndicator;
    private Drawable unSelectIndicator;
    private final float indicatorWidth;
    private final float indicatorHeight;

    public ScoreInfoTabLayout(Context context) {
        this(context, null);
    }

    public ScoreInfoTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScoreInfoTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        // The sizes are converted from dp once, at construction.
        indicatorWidth = 16 * density;
        indicatorHeight = 3 * density;
    }

    public void setGradientIndicatorDrawable(Drawable drawable) {
        selectedIndicator = drawable;
        // The strip's own indicator gives way to the drawables.
        setIndicatorColor(0);
        invalidate();
    }

    public void setUnSelectIndicatorDrawable(Drawable drawable) {
        unSelectIndicator = drawable;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getTabCount();
        int bottom = getHeight() - getPaddingBottom();
        // The indicator's bottom is the inner edge of the bottom padding, so it sits just above
        // the padding.
        int top = (int) (bottom - indicatorHeight);
        for (int i = 0; i < count; i++) {
            Drawable d = i == getCurrentTab() ? selectedIndicator : unSelectIndicator;
            TextView tab = getTitleView(i);
            if (d == null || tab == null) {
                continue;
            }
            float left = tab.getLeft();
            // Tab views sit inside inner containers, so their left offsets are summed up to this
            // layout to get the tab's x in its coordinates.
            for (View p = (View) tab.getParent(); p != null && p != this; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
                left += p.getLeft();
            }
            float center = left + tab.getWidth() / 2f;
            // A tab at x 100 and 80 px wide, at density 3, has centre 140 and gets a 48 px
            // indicator from 116 to 164.
            d.setBounds((int) (center - indicatorWidth / 2), top, (int) (center + indicatorWidth / 2), bottom);
            d.draw(canvas);
        }
    }
}
