// Stand-in for FlycoRoundView's RoundViewDelegate (the code calls it RoundDelegate): gives its view a rounded
// background (the view's own background colour, a corner radius, a stroke); a circle or square view asks it
// through isCircle / isSquare.
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

public class RoundDelegate {

    private final View view;
    private final GradientDrawable background = new GradientDrawable();
    private final int strokeWidth;
    private int backgroundColor;
    private int cornerRadius;
    private int strokeColor;
    private boolean isCircle;
    private boolean isSquare;

    public RoundDelegate(View view, Context context, AttributeSet attrs) {
        this.view = view;
        Drawable original = view.getBackground();
        if (original instanceof ColorDrawable) {
            backgroundColor = ((ColorDrawable) original).getColor();
        }
        strokeWidth = Math.max(1, (int) context.getResources().getDisplayMetrics().density);
        apply(cornerRadius);
    }

    public boolean isCircle() {
        return isCircle;
    }

    public boolean isSquare() {
        return isSquare;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        apply(cornerRadius);
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        apply(cornerRadius);
    }

    /** Draws again with the corner radius that was set, e.g. after a circle's size changed. */
    public void resetCornerRadius() {
        apply(cornerRadius);
    }

    private void apply(int radius) {
        background.setColor(backgroundColor);
        background.setCornerRadius(radius);
        background.setStroke(strokeColor == 0 ? 0 : strokeWidth, strokeColor);
        view.setBackground(background);
    }
}
