package unnamed;

/** The index pages' corner odds (index type 9) on the index tab. */
public class BigSmallIndexStrategy extends IndexStrategy {
    public BigSmallIndexStrategy() {
        super(KIND_CORNER);
    }
}
