package unnamed;

/** The id of the match whose detail screen is open. */
public class MatchStateHolder {
    private static final MatchStateHolder INSTANCE = new MatchStateHolder();
    public int currentMatchId;

    public static MatchStateHolder getInstance() {
        return INSTANCE;
    }
}
