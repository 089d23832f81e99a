// Stand-in for the analytics SDK's usage session (app-duration tracking): records nothing.
package unnamed;

public class AnalyticsSession {

    private static final AnalyticsSession INSTANCE = new AnalyticsSession();

    public static AnalyticsSession getInstance() {
        return INSTANCE;
    }

    public void start() {
    }
}
