package unnamed;

import com.galvarel.app.base.score.data.FollowedHttpApi;

/** The error path of FollowedHttpApi.getAnchorHomeGuidInfo: the failure goes to getAnchorHomeGuidInfoFailed. */
public class AnchorHomeGuidInfoErrorConsumer extends ErrorConsumer {

    private final HttpCallback callback;

    public AnchorHomeGuidInfoErrorConsumer(HttpCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onApiError(ApiException e) {
        FollowedHttpApi.getAnchorHomeGuidInfoFailed(callback, e);
    }
}
