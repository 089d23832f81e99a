package com.galvarel.app.news.information.ui.home.view;

import android.content.Intent;
import android.net.Uri;
import android.widget.Button;

import java.io.File;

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
        column.addView(pick, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri = data != null ? data.getData() : null;
        if (requestCode == PICK_VIDEO && resultCode == RESULT_OK && uri != null && uri.getPath() != null) {
            video = new File(uri.getPath());
        }
    }

    @Override
    protected void publish() {
        if (video == null) {
            ToastUtils.show("Video");
            return;
        }
        vm.setParamsBean(bean());
        // no cover is picked: the video file stands as its own cover
        vm.uploadVideoFile(video, video, "image");
    }
}
