package unnamed;

import java.util.List;

/**
 * The expert's trend chart (the first page of the material graph): dates on the x axis, the win
 * rate and the response rate series; the label type ("win" or another) picks the series shown.
 */
public class LineChartData extends ChartData {
    private String legend;
    private String labelType;
    private List<String> dates;
    private List<String> winValues;
    private List<String> responseValues;

    public void setLegend(String legend) {
        this.legend = legend;
    }

    public void setLabelType(String labelType) {
        this.labelType = labelType;
    }

    public void setDates(List<String> dates) {
        this.dates = dates;
    }

    public void setWinValues(List<String> winValues) {
        this.winValues = winValues;
    }

    public void setResponseValues(List<String> responseValues) {
        this.responseValues = responseValues;
    }

    @Override
    public String getType() {
        return labelType != null ? labelType : legend;
    }

    @Override
    public List<String> getLabels() {
        return dates;
    }

    @Override
    public List<String> getWinValues() {
        return winValues;
    }

    @Override
    public List<String> getLoseValues() {
        return responseValues;
    }
}
