/*
 * An error consumer bound to one request's callback, which leaves MatchHttpApi's shared failure
 * notifier to decide how the error reaches that callback.
 */
package unnamed;

import com.galvarel.app.base.baselib.api.MatchHttpApi;
import com.galvarel.app.base.common.callback.ApiCallback;

/** The error path of MatchHttpApi.getBasketBallPlayerMatch: the failure goes to notifyGetBasketBallPlayerMatchFailed. */
public class PlayerMatchErrorConsumer extends ErrorConsumer {

    /**
     * Raw-typed, so a callback of any result type fits; it is passed on unchanged and is not
     * checked for null.
     */
    private final ApiCallback callback;

    public PlayerMatchErrorConsumer(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onApiError(ApiException e) {
        MatchHttpApi.notifyGetBasketBallPlayerMatchFailed(callback, e);
    }
}
