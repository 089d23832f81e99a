/*
 * On an API error, passes the held callback and the exception to the static
 * MatchHttpApi.notifyGetHotScoreBottomListFailed, which decides what the callback receives.
 */
package unnamed;

import com.galvarel.app.base.baselib.api.MatchHttpApi;
import com.galvarel.app.base.common.callback.ApiCallback;

/** The error path of MatchHttpApi.getHotScoreBottomList: the failure goes to notifyGetHotScoreBottomListFailed. */
public class HotScoreBottomErrorHandler extends ErrorConsumer {

    private final ApiCallback callback;

    public HotScoreBottomErrorHandler(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onApiError(ApiException e) {
        MatchHttpApi.notifyGetHotScoreBottomListFailed(callback, e);
    }
}
