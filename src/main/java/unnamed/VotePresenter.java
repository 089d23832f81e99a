/*
 * Sends a poll vote for one option of a post and redraws that poll from the server's reply. The
 * fragment is used to open the login screen, and the adapter is used to redraw the list. onVote
 * and handleVote lead to the same vote method. onActivityResult must be passed the fragment's
 * results so the list can be refreshed.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvarel.app.base.common.data.bean.Vote;
import com.galvarel.app.base.common.data.bean.VoteItem;
import com.galvarel.app.base.information.widget.VoteLayout;

import java.util.Map;

/**
 * Votes in a post's poll for the signed-in user (a signed-out user is sent to login) and shows the
 * poll as the server counted it. A post page that comes back with a changed post redraws the list.
 */
public class VotePresenter<T> {

    private final Fragment fragment;
    private final BaseQuickAdapter<?, ?> adapter;

    public VotePresenter(Fragment fragment, BaseQuickAdapter<?, ?> adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    public void vote(VoteLayout layout, CommunityPost2 post, VoteItem item) {
        // Login is checked before the post and item, so a signed-out user goes to login even when
        // either is null.
        if (!UserManager.isLogin()) {
            MatchNavigator.toLogin(fragment);
            return;
        }
        if (post == null || item == null) {
            return;
        }
        Map<String, Object> map = NewsHttp.map();
        map.put("postId", post.getId());
        // The option number is sent as a string.
        map.put("option", String.valueOf(item.getVoteOption()));
        NewsHttp.object(new ExpertRequest(), true, ExpertRequest.PATH + "/post/vote", map, Vote.class, new NewsHttp.Sink<Vote>() {
            @Override
            public void ok(Vote vote) {
                // The server's Vote replaces the shown counts; a null reply leaves the poll as it
                // was.
                if (vote != null) {
                    layout.bindVote(vote);
                }
            }

            @Override
            public void fail(int code, String msg) {
                // On failure, the server's message is shown and the poll is not changed.
                ToastUtils.show(msg);
            }
        });
    }

    public void onVote(VoteLayout layout, CommunityPost2 post, VoteItem item) {
        vote(layout, post, item);
    }

    public void handleVote(VoteLayout layout, CommunityPost2 post, VoteItem item) {
        vote(layout, post, item);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result that comes back OK redraws every row, whatever the request code was; other
        // results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            adapter.notifyDataSetChanged();
        }
    }
}
