package unnamed;

/**
 * Holds the device's screen state as the screen-state broadcasts report it: on or off, and
 * whether the user has unlocked it since it last went off.
 */
public class ScreenStateManager {
    private static final ScreenStateManager INSTANCE = new ScreenStateManager();

    private boolean screenOn = true;
    private boolean userPresent = true;

    public static ScreenStateManager getInstance() {
        return INSTANCE;
    }

    public boolean isScreenOn() {
        return screenOn;
    }

    public boolean isUserPresent() {
        return userPresent;
    }

    public void onScreenOn() {
        screenOn = true;
    }

    public void onScreenOff() {
        screenOn = false;
        userPresent = false;
    }

    public void onUserPresent() {
        screenOn = true;
        userPresent = true;
    }
}
