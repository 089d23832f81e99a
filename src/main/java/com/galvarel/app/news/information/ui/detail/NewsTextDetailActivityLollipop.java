package com.galvarel.app.news.information.ui.detail;

import androidx.lifecycle.ViewModelProvider;

/** The text detail page for API 21 and below: the same page, loading through NewsTextDetailVMLollipop. */
public class NewsTextDetailActivityLollipop extends NewsTextDetailActivity {

    @Override
    protected void loadArticle(String newsId) {
        NewsTextDetailVMLollipop vm = new ViewModelProvider(this).get(NewsTextDetailVMLollipop.class);
        vm.init(newsId);
        vm.articleData.observe(this, result -> {
            if (result != null && result.getData() != null) showArticle(result.getData());
        });
        vm.loadInfo();
    }
}
