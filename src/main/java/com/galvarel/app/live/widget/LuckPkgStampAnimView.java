package com.galvarel.app.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The stamp that lands on a lucky package when it is opened: each {@link #play()} shows it and scales it down from
 * twice its size onto the package.
 */
public class LuckPkgStampAnimView extends View {

    public LuckPkgStampAnimView(Context context) {
        this(context, null);
    }

    public LuckPkgStampAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void play() {
        animate().cancel();
        setVisibility(VISIBLE);
        setAlpha(0f);
        setScaleX(2f);
        setScaleY(2f);
        animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(300).start();
    }
}
