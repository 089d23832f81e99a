package unnamed;

/** The index pages' European odds (index type 2) on the index tab. */
public class ScoreIndexStrategy extends IndexStrategy {
    public ScoreIndexStrategy() {
        super(KIND_EUROPEAN);
    }
}
