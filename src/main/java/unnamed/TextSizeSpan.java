package unnamed;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/** Draws the text it covers at a given size (px) and, when one is given, colour, e.g. a title's prefix tag. */
public class TextSizeSpan extends MetricAffectingSpan {

    private final int textSize;
    private final int color;
    private final boolean hasColor;

    public TextSizeSpan(int textSize) {
        this.textSize = textSize;
        this.color = 0;
        this.hasColor = false;
    }

    public TextSizeSpan(int textSize, int color) {
        this.textSize = textSize;
        this.color = color;
        this.hasColor = true;
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.setTextSize(textSize);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setTextSize(textSize);
        if (hasColor) {
            paint.setColor(color);
        }
    }
}
