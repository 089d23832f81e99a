package unnamed;

import com.galvarel.app.base.common.callback.ApiCallback;

/** The error path of MatchHttpApi.getBasketFenChaData: the failure's code and message go to the callback. */
public class BasketFenChaErrorConsumer extends ErrorConsumer {

    private final ApiCallback callback;

    public BasketFenChaErrorConsumer(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onApiError(ApiException e) {
        callback.onFailed(e.getCode(), e.getMsg());
    }
}
