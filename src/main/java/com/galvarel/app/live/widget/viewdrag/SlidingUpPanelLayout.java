/*
 * Lays out two children by hand: the content fills the layout, and the panel sits at a top offset
 * chosen by the current state. The panel moves only on layout passes, with no drag or animation.
 * The state changes only through setPanelState, which ignores DRAGGING and repeats, requests
 * layout and notifies a copy of the listeners. Drawing adds a gradient shadow above wherever the
 * panel currently sits, and touch handling intercepts only taps above the expanded panel, turning
 * the release into a click.
 */
package com.galvarel.app.live.widget.viewdrag;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A panel that slides up over the main content: the first child is the content, the second the panel, which is
 * 60dp shorter than the layout. Collapsed, only the panel's top strip (60dp) shows at the bottom; expanded, the whole
 * panel does, below the content's top strip (60dp). A shadow of shadowHeight pixels is drawn above the panel. While
 * expanded, a tap on the content outside the panel reaches the fade click listener. State changes reach the slide
 * listeners (offset 0 collapsed, 1 expanded).
 */
public class SlidingUpPanelLayout extends ViewGroup {

    /**
     * setPanelState refuses DRAGGING, so the layout never enters that state.
     */
    public enum PanelState {
        EXPANDED,
        COLLAPSED,
        ANCHORED,
        HIDDEN,
        DRAGGING
    }

    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);

        void onPanelStateChanged(View panel, PanelState previousState, PanelState newState);
    }

    private final List<PanelSlideListener> listeners = new ArrayList<>();
    private final Paint shadowPaint = new Paint();
    /**
     * 60dp in pixels, fixed at construction. It is both the panel strip shown when collapsed and
     * the content strip left above the expanded panel.
     */
    private final int collapsedHeight;
    private PanelState panelState = PanelState.COLLAPSED;
    /**
     * 0 by default, which turns the shadow off.
     */
    private int shadowHeight;
    private OnClickListener fadeOnClickListener;
    /**
     * Decided on each down event; while true, the gesture belongs to the fade click.
     */
    private boolean fadeTouch;

    public SlidingUpPanelLayout(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Example: at density 2.5 this gives 150 pixels.
        collapsedHeight = (int) (60 * getResources().getDisplayMetrics().density);
        setWillNotDraw(false);
    }

    public PanelState getPanelState() {
        return panelState;
    }

    public void setPanelState(PanelState state) {
        // Null, DRAGGING and the current state are ignored, so listeners hear only real changes.
        if (state == null || state == PanelState.DRAGGING || state == panelState) {
            return;
        }
        PanelState previous = panelState;
        panelState = state;
        // The panel moves on the next layout pass, so the listeners below run before it reaches
        // its new place.
        requestLayout();
        View panel = getPanel();
        // Iterates over a copy, so a listener may add another listener during the callback.
        for (PanelSlideListener l : new ArrayList<>(listeners)) {
            // The offset is 1 only for EXPANDED; ANCHORED and HIDDEN report 0, the same as
            // COLLAPSED.
            l.onPanelSlide(panel, state == PanelState.EXPANDED ? 1f : 0f);
            l.onPanelStateChanged(panel, previous, state);
        }
    }

    public int getShadowHeight() {
        return shadowHeight;
    }

    public void setShadowHeight(int shadowHeight) {
        this.shadowHeight = shadowHeight;
        invalidate();
    }

    public void addPanelSlideListener(PanelSlideListener listener) {
        listeners.add(listener);
    }

    public void setFadeOnClickListener(OnClickListener listener) {
        fadeOnClickListener = listener;
    }

    private View getPanel() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Sizes are taken from the specs whatever their mode, so the layout fills exactly what it
        // is offered.
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                // Example: with height 2000 and a 150-pixel strip, the content gets 2000 and the
                // panel gets 1850. Children after the second are measured but never laid out.
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(i == 1 ? Math.max(0, height - collapsedHeight) : height, MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (getChildCount() > 0) {
            getChildAt(0).layout(0, 0, width, height);
        }
        View panel = getPanel();
        if (panel != null && panel.getVisibility() != GONE) {
            int top = panelTop(height, panel);
            // The panel keeps its measured height, so when HIDDEN it lies fully below the bottom
            // edge.
            panel.layout(0, top, width, top + panel.getMeasuredHeight());
        }
    }

    /**
     * With height 2000 and an 1850-pixel panel, the top is 150 expanded, 1075 anchored, 2000
     * hidden, and 1850 collapsed (also the fallback).
     */
    private int panelTop(int height, View panel) {
        switch (panelState) {
            case EXPANDED:
                return height - panel.getMeasuredHeight();
            case ANCHORED:
                return height - panel.getMeasuredHeight() / 2;
            case HIDDEN:
                return height;
            default:
                return height - collapsedHeight;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View panel = getPanel();
        // Skipped when shadowHeight is 0 or less, or when there is no visible panel.
        if (shadowHeight > 0 && panel != null && panel.getVisibility() != GONE) {
            int top = panel.getTop();
            // The gradient is rebuilt on every draw because it follows the panel's current top,
            // fading in from transparent toward the panel edge.
            shadowPaint.setShader(new LinearGradient(0, top - shadowHeight, 0, top, 0x00000000, 0x33000000, Shader.TileMode.CLAMP));
            canvas.drawRect(0, top - shadowHeight, getWidth(), top, shadowPaint);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View panel = getPanel();
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Only the down event decides, and later events of the gesture reuse the answer. The
            // touch must start above the panel while it is expanded and a fade listener is set.
            fadeTouch = panelState == PanelState.EXPANDED && fadeOnClickListener != null
                    && panel != null && ev.getY() < panel.getTop();
        }
        // Returning true on the down event takes the whole gesture, so the content's children
        // never see it.
        return fadeTouch;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Any release fires the click wherever the finger ends, because movement is not checked.
        if (fadeTouch && ev.getActionMasked() == MotionEvent.ACTION_UP) {
            fadeTouch = false;
            fadeOnClickListener.onClick(this);
        }
        // Keeps consuming while tracking so that the up event arrives here; everything else falls
        // back to the default handling.
        return fadeTouch || super.onTouchEvent(ev);
    }
}
