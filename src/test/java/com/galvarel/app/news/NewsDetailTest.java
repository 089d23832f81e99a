/*
 * Opens news detail pages from HomeInformationFragment against a stub backend. The helpers read
 * comment rows from the NewsVideoDetailQuickAdapter data of the page's list, counting CommentItem
 * rows only. The article and video tests each sign in and open a page from its row. They check
 * comment order, page loading on scroll, and sorting by "最新", then like, collect, follow and
 * report. Finally they build the page again from the same intent and expect those marks back. A
 * test under the de-rDE qualifier adds a comment with 20000 likes and expects "2万".
 */
package com.galvarel.app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.news.information.HomeInformationFragment;
import com.galvarel.app.news.information.ui.detail.NewsTextDetailActivity;
import com.galvarel.app.news.information.ui.detail.NewsTextDetailVM;
import com.galvarel.app.news.information.ui.detail.NewsVideoDetailQuickAdapter;
import com.galvarel.app.news.information.ui.detail.NewsVideoDetailVM;
import com.galvarel.app.news.information.ui.detail.NewsVideoDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import backend.BackendServer;
import unnamed.CommentItem;

/** Tapping a text article of the INFORMATION tab opens its article (text and comments); a video row its video screen. */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailTest {

    private BackendServer backend;

    @Before
    public void startBackend() throws IOException {
        backend = BackendServer.startForApp(new File("stubs/backend/data"));
    }

    @After
    public void stopBackend() {
        NewsScreens.closeHosts();
        backend.stop();
        // no account stays signed in for the next test
        unnamed.UserManager.clearUserInfo();
    }

    /**
     * The article's page runs its view model's jobs: its comments come a page at a time as the list reaches its end
     * and by time after "最新"; the article and a comment are liked, the article collected, its author followed and
     * reported for a listed reason (answered 举报成功); opened again, the page shows the like, collection and follow.
     */
    @Test
    public void anArticlesPageRunsItsCommentsLikesCollectFollowAndReport() {
        NewsScreens.signIn(RuntimeEnvironment.getApplication());
        AppCompatActivity home = NewsScreens.host();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeInformationFragment()).commitNow();
        NewsScreens.tapRow(NewsScreens.waitFor(home.getWindow().getDecorView(), "Late header wins the derby"));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull("nothing was opened", next);
        assertEquals(NewsTextDetailActivity.class.getName(), next.getComponent().getClassName());
        // The article is opened by its id, 5001, passed under "NEWS_ID".
        assertEquals("5001", next.getStringExtra("NEWS_ID"));

        NewsTextDetailActivity detail = Robolectric.buildActivity(NewsTextDetailActivity.class, next).setup().visible().get();
        View page = detail.getWindow().getDecorView();
        NewsScreens.waitFor(page, "A header in added time split the points.");
        RecyclerView comments = detail.findViewById(R.id.news_detail_list);
        // By default the most liked comment comes first. The first page holds 15 comments.
        NewsScreens.waitUntil("the most liked comment is not first", () -> "Late drama again!".equals(commentText(comments, 0)));
        assertEquals(15, commentCount(comments));
        // ViewModelProvider on the activity returns the instance already stored for this class if
        // the activity made one, so the wait below watches the page's own view model.
        NewsTextDetailVM list = new ViewModelProvider(detail).get(NewsTextDetailVM.class);
        NewsScreens.waitForHandled(list);
        // A scroll far past the end reaches the last row, which loads the next page. The count
        // then grows from 15 to 16.
        comments.scrollBy(0, 100000);
        // the 16 comments with no parent; the reply to one of them is in that one's thread
        NewsScreens.waitUntil("no second page", () -> commentCount(comments) == 16);

        comments.scrollToPosition(0);
        NewsScreens.waitForHandled(list);
        NewsScreens.waitFor(page, "最新").performClick();
        NewsScreens.waitUntil("not by time", () -> "Nobody saw that coming.".equals(commentText(comments, 0)));
        NewsScreens.waitFor(page, "Nobody saw that coming.");
        View firstLike = firstComment(comments).findViewById(R.id.singleCommit_like);
        firstLike.performClick();
        // The count is read with no wait, so the row must show the new count on the tap itself.
        assertEquals("11", ((TextView) firstComment(comments).findViewById(R.id.singleCommit_likeCount)).getText().toString());

        // The article's like goes from "赞 12" to "赞 13".
        NewsScreens.waitFor(page, "赞 12").performClick();
        NewsScreens.waitFor(page, "赞 13");
        NewsScreens.waitFor(page, "收藏").performClick();
        NewsScreens.waitFor(page, "已收藏");
        NewsScreens.waitFor(page, "关注").performClick();
        NewsScreens.waitFor(page, "已关注");
        // The reasons must be loaded before "举报" is tapped, or the dialog could open without them.
        NewsScreens.waitUntil("the reasons are not loaded", () -> list.reportReasonData.getValue() != null);
        NewsScreens.waitFor(page, "举报").performClick();
        NewsScreens.waitUntil("no reasons listed", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        NewsScreens.waitFor(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Advertising").performClick();
        NewsScreens.waitUntil("no answer to the report", () -> ShadowToast.showedToast("举报成功"));
        // the like is counted at the tap: the page opened again reads it once the backend has answered it
        NewsScreens.waitUntil("the like is not answered", () -> backend.answered("/news/like") >= 1);

        // A second page built from the same intent has no state from the first, so the like,
        // collection and follow must come from the backend.
        View again = Robolectric.buildActivity(NewsTextDetailActivity.class, next).setup().visible().get().getWindow().getDecorView();
        NewsScreens.waitFor(again, "赞 13");
        NewsScreens.waitFor(again, "已收藏");
        NewsScreens.waitFor(again, "已关注");
    }

    /** On a device whose language writes a decimal comma, a comment liked twenty thousand times shows "2万". */
    @Test
    @Config(qualifiers = "de-rDE")
    public void aCommentsLikeCountIsShortOnADeviceWithADecimalComma() {
        // Adds a parentless comment with 20000 likes to news 5001. Being the most liked, it must
        // come first.
        backend.add("/news/comment/list", Map.of("id", 7901, "newsId", "5001", "parentId", "0", "userId", "10002",
                "nickname", "Li Na", "content", "Twenty thousand likes", "createTime", "2026-12-14 21:30:00", "likeCount", 20000,
                "sourceId", "5001"));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), NewsTextDetailActivity.class).putExtra("NEWS_ID", "5001");
        NewsTextDetailActivity detail = Robolectric.buildActivity(NewsTextDetailActivity.class, open).setup().visible().get();
        RecyclerView comments = detail.findViewById(R.id.news_detail_list);
        NewsScreens.waitUntil("the most liked comment is not first", () -> "Twenty thousand likes".equals(commentText(comments, 0)));
        // 20000 is two units of 万 (ten thousand). Under the German locale set by @Config, the
        // count must still read exactly "2万".
        NewsScreens.waitFor(detail.getWindow().getDecorView(), "2万");
    }

    /** The text of the list's comment of this index, as the adapter holds it. */
    private static String commentText(RecyclerView list, int index) {
        // seen++ == index compares before counting up, so index 0 matches the first CommentItem.
        // Other rows are skipped, and null comes back when there are fewer comments than index.
        int seen = 0;
        for (Object row : ((NewsVideoDetailQuickAdapter) list.getAdapter()).getData()) {
            if (row instanceof CommentItem && seen++ == index) return ((CommentItem) row).getContent();
        }
        return null;
    }

    /**
     * Counts only CommentItem rows, so the list's other rows do not change the totals checked
     * above.
     */
    private static int commentCount(RecyclerView list) {
        int n = 0;
        for (Object row : ((NewsVideoDetailQuickAdapter) list.getAdapter()).getData()) {
            if (row instanceof CommentItem) n++;
        }
        return n;
    }

    /**
     * Looks at the rows laid out now, not the adapter data. The result depends on the scroll
     * position: it is the first row on screen that has a like button.
     */
    private static View firstComment(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.singleCommit_like) != null) return list.getChildAt(i);
        }
        throw new AssertionError("no comment row shown");
    }

    /**
     * A video's page runs its view model's jobs as the article's page does: its comments a page at a time and by
     * time, likes, collect, follow and report; opened again, it shows them.
     */
    @Test
    public void aVideosPageRunsItsCommentsLikesCollectFollowAndReport() {
        NewsScreens.signIn(RuntimeEnvironment.getApplication());
        AppCompatActivity home = NewsScreens.host();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeInformationFragment()).commitNow();
        NewsScreens.waitFor(home.getWindow().getDecorView(), "视频").performClick();
        View title = NewsScreens.waitFor(home.getWindow().getDecorView(), "Goals of the week");
        View row = title;
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        // Like and share must each have a height above zero in the list row.
        assertTrue("the row's like and share have no room", row.findViewById(R.id.rl_praise_root).getHeight() > 0 && row.findViewById(R.id.rl_share_root_view).getHeight() > 0);
        NewsScreens.tapRow(title);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull("nothing was opened", next);
        assertEquals(NewsVideoDetailActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<NewsVideoDetailActivity> video = Robolectric.buildActivity(NewsVideoDetailActivity.class, next).setup().visible();
        View page = video.get().getWindow().getDecorView();
        NewsScreens.waitFor(page, "Watch the best strikes of the week.");
        // The video's like goes from "赞 5" here to "赞 6" when the page is opened again.
        NewsScreens.waitFor(page, "赞 5").performClick();
        NewsScreens.waitFor(page, "收藏").performClick();
        NewsScreens.waitFor(page, "已收藏");
        NewsScreens.waitFor(page, "关注").performClick();
        NewsScreens.waitFor(page, "已关注");
        NewsVideoDetailVM videoVm = new ViewModelProvider(video.get()).get(NewsVideoDetailVM.class);
        NewsScreens.waitUntil("the reasons are not loaded", () -> videoVm.reportReasonData.getValue() != null);
        NewsScreens.waitFor(page, "举报").performClick();
        NewsScreens.waitUntil("no reasons listed", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        NewsScreens.waitFor(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Advertising").performClick();
        NewsScreens.waitUntil("no answer to the report", () -> ShadowToast.showedToast("举报成功"));
        RecyclerView comments = video.get().findViewById(R.id.news_detail_list);
        NewsScreens.waitUntil("the most liked comment is not first", () -> "Watched it five times.".equals(commentText(comments, 0)));
        NewsScreens.waitForHandled(videoVm);
        NewsScreens.waitFor(page, "最新").performClick();
        NewsScreens.waitUntil("not by time", () -> "Great editing.".equals(commentText(comments, 0)));
        NewsScreens.waitForHandled(videoVm);
        comments.scrollBy(0, 100000);
        // After the second page, the video has 17 comments.
        NewsScreens.waitUntil("no second page", () -> commentCount(comments) == 17);
        // Brings the top rows back on screen, so firstComment picks "Great editing.", the newest
        // comment.
        comments.scrollToPosition(2);
        NewsScreens.waitFor(page, "Great editing.");
        firstComment(comments).findViewById(R.id.singleCommit_like).performClick();
        // The stored comment like must contain 7117.
        NewsScreens.waitUntil("the comment's like is not stored", () -> backend.recordsJson("/news/comment/like").contains("7117"));
        NewsScreens.waitUntil("the like is not answered", () -> backend.answered("/news/like") >= 1);
        // The first page runs through pause, stop and destroy before a second one is built from
        // the same intent.
        video.pause().stop().destroy();

        NewsVideoDetailActivity again = Robolectric.buildActivity(NewsVideoDetailActivity.class, next).setup().visible().get();
        NewsScreens.waitFor(again.getWindow().getDecorView(), "已关注");
        NewsScreens.waitFor(again.getWindow().getDecorView(), "已收藏");
        NewsScreens.waitFor(again.getWindow().getDecorView(), "赞 6");
        RecyclerView shown = again.findViewById(R.id.news_detail_list);
        NewsScreens.waitUntil("the liked comment is not marked", () -> likedComment(shown, "Great editing."));
    }

    /**
     * Returns isLiked of the first CommentItem with that text, or false when none matches.
     */
    private static boolean likedComment(RecyclerView list, String text) {
        for (Object row : ((NewsVideoDetailQuickAdapter) list.getAdapter()).getData()) {
            if (row instanceof CommentItem && text.equals(((CommentItem) row).getContent())) return ((CommentItem) row).isLiked();
        }
        return false;
    }
}
