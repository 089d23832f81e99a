/*
 * Draws a thin comparison bar. A background strip covers the padded width. A left part grows
 * leftward from the centre, and a right part grows rightward from the centre. Each part is a
 * quadrilateral with a slanted outer end and is filled with a two-colour gradient. The values
 * arrive as strings and are parsed on every draw. With showValue they are first turned into shares
 * of their sum. onLayout must run before drawing gives sensible sizes, because it caches the
 * padding and the usable width.
 */
package com.galvarel.app.match.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.galvarel.app.base.skin.SkinManager;

import unnamed.NumberUtils;

public class RecentPercentLayout extends View {
    /**
     * The padding fields are cached in onLayout, so they are 0 until the first layout pass.
     */
    private Context mContext;
    private int mPaddingLeft;
    private int mPaddingTop;
    private int mPaddingRight;
    /**
     * 起始
     */
    private int leftStartColor = 0xFF6CABFF;
    /**
     * 终点
     */
    private int leftEndColor = 0xFF387FD2;
    /**
     * 起始
     */
    private int rightStartColor = 0xFFF64D4D;
    /**
     * 终点
     */
    private int rightEndColor = 0xFFFB8484;
    /**
     * 背景初始颜色
     */
    private Paint mPaintBg;
    /**
     * 主队颜色
     */
    private Paint mPaintHomeBg;
    /**
     * 客队颜色
     */
    private Paint mPaintAwayBg;
    /**
     * 斜边宽度
     */
    private int mItemHypotenuseWidth;
    /**
     * bar高度
     */
    private int mBarHeight;
    /**
     * 主队
     */
    Path mHomePath;
    /**
     * 客队
     */
    Path mAwayPath;
    /**
     * pading之后的宽度
     */
    private int mWidth;
    /**
     * 主队值
     */
    private String mHomeTemp;
    /**
     * 客队值
     */
    private String mAwayTemp;

    public RecentPercentLayout(Context context) {
        super(context);
        init();
    }

    public RecentPercentLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RecentPercentLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating; at density 2.75, 3dp gives
     * 8.75, so 8. It returns 0 when there is no context.
     */
    private int dpToPx(float dpValue) {
        if (mContext == null) {
            return 0;
        }
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    /**
     * percentHome is the share of the left half to fill. With mWidth 200 and 0.75, homeWidth is 75
     * and startX is 25. The bottom edge stops mItemHypotenuseWidth to the right of startX, which
     * slants the outer end. Zero or negative values draw nothing.
     */
    private void drawHomeData(Canvas canvas, float percentHome) {
        if (percentHome <= 0) {
            return;
        }
        int halWidth = mWidth / 2;
        /**
         * 占用距离 / 总距离 = 百分比
         */
        float homeWidth = percentHome * halWidth;
        /**
         * 左侧 Home 起始点
         */
        float startX = (float) halWidth - homeWidth;
        mHomePath.reset();
        mHomePath.moveTo(halWidth, mPaddingTop);
        mHomePath.lineTo(startX, mPaddingTop);
        mHomePath.lineTo(startX + mItemHypotenuseWidth, mPaddingTop + mBarHeight);
        mHomePath.lineTo(halWidth, mPaddingTop + mBarHeight);
        mHomePath.close();
        // The gradient runs from the part's outer end to the centre, so the whole colour range
        // fits the part whatever its width.
        mPaintHomeBg.setShader(createLinearGradient((int) startX, mPaddingTop, halWidth, mPaddingTop + mBarHeight, leftStartColor, leftEndColor));
        canvas.drawPath(mHomePath, mPaintHomeBg);
    }

    /**
     * Mirrors drawHomeData: the part grows right from the centre, and its bottom edge stops
     * mItemHypotenuseWidth short of the outer end.
     */
    private void drawAwayData(Canvas canvas, float percentAway) {
        if (percentAway <= 0) {
            return;
        }
        int halfWidth = mWidth / 2;
        /**
         * 占用距离 / 总距离 = 百分比
         */
        float awayWidth = percentAway * halfWidth;
        /**
         * 右侧 Away 终点
         */
        float startX = (float) halfWidth + awayWidth;
        mAwayPath.reset();
        mAwayPath.moveTo(halfWidth, mPaddingTop);
        mAwayPath.lineTo(startX, mPaddingTop);
        mAwayPath.lineTo(startX - mItemHypotenuseWidth, mPaddingTop + mBarHeight);
        mAwayPath.lineTo(halfWidth, mPaddingTop + mBarHeight);
        mAwayPath.close();
        mPaintAwayBg.setShader(createLinearGradient(halfWidth, mPaddingTop, (int) startX, mPaddingTop + mBarHeight, rightStartColor, rightEndColor));
        canvas.drawPath(mAwayPath, mPaintAwayBg);
    }


    /**
     * The background uses getPaddingTop directly, while the parts use the cached mPaddingTop.
     * After layout both are the same value.
     */
    private void drawItem(Canvas canvas) {
        float paddingTop = getPaddingTop();
        float left = mPaddingLeft;
        float top = paddingTop;
        float right = mPaddingLeft + mWidth;
        float bottom = (paddingTop + mBarHeight);
        Rect rect = new Rect((int) left, (int) top, (int) right, (int) bottom);
        // The colour is chosen again on every draw, so a night-mode change shows at the next
        // redraw.
        mPaintBg.setColor(0xFFE7F0FC);
        if (SkinManager.getInstance().isNightMode()) {
            mPaintBg.setColor(0xFF0D0E12);
        }
        canvas.drawRect(rect, mPaintBg);
        float percentLeft = NumberUtils.parseFloat(mHomeTemp);
        float percentRight = NumberUtils.parseFloat(mAwayTemp);
        // With showValue, the values become shares of their sum: "3" and "1" give 0.75 and 0.25. A
        // sum of 0 gives 0 and 0, so only the background is drawn. Without showValue, the parsed
        // numbers are used as shares directly, and 1 fills a whole half.
        if (showValue) {
            float totalValue = percentLeft + percentRight;
            if (totalValue == 0) {
                percentLeft = 0;
                percentRight = 0;
            } else {
                percentLeft = percentLeft / totalValue;
                percentRight = percentRight / totalValue;
            }
        }
        drawHomeData(canvas, percentLeft);
        drawAwayData(canvas, percentRight);
    }

    private LinearGradient createLinearGradient(int startX, int startY, int stopX, int stopY, int tempStartColor, int tempEndColor) {
        return new LinearGradient(startX, startY
                , stopX, stopY, tempStartColor, tempEndColor, Shader.TileMode.CLAMP);
    }

    /**
     * Sets up the paints and the two reusable paths. The slant width is fixed at 3dp and the bar
     * height at 4dp.
     */
    private void init() {
        mContext = getContext();
        mPaintBg = new Paint();
        mPaintBg.setColor(0xFFE7F0FC);
        if (SkinManager.getInstance().isNightMode()) {
            mPaintBg.setColor(0xFF0D0E12);
        }
        mPaintBg.setAntiAlias(true);

        mPaintHomeBg = new Paint();
        mPaintHomeBg.setAntiAlias(true);

        mPaintAwayBg = new Paint();
        mPaintAwayBg.setAntiAlias(true);

        mHomePath = new Path();
        mAwayPath = new Path();

        mItemHypotenuseWidth  = dpToPx(3);

        mBarHeight =  dpToPx(4);
    }

    /**
     * 设置颜色
     *
     * @param leftStartColor
     * @param leftEndColor
     * @param rightStartColor
     * @param rightEndColor
     */
    public void setBarColors(
            int leftStartColor
            , int leftEndColor
            , int rightStartColor
            , int rightEndColor) {
        // Only stores the colours. They show at the next onDraw, because nothing here calls
        // invalidate.
        this.leftStartColor = leftStartColor;
        this.leftEndColor = leftEndColor;
        this.rightStartColor = rightStartColor;
        this.rightEndColor = rightEndColor;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (canvas == null) {
            return;
        }
        drawItem(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mPaddingLeft = getPaddingStart();
        mPaddingTop = getPaddingTop();
        mPaddingRight = getPaddingEnd();
        mWidth = getWidth() - mPaddingLeft - mPaddingRight;
    }

    /**
     * Neither value setter calls invalidate, so the caller must trigger a redraw.
     */
    public void setLeftValue(String value) {
        mHomeTemp = value;
    }

    public void setRightValue(String value) {
        mAwayTemp = value;
    }

    /**
     * Defaults to false, so raw values are used as shares until setShowValue(true) is called.
     */
    private boolean showValue;

    public void setShowValue(boolean showValue) {
        this.showValue = showValue;
    }
}
