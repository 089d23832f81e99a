/*
 * Draws a single row of text cells across the view's measured width, one cell per element set
 * through setTexts. Plain CharSequence elements get equal-width cells with the view's default
 * size, text colour and background. ColoredText elements carry their own width, colours, size,
 * radius, alignment, padding and margins, and fall back to the defaults where a value is 0 or
 * null. When the first element is ColoredText, distributeWidths fills cellWidths before the cells
 * are drawn from left to right. The default text colour comes from a resource id resolved through
 * SkinResolver and ColorResolver, and applySkin resolves it again when the skin changes.
 */
package com.galvarel.app.base.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.galvarel.app.baselib.R;

import java.util.Arrays;
import java.util.List;

import unnamed.ChannelCodec;
import unnamed.ColorResolver;
import unnamed.ColoredText;
import unnamed.SkinResolver;
import unnamed.Skinnable;

public class MultTextView<T extends CharSequence> extends View implements Skinnable {

    /**
     * Default text colour; 0 draws fully transparent and is also what a failed resource lookup
     * yields.
     */
    private int textColor;
    private int bgColor;
    private int textSize;
    /**
     * Non-zero only while the default colour comes from a resource, and applySkin re-resolves it
     * only then.
     */
    private int textColorResId = 0;
    private boolean bold;

    private List<T> texts;
    /**
     * Per-cell widths from distributeWidths, reset to null on every draw.
     */
    private int[] cellWidths;

    public MultTextView(Context context) {
        super(context);
        // Without attributes the size is 20 px and the colours stay 0, so the text is transparent
        // until a colour is set.
        this.textSize = 20;
    }

    public MultTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public MultTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    /**
     * Cells whose width is below 1 are flexible; declared widths are kept, and the flexible cells
     * share what is left equally, e.g. a total of 300 with widths 100, 0 and 0 gives 100 for each.
     */
    private void distributeWidths(List<ColoredText> texts, int totalWidth) {
        if (texts == null || texts.isEmpty()) {
            return;
        }
        cellWidths = new int[texts.size()];
        int elementCountWithoutWidth = 0;
        int usedWidth = 0;
        for (ColoredText text : texts) {
            int width = text.getWidth();
            usedWidth += width;
            if (width < 1) {
                elementCountWithoutWidth++;
            }
        }
        // E.g. a total of 300 with widths 200 and 200 sums to 400, so both cells get 150.
        if (usedWidth > totalWidth) {
            // user sets widths that are larger than available screen.
            int average = totalWidth / texts.size();
            Arrays.fill(cellWidths, average);
            return;
        }
        for (int i = 0; i < texts.size(); i++) {
            int width = texts.get(i).getWidth();
            cellWidths[i] = width;
            if (width < 1) {
                // Reached only for a flexible cell, so elementCountWithoutWidth is at least 1
                // here; integer division can leave a few pixels unused, e.g. 200 over 3 cells
                // gives 66 each.
                cellWidths[i] = (totalWidth - usedWidth) / elementCountWithoutWidth;
            }
        }
    }

    /**
     * Texts of 12 or more characters keep their first 12 and gain "...", so a 15-character text
     * draws as 12 characters plus the dots.
     */
    private String ellipsize(String text) {
        return text.length() >= 12 ?
                text.substring(0, 12) + "..." :
                text;
    }

    /**
     * LEFT and RIGHT offset from the matching edge by that side's padding; CENTER shifts right by
     * paddingLeft when it is positive, otherwise left by paddingRight, so a cell from 0 to 100
     * with paddingLeft 10 centres at 60.
     */
    private float alignX(RectF rect, Paint.Align align, int paddingLeft, int paddingRight) {
        if (align == Paint.Align.LEFT) {
            return rect.left + paddingLeft;
        }
        if (align == Paint.Align.RIGHT) {
            return rect.right - paddingRight;
        }
        float x = rect.centerX();
        if (paddingLeft > 0) {
            x += paddingLeft;
        } else if (paddingRight > 0) {
            x -= paddingRight;
        }
        return x;
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MultText);
        // The size defaults to 20 px, and the colour resource id is taken only when that attribute
        // is present.
        this.textSize = typedArray.getDimensionPixelSize(R.styleable.MultText_mTextSize, 20);
        int textColorStyle = R.styleable.MultText_mTextColor;
        if (typedArray.hasValue(textColorStyle)) {
            this.textColorResId = typedArray.getResourceId(textColorStyle, 0);
        }
        this.textColor = getTextColorByResource();
        // A background of 0 means no background is drawn.
        this.bgColor = typedArray.getColor(R.styleable.MultText_mTextBGColor, 0);
        this.bold = typedArray.getBoolean(R.styleable.MultText_mTextBold, false);
        typedArray.recycle();
    }

    private int getTextColorByResource() {
        // Stores the skin-resolved id back so later calls start from it; an id of 0 or a failed
        // lookup returns 0.
        textColorResId = SkinResolver.resolve(textColorResId);
        if (textColorResId != 0) {
            try {
                return ColorResolver.resolveColor(getContext(), textColorResId);
            } catch (Exception ignored) {
            }
        }
        return 0;
    }

    @Override
    public void applySkin() {
        if (this.textColorResId != 0) {
            textColor = getTextColorByResource();
        }
        // postInvalidate queues a redraw and may be called off the UI thread.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (texts == null) return;
        // The paint is created on each draw; its font metrics come from the default size, so later
        // per-cell sizes do not change top and bottom.
        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        if (bold) {
            textPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        }
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float top = fontMetrics.top;
        float bottom = fontMetrics.bottom;
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int textCount = texts.size();

        float left = 0;
        float right;
        int innerTextColor;
        int innerTextSize;
        int innerBgColor;
        int innerRadius;
        Paint.Align align;
        int innerPaddingLeft;
        int innerPaddingRight;
        int innerMarginLeft;
        int innerMarginRight;
        RectF rectF;
        float textAlignX;

        cellWidths = null;
        // Widths are distributed only when the first element is ColoredText; otherwise cellWidths
        // stays null and each ColoredText cell uses its own declared width.
        if (texts.get(0) instanceof ColoredText) {
            List<ColoredText> coloredTexts = (List<ColoredText>) texts;
            distributeWidths(coloredTexts, width);
        }
        for (int i = 0; i < textCount; i++) {
            T t = texts.get(i);
            if (t instanceof ColoredText) {
                ColoredText et = (ColoredText) t;
                right = left + (cellWidths != null ? cellWidths[i] : et.getWidth());
                innerTextColor = et.getTextColor() == 0 ? textColor : et.getTextColor();
                innerTextSize = et.getTextSize() == 0 ? textSize : et.getTextSize();
                innerBgColor = et.getBgColor() == 0 ? bgColor : et.getBgColor();
                innerRadius = et.getRadius();
                align = et.getAlign() == null ? Paint.Align.CENTER : et.getAlign();
                innerPaddingLeft = et.getPaddingLeft();
                innerPaddingRight = et.getPaddingRight();
                innerMarginLeft = et.getMarginLeft();
                innerMarginRight = et.getMarginRight();
            } else {
                // Plain cells split the width evenly as floats, e.g. 3 cells in 300 px are 100 px
                // each.
                right = left + width * 1.0f / textCount;
                innerTextColor = textColor;
                innerTextSize = textSize;
                innerBgColor = bgColor;
                innerRadius = 0;
                align = Paint.Align.CENTER;
                innerPaddingLeft = 0;
                innerPaddingRight = 0;
                innerMarginLeft = 0;
                innerMarginRight = 0;
            }
            // Margins shrink the area used for the background and for alignment, but the next cell
            // still starts at the unshrunk right edge.
            rectF = new RectF(left + innerMarginLeft, 0, right - innerMarginRight, height);
            textAlignX = alignX(rectF, align, innerPaddingLeft, innerPaddingRight);
            // The background uses the same paint before it is switched to the text colour below.
            if (innerBgColor != 0) {
                textPaint.setColor(innerBgColor);
                canvas.drawRoundRect(rectF, innerRadius, innerRadius, textPaint);
            }
            textPaint.setTextAlign(align);
            textPaint.setTextSize(innerTextSize);
            textPaint.setColor(innerTextColor);
            // A null element draws as an empty string.
            String text = t == null ? "" : ChannelCodec.normalize(t.toString());
            if (!text.contains("\n")) {
                // Centres the text vertically: with top -20 and bottom 5 the baseline is centreY +
                // 7.5, truncated to an int.
                int baseline = (int) (rectF.centerY() - top / 2 - bottom / 2);
                canvas.drawText(ellipsize(text), textAlignX, baseline, textPaint);
            } else {
                String[] texts = text.split("\n");
                if (texts != null) {
                    int textLineHeight;
                    float startY;
                    Rect rect = new Rect();
                    // Line height is the bounds height of one CJK glyph at the cell's text size.
                    textPaint.getTextBounds("中", 0, 1, rect);
                    textLineHeight = rect.height();
                    // Moves the first baseline up by half the block; e.g. 3 lines of 30 px start
                    // 30 px above the single-line baseline, so the middle line stays centred.
                    startY = rectF.centerY() - top / 2 - bottom / 2 - textLineHeight * ((texts.length - 1) / 2f);
                    for (int j = 0; j < texts.length; j++) {
                        canvas.drawText(ellipsize(ChannelCodec.normalize(texts[j])), textAlignX, startY + textLineHeight * j, textPaint);
                    }
                }
            }
            left = right;
        }
    }

    public void setDefTextColor(int textColor) {
        this.textColor = textColor;
        // Clearing the id keeps applySkin from replacing this fixed colour.
        this.textColorResId = 0;
        invalidate();
    }

    public void setDefTextColorResId(int textColorResId) {
        this.textColorResId = textColorResId;
        this.textColor = getTextColorByResource();
        invalidate();
    }

    public void setTexts(List<T> texts) {
        // Null or empty input is ignored and the previous texts remain; the given list is stored
        // as is and read on each draw.
        if (texts == null || texts.isEmpty()) return;
        this.texts = texts;
        invalidate();
    }

    public void setTexts(T... texts) {
        if (texts == null || texts.length == 0) return;
        // Arrays.asList wraps the array in a fixed-size list backed by it.
        this.texts = Arrays.asList(texts);
        invalidate();
    }
}
