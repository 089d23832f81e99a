/*
 * Side bar of 27 labels (A to Z, then #) in equal rows. A touch maps its y position to a row. On
 * every event other than up or cancel, it shows that letter in the optional letter view and passes
 * it to the optional listener. Up and cancel only hide the letter view.
 */
package com.galvarel.app.user.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/** The A-Z (and #) side bar: touching a letter shows it in the letter view and tells the listener. */
public class IndexBar extends View {

    public interface OnLetterChangeListener {
        void onLetterChanged(String letter);
    }

    /**
     * The row count everywhere is taken from this array's length, 27.
     */
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextView letterView;
    private OnLetterChangeListener listener;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#666666"));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setLetterView(TextView letterView) {
        this.letterView = letterView;
    }

    public void setLetterChangeListener(OnLetterChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: a height of 540 gives rows 20 px high.
        float row = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            // The baseline is the row's centre plus a third of the text size, which brings the
            // glyphs close to vertical centre.
            canvas.drawText(LETTERS[i], getWidth() / 2f, row * i + row / 2 + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A zero height would divide by zero below; returning false leaves the touch unconsumed.
        if (getHeight() == 0) {
            return false;
        }
        // Example: height 540 and y 105 give 105 / 540 × 27 = 5.25, which becomes 5, so "F" is
        // picked. A finger above or below the bar clamps to "A" or "#".
        int index = Math.max(0, Math.min(LETTERS.length - 1, (int) (event.getY() / getHeight() * LETTERS.length)));
        String letter = LETTERS[index];
        // Lifting or cancelling hides the letter view and does not call the listener.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (letterView != null) {
                letterView.setVisibility(View.GONE);
            }
            return true;
        }
        if (letterView != null) {
            letterView.setText(letter);
            letterView.setVisibility(View.VISIBLE);
        }
        // The listener runs on every down and move event, so it can get the same letter many times
        // in a row.
        if (listener != null) {
            listener.onLetterChanged(letter);
        }
        return true;
    }
}
