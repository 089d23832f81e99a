/*
 * Text view that, on show(true), sets its text to a single apostrophe and blinks it with an
 * endless alpha animation from fully shown to hidden and back, 500 ms each way. show(false) stops
 * the blinking and leaves the text unchanged.
 */
package com.galvarel.app.base.baselib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.appcompat.widget.AppCompatTextView;

/** The blinking minute mark (') after a live match's minute. */
public class FlickerClock extends AppCompatTextView {
    public FlickerClock(Context context) {
        super(context);
    }

    public FlickerClock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlickerClock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Starts (true) or stops the blinking. */
    public void show(boolean flicker) {
        // Cancels any running blink first, so show(false) stops it and show(true) restarts it from
        // full opacity.
        clearAnimation();
        if (flicker) {
            setText("'");
            AlphaAnimation blink = new AlphaAnimation(1f, 0f);
            blink.setDuration(500);
            blink.setRepeatMode(Animation.REVERSE);
            blink.setRepeatCount(Animation.INFINITE);
            startAnimation(blink);
        }
    }
}
