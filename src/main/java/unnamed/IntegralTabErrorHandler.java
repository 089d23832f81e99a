/*
 * Holds a callback and hands it, with the API exception, to MatchHttpApi's tab-list failure
 * notice.
 */
package unnamed;

import com.galvarel.app.base.baselib.api.MatchHttpApi;
import com.galvarel.app.base.common.callback.ApiCallback;

/** The error path of MatchHttpApi.getIntegralTabList: the failure goes to notifyGetIntegralTabListFailed. */
public class IntegralTabErrorHandler extends ErrorConsumer {

    private final ApiCallback callback;

    public IntegralTabErrorHandler(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onApiError(ApiException e) {
        // The exception is passed whole, and nothing here reads its code or message.
        MatchHttpApi.notifyGetIntegralTabListFailed(callback, e);
    }
}
