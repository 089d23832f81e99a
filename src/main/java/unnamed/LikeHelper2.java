/*
 * Installs an item-child click listener on a BaseQuickAdapter that likes optimistically. The
 * tapped item is flagged liked, counted up, redrawn and the floating "+1" shown before the request
 * goes out; a failed request undoes the flag and count. News items go through a PraisePresenter,
 * while bindLike sends InfoCommentBean comments to the comment-like endpoint. Each bind replaces
 * any child-click listener the adapter already had.
 */
package unnamed;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvarel.app.news.R;
import com.galvarel.app.news.information.ui.personal.bean.info.InfoCommentBean;

import java.util.Map;

/**
 * The like buttons (R.id.rl_praise_root or R.id.rlLike) of a user zone's lists: a tap of a
 * signed-in user on an item not yet liked marks it liked at once, floats the "+1" and sends the
 * like (of a news item, or of a comment in the comment list). A signed-out user is sent to login.
 */
public class LikeHelper2 {

    /**
     * The loading style is not used; a fresh PraisePresenter is created for each bind call.
     */
    public static void bind(BaseQuickAdapter adapter, DefaultLoadingStyle style, FloatingLikeView goodView) {
        bindNews(adapter, new PraisePresenter(), goodView);
    }

    public static void bind(BaseQuickAdapter adapter, PraisePresenter presenter, FloatingLikeView goodView) {
        bindNews(adapter, presenter, goodView);
    }

    public static void bindCollectionLike(BaseQuickAdapter adapter, DefaultLoadingStyle style, FloatingLikeView goodView) {
        bindNews(adapter, new PraisePresenter(), goodView);
    }

    public static void bindLike(BaseQuickAdapter adapter, DefaultLoadingStyle style, FloatingLikeView goodView) {
        adapter.setOnItemChildClickListener((a, view, position) -> {
            Object item = a.getItem(position);
            // The checks run in this order, so a tap on another child view or on the wrong item
            // type never triggers the login redirect.
            if (!isLikeButton(view) || !(item instanceof InfoCommentBean) || !signedIn(view)) {
                return;
            }
            InfoCommentBean comment = (InfoCommentBean) item;
            // An already-liked item is ignored, so repeated taps cannot count it up twice.
            if (comment.isLiked()) {
                return;
            }
            comment.setLiked(true);
            comment.setLikeCount(comment.getLikeCount() + 1);
            // Adapter data positions exclude headers, so the header count is added to reach the
            // right row; for example, position 2 with one header redraws row 3.
            a.notifyItemChanged(position + a.getHeaderLayoutCount());
            goodView.show(view);
            Map<String, Object> map = NewsHttp.map();
            map.put("commentId", comment.getId());
            NewsHttp.object(new InformationApi(), true, InformationApi.PATH + "/comment/like", map, String.class, new NewsHttp.Sink<String>() {
                @Override
                public void ok(String data) {
                }

                @Override
                public void fail(int code, String msg) {
                    // The rollback subtracts one from the current count and redraws the whole list
                    // rather than the single row.
                    comment.setLiked(false);
                    comment.setLikeCount(comment.getLikeCount() - 1);
                    a.notifyDataSetChanged();
                }
            });
        });
    }

    private static void bindNews(BaseQuickAdapter adapter, PraisePresenter presenter, FloatingLikeView goodView) {
        adapter.setOnItemChildClickListener((a, view, position) -> {
            Object item = a.getItem(position);
            if (!isLikeButton(view) || !(item instanceof InfoItem) || !signedIn(view)) {
                return;
            }
            InfoItem info = (InfoItem) item;
            if (info.isLiked()) {
                return;
            }
            info.setLiked(true);
            info.setLikeCount(info.getLikeCount() + 1);
            a.notifyItemChanged(position + a.getHeaderLayoutCount());
            goodView.show(view);
            presenter.praise(info.getNewsId(), 0, new PraiseCallback() {
                @Override
                public void onSuccess(ApiResponse response) {
                }

                @Override
                public void onFailed(String message) {
                    info.setLiked(false);
                    info.setLikeCount(info.getLikeCount() - 1);
                    a.notifyDataSetChanged();
                }
            });
        });
    }

    private static boolean isLikeButton(View view) {
        return view.getId() == R.id.rl_praise_root || view.getId() == R.id.rlLike;
    }

    /**
     * This has a side effect: a signed-out tap opens login from the view's context and returns
     * false.
     */
    private static boolean signedIn(View view) {
        if (UserManager.isLogin()) {
            return true;
        }
        MatchNavigator.toLogin(view.getContext());
        return false;
    }
}
