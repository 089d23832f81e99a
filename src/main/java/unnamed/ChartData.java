package unnamed;

import java.util.List;

/** A line chart's data: its x labels and the win and lose series; type "win" picks the first. */
public class ChartData {
    private String type;
    private List<String> labels;
    private List<String> winValues;
    private List<String> loseValues;

    public String getType() {
        return type;
    }

    public List<String> getLabels() {
        return labels;
    }

    public List<String> getWinValues() {
        return winValues;
    }

    public List<String> getLoseValues() {
        return loseValues;
    }
}
