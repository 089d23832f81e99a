package unnamed;

import com.galvarel.app.base.baselib.api.MatchHttpApi;
import com.galvarel.app.base.common.callback.ApiCallback;

/** The error path of MatchHttpApi.getFBRecent: the failure goes to notifyGetFBRecentFailed. */
public class FBRecentErrorConsumer extends ErrorConsumer {

    private final ApiCallback callback;

    public FBRecentErrorConsumer(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onApiError(ApiException e) {
        MatchHttpApi.notifyGetFBRecentFailed(callback, e);
    }
}
