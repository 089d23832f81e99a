/*
 * Before each test the backend starts, the demo user is signed in, the anchor permission switch is
 * stored off, and an AccountFragment is hosted in a plain visible AppCompatActivity. open taps one
 * of the tab's entries, waits until the host records a started intent and builds that activity.
 * Each test can then check which screen it got and wait for text served by the backend. find,
 * shows and lists walk the view tree for exact text, contained text and non-empty lists. The
 * collections test also toggles collection state on the article page and in the list, and checks
 * the backend's records.
 */
package com.galvarel.app.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.base.mission.MissionDetailsActivity;
import com.galvarel.app.news.information.ui.detail.NewsTextDetailActivity;
import com.galvarel.app.user.ui.account.AccountFragment;
import com.galvarel.app.user.ui.account.activity.PersonalHomepageActivity;
import com.galvarel.app.user.ui.account.activity.UserAttentionActivity;
import com.galvarel.app.user.ui.account.activity.UserCollectionActivity;
import com.galvarel.app.user.ui.account.activity.UserMyMaterialActivity;
import com.galvarel.app.user.ui.account.activity.UserMyPublishActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;

import backend.BackendServer;
import unnamed.PermissionConfig;
import unnamed.SpUtil;

/** What the ACCOUNT tab's entries open for the signed-in demo user: the lists of their own content and people. */
@RunWith(RobolectricTestRunner.class)
public class AccountContentScreensTest {

    private BackendServer backend;
    private AccountFragment tab;

    @Before
    public void openTheTab() throws IOException {
        backend = BackendServer.startForApp(new File("stubs/backend/data"));
        SignedInUser.signIn(RuntimeEnvironment.getApplication());
        // Stored before the fragment is created, so the tab reads the switch when it builds its
        // entries.
        SpUtil.putBoolean("switch_permission_" + PermissionConfig.anchorPermission(), false);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().visible().get();
        tab = AccountFragment.newInstance();
        // commitNow attaches the fragment synchronously, so getView is non-null. idle then runs
        // the work the fragment queued.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Clicks the tab's entry and starts the screen it asks for, as the system would. */
    private Activity open(int entry) {
        tab.getView().findViewById(entry).performClick();
        // peek leaves the intent in place while polling, and getNextStartedActivity then consumes
        // it. A later open therefore only sees the intent from its own click.
        SignedInUser.waitFor(() -> shadowOf(tab.getActivity()).peekNextStartedActivity() != null);
        Intent started = shadowOf(tab.getActivity()).getNextStartedActivity();
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(started.getComponent().getClassName());
            return Robolectric.buildActivity(type, started).setup().visible().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void myTipsListTheSubscribedAndBoughtTips() {
        Activity tips = open(R.id.tv_my_material);
        assertEquals(UserMyMaterialActivity.class, tips.getClass());
        // At least two shown lists with rows. The test expects one list for subscribed tips and
        // one for bought tips.
        SignedInUser.waitFor(() -> lists(tips.getWindow().getDecorView()) >= 2);
    }

    /**
     * An article collected on its page is listed with the post that the data has the user collect, each under its
     * title; the post's 取消收藏 and the article page's 已收藏 take them off.
     */
    @Test
    public void myCollectionsListWhatTheUserCollected() {
        // The article page is built directly with its NEWS_ID extra. The test waits for both its
        // title and its 收藏 control before clicking, so the click acts on a loaded article.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsTextDetailActivity.class).putExtra("NEWS_ID", "5001");
        View article = Robolectric.buildActivity(NewsTextDetailActivity.class, intent).setup().visible().get().getWindow().getDecorView();
        SignedInUser.waitFor(() -> shows(article, "Late header wins the derby") && find(article, "收藏") != null);
        find(article, "收藏").performClick();
        SignedInUser.waitFor(() -> find(article, "已收藏") != null);

        Activity collections = open(R.id.tv_my_collect);
        assertEquals(UserCollectionActivity.class, collections.getClass());
        View screen = collections.getWindow().getDecorView();
        SignedInUser.waitFor(() -> shows(screen, "Late header wins the derby") && shows(screen, "Three teams within two points."));
        View post = find(screen, "Three teams within two points.");
        // Climbs from the matched text to the row that is a direct child of the RecyclerView. The
        // findViewById call below then searches only this post's row, not another row's button.
        while (!(post.getParent() instanceof RecyclerView)) {
            post = (View) post.getParent();
        }
        post.findViewById(R.id.sb_hisfrStarIv).performClick();
        // Done once the backend's collect records no longer contain 8001, the post's entry.
        SignedInUser.waitFor(() -> !backend.recordsJson("/news/collect").contains("8001"));

        // The article page from the start of the test is still alive. Clicking its control again
        // and waiting for 收藏 means the article's collection was also removed.
        find(article, "已收藏").performClick();
        SignedInUser.waitFor(() -> find(article, "收藏") != null);
        // A fresh collections screen is opened, so nothing is left over from the first one. It
        // should show only the empty-list text and neither title.
        View again = open(R.id.tv_my_collect).getWindow().getDecorView();
        SignedInUser.waitFor(() -> shows(again, "暂无数据"));
        assertEquals(false, shows(again, "Late header wins the derby") || shows(again, "Three teams within two points."));
    }

    @Test
    public void theBallTicketsOpenTheDailyMissions() {
        Activity missions = open(R.id.view_ball_ticket);
        assertEquals(MissionDetailsActivity.class, missions.getClass());
        SignedInUser.waitFor(() -> shows(missions.getWindow().getDecorView(), "观看比赛直播10分钟"));
    }

    @Test
    public void myPublishesListTheUsersPostsAndTips() {
        Activity publishes = open(R.id.tv_my_publish);
        assertEquals(UserMyPublishActivity.class, publishes.getClass());
        SignedInUser.waitFor(() -> shows(publishes.getWindow().getDecorView(), "Went with my dad, lost my voice."));
        // the demo user publishes tips (its material flag): their tab lists them
        find(publishes.getWindow().getDecorView(), "有料(1)").performClick();
        SignedInUser.waitFor(() -> shows(publishes.getWindow().getDecorView(), "Reds keep a clean sheet"));
    }

    @Test
    public void theNameOpensThePersonalHomepage() {
        Activity home = open(R.id.tvUsername);
        assertEquals(PersonalHomepageActivity.class, home.getClass());
        SignedInUser.waitFor(() -> shows(home.getWindow().getDecorView(), "Demo fan"));
    }

    @Test
    public void theFansTabListsWhoFollowsTheUser() {
        // The fans list is opened straight through its launcher with these arguments, not from the
        // tab.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        UserAttentionActivity.goActivity(from, 2, 0, "10001");
        Activity fans = Robolectric.buildActivity(UserAttentionActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().visible().get();
        SignedInUser.waitFor(() -> shows(fans.getWindow().getDecorView(), "Night owl"));
    }

    /** How many shown lists in this tree hold rows. */
    private static int lists(View view) {
        if (!view.isShown()) {
            return 0;
        }
        int n = view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null
                && ((RecyclerView) view).getAdapter().getItemCount() > 0 ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                n += lists(((ViewGroup) view).getChildAt(i));
            }
        }
        return n;
    }

    /**
     * The first shown TextView whose text equals the string exactly, or null. The loop condition
     * ends at once for views that are not groups.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Like find, but matches text that merely contains the string. For example, a row reading
     * "Demo fan (10001)" would satisfy shows(view, "Demo fan").
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
