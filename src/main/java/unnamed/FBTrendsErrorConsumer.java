package unnamed;

import com.galvarel.app.base.baselib.api.MatchHttpApi;
import com.galvarel.app.base.common.callback.ApiCallback;

/** The error path of MatchHttpApi.getFBTrends: the failure goes to notifyGetFBTrendsFailed. */
public class FBTrendsErrorConsumer extends ErrorConsumer {

    private final ApiCallback callback;

    public FBTrendsErrorConsumer(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onApiError(ApiException e) {
        MatchHttpApi.notifyGetFBTrendsFailed(callback, e);
    }
}
