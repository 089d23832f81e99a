package unnamed;

import android.graphics.Paint;

import androidx.annotation.NonNull;

/**
 * A piece of text for MultTextView with its own colour (0 keeps the view's) and the width the view gives it (set when
 * the view spreads its width over the pieces). Size, background, corner radius, alignment, paddings and margins are
 * 0 / null: the view's own.
 */
public class ColoredText implements CharSequence {
    private final String text;
    private final int textColor;
    private int width;

    public ColoredText(String text) {
        this(text, 0);
    }

    public ColoredText(String text, int textColor) {
        this.text = text == null ? "" : text;
        this.textColor = textColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getTextSize() {
        return 0;
    }

    public int getBgColor() {
        return 0;
    }

    public int getRadius() {
        return 0;
    }

    public Paint.Align getAlign() {
        return null;
    }

    public int getPaddingLeft() {
        return 0;
    }

    public int getPaddingRight() {
        return 0;
    }

    public int getMarginLeft() {
        return 0;
    }

    public int getMarginRight() {
        return 0;
    }

    @Override
    public int length() {
        return text.length();
    }

    @Override
    public char charAt(int index) {
        return text.charAt(index);
    }

    @NonNull
    @Override
    public CharSequence subSequence(int start, int end) {
        return text.subSequence(start, end);
    }

    @NonNull
    @Override
    public String toString() {
        return text;
    }
}
