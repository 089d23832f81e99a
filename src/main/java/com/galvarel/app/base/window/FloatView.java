/*
 * Shows a draggable floating frame in its own overlay window with a fixed 16:9 size, starting at
 * the screen coordinates given to the constructor. The constructor builds the window layout
 * params, show and hide add the view to the window manager or remove it, and touch handling moves
 * the window. Taps reach child views, while a move past the touch slop is taken over and drags the
 * window so the grabbed point stays under the finger. downX and downY first hold the start
 * position and then hold the grab offset, and needsOffset tells onTouchEvent when to recapture
 * that offset.
 */
package com.galvarel.app.base.window;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.galvarel.app.baselib.R;
import com.galvarel.app.baselib.R;
import com.galvarel.app.baselib.R;

import unnamed.DisplayUtils;
import unnamed.ResourceUtils;

@SuppressLint("ViewConstructor")
public class FloatView extends FrameLayout {

    public static final int WIDTH = (int) ResourceUtils.getDimension(R.dimen.dp_230);
    /**
     * Height is 9/16 of the width. For example, a width of 460 px gives 460 * 9 / 16 = 258.75,
     * which is truncated to 258.
     */
    public static final int HEIGHT = (int) ((WIDTH * 9.0f) / 16.0f);

    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;

    /**
     * The window's starting top-left corner until the first drag, then the offset from the
     * window's corner to the finger.
     */
    private int downX;
    private int downY;
    /**
     * While true, the next MOVE recaptures the grab offset. ACTION_UP sets it back to true.
     */
    private boolean needsOffset = true;
    /**
     * Where the current touch went down, in raw coordinates, to tell a tap from a drag.
     */
    private float touchDownX;
    private float touchDownY;

    /**
     * x and y are pixels from the top-left of the screen, because the gravity is START|TOP.
     */
    public FloatView(@NonNull Context context, int x, int y) {
        super(context);
        this.downX = x;
        this.downY = y;
        initView();
    }

    private void initView() {
        setBackgroundResource(R.drawable.shape_float_window_background);
        int padding = DisplayUtils.dp2px(getContext(), 1.0f);
        setPadding(padding, padding, padding, padding);
        initLayoutParams();
    }

    private void initLayoutParams() {
        windowManager = DisplayUtils.getWindowManager(getContext().getApplicationContext());

        layoutParams = new WindowManager.LayoutParams();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Overlay windows of either type need the draw-over-other-apps permission, or addView
            // in show fails.
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        layoutParams.format = PixelFormat.TRANSPARENT;
        // The window never takes key focus, so key input stays with the window behind it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.windowAnimations = R.style.FloatWindowAnimation;
        // Top-left gravity makes layoutParams.x and y absolute screen offsets, which the drag
        // arithmetic depends on.
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        layoutParams.width = WIDTH;
        layoutParams.height = HEIGHT;
        layoutParams.x = downX;
        layoutParams.y = downY;
    }

    public boolean show() {
        // Checking isAttachedToWindow stops a second show from adding the same view twice. In that
        // case the method returns false.
        if (windowManager != null && !isAttachedToWindow()) {
            windowManager.addView(this, layoutParams);
            return true;
        }
        return false;
    }

    public boolean hide() {
        if (windowManager != null && isAttachedToWindow()) {
            // Removes the view synchronously, so it is detached before this method returns true.
            windowManager.removeViewImmediate(this);
            return true;
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Only a MOVE past the touch slop is taken from children, so taps reach them but drags
        // move the window.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchDownX = event.getRawX();
            touchDownY = event.getRawY();
            return false;
        }
        // For example, with a slop of 16 px, a move of 10 px across and 20 px down is intercepted
        // because 20 > 16. The child then gets a cancel, and later events come to onTouchEvent.
        int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        return event.getAction() == MotionEvent.ACTION_MOVE
                && (Math.abs(event.getRawX() - touchDownX) > touchSlop
                || Math.abs(event.getRawY() - touchDownY) > touchSlop);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Screen coordinates are used because view-local coordinates shift as the window moves
        // under the finger.
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (needsOffset) {
                    downX = (int) event.getX();
                    // For example, a grab at local (40, 30) with a 60 px status bar gives an
                    // offset of (40, 90). A later raw point of (500, 700) then places the window
                    // at (460, 610).
                    downY = (int) (event.getY() + DisplayUtils.getStatusBarHeight(getContext()));
                    needsOffset = false;
                }
                // Subtracting the grab offset keeps the point where the drag started under the
                // finger.
                layoutParams.x = x - downX;
                layoutParams.y = y - downY;
                windowManager.updateViewLayout(this, layoutParams);
                break;
            case MotionEvent.ACTION_UP:
                needsOffset = true;
                break;
        }
        // super still handles pressed state and clicks. Returning true keeps the rest of the
        // gesture coming here even when super does not consume it.
        super.onTouchEvent(event);
        return true;
    }
}
