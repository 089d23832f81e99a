package unnamed;

import com.galvarel.app.base.baselib.data.response.MatchRelateResponse;
import com.galvarel.app.score.ui.detail.vm.MatchDetailVM;
import com.google.gson.Gson;

import io.reactivex.functions.Consumer;

/**
 * Receives the answers of a match's related-matches request (its league's matches, their periods and odds): the
 * periods and odds go to the view model's list data, the league's matches to relateLiveData as a JSON list.
 */
public class RelateMatchConsumer implements Consumer<Object> {
    private final MatchDetailVM vm;
    private final int matchId;
    private final int sportType;

    public RelateMatchConsumer(MatchDetailVM vm, int matchId, int sportType) {
        this.vm = vm;
        this.matchId = matchId;
        this.sportType = sportType;
    }

    @Override
    public void accept(Object result) {
        if (result instanceof MatchPeriodResult) {
            vm.matchDataListAssistResult.setData((MatchPeriodResult) result);
        } else if (result instanceof MatchOddsResult) {
            vm.matchDataListOddsResult.setData((MatchOddsResult) result);
        } else if (result instanceof MatchRelateResponse) {
            vm.relateLiveData.setData(new Gson().toJson(((MatchRelateResponse) result).getMatchList()));
        }
    }
}
