package unnamed;

import android.graphics.Point;

public class BarItem {
    private String name;
    private String responseRateValue;
    private String shortName;
    private String winRateValue;
    private int backgroundColor;
    private String count;
    private Point gradientColors;
    private float responseBarRatio;
    private String responseCount;
    private String responseRate;
    private float winBarRatio;
    private String winRate;

    public String getName() {
        return name;
    }

    public String getResponseRateValue() {
        return responseRateValue;
    }

    public String getShortName() {
        return shortName;
    }

    public String getWinRateValue() {
        return winRateValue;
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
