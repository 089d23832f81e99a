package unnamed;

/**
 * Whether the live home's recommend list has been loaded already (its cache holds a finished load), so the
 * page need not cover itself with the full-page loader again.
 */
public class LoadStateHolder {

    private static final LoadStateHolder INSTANCE = new LoadStateHolder();

    public static LoadStateHolder instance() {
        return INSTANCE;
    }

    public boolean isLoaded() {
        return AnchorRecommendCache.getInstance().getState() == 4;
    }
}
