package unnamed;

import com.galvarel.app.base.baselib.data.match.MatchScheduleListItemBean;
import com.galvarel.app.base.baselib.data.response.MatchScheduleTodayResponse;
import com.galvarel.app.base.score.data.MatchScheduleScoreBean;
import com.galvarel.app.score.ui.match.scorelist.vm.RefreshType;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One sport's match list store: the last list answer and when it was stored, the rows the score lists show
 * from it (all, hot, by status), the follow state of its matches and a cache of its matches by id. A match row
 * is item type 1 with data type 1 (uncoming, in play included), 3 (finished) or 4 (unknown).
 */
public class MatchListFilter {
    private static final Map<Integer, MatchListFilter> SPORTS = new HashMap<>();

    private final Map<Integer, SoftReference<MatchScheduleListItemBean>> cache = new ConcurrentHashMap<>();
    private volatile MatchScheduleTodayResponse response;
    private volatile boolean loaded;
    private volatile long cursor;
    private volatile long cacheTime;

    public static synchronized MatchListFilter forSport(int sportType) {
        MatchListFilter filter = SPORTS.get(sportType);
        if (filter == null) {
            filter = new MatchListFilter();
            SPORTS.put(sportType, filter);
        }
        return filter;
    }

    public static MatchListFilter getInstance(int sportType) {
        return forSport(sportType);
    }

    public static MatchListFilter getManager(int sportType) {
        return forSport(sportType);
    }

    /** The sport's matches by id (weakly held). */
    public static Map<Integer, SoftReference<MatchScheduleListItemBean>> getCache(int sportType) {
        return forSport(sportType).cache;
    }

    public static MatchItem2 toMatchItem(MatchScheduleListItemBean match) {
        return new MatchScheduleScoreBean(match, 1, dataTypeOf(match));
    }

    public static List<MatchItem2> toUpcomingList(List<MatchScheduleListItemBean> matches) {
        return rows(matches, 1);
    }

    public static List<MatchItem2> toFinishedList(List<MatchScheduleListItemBean> matches) {
        return rows(matches, 3);
    }

    public static List<MatchItem2> toUnknownList(List<MatchScheduleListItemBean> matches) {
        return rows(matches, 4);
    }

    public void saveResponse(MatchScheduleTodayResponse response) {
        this.response = response;
        cacheTime = System.currentTimeMillis();
        if (response == null) return;
        for (List<MatchScheduleListItemBean> part : parts(response)) {
            for (MatchScheduleListItemBean match : part) {
                cache.put(match.matchId, new SoftReference<>(match));
            }
        }
    }

    public void updateData(MatchScheduleTodayResponse response, RefreshType refreshType) {
        saveResponse(response);
    }

    /**
     * The rows of a list: status 0 all matches (uncoming and in play, then finished, then unknown), 1 only in
     * play, 2 only uncoming, 3 only finished, 5 the hot matches; hot keeps only the hot ones of these.
     */
    public List<MatchItem2> getFilteredList(int status, boolean hot) {
        MatchScheduleTodayResponse data = response;
        List<MatchItem2> rows = new ArrayList<>();
        if (data == null) return rows;
        for (MatchItem2 row : allRows(data)) {
            MatchScheduleListItemBean match = ((MatchScheduleScoreBean) row).getMatch();
            boolean keep;
            switch (status) {
                case 1: keep = match.status == 2; break;
                case 2: keep = match.status == 1; break;
                case 3: keep = match.status == 3; break;
                case 5: keep = match.hasHot > 0; break;
                default: keep = true; break;
            }
            if (keep && (!hot || match.hasHot > 0)) rows.add(row);
        }
        return rows;
    }

    /** The stored list's matches in play. */
    public List<MatchItem2> getInPlayList() {
        return getFilteredList(1, false);
    }

    /** The stored list's uncoming matches. */
    public List<MatchItem2> getUpcomingList() {
        return getFilteredList(2, false);
    }

    /** The stored list's finished matches. */
    public List<MatchItem2> getFinishedList() {
        return getFilteredList(3, false);
    }

    public void updateFocus(int matchId, int focus) {
        SoftReference<MatchScheduleListItemBean> ref = cache.get(matchId);
        MatchScheduleListItemBean match = ref == null ? null : ref.get();
        if (match != null) match.focus = focus;
    }

    /** When the list was last stored (0: never). */
    public long getCacheTime() {
        return cacheTime;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    /** Where the sport's list was left (0: from the top). */
    public void setCursor(long cursor) {
        this.cursor = cursor;
    }

    private static List<MatchItem2> allRows(MatchScheduleTodayResponse data) {
        List<MatchItem2> rows = new ArrayList<>();
        rows.addAll(rows(data.uncoming, 1));
        rows.addAll(rows(data.finished, 3));
        rows.addAll(rows(data.unknown, 4));
        return rows;
    }

    private static List<List<MatchScheduleListItemBean>> parts(MatchScheduleTodayResponse data) {
        List<List<MatchScheduleListItemBean>> parts = new ArrayList<>();
        if (data.uncoming != null) parts.add(data.uncoming);
        if (data.finished != null) parts.add(data.finished);
        if (data.unknown != null) parts.add(data.unknown);
        return parts;
    }

    private static List<MatchItem2> rows(List<MatchScheduleListItemBean> matches, int dataType) {
        List<MatchItem2> rows = new ArrayList<>();
        if (matches == null) return rows;
        for (MatchScheduleListItemBean match : matches) {
            rows.add(new MatchScheduleScoreBean(match, 1, dataType));
        }
        return rows;
    }

    private static int dataTypeOf(MatchScheduleListItemBean match) {
        if (match.status == 3) return 3;
        if (match.status == 1 || match.status == 2) return 1;
        return 4;
    }

    public static List<MatchItem2> filterUpcoming(List<MatchScheduleListItemBean> matches) {
        return toUpcomingList(matches);
    }

    public static List<MatchItem2> filterFinished(List<MatchScheduleListItemBean> matches) {
        return toFinishedList(matches);
    }

    public static List<MatchItem2> filterUnknown(List<MatchScheduleListItemBean> matches) {
        return toUnknownList(matches);
    }
}
