/*
 * Shows a paged follow list for one list type and user id, using the same view-model flow as
 * AttentionListFragment but with its own adapter and click handling. AttentionVM gets its
 * parameters from setParams before refresh, and its refreshData and loadMoreData results replace
 * or extend the adapter's rows. Tapping a row opens the personal homepage route, and the follow
 * button toggles following. A successful toggle patches the row and posts a FollowState event; the
 * same event, when posted by other pages, updates the matching row here.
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
import com.galvarel.app.user.adapter.AttentionNoneAdapter;
import com.galvarel.app.user.ui.login.UserLoginActivity;
import com.galvarel.app.user.ui.presenter.AttentionVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.AttentionItemData;
import unnamed.ApiResult;
import unnamed.ClickGuard;
import unnamed.ClickTracker;
import unnamed.HttpCallback;
import unnamed.NumberUtils;
import unnamed.ResourceUtils;
import unnamed.ToastUtils;
import unnamed.UserManager;
import unnamed.ViewClickListener;

public class AttentionNoneFragment extends BaseRefreshFragment {
    private RecyclerView rvAttentionList;
    private PlaceholderView placeholderView;
    private SmartRefreshLayout refreshLayout;
    /**
     * Given to both AttentionVM.setParams and the adapter's setShowType; it is 1 when the argument
     * is missing.
     */
    private int listType;
    private String uid;

    /**
     * One adapter per fragment instance; refresh results replace its rows through setNewData.
     */
    private AttentionNoneAdapter adapter = new AttentionNoneAdapter(new ArrayList<>());
    private AttentionVM mPresenter;

    public static AttentionNoneFragment Instance(int listType, String uid) {
        AttentionNoneFragment fragment = new AttentionNoneFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("listType", listType);
        bundle.putString("userId", uid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void bindEvent() {

        mPresenter.refreshData.observe(this, new Observer<ApiResult<List<AttentionItemData>>>() {
            @Override
            public void onChanged(ApiResult<List<AttentionItemData>> result) {
                // The spinners and loading page are stopped first, so a null result still clears
                // them.
                hidePageLoading();
                getSmartRefreshLayout().finishLoadMore();
                getSmartRefreshLayout().finishRefresh();
                if (result == null) {
                    return;
                }
                if (result.isSuccess()) {
                    if (adapter.getData() !=null){
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                    }
                    adapter.setNewData(result.getData());
                    // Load more is turned on only when the refresh produced at least one row;
                    // otherwise the empty page is shown.
                    boolean enable = adapter.getData() != null && adapter.getData().size() > 0;
                    getSmartRefreshLayout().setEnableLoadMore(enable);
                    if (!enable) {
                        showPageEmpty(ResourceUtils.getString(R.string.user_no_data));
                    }
                } else {
                    adapter.setNewData(new ArrayList<>());
                    getSmartRefreshLayout().setEnableLoadMore(false);
                    // A failure whose message equals the no-data string shows the empty page.
                    // Other messages show the error page with its retry listener.
                    if (result.getMessage().equals(ResourceUtils.getString(R.string.user_no_data))) {
                        showPageEmpty(result.getMessage());
                    } else {
                        showPageError(result.getMessage());
                    }
                }
            }
        });

        // A successful page is appended to the current rows and the whole list is redrawn.
        mPresenter.loadMoreData.observe(this, new Observer<ApiResult<List<AttentionItemData>>>() {
            @Override
            public void onChanged(ApiResult<List<AttentionItemData>> result) {

                hidePageLoading();
                getSmartRefreshLayout().finishLoadMore();
                getSmartRefreshLayout().finishRefresh();
                if (result == null) {
                    return;
                }
                if (result.isSuccess()) {
                    if (adapter.getData() == null) {
                        adapter.setNewData(result.getData());
                    } else {
                        adapter.getData().addAll(result.getData());
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // Only a failure with code Integer.MAX_VALUE puts the layout into its
                    // no-more-data state. Other failures just end the spinner.
                    if (result.getCode() == Integer.MAX_VALUE) {
                        getSmartRefreshLayout().finishLoadMoreWithNoMoreData();
                    }
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AttentionItemData dataBean = (AttentionItemData) adapter.getData().get(position);
                if (dataBean == null) {
                    return;
                }
                // ClickGuard.isValidClick is consulted after the null check and before navigating,
                // so an ignored tap opens nothing.
                if (!ClickGuard.isValidClick()) return;

                // Rows with item type 4 open the homepage with "type" 0, and all other rows open
                // it with "type" 1; both pass the row's user id.
                if (dataBean.getItemType() == 4) {
                    ARouter.getInstance().build("/USER/PersonalHomepageActivity")
                            .withString("userId", dataBean.getUserId())
                            .withInt("type", 0).navigation(getActivity(), 0);
                } else {
                    ARouter.getInstance().build("/USER/PersonalHomepageActivity")
                            .withString("userId", dataBean.getUserId())
                            .withInt("type", 1).navigation(getActivity(), 0);
                }

            }
        });

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            AttentionItemData dataBean = (AttentionItemData) adapter.getData().get(position);
            if (dataBean == null) {
                return;
            }
            //只有登录才可以点击关注 否则跳转登录页面
            if (!UserManager.isLogin()) {
                startActivity(new Intent(getContext(), UserLoginActivity.class));
                return;
            }
            // Every child click by a logged-out user goes to the login screen first. Only the
            // flow_none_attention view toggles following.
            if (view.getId() == R.id.flow_none_attention) {
                //关注
                ClickTracker.tracker.trackFollowClick();
                onAttentionClick(dataBean, position);
            }

        });
        // Retry repeats the initData steps: loading page, then setParams, then refresh.
        placeholderView.setPageErrorRetryListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                showPageLoading();
                mPresenter.setParams(listType, uid);
                mPresenter.refresh();
            }
        });

        // Applies follow changes posted by other pages. An event carrying this instance's hash
        // code is skipped, because attentionAction has already patched the row.
        FollowState.registerFollowChangeEvent(this, new Observer<FollowState>() {
            @Override
            public void onChanged(FollowState followState) {
                if (followState == null || followState.getPageHashCode() == AttentionNoneFragment.this.hashCode()) {
                    return;
                }
                List<AttentionItemData> data = adapter.getData();
                String userId = followState.getUserId();
                if (TextUtils.isEmpty(userId) || data == null || data.isEmpty()) {
                    return;
                }
                //UserId相同但是状态不一致才进行更改
                for (int i = 0; i < data.size(); i++) {
                    AttentionItemData itemData = data.get(i);
                    if (itemData == null) {
                        continue;
                    }
                    // The event's id is compared with each row's id as text. The first row that
                    // matches and has a different followed flag is changed, then the loop ends.
                    if (userId.equals("" + itemData.getUserId()) && itemData.isFollowed() != followState.isFollow()) {
                        //刷新
                        int count = NumberUtils.parseCount(itemData.getFollowCount());
                        String newCount;
                        if (!followState.isFollow()) {
                            // Example: an unfollow event on a count of 1 gives "0", and on a count
                            // of 0 it also gives "0" because the negative result is clamped.
                            newCount = "" + (--count >= 0 ? count : 0);
                        } else {
                            count++;
                            newCount = String.valueOf(count);
                        }
                        itemData.setFollowCount(newCount);
                        itemData.setFollowed(followState.isFollow());
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        });

    }


    /**
     * Clears the rows in place before a pull-to-refresh. An empty or null list is left as it is.
     */
    private void clearAdapterData(){
        if (adapter != null && adapter.getData() != null && adapter.getData().size()>0){
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }

    }


    /**
     * attention holds the row's state at tap time, so true means unfollow. Following one's own id
     * is refused with a toast; unfollowing is not checked.
     */
    private void onAttentionClick(AttentionItemData dataBean, int position) {
        boolean attention = dataBean.isFollowed();
        if (!attention && dataBean.getUserId().equals(String.valueOf(UserManager.getCurrentUserId()))) {
            ToastUtils.show(ResourceUtils.getString(R.string.user_can_not_attention_yourself));
            return;
        }
        attentionAction(attention, dataBean, position);

    }

    private void attentionAction(boolean attention, AttentionItemData dataBean, int position) {
        // The loading dialog stays up until onSuccess or onFailed hides it.
        showDialogLoading();
        mPresenter.attentionAction(dataBean.getUserId(), attention, new HttpCallback(this) {
            @Override
            public void onSuccess(Object o) {
                hideDialogLoading();
                List<AttentionItemData> data = adapter.getData();
                // The list may have been refreshed or reordered while the request ran; the row is
                // looked up again and the update is dropped if it is gone.
                int index = data.indexOf(dataBean);
                if (index < 0) {
                    return;
                }
                AttentionItemData item = data.get(index);
                // The flag is set to the inverse of the state at tap time.
                item.setFollowed(!attention);
                adapter.notifyItemChanged(index);
                // Example: unfollowing with a count of 7 stores "6" and following stores "8"; a
                // parsed 0 on unfollow stays "0".
                int count = NumberUtils.parseCount(item.getFollowCount());
                if (attention) {
                    --count;
                    item.setFollowCount("" + (count < 0 ? 0 : count));
                    ToastUtils.show(ResourceUtils.getString(R.string.user_cancel_attention_success));
                } else {
                    ++count;
                    item.setFollowCount(String.valueOf(count));
                    ToastUtils.show(ResourceUtils.getString(R.string.user_attention_success));
                }

                // Tagged with this instance's hash code, so its own observer ignores the echo
                // while other pages update the same user.
                FollowState.postFollowChangeEvent(!attention, "" + dataBean.getUserId(), AttentionNoneFragment.this.hashCode());
            }

            @Override
            public void onFailed(int code, String message) {
                hideDialogLoading();
                // The toast text depends on whether the failed tap was an unfollow or a follow.
                ToastUtils.show(ResourceUtils.getString(attention ? R.string.user_cancel_attention_fail : R.string.user_attention_fail));
            }
        });
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        if (getArguments() != null) {
            // Defaults to 1 when the Bundle has no "listType" entry.
            listType = getArguments().getInt("listType", 1);
            uid = getArguments().getString("userId");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_fragment_attention_list;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void initData() {
        showPageLoading();
        // onRefreshData and onLoadMoreData reuse the parameters set here or by the retry listener.
        mPresenter.setParams(listType, uid);
        mPresenter.refresh();
    }

    @Override
    public void initVM() {
        // Must run before bindEvent, which observes LiveData on mPresenter.
        mPresenter = getViewModel(AttentionVM.class);
    }

    @Override
    protected void initView() {
        placeholderView = findViewById(R.id.placeholder);
        refreshLayout = findViewById(R.id.smart_attention_layout);
        rvAttentionList = findViewById(R.id.rv_attention_list);
        initRefreshView();
        this.enableRefresh(true);
        this.enableLoadMore(false);
        // setShowType is called with listType before the adapter is attached to the RecyclerView.
        adapter.setShowType(listType);
        rvAttentionList.setAdapter(adapter);
    }


    @Override
    protected void onLoadMoreData() {
        mPresenter.loadMore();
    }

    @Override
    protected void onRefreshData() {
        // Rows are cleared before the request, and load more is turned back on. The refresh
        // observer turns it off again when the result is empty or fails.
        clearAdapterData();
        mPresenter.refresh();
        refreshLayout.setEnableLoadMore(true);
    }
}
