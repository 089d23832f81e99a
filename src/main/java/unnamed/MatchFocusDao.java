package unnamed;

/** Whether a match of a sport is followed on this device, by the signed-in user or by the device. */
public class MatchFocusDao {

    public static FollowedEntity findUserFocus(int matchId, int sportId, String userId) {
        return FollowedStore.findFollowed4User(matchId, sportId, userId);
    }

    public static FollowedEntity findDeviceFocus(int matchId, int sportId, String deviceId) {
        return FollowedStore.findFollowed4Device(matchId, sportId, deviceId);
    }

    /** Followed by the user when a user id is given, else by the device. */
    public static boolean isFocused(int matchId, int sportId, String userId, String deviceId) {
        if (userId != null && !userId.isEmpty()) {
            return findUserFocus(matchId, sportId, userId) != null;
        }
        return findDeviceFocus(matchId, sportId, deviceId) != null;
    }
}
