package unnamed;

/**
 * The room manager's actions on a chat user (ban or unban an IP or a device).
 */
public class ChatManageHelper {

    /** Told when an action's request has finished (true: the manager's panel may close). */
    public interface OnActionResultListener {
        void finish(boolean close);
    }
}
