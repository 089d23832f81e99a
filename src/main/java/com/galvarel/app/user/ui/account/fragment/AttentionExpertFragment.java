/*
 * Shows a paged list of users loaded through AttentionVM. getIntentData reads the list type and
 * user id from the arguments, and these are passed to the view model with setParams before each
 * initial or retry refresh. Results from refreshData replace the rows and results from
 * loadMoreData are appended. Tapping a row opens that user's homepage, and the row's follow button
 * toggles following through the view model. A successful toggle is broadcast as a FollowState
 * event, and events posted by other pages update matching rows here.
 */
package com.galvarel.app.user.ui.account.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.base.BaseRefreshFragment;
import com.galvarel.app.base.common.data.bean.FollowState;
import com.galvarel.app.user.R;
import com.galvarel.app.user.adapter.AttentionExpertAdapter;
import com.galvarel.app.user.ui.login.UserLoginActivity;
import com.galvarel.app.user.ui.presenter.AttentionVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickTracker;
import unnamed.ToastUtils;
import unnamed.ResourceUtils;
import unnamed.ClickGuard;
import unnamed.HttpCallback;
import unnamed.ApiResult;
import unnamed.UserManager;
import unnamed.AttentionItemData;
import unnamed.ViewClickListener;

public class AttentionExpertFragment extends BaseRefreshFragment {


    private AttentionExpertAdapter adapter;
    private PlaceholderView placeholderView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvAttentionList;
    private AttentionVM mPresenter;
    private int listType;
    private String uid;

    /**
     * The adapter is created in the constructor, so it already exists when initView attaches it
     * and when the refresh and load-more observers use it.
     */
    public AttentionExpertFragment() {
        adapter = new AttentionExpertAdapter(new ArrayList<>());
    }

    /**
     * 带参数的实例
     */
    public static AttentionExpertFragment Instance(int listType, String userId) {

        AttentionExpertFragment fragment = new AttentionExpertFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("listType", listType);
        bundle.putString("userId", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        if (getArguments() != null) {
            // A missing "listType" defaults to 1. With no arguments at all, listType stays 0 and
            // uid stays null.
            listType = getArguments().getInt("listType", 1);
            uid = getArguments().getString("userId");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_fragment_attention_list;
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void onRefreshData() {
        // Clears the rows before refreshing. It relies on the parameters already set by initData
        // or the retry handler, because it does not call setParams. Load-more is re-enabled here
        // and may be turned off again by the refresh observer.
        clearAdapterData();
        mPresenter.refresh();
        refreshLayout.setEnableLoadMore(true);
    }

    @Override
    protected void onLoadMoreData() {
        mPresenter.loadMore();
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(AttentionVM.class);
    }


    @Override
    protected void bindEvent() {
        mPresenter.refreshData.observe(this, new Observer<ApiResult<List<AttentionItemData>>>() {
            @Override
            public void onChanged(ApiResult<List<AttentionItemData>> listApiResult) {
                // Loading and refresh indicators are stopped first, whatever the result, so a null
                // or failed result never leaves a spinner running.
                hidePageLoading();
                getSmartRefreshLayout().finishLoadMore();
                getSmartRefreshLayout().finishRefresh();
                if (listApiResult == null) {
                    return;
                }
                if (listApiResult.isSuccess()) {
                    if (adapter.getData() != null) {
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                    }
                    adapter.setNewData(listApiResult.getData());
                    // Load-more stays enabled only if the refresh returned at least one row; an
                    // empty result shows the no-data page instead.
                    boolean enableLoadMore = adapter.getData() != null && adapter.getData().size() > 0;
                    getSmartRefreshLayout().setEnableLoadMore(enableLoadMore);
                    if (!enableLoadMore) {
                        showPageEmpty(ResourceUtils.getString(R.string.user_no_data));
                    }
                } else {
                    adapter.setNewData(new ArrayList<>());
                    getSmartRefreshLayout().setEnableLoadMore(false);
                    // On failure the rows are emptied, and the page shows the empty state when the
                    // message equals the no-data string, or the error state otherwise.
                    if (listApiResult.getMessage().equals(ResourceUtils.getString(R.string.user_no_data))) {
                        showPageEmpty(listApiResult.getMessage());
                    } else {
                        showPageError(listApiResult.getMessage());
                    }
                }

            }
        });
        mPresenter.loadMoreData.observe(this, listApiResult -> {
            hidePageLoading();
            getSmartRefreshLayout().finishLoadMore();
            getSmartRefreshLayout().finishRefresh();
            if (listApiResult == null) {
                return;
            }
            // A successful page is appended to the existing rows. Among failures, only code
            // Integer.MAX_VALUE marks the end of the list; other failures just stop the spinner.
            if (listApiResult.isSuccess()) {
                if (adapter.getData() == null) {
                    adapter.setNewData(listApiResult.getData());
                } else {
                    adapter.getData().addAll(listApiResult.getData());
                    adapter.notifyDataSetChanged();
                }
            } else {
                if (listApiResult.getCode() == Integer.MAX_VALUE) {
                    getSmartRefreshLayout().finishLoadMoreWithNoMoreData();
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final AttentionItemData item = (AttentionItemData) adapter.getData().get(position);
                if (item == null) {
                    return;
                }
                // The click guard is checked after the null check, so taps on null rows do not
                // touch it.
                if (!ClickGuard.canClick()) {
                    return;
                }
                // Opens the homepage route with the row's userId and type 3, using request code 0
                // against the host activity.
                ARouter.getInstance().build("/USER/PersonalHomepageActivity")
                        .withString("userId", item.getUserId()).withInt("type", 3).navigation(getActivity(), 0);


            }

        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            final AttentionItemData expert = (AttentionItemData) adapter.getData().get(position);
            if (expert == null) {
                return;
            }
            // A user who is not logged in is sent to login whichever child view was tapped. A
            // logged-in user reaches the follow logic only from the follow button.
            if (!UserManager.isLogin()) {
                startActivity(new Intent(getContext(), UserLoginActivity.class));
            } else {
                if (view.getId() == R.id.flow_expert_attention) {
                    ClickTracker.INSTANCE.track();
                    onAttentionClick(expert, position);
                }
            }
        });
        placeholderView.setPageErrorRetryListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // 刷新专家列表
                showPageLoading();
                // Retry repeats initData's sequence, with parameters set again before refreshing.
                mPresenter.setParams(listType, uid);
                mPresenter.refresh();
            }
        });

        FollowState.registerFollowChangeEvent(this, new Observer<FollowState>() {
            @Override
            public void onChanged(FollowState followState) {


                if (followState == null) {
                    return;
                }
                // Events this instance posted itself carry its hashCode, so they are skipped,
                // because attentionAction has already updated the row.
                if (followState.getPageHashCode() == AttentionExpertFragment.this.hashCode()) {
                    return;
                }

                List<AttentionItemData> data = adapter.getData();
                String userId = followState.getUserId();
                if (TextUtils.isEmpty(userId) || data == null || data.isEmpty()) {
                    return;
                }
                for (int i = 0; i < data.size(); i++) {
                    AttentionItemData item = data.get(i);
                    if (item == null) {
                        continue;
                    }
                    // The userId is compared as a string, and only a row whose follow state
                    // actually differs is changed. The loop stops at the first such row, so
                    // duplicate rows for the same user are not all updated.
                    if (userId.equals(""+item.getUserId()) && item.isFollowed() != followState.isFollow()) {
                        item.setFollowed(followState.isFollow());
                        adapter.notifyItemChanged(i);
                        return;
                    }
                }
            }
        });
    }

    @Override
    protected void initView() {
        placeholderView = findViewById(R.id.placeholder);
        refreshLayout = findViewById(R.id.smart_attention_layout);
        rvAttentionList = findViewById(R.id.rv_attention_list);
        initRefreshView();
        enableRefresh(true);
        // Load-more starts off and is first enabled by a refresh that returns rows.
        enableLoadMore(false);
        rvAttentionList.setAdapter(adapter);
    }


    @Override
    protected void initData() {
        showPageLoading();
        mPresenter.setParams(listType, uid);
        mPresenter.refresh();
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    private void clearAdapterData() {
        if (adapter == null || adapter.getData() == null || adapter.getData().size() <= 0) {
            return;
        }
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
    }

    private void onAttentionClick(final AttentionItemData expert, final int position) {
        boolean isFollow = expert.isFollowed();
        // Only a follow attempt on the user's own id is blocked; the comparison uses the id as a
        // string.
        if (!isFollow && expert.getUserId().equals(String.valueOf(UserManager.getUserId()))) {
            ToastUtils.show("不能关注自己");
            return;
        }
        attentionAction(isFollow, expert, position);
    }

    /**
     * 专家关注/取消关注
     *
     * @param isFollow true，表示已经关注，现在取消，否则相反
     */
    private void attentionAction(final boolean isFollow, final AttentionItemData expert, final int position) {
        // isFollow is the state before the click: true means the request unfollows.
        showDialogLoading();
        mPresenter.attentionAction(expert.getUserId(), isFollow, new HttpCallback(this) {
            @Override
            public void onSuccess(Object data) {
                hideDialogLoading();
                List<AttentionItemData> expertBeans = adapter.getData();
                // The list may have been refreshed or reordered since the click; a row no longer
                // in the list is dropped.
                int index = expertBeans.indexOf(expert);
                if (index < 0) {
                    return;
                }
                // 更新item
                expertBeans.get(index).setFollowed(!isFollow);
                adapter.notifyItemChanged(index);
                ToastUtils.show(ResourceUtils.getString(isFollow ? R.string.user_cancel_attention_success : R.string.user_attention_success));
                // The event carries this instance's hashCode so that this fragment's own listener
                // ignores it while other pages update their rows.
                FollowState.postFollowChangeEvent(!isFollow, "" + expert.getUserId(), AttentionExpertFragment.this.hashCode());
            }

            @Override
            public void onFailed(int code, String msg) {
                hideDialogLoading();
                // On failure the row is left unchanged and only a failure message is shown.
                ToastUtils.show(ResourceUtils.getString(isFollow ? R.string.user_cancel_attention_fail : R.string.user_attention_fail));
            }
        });
    }


}
