package unnamed;

/**
 * Build flags: a release build of the sports app (type 1) against the production setup.
 */
public class AppFeatureFlags {
    public static final int APP_TYPE = 1;
    public static final boolean DEBUGGABLE = false;
    public static final boolean TEST_ENVIRONMENT = false;
}
