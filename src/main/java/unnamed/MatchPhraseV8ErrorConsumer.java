package unnamed;

import com.galvarel.app.base.common.callback.ApiCallback;

/** The error path of MatchHttpApi.getMatchPhraseV8: the failure's code and message go to the callback. */
public class MatchPhraseV8ErrorConsumer extends ErrorConsumer {

    private final ApiCallback callback;

    public MatchPhraseV8ErrorConsumer(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onApiError(ApiException e) {
        callback.onFailed(e.getCode(), e.getMsg());
    }
}
