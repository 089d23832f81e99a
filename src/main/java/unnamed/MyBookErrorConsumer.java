package unnamed;

import com.galvarel.app.base.baselib.api.MatchHttpApi;
import com.galvarel.app.base.common.callback.ApiCallback;

/** The error path of MatchHttpApi.getMyBook: the failure goes to notifyGetMyBookFailed. */
public class MyBookErrorConsumer extends ErrorConsumer {

    private final ApiCallback callback;

    public MyBookErrorConsumer(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onApiError(ApiException e) {
        MatchHttpApi.notifyGetMyBookFailed(callback, e);
    }
}
