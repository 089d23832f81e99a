// Stand-in for the performance monitoring (APM) SDK: nothing is collected in the host.
package unnamed;

import android.app.Application;

/** Stand-in for the performance monitoring (APM) SDK: nothing is collected in the host. */
public class PerfMonitor {

    private static final PerfMonitor INSTANCE = new PerfMonitor();

    public static PerfMonitor getInstance() {
        return INSTANCE;
    }

    public void start(Application application) {
    }
}
