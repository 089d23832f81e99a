/*
 * Shows a refreshable, paged list of video news items for one tab, category, sport type and media
 * type, and plays videos inside the list. Arguments from newInstance are read in initView, and the
 * view model's refreshData and loadMoreData results fill the adapter. A VideoPlayPresenter2
 * attached to the RecyclerView plays the item at itemPos and reports position changes back through
 * its listener. Event-bus messages from other screens change like and collect counts, highlight an
 * item, reload after login or logout, and scroll to the top when a tab is selected again. Each
 * load this fragment starts calls setLoadParams first, which sends the current targetId and the
 * one-time cache flag.
 */
package com.galvarel.app.news.information.ui.home.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.base.BaseRefreshFragment;
import com.galvarel.app.news.R;
import com.galvarel.app.news.information.ui.community.bean.InfoPlayInfoCache;
import com.galvarel.app.news.information.ui.home.adapter.InfoVideoListAdapter;
import com.galvarel.app.news.information.ui.home.vm.InfoVideoListVM;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContextHolder;
import unnamed.InfoItem;
import unnamed.LogoutEvent;
import unnamed.MatchNavigator;
import unnamed.NetworkUtils2;
import unnamed.NewsLoadParams;
import unnamed.PraisePresenter;
import unnamed.ResultCallback;
import unnamed.ToastUtils;
import unnamed.UserManager;
import unnamed.VideoPlayPresenter2;

public class InfoVideoListFragment extends BaseRefreshFragment {

    /**
     * Bundle keys that newInstance writes and initArguments reads back; both sides must use the
     * same constants.
     */
    private static final String TAB_ID = "TAB_ID";

    private static final String CATEGORYID = "CATEGORYID";
    private static final String SPORTTYPE = "SPORTTYPE";

    private static final String MEDIATYPE = "MEDIATYPE";

    private String tabId;
    private String categoryId;
    private String sportType;
    private String mediaType;

    /**
     * News id of the first item from the latest non-empty refresh, sent with every later load; it
     * stays empty until such a refresh arrives.
     */
    private String targetId = "";

    private PlaceholderView placeholder;
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    private LinearLayoutManager layoutManager;

    private InfoVideoListAdapter videoAdapter;
    private InfoVideoListVM infoVideoListVM;

    /**
     * True between onResume and onPause; data observers and tab events start playback or scroll
     * only while it is set.
     */
    private boolean isVisible;

    private PraisePresenter praisePresenter;

    //  加载更多前选中位置
    private int posBeforeLoadMore;

    /**
     * Plays videos in recyclerView; it is created in initViews, so the null checks only matter for
     * callbacks that run before that or after release.
     */
    private VideoPlayPresenter2 playPresenter;

    /**
     * True only until the first setLoadParams call, so only the first load asks the view model to
     * read from cache.
     */
    private boolean initLoad = true;

    /**
     * Adapter position of the current video, set by the presenter listener, by navigateToDetail
     * and by tab reselection; onResume plays it again and onActivityResult checks the returned
     * news id against it.
     */
    private int itemPos = 0;

    /**
     * Stores the four filters as arguments so they survive fragment recreation; a null filter is
     * stored and read back as null.
     */
    public static InfoVideoListFragment newInstance(String tabId, String categoryId, String mediaType, String sportType) {
        InfoVideoListFragment fragment = new InfoVideoListFragment();
        Bundle args = new Bundle();
        args.putString(TAB_ID, tabId);
        args.putString(CATEGORYID, categoryId);
        args.putString(MEDIATYPE, mediaType);
        args.putString(SPORTTYPE, sportType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_info;
    }

    @Override
    protected void initView() {
        initArguments();

        initViews();
    }

    /**
     * Each of these binds to fields set in initViews or initVM (adapter, placeholder, view model),
     * so those must exist before this runs.
     */
    @Override
    protected void bindEvent() {

        initDataObserver();

        initReLoadEvent();

        initObserverEvent();

        initAdapterEvent();

    }

    private void initAdapterEvent() {

        praisePresenter = new PraisePresenter(getActivity());

        // Only the praise area reacts. A logged-out user goes to login and an offline user gets a
        // toast. An item not yet liked is marked liked with its count raised by one before the
        // request is sent, e.g. 4 becomes 5; an item already liked gets no second like.
        videoAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            try {
                InfoItem item = videoAdapter.getData().get(position);
                if (view.getId() == R.id.rl_praise_root) {
                    if (UserManager.getUserInfo() == null) {
                        //跳转 登录
                        ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(getContext());
                        return;
                    }
                    if (!NetworkUtils2.isNetworkAvailable(AppContextHolder.get())) {
                        ToastUtils.show(getString(R.string.info_un_connect_net));
                        return;
                    }
                    String newsId = item.getNewsId();
                    boolean liked = item.isLiked();
                    int currentLikeCount = item.getLikeCount();
                    if (!liked) {
                        // An on-screen row is updated in place through changeLike; a row off
                        // screen is only marked changed so it rebinds when it is laid out again.
                        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForLayoutPosition(position);
                        item.setLikeCount(currentLikeCount + 1);
                        item.setLiked(true);
                        if (viewHolder != null) {
                            BaseViewHolder baseViewHolder = (BaseViewHolder) viewHolder;
                            videoAdapter.changeLike(baseViewHolder, item);
                        } else {
                            adapter.notifyItemChanged(position);
                        }
                        //触发点赞动画
                        View praiseIcon = view.findViewById(R.id.iv_praise_icon);
                        // The animation runs on the icon inside the clicked child view, not on a
                        // looked-up row.
                        MatchNavigator.playPraiseAnimation(AppContextHolder.get(), praiseIcon);
                        //触发点赞请求
                        praisePresenter.praise(newsId, new ResultCallback() {
                            @Override
                            public void onSuccess() {

                            }

                            @Override
                            public void onFailure() {

                            }
                        });
                    } else {
                        if (view.getId() == R.id.ll_root_view_video) {
                            navigateToDetail(item.getNewsId(), 1, position);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // The play button of a row starts that row's video directly.
        videoAdapter.setOnPlayItemChildClickListener(position -> {
            if (playPresenter != null) {
                playPresenter.play(position);
            }
        });

        // Tapping a row opens its detail page as type 1, which navigateToDetail turns into true.
        videoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    InfoItem item = videoAdapter.getData().get(position);
                    String newsId = item.getNewsId();
                    navigateToDetail(newsId, 1, position);
                } catch (Exception e) {
                }
            }
        });
    }

    private void initDataObserver() {
        // Loading indicators end first, even for a null result. Success with items replaces the
        // list and records targetId, e.g. ids A, B, C give targetId A. Success with a null or
        // empty list disables load more and shows the empty page without clearing old rows. A
        // failure with code Integer.MIN_VALUE, or any failure while online, clears the list and
        // shows the empty page. A failure while offline shows the error page, which has a retry
        // listener.
        infoVideoListVM.refreshData.observe(this, (listResult) -> {

            onDataLoadComplete();

            if (listResult == null) return;

            if (listResult.isSuccess()) {
                List<InfoItem> list = listResult.getData();
                boolean hasData = false;
                if (list != null && list.size() > 0) {
                    hasData = true;

                    targetId = list.get(0).getNewsId();
                    videoAdapter.setNewData(list);
                }
                smartRefreshLayout.setEnableLoadMore(hasData);

                if (!hasData) {
                    showPageEmpty(getString(R.string.info_place_holder_no_data));
                }
            } else {
                if (listResult.getCode() == Integer.MIN_VALUE) {
                    videoAdapter.setNewData(new ArrayList<>());

                    smartRefreshLayout.setEnableLoadMore(false);
                    showPageEmpty(getString(R.string.info_place_holder_no_data));
                } else {
                    if (!NetworkUtils2.isNetworkAvailable(AppContextHolder.get())) {
                        showPageError(listResult.getMessage());
                    } else {
                        videoAdapter.setNewData(new ArrayList<>());
                        smartRefreshLayout.setEnableLoadMore(false);
                        showPageEmpty(getString(R.string.info_place_holder_no_data));
                    }
                }
            }
            // Playback restarts at position 0 after every non-null refresh result, but only while
            // the fragment is visible.
            if (playPresenter != null && isVisible) {
                playPresenter.play(0);
            }
        });

        // New items are appended to the adapter's own list and the whole list is rebound. A
        // failure with code Integer.MAX_VALUE shows the no-more-data footer; other failures only
        // end the spinner. Playback resumes at posBeforeLoadMore, e.g. 10 rows plus 10 appended
        // plays row 9 again.
        infoVideoListVM.loadMoreData.observe(this, (listResult) -> {

            onDataLoadComplete();

            if (listResult == null) return;

            if (listResult.isSuccess()) {
                List<InfoItem> list = listResult.getData();

                if (list != null && list.size() > 0) {
                    if (videoAdapter.getData() == null) {
                        videoAdapter.setNewData(list);
                    } else {
                        videoAdapter.getData().addAll(list);
                        videoAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                if (listResult.getCode() == Integer.MAX_VALUE) {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
            if (playPresenter != null && isVisible) {
                playPresenter.play(posBeforeLoadMore);
            }
        });
    }

    private void initObserverEvent() {

        // Payload is a news id; the first matching row gets collectCount raised by one and only
        // that row is rebound. An empty id or empty list is ignored.
        LiveEventBus.get("KEY_NEWS_COLLECTION", String.class).observe(
                this, new Observer<String>() {
                    @Override
                    public void onChanged(String o) {
                        try {
                            if (TextUtils.isEmpty(o)) return;
                            if (videoAdapter == null || videoAdapter.getData() == null || videoAdapter.getData().size() <= 0) {
                                return;
                            }

                            List<InfoItem> data = videoAdapter.getData();
                            int size = data.size();

                            for (int i = 0; i < size; i++) {
                                InfoItem infoItem = data.get(i);
                                String newsId = infoItem.getNewsId();
                                int collectCount = infoItem.getCollectCount();
                                if (o.equals(newsId)) {
                                    int newCount = (collectCount + 1);
                                    infoItem.setCollectCount(newCount);
                                    videoAdapter.notifyItemChanged(i);
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        );

        // Same search as the collect event, but it raises likeCount by one and also sets the liked
        // flag, whatever its previous value.
        LiveEventBus.get("KEY_NEWS_LIKE", String.class).observe(

                this, new Observer<String>() {
                    @Override
                    public void onChanged(String o) {
                        try {
                            if (TextUtils.isEmpty(o)) return;
                            if (videoAdapter == null || videoAdapter.getData() == null || videoAdapter.getData().size() <= 0) {
                                return;
                            }
                            List<InfoItem> data = videoAdapter.getData();
                            for (int i = 0; i < data.size(); i++) {
                                InfoItem infoItem = data.get(i);
                                String newsId = infoItem.getNewsId();
                                int likeCount = infoItem.getLikeCount();
                                if (o.equals(newsId)) {
                                    int newCount = (likeCount + 1);
                                    infoItem.setLikeCount(newCount);
                                    infoItem.setLiked(true);
                                    videoAdapter.notifyItemChanged(i);
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        );

        // A login rebuilds the load parameters and refreshes so the list reloads for the new user;
        // a null payload is ignored.
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).observe(
                this, new Observer<UserInfo>() {
                    @Override
                    public void onChanged(UserInfo userInfo) {
                        if (userInfo == null) return;
                        if (infoVideoListVM == null) return;
                        setLoadParams();
                        infoVideoListVM.refresh();
                    }
                }
        );

        // A logout reloads the list the same way as a login.
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(
                this, new Observer<LogoutEvent>() {
                    @Override
                    public void onChanged(LogoutEvent logoutEvent) {
                        if (logoutEvent == null) return;
                        if (infoVideoListVM == null) return;
                        setLoadParams();
                        infoVideoListVM.refresh();
                    }
                }
        );

        // Marks the first row whose news id matches as highlighted and rebinds the whole list; no
        // match changes nothing.
        LiveEventBus.get("KEY_MAIN_NOTIFY_INFO_GREY_REFRESH", String.class).observe(this, notifyNewsId ->
        {
            try {
                if (videoAdapter == null || videoAdapter.getData() == null || videoAdapter.getData().size() < 1) {
                    return;
                }

                List<InfoItem> data = videoAdapter.getData();

                int index = -1;

                for (int i = 0; i < data.size(); i++) {
                    if (notifyNewsId.equals(data.get(i).getNewsId())) {
                        index = i;
                        break;
                    }
                }
                if (index != -1 && index < data.size()) {
                    data.get(index).setHighlighted(true);
                    videoAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Only the visible fragment reacts. When the list can still scroll up it jumps to row 0,
        // plays row 0 and resets itemPos; in every case autoRefresh then starts a refresh with its
        // header shown.
        LiveEventBus.get("KEY_MAIN_HOME_TAB_SELECTED____", Boolean.class).observe(this, aBoolean -> {
            if (!isVisible) return;
            try {
                if (recyclerView != null) {
                    //判断是否可以向上滑动
                    boolean b1 = recyclerView.canScrollVertically(-1);
                    //判断是否可以向下滑动
                    boolean b2 = recyclerView.canScrollVertically(1);
                    if (b1) {
                        recyclerView.scrollToPosition(0);
                        if (playPresenter != null) {
                            playPresenter.play(0);
                        }
                        itemPos = 0;
                    }
                    smartRefreshLayout.autoRefresh();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Same reaction as the home tab event; the Integer payload is not read.
        LiveEventBus.get("KEY_INFO_TAB_BAR_SELECT_EVENT",
                Integer.class).observe(this, aBoolean -> {
            if (!isVisible) return;
            if (recyclerView == null) return;
            try {
                boolean b1 = recyclerView.canScrollVertically(-1);
                if (b1) {
                    recyclerView.scrollToPosition(0);
                    if (playPresenter != null) {
                        playPresenter.play(0);
                    }
                    itemPos = 0;
                }
                smartRefreshLayout.autoRefresh();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Both refresh and load-more indicators are closed whichever one started, so one method serves
     * both observers.
     */
    private void onDataLoadComplete() {
        hidePageLoading();

        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
    }

    private void initReLoadEvent() {
        // Retry from the error page shows the loading page and reloads with freshly built
        // parameters.
        placeholder.setPageErrorRetryListener(v -> {
            showPageLoading();
            setLoadParams();
            infoVideoListVM.refresh();
        });
    }

    /**
     * With no arguments all four filters stay null and are sent that way in NewsLoadParams.
     */
    private void initArguments() {
        Bundle bundle = getArguments();

        if (bundle == null) return;

        tabId = bundle.getString(TAB_ID);
        categoryId = bundle.getString(CATEGORYID);
        sportType = bundle.getString(SPORTTYPE);
        mediaType = bundle.getString(MEDIATYPE);

    }

    @Override
    protected void initVM() {
        super.initVM();
        // The view model comes from the base class helper after its own setup runs.
        infoVideoListVM = getViewModel(InfoVideoListVM.class);
    }

    private void initViews() {
        placeholder = findView(R.id.placeholder);
        recyclerView = findView(R.id.recyclerView);
        smartRefreshLayout = findView(R.id.smartRefreshLayout);
        initRefreshView();

        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        videoAdapter = new InfoVideoListAdapter(new ArrayList<>());
        recyclerView.setAdapter(videoAdapter);

        // The presenter is given an InfoPlayInfoCache and attached to the activity and list; its
        // listener keeps itemPos in step with the video being played.
        playPresenter = new VideoPlayPresenter2(new InfoPlayInfoCache());
        playPresenter.attach(getActivity(), recyclerView);
        playPresenter.setPlayPositionListener(new VideoPlayPresenter2.PlayPositionListener() {
            @Override
            public void onPositionChanged(int itemPosition) {
                itemPos = itemPosition;
            }
        });
    }

    /**
     * Resetting to 0 means a load more that starts on an empty list plays row 0 afterwards.
     */
    @Override
    protected void onRefreshData() {
        posBeforeLoadMore = 0;

        setLoadParams();

        infoVideoListVM.refresh();
    }

    /**
     * Records the last index before appending, e.g. 20 rows give 19; with an empty adapter the
     * previous value is kept.
     */
    @Override
    protected void onLoadMoreData() {
        if (videoAdapter != null && videoAdapter.getData().size() >= 1) {
            posBeforeLoadMore = videoAdapter.getData().size() - 1;
        }

        setLoadParams();
        infoVideoListVM.loadMore();
    }

    /**
     * A new NewsLoadParams is built on each call so the latest targetId is sent; after the first
     * call the cache flag is always false.
     */
    private void setLoadParams() {
        NewsLoadParams params = new NewsLoadParams(tabId, categoryId, sportType, targetId, mediaType);
        infoVideoListVM.setLoadParams(params);
        infoVideoListVM.setFromCache(initLoad);
        initLoad = false;
    }

    /**
     * Initial load; it reads from cache only when it is the first setLoadParams call.
     */
    @Override
    protected void initData() {
        setLoadParams();

        infoVideoListVM.refresh();
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    /**
     * Resuming marks the fragment visible and plays itemPos again.
     */
    @Override
    public void onResume() {
        super.onResume();
        onVisibility(true);
    }

    /**
     * Pausing marks the fragment hidden and pauses playback.
     */
    @Override
    public void onPause() {
        super.onPause();
        onVisibility(false);
    }

    /**
     * The parameter shadows the field and is copied into it before playback is paused or resumed.
     */
    private void onVisibility(boolean isVisible) {
        this.isVisible = isVisible;
        if (playPresenter != null) {
            if (!isVisible) {
                playPresenter.pause();
            } else {
                playPresenter.play(itemPos);
            }
        }
    }

    /**
     * The current playback position is passed only when opening the row already at itemPos,
     * otherwise 0. E.g. while row 3 plays, tapping row 3 passes the presenter's position, but
     * tapping row 5 passes 0 and sets itemPos to 5.
     */
    public void navigateToDetail(String newsId, int type, int itemPos) {
        long playPosition = this.itemPos == itemPos ? getVideoPlayPosition() : 0;
        this.itemPos = itemPos;
        MatchNavigator.navigateToNewsDetail(
                InfoVideoListFragment.this,
                newsId, type == 1,
                playPosition,
                0
        );
    }

    //  获取视频当前播放位置
    private long getVideoPlayPosition() {
        // Without a presenter the detail page gets position 0.
        if (playPresenter != null) {
            return playPresenter.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @androidx.annotation.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code Integer.MAX_VALUE with data is handled. The returned position defaults
        // to -1 when absent. Nothing happens if the url or news id is empty or itemPos is outside
        // the list. Playback resumes at the returned position only when the returned news id
        // equals the id at itemPos, which navigateToDetail set before leaving.
        try {
            if (resultCode == Integer.MAX_VALUE && data != null) {
                long currentPosition = data.getLongExtra("CurrentPosition", -1);

                String playerUrl = data.getStringExtra("KEY_PLAYER_URL_");
                String newsId = data.getStringExtra("KEY_PLAYER_NEWS_ID");

                if (TextUtils.isEmpty(playerUrl) || TextUtils.isEmpty(newsId) || videoAdapter == null || itemPos == -1 || itemPos >= videoAdapter.getData().size()) {
                    return;
                }
                InfoItem infoItem = videoAdapter.getData().get(itemPos);
                if (infoItem == null) return;
                String itemNewsId = infoItem.getNewsId();

                if (!TextUtils.isEmpty(itemNewsId) && newsId.equals(itemNewsId)) {
                    if (playPresenter != null) {
                        playPresenter.resumeAt(itemPos, currentPosition);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // The presenter is released before the base class tears down the fragment.
        if (playPresenter != null) {
            playPresenter.release();
        }
        super.onDestroy();
    }
}
