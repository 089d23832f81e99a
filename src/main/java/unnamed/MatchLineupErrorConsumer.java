/*
 * Keeps the caller's ApiCallback so that, when onApiError receives an ApiException, both go
 * together to the static failure notifier, which decides what the caller sees.
 */
package unnamed;

import com.galvarel.app.base.baselib.api.MatchHttpApi;
import com.galvarel.app.base.common.callback.ApiCallback;

/** The error path of MatchHttpApi.getMatchLineup: the failure goes to notifyGetMatchLineupFailed. */
public class MatchLineupErrorConsumer extends ErrorConsumer {

    private final ApiCallback callback;

    public MatchLineupErrorConsumer(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onApiError(ApiException e) {
        MatchHttpApi.notifyGetMatchLineupFailed(callback, e);
    }
}
