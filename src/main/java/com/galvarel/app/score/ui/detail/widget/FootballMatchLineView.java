/*
 * Draws a two-row comparison strip on a canvas. Each row has a centered title, a 100dp bar split
 * into a blue left part and a red right part in proportion to two values, the two numbers beside
 * the bar, and three icons or counts on each side. The constructors create the paints and icon
 * bitmaps once through initPaints, and onDraw only reads them, so drawing decodes nothing. onDraw
 * works in a coordinate space moved to the view's center, so every x is an offset left (negative)
 * or right (positive) of the middle.
 */
package com.galvarel.app.score.ui.detail.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.galvarel.app.score.R;
import com.galvarel.app.score.R;

import unnamed.ResourceUtils;

public class FootballMatchLineView extends View {

    private Paint strokePaint;//画笔
    private Paint imagePaint;//图片画笔
    private Paint textPaint;//text画笔
    private int leftValue;//左边数值
    private int rightValue;//右边数值
    private int leftHalfValue;//下排左边数值
    private int rightHalfValue;//下排右边数值
    private Bitmap redCardBitmap, yellowCardBitmap, goalBitmap;//图片


    public FootballMatchLineView(Context context) {
        this(context, null);
    }

    public FootballMatchLineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FootballMatchLineView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints();
    }

    /**
     * Converts dp to pixels with the screen density and adds 0.5 without truncating, so the result
     * stays a float; at density 2, dp(4) gives 8.5.
     */
    private float dp(float dp) {
        return (getResources().getDisplayMetrics().density * dp) + 0.5f;
    }

    /**
     * Uses scaledDensity, so text sizes also follow the user's font scale setting.
     */
    private float sp(float sp) {
        return sp * getResources().getDisplayMetrics().scaledDensity;
    }

    private void initPaints() {
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(dp(4));

        textPaint = new Paint();
        textPaint.setColor(Color.parseColor("#1e1e1e"));
        textPaint.setTextSize(sp(11));
        textPaint.setAntiAlias(true);

        // The bitmaps are decoded once here and reused by every onDraw call, which reads their
        // sizes to center them, so they must exist before the first draw.
        imagePaint = new Paint();
        //初始化图片
        goalBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.jq);//进球
        redCardBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.hongpai);//红牌
        yellowCardBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.huangpai);//黄牌
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Moves the origin to the horizontal center and 10dp above the vertical center; the top
        // bar lies on y = 0 and the lower bar on y = 40dp in this space.
        canvas.translate(getWidth() / 2, (getHeight() / 2) - dp(10));
        leftValue = 76;
        rightValue = 24;
        String leftValue2 = String.valueOf(leftValue);
        String rightValue2 = String.valueOf(rightValue);

        Paint paint = textPaint;
        Rect leftTextBound = new Rect();
        paint.getTextBounds(leftValue2, 0, leftValue2.length(), leftTextBound);
        // The bounds height is used below to lower each number's baseline by half its height, so
        // the digits center on the bar.
        int leftHeight = leftTextBound.height();

        Rect rightTextBound = new Rect();
        paint.getTextBounds(rightValue2, 0, rightValue2.length(), rightTextBound);
        int rightHeight = rightTextBound.height();

        //画自己的球进球
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The top-row title sits 10dp above the bar, centered on x = 0.
        canvas.drawText(ResourceUtils.getString(R.string.score_fight_ball_door), 0, -dp(10), textPaint);
        float startX = -dp(50);//左边的起始x坐标
        // The bar spans 100dp from -50dp to 50dp, and the left share sets the split; with 76 and
        // 24, splitX = -50dp + 76 × 100dp / 100 = 26dp, so blue covers 76dp and red 24dp.
        float splitX = startX + (leftValue * dp(100) / (leftValue + rightValue));//左边结束、右边开始的分割点x坐标
        float endX = dp(50);//右边的结束x坐标
        strokePaint.setColor(Color.parseColor("#3683ff"));
        // Both segments share one paint, so the color is set before each drawLine.
        canvas.drawLine(startX, 0, splitX, 0, strokePaint);
        strokePaint.setColor(Color.parseColor("#e15756"));
        canvas.drawLine(splitX, 0, endX, 0, strokePaint);
        textPaint.setTextAlign(Paint.Align.RIGHT);//画左边文本数字
        // Right-aligned at -58dp, so the number ends 8dp before the bar. Adding half the measured
        // height lowers the baseline so the digits sit centered on the line. The heights are
        // measured with the text paint.
        canvas.drawText(leftValue2, -dp(58), dp(1) + leftHeight / 2, textPaint);
        textPaint.setTextAlign(Paint.Align.LEFT);//画右边文本数字
        canvas.drawText(rightValue2, dp(58), dp(1) + rightHeight / 2, textPaint);
        //画自己的红牌、黄牌、进球
        canvas.drawBitmap(yellowCardBitmap, -dp(95) - yellowCardBitmap.getWidth() / 2, -yellowCardBitmap.getHeight() / 2, imagePaint);
        canvas.drawBitmap(redCardBitmap, -dp(120) - redCardBitmap.getWidth() / 2, -redCardBitmap.getHeight() / 2, imagePaint);
        canvas.drawBitmap(goalBitmap, -dp(145) - goalBitmap.getWidth() / 2, -goalBitmap.getHeight() / 2, imagePaint);
        //画对方的黄牌、红牌、进球
        canvas.drawBitmap(yellowCardBitmap, dp(95) - yellowCardBitmap.getWidth() / 2, -yellowCardBitmap.getHeight() / 2, imagePaint);
        canvas.drawBitmap(redCardBitmap, dp(120) - redCardBitmap.getWidth() / 2, -redCardBitmap.getHeight() / 2, imagePaint);
        canvas.drawBitmap(goalBitmap, dp(145) - goalBitmap.getWidth() / 2, -goalBitmap.getHeight() / 2, imagePaint);


        //画下面一排
        leftHalfValue = 48;
        rightHalfValue = 11;
        String firstLeftHalfValue = String.valueOf(leftHalfValue);
        String firstRightHalfValue = String.valueOf(rightHalfValue);
        //获取左边字高度
        Rect lefeHalfBounds = new Rect();
        paint.getTextBounds(firstLeftHalfValue, 0, firstLeftHalfValue.length(), lefeHalfBounds);
        int leftHalfHeight = lefeHalfBounds.height();
        //获取右边字高度
        Rect righeHalfBounds = new Rect();
        paint.getTextBounds(firstRightHalfValue, 0, firstRightHalfValue.length(), righeHalfBounds);
        int rightHalfHeight = righeHalfBounds.height();
        //画下排标题
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The lower-row title sits 10dp above the lower bar at y = 40dp.
        canvas.drawText(ResourceUtils.getString(R.string.score_fight_pian_ball_door), 0, dp(30), textPaint);
        float secondStartX = -dp(50);//左边的起始x坐标
        // Same split rule as the top row; with 48 and 11, splitX = -50dp + 48 × 100dp / 59 ≈
        // 31.4dp.
        float secondSplitX = secondStartX + (leftHalfValue * dp(100) / (leftHalfValue + rightHalfValue));//左边结束、右边开始的分割点x坐标
        float secondEndX = dp(50);//右边的结束x坐标
        strokePaint.setColor(Color.parseColor("#3683ff"));
        //画左边的线
        canvas.drawLine(secondStartX, dp(40), secondSplitX, dp(40), strokePaint);
        strokePaint.setColor(Color.parseColor("#e15756"));
        //画右边的线
        canvas.drawLine(secondSplitX, dp(40), secondEndX, dp(40), strokePaint);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        // The numbers reuse the top row's 58dp offsets, shifted down by the 40dp row gap.
        canvas.drawText(firstLeftHalfValue, -dp(58), dp(40) + dp(1) + leftHalfHeight / 2, textPaint);
        textPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(firstRightHalfValue, dp(58), dp(40) + dp(1) + rightHalfHeight / 2, textPaint);
        //画具体的数字
        textPaint.setColor(Color.parseColor("#7e7e7e"));
        // The grey set on textPaint is set back to the dark color once these values are drawn.
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The counts use the same x offsets as the icons above them, so each value lines up under
        // its icon; right-side counts take the right number's height and left-side counts the left
        // one's.
        canvas.drawText("2", dp(95), dp(40) + dp(1) + rightHalfHeight / 2, textPaint);
        canvas.drawText("2", dp(120), dp(40) + dp(1) + rightHalfHeight / 2, textPaint);
        canvas.drawText("2", dp(145), dp(40) + dp(1) + rightHalfHeight / 2, textPaint);
        canvas.drawText("2", -dp(95), dp(40) + dp(1) + leftHalfHeight / 2, textPaint);
        canvas.drawText("2", -dp(120), dp(40) + dp(1) + leftHalfHeight / 2, textPaint);
        canvas.drawText("2", -dp(145), dp(40) + dp(1) + leftHalfHeight / 2, textPaint);
        textPaint.setColor(Color.parseColor("#1e1e1e"));
    }

}
