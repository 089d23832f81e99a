package unnamed;

import com.galvarel.app.base.baselib.data.match.MatchScheduleListItemBean;
import com.galvarel.app.base.score.data.DispatchPushEvent;

/**
 * Which match (sport type and id) a detail screen is showing, and which list room the match home shows, so that
 * pushed scores and statuses are handed to the open screen.
 */
public class MatchStatusReporter {
    private static volatile int currentSportType;
    private static volatile int currentMatchId;
    private static volatile int currentRoom;

    public static void report(int sportType, int matchId) {
        currentSportType = sportType;
        currentMatchId = matchId;
    }

    public static void reportMatch(int sportType, int matchId) {
        report(sportType, matchId);
    }

    public static void subscribeMatch(int sportType, int matchId) {
        report(sportType, matchId);
    }

    public static void reportStatus(int room) {
        currentRoom = room;
    }

    public static int getCurrentMatchId() {
        return currentMatchId;
    }

    /** A match push from the score chat room (a match list item as JSON): handed to the open match screens. */
    public static void report(String key, String content) {
        MatchScheduleListItemBean bean = JsonUtils2.fromJson(content, MatchScheduleListItemBean.class);
        if (bean != null) {
            DispatchPushEvent.proxyDispatchPushEvent(bean);
        }
    }
}
