package unnamed;

/**
 * Page-time statistics of the analysis tabs: the start time of the current stay, which the tabs
 * reset (0) when they hand over to the league data page.
 */
public class StatisticsManager {

    private static final StatisticsManager INSTANCE = new StatisticsManager();

    private long timestamp;

    public static StatisticsManager getInstance() {
        return INSTANCE;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
