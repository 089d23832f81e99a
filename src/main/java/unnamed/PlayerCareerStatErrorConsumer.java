/*
 * Forwards a basketball player career-stat failure to MatchHttpApi's matching notify method,
 * together with the request's callback.
 */
package unnamed;

import com.galvarel.app.base.baselib.api.MatchHttpApi;
import com.galvarel.app.base.common.callback.ApiCallback;

/** The error path of MatchHttpApi.getBasketBallPlayerCareerStat: the failure goes to notifyGetBasketBallPlayerCareerStatFailed. */
public class PlayerCareerStatErrorConsumer extends ErrorConsumer {

    /**
     * Stored at construction and passed unchanged to each failure notice.
     */
    private final ApiCallback callback;

    public PlayerCareerStatErrorConsumer(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onApiError(ApiException e) {
        // Gives both the callback and the exception to the static method and does not call the
        // callback itself.
        MatchHttpApi.notifyGetBasketBallPlayerCareerStatFailed(callback, e);
    }
}
