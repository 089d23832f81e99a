/*
 * Loads the news list of one information tab through httpApi.getInfoList.
 */
package com.galvarel.app.news.information.ui.home.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import unnamed.NewsLoadParams;

/**
 * The news list of one information tab, page by page.
 */
public class InfoNewsListVM extends BaseInfoListVM {

    public InfoNewsListVM(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void load() {
        // Forwards the current type, source, order and keyword, together with the page parameters,
        // the cache flag and the scope callback.
        NewsLoadParams params = getLoadParams();
        httpApi.getInfoList(isFromCache(), params.getTypeId(), params.getSourceId(), params.getOrderType(),
                params.getKeyword(), getParams(), getScopeCallback());
    }
}
