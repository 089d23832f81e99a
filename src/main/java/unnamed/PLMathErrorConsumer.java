package unnamed;

import com.galvarel.app.base.baselib.api.MatchHttpApi;
import com.galvarel.app.base.common.callback.ApiCallback;

/** The error path of MatchHttpApi.getPLMath: the failure goes to notifyGetPLMathFailed. */
public class PLMathErrorConsumer extends ErrorConsumer {

    private final ApiCallback callback;

    public PLMathErrorConsumer(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onApiError(ApiException e) {
        MatchHttpApi.notifyGetPLMathFailed(callback, e);
    }
}
