package unnamed;

/** The index pages' handicap odds (index type 1, and any unlisted type). */
public class DefaultIndexStrategy extends IndexStrategy {
    public DefaultIndexStrategy() {
        super(KIND_HANDICAP);
    }
}
