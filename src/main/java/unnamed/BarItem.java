/*
 * Overrides BarChartItem's ratio and label so that one item serves two charts. It switches on the
 * inherited getGraphType on every call rather than storing a choice, and getName switches the same
 * way between the full name and the short name.
 */
package unnamed;

import android.graphics.Point;

import com.galvarel.app.base.material.entity.BarChartItem;

/**
 * A bar of an expert's charts: its win and return rates, each with its bar's ratio; the chart shows
 * the win side for graph type 0 and the return side otherwise.
 */
public class BarItem extends BarChartItem {
    private String name;
    private String shortName;
    private int backgroundColor;
    private String count;
    private Point gradientColors;
    /**
     * Passed to the chart as is through getRatio; no range is enforced here.
     */
    private float responseBarRatio;
    private String responseCount;
    private String responseRate;
    private float winBarRatio;
    private String winRate;

    public String getName() {
        return getGraphType() == 0 ? name : shortName;
    }

    @Override
    public float getRatio() {
        // Any graph type other than 0, not only one other value, picks the return side.
        return getGraphType() == 0 ? winBarRatio : responseBarRatio;
    }

    @Override
    public String getLabel() {
        String rate = getGraphType() == 0 ? winRate : responseRate;
        // A null or empty rate shows "0%"; otherwise the percent sign is appended, e.g. winRate
        // "45.5" at graph type 0 gives "45.5%".
        return rate == null || rate.isEmpty() ? "0%" : rate + "%";
    }

    /**
     * The raw rate text, without the percent sign that getLabel adds.
     */
    public String getResponseRateValue() {
        return responseRate;
    }

    public String getShortName() {
        return shortName;
    }

    public String getWinRateValue() {
        return winRate;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setGradientColors(Point gradientColors) {
        this.gradientColors = gradientColors;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setResponseBarRatio(float responseBarRatio) {
        this.responseBarRatio = responseBarRatio;
    }

    public void setResponseCount(String responseCount) {
        this.responseCount = responseCount;
    }

    public void setResponseRate(String responseRate) {
        this.responseRate = responseRate;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setWinBarRatio(float winBarRatio) {
        this.winBarRatio = winBarRatio;
    }

    public void setWinRate(String winRate) {
        this.winRate = winRate;
    }
}
