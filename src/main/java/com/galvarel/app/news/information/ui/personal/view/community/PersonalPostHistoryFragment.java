/*
 * Shows one zone's post history as a refreshable, paged list of community posts, with inline
 * likes, sharing, votes, block menus and video playback. Zone parameters come in through the
 * fragment arguments and go to PersonalPostHistoryPresenter, whose refreshData and loadMoreData
 * live data feed results back to the adapter. Bus events from other screens update comment counts
 * and like counts, or remove posts, in the adapter's current list. The video presenter is made
 * before the views, bound to the RecyclerView, paused whenever the tab is hidden or paused, and
 * released on destroy.
 */
package com.galvarel.app.news.information.ui.personal.view.community;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.api.encrypt.StringChartEncrypt;
import com.galvarel.app.base.common.base.BaseRefreshFragment;
import com.galvarel.app.base.common.data.bean.VoteItem;
import com.galvarel.app.base.common.sharesdk.ShareToWechatUtil;
import com.galvarel.app.base.information.data.CommunityZoneParams;
import com.galvarel.app.base.information.widget.VoteLayout;
import com.galvarel.app.news.R;
import com.galvarel.app.news.information.ui.community.bean.CommunityPlayInfo;
import com.galvarel.app.news.information.ui.community.data.CommunityBlockBean;
import com.galvarel.app.news.information.ui.community.view.TopicDetailActivity;
import com.galvarel.app.news.information.ui.personal.adapter.community.PostHistoryAdapter;
import com.galvarel.app.news.information.ui.personal.view.InformationPersonalActivityNew;
import com.galvarel.app.news.information.ui.personal.vm.community.PersonalPostHistoryPresenter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.BlockMenuProvider;
import unnamed.CommunityPost2;
import unnamed.CommunityZoneCountEvent;
import unnamed.ContentFilterSwitch;
import unnamed.ContentFormatter;
import unnamed.LikeHelper;
import unnamed.NetworkUtils2;
import unnamed.ResourceUtils;
import unnamed.ShareContent;
import unnamed.UserManager;
import unnamed.UserSession;
import unnamed.VideoPlayPresenter2;
import unnamed.VoteItemClickListener;
import unnamed.VotePresenter;
import unnamed.AppContextHolder;

public class PersonalPostHistoryFragment extends BaseRefreshFragment {
    /**
     * Never null after initVM, because a default CommunityZoneParams stands in when the arguments
     * carry none; the refresh observer reads its zone id and type on every result.
     */
    private CommunityZoneParams params;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private PlaceholderView placeholder;
    private PersonalPostHistoryPresenter mPresenter;
    private VideoPlayPresenter2 playPresenter;
    private VotePresenter<CommunityPost2> votePresenter;
    /**
     * Only the adapter's starting list: setNewData installs each refreshed list as the adapter's
     * data, so the handlers below read adapter.getData() instead of this field.
     */
    private List<CommunityPost2> dataList = new ArrayList<>();
    private PostHistoryAdapter adapter;
    private BlockMenuProvider blockProvider;

    /**
     * The "params" key must match the one initVM reads back.
     */
    public static PersonalPostHistoryFragment newInstance(CommunityZoneParams communityZoneParams) {
        PersonalPostHistoryFragment fragment = new PersonalPostHistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", communityZoneParams);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_footprint_post;
    }

    @Override
    protected void initVM() {
        super.initVM();
        Bundle args = getArguments();
        if (args != null) {
            Serializable serializable = args.getSerializable("params");
            // Anything stored under the key that is not a CommunityZoneParams is ignored, which
            // falls through to the default below.
            if (serializable != null && serializable instanceof CommunityZoneParams) {
                params = (CommunityZoneParams) serializable;
            }
        }
        if (params == null) {
            params = new CommunityZoneParams();
        }

        mPresenter = getViewModel(PersonalPostHistoryPresenter.class);
        mPresenter.setZoneParams(params);
        // Built here rather than in initView, which binds it to the RecyclerView and so relies on
        // it already existing.
        playPresenter = new VideoPlayPresenter2(new CommunityPlayInfo());
    }

    @Override
    protected void initView() {
        smartRefreshLayout = (SmartRefreshLayout) findView(R.id.smartRefreshLayout);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        placeholder = (PlaceholderView) findView(R.id.placeholder);
        // Called only after the refresh layout and placeholder are found, since the refresh setup
        // works on those views.
        initRefreshView();

        layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new PostHistoryAdapter(getActivity(), dataList);
        recyclerView.setAdapter(adapter);
        // Needs the adapter made just above, because vote results are shown through it.
        votePresenter = new VotePresenter<>(this, adapter);
        playPresenter.bindRecyclerView(getActivity(), recyclerView);
        placeholder.setBackgroundColor(mContext.getResources().getColor(R.color.grey_f7));
        blockProvider = new BlockMenuProvider(getActivity(), this);
    }

    @Override
    protected void initData() {
        showPageLoading();
        mPresenter.refresh();
        // The admin flag is true only when the stored user's community admin value equals 1.
        adapter.setCommunityAdmin(1 == UserSession.getInstance().getUserInfo().getCommunityAdmin());
    }

    @Override
    protected void bindEvent() {
        initDataObserver();
        initReLoadEvent();

        //发表评论后，更新帖子评论数
        LiveEventBus.get("KEY_TOPIC_LIKE_PUBLIC_COMMENT", CommunityPost2.class).observe(this, new Observer<CommunityPost2>() {
            @Override
            public void onChanged(CommunityPost2 communityPost) {
                // A payload of type 1 is matched by its parent id, any other by its own id, and
                // the number is compared as text with each post id. For example, a type 1 payload
                // with parent id 42 raises the count on the post whose id is "42".
                String s = communityPost.getType() == 1 ? String.valueOf(communityPost.getParentId()) : String.valueOf(communityPost.getId());
                List<CommunityPost2> dataList = adapter.getData();
                if (dataList.size() != 0) {
                    for (int index = 0; index < dataList.size(); index++) {
                        CommunityPost2 data = dataList.get(index);
                        int commentNum = data.getCommentCount();
                        // Only the first matching post gets the extra comment; the break stops the
                        // scan.
                        if (s.equals(data.getPostId())) {
                            //数据更新
                            data.setCommentCount(commentNum + 1);
                            //更新一下ui
                            try {
                                adapter.notifyItemChanged(index);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        }
                    }
                }
            }
        });

        //给帖子增加点赞数，更新ui
        LiveEventBus.get("KEY_TOPIC_LIKE", String.class).observe(this, s -> {
            List<CommunityPost2> dataList = adapter.getData();
            if (dataList.size() != 0) {
                for (int index = 0; index < dataList.size(); index++) {
                    CommunityPost2 data = dataList.get(index);
                    // The payload is a post id; the first post with that id is marked liked and
                    // its like count rises by one.
                    if (s.equals(data.getPostId())) {
                        //数据更新
                        data.setLiked(true);
                        data.setLikeCount(data.getLikeCount() + 1);
                        //更新一下ui
                        try {
                            adapter.notifyItemChanged(index);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                }
            }
        });

        // 删除动态的事件
        LiveEventBus.get("KEY_COMMUNITY_ADMIN_POST_DELETE", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                List<CommunityPost2> dataList = adapter.getData();
                if (dataList.size() != 0) {
                    for (int index = 0; index < dataList.size(); index++) {
                        CommunityPost2 data = dataList.get(index);
                        // The post is removed from the same list being scanned, so the break right
                        // after is what keeps the loop from reading the shifted list.
                        if (s.equals(data.getPostId())) {
                            //更新一下ui
                            try {
                                List<CommunityPost2> list = adapter.getData();
                                list.remove(data);
                                // The scan index is passed to notifyItemRemoved as the row
                                // position, so only that row animates out instead of a full
                                // rebind.
                                adapter.notifyItemRemoved(index);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        }
                    }
                }
            }
        });

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            CommunityPost2 info = null;
            try {
                info = (CommunityPost2) adapter.getItem(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A failed cast or lookup leaves info null, and the click is then dropped.
            if (info == null) {
                return;
            }
            if (view.getId() == R.id.rlLike) {
                // A guest is sent to the login route and nothing is liked; a post already liked
                // ignores further taps, so one user cannot raise the count twice here.
                if (UserManager.getLoginUser() == null) {//未登录
                    ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(getContext());
                    return;
                }
                if (!info.isLiked()) {
                    likeAction(info, position, view);
                }
            } else if (view.getId() == R.id.rlShare) {
                try {
                    // The formatted content, title, raw content, image, post id and the fixed "2"
                    // all go to the share utility; any exception while building or sending it is
                    // only printed.
                    ShareContent shareInfo = new ShareContent(
                            ContentFormatter.format(info.getContent()),
                            info.getTitle(),
                            info.getContent(),
                            info.getImgUrl(),
                            info.getTitle(),
                            info.getPostId(),
                            "2");
                    ShareToWechatUtil.share(getActivity(), shareInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (view.getId() == R.id.ivShowBlock) {
                // The anchor view may be null when the row is not laid out, and then no block menu
                // is shown.
                View targetView = adapter.getViewByPosition(recyclerView, position, R.id.ivShowBlock);
                if (targetView != null) {
                    CommunityBlockBean bean = new CommunityBlockBean();
                    bean.setUserId(info.getUserId());
                    bean.setNickName(info.getNickName());
                    bean.setPostId(info.getPostId());
                    blockProvider.showBlockMenu(bean, targetView);
                }
            } else if (view.getId() == R.id.iv_user_head_info ||
                    view.getId() == R.id.tv_name_info ||
                    view.getId() == R.id.tv_date_info) {
                //跳转到用户详情页
                InformationPersonalActivityNew.startActivity(mContext, String.valueOf(info.getUserId()), 1);
            } else if (view.getId() == R.id.player_container) {
                if (playPresenter != null) {
                    // Playback is started by adapter position, so it relies on the row at that
                    // position holding the player.
                    playPresenter.playAt(position);
                }

            } else if (view.getId() == R.id.rlComment) {
                TopicDetailActivity.start(mContext, "" + info.getPostId());
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    List<CommunityPost2> list = adapter.getData();
                    CommunityPost2 info = list.get(position);
                    // A tap on the row body opens the same topic detail as the comment button
                    // does.
                    TopicDetailActivity.start(mContext, "" + info.getPostId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        adapter.setOnVoteItemClickListener(new VoteItemClickListener<CommunityPost2>() {
            @Override
            public void onVoteItemClick(VoteLayout voteLayout, CommunityPost2 item, VoteItem children) {
                // The vote presenter exists only after initView, so a vote before then is dropped.
                if (votePresenter == null) return;

                votePresenter.vote(voteLayout, item, children);
            }
        });
    }

    private void initDataObserver() {
        mPresenter.refreshData.observe(this, result -> {
            onDataLoadComplete();
            // The count event goes out before the null and success checks, so every refresh
            // result, even a failed one, republishes the total on the channel of the zone page
            // that holds this tab.
            LiveEventBus.get("KEY_EVENT_COMMUNITY_ZONE_COUNT__" + params.getZoneId(), CommunityZoneCountEvent.class)
                .post(new CommunityZoneCountEvent(mPresenter.getTotalCount(), params.getZoneType()));

            // A null result still ends the loading indicators and posts the count, but leaves the
            // list and placeholders alone.
            if (result == null) {
                return;
            }

            if (result.isSuccess()) {
                List<CommunityPost2> list = result.getData();
                if (list != null) {
                    // The filter removes posts in place from the same list object, so the adapter
                    // receives the list already filtered.
                    handlerFilterData((List) result.getData());
                    adapter.setNewData(list);
                }

                // Checks the adapter rather than the result, so a success with a null list keeps
                // the earlier rows and counts them as data.
                boolean hasData = adapter.getData() != null && adapter.getData().size() > 0;
                enableLoadMore(hasData);

                if (hasData) {
                    return;
                }

            } else {
                // A code of Integer.MIN_VALUE clears the list and shows the empty page even when
                // the device is offline.
                if (result.getCode() == Integer.MIN_VALUE) {
                    adapter.setNewData(new ArrayList<>());
                } else if (!NetworkUtils2.isConnected(AppContextHolder.getContext())) {
                    showPageError(result.getMessage());
                    return;
                } else {
                    adapter.setNewData(new ArrayList<>());
                }
                enableLoadMore(false);
            }
            // Reached by a success that leaves the adapter empty, or by any failure that did not
            // return early.
            showPageEmpty(ResourceUtils.getString(R.string.info_place_holder_no_data));
        });

        mPresenter.loadMoreData.observe(this, result -> {
            onDataLoadComplete();

            if (result == null) {
                return;
            }
            if (result.isSuccess()) {
                List<CommunityPost2> list = result.getData();
                // Empty or null pages are skipped, so the list is left as it was; a page that the
                // filter empties adds nothing but still notifies.
                if (list != null && list.size() > 0) {
                    handlerFilterData((List) result.getData());

                    // With no list in the adapter the page becomes its data; otherwise the page is
                    // appended and every row is rebound.
                    if (adapter.getData() == null) {
                        adapter.replaceData(list);
                    } else {
                        adapter.getData().addAll(list);
                        adapter.notifyDataSetChanged();
                    }
                }
            } else {
                // Only Integer.MAX_VALUE switches the footer to its no-more-data state; other
                // load-more failures just end the load through onDataLoadComplete.
                if (result.getCode() == Integer.MAX_VALUE) {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    /**
     * Takes a raw List so both observers can pass their result lists; entries that are null or not
     * posts are kept.
     */
    private void handlerFilterData(List result) {
        // 开关关闭时，移除标签含指定内容的帖子
        if (!ContentFilterSwitch.isEnabled()) {
            try {
                Iterator iterator = result.iterator();
                while (iterator.hasNext()) {
                    Object object = iterator.next();
                    if (object == null) {
                        continue;
                    }
                    if (object instanceof CommunityPost2) {
                        CommunityPost2 data = (CommunityPost2) object;
                        // A post is dropped when its label is non-empty and contains the string
                        // returned by StringChartEncrypt.getJCai(); an exception mid-scan is
                        // printed and leaves the list partly filtered.
                        if (!TextUtils.isEmpty(data.label) && data.label.contains(StringChartEncrypt.getJCai())) {
                            iterator.remove();

                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initReLoadEvent() {
        // Retrying from the error page starts a full refresh, not a load-more.
        placeholder.setPageErrorRetryListener(v -> mPresenter.refresh());
    }

    /**
     * Both the refresh and load-more observers call this, so it ends both indicators whichever one
     * was running.
     */
    private void onDataLoadComplete() {
        hidePageLoading();
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
    }
    private void likeAction(CommunityPost2 data, final int position, View parent) {
        String postId = data.getPostId();
        // The like request and its UI effects are handed to LikeHelper with the post id, the
        // tapped view, the post and this fragment.
        LikeHelper.like(postId, parent, data, this);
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
    public boolean enableLazyData() {
        // Returns true to the base class's lazy-data switch.
        return true;
    }

    @Override
    protected void onLoadMoreData() {
        mPresenter.loadMore();
    }

    @Override
    protected void onRefreshData() {
        mPresenter.refresh();
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen is treated as the tab going hidden, so any playing video pauses.
        onVisibility(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        onVisibility(isVisibleToUser);
    }

    private void onVisibility(boolean status) {
        // Only hiding acts: playback is paused, and becoming visible does not resume it.
        if (playPresenter != null && !status) {
            playPresenter.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (playPresenter != null) {
            // Frees the player at the end of the fragment's life; the null check covers a fragment
            // destroyed before initVM made it.
            playPresenter.release();
        }
    }
}
