package unnamed;

import com.galvarel.app.base.score.data.FollowedHttpApi;

/** The error path of FollowedHttpApi.addFollowed4Device: the failure goes to addFollowed4DeviceListenerFailed. */
public class AddFollowed4DeviceErrorConsumer extends ErrorConsumer {

    private final ApiCallback callback;

    public AddFollowed4DeviceErrorConsumer(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onApiError(ApiException e) {
        FollowedHttpApi.addFollowed4DeviceListenerFailed(callback, e);
    }
}
