/*
 * Shows a plain article list tab. It is a list fragment that feeds InfoNewsListVM with the tab's
 * load parameters and renders the pages it returns through InfoNewsListAdapter. refresh and
 * loadMore both call setLoadParams first, and the refreshData and loadMoreData observers then
 * replace or append rows and set the empty, error and load-more states. The flow matches the hot
 * list, but this fragment has no publish button, no event-bus handlers and no cache flag in
 * refresh results.
 */
package com.galvarel.app.news.information.ui.home.view;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.galvarel.app.news.R;
import com.galvarel.app.news.information.ui.home.adapter.InfoNewsListAdapter;
import com.galvarel.app.news.information.ui.home.vm.InfoNewsListVM;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContextHolder;
import unnamed.InfoItem;
import unnamed.ApiResult;
import unnamed.NetworkUtils2;
import unnamed.NewsLoadParams;

/**
 * description 文章列表
 */

public class InfoNewsListFragment extends BaseInfoListFragment {

    /**
     * True only until the first setLoadParams call, so only the first request is made with
     * setFromCache(true); every later one sets it to false.
     */
    private boolean initLoad = true;
    private InfoNewsListVM infoNewsListVM;

    public static InfoNewsListFragment newInstance(String tabId, int labelType, String categoryId, String mediaType, String sportType) {
        InfoNewsListFragment infoNewsListFragment = new InfoNewsListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("LABELTYPE", labelType);
        bundle.putString("TAB_ID", tabId);
        bundle.putString("CATEGORYID", categoryId);
        bundle.putString("MEDIATYPE", mediaType);
        bundle.putString("SPORTTYPE", sportType);
        infoNewsListFragment.setArguments(bundle);
        return infoNewsListFragment;
    }

    @Override
    protected void initVM() {
        super.initVM();
        infoNewsListVM = getViewModel(InfoNewsListVM.class);
    }

    @Override
    public InfoNewsListAdapter getAdapter() {
        return new InfoNewsListAdapter(new ArrayList<>(), labelType);
    }


    @Override
    public void initDataObserver() {
        infoNewsListVM.refreshData.observe(this, new Observer<ApiResult<List<InfoItem>>>() {
            @Override
            public void onChanged(ApiResult<List<InfoItem>> infoItemListResult) {
                // Ends the loading state before anything else, even when the result is null.
                onDataLoadComplete();
                if (infoItemListResult == null) return;
                boolean isSuc;
                if (infoItemListResult.isSuccess()) {
                    List<InfoItem> data = infoItemListResult.getData();
                    if (data != null && data.size() > 0) {
                        isSuc = true;
                        // The first item's id becomes targetId in the next request's parameters.
                        targetId = data.get(0).getId();
                        mAdapter.setNewData(setNewsShadowType(data));
                    } else {
                        isSuc = false;
                    }
                    setEnableLoadMore(isSuc);
                    // Only a non-empty page returns here; an empty successful page ends at the
                    // empty placeholder below.
                    if (isSuc) {
                        return;
                    }
                } else {
                    // Integer.MIN_VALUE, or a failure while the network is available, clears the
                    // list and shows the empty placeholder; a failure with no network keeps the
                    // rows and shows the error page with the server message.
                    if (infoItemListResult.getCode() == Integer.MIN_VALUE) {
                        mAdapter.setNewData(new ArrayList<>());
                        setEnableLoadMore(false);
                    } else if (!NetworkUtils2.isNetworkAvailable(AppContextHolder.getContext())) {
                        showPageError(infoItemListResult.getMessage());
                        return;
                    } else {
                        mAdapter.setNewData(new ArrayList<>());
                        setEnableLoadMore(false);
                    }
                }
                showPageEmpty(getString(R.string.info_place_holder_no_data));
            }
        });

        infoNewsListVM.loadMoreData.observe(this, new Observer<ApiResult<List<InfoItem>>>() {
            @Override
            public void onChanged(ApiResult<List<InfoItem>> infoItemListResult) {
                onDataLoadComplete();
                if (infoItemListResult == null) return;
                if (infoItemListResult.isSuccess()) {
                    List<InfoItem> data = infoItemListResult.getData();
                    if (data != null && data.size() > 0) {
                        List<InfoItem> setNewsEntityList = setNewsShadowType(data);
                        // Appends to the existing rows and redraws all of them, or sets the page
                        // as the data when there is none yet; an empty or null page changes
                        // nothing.
                        if (mAdapter.getData() == null) {
                            mAdapter.setNewData(setNewsEntityList);
                        } else {
                            mAdapter.getData().addAll(setNewsEntityList);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // Integer.MAX_VALUE marks the end of the feed and switches to no-more-data;
                    // other failures only end loading.
                    if (infoItemListResult.getCode() == Integer.MAX_VALUE) {
                        finishLoadMoreWithNoMoreData();
                    }
                }
            }
        });

    }

    @Override
    public void refresh() {
        setLoadParams();
        infoNewsListVM.refresh();
    }

    @Override
    public void loadMore() {
        setLoadParams();
        infoNewsListVM.loadMore();
    }

    private void setLoadParams() {
        NewsLoadParams newsLoadParams = new NewsLoadParams(tabId, categoryId, sportType, targetId, mediaType);
        infoNewsListVM.setLoadParams(newsLoadParams);
        infoNewsListVM.setFromCache(initLoad);
        initLoad = false;
    }
}
