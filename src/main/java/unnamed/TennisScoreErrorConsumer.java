package unnamed;

import com.galvarel.app.base.baselib.api.MatchHttpApi;
import com.galvarel.app.base.common.callback.ApiCallback;

/** The error path of MatchHttpApi.getMatchTennisScore: the failure goes to notifyGetMatchTennisScoreFailed. */
public class TennisScoreErrorConsumer extends ErrorConsumer {

    /**
     * Each consumer serves the callback of a single request.
     */
    private final ApiCallback callback;

    public TennisScoreErrorConsumer(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onApiError(ApiException e) {
        // The callback and the exception both go to the static notifier in MatchHttpApi, so the
        // failure handling lives there and not here.
        MatchHttpApi.notifyGetMatchTennisScoreFailed(callback, e);
    }
}
