package com.galvarel.app.news.information.ui.detail;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.galvarel.app.news.R;
import com.galvarel.app.news.information.ui.home.view.PublishCommentActivity;

import java.util.List;

import unnamed.Article;
import unnamed.CommentItem;
import unnamed.MatchNavigator;

/**
 * A text article's detail page: loads the article named by the NEWS_ID extra and shows its title, text and comments.
 * A comment opens its thread; "write a comment" opens the comment editor (signed-in users).
 */
public class NewsTextDetailActivity extends AppCompatActivity {
    protected TextView titleView;
    protected TextView contentView;
    protected LinearLayout commentsView;
    private NewsTextDetailVM commentsVM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String newsId = getIntent().getStringExtra("NEWS_ID");
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(this);
        titleView.setTextSize(20);
        contentView = new TextView(this);
        TextView writeView = new TextView(this);
        writeView.setText(R.string.news_write_comment);
        writeView.setPadding(0, 24, 0, 24);
        writeView.setOnClickListener(v -> {
            if (!MatchNavigator.isLogin()) {
                MatchNavigator.toLogin(this);
                return;
            }
            Intent intent = new Intent(this, PublishCommentActivity.class);
            intent.putExtra("news_id", newsId);
            intent.putExtra("type", 1);
            startActivity(intent);
        });
        commentsView = new LinearLayout(this);
        commentsView.setOrientation(LinearLayout.VERTICAL);
        column.addView(titleView);
        column.addView(contentView);
        column.addView(writeView);
        column.addView(commentsView);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(column);
        setContentView(scroll);
        loadArticle(newsId);
        commentsVM = new ViewModelProvider(this).get(NewsTextDetailVM.class);
        commentsVM.init(newsId);
        commentsVM.refreshData.observe(this, result -> {
            if (result != null && result.getData() != null) showComments(newsId, result.getData());
        });
        commentsVM.refresh();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        commentsVM.refresh();
    }

    protected void loadArticle(String newsId) {
        NewsTextDetailVM vm = new ViewModelProvider(this).get(NewsTextDetailVM.class);
        vm.init(newsId);
        vm.articleData.observe(this, result -> {
            if (result != null && result.getData() != null) showArticle(result.getData());
        });
        vm.loadInfo();
    }

    protected void showArticle(Article article) {
        titleView.setText(article.getTitle());
        contentView.setText(article.getContent() != null ? article.getContent().getText() : "");
    }

    private void showComments(String newsId, List<? extends CommentItem> comments) {
        commentsView.removeAllViews();
        TextView heading = new TextView(this);
        heading.setText(getString(R.string.info_comment_count, comments.size()));
        commentsView.addView(heading);
        for (CommentItem comment : comments) {
            TextView row = new TextView(this);
            row.setPadding(0, 12, 0, 12);
            row.setText(comment.getNickname() + "：" + comment.getContent());
            row.setOnClickListener(v -> MatchNavigator.openNewsDetail(this, newsId, false, 0, comment.getId()));
            commentsView.addView(row);
        }
    }
}
