package unnamed;

import java.util.List;

/**
 * Told of a chat room's mutes: the whole room muted or not, users muted (their messages are taken away), and the
 * user's own mute. A screen implements the forms it needs; onUsersMuted is told as onMuted too.
 */
public interface ChatMuteListener {
    default void onStateChanged(boolean isMuteAll) {
    }

    default void onMuted(List<String> userIds) {
    }

    default void onSelfMuteChanged(boolean isMuted) {
    }

    default void onUsersMuted(List<String> userIds) {
        onMuted(userIds);
    }
}
