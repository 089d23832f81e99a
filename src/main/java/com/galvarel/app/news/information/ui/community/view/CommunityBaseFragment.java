/*
 * Abstract base for a community feed screen built on a pull-to-refresh list whose adapter, data
 * loading and data observers come from subclasses. initView builds the views, the adapter, the
 * video, vote and block-menu helpers, and the click wiring; initData then shows the loading state
 * and calls refresh. Pull and load-more gestures call the abstract refresh and loadMore, and
 * subclasses call onDataLoadComplete to reset the indicators. LiveEventBus observers bound in
 * bindEvent either patch single rows in place (comment count, like, admin removal) or refresh the
 * whole feed. The isVisible flag, set in onResume and onPause, limits tab-reselect
 * scroll-and-refresh to the fragment that is on screen.
 */
package com.galvarel.app.news.information.ui.community.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.galvarel.app.base.baselib.data.event.OnActivityResultEvent;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.base.BaseRefreshFragment;
import com.galvarel.app.base.common.sharesdk.ShareHelper;
import com.galvarel.app.news.R;
import com.galvarel.app.news.circle.ui.activity.CircleDetailActivity;
import com.galvarel.app.news.information.ui.community.CommunityHotAdapter;
import com.galvarel.app.news.information.ui.community.bean.CommunityPlayInfo;
import com.galvarel.app.news.information.ui.community.bean.DeleteTopicDetial;
import com.galvarel.app.news.information.ui.community.data.CommunityBlockBean;
import com.galvarel.app.news.information.ui.home.view.PublishCommentActivity;
import com.galvarel.app.news.information.ui.personal.view.InformationPersonalActivityNew;
import com.galvarel.app.news.information.widget.MyLinearLayoutManager;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.MatchItem2;
import unnamed.RefreshListener;
import unnamed.MatchNavigator;
import unnamed.LikeHelper;
import unnamed.VideoPlayPresenter2;
import unnamed.BlockMenuProvider;
import unnamed.CommunityPost2;
import unnamed.RefreshLayout;
import unnamed.LoadMoreListener;
import unnamed.UserManager;
import unnamed.ShareContent;
import unnamed.ContentFormatter;
import unnamed.UserSession;
import unnamed.VotePresenter;

/**
 * Clicks on child views of rows come back through onItemChildClick, and refresh and load-more
 * gestures come back through onRefresh and onLoadMore.
 */
public abstract class CommunityBaseFragment extends BaseRefreshFragment implements RefreshListener,
        LoadMoreListener,
        BaseQuickAdapter.OnItemChildClickListener {
    protected ImageView btnPublish;
    private LinearLayoutManager layoutManager;
    protected CommunityHotAdapter mAdapter;
    /**
     * True between onResume and onPause; the two tab-selection observers do nothing while it is
     * false.
     */
    protected boolean isVisible;
    protected SmartRefreshLayout mLayoutRefresh;
    protected RecyclerView mListView;
    /**
     * Attached to the list in initView, paused in onPause and released in onDestroy.
     */
    private VideoPlayPresenter2 playPresenter;
    private PlaceholderView placeholderView;
    /**
     * replyPosition and replyId are stored by gotoPublish before the comment screen opens, so the
     * result for request 1001 can find the row to update.
     */
    private int replyPosition;
    private String replyId;
    private VotePresenter<CommunityPost2> votePresenter;
    private BlockMenuProvider blockProvider;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_community;
    }

    @Override
    protected void initView() {
        // The session must be initialised before initData and the admin observer read
        // getCommunityAdmin from it.
        UserSession.getInstance().init(getActivity());
        mLayoutRefresh = findView(R.id.refresh_community);
        initRefreshView();
        placeholderView = findView(R.id.placeholder);
        mListView = findView(R.id.recycle_community);
        layoutManager = new MyLinearLayoutManager(getContext());
        mListView.setLayoutManager(layoutManager);
        // getAdapter is called only once, here. Its result is used right away by setAdapter,
        // initClickListener and VotePresenter, so a subclass must return a usable adapter from it.
        mAdapter = getAdapter();
        mListView.setAdapter(mAdapter);
        btnPublish = findView(R.id.iv_publish);
        playPresenter = new VideoPlayPresenter2(new CommunityPlayInfo());
        playPresenter.attach(getActivity(), mListView);
        // Must stay after the placeholder, refresh layout and adapter are assigned, because the
        // listeners are set on all three.
        initClickListener();
        // Created after the click wiring, which is why the vote listener checks it for null.
        votePresenter = new VotePresenter<>(this, mAdapter);
        blockProvider = new BlockMenuProvider(getActivity(), this);
        btnPublish.setImageResource(R.drawable.ic_material_publish);
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return mLayoutRefresh;
    }


    protected void initClickListener() {
        // The error page's retry goes back to the loading state and reloads through the subclass's
        // refresh.
        placeholderView.setPageErrorRetryListener(view -> {
            showPageLoading();
            refresh();
        });
        mLayoutRefresh.setOnRefreshListener(this);
        mLayoutRefresh.setOnLoadMoreListener(this);
        mAdapter.setOnItemChildClickListener(this);
        // A whole-row tap opens topic detail only for CommunityPost2 items; other MatchItem2 rows
        // are ignored.
        mAdapter.setOnItemClickListener((adapter, view, i) -> {
            MatchItem2 item = mAdapter.getItem(i);
            if (item != null && item instanceof CommunityPost2) {
                CommunityPost2 post = (CommunityPost2) item;
                TopicDetailActivity.start(getActivity(), post.topicId);
            }
        });
        // Play item clicks need no handling here
        mAdapter.setOnPlayItemChildClickListener(position -> {
        });
        mAdapter.setOnVoteItemClickListener((voteLayout, post, voteItem) -> {
            if (votePresenter != null) {
                votePresenter.vote(voteLayout, post, voteItem);
            }

        });
    }


    public abstract CommunityHotAdapter getAdapter();

    @Override
    protected void initData() {
        showPageLoading();
        refresh();
        // A value of 1 turns admin mode on for the adapter; any other value turns it off.
        mAdapter.setCommunityAdmin(1 == UserSession.getInstance().getUserInfo().getCommunityAdmin());
    }


    /**
     * Called on first load, pull-to-refresh, error retry, topic deletion, autoRefresh after tab
     * reselect, and result event 3000.
     */
    public abstract void refresh();


    public abstract void loadMore();

    /**
     * Runs from bindEvent after the bus observers are registered.
     */
    public abstract void initDataObserver();

    @Override
    protected void bindEvent() {
        initBusObserver();
        initDataObserver();
    }


    /**
     * 重置状态view
     */
    protected void onDataLoadComplete() {
        // Subclasses call this after any load. It stops both the refresh and load-more indicators,
        // so it does not matter which of the two was running.
        hidePageLoading();
        finishLoadMore();
        finishRefresh();
    }

    @Override
    public void showPageEmpty() {
        // Subclasses can change the empty-page text by overriding showEmptyMsg.
        showPageEmpty(showEmptyMsg());
    }

    protected String showEmptyMsg() {
        return getString(R.string.now_no_data);
    }

    protected String showErrorMsg() {
        return getString(R.string.app_loading_error);
    }

    protected void initBusObserver() {
        // Any topic deletion reloads the whole feed; the deleted topic in the payload is not read.
        LiveEventBus.get("KEY_EVENT_DELETE_TOPIC___", DeleteTopicDetial.class).observe(this, topicDetial -> refresh());
        LiveEventBus.get("KEY_MAIN_HOME_TAB_SELECTED____", Boolean.class).observe(this, aBoolean -> {
            if (!isVisible) {
                return;
            }
            try {
                if (mListView == null) {
                    return;
                }
                // canScrollVertically(-1) is true when the list is not already at the top. In that
                // case it jumps to position 0, and then autoRefresh starts the refresh animation,
                // which ends in onRefresh and refresh.
                if (mListView.canScrollVertically(-1)) {
                    mListView.scrollToPosition(0);
                }
                mLayoutRefresh.autoRefresh();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // The Integer payload is ignored. The admin flag is read again from the session, and every
        // row is redrawn because any row may depend on it.
        LiveEventBus.get("KEY_COMMUNITY_ADMIN_STATE_CHANGE", Integer.class).observe(this, aBoolean -> {
            if (mAdapter != null) {
                mAdapter.setCommunityAdmin(1 == UserSession.getInstance().getUserInfo().getCommunityAdmin());
                mAdapter.notifyDataSetChanged();
            }

        });
        LiveEventBus.get("KEY_TOPIC_LIKE_PUBLIC_COMMENT", CommunityPost2.class).observe(this, topic -> {
            // A reply (replyType 1) counts toward its parent topic and anything else toward its
            // own id. For example, a reply with parentId 42 becomes "42" and is matched against
            // each row's topicId.
            String id = topic.getReplyType() == 1 ? String.valueOf(topic.getParentId()) : String.valueOf(topic.getId());
            if (mAdapter != null && mAdapter.getData() != null && mAdapter.getData().size() > 0) {
                List<MatchItem2> list = mAdapter.getData();
                int size = list.size();
                // The scan stops at the first row with a matching topicId and adds one to its
                // commentCount (3 becomes 4). Only that row is redrawn.
                for (int i = 0; i < size; i++) {
                    MatchItem2 bean = list.get(i);
                    if (bean instanceof CommunityPost2) {
                        CommunityPost2 position = (CommunityPost2) bean;
                        String matchId = position.topicId;
                        int likeCount = position.commentCount;
                        if (id.equals(matchId)) {
                            position.commentCount = likeCount + 1;
                            try {
                                mAdapter.notifyItemChanged(i);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        }
                    }
                }
            }

        });
        LiveEventBus.get("KEY_TOPIC_LIKE", String.class).observe(this, topicId -> {
            if (mAdapter != null && mAdapter.getData() != null && mAdapter.getData().size() > 0) {
                List<MatchItem2> list = mAdapter.getData();
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    MatchItem2 bean = list.get(i);
                    if (bean instanceof CommunityPost2) {
                        CommunityPost2 position = (CommunityPost2) bean;
                        String matchId = position.topicId;
                        // On a topicId match the post is marked liked and likeCount goes up by one
                        // (7 becomes 8). The scan then stops.
                        if (topicId.equals(matchId)) {
                            position.liked = true;
                            position.likeCount += 1;
                            try {
                                mAdapter.notifyItemChanged(i);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        }
                    }
                }
            }

        });
        LiveEventBus.get("KEY_COMMUNITY_ADMIN_POST_DELETE", String.class).observe(this, topicId -> {
            if (mAdapter != null && mAdapter.getData() != null && mAdapter.getData().size() > 0) {
                List<MatchItem2> list = mAdapter.getData();
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    MatchItem2 bean = list.get(i);
                    if (bean instanceof CommunityPost2) {
                        CommunityPost2 position = (CommunityPost2) bean;
                        String matchId = position.topicId;
                        if (topicId.equals(matchId)) {
                            try {
                                // The row is removed by object and then reported removed at index
                                // i. The break right after is needed because size and later
                                // indices are stale once the list has shrunk.
                                mAdapter.getData().remove(position);
                                mAdapter.notifyItemRemoved(i);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        }
                    }
                }
            }

        });
        // Forwards bus-delivered activity results to the overload below, which handles request
        // 3000.
        LiveEventBus.get("KEY_ON_ACTIVITY_RESULT_EVENT", OnActivityResultEvent.class).observe(this, new Observer<OnActivityResultEvent>() {
            @Override
            public void onChanged(OnActivityResultEvent event) {
                CommunityBaseFragment.this.onActivityResult(event);
            }
        });
        LiveEventBus.get("KEY_INFO_TAB_BAR_SELECT_EVENT", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Same behaviour as the home-tab reselect: only when visible, scroll to the top if
                // needed, then auto-refresh.
                if (isVisible && mListView != null) {
                    try {
                        if (mListView.canScrollVertically(-1)) {
                            mListView.scrollToPosition(0);
                        }
                        mLayoutRefresh.autoRefresh();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 分享点赞评论 社区item点赞
     *
     * @param position 点赞位置
     * @param view     点赞view
     */
    private void communityLike(int position, View view) {
        // Gets the item again by adapter position and hands its id, the tapped view, the post and
        // this fragment to LikeHelper.
        MatchItem2 object = mAdapter.getItem(position);
        if (object == null || !(object instanceof CommunityPost2)) {
            return;
        }
        CommunityPost2 bean = (CommunityPost2) object;
        LikeHelper.like(bean.getId(), view, bean, this);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            int viewId = view.getId();
            // Rows that are not CommunityPost2 are ignored. The tapped view id then picks exactly
            // one action below.
            Object object = adapter.getItem(position);
            if (object == null || !(object instanceof CommunityPost2)) {
                return;
            }
            CommunityPost2 bean = (CommunityPost2) object;
            if (viewId == R.id.iv_user_head_info || viewId == R.id.tv_name_info) {
                if (bean.userId == null) {
                    return;
                }
                InformationPersonalActivityNew.startActivity(getContext(), bean.userId, 1);
            } else if (viewId == R.id.avatar_comment || viewId == R.id.tv_name_comment) {
                // Opens the profile of the reply's author. Nothing happens when the post has no
                // reply or the reply has no userId.
                if (bean.reply == null || bean.reply.userId == null) {
                    return;
                }
                InformationPersonalActivityNew.startActivity(getContext(), bean.reply.userId, 1);
            } else if (R.id.rlLike == viewId) {
                // Liking requires a logged-in user; otherwise the login route opens instead. Posts
                // already liked, and posts whose canInteract is false, are skipped.
                if (UserManager.getUser() == null) {
                    ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(view.getContext());
                    return;
                }
                if (bean.liked || !bean.canInteract()) {
                    return;
                }
                communityLike(position, view);
            } else if (R.id.iv_image == viewId) {
                // The image view's tag holds an int index that selects the post whose content and
                // title go to the preview. The whole adapter list and the clicked position are
                // passed with it. A missing tag throws and is caught by the outer catch.
                int index = (int) view.getTag();
                ArrayList list = (ArrayList) adapter.getData();
                CommunityPost2 post = (CommunityPost2) mAdapter.getItem(index);
                if (post != null) {
                    MatchNavigator.toImagePreview(getActivity(),
                            list,
                            position,
                            ContentFormatter.format(post.content),
                            post.title,
                            post.content,
                            post.title,
                            post.topicId, "2");
                }
            } else if (R.id.tv_item_community_best_topic == viewId) {
                // Opening the best-topic link requires login.
                if (UserManager.getUser() == null) {
                    MatchNavigator.toLogin(getActivity());
                    return;
                }
                TopicDetailActivity.start(getActivity(), "" + bean.topicId);
            } else if (R.id.rlComment == viewId) {
                if (!bean.canInteract()) {
                    return;
                }
                // Opens the same detail screen as a row tap, but with the extra true argument.
                TopicDetailActivity.start(getActivity(), bean.topicId, true);
            } else if (R.id.rlShare == viewId) {
                if (!bean.canInteract()) {
                    return;
                }
                // The formatted content, title, raw content, share image, id and type "2" fill the
                // share payload.
                ShareContent shareContent = new ShareContent(ContentFormatter.format(bean.content), bean.title, bean.content, bean.getShareImage(), bean.title, bean.getId(), "2");
                ShareHelper.share(getActivity(), shareContent);
            } else if (R.id.circleTag == viewId) {
                CircleDetailActivity.launch(getActivity(), bean.circleId);
            } else {
                if (R.id.ivShowBlock == viewId) {
                    // The block menu is anchored to this row's ivShowBlock view. When the row is
                    // not laid out the lookup gives null and no menu appears.
                    View showBlockViewByPosition = mAdapter.getViewByPosition(mListView, position, R.id.ivShowBlock);
                    if (showBlockViewByPosition != null){
                        CommunityBlockBean blockBean = new CommunityBlockBean();
                        blockBean.setUserId(bean.userId);
                        blockBean.setNickName(bean.nickName);
                        blockBean.setPostId(bean.topicId);
                        blockProvider.show(blockBean, showBlockViewByPosition);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadMore();
    }

    protected void setEnableRefresh(boolean enableRefresh) {
        mLayoutRefresh.setEnableRefresh(enableRefresh);
    }

    protected void setEnableLoadMore(boolean enableLoadMore) {
        mLayoutRefresh.setEnableLoadMore(enableLoadMore);
    }

    protected void finishLoadMoreWithNoMoreData() {
        mLayoutRefresh.finishLoadMoreWithNoMoreData();
    }

    protected void finishRefresh() {
        mLayoutRefresh.finishRefresh();
    }

    protected void finishLoadMore() {
        mLayoutRefresh.finishLoadMore();
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    private void gotoPublish(String replyId, int replyPosition) {
        // An empty or null replyId makes this do nothing, and the stored reply state stays as it
        // was.
        if (TextUtils.isEmpty(replyId)) {
            return;
        }
        if (UserManager.isLogin()) {
            this.replyPosition = replyPosition;
            this.replyId = replyId;
            Intent publishIntent = new Intent(getContext(), PublishCommentActivity.class);
            // The same id goes into both news_id and reply_id, with type 2.
            publishIntent.putExtra("news_id", replyId);
            publishIntent.putExtra("reply_id", replyId);
            publishIntent.putExtra("type", 2);
            // Request code 1001 is handled by onActivityResult below.
            startActivityForResult(publishIntent, 1001);
        } else {
            MatchNavigator.toLogin(getActivity());
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {
            try {
                if (data != null) {
                    // The comment screen returns the new comment as a serialized CommunityPost2
                    // under "return_data".
                    CommunityPost2 postSample = (CommunityPost2) data.getSerializableExtra("return_data");
                    if (postSample != null) {
                        CommunityPost2 position = (CommunityPost2) mAdapter.getItem(replyPosition);
                        // The row is patched only if it still has zero comments and its topicId
                        // equals the stored replyId. For example, if position 5 now holds a
                        // different topic after a refresh, nothing changes.
                        if (position != null && position.commentCount == 0) {
                            if (!TextUtils.isEmpty(replyId) && replyId.equals(position.topicId)) {
                                position.commentCount = 1;
                                try {
                                    Gson gson = new Gson();
                                    // The Gson round trip makes a separate object, so setting
                                    // replyType 2 and attaching it as the row's reply does not
                                    // change the returned instance.
                                    CommunityPost2 latestItem = gson.fromJson(gson.toJson(postSample), CommunityPost2.class);
                                    latestItem.setReplyType(2);
                                    position.reply = latestItem;
                                    mAdapter.notifyItemChanged(replyPosition);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (requestCode == 10086) {
            if (votePresenter != null) {
                votePresenter.onActivityResult(requestCode, resultCode, data);
            }

        }
    }

    public void onActivityResult(OnActivityResultEvent resultEvent) {
        // Result 3000 reloads the feed and scrolls to the top; other codes are ignored.
        if (resultEvent.getRequestCode() == 3000) {
            refresh();
            mListView.scrollToPosition(0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the false case acts in onVisibility, so resuming does not restart playback.
        onVisibility(true);
        isVisible = true;
    }

    private void onVisibility(boolean visible) {
        // When not visible, any playback in the list is paused.
        if (playPresenter != null) {
            if (!visible) {
                playPresenter.pause();
            }

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        onVisibility(false);
        isVisible = false;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter was created in initView, so this null check only matters if the fragment
        // is destroyed before initView has run.
        if (playPresenter != null) {
            playPresenter.release();
        }
    }
}
