package unnamed;

import com.galvarel.app.base.baselib.api.MatchHttpApi;
import com.galvarel.app.base.common.callback.ApiCallback;

/** The error path of MatchHttpApi.getBBRank: the failure goes to notifyGetBBRankFailed. */
public class BBRankErrorConsumer extends ErrorConsumer {

    private final ApiCallback callback;

    public BBRankErrorConsumer(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onApiError(ApiException e) {
        MatchHttpApi.notifyGetBBRankFailed(callback, e);
    }
}
