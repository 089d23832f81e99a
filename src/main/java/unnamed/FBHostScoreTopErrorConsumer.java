/*
 * Keeps one ApiCallback from construction until ErrorConsumer's onApiError hook runs, then passes
 * the callback and the ApiException to MatchHttpApi's static failure notifier.
 */
package unnamed;

import com.galvarel.app.base.baselib.api.MatchHttpApi;
import com.galvarel.app.base.common.callback.ApiCallback;

/** The error path of MatchHttpApi.getFBHostScoreTopData: the failure goes to notifyGetFBHostScoreTopDataFailed. */
public class FBHostScoreTopErrorConsumer extends ErrorConsumer {

    private final ApiCallback callback;

    public FBHostScoreTopErrorConsumer(ApiCallback callback) {
        this.callback = callback;
    }

    /**
     * Both are passed on unchanged; this class never calls the callback itself.
     */
    @Override
    public void onApiError(ApiException e) {
        MatchHttpApi.notifyGetFBHostScoreTopDataFailed(callback, e);
    }
}
