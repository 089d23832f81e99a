package com.galvarel.app.news.information.ui.community.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galvarel.app.news.information.ui.detail.InforCommentActivity;

/**
 * Opens a community post with its comments (the comment page, keyed by the post's id, with the
 * post type "2"). Opened by its route with the "topicId" extra, it hands on to that page.
 */
public class TopicDetailActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        start(this, getIntent().getStringExtra("topicId"));
        finish();
    }

    private static Intent intent(Context context, String postId) {
        Intent intent = new Intent(context, InforCommentActivity.class);
        intent.putExtra("NEWS_ID", postId);
        intent.putExtra("COMMENT_NEWS_TYPE", "2");
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static void start(Context context, String postId) {
        if (context != null) {
            context.startActivity(intent(context, postId));
        }
    }

    /** toComment: open it ready to write a comment. */
    public static void start(Context context, String postId, boolean toComment) {
        if (context != null) {
            context.startActivity(intent(context, postId).putExtra("TO_COMMENT", toComment));
        }
    }

    /** Started for a result (the request code) when the caller is an activity. */
    public static void start(Context context, String postId, int requestCode) {
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent(context, postId), requestCode);
        } else {
            start(context, postId);
        }
    }

    public static void startFromAnchor(Context context, String postId) {
        if (context != null) {
            context.startActivity(intent(context, postId).putExtra("FROM_ANCHOR", true));
        }
    }
}
