/*
 * Shows a comment and its replies as plain text rows in a scroll view, built from InfoCommentVM's
 * commentData. Only the first page is requested.
 */
package com.galvarel.app.news.information.ui.detail;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import unnamed.CommentItem;
import unnamed.CommentResult;

/** A community post's comment thread: the comment MAIN_TOPIC_ID of post TOPIC_ID and its replies. */
public class CommunityCommentActivity extends AppCompatActivity {
    /**
     * This vertical container holds the rows and is cleared on every emission.
     */
    private LinearLayout list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);

        InfoCommentVM vm = new ViewModelProvider(this).get(InfoCommentVM.class);
        // The post id arrives as an int extra and is turned into a string, so a missing TOPIC_ID
        // becomes "-1".
        vm.setNewsId(String.valueOf(getIntent().getIntExtra("TOPIC_ID", -1)));
        // A missing MAIN_TOPIC_ID gives -1, which is also the view model's default.
        vm.setCommentId(getIntent().getIntExtra("MAIN_TOPIC_ID", -1));
        // Each emission rebuilds every row from scratch. An emission whose data is null leaves the
        // current rows unchanged.
        vm.commentData.observe(this, result -> {
            CommentResult thread = result != null ? result.getData() : null;
            if (thread == null) return;
            list.removeAllViews();
            // The comment on top comes first, followed by the replies on that page in their list
            // order.
            if (thread.getComment() != null) addComment(thread.getComment());
            if (thread.getPage() != null && thread.getPage().getList() != null) {
                for (CommentItem item : thread.getPage().getList()) addComment(item);
            }
        });
        // The ids must be set before this call, because initLoad reads them straight away for page
        // 1.
        vm.initLoad();
    }

    private void addComment(CommentItem item) {
        TextView row = new TextView(this);
        // A null nickname or null content shows up as the text "null".
        row.setText(item.getNickname() + ": " + item.getContent());
        list.addView(row);
    }
}
