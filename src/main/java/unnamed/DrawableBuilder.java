/*
 * Collects shape, corner radii and colour through chained setters, and build makes a new
 * GradientDrawable from them on each call, which into sets as a view's background. Unset values
 * give a rectangle with square corners and colour 0, which is fully transparent.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/** Builds a GradientDrawable: shape, per-corner radii and a solid colour. */
public class DrawableBuilder {
    private int shape = GradientDrawable.RECTANGLE;
    private float topLeft;
    private float topRight;
    private float bottomLeft;
    private float bottomRight;
    private int solidColor;

    public DrawableBuilder setShape(int shape) {
        this.shape = shape;
        return this;
    }

    public DrawableBuilder setTopLeftRadius(float radius) {
        topLeft = radius;
        return this;
    }

    public DrawableBuilder setTopRightRadius(float radius) {
        topRight = radius;
        return this;
    }

    public DrawableBuilder setBottomLeftRadius(float radius) {
        bottomLeft = radius;
        return this;
    }

    public DrawableBuilder setBottomRightRadius(float radius) {
        bottomRight = radius;
        return this;
    }

    public DrawableBuilder setSolidColor(int color) {
        solidColor = color;
        return this;
    }

    public Drawable build() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape);
        // setCornerRadii takes x and y radius pairs clockwise from top-left, so each corner
        // appears twice; setTopLeftRadius(8) alone gives {8,8,0,0,0,0,0,0}.
        drawable.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft});
        drawable.setColor(solidColor);
        return drawable;
    }

    /** The built drawable as the view's background. */
    public void into(android.view.View view) {
        // A null view is ignored.
        if (view != null) view.setBackground(build());
    }
}
