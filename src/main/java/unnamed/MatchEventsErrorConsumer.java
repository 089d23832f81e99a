/*
 * Sends a failed match events request to the view model's static error handler, along with the
 * refresh type the request was made with.
 */
package unnamed;

import com.galvarel.app.score.ui.match.scorelist.vm.BaseScoreVM;
import com.galvarel.app.score.ui.match.scorelist.vm.RefreshType;

import io.reactivex.functions.Consumer;

/** Reports a failed match events request to the view model's events result. */
public class MatchEventsErrorConsumer implements Consumer<Throwable> {
    private final BaseScoreVM vm;
    private final RefreshType refreshType;

    public MatchEventsErrorConsumer(BaseScoreVM vm, RefreshType refreshType) {
        this.vm = vm;
        this.refreshType = refreshType;
    }

    @Override
    public void accept(Throwable throwable) {
        // Wraps the raw throwable in an ApiException, the error type the handler takes.
        BaseScoreVM.onMatchEventsError(vm, refreshType, new ApiException(throwable));
    }
}
