/*
 * Keeps the callback given at construction and, on each API error, passes it together with the
 * exception to MatchHttpApi instead of calling it itself, unlike MatchZiLiaoErrorConsumer.
 */
package unnamed;

import com.galvarel.app.base.baselib.api.MatchHttpApi;
import com.galvarel.app.base.common.callback.ApiCallback;

/** The error path of MatchHttpApi.getMatchTipsList: the failure goes to notifyGetMatchTipsListFailed. */
public class MatchTipsListErrorConsumer extends ErrorConsumer {

    private final ApiCallback callback;

    public MatchTipsListErrorConsumer(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onApiError(ApiException e) {
        MatchHttpApi.notifyGetMatchTipsListFailed(callback, e);
    }
}
