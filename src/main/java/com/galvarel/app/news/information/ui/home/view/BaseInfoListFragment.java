/*
 * Abstract base for a pull-to-refresh, paged news list. Subclasses supply the adapter, refresh,
 * loadMore and initDataObserver; this class builds the views, wires item clicks and likes, runs
 * inline video through a play presenter, and listens on LiveEventBus keys to patch rows or reload.
 * initView reads the arguments and then builds the views, and bindEvent needs recyclerView and
 * placeholder from that step. initData shows the loading page and calls refresh, and subclasses
 * call onDataLoadComplete when data arrives. itemPos is the one shared row index: the presenter's
 * position callback, taps, pause and resume, tab reselection and returning detail results all read
 * or write it.
 */
package com.galvarel.app.news.information.ui.home.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.base.BaseRefreshFragment;
import com.galvarel.app.base.common.widget.multiview.NineGridView;
import com.galvarel.app.news.R;
import com.galvarel.app.news.information.ui.community.bean.InfoPlayInfoCache;
import com.galvarel.app.news.information.ui.home.adapter.InfoNewsListAdapter;
import com.galvarel.app.news.information.widget.MyLinearLayoutManager;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import unnamed.FloatingLikeView;
import unnamed.InfoItem;
import unnamed.LogoutEvent;
import unnamed.MatchNavigator;
import unnamed.NetworkUtils2;
import unnamed.NineGridImageLoader;
import unnamed.PraisePresenter;
import unnamed.ResultCallback;
import unnamed.ToastUtils;
import unnamed.UserManager;
import unnamed.VideoPlayPresenter2;
import unnamed.AppContextHolder;

public abstract class BaseInfoListFragment extends BaseRefreshFragment {
    /**
     * Bundle keys that initArguments reads into labelType, tabId, categoryId, mediaType and
     * sportType.
     */
    protected static final String LABELTYPE = "LABELTYPE";
    protected static final String TAB_ID = "TAB_ID";
    protected static final String CATEGORYID = "CATEGORYID";
    protected static final String MEDIATYPE = "MEDIATYPE";
    protected static final String SPORTTYPE = "SPORTTYPE";

    protected InfoNewsListAdapter mAdapter;
    private LinearLayoutManager layoutManager;
    private PlaceholderView placeholder;
    protected RecyclerView recyclerView;
    protected SmartRefreshLayout smartRefreshLayout;
    protected String targetId = "";
    private FloatingLikeView goodView;
    private VideoPlayPresenter2 playPresenter;
    private PraisePresenter praisePresenter;
    /**
     * Index of the row the play presenter last reported, or the row last tapped; it starts at 0,
     * so the first resume plays row 0.
     */
    private int itemPos = 0;
    protected int labelType;
    protected String tabId;
    protected String categoryId;
    protected String mediaType;
    protected String sportType;
    /**
     * True only between onResume and onPause; it keeps the tab-reselect handlers from scrolling a
     * list that is not on screen.
     */
    protected boolean isVisible;

    public BaseInfoListFragment() {
        super();
    }

    /**
     * Gives 0 when no presenter exists, so navigateToDetail then opens the detail page from the
     * start.
     */
    private long getVideoPlayPosition() {
        if (null != playPresenter) {
            return playPresenter.getPlayPosition();
        }
        return 0;
    }

    /**
     * Attaches three adapter listeners: child clicks for likes, play clicks that go to the
     * presenter, and row clicks that open the detail page.
     */
    private void initAdapterEvent() {
        mAdapter.setOnInfoNewsListItemChildClickListener(new InfoNewsListAdapter.OnNewsItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    int id = view.getId();
                    if (null != mAdapter) {
                        final InfoItem item = mAdapter.getItem(position);
                        if (item == null) {
                            return;
                        }
                        // Only the like area is handled here; any other child view id falls
                        // through and nothing happens.
                        if (R.id.rlLike == id) {
                            // A user who is not logged in is sent to the login route, and the like
                            // count stays as it is.
                            if (null == UserManager.getUser()) {
                                ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(view.getContext());
                                return;
                            }
                            // An item that is already liked ignores further taps, so one user adds
                            // at most one like per row locally.
                            if (!item.isLiked()) {
                                // The network is checked before any change, so an offline tap
                                // shows a toast and leaves the row untouched.
                                if (!NetworkUtils2.isNetworkAvailable(AppContextHolder.getContext())) {
                                    ToastUtils.showToast(R.string.app_recycler_error);
                                    return;
                                }
                                // The row is updated and animated before the request is sent; the
                                // callback below leaves the row as it stands.
                                int likeCount = item.getLikeCount();
                                final String newsId = item.getItemId();
                                item.setLikeCount(likeCount + 1);
                                item.setLiked(true);
                                mAdapter.changeLike(view, item);
                                goodView.show(view);
                                MatchNavigator.animateLike(AppContextHolder.getContext(), view.findViewById(R.id.ivLike));
                                praisePresenter.praise(newsId, new ResultCallback() {
                                    @Override
                                    public void onStart() {

                                    }

                                    @Override
                                    public void onSuccess() {

                                    }
                                });
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Play taps only reach the presenter, which then reports the new position through the
        // listener set in initViews.
        mAdapter.setOnPlayItemChildClickListener(position -> {
            if (null != playPresenter) {
                playPresenter.play(position);
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // The whole lookup and navigation runs inside try, so a bad position or a row
                    // that is not an InfoItem is only logged.
                    final InfoItem item = (InfoItem) adapter.getData().get(position);
                    final String newsId = item.getItemId();
                    final int mediaType = item.getMediaType();
                    navigateToDetail(newsId, mediaType, position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * With no arguments bundle every field keeps its default: labelType stays 0 and the strings
     * stay null.
     */
    private void initArguments() {
        final Bundle arguments = getArguments();
        if (null == arguments) {
            return;
        }
        labelType = arguments.getInt(LABELTYPE);
        tabId = arguments.getString(TAB_ID);
        categoryId = arguments.getString(CATEGORYID);
        mediaType = arguments.getString(MEDIATYPE);
        sportType = arguments.getString(SPORTTYPE);
    }

    private void initReLoadEvent() {
        // Retrying from the error page shows the loading state again before calling the subclass
        // refresh.
        placeholder.setPageErrorRetryListener(v -> {
            showPageLoading();
            refresh();
        });
    }

    /**
     * Order matters here: the adapter is attached to recyclerView before the click listeners are
     * set and before the play presenter is initialised with that recyclerView.
     */
    private void initViews() {
        if (null != getContext()) {
            // The floating "+1" view is created only when a context exists; the like handler uses
            // it later.
            this.goodView = new FloatingLikeView(getContext());
            goodView.setText("+1");
            goodView.setIcon(getResources().getDrawable(R.drawable.icon_priase_info_v1));
        }
        this.praisePresenter = new PraisePresenter(getActivity());
        this.placeholder = (PlaceholderView) findView(R.id.placeholder);
        this.recyclerView = (RecyclerView) findView(R.id.recyclerView);
        this.smartRefreshLayout = (SmartRefreshLayout) findView(R.id.smartRefreshLayout);
        initRefreshView();
        this.layoutManager = new MyLinearLayoutManager(getActivity());
        this.recyclerView.setLayoutManager(layoutManager);
        // getAdapter is the subclass hook and is called once; the arguments read earlier are
        // already set when it runs.
        mAdapter = getAdapter();
        mAdapter.setFragment(this);
        // 处理点击事件
        this.recyclerView.setAdapter(mAdapter);
        initAdapterEvent();
        playPresenter = new VideoPlayPresenter2(new InfoPlayInfoCache());
        this.playPresenter.init(getActivity(), recyclerView);
        // Keeps itemPos in step with whichever row the presenter moves playback to.
        this.playPresenter.setPlayPositionListener(new VideoPlayPresenter2.PlayPositionListener() {
            @Override
            public void onPositionChanged(int position) {
                itemPos = position;
            }
        });
    }

    /**
     * 设置是否支持下拉刷新
     *
     * @param enable
     */
    protected void setEnableRefresh(boolean enable) {
        // Needs initViews to have run first, since smartRefreshLayout is null until then.
        this.smartRefreshLayout.setEnableRefresh(enable);
    }

    @Override
    protected void bindEvent() {
        initDataObserver();
        initReLoadEvent();
        initScrollEvent();
        initEventObserver();
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    protected void finishLoadMore() {
        this.smartRefreshLayout.finishLoadMore();
    }

    protected void finishLoadMoreWithNoMoreData() {
        this.smartRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    protected void finishRefresh() {
        this.smartRefreshLayout.finishRefresh();
    }

    public abstract InfoNewsListAdapter getAdapter();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_info;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return this.placeholder;
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return this.smartRefreshLayout;
    }

    @Override
    protected void initData() {
        // The NineGridView loader is set through a static setter, so it applies to every
        // NineGridView and not only this list.
        showPageLoading();
        refresh();
        NineGridView.setImageLoader(new NineGridImageLoader());
    }

    public abstract void initDataObserver();

    /**
     * The two count handlers and the focus handler find a row by itemId and change only the first
     * match; the login and logout handlers reload the whole list instead.
     */
    protected void initEventObserver() {
        // Registered with the fragment as lifecycle owner, like the later listeners. Although the
        // key names a collection event, the code adds 1 to the comment count.
        LiveEventBus.get("KEY_NEWS_COLLECTION", String.class).observe(this, newsId -> {
            try {
                // An empty or missing list skips the search. For example, with ids [a, b, c] and
                // event "b", row 1 goes from 4 comments to 5 and only row 1 is redrawn.
                if (null != mAdapter && mAdapter.getData() != null && mAdapter.getData().size() > 0) {
                    final List<InfoItem> infoItemList = mAdapter.getData();
                    int size = infoItemList.size();
                    for (int i = 0; i < size; i++) {
                        InfoItem item = infoItemList.get(i);
                        String itemId = item.getItemId();
                        int commentCount = item.getCommentCount();
                        if (newsId.equals(itemId)) {
                            item.setCommentCount(commentCount + 1);
                            mAdapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Marks the matching row as liked and adds 1 to its like count without checking whether it
        // was already liked, then redraws just that row.
        LiveEventBus.get("KEY_NEWS_LIKE", String.class).observe(this, newsId -> {
            try {
                if (null != mAdapter && mAdapter.getData() != null && mAdapter.getData().size() > 0) {
                    final List<InfoItem> infoItemList = mAdapter.getData();
                    int size = infoItemList.size();
                    for (int i = 0; i < size; i++) {
                        InfoItem item = infoItemList.get(i);
                        String itemId = item.getItemId();
                        int likeCount = item.getLikeCount();
                        if (newsId.equals(itemId)) {
                            item.setLiked(true);
                            item.setLikeCount(likeCount + 1);
                            mAdapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Any non-null user after login triggers a full refresh so the rows reflect the logged-in
        // state.
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(this, new Observer<UserInfo>() {
            @Override
            public void onChanged(UserInfo user) {
                if (null == user) {
                    return;
                }
                refresh();
            }
        });

        // A logout event also reloads the list; a null event is ignored.
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(this, new Observer<LogoutEvent>() {
            @Override
            public void onChanged(LogoutEvent logoutEvent) {
                if (null == logoutEvent) {
                    return;
                }
                refresh();
            }
        });

        // Sets hasFocus on the first row whose id matches; notifyDataSetChanged then redraws every
        // row rather than one.
        LiveEventBus.get("KEY_MAIN_NOTIFY_INFO_GREY_REFRESH", String.class).observe(this, newsId -> {
            try {
                final List<InfoItem> data = mAdapter.getData();
                int position = -1;
                for (int i = 0; i < data.size(); i++) {
                    if (newsId.equals(data.get(i).getItemId())) {
                        position = i;
                        break;
                    }
                }
                if (position != -1 && position < data.size()) {
                    InfoItem infoItem = data.get(position);
                    infoItem.setHasFocus(true);
                    mAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // The Boolean value is ignored. A visible list that is not at the top (it can still scroll
        // up) jumps to row 0, plays it and resets itemPos; in both cases a refresh follows.
        LiveEventBus.get("KEY_MAIN_HOME_TAB_SELECTED____", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (isVisible && null != BaseInfoListFragment.this.recyclerView) {
                    try {
                        if (BaseInfoListFragment.this.recyclerView.canScrollVertically(-1)) {
                            BaseInfoListFragment.this.recyclerView.scrollToPosition(0);
                            if (null != playPresenter) {
                                playPresenter.play(0);
                            }
                            itemPos = 0;
                        }
                        BaseInfoListFragment.this.smartRefreshLayout.autoRefresh();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // Same handling as the home-tab reselect above, triggered by the tab bar event; the
        // Integer value is not used.
        LiveEventBus.get("KEY_INFO_TAB_BAR_SELECT_EVENT", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (isVisible && null != BaseInfoListFragment.this.recyclerView) {
                    try {
                        if (BaseInfoListFragment.this.recyclerView.canScrollVertically(-1)) {
                            BaseInfoListFragment.this.recyclerView.scrollToPosition(0);
                            if (null != playPresenter) {
                                playPresenter.play(0);
                            }
                            itemPos = 0;
                        }
                        BaseInfoListFragment.this.smartRefreshLayout.autoRefresh();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Subclasses can override this to react to scrolling; the listener here only calls the
     * default.
     */
    protected void initScrollEvent() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    @Override
    protected void initView() {
        // Arguments must be read before initViews, because getAdapter runs inside it and
        // subclasses may need tabId or categoryId.
        initArguments();
        initViews();
    }

    public abstract void loadMore();

    /**
     * Clears the loading page and stops both the refresh and the load-more indicators, whichever
     * of the two started the request.
     */
    protected void onDataLoadComplete() {
        hidePageLoading();
        finishLoadMore();
        finishRefresh();
    }

    @Override
    protected void onLoadMoreData() {
        loadMore();
    }

    @Override
    protected void onRefreshData() {
        refresh();
    }

    @Override
    protected void processClick(View v) {

    }

    public abstract void refresh();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with this exact code and non-null data is handled; anything else just goes
        // to super.
        if (resultCode == Integer.MAX_VALUE && null != data) {
            //获取传递的参数回来
            try {
                // 视频播放位置
                long currentPosition = data.getLongExtra("CurrentPosition", -1);
                String url = data.getStringExtra("KEY_PLAYER_URL_");
                String idStr = data.getStringExtra("KEY_PLAYER_NEWS_ID");
                // The returned player URL and id must both be present, and itemPos must still
                // point inside the list.
                if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(idStr) && null != mAdapter && itemPos != -1 && itemPos < mAdapter.getData().size()) {
                    InfoItem infoItem = mAdapter.getData().get(itemPos);
                    if (infoItem == null) {
                        return;
                    }
                    String newsId = infoItem.getItemId();
                    // The seek happens only when the returned id equals the id of row itemPos. For
                    // example, with itemPos 3, row 3's id "n7", returned id "n7" and position
                    // 12000, the call is seekTo(3, 12000).
                    if (!TextUtils.isEmpty(newsId) && idStr.equals(newsId) && playPresenter != null) {
                        playPresenter.seekTo(itemPos, currentPosition);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    protected void setEnableLoadMore(boolean b) {
        this.smartRefreshLayout.setEnableLoadMore(b);
    }

    /**
     * Stores the tapped position so onActivityResult can check the returned id against that row.
     * mediaType 1 becomes the boolean argument, and the play position is passed along when the
     * tapped row is the one playing (0 otherwise).
     */
    public void navigateToDetail(String itemId, int mediaType, int position) {
        long playPosition = this.itemPos == position ? getVideoPlayPosition() : 0;
        this.itemPos = position;
        MatchNavigator.openNewsDetail(this, itemId, mediaType == 1, playPosition, 0);
    }

    @Override
    public void onDestroy() {
        // The player is released before the fragment is destroyed; after this the presenter is not
        // used again.
        if (null != playPresenter) {
            playPresenter.release();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Pausing stops playback and clears the visible flag, so tab events that arrive while
        // hidden do nothing.
        super.onPause();
        onVisibility(false);
        isVisible = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        onVisibility(true);
        isVisible = true;
    }

    /**
     * The parameter hides the field of the same name; on resume the row at itemPos plays again.
     */
    private void onVisibility(boolean isVisible) {
        if (playPresenter != null) {
            if (!isVisible) {
                playPresenter.pause();
            } else {
                playPresenter.play(itemPos);
            }
        }
    }

    // 根据所在列表显示/隐藏transform边框线与阴影
    protected List<InfoItem> setNewsShadowType(List<InfoItem> infoItems) {
        // Walks the rows keeping the previous non-null row. The first row gets 1, and a row by the
        // same user as the previous one gets 2. On a change of user the row gets 1, and the
        // previous row turns 2→3 or 1→0. For example, users [A, A, B] end as [1, 3, 0] and [A, A]
        // as [1, 3].
        InfoItem item = null;
        for (int i = 0; i < infoItems.size(); i++) {
            InfoItem infoItem = infoItems.get(i);
            if (null == infoItem) {
                // Null rows are skipped and never become the previous row, so the comparison jumps
                // over them.
                continue;
            }
            if (null == item) {
                infoItem.setShadowType(1);
            } else {
                if (infoItem.getUserBean().getUserId() == item.getUserBean().getUserId()) {
                    infoItem.setShadowType(2);
                } else {
                    infoItem.setShadowType(1);
                    if (item.getShadowType() == 2) {
                        item.setShadowType(3);
                    } else if (item.getShadowType() == 1) {
                        item.setShadowType(0);
                    }
                }
            }
            // 判断是否是最后一项
            if (i == infoItems.size() - 1) {
                // The last row's type depends on the previous row's type after the adjustment
                // above: 1 or 2 gives 3, anything else gives 0.
                if (item != null
                        && (item.getShadowType() == 1
                        || item.getShadowType() == 2)) {
                    infoItem.setShadowType(3);
                } else {
                    infoItem.setShadowType(0);
                }
            }
            // A row whose user id equals 1 always ends with 0, overriding every rule above; the
            // previous row was already adjusted by then.
            if (infoItem.getUserBean().getUserId() == 1) {
                infoItem.setShadowType(0);
            }
            item = infoItem;
        }
        return infoItems;
    }
}
