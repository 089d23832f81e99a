/*
 * Builds a compound statistic widget by inflating a layout into itself and filling a circle area
 * with a value, unit and count, plus a title. The constructor reads styled attributes once and
 * applies them to the inflated child views. It then keeps the circle and title layout params, so
 * later setters can resize the circle or move the title without looking them up again.
 */
package com.galvarel.app.news.material.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.galvarel.app.news.R;

import unnamed.DensityUtils;

public class BallStatisticsView extends LinearLayout {

    private TextView valueView;
    private TextView titleView;
    private TextView countView;
    private TextView unitView;
    private RelativeLayout circleLayout;

    private LinearLayout.LayoutParams titleLayoutParams;
    private ViewGroup.LayoutParams circleLayoutParams;

    public BallStatisticsView(Context context) {
        this(context, null);
    }

    public BallStatisticsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BallStatisticsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes come from the XML set and from the theme style named by defStyleAttr. The
        // array is recycled right after applyAttributes returns, so nothing may hold on to it.
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.BallStatisticsView, defStyleAttr, 0);
        applyAttributes(typedArray);
        typedArray.recycle();
    }

    private void applyAttributes(TypedArray typedArray) {
        String title = typedArray.getString(R.styleable.BallStatisticsView_bsv_title);
        // Each lookup supplies a fallback for when the attribute is absent: a grey title colour,
        // text sizes of 14, 24, 14 and 12 sp converted to pixels, an 80dp circle and a -5dp title
        // margin.
        int titleColor = typedArray.getColor(R.styleable.BallStatisticsView_bsv_title_color, getResources().getColor(R.color.color_999999));
        float titleSize = typedArray.getDimension(R.styleable.BallStatisticsView_bsv_title_size, DensityUtils.sp2px(14.0F));
        String value = typedArray.getString(R.styleable.BallStatisticsView_bsv_value);
        float valueSize = typedArray.getDimension(R.styleable.BallStatisticsView_bsv_value_size, DensityUtils.sp2px(24.0F));
        String unit = typedArray.getString(R.styleable.BallStatisticsView_bsv_unit);
        float unitSize = typedArray.getDimension(R.styleable.BallStatisticsView_bsv_unit_size, DensityUtils.sp2px(14.0F));
        String count = typedArray.getString(R.styleable.BallStatisticsView_bsv_count);
        float countSize = typedArray.getDimension(R.styleable.BallStatisticsView_bsv_count_size, DensityUtils.sp2px(12.0F));
        float radius = typedArray.getDimension(R.styleable.BallStatisticsView_bsv_circle_radius, DensityUtils.dp2px(80.0F));
        float titleMargin = typedArray.getDimension(R.styleable.BallStatisticsView_bsv_title_margin, -DensityUtils.dp2px(5.0F));

        // Inflating with this view as the root attaches the layout's children directly, so the
        // findViewById calls below search them. Every text and size setting must come after this
        // call.
        LayoutInflater.from(getContext()).inflate(R.layout.view_ball_statistics, this);
        circleLayout = findViewById(R.id.rlCircle);
        countView = findViewById(R.id.tvCount);
        valueView = findViewById(R.id.tvRate);
        unitView = findViewById(R.id.tvUnit);
        titleView = findViewById(R.id.tvTitle);

        titleView.setText(title);
        titleView.setTextColor(titleColor);
        // Dimensions arrive in pixels, but TextView.setTextSize(float) takes sp, so each size goes
        // back through px2sp. A 14sp default therefore ends up as 14sp again.
        titleView.setTextSize(DensityUtils.px2sp(titleSize));

        valueView.setText(value);
        valueView.setTextSize(DensityUtils.px2sp(valueSize));

        unitView.setText(unit);
        unitView.setTextSize(DensityUtils.px2sp(unitSize));

        countView.setText(count);
        countView.setTextSize(DensityUtils.px2sp(countSize));


        circleLayoutParams = circleLayout.getLayoutParams();
        // The radius value is used as both width and height, so the 80dp default gives an 80 by
        // 80dp box.
        circleLayoutParams.width = circleLayoutParams.height = (int) radius;
        circleLayout.setLayoutParams(circleLayoutParams);

        // The cast requires the title's parent to be a LinearLayout. A negative top margin, as in
        // the default, moves the title up by that many pixels.
        titleLayoutParams = (LayoutParams) titleView.getLayoutParams();
        titleLayoutParams.topMargin = (int) titleMargin;
        titleView.setLayoutParams(titleLayoutParams);
    }

    public void setValue(String value) {
        valueView.setText(value);
    }

    public void setUnit(String unit) {
        unitView.setText(unit);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTittleColor(int color) {
        titleView.setTextColor(color);
    }

    /**
     * Unlike the attribute path, these size setters take sp values and pass them straight to
     * setTextSize.
     */
    public void setTitleSize(float sizeSp) {
        titleView.setTextSize(sizeSp);
    }

    public void setValueSize(float sizeSp) {
        valueView.setTextSize(sizeSp);
    }

    public void setUnitSize(float sizeSp) {
        unitView.setTextSize(sizeSp);
    }

    public void setCountSize(float sizeSp) {
        countView.setTextSize(sizeSp);
    }

    /**
     * Takes pixels. The float is truncated to int and written as both width and height into the
     * stored params, which always exist because the constructor has already run applyAttributes.
     */
    public void setCircleRadius(float radius) {
        circleLayoutParams.width = circleLayoutParams.height = (int) radius;
        circleLayout.setLayoutParams(circleLayoutParams);
    }

    /**
     * Takes pixels, truncated to int, and reapplies the stored params so the parent lays the title
     * out again.
     */
    public void setTitleMargin(float margin) {
        titleLayoutParams.topMargin = (int) margin;
        titleView.setLayoutParams(titleLayoutParams);
    }

    public void setData(BallStatisticsData data) {
        throw null;
    }

    public static class BallStatisticsData {

    }
}
