package unnamed;

/** The error path of MatchHttpApi.getMatchLableList: the failure's code and message go to the callback. */
public class MatchLableListErrorConsumer extends ErrorConsumer {

    private final ResultCallback callback;

    public MatchLableListErrorConsumer(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onApiError(ApiException e) {
        callback.onFailed(e.getCode(), e.getMsg());
    }
}
