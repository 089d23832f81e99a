package unnamed;

/**
 * How the app checks the chat messages that it receives: whether signatures are checked, the key they are signed
 * with, and how long (ms) after it was pushed a message stays valid.
 */
public class ImToken {
    private boolean enabled;
    private String secretKey;
    private long validTime;

    public boolean isEnabled() {
        return enabled;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public long getValidTime() {
        return validTime;
    }
}
