package unnamed;

import com.galvarel.app.base.score.data.FollowedHttpApi;

/** The error path of FollowedHttpApi.getAnchorHomeGuidInfo1: the failure goes to getAnchorHomeGuidInfo1Failed. */
public class AnchorHomeGuidInfo1ErrorConsumer extends ErrorConsumer {

    private final HttpCallback callback;

    public AnchorHomeGuidInfo1ErrorConsumer(HttpCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onApiError(ApiException e) {
        FollowedHttpApi.getAnchorHomeGuidInfo1Failed(callback, e);
    }
}
