/*
 * Keeps the caller's ApiCallback so that an ApiException raised through ErrorConsumer is reported
 * back to that same caller via MatchHttpApi.
 */
package unnamed;

import com.galvarel.app.base.baselib.api.MatchHttpApi;
import com.galvarel.app.base.common.callback.ApiCallback;

/** The error path of MatchHttpApi.getJudgeInfo: the failure goes to notifyGetJudgeInfoFailed. */
public class JudgeInfoErrorHandler extends ErrorConsumer {

    private final ApiCallback callback;

    public JudgeInfoErrorHandler(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onApiError(ApiException e) {
        MatchHttpApi.notifyGetJudgeInfoFailed(callback, e);
    }
}
