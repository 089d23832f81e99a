package unnamed;

/** What a failed odds request of the related matches gives: no odds. */
public class OddsFallback {
    public static MatchOddsResult create() {
        return new MatchOddsResult();
    }
}
