package unnamed;

import com.galvarel.app.base.common.callback.ApiCallback;

/** The error path of MatchHttpApi.getBasketBallExtend: the failure's code and message go to the callback. */
public class BasketBallExtendErrorConsumer extends ErrorConsumer {

    private final ApiCallback callback;

    public BasketBallExtendErrorConsumer(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onApiError(ApiException e) {
        callback.onFailed(e.getCode(), e.getMsg());
    }
}
