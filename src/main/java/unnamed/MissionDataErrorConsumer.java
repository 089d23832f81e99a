package unnamed;

import com.galvarel.app.base.score.data.FollowedHttpApi;

/** The error path of FollowedHttpApi.getMissionData: the failure goes to getMissionDataFailed. */
public class MissionDataErrorConsumer extends ErrorConsumer {

    private final HttpCallback callback;

    public MissionDataErrorConsumer(HttpCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onApiError(ApiException e) {
        FollowedHttpApi.getMissionDataFailed(callback, e);
    }
}
