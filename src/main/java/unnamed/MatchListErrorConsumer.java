package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.galvarel.app.score.ui.match.scorelist.vm.RefreshType;
import com.galvarel.app.score.ui.match.scorelist.vm.ScoreListVM;

import io.reactivex.functions.Consumer;

/** Reports a failed match list request to the view model's list result, on the main thread. */
public class MatchListErrorConsumer implements Consumer<Throwable> {
    private final ScoreListVM vm;
    private final RefreshType refreshType;

    public MatchListErrorConsumer(ScoreListVM vm, RefreshType refreshType) {
        this.vm = vm;
        this.refreshType = refreshType;
    }

    @Override
    public void accept(Throwable throwable) {
        ApiException error = new ApiException(throwable);
        new Handler(Looper.getMainLooper()).post(() -> ScoreListVM.handleMatchDataListError(vm, refreshType, error));
    }
}
