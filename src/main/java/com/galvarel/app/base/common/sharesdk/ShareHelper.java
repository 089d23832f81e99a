/*
 * Two dialogs share one sender. share() lists five targets, and show() lists share plus report
 * when the content allows it. Either way sharing ends in send(), which wraps the plain-text intent
 * from buildIntent() in the system chooser. show() reports the picked action code to its listener
 * after acting on it.
 */
package com.galvarel.app.base.common.sharesdk;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.galvarel.app.baselib.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ShareContent;

/**
 * Sharing (stands in for the share SDK's panel): share() shows the share targets and sends the title, text
 * and link through the system share sheet; show() first offers sharing and the content's actions (7 report).
 */
public class ShareHelper {

    public static final int ACTION_SHARE = 0;
    public static final int ACTION_REPORT = 7;

    /** Told which action of the share panel was picked. */
    public interface OnShareActionListener {
        void onAction(int shareType);
    }

    /** The share panel: its targets (WeChat friends, moments, QQ, QQ zone, Weibo); a pick hands on to the system share sheet. */
    public static void share(Activity activity, ShareContent content) {
        if (activity == null || activity.isFinishing() || content == null) {
            return;
        }
        String[] targets = {activity.getString(R.string.info_wechat_friend), activity.getString(R.string.info_wechat_friend_circle),
                activity.getString(R.string.info_qq_friend), activity.getString(R.string.info_qq_space), activity.getString(R.string.info_sina_com)};
        // Every target leads to the same send(), because which is never read: the pick only opens
        // the system chooser.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.news_share_to)
                .setItems(targets, (dialog, which) -> send(activity, content))
                .setNegativeButton(R.string.info_cancel, null)
                .show();
    }

    static void send(Activity activity, ShareContent content) {
        // The chooser is titled with the content's title.
        Intent chooser = Intent.createChooser(buildIntent(content), content.getTitle());
        try {
            activity.startActivity(chooser);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    static Intent buildIntent(ShareContent content) {
        // The text is the content, then the link, with a newline only when both are non-empty.
        // Content "Goal" plus a link gives "Goal", a newline, then the link. Empty content gives
        // the link alone, and both empty give the empty string.
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(content.getContent())) {
            text.append(content.getContent());
        }
        if (!TextUtils.isEmpty(content.getUrl())) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(content.getUrl());
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, content.getTitle());
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        return intent;
    }

    public static void show(Activity activity, ShareContent content, OnShareActionListener listener) {
        if (activity == null || activity.isFinishing() || content == null) {
            return;
        }
        List<String> labels = new ArrayList<>();
        List<Integer> actions = new ArrayList<>();
        labels.add("分享");
        actions.add(ACTION_SHARE);
        if (content.isShowReport()) {
            labels.add("举报");
            actions.add(ACTION_REPORT);
        }
        new AlertDialog.Builder(activity)
                .setItems(labels.toArray(new String[0]), (dialog, which) -> {
                    int action = actions.get(which);
                    // Share is sent here, and the listener is still told ACTION_SHARE afterwards.
                    // Report does nothing here and only reaches the listener.
                    if (action == ACTION_SHARE) {
                        send(activity, content);
                    }
                    if (listener != null) {
                        listener.onAction(action);
                    }
                })
                .show();
    }
}
