/*
 * Shows the user's collected community posts in a refreshable list with date sticky headers, and
 * handles like, share, vote, video play, block-menu and un-collect actions on each row. The view
 * model delivers whole pages through refreshData and extra pages through loadMoreData. The
 * observers copy these pages into dataList, which the adapter was built on, so changing dataList
 * and then notifying the adapter is how the list on screen changes. Event-bus keys keep rows in
 * step with actions taken anywhere: un-collect, like, comment and admin delete each find a row by
 * post id and update or drop it. initVM must run before initView, because initView calls
 * playPresenter.attach without a null check, and initView must run before bindEvent, which
 * registers listeners on the adapter.
 */
package com.galvarel.app.news.information.ui.community.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.api.encrypt.StringChartEncrypt;
import com.galvarel.app.base.common.base.BaseRefreshFragment;
import com.galvarel.app.base.common.data.bean.VoteItem;
import com.galvarel.app.base.common.sharesdk.ShareHelper;
import com.galvarel.app.base.common.widget.sticky.StickyHeaderDecoration;
import com.galvarel.app.base.information.widget.VoteLayout;
import com.galvarel.app.news.R;
import com.galvarel.app.news.information.ui.community.adapter.PostCollection2Adapter;
import com.galvarel.app.news.information.ui.community.bean.CommunityPlayInfo;
import com.galvarel.app.news.information.ui.community.data.CommunityBlockBean;
import com.galvarel.app.news.information.ui.community.presenter.PostIndexCollectionVM;
import com.galvarel.app.news.information.ui.personal.view.InformationPersonalActivityNew;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.chartlib.view.utils.DensityUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.CommunityPost2;
import unnamed.CompositeDisposable;
import unnamed.ContentFilterSwitch;
import unnamed.ContentFormatter;
import unnamed.LikeHelper;
import unnamed.MainThreadScheduler;
import unnamed.ObservableStream;
import unnamed.ApiResult;
import unnamed.AppContextHolder;
import unnamed.BlockMenuProvider;
import unnamed.HttpCallback;
import unnamed.NetworkUtils2;
import unnamed.ResourceUtils;
import unnamed.ShareContent;
import unnamed.StickyHeaderCallback;
import unnamed.ToastUtils;
import unnamed.UserManager;
import unnamed.UserSession;
import unnamed.VideoPlayPresenter2;
import unnamed.VoteItemClickListener;
import unnamed.VotePresenter;

/**
 * 我的-信息收藏的资讯
 */
public class PostIndexCollectionFragment extends BaseRefreshFragment {
    private static final String USER_ID = "USER_ID";

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private PlaceholderView placeholder;

    /**
     * Source of both data streams and of the un-collect request; it is obtained in initVM, so
     * every later step depends on that call having run first.
     */
    private PostIndexCollectionVM indexCollectionVM;

    private PostCollection2Adapter adapter;

    /**
     * Created in initView; vote clicks are forwarded to it only when it is non-null.
     */
    private VotePresenter<CommunityPost2> votePresenter;
    private VideoPlayPresenter2 playPresenter;
    private BlockMenuProvider blockProvider;
    /**
     * Holds the position lookups started by the un-collect event so onDestroy can cancel any that
     * are still pending.
     */
    private CompositeDisposable compositeDisposable;

    /**
     * Passed to the adapter in initView as its data, so the event handlers treat an index in this
     * list as the adapter position of the same row.
     */
    private List<CommunityPost2> dataList = new ArrayList<>();
    private LinearLayoutManager layoutManager;

    public static PostIndexCollectionFragment newInstance() {

        return new PostIndexCollectionFragment();
    }

    /**
     * 过滤竟彩内容信息
     */
    private void handlerFilterData(List data) {
        // When the switch is open the list is left exactly as given; filtering only happens while
        // it is closed.
        if (!ContentFilterSwitch.isOpen()) {
            try {
                // Removing through the iterator keeps the loop valid; calling list.remove inside a
                // for-each would throw ConcurrentModificationException.
                for (Iterator iterator = data.iterator(); iterator.hasNext(); ) {
                    Object object = iterator.next();
                    // Only non-null CommunityPost2 elements with non-empty content are checked;
                    // anything else is kept.
                    if (object != null && object instanceof CommunityPost2) {
                        CommunityPost2 post = (CommunityPost2) object;

                        if (!TextUtils.isEmpty(post.content)) {
                            if (post.content.contains(StringChartEncrypt.getJCai())) {
                                iterator.remove();
                            }
                        }

                    }
                }
            } catch (Exception e) {
                // A failure part-way stops filtering; rows removed before the failure stay
                // removed.
                e.printStackTrace();
            }
        }
    }


    @Override
    protected void bindEvent() {
        // Must exist before the un-collect observer below can add subscriptions to it.
        compositeDisposable = new CompositeDisposable();
        initDataObserver();
        initReLoadEvent();

        // Un-collect path: the collect button posts the post id here after the server call
        // succeeds, loadPostPosition turns it into row indexes, and each index is removed on the
        // main thread.
        LiveEventBus.get("KEY_TOPIC_REMOVE_COLLECT", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                compositeDisposable.add(loadPostPosition(s)
                        .observeOn(MainThreadScheduler.get())
                        .subscribe(integer -> removeData(integer)));
            }
        });
        LiveEventBus.get("KEY_TOPIC_LIKE_PUBLIC_COMMENT", CommunityPost2.class).observe(this, new Observer<CommunityPost2>() {
            @Override
            public void onChanged(CommunityPost2 t) {
                // Type 1 posts are matched through their topic id and others through their own id,
                // e.g. a type 1 post with topicId 42 gives "42", which is then compared with each
                // row's getPostId.
                String id = "";
                if (t.getType() == 1) {
                    id = String.valueOf(t.getTopicId());
                } else {
                    id = String.valueOf(t.getId());
                }

                if (dataList.size() == 0) {
                    return;
                }
                // Only the first matching row gets its comment count raised by one; the return
                // stops the search.
                for (int i = 0; i < dataList.size(); i++) {
                    CommunityPost2 post = dataList.get(i);
                    int commentCount = post.getCommentCount();
                    if (id.equals(post.getPostId())) {
                        post.setCommentCount(commentCount + 1);
                        //刷新单条数据
                        try {
                            // Redraws just the changed row; a failure is logged and the data
                            // change is kept.
                            adapter.notifyItemChanged(i);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        return;
                    }
                }
            }
        });

        //点赞
        LiveEventBus.get("KEY_TOPIC_LIKE", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (dataList.size() == 0) {
                    return;
                }
                for (int i = 0; i < dataList.size(); i++) {
                    CommunityPost2 post = dataList.get(i);
                    // The count is bumped locally for the first row with this post id, without
                    // reading the server's value.
                    if (s.equals(post.getPostId())) {
                        post.setLiked(true);
                        post.setLikeCount(post.getLikeCount() + 1);
                        //刷新单条数据
                        try {
                            adapter.notifyItemChanged(i);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        return;
                    }
                }
            }
        });

        //删除动态
        LiveEventBus.get("KEY_COMMUNITY_ADMIN_POST_DELETE", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String postId) {
                if (dataList.size() == 0) {
                    return;
                }

                for (int i = 0; i < dataList.size(); i++) {
                    CommunityPost2 item = dataList.get(i);
                    // adapter.getData() is the list that dataList points to, so this removal
                    // shrinks dataList too and index i stays the matching adapter position.
                    if (postId.equals(item.getPostId())) {
                        try {
                            adapter.getData().remove(item);
                            adapter.notifyItemRemoved(i);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        return;
                    }
                }

            }
        });

        // Dispatches child-view clicks by view id; each branch works on the post at the clicked
        // position.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CommunityPost2 item = null;
                try {
                    // getItem can fail or return null for a stale position, and in both cases the
                    // click is ignored.
                    item = (CommunityPost2) adapter.getItem(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (item == null) {
                    return;
                }

                if (view.getId() == R.id.rlLike) {
                    // A user who is not logged in is sent to the login page instead of liking.
                    if (UserManager.getUserInfo() == null) {
                        ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(getContext());
                        return;
                    }
                    // Already-liked posts are skipped so one user cannot raise the count twice.
                    if (!item.isLiked()) {
                        likeAction(item, position, view);
                    }
                    return;
                }
                if (view.getId() == R.id.rlShare) {
                    //分享
                    try {
                        // The share link is built from the post content, while the title, body and
                        // cover come from the post fields.
                        String link = ContentFormatter.format(item.getContent());
                        String title = item.getTitle();
                        String content = item.getContent();
                        String imageUrl = item.getCover();

                        ShareContent shareContent = new ShareContent(link, title, content, imageUrl, title, item.getPostId(), "2");
                        ShareHelper.share(getActivity(), shareContent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (view.getId() == R.id.ivShowBlock) {

                    // The anchor is null when that row's view is not bound, for example when it
                    // has scrolled off screen; the block menu is then not shown.
                    View anchor = adapter.getViewByPosition(recyclerView, position, R.id.ivShowBlock);
                    if (anchor != null) {
                        CommunityBlockBean bean = new CommunityBlockBean();
                        bean.setUserId(String.valueOf(item.getUserId()));
                        bean.setNickName(item.getNickName());
                        bean.setPostId("" + item.getPostId());
                        blockProvider.show(bean, anchor);
                    }


                } else if (view.getId() == R.id.iv_user_head_info ||
                        view.getId() == R.id.tv_name_info ||
                        view.getId() == R.id.tv_date_info
                ) {
                    InformationPersonalActivityNew.startActivity(mContext,String.valueOf(item.getUserId()),1);

                } else if (view.getId() == R.id.player_container) {
                    if (playPresenter != null) {
                        // Playback is keyed by adapter position, so it relies on the row order
                        // shown in the list.
                        playPresenter.playAt(position);
                    }
                } else if (view.getId() == R.id.rlComment) {
                    TopicDetailActivity.start(mContext, "" + item.getPostId());
                } else if (view.getId() == R.id.iv_collect) {

                    try {
                        CommunityPost2 t = (CommunityPost2) adapter.getItem(position);
                        String postId = t.getPostId();
                        // The button stays disabled while the request is in flight so repeated
                        // taps cannot send duplicate requests; both callbacks enable it again.
                        view.setEnabled(false);

                        indexCollectionVM.removeCollectTopic(postId, new HttpCallback<String>(PostIndexCollectionFragment.this) {
                            @Override
                            public void onSuccess(String o) {
                                view.setEnabled(true);
                                // The row is not removed here; posting the event sends removal
                                // through the observer registered above, the same path used when
                                // the event arrives from elsewhere.
                                LiveEventBus.get("KEY_TOPIC_REMOVE_COLLECT", String.class).post(postId);
                            }

                            @Override
                            public void onFailed(int errCode, String msg) {
                                view.setEnabled(true);
                                ToastUtils.show(msg);
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // A stale position throws inside the try, so the click does nothing instead of
                    // crashing.
                    CommunityPost2 post = (CommunityPost2) adapter.getData().get(position);
                    TopicDetailActivity.start(mContext, "" + post.getPostId());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        adapter.setOnVoteItemClickListener(new VoteItemClickListener<CommunityPost2>() {
            @Override
            public void onVoteItemClick(VoteLayout voteLayout, CommunityPost2 data, VoteItem item) {
                if (votePresenter != null) {
                    votePresenter.onVote(voteLayout, data, item);
                }
            }
        });

    }


    /** Ends the page's loading state: placeholder loading, refresh and load-more. */
    protected void onDataLoadComplete() {
        hidePageLoading();
        stopRefresh();
        stopLoadMore();
    }

    private void initDataObserver() {
        indexCollectionVM.refreshData.observe(this, new Observer<ApiResult<List<CommunityPost2>>>() {
            @Override
            public void onChanged(ApiResult<List<CommunityPost2>> apiResult) {
                // Loading indicators stop first, even when the result is null and nothing else
                // happens.
                onDataLoadComplete();
                if (apiResult == null) {
                    return;
                }
                if (apiResult.isSuccess()) {
                    List<CommunityPost2> postList = apiResult.getData();
                    // A refresh replaces the whole list, and filtering then runs on the copied
                    // rows.
                    dataList.clear();
                    dataList.addAll(postList);

                    if (dataList != null && dataList.size() > 0) {
                        handlerFilterData(dataList);
                    }
                    adapter.notifyDataSetChanged();


                    // Load-more is enabled only if rows remain after filtering; an empty result
                    // falls through to the empty page below.
                    final boolean hasData = adapter.getData() != null && adapter.getData().size() > 0;
                    enableLoadMore(hasData);
                    if (hasData) {
                        return;
                    }


                } else {
                    // The error page is shown only when the code is not Integer.MIN_VALUE and
                    // there is no network. For example, code 500 while offline shows the error
                    // message, while code MIN_VALUE clears the list and shows the empty page.
                    if (apiResult.getCode() != Integer.MIN_VALUE && !NetworkUtils2.isConnected(AppContextHolder.getContext())) {
                        showPageError(apiResult.getMessage());
                        return;
                    }
                    dataList.clear();
                    adapter.notifyDataSetChanged();
                    enableLoadMore(false);
                }
                // Reached when a refresh succeeds with no rows left, or when it fails without the
                // offline error case.
                showPageEmpty(ResourceUtils.getString(R.string.info_place_holder_no_data));
            }
        });

        indexCollectionVM.loadMoreData.observe(this, new Observer<ApiResult<List<CommunityPost2>>>() {
            @Override
            public void onChanged(ApiResult<List<CommunityPost2>> result) {
                onDataLoadComplete();
                if (result == null) {
                    return;
                }
                if (result.isSuccess()) {
                    List<CommunityPost2> postList = result.getData();
                    // An empty page adds nothing; a non-empty page is filtered before it is
                    // appended, so removed rows never reach the list.
                    if (postList != null && postList.size() > 0) {

                        handlerFilterData(result.getData());

                        // With no adapter list, replaceData installs the page; otherwise the page
                        // is appended and the whole list is redrawn.
                        if (adapter.getData() == null) {
                            adapter.replaceData(postList);
                        } else {
                            adapter.getData().addAll(postList);
                            adapter.notifyDataSetChanged();
                        }

                    }

                } else {
                    // The code treats Integer.MAX_VALUE as the end-of-data signal and shows the
                    // no-more-data footer; other failures only end loading.
                    if (result.getCode() == Integer.MAX_VALUE) {
                        smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }

            }
        });
    }

    private void initReLoadEvent() {
        // Retry reruns a full refresh rather than repeating a load-more.
        placeholder.setPageErrorRetryListener(v -> {
            indexCollectionVM.refresh();
        });

    }


    @Override
    protected void initView() {
        smartRefreshLayout = (SmartRefreshLayout) findView(R.id.smartRefreshLayout);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        placeholder = (PlaceholderView) findView(R.id.placeholder);

        initRefreshView();

        layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter shares dataList; it is created here because bindEvent and the header
        // callback both use it.
        adapter = new PostCollection2Adapter(getActivity(), dataList);
        recyclerView.setAdapter(adapter);

        StickyHeaderCallback stickyHeaderCallback = new StickyHeaderCallback() {
            @Override
            public String getHeaderTitle(int position) {
                // The header title is the post's create date; any exception leaves the title
                // empty.
                String title = "";
                try {
                    CommunityPost2 data = adapter.getData().get(position);


                    // A missing date is looked up from the view model by creator id and stored on
                    // the post, so later calls reuse the stored value.
                    if (TextUtils.isEmpty(data.getCreateDate())) {
                        data.setCreateDate(indexCollectionVM.getCreateDate(data.getCreatorId()));
                    }
                    title = data.getCreateDate();

                } catch (Exception e) {
                }
                return title;
            }

            @Override
            public View getHeaderView(int position) {

                // A fresh header view is inflated on every call, with no parent attached.
                View headerView = getLayoutInflater().inflate(R.layout.item_info_title_2, null, false);
                try {
                    CommunityPost2 data = adapter.getData().get(position);

                    if (TextUtils.isEmpty(data.getCreateDate())) {
                        data.setCreateDate(indexCollectionVM.getCreateDate(data.getCreatorId()));
                    }

                    TextView tvTitle = headerView.findViewById(R.id.tvTitle);
                    tvTitle.setText(data.getCreateDate());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return headerView;
            }
        };
        // The header height is 30dp converted to pixels for the current screen density.
        StickyHeaderDecoration.attach(recyclerView, DensityUtil.dip2px(getContext(), 30.0F),
                new LinearLayoutManager(getContext()), stickyHeaderCallback);

        votePresenter = new VotePresenter<>(this, adapter);
        // playPresenter was built in initVM; this call would fail if initVM had not run.
        playPresenter.attach(getActivity(), recyclerView);
        blockProvider = new BlockMenuProvider(getActivity(), this);

    }

    @Override
    protected void initData() {
        indexCollectionVM.refresh();
        // A role value of 1 turns on admin mode in the adapter; this assumes a logged-in user,
        // since getUserInfo is called with no null check.
        adapter.setCommunityAdmin(1 == UserSession.current().getUserInfo().getRole());
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collect_post2;
    }

    @Override
    protected void initVM() {
        super.initVM();
        indexCollectionVM = getViewModel(PostIndexCollectionVM.class);
        playPresenter = new VideoPlayPresenter2(new CommunityPlayInfo());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Disposing cancels pending position lookups; the player is released only if it was
        // created.
        compositeDisposable.dispose();
        if (playPresenter != null) {
            playPresenter.release();
        }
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
    protected void onRefreshData() {
        super.onRefreshData();

        // Pull-to-refresh reloads the first page; the result comes back through the refreshData
        // observer.
        indexCollectionVM.refresh();
    }

    @Override
    protected void onLoadMoreData() {
        super.onLoadMoreData();
        // The next page arrives through the loadMoreData observer, which appends it.
        indexCollectionVM.loadMore();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen pauses video; becoming visible again does not resume it.
        onVisibility(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        onVisibility(isVisibleToUser);
    }

    private void onVisibility(boolean isVisibleToUser) {
        if (playPresenter != null) {
            // Only the hidden case acts on the player; a visible value has no effect.
            if (!isVisibleToUser) {
                playPresenter.pause();
            }
        }
    }

    /**
     * 加载下标
     */
    private ObservableStream<Integer> loadPostPosition(String topicId) {
        // Emits the index of every row whose post id, as a string, equals topicId, so duplicate
        // ids produce one index each.
        return ObservableStream.create(emitter -> {
            // The lookup reads the live fragment list at subscribe time, not a copy.
            List<CommunityPost2> dataList = PostIndexCollectionFragment.this.dataList;
            for (int i = 0; i < dataList.size(); i++) {
                CommunityPost2 item = dataList.get(i);
                if (topicId.equals(String.valueOf(item.getPostId()))) {
                    emitter.onNext(i);
                }
            }
        });
    }

    /**
     * 点赞
     */
    private void likeAction(CommunityPost2 item, int position, View view) {
        // The helper gets both the post and the clicked view so it can update the like state on
        // the row.
        LikeHelper.like(item.getPostId(), view, item, this);
    }

    private void removeData(int position) {
        if (dataList == null) {
            return;
        }
        // A stale index is ignored, e.g. position 3 when only 3 rows remain (indexes 0–2).
        if (dataList.size() <= position) {
            return;
        }

        CommunityPost2 post = dataList.get(position);
        if (dataList.contains(post)) {
            // The row is removed by object and the whole list is redrawn; when the last row goes,
            // the empty placeholder is shown.
            dataList.remove(post);
        }
        adapter.notifyDataSetChanged();

        if (dataList.size() == 0) {
            placeholder.showEmpty(ResourceUtils.getString(R.string.info_place_holder_no_data));
        }
    }
}
