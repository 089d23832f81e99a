/*
 * Draws one anti-aliased circle, centred and as wide as the view's shorter side, in the colour
 * last given to setColor.
 */
package com.galvarel.app.base.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/** A filled circle of one colour (the VIP chat colours). */
public class RoundShapeView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundShapeView(Context context) {
        super(context);
    }

    public void setColor(int color) {
        // Invalidates so the new colour shows on the next draw.
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A 100 × 60 view gives radius 30, centred at (50, 30).
        float r = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);
    }
}
