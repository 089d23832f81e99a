package unnamed;

/**
 * A pushed "active user" switch message: the version and channel it is meant for, whether it applies
 * (switchStatus 1) and the two switch values to store.
 */
public class ActiveUserBean {

    private String version;
    private String channel;
    private int switchStatus;
    private int activeUserSwitch;
    private int forceLoginSwitch;

    public String getVersion() {
        return version;
    }

    public String getChannel() {
        return channel;
    }

    public int getSwitchStatus() {
        return switchStatus;
    }

    public int getActiveUserSwitch() {
        return activeUserSwitch;
    }

    public int getForceLoginSwitch() {
        return forceLoginSwitch;
    }
}
