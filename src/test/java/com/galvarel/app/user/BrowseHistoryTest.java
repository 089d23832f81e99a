/*
 * Tests browse history per account. After opening an article and a post, the history lists show
 * them first. A second account that signs in with its own password sees none of the demo account's
 * entries. Every screen opens through open, which records its controller so teardown can pause,
 * stop and destroy it before stopping the backend and clearing the stored user. openHistory
 * reaches the history screen the way the ACCOUNT tab does. titles and collect read rows straight
 * from the CollectionAdapter data rather than drawn views, so rows off screen still count.
 */
package com.galvarel.app.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.news.information.ui.community.view.TopicDetailActivity;
import com.galvarel.app.news.information.ui.detail.InforCommentActivity;
import com.galvarel.app.news.information.ui.detail.NewsTextDetailActivity;
import com.galvarel.app.user.entity.CollectionNewsList;
import com.galvarel.app.user.entity.CommunityPostList;
import com.galvarel.app.user.ui.account.AccountFragment;
import com.galvarel.app.user.ui.account.activity.UserCollectionActivity;
import com.galvarel.app.user.ui.account.adapter.CollectionAdapter;
import com.galvarel.app.user.ui.login.UserLoginPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import unnamed.MatchItem2;
import unnamed.PermissionConfig;
import unnamed.SpUtil;
import unnamed.UserManager;

/** 浏览历史 (我的 > 浏览历史): the articles and posts that the signed-in user opened, newest first. */
@RunWith(RobolectricTestRunner.class)
public class BrowseHistoryTest {

    private BackendServer backend;
    /**
     * Controllers of every screen opened in a test, kept in start order so teardown can end each
     * one.
     */
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    @Before
    public void startBackend() throws IOException {
        backend = BackendServer.startForApp(new File("stubs/backend/data"));
        SpUtil.putBoolean("switch_permission_" + PermissionConfig.anchorPermission(), false);
    }

    @After
    public void stopBackend() {
        for (ActivityController<? extends Activity> screen : opened) {
            screen.pause().stop().destroy();
        }
        backend.stop();
        UserManager.clearUserInfo();
    }

    /**
     * The demo account's history holds article 5001 and post 8002; after it opens article 5004 and post 8003, each
     * tab lists the one opened last on top.
     */
    @Test
    public void anOpenedArticleAndPostAreListedFirst() {
        SignedInUser.signIn(RuntimeEnvironment.getApplication());
        Activity history = openHistory();
        // Articles are read as CollectionNewsList rows and posts as CommunityPostList rows, and
        // each starts with one entry from the demo data.
        SignedInUser.waitFor(() -> titles(history, CollectionNewsList.class).equals(List.of("Late header wins the derby")));
        SignedInUser.waitFor(() -> titles(history, CommunityPostList.class).equals(List.of("Share yours.")));

        Intent article = new Intent(RuntimeEnvironment.getApplication(), NewsTextDetailActivity.class).putExtra("NEWS_ID", "5004");
        // The article detail screen is opened by intent with NEWS_ID, and waiting for its body
        // text lets its loading finish before history is read again.
        View page = open(NewsTextDetailActivity.class, article).getWindow().getDecorView();
        SignedInUser.waitFor(() -> shows(page, "The shoot-out went to the visitors."));
        Activity host = open(AppCompatActivity.class, null);
        // TopicDetailActivity.start only records an intent on the host, and that intent is then
        // built as InforCommentActivity.
        TopicDetailActivity.start(host, "8003");
        Intent post = shadowOf(host).getNextStartedActivity();
        View thread = open(InforCommentActivity.class, post).getWindow().getDecorView();
        SignedInUser.waitFor(() -> shows(thread, "Went with my dad, lost my voice."));

        // A new history screen is opened, so both lists are loaded again from the backend.
        Activity again = openHistory();
        // Expected order puts the title of 5004 above that of 5001, and post 8003 above 8002,
        // newest first.
        SignedInUser.waitFor(() -> titles(again, CollectionNewsList.class)
                .equals(List.of("Keeper saves two penalties", "Late header wins the derby")));
        SignedInUser.waitFor(() -> titles(again, CommunityPostList.class)
                .equals(List.of("Went with my dad, lost my voice.", "Share yours.")));
    }

    /** Each account's history is its own: the second account, which opened nothing, sees none of the demo's. */
    @Test
    public void anotherAccountDoesNotSeeTheDemosHistory() {
        UserLoginPresenter login = new UserLoginPresenter(RuntimeEnvironment.getApplication());
        // The second account signs in through the login presenter with phone, password and area
        // code, instead of through SignedInUser.
        login.sendLoginByPass("13800000002", "demo1234", "86");
        SignedInUser.waitFor(() -> login.sendLoginByPassResult.getValue() != null);
        UserInfo user = login.sendLoginByPassResult.getValue().getData();
        // The token and user info are saved by hand, as the login screen would, so later requests
        // carry this account.
        UserManager.saveToken(user.getToken());
        UserManager.saveUserInfo(user);

        Activity history = openHistory();
        // Waiting for 暂无数据 lets the lists finish loading before the demo titles are checked
        // absent.
        SignedInUser.waitFor(() -> shows(history.getWindow().getDecorView(), "暂无数据"));
        assertFalse(shows(history.getWindow().getDecorView(), "Late header wins the derby"));
        assertFalse(shows(history.getWindow().getDecorView(), "Share yours."));
    }

    /** 我的 > 浏览历史, as the ACCOUNT tab opens it. */
    private Activity openHistory() {
        AppCompatActivity host = open(AppCompatActivity.class, null);
        AccountFragment tab = AccountFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        tab.getView().findViewById(R.id.tv_my_browse_histroy).performClick();
        // The start is awaited with peek so the intent stays queued for getNextStartedActivity.
        SignedInUser.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(UserCollectionActivity.class.getName(), started.getComponent().getClassName());
        return open(UserCollectionActivity.class, started);
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup().visible();
        opened.add(screen);
        return screen.get();
    }

    /** The titles of the rows of this kind that the screen's lists hold, in their order. */
    private static List<String> titles(Activity screen, Class<?> kind) {
        List<String> out = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), kind, out);
        return out;
    }

    private static void collect(View view, Class<?> kind, List<String> out) {
        // At the first RecyclerView with a CollectionAdapter the search reads the adapter's whole
        // data list and does not descend into its rows.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof CollectionAdapter) {
            for (MatchItem2 row : ((CollectionAdapter) ((RecyclerView) view).getAdapter()).getData()) {
                // A row counts only if it is of the asked kind; news rows need a non-null title,
                // and post rows a non-empty content, which serves as their title.
                if (kind.isInstance(row) && row instanceof CollectionNewsList && ((CollectionNewsList) row).getTitle() != null) {
                    out.add(((CollectionNewsList) row).getTitle());
                } else if (kind.isInstance(row) && row instanceof CommunityPostList && !((CommunityPostList) row).getContent().isEmpty()) {
                    out.add(((CommunityPostList) row).getContent());
                }
            }
            return;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), kind, out);
        }
    }

    /**
     * Same text search as the other account tests: any shown TextView whose text contains the
     * string matches.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
