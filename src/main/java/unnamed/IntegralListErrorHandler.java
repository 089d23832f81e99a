package unnamed;

import com.galvarel.app.base.common.callback.ApiCallback;

/** The error path of MatchHttpApi.getIntegralList: the failure's code and message go to the callback. */
public class IntegralListErrorHandler extends ErrorConsumer {

    private final ApiCallback callback;

    public IntegralListErrorHandler(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onApiError(ApiException e) {
        callback.onFailed(e.getCode(), e.getMsg());
    }
}
