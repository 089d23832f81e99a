/*
 * Draws a home-versus-away comparison centred in the view: two horizontal bars, each with a label
 * and the two counts, and level with the first bar three icons per side with counts beneath them.
 * setContrastSoccerBean copies five home/away pairs into int fields and invalidates; onDraw reads
 * only those fields, so the view can redraw without the bean. All coordinates are offsets from the
 * view centre after the canvas translation, with bars spanning 65dp each side. Text colors are
 * looked up through ColorResolver on every draw, so applySkin only needs to redraw.
 */
package com.galvarel.app.score.ui.detail.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.galvarel.app.score.R;

import unnamed.ColorResolver;
import unnamed.ContrastSoccerBean;
import unnamed.ResourceUtils;
import unnamed.Skinnable;

public class FootballMatchContrastSoccerView extends View implements Skinnable {
    private Paint linePaint;
    private Paint textPaint;
    private Paint bitmapPaint;
    private Rect textBounds;
    /**
     * Decoded once in initPaints and drawn at their own pixel size without scaling.
     */
    private Bitmap icon;
    private Bitmap yellowCardIcon;
    private Bitmap redCardIcon;

    /**
     * Counts for the first bar; values of 0 or below are drawn as 0.
     */
    private int firstHome = 0;
    private int firstAway = 0;

    /**
     * Counts for the second bar, 30dp below the first.
     */
    private int secondHome = 0;
    private int secondAway = 0;

    /**
     * Counts under the yellowCardIcon columns.
     */
    private int thirdHome = 0;
    private int thirdAway = 0;

    /**
     * Counts under the redCardIcon columns.
     */
    private int fourthHome = 0;
    private int fourthAway = 0;

    /**
     * Counts under the icon columns, the outermost pair.
     */
    private int fifthHome = 0;
    private int fifthAway = 0;

    /**
     * Scales by density and adds 0.5 without truncating, so dp(65) at density 3 is 195.5.
     */
    private float dp(float value) {
        float density = this.getResources().getDisplayMetrics().density;
        return (value * density + 0.5f);
    }

    public FootballMatchContrastSoccerView(Context context) {
        this(context, null);
    }

    public FootballMatchContrastSoccerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FootballMatchContrastSoccerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * The color and size given to textPaint here are overwritten in onDraw before text is drawn;
     * the three bitmaps are decoded once and kept for the view's lifetime.
     */
    private void initPaints() {
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(dp(4));
        linePaint.setStrokeCap(Paint.Cap.ROUND);

        textPaint = new Paint();
        textPaint.setColor(getResources().getColor(R.color.skin_B6BFCE_66FFFFFF));
        textPaint.setTextSize(sp(11));
        textPaint.setAntiAlias(true);

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        textBounds = new Rect();


        icon = BitmapFactory.decodeResource(getResources(), R.mipmap.jq);
        redCardIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.hongpai);
        yellowCardIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.huangpai);
    }

    /**
     * Scales by scaledDensity so the 11sp text follows the user's font size setting.
     */
    private float sp(float value) {
        float density = this.getResources().getDisplayMetrics().scaledDensity;
        return (value * density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Integer halving of width and height puts the origin at the view centre; the first bar
        // lies on y = 0.
        canvas.translate(getWidth() / 2, getHeight() / 2);
        /**
         * 进攻的线
         */
        textPaint.getTextBounds("进攻",0,2,textBounds);
        // Holds the first label's measured width; the counts sit half of it plus 18dp either side
        // of centre, with baselines 5dp above the bar.
        int height = textBounds.width();

        textPaint.setFakeBoldText(false);
        textPaint.setColor(ColorResolver.getColor(getContext(), R.color.skin_B6BFCE_66FFFFFF));
        textPaint.setTextSize(sp(11));
        textPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText("进攻", 0, - dp(5), textPaint);

        // Only positive counts replace the default text, so negative values also show 0.
        String nom = "0";
        String noa = "0";
        if (firstHome > 0){
            nom = String.valueOf(firstHome);
        }
        if (firstAway > 0){
            noa = String.valueOf(firstAway);
        }
        textPaint.setFakeBoldText(true);
        textPaint.setColor(ColorResolver.getColor(getContext(), R.color.skin_2c2a29_e6ffffff));
        textPaint.setTextSize(sp(11));
        textPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(nom, -height / 2 - dp(18), - dp(5), textPaint);
        textPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(noa, height / 2 + dp(18), - dp(5), textPaint);

        float startX;
        float endX = 0;

        // The bar runs from -65dp to 65dp and is split at endX by the home share. Example,
        // ignoring dp's half pixel: home 3, away 1 gives endX = -65 + 3 × 130 / 4 = 32.5dp.
        if (firstHome > 0 || firstAway > 0){

            startX = -dp(65);
            endX = -dp(65) + (firstHome * dp(130 ) / (firstHome + firstAway));

            // Only the leading side is coloured: when home is at least away, the away part is
            // drawn as track and the home part in the home color; otherwise the home part is track
            // and the away part coloured. A tie colours home.
            if (firstHome >= firstAway){
                linePaint.setColor(ColorResolver.getColor(getContext(), R.color.skin_ecf7ff_2a303b));
                canvas.drawLine(endX, 0, dp(65), 0,linePaint);
                linePaint.setColor(getResources().getColor(R.color.color_ff4343));
            }else {
                linePaint.setColor(ColorResolver.getColor(getContext(), R.color.skin_ecf7ff_2a303b));
                canvas.drawLine(startX, 0, endX, 0,linePaint);
                linePaint.setColor(getResources().getColor(R.color.color_647aef));
                startX = endX;
                endX = dp(65);
            }
            canvas.drawLine(startX, 0, endX, 0,linePaint);
        }else {
            // With no positive counts both halves are drawn in the track color, giving one neutral
            // bar.
            startX = -dp(65);
            endX = -dp(65) + dp(130) * 1 / 2;

            linePaint.setColor(ColorResolver.getColor(getContext(), R.color.skin_ecf7ff_2a303b));
            canvas.drawLine(startX, 0, endX, 0,linePaint);
            linePaint.setColor(ColorResolver.getColor(getContext(), R.color.skin_ecf7ff_2a303b));
            startX = endX;
            endX = dp(65);
            canvas.drawLine(startX, 0, endX, 0,linePaint);
        }

        /**
         * 危险球的线
         */
        String weixianqiu = ResourceUtils.getString(R.string.score_dangerous_fight);
        // Second row sits 30dp below the first; its label and counts use baselines 5dp above that
        // bar.
        float y = dp(30);

        String nsh = "0";
        String nsa = "0";
        if (secondHome > 0){
            nsh = String.valueOf(secondHome);
        }
        if (secondAway > 0){
            nsa = String.valueOf(secondAway);
        }

        textPaint.getTextBounds(weixianqiu,0,weixianqiu.length(),textBounds);
        // The second row's counts sit half this label's width plus 7dp either side of centre.
        int width = textBounds.width();

        textPaint.setFakeBoldText(false);
        textPaint.setColor(ColorResolver.getColor(getContext(), R.color.skin_B6BFCE_66FFFFFF));
        textPaint.setTextSize(sp(11));
        textPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(weixianqiu, 0, y - dp(5) , textPaint);

        textPaint.setFakeBoldText(true);
        textPaint.setColor(ColorResolver.getColor(getContext(), R.color.skin_2c2a29_e6ffffff));
        textPaint.setTextSize(sp(11));
        textPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(nsh, - width / 2 - dp(7), y - dp(5) , textPaint);
        textPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(nsa, width / 2 + dp(7), y - dp(5), textPaint);

        textPaint.setFakeBoldText(false);
        textPaint.setColor(ColorResolver.getColor(getContext(), R.color.skin_802c2a29_e6ffffff));

        // Same split as the first bar; the comparison is written the other way round, but a tie
        // still colours the home side.
        if (secondHome > 0 || secondAway > 0){
            startX = -dp(65);
            endX = -dp(65) + (secondHome * dp(130) / (secondHome + secondAway));

            if (secondHome < secondAway){

                linePaint.setColor(ColorResolver.getColor(getContext(), R.color.skin_ecf7ff_2a303b));
                canvas.drawLine(startX, y, endX, y,linePaint);
                linePaint.setColor(getResources().getColor(R.color.color_647aef));
                startX = endX;
                endX = dp(65);
            }else {
                linePaint.setColor(ColorResolver.getColor(getContext(), R.color.skin_ecf7ff_2a303b));
                canvas.drawLine(endX, y,  dp(65), y,linePaint);
                linePaint.setColor(getResources().getColor(R.color.color_ff4343));
            }
            canvas.drawLine(startX, y, endX, y,linePaint);
        }else {
            startX = -dp(65);
            endX = -dp(65) + dp(130) * 1 / 2;

            linePaint.setColor(ColorResolver.getColor(getContext(), R.color.skin_ecf7ff_2a303b));
            canvas.drawLine(startX, y, endX, y,linePaint);
            linePaint.setColor(ColorResolver.getColor(getContext(), R.color.skin_ecf7ff_2a303b));
            startX = endX;
            endX = dp(65);
            canvas.drawLine(startX, y, endX, y,linePaint);
        }

        // Icon columns at 90, 120 and 150dp either side, centred vertically on the first bar's
        // row; the outermost icon is raised a further 1dp.
        float x1 = -dp(90);
        float x2 = -dp(120);
        float x3 = -dp(150);
        float x4 = dp(90);
        float x5 = dp(120);
        float x6 = dp(150);

        float pad = dp(8);

        canvas.drawBitmap(yellowCardIcon, x1 - yellowCardIcon.getWidth() / 2,-yellowCardIcon.getHeight() / 2, bitmapPaint);
        canvas.drawBitmap(redCardIcon, x2 - redCardIcon.getWidth() / 2,-redCardIcon.getHeight() / 2, bitmapPaint);
        canvas.drawBitmap(icon, x3 - icon.getWidth() / 2,-icon.getHeight() / 2 - dp(1), bitmapPaint);
        canvas.drawBitmap(yellowCardIcon, x4 - yellowCardIcon.getWidth() / 2,-yellowCardIcon.getHeight() / 2, bitmapPaint);
        canvas.drawBitmap(redCardIcon, x5 - redCardIcon.getWidth() / 2,-redCardIcon.getHeight() / 2, bitmapPaint);
        canvas.drawBitmap(icon, x6 - icon.getWidth() / 2,-icon.getHeight() / 2 - dp(1), bitmapPaint);

        // Counts under the icons are centred on each column, with baseline at pad + 22dp plus half
        // the text height, close to the second bar's row.
        y = pad + dp(22);
        textPaint.setFakeBoldText(false);
        textPaint.setColor(ColorResolver.getColor(getContext(), R.color.skin_74829B_99FFFFFF));
        textPaint.setTextSize(sp(11));
        textPaint.setTextAlign(Paint.Align.CENTER);

        String yeh = "0";
        String red = "0";
        String iconn = "0";

        String yea = "0";
        String reda = "0";
        String iconna = "0";

        if (thirdHome > 0){
            yeh = String.valueOf(thirdHome);
        }
        if (fourthHome > 0){
            red = String.valueOf(fourthHome);
        }
        if (fifthHome > 0){
            iconn = String.valueOf(fifthHome);
        }

        if (thirdAway > 0){
            yea = String.valueOf(thirdAway);
        }
        if (fourthAway > 0){
            reda = String.valueOf(fourthAway);
        }
        if (fifthAway > 0){
            iconna = String.valueOf(fifthAway);
        }

        // Heights are measured from the first column's text on each side and reused for all three
        // columns on that side.
        textPaint.getTextBounds(yeh,0,yeh.length(),textBounds);
        int heighta = textBounds.height();
        textPaint.getTextBounds(yea,0,yea.length(),textBounds);
        int heightt = textBounds.height();

        canvas.drawText(yeh, x1, y + (heighta / 2), textPaint);
        canvas.drawText(red, x2, y + (heighta / 2), textPaint);
        canvas.drawText(iconn, x3, y + (heighta / 2), textPaint);
        canvas.drawText(yea,x4,y + (heightt / 2), textPaint);
        canvas.drawText(reda,x5,y + (heightt / 2), textPaint);
        canvas.drawText(iconna,x6,y + (heightt / 2),textPaint);
    }

    @Override
    public void applySkin() {
        postInvalidate();
    }

    /**
     * A null pair, or a null home or away value, keeps the count already stored; fields are never
     * reset to 0 here. data must be non-null since its getters are called directly.
     */
    public void setContrastSoccerBean(ContrastSoccerBean data) {

        ContrastSoccerBean.StatPair firstStat=data.getFirstStat();
        if (firstStat!=null){
            if (firstStat.getHome()!=null){
                this.firstHome=firstStat.getHome();
            }

            if (firstStat.getAway()!=null){
                this.firstAway=firstStat.getAway();
            }
        }



        ContrastSoccerBean.StatPair secondStat=data.getSecondStat();
        if (secondStat!=null){
            if (secondStat.getHome()!=null){
                this.secondHome=secondStat.getHome();
            }

            if (secondStat.getAway()!=null){
                this.secondAway=secondStat.getAway();
            }
        }



        ContrastSoccerBean.StatPair thirdStat=data.getThirdStat();
        if (thirdStat!=null){
            if (thirdStat.getHome()!=null){
                this.thirdHome=thirdStat.getHome();
            }

            if (thirdStat.getAway()!=null){
                this.thirdAway=thirdStat.getAway();
            }
        }


        ContrastSoccerBean.StatPair fourthStat=data.getFourthStat();
        if (fourthStat!=null){
            if (fourthStat.getHome()!=null){
                this.fourthHome=fourthStat.getHome();
            }

            if (fourthStat.getAway()!=null){
                this.fourthAway=fourthStat.getAway();
            }
        }


        ContrastSoccerBean.StatPair fifthStat=data.getFifthStat();
        if (fifthStat!=null){
            if (fifthStat.getHome()!=null){
                this.fifthHome=fifthStat.getHome();
            }

            if (fifthStat.getAway()!=null){
                this.fifthAway=fifthStat.getAway();
            }
        }

        invalidate();
    }
}
