/*
 * Builds a vertical pair of a small label above an EditText and moves one hint text between them.
 * While the field has neither focus nor text the hint shows inside the EditText and the label is
 * blank; otherwise the label carries it. updateHint makes that choice and runs at construction, on
 * each focus change, after each text change and on setHint. The hint comes from android:hint or
 * setHint, and callers reach the inner EditText only through the delegating methods here.
 */
package com.galvarel.app.base.baselib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * An input with a floating hint: the hint stands in the empty field and moves up into a label above it once the
 * field has focus or text (android:hint, or setHint).
 */
public class AnimationEditText extends LinearLayout {

    private final TextView labelView;
    private final EditText editText;
    private CharSequence hint;
    /**
     * Outside focus listener, called after the hint update because the inner EditText's own
     * listener slot is taken by this view.
     */
    private View.OnFocusChangeListener focusChangeListener;

    public AnimationEditText(Context context) {
        this(context, null);
    }

    public AnimationEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        labelView = new TextView(context);
        labelView.setTextSize(12);
        editText = new EditText(context);
        addView(labelView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (attrs != null) {
            // Reads only android:hint from the layout attributes; the TypedArray is recycled right
            // after, as the framework requires.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
            hint = a.getText(0);
            a.recycle();
        }
        // This occupies the EditText's single focus-listener slot, so outside code must register
        // through setOnEditTextFocusChangeListener.
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            updateHint();
            if (focusChangeListener != null) {
                focusChangeListener.onFocusChange(v, hasFocus);
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateHint();
            }
        });
        // Sets the starting state: unfocused and empty, so the hint begins inside the field.
        updateHint();
    }

    private void updateHint() {
        // Focused but empty gives up; unfocused with "abc" gives up; unfocused and empty puts the
        // hint back in the field.
        boolean up = editText.hasFocus() || editText.length() > 0;
        labelView.setText(up ? hint : null);
        // INVISIBLE rather than GONE keeps the label's height, so the field does not shift when
        // the hint moves.
        labelView.setVisibility(up ? VISIBLE : INVISIBLE);
        editText.setHint(up ? null : hint);
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void setText(CharSequence text) {
        editText.setText(text);
    }

    public void setSelection(int index) {
        editText.setSelection(index);
    }

    public void setHint(CharSequence hint) {
        this.hint = hint;
        updateHint();
    }

    public void setInputTypeFace(Typeface typeface) {
        editText.setTypeface(typeface);
    }

    public void addTextWatcher(TextWatcher watcher) {
        editText.addTextChangedListener(watcher);
    }

    /**
     * Alias of addTextWatcher; the watcher goes onto the inner EditText.
     */
    public void addTextChangedWatcher(TextWatcher watcher) {
        addTextWatcher(watcher);
    }

    public void addInputTextWatcher(TextWatcher watcher) {
        addTextWatcher(watcher);
    }

    public void setOnEditTextFocusChangeListener(View.OnFocusChangeListener listener) {
        focusChangeListener = listener;
    }
}
