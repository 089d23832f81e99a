/*
 * Puts a line break between each pair of characters before passing the text on, so "ABC" shows as
 * A, B and C on three lines.
 */
package com.galvarel.app.live.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The live room's vertical notice text: a text view that writes one character per line.
 */
public class TextViewVertical extends AppCompatTextView {

    public TextViewVertical(Context context) {
        this(context, null);
    }

    public TextViewVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Null and empty text pass through unchanged.
        if (text == null || text.length() == 0) {
            super.setText(text, type);
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            if (i > 0) {
                sb.append('\n');
            }
            // Only the chars are copied, so spans on the incoming text are not carried over.
            sb.append(text.charAt(i));
        }
        super.setText(sb, type);
    }
}
