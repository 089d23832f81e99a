/*
 * Shows the current profile's collected community posts in a pull-to-refresh, paged list, grouped
 * under sticky date headers. The CommunityZoneParams from the arguments is passed to
 * PostPersonalCollectionPresenter, whose refreshData and loadMoreData results are filtered and
 * then placed into dataList and the adapter. initView and bindEvent use mPresenter and
 * playPresenter, so initVM must create them first. LiveEventBus handlers keep the list in step
 * with likes, comments, collect and uncollect actions, and admin deletes made elsewhere. Count
 * changes are broadcast under a key built from the zone id.
 */
package com.galvarel.app.news.information.ui.personal.view.community;

import android.os.Bundle;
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
import com.galvarel.app.base.information.data.CommunityZoneParams;
import com.galvarel.app.base.information.widget.VoteLayout;
import com.galvarel.app.news.R;
import com.galvarel.app.news.information.ui.community.adapter.PostCollectionAdapter;
import com.galvarel.app.news.information.ui.community.bean.CommunityPlayInfo;
import com.galvarel.app.news.information.ui.community.data.CommunityBlockBean;
import com.galvarel.app.news.information.ui.community.view.TopicDetailActivity;
import com.galvarel.app.news.information.ui.personal.view.InformationPersonalActivityNew;
import com.galvarel.app.news.information.ui.personal.vm.community.PostPersonalCollectionPresenter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scorenet.sncomponent.chartlib.view.utils.DensityUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.CommunityPost2;
import unnamed.CommunityZoneCountEvent;
import unnamed.CompositeDisposable;
import unnamed.ContentFilterSwitch;
import unnamed.ContentFormatter;
import unnamed.LikeHelper;
import unnamed.MainThreadScheduler;
import unnamed.NetworkUtils2;
import unnamed.ObservableStream;
import unnamed.ResourceUtils;
import unnamed.BlockMenuProvider;
import unnamed.ShareContent;
import unnamed.StickyHeaderCallback;
import unnamed.UserManager;
import unnamed.UserSession;
import unnamed.VideoPlayPresenter2;
import unnamed.VoteItemClickListener;
import unnamed.VotePresenter;
import unnamed.AppContextHolder;

/**
 * Extends BaseRefreshFragment: it hands over the refresh layout and placeholder through
 * getSmartRefreshLayout and getPlaceholderView, and answers pull-to-refresh and load-more through
 * onRefreshData and onLoadMoreData.
 */
public class PersonalPostCollectionFragment extends BaseRefreshFragment {
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private PlaceholderView placeholder;
    private PostCollectionAdapter adapter;
    /**
     * Comes from the "params" argument, or is a default instance; its user id decides isMySelf and
     * its zone id and zone type go into every count event.
     */
    private CommunityZoneParams params;
    /**
     * Given to the adapter when it is built and on every refresh; the event handlers search it by
     * post id, so the indices found here are the ones passed to notifyItemChanged.
     */
    private List<CommunityPost2> dataList = new ArrayList<>();
    private VideoPlayPresenter2 playPresenter;
    private PostPersonalCollectionPresenter mPresenter;

    /**
     * Created in bindEvent before the uncollect handler adds subscriptions to it, and disposed in
     * onDestroy.
     */
    private CompositeDisposable compositeDisposable;

    private VotePresenter<CommunityPost2> votePresenter;
    private BlockMenuProvider blockProvider;

    // When the filter switch is off, drop posts whose content contains the filtered keyword
    private void handlerFilterData(List data) {
        // The loop runs only when ContentFilterSwitch.isEnabled() returns false. Items are removed
        // through the Iterator, so the list passed in is changed in place without a
        // ConcurrentModificationException; callers rely on that same list object shrinking. Null
        // entries and entries that are not CommunityPost2 are kept. Example: three posts where
        // only the second's content contains the text from StringChartEncrypt.getJCai() leave two
        // posts.
        if (!ContentFilterSwitch.isEnabled()) {
            try {
                Iterator iterator = data.iterator();
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    if (next == null) {
                        continue;
                    }
                    if (next instanceof CommunityPost2) {
                        CommunityPost2 news = (CommunityPost2) next;
                        if (!TextUtils.isEmpty(news.content) && news.content.contains(StringChartEncrypt.getJCai())) {
                            iterator.remove();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void initData() {
        // The loading page hides again when the refreshData observer calls onDataLoadComplete.
        showPageLoading();
        mPresenter.refresh();
        // Admin mode is on only when the admin level is exactly 1; every other level, 0 included,
        // turns it off.
        adapter.setCommunityAdmin(1 == UserSession.getUserInfo().getProfile().getAdminLevel());
    }

    @Override
    protected void initVM() {
        super.initVM();
        // A missing bundle, a missing key or a value of another type all fall back to a new
        // CommunityZoneParams, so params is never null after this method.
        Bundle arguments = getArguments();
        if (arguments != null) {
            Serializable param = arguments.getSerializable("params");
            if (param != null && param instanceof CommunityZoneParams) {
                params = (CommunityZoneParams) param;
            }
        }
        if (params == null) {
            params = new CommunityZoneParams();
        }
        // The presenter gets the same params the fragment uses for isMySelf and for the count
        // event keys.
        mPresenter = getViewModel(PostPersonalCollectionPresenter.class);
        mPresenter.setZoneParams(params);
        playPresenter = new VideoPlayPresenter2(new CommunityPlayInfo());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collect_post;
    }

    /**
     * Stores the params as a Serializable under "params", the key initVM reads back.
     */
    public static PersonalPostCollectionFragment newInstance(CommunityZoneParams params) {
        PersonalPostCollectionFragment fragment = new PersonalPostCollectionFragment();
        Bundle args = new Bundle();
        args.putSerializable("params", params);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        smartRefreshLayout = findView(R.id.smartRefreshLayout);
        recyclerView = findView(R.id.recyclerView);
        placeholder = findView(R.id.placeholder);
        initRefreshView();
        // The adapter is built before the sticky header callback and the VotePresenter, because
        // both of them read from it.
        adapter = new PostCollectionAdapter(getActivity(), dataList);
        recyclerView.setAdapter(adapter);

        // Headers are keyed by the formatted creation date, so neighbouring posts with the same
        // date string share one header.
        StickyHeaderCallback callback = new StickyHeaderCallback() {

            @Override
            public String getHeaderId(int pos) {
                try {
                    // mPresenter.getCreateDate is only called when the cached date string is
                    // empty, and its result is stored on the post, so later calls for that post
                    // reuse it.
                    CommunityPost2 news = adapter.getData().get(pos);

                    if (TextUtils.isEmpty(news.getFormattedDate())) {
                        news.setFormattedDate(mPresenter.getCreateDate(news.getCreateTime()));
                    }
                    return news.getFormattedDate();
                } catch (Exception e) {
                    // An out-of-range position or a null post gives an empty header id instead of
                    // crashing the decoration.
                    return "";
                }
            }

            @Override
            public View getHeaderView(int pos) {
                // Inflates a new view with no parent on each call; if the lookup fails, the view
                // keeps the layout's default title text.
                View view = getLayoutInflater().inflate(R.layout.item_info_title, null, false);
                try {
                    CommunityPost2 news = adapter.getData().get(pos);
                    if (TextUtils.isEmpty(news.getFormattedDate())) {
                        news.setFormattedDate(mPresenter.getCreateDate(news.getCreateTime()));
                    }
                    TextView tvTitle = view.findViewById(R.id.tvTitle);
                    tvTitle.setText(news.getFormattedDate());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return view;
            }
        };

        // The header height is 30dp, converted to pixels with DensityUtil.
        StickyHeaderDecoration.attach(recyclerView,
                DensityUtil.dip2px(getContext(), 30), new LinearLayoutManager(getContext()), callback);
        votePresenter = new VotePresenter<>(this, adapter);
        // Binding needs the playPresenter created in initVM and the RecyclerView found above.
        playPresenter.bind(getActivity(), recyclerView);
        placeholder.setBackgroundColor(mContext.getResources().getColor(R.color.grey_f7));

        blockProvider = new BlockMenuProvider(getActivity(), this);
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    protected void bindEvent() {
        compositeDisposable = new CompositeDisposable();
        initDataObserver();
        initReLoadEvent();
        // loadPostPosition emits each index whose post id matches, then -1. Each value goes to
        // removeData only when the collection belongs to the logged-in user. Example: a match at
        // index 3 calls removeData(3), then removeData(-1), which the range check in removeData
        // ignores.
        LiveEventBus.get("KEY_TOPIC_REMOVE_COLLECT", String.class)
                .observe(this, s -> {
                    compositeDisposable.add(loadPostPosition(s)
                            .subscribeOn(MainThreadScheduler.get())
                            .subscribe(integer -> {
                                if (isMySelf()) {
                                    removeData(integer);
                                }
                            }));
                });

        LiveEventBus.get("KEY_TOPIC_COLLECT", String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        // The event carries only a string, so a new collection reloads from the
                        // first page instead of inserting a row.
                        mPresenter.refresh();
                    }
                });

        LiveEventBus.get("KEY_TOPIC_LIKE_PUBLIC_COMMENT", CommunityPost2.class)
                .observe(this, new Observer<CommunityPost2>() {
                    @Override
                    public void onChanged(CommunityPost2 post) {
                        // For a type 1 post its source id is matched against getPostId of each
                        // row; other types use their own id. Only the first matching row gains a
                        // comment, and then the loop stops.
                        String postId = "";
                        if (post.getType() == 1) {
                            postId = String.valueOf(post.getSourceId());
                        } else {
                            postId = String.valueOf(post.getId());
                        }
                        if (dataList.size() == 0) {
                            return;
                        }
                        for (int i = 0; i < dataList.size(); i++) {
                            CommunityPost2 p = dataList.get(i);
                            int newCommentCount = p.getCommentCount();
                            if (postId.equals(String.valueOf(p.getPostId()))) {
                                p.setCommentCount(newCommentCount + 1);
                                try {
                                    adapter.notifyItemChanged(i);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                break;
                            }
                        }
                    }
                });

        LiveEventBus.get("KEY_TOPIC_LIKE", String.class)
                .observe(this, id -> {
                    if (dataList.size() == 0) {
                        return;
                    }
                    // Each event adds one like to the first row with that post id and marks it
                    // liked, then stops.
                    for (int i = 0; i < dataList.size(); i++) {
                        CommunityPost2 p = dataList.get(i);
                        if (id.equals(String.valueOf(p.getPostId()))) {
                            p.setLiked(true);
                            p.setLikeCount(p.getLikeCount() + 1);
                            try {
                                adapter.notifyItemChanged(i);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        }
                    }
                });

        LiveEventBus.get("KEY_COMMUNITY_ADMIN_POST_DELETE", String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String id) {
                        if (dataList.size() == 0) {
                            return;
                        }
                        // The index i found in dataList is used both to remove the post from the
                        // adapter's data and to notify the removal.
                        for (int i = 0; i < dataList.size(); i++) {
                            CommunityPost2 p = dataList.get(i);
                            if (id.equals(String.valueOf(p.getPostId()))) {
                                try {
                                    adapter.getData().remove(p);
                                    adapter.notifyItemRemoved(i);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            }
                        }
                    }
                });

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // A failed lookup or cast leaves item null, and the click is then ignored.
            CommunityPost2 item = null;
            try {
                item = (CommunityPost2) adapter.getItem(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (item == null) {
                return;
            }
            if (view.getId() == R.id.rlLike) {
                // Liking needs a logged-in user; without one the login route opens instead. Posts
                // already marked liked ignore the tap.
                if (UserManager.getCurrentUser() == null) {
                    ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(getContext());
                    return;
                }
                if (!item.isLiked()) {
                    likeAction(item, position, view);
                }
            } else if (view.getId() == R.id.rlShare) {
                ShareContent shareContent = null;
                try {
                    // Any exception while building the ShareContent or sharing it is printed, and
                    // nothing is shared.
                    shareContent =
                            new ShareContent(ContentFormatter.format(item.getContent()), item.getTitle(), item.getContent(),
                                    item.getImageUrl(), item.getTitle(), item.getPostId(), "2");
                    ShareHelper.share(getActivity(), shareContent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (view.getId() == R.id.ivShowBlock) {
                // The block menu is anchored to the row's ivShowBlock view; if that row's view is
                // not found, no menu is shown.
                View content = adapter.getViewByPosition(recyclerView, position, R.id.ivShowBlock);
                if (content != null) {
                    CommunityBlockBean communityBlockBean = new CommunityBlockBean();
                    communityBlockBean.setUserId(item.getUserId());
                    communityBlockBean.setNickName(item.getNickName());
                    communityBlockBean.setPostId(item.getPostId());
                    blockProvider.show(communityBlockBean, content);
                }
            } else if (view.getId() == R.id.iv_user_head_info ||
                    view.getId() == R.id.tv_name_info ||
                    view.getId() == R.id.tv_date_info) {
                // Tapping the avatar, the name or the date opens the poster's profile.
                InformationPersonalActivityNew.startActivity(mContext, String.valueOf(item.getUserId()), 1);
            } else if (view.getId() == R.id.player_container) {
                if (playPresenter != null) {
                    playPresenter.playAt(position);
                }
            } else if (view.getId() == R.id.rlComment) {
                TopicDetailActivity.start(mContext, item.getPostId() + "");
            }
        });

        // Tapping the row body opens the same topic detail screen as the comment button.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    CommunityPost2 item = (CommunityPost2) adapter.getData().get(position);
                    TopicDetailActivity.start(mContext, item.getPostId() + "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        adapter.setOnVoteItemClickListener(new VoteItemClickListener<CommunityPost2>() {

            @Override
            public void onVoteItemClick(VoteLayout layout, CommunityPost2 data, VoteItem item) {
                // Vote taps go to votePresenter, which was built over this adapter in initView.
                if (votePresenter != null) {
                    votePresenter.handleVote(layout, data, item);
                }
            }
        });
    }

    private boolean isMySelf() {
        String curUserId = String.valueOf(UserManager.getUserId());
        // Compares the logged-in user's id, as a string, with the zone's user id; a null zone user
        // id gives false.
        if (curUserId.equals(params.getUserId())) {
            return true;
        } else {
            return false;
        }
    }

    private void removeData(int pos) {
        if (dataList == null) {
            return;
        }
        // Negative or out-of-range positions return here, and this includes the -1 that
        // loadPostPosition always emits last.
        if (pos < 0 || dataList.size() <= pos) {
            return;
        }
        CommunityPost2 news = dataList.get(pos);
        if (dataList.contains(news)) {
            dataList.remove(news);
        }
        // After the redraw, an empty list shows the no-data placeholder.
        adapter.notifyDataSetChanged();
        if (dataList.size() == 0) {
            placeholder.showEmpty(ResourceUtils.getString(R.string.info_place_holder_no_data));
        }
        if (adapter.getData() != null) {
            // The total count drops by one and is broadcast for this zone. Example: a count of 5
            // becomes 4 and is posted with the zone type.
            mPresenter.setTotalCount(mPresenter.getTotalCount() - 1);
            LiveEventBus.get("KEY_EVENT_COMMUNITY_ZONE_COUNT__" + params.getZoneId(),
                    CommunityZoneCountEvent.class)
                    .post(new CommunityZoneCountEvent(mPresenter.getTotalCount(), params.getZoneType()));
        }
    }

    // Emits the index of every post with the given id, then -1
    private ObservableStream<Integer> loadPostPosition(final String postId) {
        return ObservableStream.create(emitter -> {
            // The scan runs when the stream is subscribed, over the dataList contents at that
            // moment.
            final List<CommunityPost2> tempDataList = dataList;
            for (int i = 0; i < tempDataList.size(); i++) {
                CommunityPost2 post = tempDataList.get(i);
                if (postId.equals(String.valueOf(post.getPostId()))) {
                    emitter.onNext(i);
                }
            }
            emitter.onNext(-1);
        });
    }

    private void likeAction(CommunityPost2 item, int pos, View view) {
        // The fragment is passed to LikeHelper along with the post id, the tapped view and the
        // post.
        LikeHelper.like(item.getPostId(), view, item, this);
    }

    private void initReLoadEvent() {
        // Retrying from the error page reloads from the first page.
        placeholder.setPageErrorRetryListener(view -> mPresenter.refresh());
    }

    @Override
    protected void onLoadMoreData() {
        // The result arrives through the loadMoreData observer in initDataObserver.
        mPresenter.loadMore();
    }

    private void initDataObserver() {
        mPresenter.refreshData.observe(this, d -> {
            // The loading state ends and the zone count is broadcast before the result is checked,
            // so the count is posted even for null or failed results.
            onDataLoadComplete();
            LiveEventBus.get("KEY_EVENT_COMMUNITY_ZONE_COUNT__" + params.getZoneId(),
                    CommunityZoneCountEvent.class)
                    .post(new CommunityZoneCountEvent(mPresenter.getTotalCount(), params.getZoneType()));
            if (d == null) {
                return;
            }
            if (d.isSuccess()) {
                List list = (List) d.getData();
                if (list != null) {
                    // The filter removes items from this same list object, so dataList receives
                    // the filtered list. If every item is filtered out, isHasData is false and the
                    // empty page is shown.
                    handlerFilterData((List) d.getData());
                    dataList.clear();
                    dataList.addAll(list);
                    adapter.setNewData(dataList);
                }
                // Load-more is enabled only when the adapter holds at least one post; returning
                // here skips the empty page at the end.
                boolean isHasData = adapter.getData() != null && adapter.getData().size() > 0;
                enableLoadMore(isHasData);
                if (isHasData) {
                    return;
                }
            } else {
                // A code of Integer.MIN_VALUE clears the list and disables load-more, then falls
                // through to the empty page.
                if (d.getCode() == Integer.MIN_VALUE) {
                    dataList.clear();
                    adapter.setNewData(dataList);
                    enableLoadMore(false);
                } else {
                    // With no network the error page shows the result message and the refresh ends
                    // here; online failures clear the list and show the empty page.
                    if (!NetworkUtils2.isNetworkAvailable(AppContextHolder.getContext())) {
                        showPageError(d.getMessage());
                        return;
                    }
                    dataList.clear();
                    adapter.setNewData(dataList);
                    enableLoadMore(false);
                }
            }
            showPageEmpty(ResourceUtils.getString(R.string.info_place_holder_no_data));
        });

        mPresenter.loadMoreData.observe(this, d -> {
            onDataLoadComplete();
            if (d == null) {
                return;
            }
            // Successful non-empty pages are filtered and then appended; a null or empty page adds
            // nothing.
            if (d.isSuccess()) {
                final List<CommunityPost2> list = d.getData();
                if (list != null && list.size() > 0) {
                    handlerFilterData((List) d.getData());
                    if (adapter.getData() == null) {
                        adapter.replaceData(list);
                    } else {
                        adapter.getData().addAll(list);
                        adapter.notifyDataSetChanged();
                    }
                }
            } else {
                // A failure with code Integer.MAX_VALUE marks the end of the data; other failures
                // only stop the loading indicator.
                if (d.getCode() == Integer.MAX_VALUE) {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    /**
     * Ends both the load-more and the refresh animation, because one observer serves either
     * request.
     */
    private void onDataLoadComplete() {
        hidePageLoading();
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops the subscriptions added by the uncollect handler; releasing frees the
        // video player bound in initView.
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        if (playPresenter != null) {
            playPresenter.release();
        }
    }

    @Override
    public boolean enableLazyData() {
        // Returns true for the base class's lazy data loading option.
        return true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Video pauses when the fragment becomes hidden or paused; becoming visible again does not
        // resume it.
        onVisibility(isVisibleToUser);
    }

    private void onVisibility(boolean isVisibleToUser) {
        if (playPresenter != null && !isVisibleToUser) {
            playPresenter.pause();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        onVisibility(false);
    }

    @Override
    protected void onRefreshData() {
        // Pull-to-refresh reloads from the first page through the same path as initData.
        mPresenter.refresh();
    }
}
