/*
 * Base view model for lists of InfoItem built on LoadMoreVM. It gives subclasses a shared
 * WalletHttpApi instance. It also holds two settings that callers read and replace through
 * accessors: a cache flag and the NewsLoadParams that describe what to load.
 */
package com.galvarel.app.news.information.ui.home.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.galvarel.app.base.common.presenter.LoadMoreVM;

import unnamed.InfoItem;
import unnamed.NewsLoadParams;
import unnamed.WalletHttpApi;

public abstract class BaseInfoListVM extends LoadMoreVM<InfoItem> {
    
    protected WalletHttpApi httpApi = new WalletHttpApi();
    /**
     * Starts false. Nothing here reads it except isFromCache().
     */
    private boolean isFromCache = false;
    
    /**
     * Starts as a fresh NewsLoadParams, and setLoadParams replaces the whole object.
     */
    private NewsLoadParams loadParams = new NewsLoadParams();

    public BaseInfoListVM(@NonNull Application application) {
        super(application);
    }

    public NewsLoadParams getLoadParams() {
        return loadParams;
    }

    public boolean isFromCache() {
        return isFromCache;
    }

    public void setFromCache(boolean isRefreshFromCache) {
        isFromCache = isRefreshFromCache;
    }

    public void setLoadParams(NewsLoadParams loadParams) {
        this.loadParams = loadParams;
    }
}
