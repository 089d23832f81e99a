/*
 * Shows a paged list of follow records for one user, loaded through FollowVM and shown by a
 * FollowAdapter inside a pull-to-refresh layout. initVM reads the arguments and configures the
 * view model, and initView builds the list. bindEvent then wires the listeners and observers, so
 * it needs mPresenter, fansAdapter and placeholderView to exist already. Each followData result is
 * appended to the adapter's rows, unless isReset asks for the old rows to be cleared first. Follow
 * toggles made here update the row and post a FollowState event tagged with this fragment's hash
 * code, while events from other pages patch the matching row in place.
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
import com.galvarel.app.user.adapter.FollowAdapter;
import com.galvarel.app.user.ui.login.UserLoginActivity;
import com.galvarel.app.user.ui.presenter.FollowVM;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import unnamed.ApiResult;
import unnamed.ClickGuard;
import unnamed.CommunityPost2;
import unnamed.FollowItem;
import unnamed.HttpCallback;
import unnamed.ResourceUtils;
import unnamed.ToastUtils;
import unnamed.UserManager;

public class FansFragment extends BaseRefreshFragment {

    /**
     * These values go through newInstance to FollowVM.setType. initVM falls back to
     * Integer.MAX_VALUE, which is TYPE_FOLLOW, when the bundle has no type.
     */
    public static final int TYPE_FOLLOW = Integer.MAX_VALUE; //关注
    public static final int TYPE_FANS = Integer.MIN_VALUE; //粉丝

    private SmartRefreshLayout smartRefreshLayout;
    private FollowAdapter fansAdapter;
    private PlaceholderView placeholderView;
    private FollowVM mPresenter;
    private String userId;
    private int type;
    /**
     * Not used for loading; it is forwarded as the "type" extra when a row opens the personal
     * homepage.
     */
    private int from;
    /**
     * Set by resetPage and consumed by the next followData emission, which clears the existing
     * rows before appending the new page.
     */
    private boolean isReset;

    /**
     * Requests the opposite of the item's current follow state behind a blocking dialog. The item
     * is changed only on success, so on failure it still holds the state from before the request.
     */
    private void attentionAction(final FollowItem item, final int position) {
        showDialogLoading();
        mPresenter.attentionAction(String.valueOf(item.getUserId()), !item.isFollowed(), new HttpCallback(this) {

            @Override
            public void onFailed(int code, String msg) {
                hideDialogLoading();
                // isFollowed is still the old value here: if it was true, the request was an
                // unfollow, so the cancel-failure text is shown.
                ToastUtils.showToast(ResourceUtils.getString(item.isFollowed() ?
                        R.string.user_cancel_attention_fail : R.string.user_attention_fail));
            }

            @Override
            public void onSuccess(Object result) {
                hideDialogLoading();
                // Branches on the old state, before the flip below. For example, unfollowing with
                // fansCount 0 gives -1, which is clamped back to 0.
                if (item.isFollowed()) {
                    ToastUtils.showToast(ResourceUtils.getString(R.string.user_cancel_attention_success));
                    int fansCount = item.getFansCount() - 1;
                    item.setFansCount(fansCount < 0 ? 0 : fansCount);
                    item.setMutual(false);
                } else {
                    ToastUtils.showToast(ResourceUtils.getString(R.string.user_attention_success));
                    item.setFansCount(item.getFansCount() + 1);
                    item.setMutual(true);
                }
                // The flip must come after the branch above, which reads the previous state to
                // pick the toast and the count change.
                item.setFollowed(!item.isFollowed());
                fansAdapter.notifyItemChanged(position);
                // Carries the new state and this fragment's hashCode, so this fragment's own
                // FollowState observer recognises the event and ignores it.
                FollowState.postFollowChangeEvent(item.isFollowed(), item.getUserId() + "", FansFragment.this.hashCode());
            }
        });
    }


    /**
     * The bundle keys must match the ones initVM reads back.
     */
    public static FansFragment newInstance(String userId, int type, int from) {
        FansFragment fragment = new FansFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        bundle.putInt("type", type);
        bundle.putInt("from", from);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Clearing is deferred through isReset, so the old rows stay on screen until the reloaded
     * first page actually arrives.
     */
    private void resetPage() {
        mPresenter.resetPage();
        isReset = true;
    }

    @Override
    protected void bindEvent() {
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPageLoading();
                mPresenter.getList();
            }
        });

        fansAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, final View view, final int position) {
                final FollowItem item = (FollowItem) adapter.getData().get(position);
                if (item == null) {
                    return;
                }

                // Only the follow button is handled. A logged-out user is sent to the login screen
                // and no follow request is made.
                if (view.getId() == R.id.layout_follow) {
                    if (UserManager.isLogin()) {
                        attentionAction(item, position);
                    } else {
                        startActivity(new Intent(getContext(), UserLoginActivity.class));
                    }
                }
            }
        });

        fansAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FollowItem item = (FollowItem) adapter.getData().get(position);
                if (item == null) {
                    return;
                }

                if (!ClickGuard.isValidClick()) {
                    return;
                }

                // The fragment's from value travels as the "type" extra.
                ARouter.getInstance().build("/USER/PersonalHomepageActivity").withString("userId", String.valueOf(item.getUserId()))
                        .withInt("type", from).navigation(getActivity(), 0);
            }
        });

        mPresenter.followData.observe(this, new Observer<ApiResult<List<FollowItem>>>() {
            @Override
            public void onChanged(ApiResult<List<FollowItem>> apiResult) {
                hidePageLoading();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();

                // Runs before the success check, so a failed reload still leaves the list empty.
                if (isReset) {
                    isReset = false;
                    List<FollowItem> data = fansAdapter.getData();
                    if (data != null) {
                        data.clear();
                        fansAdapter.notifyDataSetChanged();
                    }
                }

                if (apiResult.isSuccess()) {
                    List<FollowItem> listData = fansAdapter.getData();
                    if (listData == null) {
                        fansAdapter.setNewData(apiResult.getData());
                    } else {
                        int start = listData.size();
                        listData.addAll(apiResult.getData());
                        // The insert position is offset by the header count. For example, 20 rows,
                        // 1 header and 10 new rows notify an insert at 21 with count 10.
                        fansAdapter.notifyItemRangeInserted(start + fansAdapter.getHeaderLayoutCount(), listData.size() - start);
                    }
                    // Load-more stays off from initView until a successful page reports that more
                    // pages exist.
                    enableLoadMore(mPresenter.hasMore());

                } else {
                    // Integer.MIN_VALUE is treated as an empty result and any other failure as an
                    // error. Rows already shown are not removed here.
                    if (apiResult.getCode() == Integer.MIN_VALUE) {
                        showPageEmpty(apiResult.getMessage());
                    } else {
                        showPageError(apiResult.getMessage());
                    }
                }
            }
        });

        // Only the fans list listens for this bus key, and any non-null post triggers a full
        // reload from the first page.
        if (type == FansFragment.TYPE_FANS) {
            LiveEventBus.get("KEY_TOPIC_ATTENTION_USER_SPACE", CommunityPost2.class).observe(this, new Observer<CommunityPost2>() {
                @Override
                public void onChanged(CommunityPost2 post) {
                    if (post != null) {
                        resetPage();
                        showPageLoading();
                        mPresenter.getList();
                    }
                }
            });

        }

        FollowState.registerFollowChangeEvent(this, new Observer<FollowState>() {
            @Override
            public void onChanged(FollowState followStates) {
                if (followStates == null) {
                    return;
                }
                // Skips events posted by this fragment's own attentionAction, which has already
                // updated its row.
                if (followStates.getPageHashCode() == FansFragment.this.hashCode()) {
                    return;
                }
                List<FollowItem> listData = fansAdapter.getData();
                String userId = followStates.getUserId();
                if (TextUtils.isEmpty(userId) || listData == null || listData.isEmpty()) {
                    return;
                }
                for (int i = 0; i < listData.size(); i++) {
                    FollowItem item = listData.get(i);
                    if (item == null) {
                        continue;
                    }
                    // Ids are compared as strings. A row is patched only when its state differs,
                    // so a repeated event does not change the count twice.
                    if (userId.equals(item.getUserId() + "")
                            && item.isFollowed() != followStates.isFollow()) {
                        if (!followStates.isFollow()) {
                            int fansCount = item.getFansCount() - 1;
                            item.setFansCount(fansCount < 0 ? 0 : fansCount);
                        } else {
                            item.setFansCount(item.getFansCount() + 1);
                        }
                        item.setFollowed(followStates.isFollow());
                        // Mutual is set equal to the new follow state, as in attentionAction.
                        item.setMutual(followStates.isFollow());
                        fansAdapter.notifyItemChanged(i);
                        // Only the first matching row is updated.
                        break;
                    }

                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_fragment_fans_list;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    protected void initData() {
        showPageLoading();
        mPresenter.getList();
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    public void initVM() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        userId = bundle.getString("userId", "");
        // The defaults are TYPE_FOLLOW for type and 0 for from.
        type = bundle.getInt("type", Integer.MAX_VALUE);
        from = bundle.getInt("from", 0);

        mPresenter = getViewModel(FollowVM.class);
        mPresenter.setFocusUserId(userId);
        mPresenter.setType(type);
    }

    @Override
    protected void initView() {
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_refresh_layout);
        smartRefreshLayout.setRefreshFooter(getRefreshFooter());
        smartRefreshLayout.setEnableAutoLoadMore(true);
        initRefreshView();
        enableRefresh(true);
        // Stays off until the first successful result sets it from hasMore.
        enableLoadMore(false);
        RecyclerView rvFansList = (RecyclerView) findViewById(R.id.rv_fans_list);
        fansAdapter = new FollowAdapter(R.layout.user_fanc_item_layout);
        rvFansList.setAdapter(fansAdapter);
        placeholderView = (PlaceholderView) findViewById(R.id.placeholder);
    }

    @Override
    protected void onLoadMoreData() {
        super.onLoadMoreData();
        // There is no reset here, so the result from the view model's current paging state is
        // appended to the rows.
        mPresenter.getList();
    }

    @Override
    protected void onRefreshData() {
        super.onRefreshData();
        // The order matters: paging is reset before the request, so getList fetches the first page
        // and the observer clears the old rows when it arrives.
        resetPage();
        mPresenter.getList();
    }
}
