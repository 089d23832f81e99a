/*
 * A ScrollView subclass that adds no behaviour: all three constructors pass straight to
 * ScrollView, so it measures and scrolls exactly like one.
 */
package com.galvarel.app.base.baselib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** The account tab's scrolling page (a plain vertical scroll view). */
public class ScrollListenerView extends ScrollView {

    public ScrollListenerView(Context context) {
        super(context);
    }

    public ScrollListenerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollListenerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
