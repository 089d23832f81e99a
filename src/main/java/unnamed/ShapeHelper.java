package unnamed;

import android.graphics.drawable.GradientDrawable;

/**
 * Solid rounded rectangles drawn in code.
 */
public class ShapeHelper {

    /**
     * A solid rectangle of the colour whose corners (top-left, top-right, bottom-right, bottom-left) have the given
     * radii in dp.
     */
    public static GradientDrawable createRoundDrawable(int color, float[] cornerRadiiDp) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        float[] radii = new float[8];
        for (int i = 0; i < 4 && i < cornerRadiiDp.length; i++) {
            radii[2 * i] = DensityUtils.dp2px(cornerRadiiDp[i]);
            radii[2 * i + 1] = radii[2 * i];
        }
        drawable.setCornerRadii(radii);
        return drawable;
    }
}
