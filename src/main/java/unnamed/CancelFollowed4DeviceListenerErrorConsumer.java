package unnamed;

import com.galvarel.app.base.score.data.FollowedHttpApi;

/** The error path of FollowedHttpApi.cancelFollowed4Device (ApiCallback form): the failure goes to cancelFollowed4DeviceListenerFailed. */
public class CancelFollowed4DeviceListenerErrorConsumer extends ErrorConsumer {

    private final ApiCallback callback;

    public CancelFollowed4DeviceListenerErrorConsumer(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onApiError(ApiException e) {
        FollowedHttpApi.cancelFollowed4DeviceListenerFailed(callback, e);
    }
}
