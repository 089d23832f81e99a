package unnamed;

import com.galvarel.app.base.score.data.FollowedHttpApi;

/** The error path of FollowedHttpApi.getMissionAddFriend: the failure goes to getMissionAddFriendFailed. */
public class MissionAddFriendErrorConsumer extends ErrorConsumer {

    private final HttpCallback callback;

    public MissionAddFriendErrorConsumer(HttpCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onApiError(ApiException e) {
        FollowedHttpApi.getMissionAddFriendFailed(callback, e);
    }
}
