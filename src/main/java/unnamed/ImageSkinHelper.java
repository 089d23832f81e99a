package unnamed;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Keeps an ImageView's image resource id (from android:src or updateImageResource) and sets it
 * again from the skin in force on applySkin(), like skin-support's SkinCompatImageHelper.
 * updateImageResource shows the image itself, so a view may hand setImageResource to it alone.
 */
public class ImageSkinHelper {

    private static final int INVALID_ID = 0;

    private final ImageView view;
    private int srcResId = INVALID_ID;

    public ImageSkinHelper(ImageView view) {
        this.view = view;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        if (attrs == null) {
            return;
        }
        TypedArray a = null;
        try {
            a = view.getContext().obtainStyledAttributes(attrs, new int[]{android.R.attr.src}, defStyleAttr, 0);
            srcResId = a.getResourceId(0, INVALID_ID);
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

    public void updateImageResource(int resId) {
        srcResId = resId;
        if (resId == INVALID_ID) {
            view.setImageDrawable(null);
            return;
        }
        applySkin();
    }

    public int getImageResId() {
        return srcResId;
    }

    public void applySkin() {
        if (srcResId == INVALID_ID) {
            return;
        }
        try {
            Drawable drawable = ColorResolver.getDrawable(view.getContext(), srcResId);
            if (drawable != null) {
                view.setImageDrawable(drawable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
