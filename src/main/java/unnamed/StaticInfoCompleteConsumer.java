package unnamed;

import com.galvarel.app.score.ui.match.scorelist.vm.ScoreListVM;

import io.reactivex.functions.Consumer;

/** Hands a failed static info request to ScoreListVM.onStaticInfoComplete. */
public class StaticInfoCompleteConsumer implements Consumer<Throwable> {
    @Override
    public void accept(Throwable throwable) {
        ScoreListVM.onStaticInfoComplete(new ApiException(throwable));
    }
}
