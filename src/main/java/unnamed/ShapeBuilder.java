/*
 * Setters store the four radii in fields and apply shape and colour to one drawable at once.
 * into() then writes the radii and sets that same drawable as the background, so calling into() on
 * two views shares one drawable.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Builds a shape drawable (kind, corner radii, fill colour) and sets it as a view's background.
 */
public class ShapeBuilder {

    private final GradientDrawable drawable = new GradientDrawable();
    private float topLeft;
    private float topRight;
    private float bottomLeft;
    private float bottomRight;

    public ShapeBuilder shape(int shape) {
        drawable.setShape(shape);
        return this;
    }

    public ShapeBuilder topLeftRadius(float radius) {
        topLeft = radius;
        return this;
    }

    public ShapeBuilder topRightRadius(float radius) {
        topRight = radius;
        return this;
    }

    public ShapeBuilder bottomLeftRadius(float radius) {
        bottomLeft = radius;
        return this;
    }

    public ShapeBuilder bottomRightRadius(float radius) {
        bottomRight = radius;
        return this;
    }

    public ShapeBuilder solidColor(int color) {
        drawable.setColor(color);
        return this;
    }

    public void into(View view) {
        if (view == null) {
            return;
        }
        // Each corner takes an x and a y radius, in the order top-left, top-right, bottom-right,
        // bottom-left; corners never set stay at 0.
        drawable.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft});
        view.setBackground(drawable);
    }
}
