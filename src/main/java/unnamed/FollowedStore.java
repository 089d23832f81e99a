/*
 * Keeps followed-match records in one static list in memory. The save methods first drop records
 * with the same owner, match and sport, then append the new one. An owner is the pair of user id
 * and device id, compared as text with null equal to "", so device records carry an empty user id
 * and user records an empty device id. Lookups, deletes and syncFollowed all walk the whole list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The followed matches known on this device, kept per user (signed in) or per device (signed
 * out), each record for one match of one sport. It lives as long as the process.
 */
public class FollowedStore {
    private static final List<FollowedEntity> ENTITIES = new ArrayList<>();

    /**
     * same(null, "") is true and same("a", null) is false.
     */
    private static boolean same(String a, String b) {
        return (a == null ? "" : a).equals(b == null ? "" : b);
    }

    private static boolean matches(FollowedEntity e, String matchId, String sportType) {
        return same(e.getMatchId(), matchId) && same(e.getSportType(), sportType);
    }

    private static synchronized FollowedEntity find(int matchId, int sportType, String userId, String deviceId) {
        for (FollowedEntity e : ENTITIES) {
            if (matches(e, String.valueOf(matchId), String.valueOf(sportType))
                    && same(e.getUserId(), userId) && same(e.getDeviceId(), deviceId)) {
                return e;
            }
        }
        return null;
    }

    private static synchronized void remove(String userId, String deviceId, String matchId, String sportType) {
        Iterator<FollowedEntity> it = ENTITIES.iterator();
        while (it.hasNext()) {
            FollowedEntity e = it.next();
            if (same(e.getUserId(), userId) && same(e.getDeviceId(), deviceId)
                    && (matchId == null || same(e.getMatchId(), matchId)) && same(e.getSportType(), sportType)) {
                it.remove();
            }
        }
    }

    public static synchronized void saveFollowed4Device(FollowedEntity entity, String deviceId) {
        // The removal uses the deviceId argument with an empty user id, not the entity's own
        // fields, so an entity holding other owner values would sit beside an older record instead
        // of replacing it.
        remove("", deviceId, entity.getMatchId(), entity.getSportType());
        ENTITIES.add(entity);
    }

    public static synchronized void saveFollowed4User(FollowedEntity entity, String userId) {
        remove(userId, "", entity.getMatchId(), entity.getSportType());
        ENTITIES.add(entity);
    }

    public static synchronized void saveAll(List<FollowedEntity> entities) {
        for (FollowedEntity e : entities) {
            // Each entity replaces an older record with its own owner, match and sport, so two
            // such entries in the input also collapse to the last one.
            remove(e.getUserId(), e.getDeviceId(), e.getMatchId(), e.getSportType());
            ENTITIES.add(e);
        }
    }

    public static void deleteFollowed4Device(int matchId, String deviceId, int sportType) {
        remove("", deviceId, String.valueOf(matchId), String.valueOf(sportType));
    }

    public static void deleteFollowed4User(int matchId, String userId, int sportType) {
        remove(userId, "", String.valueOf(matchId), String.valueOf(sportType));
    }

    /** The records of a signed-in user (userId), or of this device when userId is "". */
    public static synchronized List<FollowedEntity> findAll(String userId, String deviceId) {
        // A new list is returned, so callers may change it without touching the store, though the
        // entities in it are shared.
        List<FollowedEntity> list = new ArrayList<>();
        for (FollowedEntity e : ENTITIES) {
            if (same(e.getUserId(), userId) && same(e.getDeviceId(), deviceId)) {
                list.add(e);
            }
        }
        return list;
    }

    public static FollowedEntity findFollowed4Device(int matchId, int sportType, String deviceId) {
        return find(matchId, sportType, "", deviceId);
    }

    public static FollowedEntity findFollowed4User(int matchId, int sportType, String userId) {
        return find(matchId, sportType, userId, "");
    }

    public static void clearFollowed4Device(String deviceId, int sportType) {
        remove("", deviceId, null, String.valueOf(sportType));
    }

    public static void clearFollowed4User(String userId, int sportType) {
        remove(userId, "", null, String.valueOf(sportType));
    }

    /**
     * Drops the records of this sport that the server's list (followedMatchIds) no longer holds,
     * for the user when one is signed in, else for the device.
     */
    public static synchronized void syncFollowed(String userId, String deviceId, int sportType, List<String> followedMatchIds) {
        // With a non-empty userId only the user id is compared, so a user's records match whatever
        // device id they hold; without one, only records of this device with an empty user id
        // count.
        boolean byUser = userId != null && !userId.isEmpty();
        Iterator<FollowedEntity> it = ENTITIES.iterator();
        while (it.hasNext()) {
            FollowedEntity e = it.next();
            boolean owner = byUser ? same(e.getUserId(), userId) : same(e.getDeviceId(), deviceId) && same(e.getUserId(), "");
            // Example: server list ["1","3"] with stored matches 1, 2 and 3 of this sport and
            // owner removes only match 2; records of other sports or owners stay.
            if (owner && same(e.getSportType(), String.valueOf(sportType)) && !followedMatchIds.contains(e.getMatchId())) {
                it.remove();
            }
        }
    }
}
