package unnamed;

import com.galvarel.app.base.score.data.FollowedHttpApi;

/** The error path of FollowedHttpApi's followed-match sync: the failure goes to matchAttentionFailed. */
public class MatchAttentionErrorConsumer extends ErrorConsumer {

    private final String flag;

    public MatchAttentionErrorConsumer(String flag) {
        this.flag = flag;
    }

    @Override
    public void onApiError(ApiException e) {
        FollowedHttpApi.matchAttentionFailed(flag, e);
    }
}
