package com.galvarel.app.base.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A text view that shows one text when selected and another when not. */
public class SelectorTextView extends AppCompatTextView {

    private CharSequence selectedText;
    private CharSequence unSelectedText;

    public SelectorTextView(Context context) {
        super(context);
    }

    public SelectorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSelectedText(CharSequence text) {
        selectedText = text;
        showText();
    }

    public void setUnSelectedText(CharSequence text) {
        unSelectedText = text;
        showText();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        showText();
    }

    private void showText() {
        CharSequence text = isSelected() ? selectedText : unSelectedText;
        if (text != null) {
            setText(text);
        }
    }
}
