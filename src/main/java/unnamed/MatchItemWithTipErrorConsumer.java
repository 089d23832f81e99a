package unnamed;

import com.galvarel.app.base.baselib.api.MatchHttpApi;

/** The error path of MatchHttpApi.getMatchItemWithTip: the failure goes to notifyGetMatchItemWithTipFailed. */
public class MatchItemWithTipErrorConsumer extends ErrorConsumer {

    private final HttpCallback callback;

    public MatchItemWithTipErrorConsumer(HttpCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onApiError(ApiException e) {
        MatchHttpApi.notifyGetMatchItemWithTipFailed(callback, e);
    }
}
