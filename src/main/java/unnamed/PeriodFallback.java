package unnamed;

/** What a failed period request of the related matches gives: no periods. */
public class PeriodFallback {
    public static MatchPeriodResult create() {
        return new MatchPeriodResult();
    }
}
