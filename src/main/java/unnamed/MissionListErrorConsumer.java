package unnamed;

import com.galvarel.app.base.score.data.FollowedHttpApi;

/** The error path of FollowedHttpApi.getMissionList: the failure goes to getMissionListFailed. */
public class MissionListErrorConsumer extends ErrorConsumer {

    private final HttpCallback callback;

    public MissionListErrorConsumer(HttpCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onApiError(ApiException e) {
        FollowedHttpApi.getMissionListFailed(callback, e);
    }
}
