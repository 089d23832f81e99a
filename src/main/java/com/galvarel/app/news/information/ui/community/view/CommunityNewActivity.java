package com.galvarel.app.news.information.ui.community.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galvarel.app.news.information.ui.home.view.PublishCommentActivity;

/**
 * Opens the page that writes a new community post (text, pictures or a video), into the given
 * circle when there is one. Opened by its route, it hands on to that page.
 */
public class CommunityNewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        start(this);
        finish();
    }

    public static void start(Context context) {
        start(context, null, null, null);
    }

    public static void start(Context context, Object circleId, String circleName, Object circleType) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, PublishCommentActivity.class);
        intent.putExtra("type", 0);
        if (circleId != null) {
            intent.putExtra("news_id", String.valueOf(circleId));
            intent.putExtra("circle_name", circleName);
            intent.putExtra("circle_type", String.valueOf(circleType));
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
