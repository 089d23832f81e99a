package unnamed;

import com.galvarel.app.base.score.data.FollowedHttpApi;

/** The error path of FollowedHttpApi.addFollowed4User: the failure goes to addFollowed4UserFailed. */
public class AddFollowed4UserErrorConsumer extends ErrorConsumer {

    private final HttpCallback callback;

    public AddFollowed4UserErrorConsumer(HttpCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onApiError(ApiException e) {
        FollowedHttpApi.addFollowed4UserFailed(callback, e);
    }
}
