/*
 * Keeps the callback and, on an API error, hands it with the whole exception to a static
 * MatchHttpApi method that does the reporting.
 */
package unnamed;

import com.galvarel.app.base.baselib.api.MatchHttpApi;
import com.galvarel.app.base.common.callback.ApiCallback;

/** The error path of MatchHttpApi.getBookDataById: the failure goes to notifyGetBookDataByIdFailed. */
public class BookDataErrorConsumer extends ErrorConsumer {

    private final ApiCallback callback;

    public BookDataErrorConsumer(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onApiError(ApiException e) {
        MatchHttpApi.notifyGetBookDataByIdFailed(callback, e);
    }
}
