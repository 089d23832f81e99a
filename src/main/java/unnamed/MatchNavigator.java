/*
 * Turns an owner object (a Fragment, a Context or anything else) into a Context through context(),
 * then opens screens either by ARouter path with extras or by an explicit Intent sent through
 * start(). Most public methods only forward to a few working methods, so changing a working method
 * changes all of its aliases. The login-gated entries check isLogin() first and send the user to
 * the login route instead of the target. The class keeps no state; every method is static.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galvarel.app.base.baselib.web.WebActivity;
import com.galvarel.app.base.common.sharesdk.ShareHelper;
import com.galvarel.app.news.information.ui.detail.InforCommentActivity;
import com.galvarel.app.news.material.view.ui.activity.MaterialDetailActivity;
import com.galvarel.app.news.material.view.ui.activity.MaterialExpertListActivity;
import com.galvarel.app.news.material.view.ui.activity.MySubscribeActivity;

import java.util.List;

/**
 * Where the news, community and material screens go: login, a user's home page, a news item with
 * its comments, a tip, the experts, pictures and videos; plus the login checks and the small like
 * animation those screens share.
 */
public class MatchNavigator {

    private static final String ROUTE_LOGIN = "/USER/LoginRegisterActivity";
    private static final String ROUTE_USER_HOME = "/USER/PersonalHomepageActivity";
    private static final String ROUTE_COLLECTION = "/USER/UserCollectionList";

    /**
     * A Fragment resolves to its host Activity, so start() and toLogin() get an Activity and can
     * skip the new-task flag or ask for a result. A Context is used as it is. Any other object,
     * null included, falls back to AppContextHolder's context.
     */
    private static Context context(Object owner) {
        if (owner instanceof Fragment) {
            return ((Fragment) owner).getActivity();
        }
        return owner instanceof Context ? (Context) owner : AppContextHolder.getContext();
    }

    /**
     * Starting an activity from a non-Activity context, such as the application context, needs
     * FLAG_ACTIVITY_NEW_TASK or the platform throws; an Activity context keeps the new screen in
     * its own task.
     */
    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    // ---- login ----

    public static boolean isLogin() {
        return UserManager.isLogin();
    }

    public static boolean isLoggedIn() {
        return isLogin();
    }

    public static boolean checkLogin() {
        return isLogin();
    }

    public static boolean canNavigate() {
        return isLogin();
    }

    public static boolean isCurrentUser(Object userId) {
        // Both ids are compared as text, so a numeric 42 and the string "42" match. When logged
        // out the result is false and the user id is not read.
        return isLogin() && String.valueOf(UserManager.getUserId()).equals(String.valueOf(userId));
    }

    public static void toLogin(Object owner) {
        Context context = context(owner);
        // Only with an Activity can ARouter start the login screen for a result, with 3000 as the
        // request code that Activity receives back; otherwise it is a plain start and no result
        // returns.
        if (context instanceof Activity) {
            ARouter.getInstance().build(ROUTE_LOGIN).navigation((Activity) context, 3000);
        } else {
            ARouter.getInstance().build(ROUTE_LOGIN).navigation(context);
        }
    }

    /**
     * goLogin and the five aliases after it only forward to toLogin, so all of them behave the
     * same.
     */
    public static void goLogin(Object owner) {
        toLogin(owner);
    }

    public static void goToLogin(Object owner) {
        toLogin(owner);
    }

    public static void login(Object owner) {
        toLogin(owner);
    }

    public static void navigateToLogin(Object owner) {
        toLogin(owner);
    }

    public static void openLogin(Object owner) {
        toLogin(owner);
    }

    public static void startLogin(Object owner) {
        toLogin(owner);
    }

    // ---- users ----

    /** A user's home page; type picks its first tab (0 information, 1 community, 3 material). */
    public static void toUserHomePage(Object owner, Object userId, int type) {
        // userId always goes as a string extra, whatever its type; type goes as an int.
        ARouter.getInstance().build(ROUTE_USER_HOME)
                .withString("userId", String.valueOf(userId))
                .withInt("type", type)
                .navigation(context(owner));
    }

    /**
     * This overload, openUserHome and openUserPage all pass type 0.
     */
    public static void toUserHomePage(Object owner, Object userId) {
        toUserHomePage(owner, userId, 0);
    }

    public static void toUserHome(Object owner, Object userId, int type) {
        toUserHomePage(owner, userId, type);
    }

    public static void startUserHome(Object owner, Object userId, int type) {
        toUserHomePage(owner, userId, type);
    }

    public static void openUserSpace(Object owner, Object userId, int type) {
        toUserHomePage(owner, userId, type);
    }

    public static void openUserHome(Object owner, Object userId) {
        toUserHomePage(owner, userId, 0);
    }

    public static void openUserPage(Object owner, Object userId) {
        toUserHomePage(owner, userId, 0);
    }

    /** The signed-in user's collections; asks for login first. */
    public static void openCollection(Object owner, int tab) {
        // When logged out, only the login screen opens; nothing here reopens the collection after
        // login.
        if (!isLogin()) {
            toLogin(owner);
            return;
        }
        // The user id comes from UserManager, not from the caller, so this opens the signed-in
        // user's own collection.
        ARouter.getInstance().build(ROUTE_COLLECTION).withInt("type", 1)
                .withInt("tab", tab)
                .withLong("userId", UserManager.getUserId())
                .navigation(context(owner));
    }

    public static void navigateToCircle(Object owner, int tab) {
        openCollection(owner, tab);
    }

    // ---- news ----

    /**
     * A news item's article screen: the video one for a video news item, else the text one (its text and comments);
     * with a comment id, that comment's thread.
     */
    public static void openNewsDetail(Object owner, Object newsId, boolean isVideo, long playPosition, int commentId) {
        Context context = context(owner);
        // Any positive commentId overrides the choice of detail screen: the comment activity opens
        // with the news type "1" for video and "0" for text, and playPosition is not passed on
        // this path.
        if (commentId > 0) {
            Intent intent = new Intent(context, InforCommentActivity.class);
            intent.putExtra("NEWS_ID", String.valueOf(newsId));
            intent.putExtra("COMMENT_NEWS_TYPE", isVideo ? "1" : "0");
            intent.putExtra("COMMENT_ID", commentId);
            start(context, intent);
            return;
        }
        // Example: isVideo true with commentId 0 routes to the video detail path with
        // PLAY_POSITION set; the three-argument overloads pass 0 for both.
        ARouter.getInstance()
                .build(isVideo ? "/INFORMATION/InformationDetailActivity" : "/INFORMATION/NewsTextDetailActivity")
                .withString("NEWS_ID", String.valueOf(newsId))
                .withLong("PLAY_POSITION", playPosition)
                .navigation(context);
    }

    public static void openNewsDetail(Object owner, Object newsId, boolean isVideo) {
        openNewsDetail(owner, newsId, isVideo, 0, 0);
    }

    public static void navigateToNewsDetail(Object owner, Object newsId, boolean isVideo, long playPosition, int commentId) {
        openNewsDetail(owner, newsId, isVideo, playPosition, commentId);
    }

    public static void openInfoDetail(Object owner, Object newsId, boolean isVideo) {
        openNewsDetail(owner, newsId, isVideo, 0, 0);
    }

    public static void openInfoDetail(Object owner, Object newsId, boolean isVideo, Object detailParam) {
        openNewsDetail(owner, newsId, isVideo, 0, 0);
    }

    public static void toInfoDetail(Object owner, Object newsId, boolean isVideo, Object auditStatus) {
        openNewsDetail(owner, newsId, isVideo, 0, 0);
    }

    /** Shows the picture at the given position in the web view; the rest of the share details are not used there. */
    public static void openImagePreview(Object owner, List<String> images, int position, Object... share) {
        if (images == null || images.isEmpty()) {
            return;
        }
        // An out-of-range position shows the first picture: with 3 images, position 5 or -1 gives
        // index 0, and position 2 gives index 2.
        int index = position < 0 || position >= images.size() ? 0 : position;
        WebActivity.start(context(owner), images.get(index), "", true, 0);
    }

    public static void toImagePreview(Object owner, List<String> images, int position, Object... share) {
        openImagePreview(owner, images, position, share);
    }

    public static void navigateToInfo(Object owner, List<String> images, int position, Object... share) {
        openImagePreview(owner, images, position, share);
    }

    public static void navigate(Object owner, List<String> images, int position, Object... share) {
        openImagePreview(owner, images, position, share);
    }

    public static void previewImages(Object owner, List<String> images, int position) {
        openImagePreview(owner, images, position);
    }

    public static void openVideo(Object owner, String videoUrl, String title) {
        WebActivity.start(context(owner), videoUrl, title, true, 0);
    }

    public static void bindShare(View view, Context context, ShareContent content) {
        bindShareClick(view, context, content);
    }

    public static void bindShareClick(View view, Context context, ShareContent content) {
        if (view == null) {
            return;
        }
        // The click handler captures context and shares only when that context is an Activity, so
        // with an application context a click does nothing.
        view.setOnClickListener(v -> {
            if (context instanceof Activity) {
                ShareHelper.share((Activity) context, content);
            }
        });
    }

    public static String getShareUrl(Object userId) {
        // userId is appended as it is, after the base URL from HttpApi.
        return HttpApi.getBaseUrl() + "/share/microVideo?userId=" + userId;
    }

    /** A blocked comment shows no block button. */
    public static boolean isBlocked(Object blockFlag) {
        // Examples: "1", 1 and true give true; "true", 0 and null give false.
        return "1".equals(String.valueOf(blockFlag)) || Boolean.TRUE.equals(blockFlag);
    }

    public static boolean isShown(boolean blocked) {
        return blocked;
    }

    // ---- matches ----

    public static void navigateToMatch(Context context, int matchId, int sportId) {
        LiveRoomNavigator.openMatchDetail(context, matchId, sportId, "");
    }

    /** A league season of the match library. */
    public static void navigateToMatch(Activity activity, MatchDetailParams params) {
        MatchDetailNavigator.open(activity, params);
    }

    public static void openMatchDetail(Object owner, Object matchId, Object sportId) {
        // Both ids become text and are parsed by NumberUtils.parseInt, so callers may pass numbers
        // or numeric strings.
        navigateToMatch(context(owner), NumberUtils.parseInt(String.valueOf(matchId)), NumberUtils.parseInt(String.valueOf(sportId)));
    }

    // ---- material ----

    public static void openDetail(Object owner, String materialId) {
        // The material id travels inside a MaterialParams extra named "params".
        MaterialParams params = new MaterialParams();
        params.setId(materialId);
        Context context = context(owner);
        Intent intent = new Intent(context, MaterialDetailActivity.class);
        intent.putExtra("params", params);
        start(context, intent);
    }

    public static void openScheme(Object owner, String materialId) {
        openDetail(owner, materialId);
    }

    public static void toMaterialDetail(Object owner, String materialId, boolean fromMatch) {
        openDetail(owner, materialId);
    }

    /**
     * These three methods all open the expert list at tabIndex and need an Activity rather than an
     * owner object.
     */
    public static void openExpertList(Activity activity, int tabIndex) {
        MaterialExpertListActivity.toMaterialExpertListActivity(activity, tabIndex);
    }

    public static void openRankDetail(Activity activity, int tabIndex) {
        MaterialExpertListActivity.toMaterialExpertListActivity(activity, tabIndex);
    }

    public static void toMaterialHome(Activity activity, int tabIndex) {
        MaterialExpertListActivity.toMaterialExpertListActivity(activity, tabIndex);
    }

    public static void openSubscribe(Object owner) {
        // The same gate as openCollection: when logged out, only the login screen opens.
        if (!isLogin()) {
            toLogin(owner);
            return;
        }
        MySubscribeActivity.goMySubscribeActivity(context(owner), 0);
    }

    // ---- animations ----

    public static void playLikeAnimation(Context context, View view) {
        if (view == null) {
            return;
        }
        // Scales the view up to 1.3 times around its own centre over 150 ms. The single REVERSE
        // repeat brings it back to 1, so one pulse lasts 300 ms and ends at normal size.
        ScaleAnimation animation = new ScaleAnimation(1f, 1.3f, 1f, 1.3f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(150);
        animation.setRepeatCount(1);
        animation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(animation);
    }

    /**
     * animateLike, playPraiseAnim and playPraiseAnimation all forward here.
     */
    public static void animateLike(Context context, View view) {
        playLikeAnimation(context, view);
    }

    public static void playPraiseAnim(Context context, View view) {
        playLikeAnimation(context, view);
    }

    public static void playPraiseAnimation(Context context, View view) {
        playLikeAnimation(context, view);
    }

}
