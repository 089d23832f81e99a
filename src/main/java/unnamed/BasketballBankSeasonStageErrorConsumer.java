package unnamed;

import com.galvarel.app.base.common.callback.ApiCallback;

/** The error path of MatchHttpApi.getBasketballBankSeasonStage: the failure's code and message go to the callback. */
public class BasketballBankSeasonStageErrorConsumer extends ErrorConsumer {

    private final ApiCallback callback;

    public BasketballBankSeasonStageErrorConsumer(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onApiError(ApiException e) {
        callback.onFailed(e.getCode(), e.getMsg());
    }
}
