/*
 * Receives a failed e-sport anchors request as an ApiException from ErrorConsumer and passes it,
 * with the caller's ApiCallback, to MatchHttpApi.notifyGetESportMatchAnchorsFailed.
 */
package unnamed;

import com.galvarel.app.base.baselib.api.MatchHttpApi;
import com.galvarel.app.base.common.callback.ApiCallback;

/** The error path of MatchHttpApi.getESportMatchAnchors: the failure goes to notifyGetESportMatchAnchorsFailed. */
public class ESportMatchAnchorsErrorConsumer extends ErrorConsumer {

    private final ApiCallback callback;

    public ESportMatchAnchorsErrorConsumer(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onApiError(ApiException e) {
        MatchHttpApi.notifyGetESportMatchAnchorsFailed(callback, e);
    }
}
