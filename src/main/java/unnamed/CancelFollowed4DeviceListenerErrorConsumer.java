package unnamed;

import com.galvarel.app.base.score.data.FollowedHttpApi;

/** The error path of FollowedHttpApi.cancelFollowed4Device: the failure goes to cancelFollowed4DeviceFailed. */
public class CancelFollowed4DeviceListenerErrorConsumer extends ErrorConsumer {

    private final HttpCallback callback;

    public CancelFollowed4DeviceListenerErrorConsumer(HttpCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onApiError(ApiException e) {
        FollowedHttpApi.cancelFollowed4DeviceFailed(callback, e);
    }
}
