/*
 * Holds the request's callback; on an API error both the callback and the full exception go to a
 * static MatchHttpApi method, which does the reporting.
 */
package unnamed;

import com.galvarel.app.base.baselib.api.MatchHttpApi;
import com.galvarel.app.base.common.callback.ApiCallback;

/** The error path of MatchHttpApi.getBasketballSurveyInfo: the failure goes to notifyGetBasketballSurveyInfoFailed. */
public class BasketballSurveyInfoErrorConsumer extends ErrorConsumer {

    private final ApiCallback callback;

    public BasketballSurveyInfoErrorConsumer(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onApiError(ApiException e) {
        MatchHttpApi.notifyGetBasketballSurveyInfoFailed(callback, e);
    }
}
