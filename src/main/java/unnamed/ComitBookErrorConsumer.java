package unnamed;

import com.galvarel.app.base.baselib.api.MatchHttpApi;
import com.galvarel.app.base.common.callback.ApiCallback;

/** The error path of MatchHttpApi.comitBook: the failure goes to notifyComitBookFailed. */
public class ComitBookErrorConsumer extends ErrorConsumer {

    private final ApiCallback callback;

    public ComitBookErrorConsumer(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onApiError(ApiException e) {
        MatchHttpApi.notifyComitBookFailed(callback, e);
    }
}
