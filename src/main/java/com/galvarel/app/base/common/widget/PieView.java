/*
 * Draws a pie chart of PieSlice values as filled wedges centred in the view. setData stores the
 * list, and computeAngles writes each slice's percent and sweep angle, plus a palette colour when
 * randomColor is on. onDraw then sweeps the wedges one after another, starting at startAngle. The
 * view size comes from onSizeChanged and sets the radius at draw time.
 */
package com.galvarel.app.base.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.galvarel.app.baselib.R;

import java.util.ArrayList;

import unnamed.PieSlice;

public class PieView extends View {

    private ArrayList<PieSlice> slices;
    private int viewWidth, viewHeight;
    private Paint slicePaint;
    private float startAngle = 0;
    private boolean randomColor;
    /**
     * Nine colours, assigned by slice index modulo their count, so the tenth slice reuses the
     * first colour.
     */
    private int sliceColors[] = {
            Color.parseColor("#ccff00"),
            Color.parseColor("#6495ed"),
            Color.parseColor("#e32636"),
            Color.parseColor("#800000"),
            Color.parseColor("#808000"),
            Color.parseColor("#ff8c69"),
            Color.parseColor("#808080"),
            Color.parseColor("#e6b800"),
            Color.parseColor("#7cfc00")
    };

    public PieView(Context context) {
        this(context, null);
    }

    public PieView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        slicePaint = new Paint();
        // Set before the attributes are read, so a failed read leaves random colours on.
        randomColor = true;
        readAttributes(context, attrs, defStyleAttr);
        slicePaint.setStyle(Paint.Style.FILL);
        slicePaint.setAntiAlias(true);
    }


    /**
     * Works in two passes: the first sums the values and assigns colours, and the second stores
     * each slice's share and angle; values 1, 1 and 2 give 0.25, 0.25 and 0.5, i.e. 90, 90 and 180
     * degrees.
     */
    private void computeAngles(ArrayList<PieSlice> slices) {
        if (slices == null || slices.size() == 0) {
            return;
        }
        float total = 0f;
        for (int i = 0; i < slices.size(); i++) {
            PieSlice slice = slices.get(i);
            float temp = slice.getValue();
            total += temp;
            if (randomColor) {
                slice.setColor(sliceColors[i % sliceColors.length]);
            }
        }

        for (int i = 0; i < slices.size(); i++) {
            PieSlice slice = slices.get(i);
            float temp = slice.getValue();
            float percent = temp / total;
            // The slices in the caller's list are changed in place.
            slice.setPercent(percent);
            slice.setAngle(percent * 360);
        }
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        try {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PieView, defStyleAttr, 0);
            // Degrees, where 0 points along the positive x axis and Canvas sweeps clockwise.
            startAngle = array.getInt(R.styleable.PieView_startAngle, 0);
            randomColor = array.getBoolean(R.styleable.PieView_isRandomColor, true);
            array.recycle();
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (slices == null) return;
        float tempAngle = startAngle;
        canvas.translate(viewWidth / 2, viewHeight / 2);
        // The radius is 80% of half the smaller side, with the half taken in integer arithmetic,
        // so 300x200 gives 80.
        float radius = (float) (Math.min(viewWidth, viewHeight) / 2 * 0.8);
        RectF rect = new RectF(-radius, -radius, radius, radius);
        for (int i = 0; i < slices.size(); i++) {
            PieSlice slice = slices.get(i);
            slicePaint.setColor(slice.getColor());
            // useCenter set to true draws wedges that reach the centre; each one starts where the
            // previous one ended.
            canvas.drawArc(rect, tempAngle, slice.getAngle(), true, slicePaint);
            tempAngle += slice.getAngle();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }

    public void setData(ArrayList<PieSlice> slices) {
        this.slices = slices;
        computeAngles(slices);
        invalidate();
    }

    public void setRandomColor(boolean randomColor) {
        // Takes effect only at the next setData, since colours are assigned in computeAngles.
        this.randomColor = randomColor;
    }

    public void setStartAngle(int startAngle) {
        this.startAngle = startAngle;
        invalidate();
    }
}
