package unnamed;

import com.galvarel.app.base.common.base.BaseViewModel;
import com.galvarel.app.base.common.livedata.LiveDataWrap;

import io.reactivex.functions.Consumer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The error path of a BaseViewModel request: the failure, as an ApiException, ends the request's
 * tracking and goes to the error callback and the live data.
 */
public class EntityListErrorHandler implements Consumer<Throwable> {

    private final RequestTracker tracker;
    private final Function1<? super ApiException, Unit> errorCallback;
    private final LiveDataWrap liveData;

    public EntityListErrorHandler(RequestTracker tracker, Function1<? super ApiException, Unit> errorCallback, LiveDataWrap liveData) {
        this.tracker = tracker;
        this.errorCallback = errorCallback;
        this.liveData = liveData;
    }

    @Override
    public void accept(Throwable throwable) {
        BaseViewModel.invokeListErrorHandler(tracker, errorCallback, liveData, new ApiException(throwable));
    }
}
