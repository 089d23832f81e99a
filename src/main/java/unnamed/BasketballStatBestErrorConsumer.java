/*
 * Holds the request's callback; an API error is handed, callback and whole exception together, to
 * a static MatchHttpApi method rather than reported here directly.
 */
package unnamed;

import com.galvarel.app.base.baselib.api.MatchHttpApi;
import com.galvarel.app.base.common.callback.ApiCallback;

/** The error path of MatchHttpApi.getBasketballStatBest: the failure goes to notifyGetBasketballStatBestFailed. */
public class BasketballStatBestErrorConsumer extends ErrorConsumer {

    private final ApiCallback callback;

    public BasketballStatBestErrorConsumer(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onApiError(ApiException e) {
        MatchHttpApi.notifyGetBasketballStatBestFailed(callback, e);
    }
}
