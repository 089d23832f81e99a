package unnamed;

import com.galvarel.app.base.score.data.HotMatchScoreBean;
import com.galvarel.app.score.ui.match.scorelist.vm.HotMatchVM;
import com.galvarel.app.score.ui.match.scorelist.vm.RefreshType;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Takes the hot list, its periods and its odds (the three answers zipped together) and hands each to the view
 * model's live data, the list first (tagged with the refresh type), so the periods and odds are put into the
 * rows it has just shown.
 */
public class HotMatchResultConsumer implements Consumer<Object[]> {
    private final String requestKey;
    private final HotMatchVM vm;
    private final RefreshType refreshType;

    public HotMatchResultConsumer(String requestKey, HotMatchVM vm, RefreshType refreshType) {
        this.requestKey = requestKey;
        this.vm = vm;
        this.refreshType = refreshType;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(Object[] results) {
        Logan.d("hot--> result of " + requestKey);
        vm.hotMatchDataResult.setData((List<HotMatchScoreBean>) results[0], refreshType);
        vm.matchDataListAssistResult.setData((MatchPeriodResult) results[1], refreshType);
        vm.matchDataListOddsResult.setData((MatchOddsResult) results[2], refreshType);
    }
}
