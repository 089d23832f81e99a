package unnamed;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * Keeps a view's background resource id (from android:background or setBackgroundResource) and
 * sets it again from the skin in force on applySkin(), like skin-support's
 * SkinCompatBackgroundHelper. A view without a background resource is left alone.
 */
public class BackgroundSkinHelper {

    private static final int INVALID_ID = 0;

    private final View view;
    private int backgroundResId = INVALID_ID;

    public BackgroundSkinHelper(View view) {
        this.view = view;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        if (attrs == null) {
            return;
        }
        TypedArray a = null;
        try {
            a = view.getContext().obtainStyledAttributes(attrs, new int[]{android.R.attr.background},
                    defStyleAttr, 0);
            backgroundResId = a.getResourceId(0, INVALID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (a != null) {
                a.recycle();
            }
        }
        applySkin();
    }

    /** Same as loadFromAttributes. */
    public void init(AttributeSet attrs, int defStyleAttr) {
        loadFromAttributes(attrs, defStyleAttr);
    }

    /** Records the id the view was just given, and shows it in the skin in force. */
    public void onSetBackgroundResource(int resId) {
        backgroundResId = resId;
        applySkin();
    }

    public void updateBackgroundResource(int resId) {
        onSetBackgroundResource(resId);
    }

    public int getBackgroundResId() {
        return backgroundResId;
    }

    public void applySkin() {
        if (backgroundResId == INVALID_ID) {
            return;
        }
        try {
            Drawable drawable = ColorResolver.getDrawable(view.getContext(), backgroundResId);
            if (drawable == null) {
                return;
            }
            // Keeps the padding the view had, since a new background can reset it.
            int left = view.getPaddingLeft();
            int top = view.getPaddingTop();
            int right = view.getPaddingRight();
            int bottom = view.getPaddingBottom();
            ViewCompat.setBackground(view, drawable);
            view.setPadding(left, top, right, bottom);
        } catch (Exception e) {
            // A colour id is not a drawable on every API level: leave the background as set.
            e.printStackTrace();
        }
    }
}
