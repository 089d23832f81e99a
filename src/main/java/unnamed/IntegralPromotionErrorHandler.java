/*
 * Holds a callback and, on an API error, hands it with the exception to MatchHttpApi's
 * promotion-list failure notice.
 */
package unnamed;

import com.galvarel.app.base.baselib.api.MatchHttpApi;
import com.galvarel.app.base.common.callback.ApiCallback;

/** The error path of MatchHttpApi.getIntegralPromotionDataList: the failure goes to notifyGetIntegralPromotionDataListFailed. */
public class IntegralPromotionErrorHandler extends ErrorConsumer {

    private final ApiCallback callback;

    public IntegralPromotionErrorHandler(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onApiError(ApiException e) {
        // Unlike IntegralListErrorHandler, it never calls the callback itself.
        MatchHttpApi.notifyGetIntegralPromotionDataListFailed(callback, e);
    }
}
