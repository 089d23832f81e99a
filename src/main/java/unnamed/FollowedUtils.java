/*
 * Fetches one owner's records through FollowedStore.findAll and keeps those whose match id is in
 * the given list, keyed by that id as an Integer.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;

/** The followed records kept on this device for a set of matches, by match id. */
public class FollowedUtils {

    public static HashMap<Integer, FollowedEntity> getFollowedByUid(List<Integer> matchIds, String uid) {
        return byMatchId(FollowedStore.findAll(uid, ""), matchIds);
    }

    public static HashMap<Integer, FollowedEntity> getFollowedByDeviceId(List<Integer> matchIds, String deviceId) {
        return byMatchId(FollowedStore.findAll("", deviceId), matchIds);
    }

    private static HashMap<Integer, FollowedEntity> byMatchId(List<FollowedEntity> entities, List<Integer> matchIds) {
        HashMap<Integer, FollowedEntity> map = new HashMap<>();
        for (FollowedEntity e : entities) {
            // The id is parsed with -1 as the fallback; when two records share an id, the later
            // one in the list wins the map entry.
            Integer matchId = NumberUtils.parseInt(e.getMatchId(), -1);
            if (matchIds.contains(matchId)) {
                map.put(matchId, e);
            }
        }
        return map;
    }
}
