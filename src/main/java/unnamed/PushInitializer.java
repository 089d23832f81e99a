package unnamed;

/** Starts the push SDK once the main screen is up. */
public class PushInitializer {

    public static final PushInitializer instance = new PushInitializer();

    public void init() {
        PushManager.init(ResourceUtils.getContext());
    }
}
