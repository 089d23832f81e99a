/*
 * Shows the post results of a live search as a list. The search term arrives in the fragment
 * arguments, and initVM hands it to the view model. refreshData and refreshSearch start the
 * request, and bindEvent observes its result. On success the posts pass through ifShowCircleJc
 * before they reach the adapter; an empty or fully filtered result clears the adapter and shows
 * the empty placeholder. Tapping a post, or a child view inside it, opens the topic detail screen
 * by route.
 */
package com.galvarel.app.live.search.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvarel.app.base.common.base.BaseRcvFragment;
import com.galvarel.app.live.R;
import com.galvarel.app.live.anchor.adapter.AnchorSearchPostAdapter;
import com.galvarel.app.live.search.vm.LiveSearchResultPostVM;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.AppContextHolder;
import unnamed.CircleConstants;
import unnamed.CommunityPost2;
import unnamed.ContentFilterSwitch;
import unnamed.NetworkUtils2;

public class LiveSearchResultPostFragment extends BaseRcvFragment {

    /**
     * Starts with an empty list; each result replaces its contents through setNewData, and
     * getAdapter hands this same instance to the base list.
     */
    private AnchorSearchPostAdapter postAdapter = new AnchorSearchPostAdapter(new ArrayList<>());
    /**
     * Assigned in initVM; bindEvent, loadMoreData, refreshData and refreshSearch all dereference
     * it, so initVM has to run before them.
     */
    private LiveSearchResultPostVM mPresenter;

    /**
     * Stores the term under the "search" key that initVM reads back; fragment arguments are kept
     * when the system recreates the fragment.
     */
    public static LiveSearchResultPostFragment newInstance(String search) {
        Bundle bundle = new Bundle();
        bundle.putString("search", search);
        LiveSearchResultPostFragment fragment = new LiveSearchResultPostFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void bindEvent() {
        super.bindEvent();
        mPresenter.refreshData.observe(this, listApiResult -> {
            // Ends the loading state first, for every outcome including a null result.
            onDataLoadComplete();
            if (listApiResult == null) {
                return;
            }
            if (listApiResult.isSuccess()) {
                List<CommunityPost2> posts = listApiResult.getData();
                if (posts != null) {
                    // Filtering changes the list in place before the size check, so a list whose
                    // posts are all filtered out counts as empty and falls through to the empty
                    // placeholder.
                    ifShowCircleJc(posts);
                }
                if (posts != null && posts.size() > 0) {
                    postAdapter.setNewData(posts);
                    return;
                }
                postAdapter.setNewData(new ArrayList<>());
            } else { // 错误
                // Only an offline device gets the error page with the server message; any other
                // failure clears the list and ends at the same empty placeholder as no results.
                if (!NetworkUtils2.isNetworkAvailable(AppContextHolder.getContext())) {
                    postAdapter.setNewData(new ArrayList<>());
                    showPageError(listApiResult.getMessage());
                    return;
                }
                postAdapter.setNewData(new ArrayList<>());
            }
            // Reached for a null or empty post list and for a failure while the network is
            // available.
            showPageEmpty("暂无相关帖子");
        });
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return postAdapter;
    }

    //数据过滤处理竞彩相关帖子
    public void ifShowCircleJc(List<CommunityPost2> posts) {
        // Posts are removed only when the switch reports disabled. A post is removed when it is
        // non-null and its label is non-empty and contains the keyword. For example, posts
        // labelled "x", null and one containing the keyword leave two posts. The caller's list
        // itself is changed.
        if (!ContentFilterSwitch.isEnabled()) {
            //对竞彩帖子进行过滤处理
            try {
                // Removing through the iterator avoids the ConcurrentModificationException that
                // list.remove would raise during iteration; any exception is printed and the posts
                // removed so far stay removed.
                Iterator<CommunityPost2> it = posts.iterator();
                while (it.hasNext()) {
                    CommunityPost2 item = it.next();
                    if (item != null && (!TextUtils.isEmpty(item.label) && item.label.contains(CircleConstants.JC_KEYWORD))) {
                        it.remove();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void initVM() {
        // With null arguments the search term stays unset.
        mPresenter = getViewModel(LiveSearchResultPostVM.class);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mPresenter.setSearch(bundle.getString("search"));
        }
    }

    @Override
    protected void initView() {
        super.initView();
        placeholderView.setEmptyImage(R.drawable.bg_live_search_empty_img);
        // Both pull-to-refresh and load-more are switched off for this list; new results come
        // through refreshSearch or refreshData.
        enableRefresh(false);
        enableLoadMore(false);
    }

    @Override
    protected void loadMoreData() {
        mPresenter.loadMore();
    }

    @Override
    protected void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps on child views follow the same path as a tap on the whole item.
        onItemClick(adapter, view, position);
    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        List<CommunityPost2> posts = postAdapter.getData();
        // The bounds check keeps a position that is out of range for the current data from
        // indexing past the list.
        if (posts != null && position < posts.size()) {
            CommunityPost2 post = posts.get(position);
            if (post != null) {
                // Opens the topic by its topicId; isToFirst is always sent as true.
                ARouter.getInstance().build("/INFORMATION/TopicDetailActivity")
                        .withString("topicId", post.topicId)
                        .withBoolean("isToFirst", true)
                        .navigation(getContext());
            }
        }
    }

    @Override
    protected void refreshData() {
        mPresenter.refresh();
    }

    /**
     * The term is set before refresh so that the new request carries it.
     */
    public void refreshSearch(String search) {
        mPresenter.setSearch(search);
        mPresenter.refresh();
    }

}
