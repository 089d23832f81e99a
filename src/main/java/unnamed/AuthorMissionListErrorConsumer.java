package unnamed;

import com.galvarel.app.base.score.data.FollowedHttpApi;

/** The error path of FollowedHttpApi.getAuthorMissionList: the failure goes to getAuthorMissionListFailed. */
public class AuthorMissionListErrorConsumer extends ErrorConsumer {

    private final HttpCallback callback;

    public AuthorMissionListErrorConsumer(HttpCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onApiError(ApiException e) {
        FollowedHttpApi.getAuthorMissionListFailed(callback, e);
    }
}
