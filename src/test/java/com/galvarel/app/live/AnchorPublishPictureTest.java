/*
 * Runs the anchor publish screen against a local backend that serves stubs/backend/data, with the
 * user signed in through LiveRoomPanelsTest.signIn. A helper opens the screen from a bare
 * activity, hands a small temporary picture to MediaPicker, taps the gallery button and types the
 * text. One test then publishes and checks the backend's recorded upload and post requests. The
 * other leaves through the back button, keeps a draft, and reopens the screen to find the text and
 * the picture restored. The screen controller is kept in a field so that teardown can destroy
 * whichever screen is open last.
 */
package com.galvarel.app.live;

import static com.galvarel.app.live.LiveTabTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.live.ui.activity.AnchorPublishActivity;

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
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;

import backend.BackendServer;
import unnamed.MediaPicker;

/** An anchor's post with a picture from the gallery: the picture is uploaded first and the post carries its url. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp")
public class AnchorPublishPictureTest {

    /**
     * Started before each test and stopped after it.
     */
    private BackendServer backend;
    /**
     * Set by openWithPictureAndText and reassigned when a test reopens the screen, so it always
     * holds the screen that is open last.
     */
    private ActivityController<AnchorPublishActivity> screen;

    @Before
    public void startBackend() throws IOException {
        // The relative path is resolved against the working directory the tests run from.
        backend = BackendServer.startForApp(new File("stubs/backend/data"));
    }

    @After
    public void stopBackend() {
        // Null when a test fails before the helper has opened a screen.
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        backend.stop();
    }

    @Test
    public void aPostWithAPictureCarriesTheUploadedPicture() throws IOException {
        LiveRoomPanelsTest.signIn();
        FragmentActivity zone = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The helper also sets screen, which is read on the next line.
        File picture = openWithPictureAndText(zone, "kickoff");
        AnchorPublishActivity publish = screen.get();
        // The confirm button in the title bar publishes the post.
        publish.findViewById(R.id.title_bar_sure).performClick();

        // waitFor from LiveTabTest keeps checking until the screen finishes, and fails with this
        // message otherwise.
        waitFor("the post is not published", publish::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // The picture's file name must appear in the upload request, which shows the picture was
        // sent to the upload endpoint.
        assertTrue(backend.recordsJson("/auth/v1/file/upload").contains(picture.getName()));
        String posts = backend.recordsJson("/zone/anchor/post");
        // The post must carry its text, the picture's name and a non-empty image list; the
        // recorded posts are printed if the check fails.
        assertTrue(posts, posts.contains("Warm-up pictures") && posts.contains(picture.getName()) && posts.contains("\"postImgLists\":[\""));
    }

    /** A post kept as a draft on leaving shows its text and its picture again when the screen is opened anew. */
    @Test
    public void aDraftKeepsItsPicture() throws IOException {
        LiveRoomPanelsTest.signIn();
        FragmentActivity zone = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        File picture = openWithPictureAndText(zone, "draft");
        AnchorPublishActivity publish = screen.get();
        // Back opens a dialog, and confirming it is expected to keep the draft and close the
        // screen.
        publish.findViewById(R.id.title_bar_back).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.galvarel.app.baselib.R.id.tv_common_dialog_confirm).performClick();
        assertTrue("the draft is not kept", publish.isFinishing());
        // The first screen is destroyed here because screen is reassigned below, so teardown would
        // only destroy the second one.
        screen.pause().stop().destroy();

        AnchorPublishActivity.start(zone);
        // The screen is opened again from the same zone, so it can only find the text and the
        // picture from the kept draft.
        screen = Robolectric.buildActivity(AnchorPublishActivity.class, shadowOf(zone).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Warm-up pictures", ((EditText) screen.get().findViewById(R.id.et_community_content)).getText().toString());
        RecyclerView media = screen.get().findViewById(R.id.recycler_images_video);
        // Expected count 2: the restored picture plus the cell for adding more.
        assertEquals("the picture and the add cell", 2, media.getAdapter().getItemCount());
    }

    /** Opens the publish screen from the zone, picks a new picture (its file name starts with name) and types the text. */
    private File openWithPictureAndText(FragmentActivity zone, String name) throws IOException {
        // start only records the intent on the zone's shadow; the screen is then built from that
        // intent.
        AnchorPublishActivity.start(zone);
        screen = Robolectric.buildActivity(AnchorPublishActivity.class, shadowOf(zone).getNextStartedActivity()).setup();
        AnchorPublishActivity publish = screen.get();
        // Granted up front, so the gallery tap runs with both permissions already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);

        // createTempFile adds random characters after the prefix, so the tests search the backend
        // records for the full file name.
        File picture = File.createTempFile(name, ".jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        // The file is removed when the test JVM exits.
        picture.deleteOnExit();
        // The path is handed to MediaPicker before the gallery tap, which is expected to pick it
        // up as the chosen picture.
        MediaPicker.handOver(Collections.singletonList(picture.getAbsolutePath()));
        publish.findViewById(R.id.iv_gallery).performClick();
        // Lets the chosen picture reach the screen's media list before the text is typed.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) publish.findViewById(R.id.et_community_content)).setText("Warm-up pictures");
        return picture;
    }
}
