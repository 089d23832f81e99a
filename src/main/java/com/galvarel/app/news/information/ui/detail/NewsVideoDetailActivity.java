package com.galvarel.app.news.information.ui.detail;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.dueeeke.videoplayer.videoview.DanmukuVideoView;

import unnamed.ArticleInfo;

/** A video article's detail page: loads the article named by the NEWS_ID extra, plays its video and shows its text. */
public class NewsVideoDetailActivity extends AppCompatActivity {
    private DanmukuVideoView videoView;
    private TextView bodyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        videoView = new DanmukuVideoView(this);
        bodyView = new TextView(this);
        column.addView(videoView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (getResources().getDisplayMetrics().density * 200)));
        column.addView(bodyView);
        setContentView(column);

        NewsVideoDetailVM vm = new ViewModelProvider(this).get(NewsVideoDetailVM.class);
        vm.init(getIntent().getStringExtra("NEWS_ID"));
        vm.articleData.observe(this, result -> {
            ArticleInfo info = result != null ? result.getData() : null;
            if (info == null || info.getDetail() == null) return;
            bodyView.setText(info.getDetail().getBody());
            if (info.getDetail().getVideoUrl() != null) videoView.setUrl(info.getDetail().getVideoUrl());
        });
        vm.loadInfo();
    }
}
