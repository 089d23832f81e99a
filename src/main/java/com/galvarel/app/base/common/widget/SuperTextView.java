/*
 * Builds a horizontal row of two text views in code. The left one gets its text from the layout's
 * android:text or from setText. The right one fills the remaining width and aligns its text to the
 * end. Callers set the right text through either setter, or style the right view directly through
 * getRightTextView.
 */
package com.galvarel.app.base.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A settings row: its name on the left (android:text, or setText) and its value on the right.
 */
public class SuperTextView extends LinearLayout {

    private final TextView leftTextView;
    private final TextView rightTextView;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        leftTextView = new TextView(context);
        rightTextView = new TextView(context);
        rightTextView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        addView(leftTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Width 0 with weight 1 gives the right text all the space left after the left text, so
        // its end gravity places it at the row's far edge.
        addView(rightTextView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        if (attrs != null) {
            // Reads only android:text, which is index 0 of this one-entry array.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            leftTextView.setText(a.getText(0));
            a.recycle();
        }
    }

    public void setText(CharSequence text) {
        leftTextView.setText(text);
    }

    public void setRightText(CharSequence text) {
        rightTextView.setText(text);
    }

    public void setRightTextValue(CharSequence text) {
        setRightText(text);
    }

    public TextView getRightTextView() {
        return rightTextView;
    }
}
