/*
 * Keeps the request's callback and, on an API error, passes the callback and the whole exception
 * to a static MatchHttpApi method instead of calling the callback itself.
 */
package unnamed;

import com.galvarel.app.base.baselib.api.MatchHttpApi;
import com.galvarel.app.base.common.callback.ApiCallback;

/** The error path of MatchHttpApi.getBasketballBankPromotionChart: the failure goes to notifyGetBasketballBankPromotionChartFailed. */
public class BasketballBankPromotionChartErrorConsumer extends ErrorConsumer {

    private final ApiCallback callback;

    public BasketballBankPromotionChartErrorConsumer(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onApiError(ApiException e) {
        MatchHttpApi.notifyGetBasketballBankPromotionChartFailed(callback, e);
    }
}
