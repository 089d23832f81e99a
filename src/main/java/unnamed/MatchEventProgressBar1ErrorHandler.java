package unnamed;

import com.galvarel.app.base.common.callback.ApiCallback;

/** The error path of MatchHttpApi.getMatchEventProgressBar1: the failure's code and message go to the callback. */
public class MatchEventProgressBar1ErrorHandler extends ErrorConsumer {

    private final ApiCallback callback;

    public MatchEventProgressBar1ErrorHandler(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onApiError(ApiException e) {
        callback.onFailed(e.getCode(), e.getMsg());
    }
}
