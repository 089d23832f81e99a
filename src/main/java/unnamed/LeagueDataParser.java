package unnamed;

import com.galvarel.app.base.baselib.data.response.MatchScheduleTodayResponse;

import java.util.ArrayList;
import java.util.List;

/** One league's list answer as rows (uncoming, then finished, then unknown), without keeping it anywhere. */
public final class LeagueDataParser {
    private LeagueDataParser() {
    }

    public static List<MatchItem2> parseMatchList(MatchScheduleTodayResponse response) {
        List<MatchItem2> rows = new ArrayList<>();
        if (response == null) return rows;
        rows.addAll(MatchListFilter.toUpcomingList(response.uncoming));
        rows.addAll(MatchListFilter.toFinishedList(response.finished));
        rows.addAll(MatchListFilter.toUnknownList(response.unknown));
        return rows;
    }
}
