package unnamed;

import com.galvarel.app.base.common.callback.ApiCallback;

/** The error path of MatchHttpApi.getOddsFilter: the failure's code and message go to the callback. */
public class OddsFilterErrorConsumer extends ErrorConsumer {

    private final ApiCallback callback;

    public OddsFilterErrorConsumer(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onApiError(ApiException e) {
        callback.onFailed(e.getCode(), e.getMsg());
    }
}
