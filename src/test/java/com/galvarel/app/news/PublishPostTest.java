/*
 * Two publishing flows, each run as a signed-in user against the stub backend. The first opens the
 * post-writing page as the community list would to answer post 8001, with two empty temp files
 * handed to MediaPicker as gallery picks. It adds the pictures, types the text and publishes, then
 * expects result code 1001 and a /zone/post record naming both files. The second registers three
 * bytes behind a content address, returns that address as the video picker's answer and publishes
 * it with a caption. It then expects a /news/comment/list record holding the caption and a
 * videoUrl field.
 */
package com.galvarel.app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.news.information.ui.home.view.PublishCommentActivity;
import com.galvarel.app.news.information.ui.home.view.PublishVideoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import backend.BackendServer;
import unnamed.MediaPicker;

/** Writing on a community post with two pictures from the gallery: the pictures are uploaded and the post is stored with them. */
@RunWith(RobolectricTestRunner.class)
public class PublishPostTest {

    /**
     * The stub backend for one test. It is started in startBackend and stopped in stopBackend.
     */
    private BackendServer backend;

    @Before
    public void startBackend() throws IOException {
        backend = BackendServer.startForApp(new File("stubs/backend/data"));
    }

    @After
    public void stopBackend() {
        backend.stop();
        // no account stays signed in for the next test
        unnamed.UserManager.clearUserInfo();
    }

    @Test
    public void aPostWithTwoPicturesIsStored() throws IOException {
        // Signs in first, so the publish calls go out as the demo account.
        NewsScreens.signIn(RuntimeEnvironment.getApplication());
        // Granted on the application, so any permission check the page makes sees both permissions
        // as already given.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Both files are empty; only their names are checked at the end.
        File one = Files.createTempFile("goal", ".jpg").toFile();
        File two = Files.createTempFile("fans", ".jpg").toFile();
        // Hands both paths to MediaPicker before the page opens. The picture tap below expects to
        // receive these two.
        MediaPicker.handOver(Arrays.asList(one.getPath(), two.getPath()));
        // as the community list opens it to answer post 8001
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishCommentActivity.class)
                .putExtra("news_id", "8001").putExtra("reply_id", "8001").putExtra("type", 2);
        PublishCommentActivity page = Robolectric.buildActivity(PublishCommentActivity.class, intent).setup().visible().get();

        page.findViewById(R.id.iv_publish_img_info).performClick();
        RecyclerView pictures = page.findViewById(R.id.rv_img_publish);
        // At least two rows are required, not exactly two, so the wait ends once both pictures are
        // bound.
        NewsScreens.waitUntil("the pictures are not shown", () -> pictures.getAdapter().getItemCount() >= 2);
        ((EditText) page.findViewById(R.id.et_input_content_info)).setText("Three points, finally");
        page.findViewById(R.id.tv_publish).performClick();

        // Finishing is the only sign that the publish succeeded; after 15 seconds waitUntil fails.
        NewsScreens.waitUntil("the post is not published", page::isFinishing);
        // 1001 is the result code the page is expected to set after a successful publish.
        assertEquals(1001, shadowOf(page).getResultCode());
        String stored = backend.recordsJson("/zone/post");
        // Matches the file names only, not their full paths.
        assertTrue(stored, stored.contains("Three points, finally") && stored.contains(one.getName()) && stored.contains(two.getName()));
    }

    /** A video picked in the gallery (which answers a content address) is uploaded and published. */
    @Test
    public void aVideoPickedInTheGalleryIsPublished() {
        NewsScreens.signIn(RuntimeEnvironment.getApplication());
        // The address has the form a gallery gives back for a picked video.
        Uri picked = Uri.parse("content://media/external/video/media/7");
        // Reading the address through the content resolver yields these three bytes, which become
        // the upload.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        PublishVideoActivity page = Robolectric.buildActivity(PublishVideoActivity.class).setup().visible().get();

        // Finds the visible "Video" label and taps it, which starts the picker activity read back
        // on the next line.
        NewsScreens.waitFor(page.getWindow().getDecorView(), "Video").performClick();
        // Answers that started intent with RESULT_OK and the picked address, as the gallery would.
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picked));
        // This assumes a layout in which the content root's first child is a column whose first
        // child is the caption field.
        ViewGroup column = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) column.getChildAt(0)).setText("Bicycle kick");
        NewsScreens.waitFor(page.getWindow().getDecorView(), "Publish").performClick();

        NewsScreens.waitUntil("the video is not published", page::isFinishing);
        // A published video is stored among the news comments, so its record must hold both the
        // caption and a videoUrl field.
        String stored = backend.recordsJson("/news/comment/list");
        assertTrue(stored, stored.contains("Bicycle kick") && stored.contains("videoUrl"));
    }
}
