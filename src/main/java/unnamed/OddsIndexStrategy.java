package unnamed;

/** The index pages' corner odds (index types 9, 130, 26, 135) on the history screen. */
public class OddsIndexStrategy extends IndexStrategy {
    public OddsIndexStrategy() {
        super(KIND_CORNER);
    }
}
