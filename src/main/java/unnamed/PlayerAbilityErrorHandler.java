/*
 * Forwards a football player-ability failure to MatchHttpApi's matching notify method, along with
 * the callback of the request.
 */
package unnamed;

import com.galvarel.app.base.baselib.api.MatchHttpApi;
import com.galvarel.app.base.common.callback.ApiCallback;

/** The error path of MatchHttpApi.getFootballPlayerability: the failure goes to notifyGetFootballPlayerabilityFailed. */
public class PlayerAbilityErrorHandler extends ErrorConsumer {

    /**
     * Stored at construction and passed along unchanged with each failure that arrives.
     */
    private final ApiCallback callback;

    public PlayerAbilityErrorHandler(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onApiError(ApiException e) {
        // Passes the callback and the exception to the static notify method rather than calling
        // the callback directly.
        MatchHttpApi.notifyGetFootballPlayerabilityFailed(callback, e);
    }
}
