// Stand-in for SmartRefreshLayout 1.1.x's internal.ArrowDrawable: the arrow of the classic header and footer.
package com.scwang.smartrefresh.layout.internal;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class ArrowDrawable extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public ArrowDrawable() {
        paint.setColor(0xff666666);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        int w = b.width();
        int h = b.height();
        path.reset();
        path.moveTo(b.left + w / 2f, b.bottom);
        path.lineTo(b.left, b.top + h / 2f);
        path.lineTo(b.left + w * 0.4f, b.top + h / 2f);
        path.lineTo(b.left + w * 0.4f, b.top);
        path.lineTo(b.left + w * 0.6f, b.top);
        path.lineTo(b.left + w * 0.6f, b.top + h / 2f);
        path.lineTo(b.right, b.top + h / 2f);
        path.close();
        canvas.drawPath(path, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
