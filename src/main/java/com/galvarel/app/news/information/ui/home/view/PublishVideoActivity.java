/*
 * Adds a Video button that opens the system content picker for video files and copies the picked
 * file into the app's cache. On Publish, the file is uploaded before the inherited title and
 * content are sent. The result still reaches the inherited observer, which closes the page or
 * shows the error.
 */
package com.galvarel.app.news.information.ui.home.view;

import android.content.Intent;
import android.net.Uri;
import android.widget.Button;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import unnamed.ToastUtils;

/** Publishes a video: a title and a content with a picked video file, uploaded and sent through PublishCommentVM. */
public class PublishVideoActivity extends PublishArticleActivity {
    private static final int PICK_VIDEO = 1;
    private File video;

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button pick = new Button(this);
        pick.setText("Video");
        pick.setOnClickListener(v -> startActivityForResult(
                new Intent(Intent.ACTION_GET_CONTENT).setType("video/*"), PICK_VIDEO));
        // Index 2 places the button after the two text fields and before Publish.
        column.addView(pick, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri = data != null ? data.getData() : null;
        if (requestCode == PICK_VIDEO && resultCode == RESULT_OK && uri != null) {
            // A failed copy returns null, so it also clears any earlier pick.
            video = copyToCache(uri);
        }
    }

    private File copyToCache(Uri uri) {
        // Every pick writes to the same cache file, replacing the last one.
        File file = new File(getCacheDir(), "picked_video");
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) return null;
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    protected void publish() {
        if (video == null) {
            ToastUtils.show("Video");
            return;
        }
        // The bean must be stored first, because the upload callback publishes paramsBean once the
        // urls arrive; an upload failure also ends in publishResult and so in the toast.
        vm.setParamsBean(bean());
        // no cover is picked: the video file stands as its own cover
        vm.uploadVideoFile(video, video, "image");
    }
}
