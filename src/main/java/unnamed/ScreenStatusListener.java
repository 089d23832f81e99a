package unnamed;

/** Told when the screen turns on or off and when the user unlocks the device. */
public interface ScreenStatusListener {
    void onScreenOn();

    void onScreenOff();

    void userPresent();
}
