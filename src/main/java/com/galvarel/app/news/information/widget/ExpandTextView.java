package com.galvarel.app.news.information.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text that starts collapsed to its maximum lines; a tap shows it whole, another collapses it.
 */
public class ExpandTextView extends AppCompatTextView {

    private int collapsedLines = Integer.MAX_VALUE;
    private boolean expanded;
    private int width;

    public ExpandTextView(Context context) {
        super(context);
        init();
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOnClickListener(v -> {
            expanded = !expanded;
            super.setMaxLines(expanded ? Integer.MAX_VALUE : collapsedLines);
        });
    }

    /** The width the text is laid out in before the view is measured. */
    public void initWidth(int width) {
        this.width = width;
    }

    @Override
    public void setMaxLines(int maxLines) {
        collapsedLines = maxLines;
        super.setMaxLines(expanded ? Integer.MAX_VALUE : maxLines);
    }

    /** The collapsed text. */
    public void setCloseText(CharSequence text) {
        expanded = false;
        setText(text);
        super.setMaxLines(collapsedLines);
    }
}
