package unnamed;

/** Marks the app's start as done once the main screen has set up its modules. */
public class StartupInitializer {

    public static final StartupInitializer instance = new StartupInitializer();
    private boolean initialized;

    public void init() {
        initialized = true;
    }
}
