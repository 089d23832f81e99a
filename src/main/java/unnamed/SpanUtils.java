/*
 * Static helpers that wrap text in a SpannableString carrying one span. The span is a foreground
 * colour over all of the text or its tail, an absolute pixel size, or an ImageSpan that draws a
 * drawable over placeholder text. Null text becomes empty text, or a single space for images. The
 * many colour-named methods all delegate to colorText, and image and appendImage delegate to
 * createImageSpan.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

import androidx.core.content.ContextCompat;

/** Builds styled texts: coloured, sized, or an image in place of a placeholder text. */
public class SpanUtils {

    /** The whole text in the colour (an ARGB value). */
    public static SpannableString colorText(CharSequence text, int color) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        // SPAN_EXCLUSIVE_EXCLUSIVE means text later inserted at either edge does not take the
        // colour.
        span.setSpan(new ForegroundColorSpan(color), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }


    /**
     * Alias of colorText, as are the colour-named methods below down to buildColorText.
     */
    public static SpannableString color(CharSequence text, int color) {
        return colorText(text, color);
    }

    public static SpannableString colored(CharSequence text, int color) {
        return colorText(text, color);
    }

    public static SpannableString colorize(CharSequence text, int color) {
        return colorText(text, color);
    }

    public static SpannableString createColorSpan(CharSequence text, int color) {
        return colorText(text, color);
    }

    public static SpannableString withColor(CharSequence text, int color) {
        return colorText(text, color);
    }

    public static SpannableString getColorSpan(CharSequence text, int color) {
        return colorText(text, color);
    }

    public static SpannableString getColorText(CharSequence text, int color) {
        return colorText(text, color);
    }

    public static SpannableString buildColorText(CharSequence text, int color) {
        return colorText(text, color);
    }

    /** The main text followed by the secondary text in the colour resource. */
    public static SpannableString buildSpan(CharSequence main, CharSequence secondary, int colorRes) {
        String m = main == null ? "" : main.toString();
        String s = secondary == null ? "" : secondary.toString();
        SpannableString span = new SpannableString(m + s);
        // colorRes is a resource id resolved through the app context, unlike colorText, which
        // takes the colour value itself.
        int color = ContextCompat.getColor(AppContextHolder.getContext(), colorRes);
        // The colour starts at the main text's length, so buildSpan("90", " min", res) colours
        // only " min" and leaves "90" unstyled.
        span.setSpan(new ForegroundColorSpan(color), m.length(), span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /** The whole text at the size in pixels. */
    public static SpannableString sized(CharSequence text, int sizePx) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        // The single-argument AbsoluteSizeSpan takes raw pixels, so the caller must convert sp or
        // dp values first.
        span.setSpan(new AbsoluteSizeSpan(sizePx), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /** The placeholder text shown as the drawable (at its own bounds, or its intrinsic size). */
    public static SpannableString createImageSpan(CharSequence placeholder, Drawable drawable) {
        // An empty or null placeholder becomes one space, because ImageSpan replaces the
        // characters it covers and needs at least one to draw over.
        SpannableString span = new SpannableString(placeholder == null || placeholder.length() == 0 ? " " : placeholder);
        if (drawable != null) {
            // ImageSpan draws at the drawable's bounds, so empty bounds are set to the intrinsic
            // size; bounds already set by the caller are kept.
            if (drawable.getBounds().isEmpty()) {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }
            // A null drawable returns the placeholder as plain text without a span.
            span.setSpan(new ImageSpan(drawable), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    public static SpannableString image(CharSequence placeholder, Drawable drawable) {
        return createImageSpan(placeholder, drawable);
    }

    public static SpannableString appendImage(CharSequence placeholder, Drawable drawable) {
        return createImageSpan(placeholder, drawable);
    }
}
