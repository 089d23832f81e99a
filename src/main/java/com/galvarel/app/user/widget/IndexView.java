/*
 * Column of index letters supplied through setIndexList, drawn in equal rows. A touch maps its y
 * position to a row. On every action except up it reports that row's letter to the listener. An
 * empty list draws nothing and takes no touches.
 */
package com.galvarel.app.user.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** A column of index letters; touching one tells the listener which. */
public class IndexView extends View {

    public interface OnSelectedListener {
        void onSelected(String indexChar);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Kept as the view's own list; setIndexList replaces its contents.
     */
    private final List<String> letters = new ArrayList<>();
    private OnSelectedListener listener;

    public IndexView(Context context) {
        this(context, null);
    }

    public IndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#666666"));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * A null list clears the column; invalidate redraws with the new rows.
     */
    public void setIndexList(List<String> list) {
        letters.clear();
        if (list != null) {
            letters.addAll(list);
        }
        invalidate();
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (letters.isEmpty()) {
            return;
        }
        float row = (float) getHeight() / letters.size();
        for (int i = 0; i < letters.size(); i++) {
            canvas.drawText(letters.get(i), getWidth() / 2f, row * i + row / 2 + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the touch go to other views when there is nothing to pick or the
        // height is zero.
        if (letters.isEmpty() || getHeight() == 0) {
            return false;
        }
        // Example: 10 letters, height 500 and y 260 give 5.2, which becomes 5, the sixth letter;
        // the next line clamps a touch outside the view to the first or last letter.
        int index = (int) (event.getY() / getHeight() * letters.size());
        index = Math.max(0, Math.min(letters.size() - 1, index));
        // Down, move and cancel all report a letter; only up does not.
        if (event.getAction() != MotionEvent.ACTION_UP && listener != null) {
            listener.onSelected(letters.get(index));
        }
        return true;
    }
}
