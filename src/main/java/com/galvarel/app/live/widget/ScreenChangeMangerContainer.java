package com.galvarel.app.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds the live room's floating buttons over the player: at the right edge in portrait, and at the right edge
 * centred vertically when the player goes full screen.
 */
public class ScreenChangeMangerContainer extends FrameLayout {

    private boolean fullScreen;

    public ScreenChangeMangerContainer(Context context) {
        this(context, null);
    }

    public ScreenChangeMangerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addButton(View button) {
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity()));
    }

    public void setFullScreen(Boolean fullScreen) {
        this.fullScreen = fullScreen != null && fullScreen;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            lp.gravity = gravity();
            child.setLayoutParams(lp);
        }
    }

    private int gravity() {
        return fullScreen ? Gravity.END | Gravity.CENTER_VERTICAL : Gravity.END | Gravity.TOP;
    }
}
