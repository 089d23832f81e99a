/*
 * Shows a player's summary statistics in one of two blocks, chosen by a game type code: one block
 * for the CS code and another for every other type. The constructors inflate the layout and cache
 * its views. They also give the three pie charts a shared style. bindData then fills the chosen
 * block's texts, bars and charts from one PlayerDetailInfoData. fillPieChart turns a PieInfo into
 * a two-part ring with thin white gaps between the parts. The seven label/value rows are shared by
 * both blocks.
 */
package com.galvarel.app.match.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvarel.app.base.baselib.data.MatchEnum;
import com.galvarel.app.match.R;
import com.galvarel.app.match.model.PieInfo;
import com.galvarel.app.match.model.PlayerDetailInfoData;
import com.scorenet.sncomponent.chartlib.view.bean.PieChartBean;
import com.scorenet.sncomponent.chartlib.view.piechart.PieChart;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceUtils;
import unnamed.SpanUtils;
import unnamed.NumberUtils;
import unnamed.FormatUtils;
import unnamed.ColorResolver;

public class PlayerBasicsDataLayout extends FrameLayout {

    /**
     * Views of the block used when bindData's type is not the CS code; dotaLayout is its container
     * and is made visible by bindData.
     */
    private PercentThreeColorLayout kdaPercentLayout;
    private HistoryPercentLayout winLostPercentLayout;

    private TextView kdaText;
    private TextView kdaDescText;
    private TextView winLostText;
    private TextView winRateText;
    private TextView warRateText;
    private PieChart winChart;
    private PieChart warRateChart;
    private ConstraintLayout dotaLayout;

    /**
     * Views of the block used for the CS code; csgoLayout is its container and is made visible by
     * bindData.
     */
    private ConstraintLayout csgoLayout;
    private PieChart headShotChart;
    private HistoryPercentLayout kdPercentLayout;
    private TextView kdText;
    private TextView kdDescText;
    private TextView ratingText;
    private TextView adrText;
    private TextView headShotRateText;

    /**
     * Seven label/value rows shared by both blocks. Only the CS branch writes labels 0 to 6, and
     * the LOL case writes label6, so the other labels keep the text of the inflated layout.
     */
    private TextView label0;
    private TextView label1;
    private TextView label2;
    private TextView label3;
    private TextView label4;
    private TextView label5;
    private TextView label6;
    private TextView value0Text;
    private TextView value1Text;
    private TextView value2Text;
    private TextView value3Text;
    private TextView value4Text;
    private TextView value5Text;
    private TextView value6Text;


    /**
     * Every constructor calls initViews, so the cached views are ready however the view is
     * created.
     */
    public PlayerBasicsDataLayout(Context context) {
        super(context);
        initViews();
    }

    public PlayerBasicsDataLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PlayerBasicsDataLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Inflates with this as the parent, so the findViewById calls below search the new children.
     * The layout must contain every id used here, or the field stays null and later calls on it
     * fail.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_player_basics_data, this);
        kdaPercentLayout = findViewById(R.id.percent_kda);
        winLostPercentLayout = findViewById(R.id.percent_win_lost);

        kdaText = findViewById(R.id.tv_kda);
        kdaDescText = findViewById(R.id.tv_kda_desc);
        winLostText = findViewById(R.id.tv_win_lost);
        winRateText = findViewById(R.id.tv_win_rate);
        warRateText = findViewById(R.id.tv_war_rate);
        warRateChart = findViewById(R.id.pc_chat_warRate);
        winChart = findViewById(R.id.pc_chat_win);

        dotaLayout = findViewById(R.id.cl_dota);

        label0 = findViewById(R.id.tv0);
        label1 = findViewById(R.id.tv1);
        label2 = findViewById(R.id.tv2);
        label3 = findViewById(R.id.tv3);
        label4 = findViewById(R.id.tv4);
        label5 = findViewById(R.id.tv5);
        label6 = findViewById(R.id.tv6);
        value0Text = findViewById(R.id.tv_value0);
        value1Text = findViewById(R.id.tv_value1);
        value2Text = findViewById(R.id.tv_value2);
        value3Text = findViewById(R.id.tv_value3);
        value4Text = findViewById(R.id.tv_value4);
        value5Text = findViewById(R.id.tv_value5);
        value6Text = findViewById(R.id.tv_value6);

        csgoLayout = findViewById(R.id.cl_csgo);
        headShotChart = findViewById(R.id.pc_chat_headShotRate);
        kdPercentLayout = findViewById(R.id.percent_kd);
        kdText = findViewById(R.id.tv_kd);
        kdDescText = findViewById(R.id.tv_kd_desc);
        ratingText = findViewById(R.id.tv_rating);
        adrText = findViewById(R.id.tv_adr);
        headShotRateText = findViewById(R.id.tv_headShotRate);

        // All three rings get the same background colour, taken from a skin colour resource
        // through ColorResolver.
        warRateChart.setBackColor(ColorResolver.getColor(getContext(), R.color.skin_ffffff_252326));
        winChart.setBackColor(ColorResolver.getColor(getContext(), R.color.skin_ffffff_252326));
        headShotChart.setBackColor(ColorResolver.getColor(getContext(), R.color.skin_ffffff_252326));
        styleChart(warRateChart);
        styleChart(winChart);
        styleChart(headShotChart);
    }

    /**
     * Settings shared by all three rings: zero-sized parts are still drawn, drawing starts at -90
     * degrees, and the ring width is the dp_6 dimension truncated to an int.
     */
    private void styleChart(PieChart chart) {
        chart.setLoading(false);
        chart.setDebug(false);
        chart.setShowZeroPart(true);
        chart.setStartAngle(-90);
        chart.setRingWidth((int) ResourceUtils.getDimension(R.dimen.dp_6));
    }

    /**
     * Returns without drawing when either argument is null. Otherwise it sets the colour rows,
     * then passes up to four entries to the chart: right value, gap, left value, gap.
     */
    private void fillPieChart(PieChart chart, PieInfo pieInfo) {
        if (chart == null || pieInfo == null) {
            return;
        }
        // The colour rows follow the order of the entries added below. The PieInfo colour comes
        // first, then white for a gap, grey for the left value and white again.
        int[][] arrColors = new int[6][3];

        int[] grayColors = new int[]{246, 247, 249};
        int[] whiteColors = new int[]{255, 255, 255};

        arrColors[0] = pieInfo.getColor();
        arrColors[1] = whiteColors;
        arrColors[2] = grayColors;
        arrColors[3] = whiteColors;
        arrColors[4] = grayColors;
        arrColors[5] = whiteColors;

        String leftValue = pieInfo.getLeftValue();
        String rightValue = pieInfo.getRightValue();
        // When both values parse to 0, left becomes "1" and right "0". The ring then shows one
        // full left part instead of nothing.
        if (NumberUtils.parseFloat(leftValue) == 0 && NumberUtils.parseFloat(rightValue) == 0) {
            leftValue = "1";
            rightValue = "0";
        }
        // A left of 0 is filled in as 100 minus right, so the values are treated as percentages.
        // For example, right "35" gives left "65.0".
        if (NumberUtils.parseFloat(leftValue) == 0 && NumberUtils.parseFloat(rightValue) != 0) {
            leftValue = String.valueOf(100 - NumberUtils.parseFloat(rightValue));
        }
        List<PieChartBean> arrData = new ArrayList<>();

        float rightTemp = NumberUtils.parseFloat(rightValue);
        float leftTemp = NumberUtils.parseFloat(leftValue);

        // width of the white gap drawn between the two parts
        float cellGroup = ((leftTemp + rightTemp) * 2) / 360;
        // Each gap is 2/360 of the two values' total. With left 65 and right 35, cellGroup is
        // 200/360, about 0.56.
        arrData.add(new PieChartBean(NumberUtils.parseFloat(rightValue), ""));

        // Gaps are added only when left is positive. A right of 100 gives a recomputed left of 0,
        // so that ring gets a right part and a zero left part with no gaps.
        if (NumberUtils.parseFloat(leftValue) > 0) {
            arrData.add(new PieChartBean(cellGroup, ""));
        }
        arrData.add(new PieChartBean(NumberUtils.parseFloat(leftValue), ""));

        if (NumberUtils.parseFloat(leftValue) > 0) {
            arrData.add(new PieChartBean(cellGroup, ""));
        }

        // The colours are set before the data.
        chart.setArrColorRgb(arrColors);
        chart.setData(arrData, null);
    }

    /**
     * The type code chooses the block: the CS code fills the CS block, and any other code fills
     * the other block. A null data is replaced by a default object, so every field below is read
     * from defaults.
     */
    public void bindData(PlayerDetailInfoData data, int type) {
        if (data == null) data = new PlayerDetailInfoData();
        if (type == MatchEnum.CS.code) {
            csgoLayout.setVisibility(VISIBLE);

            // KD reuses the kda field with one decimal. The line under it reads kills per round
            // over deaths per round, for example "1.2/0.9".
            kdText.setText("KD " + FormatUtils.formatOneDecimal(data.kda));
            kdDescText.setText(FormatUtils.formatOneDecimal(data.kpr) + "/" + FormatUtils.formatOneDecimal(data.dpr));
            ratingText.setText(FormatUtils.formatTwoDecimals(data.rating));
            adrText.setText(FormatUtils.formatOneDecimal(data.adr));
            headShotRateText.setText(FormatUtils.formatOneDecimal(data.headShotRate) + "%");
            PieInfo headShotPie = new PieInfo("", data.headShotRate, new int[]{56, 183, 173});
            fillPieChart(headShotChart, headShotPie);

            // The bar shows both sides: kpr on the left and dpr on the right, each with two
            // decimals. invalidate makes it redraw with the new values.
            kdPercentLayout.setShowAll(true);
            kdPercentLayout.setLeftValue(FormatUtils.formatTwoDecimals(data.kpr));
            kdPercentLayout.setRightValue(FormatUtils.formatTwoDecimals(data.dpr));
            kdPercentLayout.setColors(0xFFF6B32D, 0xFFF6B32D, 0xFF477ED8, 0xFF477ED8);
            kdPercentLayout.invalidate();

            // Each value row passes a total and a bracketed figure to SpanUtils.buildSpan as two
            // parts. The bracketed figure is the rate or per-round figure that matches the label.
            label0.setText("地图总数（地图胜率）");
            value0Text.setText(SpanUtils.buildSpan(FormatUtils.formatInteger(data.mapCount), "（" + FormatUtils.formatOneDecimal(data.mapRate) + "%）", R.color.txt_secondary));
            label1.setText("回合总数（场均回合）");
            value1Text.setText(SpanUtils.buildSpan(FormatUtils.formatInteger(data.roundCount), "（" + FormatUtils.formatTwoDecimals(data.pround) + "）", R.color.txt_secondary));
            label2.setText("总击杀数（回合平均）");
            value2Text.setText(SpanUtils.buildSpan(FormatUtils.formatInteger(data.killCount), "（" + FormatUtils.formatTwoDecimals(data.killRound) + "）", R.color.txt_secondary));
            label3.setText("总死亡数（回合平均）");
            value3Text.setText(SpanUtils.buildSpan(FormatUtils.formatInteger(data.deathCount), "（" + FormatUtils.formatTwoDecimals(data.deathRound) + "）", R.color.txt_secondary));
            label4.setText("总助攻数（回合平均）");
            value4Text.setText(SpanUtils.buildSpan(FormatUtils.formatInteger(data.assistsCount), "（" + FormatUtils.formatTwoDecimals(data.assistsRound) + "）", R.color.txt_secondary));
            label5.setText("KAST");
            value5Text.setText(FormatUtils.formatOneDecimal(data.kast) + "%");
            label6.setText("IMPACT");
            value6Text.setText(FormatUtils.formatOneDecimal(data.impact));
        } else {
            // Here the label texts for rows 0 to 5 are never set, so they come from the layout.
            dotaLayout.setVisibility(VISIBLE);

            kdaText.setText("KDA " + FormatUtils.formatOneDecimal(data.kda));
            // The line reads kills/deaths/assists per game, one decimal each, in the same order as
            // the three-part bar below.
            kdaDescText.setText(FormatUtils.formatOneDecimal(data.kpr) + "/" + FormatUtils.formatOneDecimal(data.dpr) + "/" + FormatUtils.formatOneDecimal(data.apr));
            winLostText.setText(FormatUtils.formatInteger(data.win) + "胜  " + FormatUtils.formatInteger(data.lose) + "负");
            winRateText.setText(FormatUtils.formatOneDecimal(data.winRate) + "%");
            warRateText.setText(FormatUtils.formatOneDecimal(data.warRate) + "%");
            PieInfo winRatePie = new PieInfo("", data.winRate, new int[]{71, 126, 216});
            PieInfo warRatePie = new PieInfo("", data.warRate, new int[]{56, 183, 173});
            fillPieChart(winChart, winRatePie);
            fillPieChart(warRateChart, warRatePie);
            // The three-part bar gets the raw kpr, dpr and apr values, then invalidate redraws it.
            kdaPercentLayout.setValues(data.kpr, data.dpr, data.apr);
            kdaPercentLayout.invalidate();

            // Only the left side is shown. Wins go on the left and losses on the right, and the
            // right side uses the same light grey colours.
            winLostPercentLayout.setOnlyShowLeft(true);

            winLostPercentLayout.setLeftValue(FormatUtils.formatOneDecimal(data.win));
            winLostPercentLayout.setRightValue(FormatUtils.formatOneDecimal(data.lose));
            winLostPercentLayout.setColors(0xFFF6B32D, 0xFFF6B32D, 0xFFF6F7F9, 0xFFF6F7F9);
            winLostPercentLayout.invalidate();

            // Rows 0 to 2 pair total kills, deaths and assists with their per-game figures. Rows 3
            // to 5 pair gold, damage and damage-taken averages with their per-minute figures.
            value0Text.setText(SpanUtils.buildSpan(FormatUtils.formatInteger(data.kills), "（" + FormatUtils.formatOneDecimal(data.kpr) + "）", R.color.txt_secondary));
            value1Text.setText(SpanUtils.buildSpan(FormatUtils.formatInteger(data.death), "（" + FormatUtils.formatOneDecimal(data.dpr) + "）", R.color.txt_secondary));
            value2Text.setText(SpanUtils.buildSpan(FormatUtils.formatInteger(data.assists), "（" + FormatUtils.formatOneDecimal(data.apr) + "）", R.color.txt_secondary));
            value3Text.setText(SpanUtils.buildSpan(FormatUtils.formatOneDecimal(data.goldPerAvg), "（" + FormatUtils.formatOneDecimal(data.goldPerMin) + "）", R.color.txt_secondary));
            value4Text.setText(SpanUtils.buildSpan(FormatUtils.formatOneDecimal(data.damageAvg), "（" + FormatUtils.formatOneDecimal(data.damageMin) + "）", R.color.txt_secondary));
            value5Text.setText(SpanUtils.buildSpan(FormatUtils.formatOneDecimal(data.bearDamageAvg), "（" + FormatUtils.formatOneDecimal(data.bearDamageMin) + "）", R.color.txt_secondary));
            // The LOL code shows one average and one per-minute figure and sets its own label6.
            // Other codes show two slash-separated averages with two slash-separated per-minute
            // figures, and label6 keeps its layout text.
            if (type == MatchEnum.LOL.code) {
                label6.setText("场均补刀（分均）");
                value6Text.setText(SpanUtils.buildSpan(FormatUtils.formatOneDecimal(data.soldierAvg), "（" + FormatUtils.formatOneDecimal(data.soldierMin) + "）", R.color.txt_secondary));
            } else {
                value6Text.setText(SpanUtils.buildSpan(FormatUtils.formatOneDecimal(data.soldierAvg) + "/" + FormatUtils.formatOneDecimal(data.soldierSelfAvg), "（" + FormatUtils.formatOneDecimal(data.soldierMin) + "/" + FormatUtils.formatOneDecimal(data.soldierSelfMin) + "）", R.color.txt_secondary));

            }
        }

    }

}
