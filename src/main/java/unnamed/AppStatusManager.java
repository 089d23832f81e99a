package unnamed;

/**
 * Whether the app was started normally or its process was recreated by the system (then its
 * screens restart from the launcher). A normal start sets STATUS_NORMAL.
 */
public class AppStatusManager {

    public static final int STATUS_FORCE_KILLED = -1;
    public static final int STATUS_NORMAL = 1;

    private static final AppStatusManager INSTANCE = new AppStatusManager();
    private int appStatus = STATUS_FORCE_KILLED;

    public static AppStatusManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        appStatus = STATUS_NORMAL;
    }
}
