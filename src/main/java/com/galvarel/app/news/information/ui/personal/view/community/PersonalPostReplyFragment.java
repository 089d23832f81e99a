/*
 * Shows the reply posts of the user named in CommunityZoneParams as a pull-to-refresh list, with
 * data coming from PersonalPostReplyPresenter through LiveData. The base class's order matters:
 * initVM reads the params and hands them to the presenter, initView builds the adapter, bindEvent
 * registers the observers, and initData asks for the first page. A refresh result replaces the
 * adapter's rows and posts the presenter's total count on a bus key made from the zone id. A
 * load-more result appends rows. A reply created elsewhere is put at the top only when the shown
 * user is the logged-in user. A like tap goes to the presenter, and its result marks that row as
 * liked.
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
import com.galvarel.app.base.common.livedata.LiveDataObserver;
import com.galvarel.app.base.information.data.CommunityZoneParams;
import com.galvarel.app.news.R;
import com.galvarel.app.news.information.ui.community.data.CommunityBlockBean;
import com.galvarel.app.news.information.ui.personal.adapter.community.PostReplyAdapter;
import com.galvarel.app.news.information.ui.personal.vm.community.PersonalPostReplyPresenter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.ApiResult;
import unnamed.AppContextHolder;
import unnamed.BlockMenuProvider;
import unnamed.CommunityPost2;
import unnamed.CommunityZoneCountEvent;
import unnamed.ContentFilterSwitch;
import unnamed.NetworkUtils2;
import unnamed.NumberUtils;
import unnamed.ResourceUtils;
import unnamed.ToastUtils;
import unnamed.UserManager;
import unnamed.ViewUtils;

/**
 * 帖子回复
 */
public class PersonalPostReplyFragment extends BaseRefreshFragment {
    private RecyclerView recyclerView;
    private PlaceholderView placeholder;
    private SmartRefreshLayout smartRefreshLayout;
    private LinearLayoutManager layoutManager;

    /**
     * Starting rows handed to PostReplyAdapter in initView; later pages reach the adapter through
     * setNewData, replaceData or its own getData list.
     */
    private List<CommunityPost2> dataList = new ArrayList<>();
    private PostReplyAdapter adapter;
    /**
     * Shows the block menu beside the row's ivShowBlock view; created in initView.
     */
    private BlockMenuProvider blockProvider;
    //圈子参数
    private CommunityZoneParams params;
    private PersonalPostReplyPresenter mPresenter;

    /**
     * Filters a page in place, and only while ContentFilterSwitch.isEnabled() is false: each
     * CommunityPost2 whose non-empty content contains the string from StringChartEncrypt.getJCai()
     * is removed, and nulls and other types stay. The list is raw so both observers can pass their
     * pages.
     */
    private void handlerFilterData(List repairData) {
        if (!ContentFilterSwitch.isEnabled()) {
            try {
                Iterator it = repairData.iterator();
                while (it.hasNext()) {
                    Object object = it.next();
                    if (object != null && object instanceof CommunityPost2) {
                        CommunityPost2 item = (CommunityPost2) object;
                        if (!TextUtils.isEmpty(item.content) && item.content.contains(StringChartEncrypt.getJCai())) {
                            // Removing through the iterator avoids the
                            // ConcurrentModificationException that a removal inside a for-each
                            // would throw. A list that can't remove items throws here, and the
                            // catch leaves it partly filtered.
                            it.remove();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 初始化刷新状态
     */
    private void initDataObserver() {
        mPresenter.refreshData.observe(this, new Observer<ApiResult<List<CommunityPost2>>>() {
            @Override
            public void onChanged(ApiResult<List<CommunityPost2>> apiResult) {
                // Spinners stop before any early return, so a null result does not leave the
                // loading state on screen.
                onDataLoadComplete();

                // Posted for every refresh result, even null or failed ones, with whatever total
                // the presenter now holds. Only listeners for this zone id receive it.
                LiveEventBus.get("KEY_EVENT_COMMUNITY_ZONE_COUNT__" + params.getZoneId(),CommunityZoneCountEvent.class).post(new CommunityZoneCountEvent(mPresenter.getTotalCount(), params.getZoneType()));

                if (apiResult == null) {
                    return;
                }
                if (apiResult.isSuccess()) {
                    List<CommunityPost2> list = apiResult.getData();
                    // An empty page clears the list. The filter edits the same list that
                    // setNewData then receives.
                    if (list != null) {
                        handlerFilterData(apiResult.getData());
                        adapter.setNewData(list);
                    }
                    // "More" means only that the adapter holds rows. With 5 rows, load-more turns
                    // on and the return keeps the list. With 0 rows, the code falls through to the
                    // empty placeholder. A null page keeps the old rows, and they decide.
                    boolean hasMore = adapter.getData() != null && adapter.getData().size() > 0;
                    //标记是否开启加载更多
                    enableLoadMore(hasMore);
                    if (hasMore)
                        return;
                } else {
                    // A MIN_VALUE code clears the list whatever the network state. Any other
                    // failure shows the retryable error page when offline, and clears the list
                    // when online.
                    if (apiResult.getCode() == Integer.MIN_VALUE) {
                        adapter.setNewData(new ArrayList<>());
                    } else {
                        if (!NetworkUtils2.isConnected(AppContextHolder.getContext())) {
                            showPageError(apiResult.getMessage());
                            return;
                        }
                        adapter.setNewData(new ArrayList<>());
                    }
                    //一般接口失败的时候禁用加载更多
                    enableLoadMore(false);
                }
                // Reached after an empty success and after every failure except the offline one.
                showPageEmpty(ResourceUtils.getString(R.string.info_place_holder_no_data));

            }
        });
        //加载更多
        mPresenter.loadMoreData.observe(this, new Observer<ApiResult<List<CommunityPost2>>>() {
            @Override
            public void onChanged(ApiResult<List<CommunityPost2>> apiResult) {
                onDataLoadComplete();
                if (apiResult == null) {
                    return;
                }
                if (apiResult.isSuccess()) {
                    List<CommunityPost2> list = apiResult.getData();
                    // A null or empty page leaves the list as it is. Filtering happens before
                    // appending, so removed posts are never shown.
                    if (list != null && list.size() > 0) {
                        handlerFilterData(apiResult.getData());
                        if (adapter.getData() == null) {
                            adapter.replaceData(list);
                        } else {
                            // Appends to the adapter's own list and then redraws everything. Only
                            // when the adapter has no list does replaceData take the page.
                            adapter.getData().addAll(list);
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else if (apiResult.getCode() == Integer.MAX_VALUE) {
                    // MAX_VALUE marks the end of the data. Other failures only stop the spinner,
                    // which onDataLoadComplete already did.
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    /**
     * 页面状态的点击重新加载
     */
    private void initReLoadEvent() {
        placeholder.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No page loading is shown here. The refreshData observer still calls
                // hidePageLoading when the result arrives.
                mPresenter.refresh();
            }
        });
    }

    private boolean isMySelf() {
        // Both ids become strings before comparing, so a numeric id and the same digits as text
        // count as equal.
        return String.valueOf(UserManager.getUserId()).equals(String.valueOf(params.getUserId()));
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void processClick(View v) {
    }

    /**
     * @param zonePramas 社区圈子参数
     */
    public static PersonalPostReplyFragment newInstance(CommunityZoneParams zonePramas) {
        Bundle args = new Bundle();
        PersonalPostReplyFragment fragment = new PersonalPostReplyFragment();
        // Stored as Serializable under "params"; initVM reads it back with the same key.
        args.putSerializable("params", zonePramas);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 关闭转圈圈
     */
    private void onDataLoadComplete() {
        hidePageLoading();
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
    }

    @Override
    protected void bindEvent() {
        initDataObserver();
        initReLoadEvent();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Object item = adapter.getItem(position);
                if (item instanceof CommunityPost2) {
                    final CommunityPost2 bean = (CommunityPost2) item;
                    boolean isLike = bean.isLiked();
                    // Checked before the tapped view is known, so a row whose id parses to 0 also
                    // gets no block menu, only the like-failed toast.
                    if (NumberUtils.parseInt(bean.getId()) == 0) {
                        ToastUtils.show(ResourceUtils.getString(R.string.prompt_likeFailed));
                        return;
                    }

                    // Like guards run in this order: login, network, fast-click. A row that is
                    // already liked does nothing, because there is no unlike.
                    if (view.getId() == R.id.rl_praise_root) {
                        if (UserManager.getUserInfo() == null) {
                            ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(getContext());
                            return;
                        }
                        if (!NetworkUtils2.isConnected()) {
                            ToastUtils.show(R.string.app_recycler_error);
                            return;
                        }
                        if (ViewUtils.fastClickHelper.isFastClick()) {
                            return;
                        }
                        if (!isLike) {
                            // The outcome arrives through postLikeResult. That observer reads the
                            // bean and position back from the map its tag holds.
                            mPresenter.postLike(bean, position);
                        }
                    } else if (view.getId() == R.id.ivShowBlock) {
                        // Null when the row is not laid out, and then no menu opens.
                        View targetView = adapter.getViewByPosition(recyclerView, position, R.id.ivShowBlock);
                        if (targetView != null) {
                            CommunityBlockBean blockBean = new CommunityBlockBean();
                            blockBean.setUserId(bean.getUserId() + "");
                            blockBean.setNickName(bean.getNickName());
                            blockBean.setPostId(bean.getPostId() + "");
                            blockProvider.show(blockBean, targetView);
                        }
                    }

                }
            }
        });

        //监听回复的创建
        LiveEventBus.get("KEY_TOPIC_LIKE_PUBLIC_COMMENT", CommunityPost2.class).observe(this, new Observer<CommunityPost2>() {
            @Override
            public void onChanged(CommunityPost2 commRes) {
                // Only on the current user's own reply list. Type 2 marks a reply that has a
                // parent id; a reply with none gets type 1.
                if (commRes != null && isMySelf()) {
                    if (!TextUtils.isEmpty(commRes.getParentId())){
                        commRes.setType(2);
                    }else {
                        commRes.setType(1);
                    }
                    // Inserts into the adapter's current list, then raises the
                    // stored total by one. The zone count therefore matches without a reload.
                    adapter.getData().add(0, commRes);
                    adapter.notifyDataSetChanged();
                    mPresenter.setTotalCount(mPresenter.getTotalCount() +1);
                    //刷新评论数量
                    LiveEventBus.get("KEY_EVENT_COMMUNITY_ZONE_COUNT__" + params.getZoneId(),CommunityZoneCountEvent.class).post(new CommunityZoneCountEvent(mPresenter.getTotalCount(), params.getZoneType()));
                }
            }
        });

        //订阅点赞结果
        mPresenter.postLikeResult.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onSuccess(String result) {
                // The tag must be a map holding a CommunityPost2 under KEY_BEAN and an Integer
                // under KEY_POSITION. Otherwise the success changes nothing on screen.
                if(getTag() instanceof Map){
                    Map map = ((Map)getTag());
                    Object objectBean = map.get("KEY_BEAN");
                    Object objectPos = map.get("KEY_POSITION");
                    if (objectBean instanceof CommunityPost2 && objectPos instanceof Integer){
                        CommunityPost2 bean = (CommunityPost2) objectBean;
                        int pos = (int) objectPos;
                        postLikeSuccess(bean,pos);
                    }
                }
            }

            @Override
            public void onFailed(int code, String error) {
                // The server's error text is shown as a toast, and the row stays unliked.
                postLikeFail(error);
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reply_post;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    protected void initData() {
        showPageLoading();
        mPresenter.refresh();
        // Runs right after the refresh request. The refresh result comes later through the
        // observer.
        adapter.setCommunityAdmin(false);
    }

    @Override
    protected void initVM() {
        super.initVM();
        Bundle arguments = getArguments();
        if (arguments != null) {
            Serializable serializable = arguments.getSerializable("params");
            if (serializable != null && serializable instanceof CommunityZoneParams) {
                params = (CommunityZoneParams) serializable;
            }
        }
        // A missing or wrong-typed argument falls back to default params, so params is never null
        // after this. Later code dereferences it without checks.
        if (params == null)
            params = new CommunityZoneParams();

        mPresenter = getViewModel(PersonalPostReplyPresenter.class);
        // Must happen before initData's first refresh so the presenter knows which zone and user
        // to load.
        mPresenter.setZoneParams(params);
    }

    @Override
    protected void initView() {
        smartRefreshLayout = findView(R.id.smartRefreshLayout);
        recyclerView = findView(R.id.recyclerView);
        placeholder = findView(R.id.placeholder);
        layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);//设置RecyclerView布局管理器
        initRefreshView();
        // Built after initRefreshView, with the activity as context.
        adapter = new PostReplyAdapter(dataList, getActivity());
        recyclerView.setAdapter(adapter);
        placeholder.setBackgroundColor(mContext.getResources().getColor(R.color.grey_f7));

        blockProvider = new BlockMenuProvider(getActivity(), this);
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    protected void onLoadMoreData() {
        super.onLoadMoreData();
        mPresenter.loadMore();
    }

    @Override
    protected void onRefreshData() {
        super.onRefreshData();
        mPresenter.refresh();
    }

    /**
     * 点赞失败
     */
    public void postLikeFail(String error) {
        ToastUtils.show(error);
    }

    /**
     * 点赞成功
     */
    public void postLikeSuccess(CommunityPost2 bean, int postion) {
        // Local update only: the like count goes up by one (7 becomes 8) and just that row
        // redraws.
        bean.setLiked(true);
        bean.setLikeCount(bean.getLikeCount() + 1);
        adapter.notifyItemChanged(postion);
    }
}
