package unnamed;

import com.galvarel.app.base.baselib.api.MatchHttpApi;
import com.galvarel.app.base.common.callback.ApiCallback;

/** The error path of MatchHttpApi.getMatchLib: the failure goes to notifyGetMatchLibFailed. */
public class MatchLibErrorConsumer extends ErrorConsumer {

    private final ApiCallback callback;

    public MatchLibErrorConsumer(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onApiError(ApiException e) {
        MatchHttpApi.notifyGetMatchLibFailed(callback, e);
    }
}
