package unnamed;

/** The error path of MatchHttpApi.getMatchHotScheduleList: the failure's code and message go to the callback. */
public class HotScheduleListErrorConsumer extends ErrorConsumer {

    private final ResultCallback callback;

    public HotScheduleListErrorConsumer(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onApiError(ApiException e) {
        callback.onFailed(e.getCode(), e.getMsg());
    }
}
