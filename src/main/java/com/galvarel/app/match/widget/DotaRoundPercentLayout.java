/*
 * Shows four two-sided ring charts, each with a left number, a right number and a title, plus team
 * names and two camp colour strips. Construction inflates the layout, binds every view once and
 * gives each chart the same ring styling. setCamp stores the match type and host camp, and
 * setPieChart reads them to choose ring colours. Each setPieChartN call builds its ring from one
 * PieInfo and writes the raw values into that ring's labels.
 */
package com.galvarel.app.match.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvarel.app.base.baselib.data.MatchEnum;
import com.galvarel.app.match.R;
import com.galvarel.app.match.model.PieInfo;
import com.scorenet.sncomponent.chartlib.view.bean.PieChartBean;
import com.scorenet.sncomponent.chartlib.view.piechart.PieChart;

import java.util.ArrayList;
import java.util.List;

import unnamed.CsResourceHelper;
import unnamed.ResourceUtils;
import unnamed.NumberUtils;
import unnamed.ColorResolver;

public class DotaRoundPercentLayout extends ConstraintLayout {

    private TextView leftNameTv, rightNameTv;
    private TextView leftNum0Tv, rightNum0Tv, title0Tv;
    private PieChart pieChart0;
    private TextView leftNum1Tv, rightNum1Tv, title1Tv;
    private PieChart pieChart1;
    private TextView leftNum2Tv, rightNum2Tv, title2Tv;
    private PieChart pieChart2;
    private TextView leftNum3Tv, rightNum3Tv, title3Tv;
    private PieChart pieChart3;
    private View leftCamp, rightCamp;

    /**
     * Set only by setCamp; setPieChart reads hostCamp and matchType to pick ring colours, and
     * awayCamp is stored alongside them.
     */
    private int hostCamp;
    private int awayCamp;
    private int matchType;

    public DotaRoundPercentLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public DotaRoundPercentLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DotaRoundPercentLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.match_header_outs_circle_percent, this);

        leftNameTv = findViewById(R.id.tv_left_name);
        rightNameTv = findViewById(R.id.tv_right_name);

        leftNum0Tv = findViewById(R.id.tv_left_num_0);
        leftNum1Tv = findViewById(R.id.tv_left_num_1);
        leftNum2Tv = findViewById(R.id.tv_left_num_2);
        leftNum3Tv = findViewById(R.id.tv_left_num_3);
        rightNum0Tv = findViewById(R.id.tv_right_num_0);
        rightNum1Tv = findViewById(R.id.tv_right_num_1);
        rightNum2Tv = findViewById(R.id.tv_right_num_2);
        rightNum3Tv = findViewById(R.id.tv_right_num_3);

        title0Tv = findViewById(R.id.tv_title_0);
        title1Tv = findViewById(R.id.tv_title_1);
        title2Tv = findViewById(R.id.tv_title_2);
        title3Tv = findViewById(R.id.tv_title_3);

        leftCamp = findViewById(R.id.view_left_camp);
        rightCamp = findViewById(R.id.view_right_camp);

        pieChart0 = findViewById(R.id.pc_chat_0);
        pieChart1 = findViewById(R.id.pc_chat_1);
        pieChart2 = findViewById(R.id.pc_chat_2);
        pieChart3 = findViewById(R.id.pc_chat_3);

        initPieChart(pieChart0);
        initPieChart(pieChart1);
        initPieChart(pieChart2);
        initPieChart(pieChart3);
    }

    /**
     * Each of the four charts gets this same ring setup; a chart missing from the layout is
     * skipped.
     */
    private void initPieChart(PieChart pieChart) {
        if (pieChart == null) return;
        int backColor = ColorResolver.getColor(getContext(), R.color.skin_ffffff_252326);
        pieChart.setBackColor(backColor);          //设置饼状图的背景颜色
        pieChart.setLoading(false);                //设置饼状图是否为带有动画的加载效果
        pieChart.setDebug(false);                  //设置饼状图是否输出调试数据
        pieChart.setShowZeroPart(true);            //设置饼状图是否显示零值，显示所有为true，只显示大于0的为false
        pieChart.setStartAngle(-90);              //设置饼状图起点角度
        pieChart.setRingWidth((int) ResourceUtils.getDimension(R.dimen.dp_4));  //显示成圆环(甜甜圈)模型，设置甜甜圈宽度
    }

    private void setPieChart(PieChart pieChart, PieInfo pieInfo) {
        if (pieChart == null || pieInfo == null) {
            return;
        }

        //根据数值大小设置环上每一块的比例

        int[] rgb0 = {73, 128, 241};
        int[] rgb1 = {248, 68, 66};
        int[] rgb2 = {54, 181, 94};

        // For DOTA, host camp 1 gives rgb0 the red triple and rgb1 the green one, and any other
        // host camp gives rgb0 green and keeps rgb1 red. For other match types, host camp 1 makes
        // rgb0 red and rgb1 blue, otherwise rgb0 stays blue and rgb1 red.
        if (matchType == MatchEnum.DOTA.code) {
            if (hostCamp == 1) {
                int[] tmp = rgb1;
                rgb1 = rgb2;
                rgb0 = tmp;
            } else {
                rgb0 = rgb2;
            }
        } else {
            if (hostCamp == 1) {
                int[] tmp = rgb1;
                rgb1 = rgb0;
                rgb0 = tmp;
            }
        }

        // colors lists rgb0, white, rgb1, white, then one more rgb1 and white pair; the slice list
        // below runs right value, gap, left value, gap.
        int[][] colors = {rgb0, {255, 255, 255},
                rgb1, {255, 255, 255},
                rgb1, {255, 255, 255}};

        String leftValue = pieInfo.getLeftValue();
        String rightValue = pieInfo.getRightValue();
        // When both sides are zero each becomes 1, so the ring splits in half instead of being
        // empty; only these locals change, so the number labels still show the original values.
        if (NumberUtils.toFloat(leftValue) == 0 && NumberUtils.toFloat(rightValue) == 0) {
            leftValue = rightValue = "1";
        }
        List<PieChartBean> dataList = new ArrayList<>();
        // f is the gap slice: the sum times 2/360 makes each gap about 2 degrees of the ring. Left
        // 3 and right 6 give f = 9 * 2 / 360 = 0.05 and a total of 9.1, so each gap is 0.05 / 9.1
        // * 360 ≈ 1.98 degrees.
        float f = (NumberUtils.toFloat(leftValue) + NumberUtils.toFloat(rightValue)) * 2f / 360;
        dataList.add(new PieChartBean(NumberUtils.toFloat(rightValue), ""));
        // With a left value of zero both gaps are left out, so the list holds only the right and
        // left slices.
        if (NumberUtils.toFloat(leftValue) > 0) {
            dataList.add(new PieChartBean(f, ""));
        }
        dataList.add(new PieChartBean(NumberUtils.toFloat(leftValue), ""));
        if (NumberUtils.toFloat(leftValue) > 0) {
            dataList.add(new PieChartBean(f, ""));
        }

        pieChart.setArrColorRgb(colors);
        pieChart.setData(dataList, null);
    }

    /**
     * Stores the camp values that later setPieChart calls use, so call it before setPieChart0 to
     * setPieChart3 for the colours to follow the camps; charts built earlier keep their colours.
     * The side strips are coloured through CsResourceHelper from the match type and each side's
     * camp.
     */
    public void setCamp(int matchType, int hostCamp, int awayCamp) {
        this.matchType = matchType;
        this.hostCamp = hostCamp;
        this.awayCamp = awayCamp;
        if (leftCamp != null) {
            leftCamp.setBackgroundColor(CsResourceHelper.getCampColor(matchType, hostCamp));
        }

        if (rightCamp != null) {
            rightCamp.setBackgroundColor(CsResourceHelper.getCampColor(matchType, awayCamp));
        }
    }

    /**
     * Builds ring 0 and writes the raw left and right strings into its labels; setPieChart1 to
     * setPieChart3 do the same for their own chart and labels.
     */
    public void setPieChart0(PieInfo pieInfo) {
        setPieChart(pieChart0, pieInfo);
        if (leftNum0Tv != null) leftNum0Tv.setText(pieInfo.getLeftValue());
        if (rightNum0Tv != null) rightNum0Tv.setText(pieInfo.getRightValue());
    }

    public void setPieChart1(PieInfo pieInfo) {
        setPieChart(pieChart1, pieInfo);
        if (leftNum1Tv != null) leftNum1Tv.setText(pieInfo.getLeftValue());
        if (rightNum1Tv != null) rightNum1Tv.setText(pieInfo.getRightValue());
    }

    public void setPieChart2(PieInfo pieInfo) {
        setPieChart(pieChart2, pieInfo);
        if (leftNum2Tv != null) leftNum2Tv.setText(pieInfo.getLeftValue());
        if (rightNum2Tv != null) rightNum2Tv.setText(pieInfo.getRightValue());
    }

    public void setPieChart3(PieInfo pieInfo) {
        setPieChart(pieChart3, pieInfo);
        if (leftNum3Tv != null) leftNum3Tv.setText(pieInfo.getLeftValue());
        if (rightNum3Tv != null) rightNum3Tv.setText(pieInfo.getRightValue());
    }

    public void setTeamInfo(String leftTeam, String rightTeam) {
        if (leftNameTv != null) leftNameTv.setText(leftTeam);
        if (rightNameTv != null) rightNameTv.setText(rightTeam);
    }

    /**
     * Needs at least four titles; a shorter or null array leaves every title unchanged, and
     * entries past the fourth are ignored.
     */
    public void setTitle(String[] titles) {
        if (titles == null || titles.length < 4) {
            return;
        }
        if (title0Tv != null) title0Tv.setText(titles[0]);
        if (title1Tv != null) title1Tv.setText(titles[1]);
        if (title2Tv != null) title2Tv.setText(titles[2]);
        if (title3Tv != null) title3Tv.setText(titles[3]);
    }
}
