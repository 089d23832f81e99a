/*
 * Chooses the view's text from two stored texts according to its selection state. The layout
 * attributes fill both texts at inflation. Each setter and each setSelected call goes through
 * showText, so the shown text follows isSelected, and a missing text leaves the current one in
 * place.
 */
package com.galvarel.app.base.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.galvarel.app.baselib.R;

/** A text view that shows one text when selected and another when not (the layout's selectedText/unSelectedText). */
public class SelectorTextView extends AppCompatTextView {

    private CharSequence selectedText;
    private CharSequence unSelectedText;

    public SelectorTextView(Context context) {
        super(context);
    }

    public SelectorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SelectorTextView);
        selectedText = a.getText(R.styleable.SelectorTextView_selectedText);
        unSelectedText = a.getText(R.styleable.SelectorTextView_unSelectedText);
        a.recycle();
        // Runs after both attributes are read, so an inflated view starts with the text for its
        // initial selection state.
        showText();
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
        // A null text, such as an absent attribute, keeps whatever the view already shows instead
        // of clearing it.
        if (text != null) {
            setText(text);
        }
    }
}
