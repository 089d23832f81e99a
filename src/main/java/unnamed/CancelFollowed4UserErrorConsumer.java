package unnamed;

import com.galvarel.app.base.score.data.FollowedHttpApi;

/** The error path of FollowedHttpApi.cancelFollowed4User: the failure goes to cancelFollowed4UserFailed. */
public class CancelFollowed4UserErrorConsumer extends ErrorConsumer {

    private final HttpCallback callback;

    public CancelFollowed4UserErrorConsumer(HttpCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onApiError(ApiException e) {
        FollowedHttpApi.cancelFollowed4UserFailed(callback, e);
    }
}
