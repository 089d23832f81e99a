/*
 * Keeps one ApiCallback from construction until ErrorConsumer's onApiError hook runs, then passes
 * the callback and the ApiException to MatchHttpApi's static failure notifier.
 */
package unnamed;

import com.galvarel.app.base.baselib.api.MatchHttpApi;
import com.galvarel.app.base.common.callback.ApiCallback;

/** The error path of MatchHttpApi.getFBDistribution: the failure goes to notifyGetFBDistributionFailed. */
public class FBDistributionErrorConsumer extends ErrorConsumer {

    private final ApiCallback callback;

    public FBDistributionErrorConsumer(ApiCallback callback) {
        this.callback = callback;
    }

    /**
     * This class calls nothing on the callback itself.
     */
    @Override
    public void onApiError(ApiException e) {
        MatchHttpApi.notifyGetFBDistributionFailed(callback, e);
    }
}
