package unnamed;

/** The index pages' over/under odds (index types 3, 122, 14, 134). */
public class HandicapIndexStrategy extends IndexStrategy {
    public HandicapIndexStrategy() {
        super(KIND_OVER_UNDER);
    }
}
