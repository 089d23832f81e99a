/*
 * Lists the posts of one circle inside the detail page's pager. The initial circle id, filter and
 * sort come from the serialized arguments. Later changes arrive over LiveEventBus and call
 * refresh(), which hands them to CircleVM before reloading. Refresh results replace the adapter
 * contents, and load-more results are appended; every post is tagged with view type 2. Other bus
 * events insert a replied post at the top, toggle pull-to-refresh by app bar state, and scroll to
 * the top on a tab re-tap.
 */
package com.galvarel.app.news.circle.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.galvarel.app.news.circle.model.presenter.CircleVM;
import com.galvarel.app.news.circle.ui.widget.AppBarStateChangeListener;
import com.galvarel.app.news.information.ui.community.CommunityHotAdapter;
import com.galvarel.app.news.information.ui.community.view.CommunityBaseFragment;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContextHolder;
import unnamed.CircleSortBean;
import unnamed.CommunityPost2;
import unnamed.MainThreadCallback;
import unnamed.NetworkUtils2;

public class CircleDetailFragment extends CommunityBaseFragment {

    private boolean initLoad = true; // 是否首次加载
    /**
     * Placeholder until initData reads the arguments; the sort event then changes this object in
     * place.
     */
    private CircleSortBean circleSortBean = new CircleSortBean(-1L, "0", "0");
    private CircleVM circleVM;

    public static CircleDetailFragment newInstance(CircleSortBean circleSortBean) {
        CircleDetailFragment fragment = new CircleDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("circleSortBean", circleSortBean);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public CommunityHotAdapter getAdapter() {
        return new CommunityHotAdapter(new ArrayList<>());
    }

    @Override
    protected void initBusObserver() {
        super.initBusObserver();
        // The replied post is moved to the main thread and marked as view type 2. It is inserted
        // at index 0 when the list already has items; otherwise the loading page is hidden and the
        // post is appended as the only item.
        LiveEventBus.get("key_author_replay_tie", CommunityPost2.class).observe(this, post -> {
            if (post == null || mAdapter == null) {
                return;
            }
            CommunityPost2.postToMainThread(post, new MainThreadCallback<CommunityPost2>() {
                @Override
                public void onMainThread(@Nullable CommunityPost2 o) {
                    if (o != null) {
                        o.setViewType(2);
                        int foundIndex = -1;
                        if (mAdapter.getData() != null && mAdapter.getData().size() > 0) {
                            foundIndex = 0;
                        }
                        if (foundIndex > -1) {
                            mAdapter.addData(foundIndex, o);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            hidePageLoading();
                            mAdapter.addData(o);
                        }
                    }
                }
            });
        });

        // Fields are copied into the existing bean so that refresh() passes the new id, filter and
        // sort to the view model.
        LiveEventBus.get("KEY_COMMUNITY_CIRCLE_SORT", CircleSortBean.class).observe(this,
                circleSortBean -> {
                    this.circleSortBean.setCircleId(circleSortBean.getCircleId());
                    this.circleSortBean.setRecommendStatus(circleSortBean.getRecommendStatus());
                    this.circleSortBean.setSort(circleSortBean.getSort());
                    refresh();
                });

        LiveEventBus
                .get("KEY_CIRCLE_ACTIVITY_APP_BAR_STATE", AppBarStateChangeListener.State.class)
                .observe(this, state -> {
                    setEnableRefresh(state == AppBarStateChangeListener.State.EXPANDED);
                });

        LiveEventBus.get("KEY_CIRCLE_TAB_SELECT_EVENT", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // The event is ignored when the fragment is hidden or the list does not exist yet;
                // scroll and refresh errors are only printed.
                if (!isVisible || mListView == null) {
                    return;
                }
                try {
                    mListView.scrollToPosition(0);
                    mLayoutRefresh.autoRefresh();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    protected void initData() {
        // Arguments are read before the base initialisation, so anything it starts sees the real
        // filters.
        Bundle bundle = getArguments();
        if (bundle != null) {
            circleSortBean = (CircleSortBean) bundle.getSerializable("circleSortBean");
        }
        super.initData();
    }

    @Override
    public void initDataObserver() {
        // A null result only ends the loading state. On success, every post becomes view type 2
        // and replaces the list.
        circleVM.refreshData.observe(this, ticketsMT -> {
            onDataLoadComplete();
            if (ticketsMT == null) {
                return;
            }
            if (ticketsMT.isSuccess()) {
                List<CommunityPost2> communityPost = ticketsMT.getData();
                circleVM.ifShowCircleJc(communityPost);
                int size = communityPost.size();
                for (int i = 0; i < size; i++) {
                    communityPost.get(i).setViewType(2);
                }

                mAdapter.replaceData(communityPost);
                // This only checks that the list is non-empty; an empty success turns off load
                // more and falls through to showPageEmpty.
                boolean hasMore = !(mAdapter.getData() == null || mAdapter.getData().size() <= 0);
                setEnableLoadMore(hasMore);
                if (hasMore) {
                    return;
                }
            } else {
                // Integer.MIN_VALUE or any other code with the network up clears the list, turns
                // off load more and shows the empty page. With no network, the error page is shown
                // instead.
                if (ticketsMT.getCode() == Integer.MIN_VALUE) {
                    mAdapter.setNewData(new ArrayList<>());
                } else if (!NetworkUtils2.isNetworkAvailable(AppContextHolder.getContext())) {
                    showPageError(ticketsMT.getMessage());
                    return;
                } else {
                    mAdapter.setNewData(new ArrayList<>());
                }
                setEnableLoadMore(false);
            }
            showPageEmpty();

        });
        // A null or empty page is ignored; otherwise posts are appended, or become the whole list
        // when the adapter has none.
        circleVM.loadMoreData.observe(this, ticketsMT -> {
            onDataLoadComplete();
            if (ticketsMT == null) {
                return;
            }
            if (ticketsMT.isSuccess()) {
                List<CommunityPost2> communityPost = ticketsMT.getData();
                if (communityPost == null || communityPost.size() <= 0) {
                    return;
                }
                circleVM.ifShowCircleJc(communityPost);
                int size = communityPost.size();
                for (int i = 0; i < size; i++) {
                    communityPost.get(i).setViewType(2);
                }

                if (mAdapter.getData() == null) {
                    mAdapter.replaceData(communityPost);
                } else {
                    mAdapter.getData().addAll(communityPost);
                    mAdapter.notifyDataSetChanged();
                }
            } else {
                // Integer.MAX_VALUE ends paging with no more data; other failures only end the
                // loading state.
                if (ticketsMT.getCode() == Integer.MAX_VALUE) {
                    finishLoadMoreWithNoMoreData();
                }
            }

        });
    }

    @Override
    protected void initVM() {
        super.initVM();
        circleVM = getViewModel(CircleVM.class);
    }

    @Override
    public void loadMore() {
        circleVM.setFromCache(false);
        circleVM.loadMore();
    }

    @Override
    public void refresh() {
        circleVM.setLoadParams(this.circleSortBean);
        circleVM.setFromCache(false);
        circleVM.refresh();
        if (initLoad) {
            initLoad = false;
        }
    }

}
