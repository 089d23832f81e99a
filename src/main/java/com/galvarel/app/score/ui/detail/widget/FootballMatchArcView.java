/*
 * Draws a ring split between a left and a right count, with a title in its centre and the two
 * numbers beside it. Callers push counts through setValues or setValuesWithHighlight; non-zero
 * counts restart a one-second ValueAnimator whose fraction is stored in animatedFraction, and each
 * frame invalidates so onDraw grows both arcs from the top of the ring. XML attributes are read
 * before initPaints because the stroke, text size and arcRect come from them. Title and value
 * colors are held as color resource ids and passed through SkinResolver and ColorResolver, so
 * applySkin re-resolves them and rebuilds the paints.
 */
package com.galvarel.app.score.ui.detail.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;

import com.galvarel.app.score.R;
import com.scorenet.sncomponent.chartlib.view.animation.AngleEvaluator;

import unnamed.ColorResolver;
import unnamed.SkinResolver;
import unnamed.Skinnable;

/**
 * 体育 赛事  比分 比赛信息
 * 圆弧控件
 */
public class FootballMatchArcView extends View implements Skinnable {
    /**
     * Color resource for the title text; 0 means no arc_title_color attribute was given, and
     * getTitleColor then falls back to a skin color.
     */
    @ColorRes
    private int titleColorRes = 0;
    /**
     * Color resource for the two numbers; 0 makes getLeftRightTextColor use its default skin
     * color.
     */
    @ColorRes
    private int valueColorRes = 0;
    /**
     * Scales by density and adds 0.5 without truncating, so the result is half a pixel larger:
     * dp(13) at density 2 gives 26.5.
     */
    private float dp(float value) {
        float density = this.getResources().getDisplayMetrics().density;
        return (value * density + 0.5f);
    }

    /**
     * Scales by scaledDensity so text sizes follow the user's font scale; no half-pixel offset is
     * added here.
     */
    private float sp(float value) {
        float density = this.getResources().getDisplayMetrics().scaledDensity;
        return (value * density);
    }

    /**
     * 画圆的Paint
     */
    private Paint arcPaint = new Paint();
    /**
     * 画文字的Paint
     */
    private Paint textPaint = new Paint();
    /**
     * 圆弧的矩形
     */
    private RectF arcRect;
    /**
     * 圆弧的半径
     */
    private float arcRadius;
    /**
     * 圆弧的宽度
     */
    private float arcWidth;
    /**
     * 圆弧（左值）颜色
     */
    private int leftColor;
    /**
     * 圆弧（右值）颜色
     */
    private int rightColor;
    /**
     * Arc color used when highlightSide is 2; read from resources in readAttributes, not from an
     * attribute.
     */
    private int defaultArcColor;

    /**
     * 中心标题
     */
    private String title;
    /**
     * 左值
     */
    private int leftValue;
    /**
     * 右值
     */
    private int rightValue;
    /**
     * Value 2 swaps which of leftColor and rightColor paints the coloured arc in onDraw; the
     * attribute default is 1.
     */
    private int sportType;
    /**
     * When false, onDraw skips the two numbers beside the ring but still draws the arcs and title.
     */
    private boolean showValue;

    /**
     * Pixels the ring and its text are lifted above the view's vertical centre; default 5dp.
     */
    private float heightOffset;

    private ValueAnimator animator;

    /**
     * 文字的边界矩形
     */
    private Rect textBounds;
    /**
     * 标题文字大小
     */
    private float titleSize;

    /**
     * Progress from 0 to 1 that scales both arc sweeps. It starts at 0, so counts set only through
     * XML draw no arc until an animation runs or setTitle forces it to 1.
     */
    private float animatedFraction;

    /**
     * -1 means no highlight; 0, 1 and 2 pick leftColor, rightColor or defaultArcColor for the
     * right-hand arc in onDraw. setValues leaves it unchanged, so a highlight stays until
     * setValuesWithHighlight is called again.
     */
    private int highlightSide;

    /**
     * The cast expects the AngleEvaluator to yield a Float for the 0 to 1 range given to ofObject.
     */
    protected void updateAnimatedValue(ValueAnimator animation) {
        this.animatedFraction = (Float)animation.getAnimatedValue();
    }

    public FootballMatchArcView(Context context) {
        this(context, null);
    }

    public FootballMatchArcView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * readAttributes must run before initPaints, since the stroke width, text size and arcRect are
     * taken from the values it reads; the TypedArray is recycled once those are copied out.
     */
    public FootballMatchArcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.title = "title";
        this.leftValue = 0;
        this.rightValue = 0;
        this.highlightSide = -1;
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FootballMatchArcView, defStyleAttr, 0);
        this.readAttributes(array);
        array.recycle();
        this.createAnimator();
        this.initPaints();
    }

    /**
     * Builds a fresh 0 to 1 animator; it has no duration or listener until startAnimation adds
     * them.
     */
    private ValueAnimator createAnimator() {
        this.animator = ValueAnimator.ofObject(new AngleEvaluator(), 0.0f, 1.0f);
        this.animator.setInterpolator(new AccelerateDecelerateInterpolator());
        return this.animator;
    }

    /**
     * Missing attributes keep defaults: 11sp title, 13dp radius, 4dp stroke, sport type 1, values
     * shown, 5dp offset. A null arc_title keeps the preset title.
     */
    protected void readAttributes(TypedArray array) {
        String arcTitle = array.getString(R.styleable.FootballMatchArcView_arc_title);
        if (arcTitle != null) {
            this.title = arcTitle;
        }
        int titleColorResId = R.styleable.FootballMatchArcView_arc_title_color;
        if (array.hasValue(titleColorResId)) {
            this.titleColorRes = array.getResourceId(titleColorResId, 0);
        }
        int valueColorResId = R.styleable.FootballMatchArcView_arc_value_color;
        if (array.hasValue(valueColorResId)) {
            this.valueColorRes = array.getResourceId(valueColorResId, 0);
        }
        this.titleSize = array.getDimension(R.styleable.FootballMatchArcView_arc_title_size, sp(11));
        this.arcRadius = array.getDimension(R.styleable.FootballMatchArcView_arc_radio, dp(13));
        this.arcWidth = array.getDimension(R.styleable.FootballMatchArcView_arc_width, dp(4));
        this.leftColor = array.getColor(R.styleable.FootballMatchArcView_arc_left_color, this.getResources().getColor(R.color.color_ff4343));
        this.rightColor = array.getColor(R.styleable.FootballMatchArcView_arc_right_color, this.getResources().getColor(R.color.color_647aef));
        this.leftValue = array.getInteger(R.styleable.FootballMatchArcView_arc_left_value, 0);
        this.rightValue = array.getInteger(R.styleable.FootballMatchArcView_arc_right_value, 0);
        this.sportType = array.getInt(R.styleable.FootballMatchArcView_arc_sport_type, 1);
        this.showValue = array.getBoolean(R.styleable.FootballMatchArcView_arc_show_value, true);
        this.heightOffset = array.getDimension(R.styleable.FootballMatchArcView_arc_height_offset, dp(5));
        this.defaultArcColor = this.getResources().getColor(R.color.color_66e58d);
    }

    /**
     * Also called from applySkin, so arcRect and textBounds are recreated each time. The text
     * color set here is replaced by getTitleColor in onDraw before any text is drawn.
     */
    protected void initPaints() {
        this.arcPaint.setColor(-16776961);
        this.arcPaint.setStrokeCap(Paint.Cap.ROUND);
        this.arcPaint.setStyle(Paint.Style.STROKE);
        this.arcPaint.setStrokeWidth(this.arcWidth);
        this.arcPaint.setAntiAlias(true);
        if (this.titleColorRes == 0) {
            this.textPaint.setColor(ColorResolver.getColor(this.getContext(), R.color.skin_8b8885_66ffffff));
        } else {
            this.textPaint.setColor(ColorResolver.getColor(this.getContext(), this.titleColorRes));
        }

        this.textPaint.setStrokeWidth(dp(4));
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setTextSize(this.titleSize);
        this.textPaint.setAntiAlias(true);
        // Square centred on the origin, matching onDraw's translation of the canvas to the ring
        // centre.
        this.arcRect = new RectF(-this.arcRadius, -this.arcRadius, this.arcRadius, this.arcRadius);
        this.textBounds = new Rect();
    }

    /**
     * When both counts are 0, onDraw shows the empty grey ring, which needs no animation, so only
     * a redraw is requested; otherwise the arcs regrow from zero.
     */
    public void setValues(int leftValue, int rightValue) {
        this.leftValue = leftValue;
        this.rightValue = rightValue;
        if (leftValue == 0 && rightValue == 0) {
            this.invalidate();
        } else {
            this.startAnimation();
        }

    }

    public void setValuesWithHighlight(int leftValue, int rightValue, int highlightSide) {
        this.highlightSide = highlightSide;
        this.leftValue = leftValue;
        this.rightValue = rightValue;
        if (leftValue == 0 && rightValue == 0) {
            this.invalidate();
        } else {
            this.startAnimation();
        }

    }

    /**
     * Cancels any running animation so two animators never write animatedFraction at once, then
     * starts a new 1000 ms run whose every frame stores the fraction and invalidates.
     */
    protected void startAnimation() {
        if (this.animator != null) {
            this.animator.cancel();
        }

        this.animator = this.createAnimator();
        if (this.animator == null) {
            this.invalidate();
        } else {
            this.animator.setInterpolator(new AccelerateDecelerateInterpolator());
            this.animator.addUpdateListener((animation) -> {
                this.updateAnimation(animation);
            });
            this.animator.setDuration(1000L);
            this.animator.start();
        }
    }

    private void updateAnimation(ValueAnimator animation) {
        this.updateAnimatedValue(animation);
        this.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer halving of width and height, then a shift up by heightOffset, puts the ring
        // centre at the origin.
        canvas.translate((float)(getWidth() / 2), (float)(getHeight() / 2) - this.heightOffset);
        Paint paint;
        int colorRegId;
        if (2 == this.sportType) {
            paint = this.arcPaint;
            colorRegId = this.rightColor;
        } else {
            paint = this.arcPaint;
            colorRegId = this.leftColor;
        }

        paint.setColor(colorRegId);
        float left;
        float start;
        // Sweeps start at the top (-90°); the left value runs anticlockwise as a negative sweep
        // and the right clockwise. Example left 3, right 1: start = 3/4 × 360 = 270, so at
        // fraction 1 the left arc covers 270° and the right 90°, meeting at three o'clock.
        if (this.leftValue > 0 || this.rightValue > 0) {
            left = (float)this.leftValue * 1.0F;
            int sum = this.leftValue + this.rightValue;
            start = left / (float)sum * 360.0F;
            float leftSweep = this.animatedFraction * start;
            float rightSweep = this.animatedFraction * (360.0F - start);
            // Only one side is coloured: with a highlight or when the right count leads, the left
            // arc gets the track color and the right arc is coloured; otherwise the reverse, so a
            // tie without highlight colours the left arc.
            if (this.highlightSide != -1 || this.leftValue < this.rightValue) {
                this.arcPaint.setColor(ColorResolver.getColor(this.getContext(), R.color.skin_ecf7ff_2a303b));
                // The track arc has a butt cap and is drawn first, so the round-capped coloured
                // arc drawn after it overlaps its ends.
                this.arcPaint.setStrokeCap(Paint.Cap.BUTT);
                canvas.drawArc(this.arcRect, -90.0F, -leftSweep, false, this.arcPaint);
                paint = this.arcPaint;
                if (2 == this.sportType) {
                    colorRegId = this.leftColor;
                } else {
                    colorRegId = this.rightColor;
                }
                // A highlight overrides the sportType choice of color.
                if (this.highlightSide == 0) {
                    colorRegId = this.leftColor;
                } else if (this.highlightSide == 1) {
                    colorRegId = this.rightColor;
                } else if (this.highlightSide == 2) {
                    colorRegId = this.defaultArcColor;
                }

                paint.setColor(colorRegId);
                this.arcPaint.setStrokeCap(Paint.Cap.ROUND);
                canvas.drawArc(this.arcRect, -90.0F, rightSweep, false, this.arcPaint);
            } else {
                this.arcPaint.setColor(ColorResolver.getColor(this.getContext(), R.color.skin_ecf7ff_2a303b));
                this.arcPaint.setStrokeCap(Paint.Cap.BUTT);
                canvas.drawArc(this.arcRect, -90.0F, rightSweep, false, this.arcPaint);
                paint = this.arcPaint;
                if (2 == this.sportType) {
                    colorRegId = this.rightColor;
                } else {
                    colorRegId = this.leftColor;
                }

                paint.setColor(colorRegId);
                this.arcPaint.setStrokeCap(Paint.Cap.ROUND);
                canvas.drawArc(this.arcRect, -90.0F, -leftSweep, false, this.arcPaint);
            }

            this.textPaint.setTextAlign(Paint.Align.CENTER);
            this.textPaint.setColor(this.getTitleColor());
            this.textPaint.setFakeBoldText(false);
            this.textPaint.getTextBounds(this.title, 0, this.title.length(), this.textBounds);
            left = 0.0F;
            // Using half the title's measured height as baseline roughly centres the text
            // vertically on the ring centre.
            start = (float)(this.textBounds.height() / 2);
            canvas.drawText(this.title, left, start, this.textPaint);
            this.textPaint.setFakeBoldText(true);
            this.textPaint.setColor(this.getLeftRightTextColor());
            if (this.showValue) {
                // Numbers sit 10dp outside the ring on each side, right-aligned on the left and
                // left-aligned on the right, with baselines 6dp below centre.
                start = this.arcRadius + this.dp(10.0F);
                this.textPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(String.valueOf(this.leftValue), -start, this.dp(6.0F), this.textPaint);
                this.textPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(String.valueOf(this.rightValue), start, this.dp(6.0F), this.textPaint);
            }
        } else {
            // Reached when both counts are 0 or below: the title and literal zeros are shown and
            // animatedFraction is ignored.
            this.textPaint.setTextAlign(Paint.Align.CENTER);
            this.textPaint.setColor(this.getTitleColor());
            this.textPaint.setFakeBoldText(false);
            this.textPaint.getTextBounds(this.title, 0, this.title.length(), this.textBounds);
            left = 0.0F;
            start = (float)(this.textBounds.height() / 2);
            canvas.drawText(this.title, left, start, this.textPaint);
            this.textPaint.setFakeBoldText(true);
            this.textPaint.setColor(this.getLeftRightTextColor());
            if (this.showValue) {
                start = this.arcRadius + this.dp(10.0F);
                this.textPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText("0", -start, this.dp(6.0F), this.textPaint);
                this.textPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText("0", start, this.dp(6.0F), this.textPaint);
            }
            this.arcPaint.setColor(ColorResolver.getColor(this.getContext(), R.color.skin_ecf7ff_2a303b));
            // Two 180° sweeps in opposite directions from the top close a full grey ring, drawn
            // with the round cap that initPaints and the coloured path both leave set.
            canvas.drawArc(this.arcRect, -90.0F, 180.0F, false, this.arcPaint);
            canvas.drawArc(this.arcRect, -90.0F, -180.0F, false, this.arcPaint);
        }

    }

    private @ColorInt
    int getLeftRightTextColor() {
        if (this.valueColorRes == 0) {
            return ColorResolver.getColor(this.getContext(), R.color.skin_505B71_CCFFFFFF);
        } else {
            return ColorResolver.getColor(this.getContext(), this.valueColorRes);
        }
    }

    private @ColorInt
    int getTitleColor() {
        // Writes the resolved id back into titleColorRes on every call, so each draw passes it
        // through SkinResolver; 0 falls back to a default skin color.
        if ((this.titleColorRes = SkinResolver.resolve(this.titleColorRes)) == 0) {
            return ColorResolver.getColor(this.getContext(), R.color.skin_B6BFCE_66FFFFFF);
        } else {
            return ColorResolver.getColor(this.getContext(), this.titleColorRes);
        }
    }

    /**
     * Does not invalidate; the new color shows on the next draw.
     */
    public void setLeftColor(int leftColor) {
        this.leftColor = leftColor;
    }

    public void setRightColor(int rightColor) {
        this.rightColor = rightColor;
    }

    /**
     * Forcing animatedFraction to 1 draws the arcs at full size at once; a running animation
     * overwrites it on its next frame.
     */
    public void setTitle(String title) {
        this.title = title;
        this.animatedFraction = 1.0F;
        this.invalidate();
    }

    @Override
    public void applySkin() {
        this.titleColorRes = SkinResolver.resolve(this.titleColorRes);
        this.valueColorRes = SkinResolver.resolve(this.valueColorRes);
        this.initPaints();
        this.postInvalidate();
    }
}
