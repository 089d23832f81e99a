/*
 * An RxJava error consumer tied to one view model and refresh type. Each failure is wrapped in an
 * ApiException and passed, with both, to the view model's static odds-error handler.
 */
package unnamed;

import com.galvarel.app.score.ui.match.scorelist.vm.RefreshType;
import com.galvarel.app.score.ui.match.scorelist.vm.ScoreListVM;

import io.reactivex.functions.Consumer;

/** Reports a failed odds request to the view model's odds result. */
public class OddsErrorConsumer implements Consumer<Throwable> {
    private final ScoreListVM vm;
    private final RefreshType refreshType;

    public OddsErrorConsumer(ScoreListVM vm, RefreshType refreshType) {
        this.vm = vm;
        this.refreshType = refreshType;
    }

    @Override
    public void accept(Throwable throwable) {
        ScoreListVM.handleMatchDataListOddsError(vm, refreshType, new ApiException(throwable));
    }
}
