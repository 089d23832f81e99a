/*
 * Draws a radar chart comparing two series, A and B, across one axis per data item, centred in the
 * view. setDataList fixes the axis count and the angle between axes, onSizeChanged sets the radius
 * from the smaller side, and onDraw uses both to draw a centre disc, three rings, the spokes and
 * two closed data polygons. Nothing is drawn until a list of at least three items is set, and item
 * values are capped at 100 against a maximum of 100.
 */
package com.galvarel.app.match.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.galvarel.app.base.common.widget.RadarView;
import com.galvarel.app.match.R;

import java.util.List;

import unnamed.ResourceUtils;
import unnamed.ColorResolver;

public class MatchRadarView extends View {

    private static final String TAG = RadarView.class.getSimpleName();

    /**
     * Replaced by the list size in setDataList; onDraw only uses it once the data check passes.
     */
    private int dimensionCount = 6;  // 维度数量，默认为6
    private float radius; // 中心点到每个维度对应节点的距离
    /**
     * Stored in radians; stays 0 until setDataList runs.
     */
    private float angleStep; // 每个维度夹角

    /**
     * Values are divided by this, so a capped value of 100 reaches the full radius.
     */
    private float maxValue = 100; // 数据最大值
    private int viewWidth;
    private int viewHeight;
    private int centerFillColor = 0x0FA9A7BC;
    private int gridColor = 0x1EA9A7BC;
    private int fillColorB = 0x6667B6FF;
    private int strokeColorB = 0xFF67B6FF;
    private int fillColorA = 0x4c959db0;
    private int strokeColorA = 0xff959db0;
    private int textColor = 0xff808080;
    /**
     * Stroke widths are in dp and converted with dp2px on each draw.
     */
    private float gridStrokeWidth = 1;
    private float areaStrokeWidth = 1;
    private float pointRadius = 2;
    private float labelTextSize = 14f;

    private Paint centerFillPaint;  // 绘制中心圆的画笔
    private Paint gridPaint;  // 绘制雷达图蜘蛛网格的画笔
    private Paint fillPaint;  // 绘制内容区域填充的画笔
    private Paint strokePaint; // 绘制内容区域边线的画笔
    private Paint textPaint; // 绘制维度名称的画笔
    private List<RadarItem> dataList;

    /**
     * Holds one value per series for a single axis; getValue(true) returns valueB and
     * getValue(false) returns valueA.
     */
    public static class RadarItem {


        public RadarItem(double valueA, double valueB) {
            // Values above 100 are cut to 100; values below 100, including negative ones, are kept
            // as they are.
            this.valueA = valueA > 100 ? 100 : valueA;
            this.valueB = valueB > 100 ? 100 : valueB;
        }

        public double getValue(boolean right) {
            return right ? valueB : valueA;
        }

        private double valueA;
        private double valueB;
    }


    public MatchRadarView(Context context) {
        this(context, null);
    }

    public MatchRadarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MatchRadarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        // 绘制中心圆的画笔
        centerFillPaint = new Paint();
        centerFillPaint.setAntiAlias(true);
        centerFillPaint.setColor(centerFillColor);
        centerFillPaint.setStyle(Paint.Style.FILL);

        // 绘制雷达图蜘蛛网格的画笔
        gridPaint = new Paint();
        gridPaint.setAntiAlias(true);
        gridPaint.setColor(gridColor);
        gridPaint.setStyle(Paint.Style.STROKE);

        // 绘制内容区域填充的画笔
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(fillColorB);
        fillPaint.setStyle(Paint.Style.FILL);

        // 绘制内容区域边线的画笔
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(strokeColorB);
        strokePaint.setStyle(Paint.Style.STROKE);

        // 绘制维度名称的画笔
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(textColor);

        // These assignments come after the paints were configured. The centre and grid paints
        // are updated below, the text paint keeps the initial constant, while fill and stroke
        // read these fields on every draw.
        centerFillColor = ColorResolver.getColor(getContext(), R.color.skin_0fa9a7bc_14ffffff);
        gridColor = ColorResolver.getColor(getContext(), R.color.skin_1ea9a7bc_24ffffff);
        fillColorA = ColorResolver.getColor(getContext(), R.color.skin_4c959db0_44ffffff);
        strokeColorA = ColorResolver.getColor(getContext(), R.color.skin_9BA7BD_99FFFFFF);
        fillColorB = 0x6667B6FF;
        strokeColorB = 0xFF67B6FF;
        textColor = ResourceUtils.getColor(R.color.color_theme_text_color);
        centerFillPaint.setColor(centerFillColor);
        gridPaint.setColor(gridColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Moves the origin to the view centre, so every later coordinate is relative to it.
        canvas.translate(viewWidth / 2, viewHeight / 2);
        if (hasEnoughData()) {
            // The -150 degree rotation applies to the grid and both data areas together.
            canvas.rotate(-150);
            drawGrid(canvas);
            drawDataArea(canvas, true);
            drawDataArea(canvas, false);
        }
    }

    private boolean hasEnoughData() {
        return dataList != null && dataList.size() >= 3;
    }



    //画网格
    private void drawGrid(Canvas canvas) {
        gridPaint.setStrokeWidth(dp2px(getContext(), gridStrokeWidth));
        //填充中心位置颜色
        canvas.drawCircle(0, 0, radius, centerFillPaint);
        // Rings at one third, two thirds and the full radius; with radius 150 they fall at 50, 100
        // and 150.
        for (int i = 0; i < 3; i++) {
            canvas.drawCircle(0, 0, radius / 3f * (i + 1), gridPaint);
        }
        // 绘制蜘蛛网格的辐射线
        Path path = new Path();
        for (int i = 0; i < dimensionCount; i++) {
            path.reset();
            path.moveTo(0, 0);
            path.lineTo((float) (radius * Math.cos(angleStep * i)), (float) (radius * Math.sin(angleStep * i)));
            canvas.drawPath(path, gridPaint);
        }
    }



	/************************
	 * 计算点的位置
	 * 顶点到原点距离为 radius 乘以数据比例，
	 * 角度为 i 个夹角再偏移半个夹角：
	 * x = r · sin(angleStep · i + angleStep / 2)
	 * y = r · cos(angleStep · i + angleStep / 2)
	 ***********************/
	private void drawDataArea(Canvas canvas, boolean isRight) {
		strokePaint.setStrokeWidth(dp2px(getContext(), areaStrokeWidth));
		// The pass with isRight true reads valueB but uses the A colours, and the other pass reads
		// valueA with the B colours.
		strokePaint.setColor(isRight ? strokeColorA : strokeColorB);
		fillPaint.setColor(isRight ? fillColorA : fillColorB);
		Path path = new Path();
		path.reset();
		for (int i = 0; i < dimensionCount; i++) {
			double value = dataList.get(i).getValue(isRight) / maxValue;
			// With six items angleStep is π/3, so point i lands at polar angle 60° − 60°·i, which
			// lies on a spoke, walked in the opposite direction to the spoke order.
			float x = (float) (radius * value * Math.sin(angleStep * i + angleStep  / 2f));
			float y = (float) (radius * value * Math.cos(angleStep * i + angleStep  / 2f));
			if (i == 0) {
				path.moveTo(x, y);
			} else {
				path.lineTo(x, y);
			}
		}
		// Closing joins the last point back to the first so the fill covers the whole polygon.
		path.close();
		// Fill first, then stroke, so the outline sits on top; the second series drawn in onDraw
		// covers the first.
		canvas.drawPath(path, fillPaint);
		canvas.drawPath(path, strokePaint);
	}

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // 记录尺寸与半径，绘制时以视图中心为原点
        radius = Math.min(h, w)/2 ;
        viewWidth = w;
        viewHeight = h;
        postInvalidate();
        super.onSizeChanged(w, h, oldw, oldh);
    }



    public static int dp2px(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 1 dp at density 2.75 gives
        // 3.25, which becomes 3.
        return (int) (dp * scale + 0.5f);
    }

    public void setDataList(List<RadarItem> dataList) {
        // A null list or one with fewer than three items throws, because fewer than three points
        // cannot form an area.
        if (dataList == null || dataList.size() < 3) {
            throw new RuntimeException("The number of data can not be less than 3");
        }
        this.dataList = dataList;
        dimensionCount = dataList.size();
        // Splits the full circle evenly; six items give about 1.047 radians, or 60°.
        angleStep = (float) (2 * Math.PI / dimensionCount); // 弧度制角度
        invalidate();
    }
}
