/*
 * Shows a paged, refreshable list of posts for the user whose id comes in the AnchorDynamicParams
 * argument, with inline video playback and a publish button that appears only when that id matches
 * the signed-in user. Arguments are read in initVM and handed to AnchorDynamicPresenter; initData,
 * pull-to-refresh and load-more call the presenter, and its refreshData, loadMoreData and
 * deleteData LiveData results are observed in bindEvent to fill or change releaseAdapter.
 * LiveEventBus events posted elsewhere patch the same adapter list in place: new posts, replies,
 * likes, comment counts, deletions and login changes. VideoPlayPresenter2 is attached to the list
 * and paused whenever the fragment stops being visible.
 */
package com.galvarel.app.news.information.ui.personal.view.anchor;

import android.content.Intent;
import android.os.Bundle;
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
import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.base.BaseRefreshFragment;
import com.galvarel.app.base.common.sharesdk.ShareHelper;
import com.galvarel.app.base.common.smartrefresh.CustomClassicsFooter;
import com.galvarel.app.base.information.data.DeleteEvent;
import com.galvarel.app.news.R;
import com.galvarel.app.news.information.ui.community.adapter.AnchorDynamicPostAdapter;
import com.galvarel.app.news.information.ui.community.bean.CommunityPlayInfo;
import com.galvarel.app.news.information.ui.community.view.TopicDetailActivity;
import com.galvarel.app.news.information.ui.personal.view.InformationPersonalActivityNew;
import com.galvarel.app.news.information.ui.personal.vm.anchor.AnchorDynamicPresenter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.AnchorDynamicParams;
import unnamed.ApiResult;
import unnamed.CommunityPost2;
import unnamed.ConfirmDialog2;
import unnamed.ContentFormatter;
import unnamed.GameHttpApi;
import unnamed.HttpCallback;
import unnamed.LikeHelper;
import unnamed.LogoutEvent;
import unnamed.MainThreadCallback;
import unnamed.ResourceUtils;
import unnamed.ShareContent;
import unnamed.ToastUtils;
import unnamed.UserManager;
import unnamed.VideoPlayPresenter2;

public class AnchorDynamicFragment extends BaseRefreshFragment
{

    /**
     * Set in initView; initView also attaches the player to this list and bindEvent adds the
     * scroll listener that hides and shows the publish button.
     */
    protected RecyclerView        recyclerView;
    protected ImageView           floatBt;
    private AnchorDynamicPresenter mPresenter;
    /**
     * Filled in initVM from the "params" argument; its user id drives isSelf, getTip and the
     * presenter's queries.
     */
    protected AnchorDynamicParams params;
    /**
     * Its data list is the one list that refresh, load-more, bus events and deletions all read and
     * change, so positions passed to notifyItemChanged or remove must index this list.
     */
    protected AnchorDynamicPostAdapter releaseAdapter;
    private LinearLayoutManager   layoutManager;
    private SmartRefreshLayout    smartRefreshLayout;
    private PlaceholderView       placeholder;
    /**
     * Read from the "isHomePageJump" argument; when true, the publish button stays hidden and the
     * scroll listener never shows it.
     */
    private boolean               isHomePageJump;
    /**
     * Created in initVM with autoplay off, then attached to the RecyclerView in initView, so
     * initVM must run before initView.
     */
    private VideoPlayPresenter2 playPresenter;

    /**
     * Stores the params under the key "params", the same key initVM reads back.
     */
    protected static Bundle getBundle(AnchorDynamicParams params)
    {
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", params);
        return bundle;
    }

    /**
     * Picks the empty-list message: the "you have not published" text only when the signed-in uid,
     * as a string, equals params' user id; with no user, no uid or a different id it uses the
     * anchor text. For example, uid 123 and params user id "123" give info_have_not_publish.
     */
    private String getTip()
    {
        String tip;
        UserInfo userInfo = UserManager.getUserInfo();
        if (userInfo == null) {

            return ResourceUtils.getString(R.string.info_anchor_have_not_publish);
        }
        Long uid = userInfo.getUid();
        if (uid == null) {

            return ResourceUtils.getString(R.string.info_anchor_have_not_publish);
        }
        // Long to String so it can be compared with the string user id in params.
        String s = uid + "";
        if (s.equals(params.getUserId())) {

            tip = ResourceUtils.getString(R.string.info_have_not_publish);
        } else {

            tip = ResourceUtils.getString(R.string.info_anchor_have_not_publish);
        }
        return tip;
    }

    /**
     * Listens on "key_author_replay_tie"; each non-null post is converted through
     * CommunityPost2.convert and, on the main thread, inserted at the top of the list before the
     * whole list is redrawn.
     */
    private void initPostRefreshData()
    {
        //回复了帖子
        LiveEventBus.get("key_author_replay_tie", CommunityPost2.class).observe(this, new Observer<CommunityPost2>()
        {
            @Override
            public void onChanged(CommunityPost2 topicInfo)
            {
                if (topicInfo != null) {
                    CommunityPost2.convert(topicInfo, new MainThreadCallback<CommunityPost2>()
                    {
                        @Override
                        public void onMainThread(@Nullable CommunityPost2 communityPost)
                        {
                            if (communityPost != null) {
                                // Item type 2 is the same value given to posts arriving on
                                // KEY_LIVE_ANCHOR_PUBLISH.
                                communityPost.setItemType(2);

                                List<CommunityPost2> data = releaseAdapter.getData();
                                if (data == null) {
                                    data = new ArrayList<>();
                                }
                                data.add(0, communityPost);
                                releaseAdapter.notifyDataSetChanged();
                                hidePageLoading();
                            }
                        }
                    });

                }
            }
        });
    }

    /**
     * True only when params has a non-empty user id equal to the current uid as a string; any
     * exception from the lookup is printed and treated as not self.
     */
    private boolean isSelf()
    {

        try {
            long userId = UserManager.getUid();
            return !TextUtils.isEmpty(params.getUserId()) && params.getUserId()
                    .equals("" + userId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Before opening the publish screen, asks the server whether the account is frozen: false
     * opens AnchorPublishActivity with circleId -1, true shows a toast, and a failed request does
     * nothing.
     */
    private void judgeUserState()
    {
        new GameHttpApi().checkUserFrozen(new HttpCallback<Boolean>(getActivity())
        {
            @Override
            public void onSuccess(Boolean b)
            {
                if (!b) {
                    ARouter.getInstance().build("/LIVE/AnchorPublishActivity")
                            .withLong("circleId", -1)
                            .navigation(getActivity());
                } else {
                    ToastUtils.show(ResourceUtils.getString(R.string.info_user_freeze));
                }
            }

            @Override
            public void onFailed(int code, String msg)
            {

            }
        });
    }

    /**
     * newInstance puts only "params" in the arguments, so isHomePageJump is false for fragments
     * made here.
     */
    public static AnchorDynamicFragment newInstance(AnchorDynamicParams params)
    {
        AnchorDynamicFragment personalFragment = new AnchorDynamicFragment();
        personalFragment.setArguments(AnchorDynamicFragment.getBundle(params));
        return personalFragment;
    }

    /**
     * Only hiding has an effect: a false value pauses the player, and a true value does nothing,
     * so playback is never resumed from here.
     */
    private void onVisibility(boolean isVisibility)
    {
        if (playPresenter != null && !isVisibility) {
            playPresenter.pause();
        }
    }

    /**
     * Uses request code 3000, which onActivityResult does not handle, so coming back from login
     * does not refresh the list.
     */
    private void toLogin()
    {
        ARouter.getInstance()
                .build("/USER/LoginRegisterActivity")
                .navigation(getActivity(), 3000);
    }

    @Override
    protected void bindEvent()
    {
        // The retry button on the error placeholder runs a full refresh, and its result comes back
        // through refreshData.
        placeholder.setPageErrorRetryListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                mPresenter.refresh();
            }
        });

        //回帖的数据刷新
        initPostRefreshData();

        // One listener serves all child views in a row and branches on the clicked view id; the
        // whole body is wrapped in try/catch so a stale position or a failing helper is printed
        // instead of thrown.
        releaseAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            try {
                List<CommunityPost2> communityPosts = releaseAdapter.getData();
                if (communityPosts == null || communityPosts.isEmpty()) {
                    return;
                }
                final CommunityPost2 post = communityPosts.get(position);
                if (post == null) {
                    return;
                }
                if (view.getId() == R.id.rlLike) {
                    // Liking requires a user; without one the login screen opens with no request
                    // code, and the like is not sent.
                    if (UserManager.getUserInfo() == null) {

                        ARouter.getInstance()
                                .build("/USER/LoginRegisterActivity")
                                .navigation(getContext());
                        return;
                    }
                    LikeHelper.like(post.getId(), view, post, AnchorDynamicFragment.this);

                } else if (view.getId() == R.id.rlShare) {
                    try {
                        // The content is passed both formatted by ContentFormatter and raw, and
                        // the share URL is passed twice; share failures are printed and dropped.
                        ShareContent shareContent = new ShareContent(ContentFormatter.format(post.getContent()), post.getShareUrl(), post.getContent(), post.getImageUrl(), post.getShareUrl(), post.getId(), "3");
                        ShareHelper.share(getActivity(), shareContent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (view.getId() == R.id.iv_user_head_info || view.getId() == R.id.tv_name_info || view.getId() == R.id.tv_date_info) {

                    // Opens the poster's profile only when the post carries a user id.
                    if (!TextUtils.isEmpty(post.getUserId())) {
                        InformationPersonalActivityNew.startActivity(getContext(), post.getUserId(), 4);
                    }
                } else if (view.getId() == R.id.player_container) {

                    onPlayBtClick(adapter, view, position);
                } else if (view.getId() == R.id.rlComment) {
                    TopicDetailActivity.start(mContext, post.getId() + "", 10086);
                } else if (view.getId() == R.id.layout_delete) {

                    // The delete request goes out only after the user confirms; the outcome
                    // arrives later through the deleteData observer, which removes the row.
                    final ConfirmDialog2 confirmDialog = new ConfirmDialog2(getActivity(), ResourceUtils.getString(R.string.info_are_u_sure_delete));
                    confirmDialog.show();
                    confirmDialog.setChoiceListener(new ConfirmDialog2.ChoiceListener()
                    {
                        @Override
                        public void onConfirm()
                        {
                            confirmDialog.dismiss();
                            mPresenter.deleteTopic(post.getId());
                        }

                        @Override
                        public void cancel()
                        {
                            confirmDialog.dismiss();
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Tapping a row outside its child views opens the topic detail through the anchor entry
        // point; a bad position is caught and printed.
        releaseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position)
            {
                try {
                    List<CommunityPost2> data = releaseAdapter.getData();
                    CommunityPost2 post = data.get(position);
                    TopicDetailActivity.startFromAnchor(mContext, post.getId() + "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        //接收主播发布的帖子
        LiveEventBus.get("KEY_LIVE_ANCHOR_PUBLISH", CommunityPost2.class).observe(this, new Observer<CommunityPost2>()
        {
            @Override
            public void onChanged(CommunityPost2 publishTopicContainer)
            {
                publishTopicContainer.setItemType(2);
                releaseAdapter.addData(0, publishTopicContainer);
                releaseAdapter.notifyDataSetChanged();
                placeholder.hide();
            }
        });

        // Adds one to the comment count of the post that was replied to. With reply type 1 the
        // target is the parent id, otherwise the topic's own id; for example, reply type 1 with
        // parent 42 matches the item whose id equals "42". Only the first match is updated, then
        // the loop returns.
        LiveEventBus.get("KEY_TOPIC_LIKE_PUBLIC_COMMENT", CommunityPost2.class).observe(this, new Observer<CommunityPost2>()
        {
            @Override
            public void onChanged(CommunityPost2 topic)
            {
                String replySuccessId;
                if (topic.getReplyType() == 1) {
                    replySuccessId = topic.getParentId() + "";
                } else {
                    replySuccessId = topic.getId() + "";
                }

                List<CommunityPost2> posts = releaseAdapter.getData();

                if (posts != null && posts.size() != 0) {
                    for (int i = 0; i < posts.size(); i++) {

                        CommunityPost2 item = posts.get(i);
                        int comment_count = item.getCommentCount();
                        if (replySuccessId.equals(item.getId())) {
                            comment_count += 1;
                            item.setCommentCount(comment_count);
                            try {
                                releaseAdapter.notifyItemChanged(i);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return;
                        }
                    }
                }
            }
        });

        // Marks the first post whose id equals the event string as liked and raises its like count
        // by one; a like whose post is not in this list changes nothing.
        LiveEventBus.get("KEY_TOPIC_LIKE", String.class).observe(this, new Observer<String>()
        {
            @Override
            public void onChanged(String likeid)
            {
                List<CommunityPost2> posts = releaseAdapter.getData();

                if (posts != null && posts.size() != 0) {
                    for (int i = 0; i < posts.size(); i++) {

                        CommunityPost2 item = posts.get(i);
                        if (likeid.equals(item.getId())) {
                            item.setLiked(true);
                            item.setLikeCount(item.getLikeCount() + 1);

                            releaseAdapter.notifyItemChanged(i);
                            return;
                        }
                    }
                }
            }
        });

        //发布
        floatBt.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (UserManager.getUserInfo() != null) {
                    judgeUserState();
                } else {
                    toLogin();
                }
            }
        });

        // Hides the publish button while the list is dragged and shows it again at rest only if
        // isShowBt allows; settling and other states leave it unchanged.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);

                if (isHomePageJump) return;

                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE://停止滚动

                        floatBt.setVisibility(isShowBt() ? View.VISIBLE : View.GONE);
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING://拖动中

                        floatBt.setVisibility(View.GONE);
                        break;
                }
            }
        });
        //反馈删除数据通知
        LiveEventBus.get("KEY_EVENT_DELETE_TOPIC___", Object.class).observe(this, new Observer<Object>()
        {
            @Override
            public void onChanged(Object object)
            {
                mPresenter.refresh();
            }
        });
        //所有的刷新数据事件
        mPresenter.refreshData.observe(this, new Observer<ApiResult<List<CommunityPost2>>>()
        {
            @Override
            public void onChanged(ApiResult<List<CommunityPost2>> listApiResult)
            {
                hidePageLoading();
                getSmartRefreshLayout().finishLoadMore();
                getSmartRefreshLayout().finishRefresh();
                getSmartRefreshLayout().resetNoMoreData();
                onRefreshFinish();

                if (listApiResult == null) {
                    return;
                }

                boolean judge = listApiResult.isSuccess();
                if (judge) {
                    // A successful refresh replaces the whole list. Load-more is enabled only if
                    // the new list has items; an empty success falls through to the empty page,
                    // for example 0 posts gives load-more disabled and showPageEmpty(getTip()).
                    if (releaseAdapter.getData() != null) {
                        releaseAdapter.getData().clear();
                        releaseAdapter.notifyDataSetChanged();
                    }
                    releaseAdapter.setNewData(listApiResult.getData());

                    boolean judge2 = releaseAdapter.getData() != null && releaseAdapter.getData().size() > 0;
                    getSmartRefreshLayout().setEnableLoadMore(judge2);
                    if (judge2) return;
                } else {
                    // On failure the list is emptied and load-more is turned off before the empty
                    // page is shown.
                    releaseAdapter.setNewData(new ArrayList<>());
                    getSmartRefreshLayout().setEnableLoadMore(false);
                }

                showPageEmpty(getTip());
            }
        });

        //所有的加载更多数据事件
        mPresenter.loadMoreData.observe(this, new Observer<ApiResult<List<CommunityPost2>>>()
        {
            @Override
            public void onChanged(ApiResult<List<CommunityPost2>> listApiResult)
            {
                hidePageLoading();
                getSmartRefreshLayout().finishLoadMore();
                getSmartRefreshLayout().finishRefresh();
                onloadMorefinish();

                if (listApiResult == null) {
                    return;
                }

                boolean judge = listApiResult.isSuccess();
                if (judge) {
                    if (releaseAdapter.getData() == null) {
                        releaseAdapter.setNewData(listApiResult.getData());
                    } else {
                        releaseAdapter.getData()
                                .addAll(listApiResult.getData());
                        releaseAdapter.notifyDataSetChanged();
                    }

                } else {
                    int status = listApiResult.getCode();
                    if (status == Integer.MAX_VALUE) {
                        getSmartRefreshLayout().finishLoadMoreWithNoMoreData();
                    }

                }
            }
        });

        //登出通知
        LiveEventBus.get("KEY_LogoutEvent", LogoutEvent.class).observe(this, new Observer<LogoutEvent>()
        {
            @Override
            public void onChanged(LogoutEvent logoutEvent)
            {
                RecyclerView.Adapter adapter = releaseAdapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });

        LiveEventBus.get("KEY_UserLoginSuccess", LogoutEvent.class).observe(this, new Observer<LogoutEvent>()
        {
            @Override
            public void onChanged(LogoutEvent logoutEvent)
            {
                RecyclerView.Adapter adapter = releaseAdapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });

        // Removes a deleted post announced by another fragment instance. Events carrying this
        // fragment's own hashCode are skipped, because the deleteData observer has already removed
        // that row here.
        LiveEventBus.get("KEY_DELETE_ANCHOR_DYNAMIC_", DeleteEvent.class).observe(this, new Observer<DeleteEvent>()
        {
            @Override
            public void onChanged(DeleteEvent deleteEvent)
            {

                if (deleteEvent == null) return;

                // Ignore the event this fragment posted itself
                if (AnchorDynamicFragment.this.hashCode() == deleteEvent.getSenderHash()) {
                    return;
                }

                String topicId = deleteEvent.getId();
                int position = mPresenter.findPositionById(topicId, releaseAdapter.getData());
                if (position != -1) {
                    releaseAdapter.remove(position);
                }
            }
        });

        //删除帖子结果
        mPresenter.deleteData.observe(this, new Observer<ApiResult<String>>()
        {
            @Override
            public void onChanged(ApiResult<String> stringApiResult)
            {
                // On success the row is found by the returned id and removed, a toast is shown,
                // and only then is the deletion broadcast with this fragment's hashCode so other
                // instances drop the same post; an id not in the list produces no toast and no
                // broadcast.
                if (stringApiResult.isSuccess()) {

                    int position = mPresenter.findPositionById(stringApiResult.getData(), releaseAdapter.getData());
                    if (position != -1) {
                        releaseAdapter.remove(position);

                        showToast(ResourceUtils.getString(R.string.info_delete_success));

                        LiveEventBus.get("KEY_DELETE_ANCHOR_DYNAMIC_", DeleteEvent.class).post(new DeleteEvent(AnchorDynamicFragment.this.hashCode(), stringApiResult.getData()));
                    }

                } else {
                    showToast(stringApiResult.getMsg());
                }
            }
        });
    }

    /**
     * Empty hook called after every refresh result, including null ones, once the indicators have
     * stopped.
     */
    protected void onRefreshFinish()
    {

    }

    /**
     * Empty hook called after every load-more result, including null ones, once the indicators
     * have stopped.
     */
    protected void onloadMorefinish()
    {

    }

    @Override
    public boolean enableLazyData()
    {
        return true;
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_anchor_dynamic;
    }

    @Override
    public PlaceholderView getPlaceholderView()
    {
        return placeholder;
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout()
    {
        return smartRefreshLayout;
    }

    /**
     * Shows the loading page first; the refreshData observer hides it when the first result
     * arrives.
     */
    @Override
    protected void initData()
    {
        showPageLoading();
        mPresenter.refresh();
    }

    @Override
    protected void initVM()
    {
        super.initVM();
        // With arguments present, a missing or wrongly typed "params" is replaced by a fresh
        // AnchorDynamicParams before it is passed to the presenter.
        Bundle bundle = getArguments();
        if (bundle != null) {
            Serializable p = bundle.getSerializable("params");

            isHomePageJump = bundle.getBoolean("isHomePageJump", false);

            if (p != null && p instanceof AnchorDynamicParams) {
                params = (AnchorDynamicParams) p;
            } else {
                params = new AnchorDynamicParams();
            }
        }
        mPresenter = getViewModel(AnchorDynamicPresenter.class);
        mPresenter.setParams(params);
        playPresenter = new VideoPlayPresenter2(new CommunityPlayInfo());
        playPresenter.setAutoPlay(false);
    }

    @Override
    protected void initView()
    {
        smartRefreshLayout = findView(R.id.smartRefreshLayout);
        floatBt = findView(R.id.iv_publish);
        recyclerView = findView(R.id.recyclerView);
        placeholder = findView(R.id.placeholder);
        smartRefreshLayout.setRefreshHeader(getRefreshHeader());
        smartRefreshLayout.setRefreshFooter(getRefreshFooter());
        layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        releaseAdapter = new AnchorDynamicPostAdapter(getActivity(), new ArrayList<CommunityPost2>());
        recyclerView.setAdapter(releaseAdapter);

        playPresenter.attach(getActivity(), recyclerView);

        // The footer is cast to CustomClassicsFooter, so getRefreshFooter must supply that type or
        // this line throws.
        initRefreshView();
        //设置没有更多数据
        CustomClassicsFooter customClassicsFooter = (CustomClassicsFooter) smartRefreshLayout.getRefreshFooter();
        customClassicsFooter.setTextNothing(getString(R.string.info_i_have_bottom));
        customClassicsFooter.setTextNothingColor(0xFFD9D9D9);
        // A home-page jump always hides the button; otherwise it shows only on the user's own
        // page.
        floatBt.setVisibility(isHomePageJump ? View.GONE : isShowBt() ? View.VISIBLE : View.GONE);

        // Load-more starts off and is turned on by the refresh observer once a non-empty first
        // page arrives.
        enableLoadMore(false);
    }

    /**
     * Protected so subclasses can change who sees the publish button; by default it matches
     * isSelf.
     */
    protected boolean isShowBt()
    {
        return isSelf();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1001 with a returned Intent reloads the list; other results, such as
        // the login code 3000, are ignored.
        if (requestCode == 1001 && data != null) {
            //通知刷新数据
            mPresenter.refresh();
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Releases the player built in initVM when the fragment is destroyed.
        if (playPresenter != null) {
            playPresenter.release();
        }
    }

    @Override
    protected void onLoadMoreData()
    {
        // The next page comes back through the loadMoreData observer, which appends it.
        mPresenter.loadMore();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Leaving the screen pauses any playing video.
        onVisibility(false);
    }

    /**
     * Protected hook so subclasses can handle taps on the player area; by default it plays the
     * item at the tapped position.
     */
    protected void onPlayBtClick(BaseQuickAdapter adapter, View view, int position)
    {
        if (playPresenter != null) {
            playPresenter.play(position);
        }
    }

    @Override
    protected void onRefreshData()
    {
        // Pull-to-refresh reloads from the first page; results arrive through refreshData.
        mPresenter.refresh();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Passes true only while visible to the user, which onVisibility ignores, so nothing
        // resumes playback on return.
        if (getUserVisibleHint()) {
            onVisibility(true);
        }

    }

    @Override

    protected void processClick(View view)
    {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);

        // Becoming hidden, for example when swiped away in a pager, pauses the video; becoming
        // visible does nothing.
        onVisibility(isVisibleToUser);
    }
}
