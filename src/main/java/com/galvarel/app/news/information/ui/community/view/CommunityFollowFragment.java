/*
 * Fills the follow tab of the community page from CommunityFollowVM, building on
 * CommunityBaseFragment's list, adapter and paging hooks. refresh and loadMore only ask the view
 * model. Results arrive through two LiveData streams: refreshData replaces the list and
 * loadMoreData appends to it. Every post is marked as item type 2 before display. Login and logout
 * events from LiveEventBus trigger a refresh, so the list follows the current account.
 */
package com.galvarel.app.news.information.ui.community.view;

import android.view.View;

import androidx.lifecycle.Observer;

import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.news.R;
import com.galvarel.app.news.information.ui.community.CommunityFollowAdapter;
import com.galvarel.app.news.information.ui.community.CommunityHotAdapter;
import com.galvarel.app.news.information.ui.community.presenter.CommunityFollowVM;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContextHolder;
import unnamed.CommunityPost2;
import unnamed.LogoutEvent;
import unnamed.NetworkUtils2;

public class CommunityFollowFragment extends CommunityBaseFragment {

    private CommunityFollowVM followVM;

    public static CommunityFollowFragment newInstance() {
        return new CommunityFollowFragment();
    }

    /**
     * Returns a CommunityFollowAdapter through the CommunityHotAdapter return type, so the base
     * fragment handles both tabs the same way.
     */
    @Override
    public CommunityHotAdapter getAdapter() {
        return new CommunityFollowAdapter(new ArrayList());
    }

    @Override
    protected void initBusObserver() {
        super.initBusObserver();
        // The publish button from the base layout is hidden on this tab.
        btnPublish.setVisibility(View.GONE);
        // Signing in or out changes whose follows are listed, so both events reload from the first
        // page.
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class)
                .observe(
                        this,
                        new Observer<UserInfo>() {
                            @Override
                            public void onChanged(UserInfo userInfo) {
                                refresh();
                            }
                        });
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class)
                .observe(
                        this,
                        new Observer<LogoutEvent>() {
                            @Override
                            public void onChanged(LogoutEvent logoutEvent) {
                                refresh();
                            }
                        });
    }

    @Override
    public void initDataObserver() {
        // followVM must already be set by initVM when this runs, as both observers read it.
        followVM.refreshData.observe(
                this,
                listApiResult -> {
                    // Paging indicators stop before the null check, so a null result still ends
                    // the refresh animation.
                    onDataLoadComplete();
                    if (listApiResult == null) {
                        return;
                    }
                    if (listApiResult.isSuccess()) {
                        List<CommunityPost2> matchItem2s = listApiResult.getData();
                        // The view model inspects the list before the item types are set.
                        followVM.ifShowCircleJc(matchItem2s);
                        for (int i = 0; i < matchItem2s.size(); i ++){
                            matchItem2s.get(i).setItemType(2);
                        }
                        mAdapter.replaceData(matchItem2s);
                        // A non-empty page returns early. An empty success falls through to the
                        // empty view at the end of the lambda.
                        setEnableLoadMore(mAdapter.getData() != null && mAdapter.getData().size() > 0);
                        if (mAdapter.getData() != null && mAdapter.getData().size() > 0) {
                            return;
                        }
                    } else {

                        // Integer.MIN_VALUE clears the list and shows the empty view. Any other
                        // failure also clears and shows the empty view while the device is online,
                        // but shows the error page with the server message when offline.
                        if (listApiResult.getCode() == Integer.MIN_VALUE) {
                            mAdapter.setNewData(new ArrayList());
                            setEnableLoadMore(false);
                        } else {
                            if (NetworkUtils2.isConnected(AppContextHolder.getContext())) {
                                mAdapter.setNewData(new ArrayList());
                                setEnableLoadMore(false);
                            } else {
                                showPageError(listApiResult.getMessage());
                                return;
                            }
                        }
                    }
                    showPageEmpty();
                });
        followVM.loadMoreData.observe(
                this,
                listApiResult -> {
                    onDataLoadComplete();
                    if (listApiResult == null) {
                        return;
                    }
                    if (listApiResult.isSuccess()) {
                        List<CommunityPost2> messageList = listApiResult.getData();
                        // Empty or null pages are skipped, so a load-more that brings nothing
                        // leaves the current rows and item types untouched.
                        if (messageList != null && messageList.size() > 0) {
                            followVM.ifShowCircleJc(messageList);
                            for (int i = 0; i < messageList.size(); i ++){
                                messageList.get(i).setItemType(2);
                            }
                            if (mAdapter.getData() == null) {
                                mAdapter.replaceData(messageList);
                            } else {
                                mAdapter.getData().addAll(messageList);
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        // Only Integer.MAX_VALUE marks the end of the feed; other load-more
                        // failures leave paging as it is, so the user can try again.
                        if (listApiResult.getCode() == Integer.MAX_VALUE) {
                            finishLoadMoreWithNoMoreData();
                        }
                    }
                });
    }

    @Override
    protected void initVM() {
        super.initVM();
        followVM = getViewModel(CommunityFollowVM.class);
    }

    @Override
    public void loadMore() {
        followVM.loadMore();
    }

    @Override
    public void refresh() {
        followVM.refresh();
    }

    @Override
    public String showEmptyMsg() {
        return getString(R.string.now_no_data_attention);
    }

}
