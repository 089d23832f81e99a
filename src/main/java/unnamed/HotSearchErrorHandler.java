package unnamed;

import com.galvarel.app.base.baselib.api.MatchHttpApi;

/** The error path of MatchHttpApi.getHotSearch: the failure goes to notifyGetHotSearchFailed. */
public class HotSearchErrorHandler extends ErrorConsumer {

    private final ResultCallback callback;

    public HotSearchErrorHandler(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onApiError(ApiException e) {
        MatchHttpApi.notifyGetHotSearchFailed(callback, e);
    }
}
