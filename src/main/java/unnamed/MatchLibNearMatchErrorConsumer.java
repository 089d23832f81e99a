/*
 * Sends a failed near-match request of the match library on to MatchHttpApi.
 */
package unnamed;

import com.galvarel.app.base.baselib.api.MatchHttpApi;
import com.galvarel.app.base.common.callback.ApiCallback;

/** The error path of MatchHttpApi.getMatchLibNearMatch: the failure goes to notifyGetMatchLibNearMatchFailed. */
public class MatchLibNearMatchErrorConsumer extends ErrorConsumer {

    private final ApiCallback callback;

    public MatchLibNearMatchErrorConsumer(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onApiError(ApiException e) {
        // Hands the callback and the whole exception to MatchHttpApi's static notifier, instead of
        // calling onFailed itself as the other handlers do.
        MatchHttpApi.notifyGetMatchLibNearMatchFailed(callback, e);
    }
}
