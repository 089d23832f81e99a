/*
 * Turns the app bar's raw vertical offsets into three states and calls onStateChanged only when
 * the state changes. The wrapper keeps at most one such listener registered at a time.
 */
package com.galvarel.app.base.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.AppBarLayout;

/** An app bar that tells a listener when it becomes fully expanded, fully collapsed or in between. */
public class AppBarLayoutWrapper extends AppBarLayout {
    private AppBarStateChangeListener appBarStateChangeListener;

    public AppBarLayoutWrapper(Context context) {
        super(context);
    }

    public AppBarLayoutWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAppBarStateChangeListener(AppBarStateChangeListener listener) {
        // The old listener is unregistered first so it stops getting offsets once replaced.
        // Passing null just clears it.
        if (appBarStateChangeListener != null) {
            removeOnOffsetChangedListener(appBarStateChangeListener);
        }
        appBarStateChangeListener = listener;
        if (listener != null) {
            addOnOffsetChangedListener(listener);
        }
    }

    /** Told of every offset change, and of each change of state. */
    public abstract static class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {
        public enum State {
            EXPANDED, COLLAPSED, IDLE
        }

        /**
         * Starts as IDLE, so offsets that stay mid-way from the start report nothing until the bar
         * reaches an end.
         */
        private State currentState = State.IDLE;

        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            State state;
            if (verticalOffset == 0) {
                state = State.EXPANDED;
            } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                state = State.COLLAPSED;
            } else {
                state = State.IDLE;
            }
            // Repeated offsets within the same state are dropped, so onStateChanged fires once per
            // transition.
            if (state != currentState) {
                currentState = state;
                onStateChanged(appBarLayout, state);
            }
        }

        public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
    }
}
