package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The ids of the matches of a sport that the user (signed in) or this device follows, from FollowedStore. */
public final class LocalAttentionStore {
    private LocalAttentionStore() {
    }

    public static List<String> queryAttentionIds(String userId, String deviceId, int sportType) {
        List<String> ids = new ArrayList<>();
        for (FollowedEntity entity : FollowedStore.findAll(userId, deviceId)) {
            if (String.valueOf(sportType).equals(entity.getSportType())) {
                ids.add(entity.getMatchId());
            }
        }
        return ids;
    }

    /** The same, only of one league. */
    public static List<String> queryAttentionIds(String userId, String deviceId, int sportType, int leagueId) {
        List<String> ids = new ArrayList<>();
        for (FollowedEntity entity : FollowedStore.findAll(userId, deviceId)) {
            if (String.valueOf(sportType).equals(entity.getSportType()) && String.valueOf(leagueId).equals(entity.getLeagueId())) {
                ids.add(entity.getMatchId());
            }
        }
        return ids;
    }
}
