/*
 * Turns a failed period request into the view model's error path by wrapping the throwable and
 * passing it on with the view model and refresh type.
 */
package unnamed;

import com.galvarel.app.score.ui.match.scorelist.vm.RefreshType;
import com.galvarel.app.score.ui.match.scorelist.vm.ScoreListVM;

import io.reactivex.functions.Consumer;

/** Reports a failed period request to the view model's period result. */
public class PeriodErrorConsumer implements Consumer<Throwable> {
    private final ScoreListVM vm;
    /**
     * Kept so the handler receives the same refresh type the request was started with.
     */
    private final RefreshType refreshType;

    public PeriodErrorConsumer(ScoreListVM vm, RefreshType refreshType) {
        this.vm = vm;
        this.refreshType = refreshType;
    }

    @Override
    public void accept(Throwable throwable) {
        // ApiException is built from the raw throwable, so the static handler always gets that
        // type whatever failed.
        ScoreListVM.handleMatchDataListPeriodError(vm, refreshType, new ApiException(throwable));
    }
}
