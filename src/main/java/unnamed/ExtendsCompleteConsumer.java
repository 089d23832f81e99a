/*
 * Wraps the extends request's throwable in an ApiException and hands it to the static
 * ScoreListVM.onExtendsComplete.
 */
package unnamed;

import com.galvarel.app.score.ui.match.scorelist.vm.ScoreListVM;

import io.reactivex.functions.Consumer;

/** Hands a failed extends request to ScoreListVM.onExtendsComplete. */
public class ExtendsCompleteConsumer implements Consumer<Throwable> {
    @Override
    public void accept(Throwable throwable) {
        ScoreListVM.onExtendsComplete(new ApiException(throwable));
    }
}
