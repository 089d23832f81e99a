package com.galvarel.app.news.information.ui.detail;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import unnamed.Article;

/** A text article's detail page: loads the article named by the NEWS_ID extra and shows its title and text. */
public class NewsTextDetailActivity extends AppCompatActivity {
    protected TextView titleView;
    protected TextView contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(this);
        titleView.setTextSize(20);
        contentView = new TextView(this);
        column.addView(titleView);
        column.addView(contentView);
        ScrollView scroll = new ScrollView(this);
        scroll.addView(column);
        setContentView(scroll);
        loadArticle(getIntent().getStringExtra("NEWS_ID"));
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
}
