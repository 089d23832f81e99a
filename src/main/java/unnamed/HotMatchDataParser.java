package unnamed;

import com.galvarel.app.base.baselib.data.match.MatchScheduleListItemBean;
import com.galvarel.app.base.baselib.data.response.MatchScheduleTodayResponse;
import com.galvarel.app.base.score.data.HotMatchScoreBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import io.reactivex.functions.Function;

/**
 * Turns the hot list request's data (JSON text: the matches of every sport, by state) into the hot list's rows,
 * one a match with its own sport, in the order of their start times (the list's date headers follow it).
 */
public class HotMatchDataParser implements Function<String, List<HotMatchScoreBean>> {

    @Override
    public List<HotMatchScoreBean> apply(String json) {
        MatchScheduleTodayResponse response = new Gson().fromJson(json, MatchScheduleTodayResponse.class);
        List<MatchScheduleListItemBean> matches = new ArrayList<>();
        if (response != null) {
            if (response.finished != null) matches.addAll(response.finished);
            if (response.uncoming != null) matches.addAll(response.uncoming);
            if (response.unknown != null) matches.addAll(response.unknown);
        }
        Collections.sort(matches, Comparator.comparingLong(match -> match.matchTime));
        List<HotMatchScoreBean> rows = new ArrayList<>();
        for (MatchScheduleListItemBean match : matches) {
            rows.add(new HotMatchScoreBean(match, match.sportType));
        }
        return rows;
    }
}
