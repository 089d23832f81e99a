package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.Map;

/**
 * Likes a community post for the signed-in user (a signed-out user is sent to login). The like
 * button bounces at once; when the server took the like, "KEY_TOPIC_LIKE" tells the community
 * lists the post's id so they mark it liked and count it.
 */
public class LikeHelper {

    public static void like(String postId, View likeView, CommunityPost2 post, Fragment fragment) {
        if (!UserManager.isLogin()) {
            MatchNavigator.toLogin(fragment);
            return;
        }
        if (post == null || post.isLiked()) {
            return;
        }
        MatchNavigator.playLikeAnimation(likeView.getContext(), likeView);
        Map<String, Object> map = NewsHttp.map();
        map.put("postId", postId);
        NewsHttp.object(new ExpertRequest(), true, ExpertRequest.PATH + "/post/like", map, String.class, new NewsHttp.Sink<String>() {
            @Override
            public void ok(String data) {
                LiveEventBus.get("KEY_TOPIC_LIKE", String.class).post(postId);
            }

            @Override
            public void fail(int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }
}
