/*
 * Carries the callback of one getMatchTournamentList request. When that request fails with an
 * ApiException, it hands both to MatchHttpApi.notifyGetMatchTournamentListFailed and keeps no
 * other state.
 */
package unnamed;

import com.galvarel.app.base.baselib.api.MatchHttpApi;
import com.galvarel.app.base.common.callback.ApiCallback;

/** The error path of MatchHttpApi.getMatchTournamentList: the failure goes to notifyGetMatchTournamentListFailed. */
public class TournamentListErrorConsumer extends ErrorConsumer {

    private final ApiCallback callback;

    public TournamentListErrorConsumer(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onApiError(ApiException e) {
        MatchHttpApi.notifyGetMatchTournamentListFailed(callback, e);
    }
}
