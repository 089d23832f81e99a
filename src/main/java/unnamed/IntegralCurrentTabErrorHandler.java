/*
 * Forwards errors exactly as IntegralCurrentTabDataErrorHandler does, to the same notifier with
 * the stored callback and the exception.
 */
package unnamed;

import com.galvarel.app.base.baselib.api.MatchHttpApi;
import com.galvarel.app.base.common.callback.ApiCallback;

/** The error path of MatchHttpApi.getIntegralCurrentTabData: the failure goes to notifyGetIntegralCurrentTabDataFailed. */
public class IntegralCurrentTabErrorHandler extends ErrorConsumer {

    private final ApiCallback callback;

    public IntegralCurrentTabErrorHandler(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onApiError(ApiException e) {
        MatchHttpApi.notifyGetIntegralCurrentTabDataFailed(callback, e);
    }
}
