/*
 * Lists the posts of one community zone's owner in a refreshable, pageable list fed by
 * PersonalPostReleasePresenter; the zone parameters are handed in through the fragment's
 * arguments. Row taps and child taps open the post, like it, share it, open the author's page,
 * play its video, vote, or show the block menu. Bus events for a new comment, a like or an admin
 * delete patch the matching row in place, found by post id. Each refresh result also posts the
 * presenter's total count on a bus key built from the zone id.
 */
package com.galvarel.app.news.information.ui.personal.view.community;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.base.BaseRefreshFragment;
import com.galvarel.app.base.common.sharesdk.ShareToWechatUtil;
import com.galvarel.app.base.information.data.CommunityZoneParams;
import com.galvarel.app.news.R;
import com.galvarel.app.news.information.ui.community.bean.CommunityPlayInfo;
import com.galvarel.app.news.information.ui.community.data.CommunityBlockBean;
import com.galvarel.app.news.information.ui.community.view.TopicDetailActivity;
import com.galvarel.app.news.information.ui.personal.adapter.community.PostReleaseAdapter;
import com.galvarel.app.news.information.ui.personal.view.InformationPersonalActivityNew;
import com.galvarel.app.news.information.ui.personal.vm.community.PersonalPostReleasePresenter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.BlockMenuProvider;
import unnamed.CommunityPost2;
import unnamed.CommunityZoneCountEvent;
import unnamed.ContentFormatter;
import unnamed.LikeHelper;
import unnamed.ResourceUtils;
import unnamed.ShareContent;
import unnamed.UserManager;
import unnamed.UserSession;
import unnamed.VideoPlayPresenter2;
import unnamed.VotePresenter;

/**
 * The posts a user published, in their community zone; a tap opens a post, and a row's like, share,
 * comment, author, video, vote and block controls act as on the zone's other post lists. Each
 * refresh tells the zone page how many there are.
 */
public class PersonalPostReleaseFragment extends BaseRefreshFragment {

    private SmartRefreshLayout smartRefreshLayout;
    private PlaceholderView placeholder;
    private PostReleaseAdapter adapter;
    private PersonalPostReleasePresenter mPresenter;
    private CommunityZoneParams params;
    private RecyclerView recyclerView;
    /**
     * Created in initVM and bound to the list in initView; it is paused on pause or when the
     * fragment is hidden, and released on destroy.
     */
    private VideoPlayPresenter2 playPresenter;
    private VotePresenter<CommunityPost2> votePresenter;
    private BlockMenuProvider blockProvider;

    public static PersonalPostReleaseFragment newInstance(CommunityZoneParams communityZoneParams) {
        PersonalPostReleaseFragment fragment = new PersonalPostReleaseFragment();
        Bundle bundle = new Bundle();
        // initVM reads the parameters back under the same "params" key.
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
        Serializable serializable = args == null ? null : args.getSerializable("params");
        // Missing arguments, or a value of another type, fall back to default zone parameters
        // instead of failing.
        params = serializable instanceof CommunityZoneParams ? (CommunityZoneParams) serializable : new CommunityZoneParams();
        mPresenter = getViewModel(PersonalPostReleasePresenter.class);
        mPresenter.setZoneParams(params);
        playPresenter = new VideoPlayPresenter2(new CommunityPlayInfo());
    }

    @Override
    protected void initView() {
        smartRefreshLayout = findView(R.id.smartRefreshLayout);
        placeholder = findView(R.id.placeholder);
        recyclerView = findView(R.id.recyclerView);
        initRefreshView();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts empty; the first refresh fills it.
        adapter = new PostReleaseAdapter(getActivity(), new ArrayList<>());
        recyclerView.setAdapter(adapter);
        // The vote presenter needs the adapter, so it is built after it.
        votePresenter = new VotePresenter<>(this, adapter);
        playPresenter.bindRecyclerView(getActivity(), recyclerView);
        blockProvider = new BlockMenuProvider(getActivity(), this);
    }

    @Override
    protected void bindEvent() {
        adapter.setOnItemClickListener((a, view, position) -> {
            CommunityPost2 post = adapter.getItem(position);
            if (post != null) {
                TopicDetailActivity.start(mContext, post.getPostId());
            }
        });
        adapter.setOnItemChildClickListener((a, view, position) -> onChildClick(adapter.getItem(position), view, position));
        adapter.setOnVoteItemClickListener((voteLayout, item, children) -> votePresenter.vote(voteLayout, item, children));
        //发表评论后，更新帖子评论数
        LiveEventBus.get("KEY_TOPIC_LIKE_PUBLIC_COMMENT", CommunityPost2.class).observe(this, post -> {
            // A comment of type 1 counts toward its parent post, and any other comment toward its
            // own id; both ids are turned into text to match indexOf.
            int index = indexOf(post.getType() == 1 ? String.valueOf(post.getParentId()) : String.valueOf(post.getId()));
            // Posts not in this list give -1 and are ignored; the like and delete events below
            // work the same way.
            if (index >= 0) {
                adapter.getItem(index).setCommentCount(adapter.getItem(index).getCommentCount() + 1);
                adapter.notifyItemChanged(index);
            }
        });
        //给帖子增加点赞数，更新ui
        LiveEventBus.get("KEY_TOPIC_LIKE", String.class).observe(this, postId -> {
            int index = indexOf(postId);
            if (index >= 0) {
                // The row is marked liked and its count goes up by one, for example from 4 to 5,
                // without a reload.
                adapter.getItem(index).setLiked(true);
                adapter.getItem(index).setLikeCount(adapter.getItem(index).getLikeCount() + 1);
                adapter.notifyItemChanged(index);
            }
        });
        // 删除动态的事件
        LiveEventBus.get("KEY_COMMUNITY_ADMIN_POST_DELETE", String.class).observe(this, postId -> {
            int index = indexOf(postId);
            if (index >= 0) {
                adapter.remove(index);
            }
        });
        placeholder.setPageErrorRetryListener(v -> mPresenter.refresh());
        mPresenter.refreshData.observe(this, result -> {
            // The loading and refresh spinners stop, and the count is posted, before the null
            // check, so all three happen for every emitted result.
            hidePageLoading();
            smartRefreshLayout.finishRefresh();
            // The total comes from the presenter, not from this page's list size.
            LiveEventBus.get("KEY_EVENT_COMMUNITY_ZONE_COUNT__" + params.getZoneId(), CommunityZoneCountEvent.class)
                    .post(new CommunityZoneCountEvent(mPresenter.getTotalCount(), params.getZoneType()));
            if (result == null) {
                return;
            }
            // A failed result is treated as having no list, so the branches below separate
            // non-empty data, an empty success and a failure.
            List<CommunityPost2> list = result.isSuccess() ? result.getData() : null;
            if (list != null && !list.isEmpty()) {
                adapter.setNewData(list);
                enableLoadMore(true);
            } else if (result.isSuccess()) {
                adapter.setNewData(new ArrayList<>());
                enableLoadMore(false);
                // An empty success clears the old rows and turns paging off before showing the
                // empty page.
                showPageEmpty(ResourceUtils.getString(R.string.info_place_holder_no_data));
            } else {
                showPageError(result.getMessage());
            }
        });
        mPresenter.loadMoreData.observe(this, result -> {
            smartRefreshLayout.finishLoadMore();
            if (result == null) {
                return;
            }
            // A result with code Integer.MAX_VALUE shows the no-more-data footer; any other
            // failure only stops the load-more spinner.
            if (result.isSuccess() && result.getData() != null) {
                adapter.addData(result.getData());
            } else if (result.getCode() == Integer.MAX_VALUE) {
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        });
    }

    private int indexOf(String postId) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            // Ids are compared as text, so a post id 42 matches "42"; the first match wins, and -1
            // means not found.
            if (String.valueOf(adapter.getData().get(i).getPostId()).equals(postId)) {
                return i;
            }
        }
        return -1;
    }

    private void onChildClick(CommunityPost2 info, View view, int position) {
        // The adapter may have no item at this position.
        if (info == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.rlLike) {
            // Without a logged-in user the tap opens the login screen instead; a post that is
            // already liked ignores the tap.
            if (UserManager.getLoginUser() == null) {//未登录
                ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(getContext());
            } else if (!info.isLiked()) {
                LikeHelper.like(info.getPostId(), view, info, this);
            }
        } else if (id == R.id.rlShare) {
            // The share passes the formatted content, the title, the raw content, the image url
            // and the post id, with "2" as the last argument.
            ShareToWechatUtil.share(getActivity(), new ShareContent(ContentFormatter.format(info.getContent()), info.getTitle(),
                    info.getContent(), info.getImgUrl(), info.getTitle(), info.getPostId(), "2"));
        } else if (id == R.id.ivShowBlock) {
            // The block menu needs the row's icon view as its anchor; if no such view is found at
            // this position, nothing is shown.
            View anchor = adapter.getViewByPosition(recyclerView, position, R.id.ivShowBlock);
            if (anchor != null) {
                CommunityBlockBean bean = new CommunityBlockBean();
                bean.setUserId(info.getUserId());
                bean.setNickName(info.getNickName());
                bean.setPostId(info.getPostId());
                blockProvider.showBlockMenu(bean, anchor);
            }
        } else if (id == R.id.iv_user_head_info || id == R.id.tv_name_info || id == R.id.tv_date_info) {
            //跳转到用户详情页
            InformationPersonalActivityNew.startActivity(mContext, String.valueOf(info.getUserId()), 1);
        } else if (id == R.id.player_container) {
            // The video row plays in place, through the play presenter bound to this list.
            playPresenter.playAt(position);
        } else if (id == R.id.rlComment) {
            // The comment button opens the post's detail page, as a row tap does.
            TopicDetailActivity.start(mContext, info.getPostId());
        }
    }

    @Override
    protected void initData() {
        // The page loader stays shown until the first refreshData result hides it.
        showPageLoading();
        mPresenter.refresh();
        // The adapter is told the user is a community admin only when getCommunityAdmin returns 1.
        adapter.setCommunityAdmin(1 == UserSession.getInstance().getUserInfo().getCommunityAdmin());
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
        playPresenter.pause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // playPresenter is null until initVM runs, so calls made before then are ignored; a hidden
        // fragment stops its video.
        if (playPresenter != null && !isVisibleToUser) {
            playPresenter.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        playPresenter.release();
    }
}
