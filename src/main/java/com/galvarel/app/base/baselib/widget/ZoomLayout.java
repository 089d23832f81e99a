package com.galvarel.app.base.baselib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame whose content (e.g. a tournament bracket) can be shown larger or smaller, a quarter step at a time
 * between half and double size.
 */
public class ZoomLayout extends FrameLayout {
    private static final float STEP = 0.25f;
    private static final float MIN = 0.5f;
    private static final float MAX = 2f;

    private float scale = 1f;

    public ZoomLayout(Context context) {
        super(context);
    }

    public ZoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void zoomIn() {
        setScale(Math.min(MAX, scale + STEP));
    }

    public void zoomOut() {
        setScale(Math.max(MIN, scale - STEP));
    }

    private void setScale(float scale) {
        this.scale = scale;
        setPivotX(0);
        setPivotY(0);
        setScaleX(scale);
        setScaleY(scale);
    }
}
