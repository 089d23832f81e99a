package unnamed;

import com.galvarel.app.base.common.callback.ApiCallback;

/** The error path of MatchHttpApi.getMatchAnchors: the failure's code and message go to the callback. */
public class MatchAnchorsErrorHandler extends ErrorConsumer {

    private final ApiCallback callback;

    public MatchAnchorsErrorHandler(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onApiError(ApiException e) {
        callback.onFailed(e.getCode(), e.getMsg());
    }
}
