package unnamed;

/** The odds answer the match list goes on with when the odds request fails: no odds. */
public final class OddsScheduler {
    private OddsScheduler() {
    }

    public static MatchOddsResult empty() {
        return new MatchOddsResult();
    }
}
