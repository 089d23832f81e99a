package unnamed;

/** The period answer the match list goes on with when the period request fails: no periods. */
public final class PeriodScheduler {
    private PeriodScheduler() {
    }

    public static MatchPeriodResult empty() {
        return new MatchPeriodResult();
    }
}
