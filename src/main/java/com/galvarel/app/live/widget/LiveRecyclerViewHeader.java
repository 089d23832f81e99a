/*
 * Builds its two children in code: an icon, then a title, side by side and vertically centred. A
 * 10dp padding is converted to pixels from the display density. Callers fill the icon and text
 * afterwards through the two setters.
 */
package com.galvarel.app.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A list header of the live room: a small icon and a title.
 */
public class LiveRecyclerViewHeader extends LinearLayout {

    private final ImageView iconView;
    private final TextView titleView;

    public LiveRecyclerViewHeader(Context context) {
        this(context, null);
    }

    public LiveRecyclerViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Example: at density 3 the padding is 30 pixels, and the title's left gap is half of
        // that, 15.
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        iconView = new ImageView(context);
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        titleView = new TextView(context);
        titleView.setTextColor(0xFF222222);
        titleView.setPadding(pad / 2, 0, 0, 0);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Asks for the parent's full width and wrapped height, unless the parent replaces these
        // params when adding the view.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTitleBarIcon(int resId) {
        iconView.setImageResource(resId);
    }

    public void setTitleBarText(String text) {
        titleView.setText(text);
    }
}
