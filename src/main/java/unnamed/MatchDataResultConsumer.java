/*
 * Takes an array whose index 0 is the list response, 1 the periods and 2 the odds. When the list
 * succeeded with data, it copies periods and odds by match id onto the list's own match objects.
 * It then posts to the main thread, where the list's live data gets the data or the error and the
 * odds live data gets the odds, both tagged with the refresh type.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.galvarel.app.base.baselib.data.match.MatchScheduleListItemBean;
import com.galvarel.app.base.baselib.data.response.MatchScheduleTodayResponse;
import com.galvarel.app.base.common.livedata.LiveDataWrap;
import com.galvarel.app.score.ui.match.scorelist.vm.RefreshType;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.Consumer;

/**
 * Takes the match list, its periods and its odds (the three answers zipped together), puts the periods and
 * odds into the list's matches and hands the list (or the list's error) and the odds to their live data on the
 * main thread, tagged with the refresh type.
 */
public class MatchDataResultConsumer implements Consumer<Object[]> {
    /**
     * Used only in the log line, to tell which request this answer belongs to.
     */
    private final String requestKey;
    private final LiveDataWrap<MatchScheduleTodayResponse> listResult;
    private final LiveDataWrap<MatchOddsResult> oddsResult;
    private final RefreshType refreshType;

    public MatchDataResultConsumer(String requestKey, LiveDataWrap<MatchScheduleTodayResponse> listResult,
                                   LiveDataWrap<MatchOddsResult> oddsResult, RefreshType refreshType) {
        this.requestKey = requestKey;
        this.listResult = listResult;
        this.oddsResult = oddsResult;
        this.refreshType = refreshType;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(Object[] results) {
        // The casts rely on the zip putting the three answers in exactly this order.
        ResponseWrapper<MatchScheduleTodayResponse> list = (ResponseWrapper<MatchScheduleTodayResponse>) results[0];
        MatchPeriodResult period = (MatchPeriodResult) results[1];
        MatchOddsResult odds = (MatchOddsResult) results[2];
        // Periods and odds are merged only into a successful list with data; a failed list is
        // still reported below.
        if (list.isSuccess() && list.getData() != null) {
            List<MatchScheduleListItemBean> matches = new ArrayList<>();
            MatchScheduleTodayResponse data = list.getData();
            // The three status groups are gathered into one list so a single pass can update every
            // match.
            if (data.uncoming != null) matches.addAll(data.uncoming);
            if (data.finished != null) matches.addAll(data.finished);
            if (data.unknown != null) matches.addAll(data.unknown);
            Map<Integer, MatchScheduleListItemBean> periods = new HashMap<>();
            // Keyed by match id, so a later item with the same id replaces an earlier one.
            for (MatchScheduleListItemBean item : period.items) periods.put(item.matchId, item);
            Map<Integer, MatchScheduleListItemBean> oddsById = new HashMap<>();
            for (MatchScheduleListItemBean item : odds.items) oddsById.put(item.matchId, item);
            for (MatchScheduleListItemBean match : matches) {
                // Assigning to the beans held by the response changes the data later posted. For
                // example, a finished match with id 42 and a period item with id 42 leaves with
                // that item's period.
                if (periods.containsKey(match.matchId)) match.period = periods.get(match.matchId).period;
                if (oddsById.containsKey(match.matchId)) match.odds = oddsById.get(match.matchId).odds;
            }
        }
        Logan.d("scorelist--> result of " + requestKey);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (list.isSuccess()) {
                listResult.setData(list.getData(), refreshType);
            } else {
                listResult.setError(list.getCode(), list.getMessage(), refreshType);
            }
            // Odds are posted whether the list succeeded or not.
            oddsResult.setData(odds, refreshType);
        });
    }
}
