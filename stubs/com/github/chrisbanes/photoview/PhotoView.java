// Stand-in for PhotoView (chrisbanes): an ImageView whose taps on the shown image reach an OnPhotoTapListener with
// the tap's place as fractions of the image; a double tap zooms in 2x around the tap and back.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import unnamed.OnPhotoTapListener;

/**
 * Unlike the real PhotoView, which pinch-zooms and drags the zoomed image through its own matrix,
 * this stub has no pinch or drag: zoom only scales the whole view, and taps outside the image
 * reach no listener.
 */
public class PhotoView extends AppCompatImageView {

    private OnPhotoTapListener photoTapListener;
    private final GestureDetector detector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.FIT_CENTER);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                RectF shown = displayRect();
                if (photoTapListener != null && shown != null && shown.contains(e.getX(), e.getY())) {
                    photoTapListener.onPhotoTap(PhotoView.this, (e.getX() - shown.left) / shown.width(),
                            (e.getY() - shown.top) / shown.height());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                boolean zoomed = getScaleX() > 1f;
                setPivotX(e.getX());
                setPivotY(e.getY());
                setScaleX(zoomed ? 1f : 2f);
                setScaleY(zoomed ? 1f : 2f);
                return true;
            }
        });
    }

    private RectF displayRect() {
        Drawable d = getDrawable();
        if (d == null) {
            return null;
        }
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        getImageMatrix().mapRect(rect);
        rect.offset(getPaddingLeft(), getPaddingTop());
        if (rect.isEmpty()) {
            rect.set(0, 0, getWidth(), getHeight());
        }
        return rect;
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
