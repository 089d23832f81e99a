/*
 * Shows a paged list of an anchor's VIP seat entries. newInstance stores the anchor id in the
 * arguments, and initVM reads it back and hands it to the view model. refreshData and loadMoreData
 * forward to the view model, and two observers apply its refresh and load-more results. A refresh
 * code of Integer.MIN_VALUE is shown as an empty page, and a load-more code of Integer.MAX_VALUE
 * ends paging.
 */
package com.galvarel.app.live.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvarel.app.base.common.base.BaseRcvFragment;
import com.galvarel.app.live.ui.adapter.AnchorVipSeatAdapter;
import com.galvarel.app.live.vm.AnchorVipSeatVM;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContextHolder;
import unnamed.NetworkUtils2;

public class AnchorVipSeatFragment extends BaseRcvFragment {

    private AnchorVipSeatAdapter adapter;
    private String anchorId;

    private AnchorVipSeatVM mPresenter;

    public AnchorVipSeatFragment() {
        adapter = new AnchorVipSeatAdapter(new ArrayList<>());
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }


    /**
     * Use this factory so the anchor id travels in the arguments that initVM reads.
     */
    public static AnchorVipSeatFragment newInstance(String anchorId) {
        AnchorVipSeatFragment fragment = new AnchorVipSeatFragment();
        Bundle bundle = new Bundle();
        bundle.putString("anchorId", anchorId);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void refreshData() {
        mPresenter.refresh();
    }

    @Override
    protected void loadMoreData() {
        mPresenter.loadMore();
    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    protected void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }


    @Override
    protected BaseQuickAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(AnchorVipSeatVM.class);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key gives an empty string; with no arguments at all, anchorId stays null
            // when it is passed to setAnchorId.
            anchorId = bundle.getString("anchorId", "");
        }
        mPresenter.setAnchorId(anchorId);
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // Applies a refresh result. New rows replace the list and enable load more, while a
        // successful empty result only turns load more off and keeps the current rows.
        mPresenter.refreshData.observe(this, result -> {
            onDataLoadComplete();
            if (result == null) {
                return;
            }
            if (result.isSuccess()) {
                List resultData = (List) result.getData();
                if (resultData != null && resultData.size() > 0) {
                    adapter.setNewData(resultData);
                    enableLoadMore(true);
                } else {
                    enableLoadMore(false);
                }
            } else if (result.getCode() == Integer.MIN_VALUE) {
                adapter.setNewData(new ArrayList<>());
                enableLoadMore(false);
                showPageEmpty("");
            } else {
                // When offline, the error page is shown and the old rows are kept; when online,
                // the failure clears the list and shows the empty page.
                if (!NetworkUtils2.isConnected(AppContextHolder.getContext())) {
                    showPageError(result.getMessage());
                    return;
                }
                adapter.setNewData(new ArrayList<>());
                enableLoadMore(false);
                showPageEmpty("");
            }
        });

        // Appends each non-empty page to the current rows. A failure whose code is
        // Integer.MAX_VALUE marks the footer as having no more data, and other failures leave the
        // list as it is.
        mPresenter.loadMoreData.observe(this, result -> {
            onDataLoadComplete();
            if (result == null) {
                return;
            }
            if (result.isSuccess()) {
                List resultData = (List) result.getData();
                if (resultData != null && resultData.size() > 0) {
                    if (adapter.getData() == null) {
                        adapter.replaceData(resultData);
                    } else {
                        adapter.getData().addAll(resultData);
                        adapter.notifyDataSetChanged();
                    }
                }
            } else {
                if (result.getCode() == Integer.MAX_VALUE) {
                    getSmartRefreshLayout().finishLoadMoreWithNoMoreData();
                }
            }
        });
    }
}
