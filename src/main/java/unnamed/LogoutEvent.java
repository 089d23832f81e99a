package unnamed;

/** Posted under "KEY_LogoutEvent" when the user signs out; carries the uid signed in at that time. */
public class LogoutEvent {

    private final long uid = UserManager.getUid();

    public long getUid() {
        return uid;
    }
}
