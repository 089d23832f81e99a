package unnamed;

/** The index pages' European odds (index types 2, 128, 12, 133) on the history screen. */
public class HistoryIndexStrategy extends IndexStrategy {
    public HistoryIndexStrategy() {
        super(KIND_EUROPEAN);
    }
}
