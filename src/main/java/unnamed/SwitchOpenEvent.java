package unnamed;

/**
 * Posted on "KEY_SwitchOpenEvent" when the backend's switch configuration has been loaded.
 */
public class SwitchOpenEvent {
}
