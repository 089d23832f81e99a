package unnamed;

import com.galvarel.app.base.score.data.MatchScheduleScoreBean;
import com.galvarel.app.base.score.data.MatchTimeBean;

import java.util.ArrayList;
import java.util.List;

/** Counts the match rows of a list, and puts a list's date headers back in front of their matches. */
public final class MatchCountUtils {
    private MatchCountUtils() {
    }

    /** [0]: all match rows, [n] (1..4): the match rows whose data type is n. */
    public static int[] countByType(List<MatchItem2> items) {
        int[] counts = new int[5];
        if (items == null) return counts;
        for (MatchItem2 item : items) {
            if (item instanceof MatchScheduleScoreBean) {
                counts[0]++;
                int type = ((MatchScheduleScoreBean) item).getDataType();
                if (type >= 1 && type <= 4) counts[type]++;
            }
        }
        return counts;
    }

    /** Orders the match rows by time and drops the date headers (a row added at the end goes to its place). */
    public static void reindex(List<MatchItem2> items) {
        List<MatchItem2> matches = new ArrayList<>();
        List<MatchItem2> others = new ArrayList<>();
        for (MatchItem2 item : items) {
            if (item instanceof MatchScheduleScoreBean) matches.add(item);
            else if (!(item instanceof MatchTimeBean)) others.add(item);
        }
        matches.sort((a, b) -> Long.compare(((MatchScheduleScoreBean) a).getMatch().matchTime,
                ((MatchScheduleScoreBean) b).getMatch().matchTime));
        items.clear();
        items.addAll(others);
        items.addAll(matches);
    }
}
