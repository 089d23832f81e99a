package unnamed;

import com.galvarel.app.base.common.callback.ApiCallback;

/** The error path of MatchHttpApi.getMatchPlayInfo: the failure's code and message go to the callback. */
public class MatchPlayInfoErrorConsumer extends ErrorConsumer {

    private final ApiCallback callback;

    public MatchPlayInfoErrorConsumer(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onApiError(ApiException e) {
        callback.onFailed(e.getCode(), e.getMsg());
    }
}
