/*
 * Shows anchor search results for a query passed in at creation and lets the user follow an anchor
 * from the list. The query goes from newInstance's arguments into the view model in initVM.
 * bindEvent then renders each result posted to refreshData as the list, an error page or an empty
 * page. A follow tap sends the view model's attention request and remembers the tapped item in
 * lastDelete. On success the handler flips that item's follow flag, adjusts its fan count and
 * broadcasts the change, while follow changes broadcast from elsewhere are applied back to
 * matching rows.
 */
package com.galvarel.app.live.search.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.base.baselib.data.live.data.entity.LiveSearchAnchor;
import com.galvarel.app.base.common.base.BaseRcvFragment;
import com.galvarel.app.base.common.data.bean.FollowState;
import com.galvarel.app.base.common.livedata.LiveDataObserver;
import com.galvarel.app.base.launcher.entity.LiveParams;
import com.galvarel.app.live.R;
import com.galvarel.app.live.search.vm.LiveSearchResultAnchorVM;
import com.galvarel.app.live.ui.adapter.LiveSearchResultAnchorAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.LiveNavigator;
import unnamed.NetworkUtils2;
import unnamed.NumberUtils;
import unnamed.AppContextHolder;
import unnamed.ToastUtils;
import unnamed.UserManager;

public class LiveSearchResultAnchorFragment extends BaseRcvFragment {

    /**
     * Created with an empty list so getAdapter can hand it to the base class before any result
     * arrives; each later result replaces its data through setNewData.
     */
    private LiveSearchResultAnchorAdapter adapter = new LiveSearchResultAnchorAdapter(new ArrayList<>());
    private LiveSearchResultAnchorVM mPresenter;
    /**
     * Item whose follow request is in flight, read by the attentionDelete success handler; each
     * new follow tap overwrites it, so only the latest tapped item is updated.
     */
    private LiveSearchAnchor lastDelete;

    public static LiveSearchResultAnchorFragment newInstance(String pkStr) {
        Bundle args = new Bundle();
        // The query is stored under "search", the key initVM reads back.
        args.putString("search", pkStr);
        LiveSearchResultAnchorFragment fragment = new LiveSearchResultAnchorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // This uses mPresenter, so initVM must have set it before bindEvent runs.
        // onDataLoadComplete is called first on every outcome, including a null result.
        mPresenter.refreshData.observe(this, (result) -> {
            onDataLoadComplete();
            if (result == null) {
                return;
            }
            if (result.isSuccess()) {
                List<LiveSearchAnchor> data = result.getData();
                // A success with items replaces the list and returns before the empty page; a
                // success with no items clears the list and falls through to showPageEmpty.
                if (data != null && data.size() > 0) {
                    adapter.setNewData(data);
                    return;
                }
                adapter.setNewData(new ArrayList<>());
            } else {
                // A failure while offline shows the error page with the result's message; a
                // failure while online clears the list and ends on the empty page, like an empty
                // result.
                if (!NetworkUtils2.isNetworkAvailable(AppContextHolder.getContext())) {
                    adapter.setNewData(new ArrayList<>());
                    showPageError(result.getMessage());
                    return;
                }
                adapter.setNewData(new ArrayList<>());
            }
            showPageEmpty("暂无相关主播");
        });
        mPresenter.attentionDelete().observe(this, new LiveDataObserver<String>() {
            @Override
            public void onSuccess(String t) {
                try {
                    hideDialogLoading();
                    List<LiveSearchAnchor> data = adapter.getData();
                    // The contains check skips the update when the list has been replaced by a
                    // newer search since the tap.
                    if (lastDelete != null && data.contains(lastDelete)) {
                        String isAttention = lastDelete.getIsAttention();
                        // Flips the flag between "1" and "0" and moves the fan count one step the
                        // same way: an item with flag "0" and fans "12" becomes "1" with "13".
                        lastDelete.setIsAttention("1".equals(isAttention) ? "0" : "1");
                        boolean isAttentions = "1".equals(lastDelete.getIsAttention());
                        long fans = NumberUtils.parseLong(lastDelete.getFans());
                        if (isAttentions) {
                            fans += 1;
                        } else {
                            fans -= 1;
                        }
                        lastDelete.setFans(String.valueOf(fans));
                        adapter.notifyDataSetChanged();
                        // Passes this fragment's hashCode as the last argument; the listener below
                        // drops states whose hashCode equals that value.
                        FollowState.postFollowChangeEvent("1".equals(lastDelete.getIsAttention()), lastDelete.getUserId(), LiveSearchResultAnchorFragment.this.hashCode());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                hideDialogLoading();
                ToastUtils.show(msg);
            }
        });

        FollowState.registerFollowChangeEvent(this, new Observer<FollowState>() {
            @Override
            public void onChanged(FollowState followState) {
                // States whose hashCode matches this fragment's hashCode are skipped, so the
                // change this fragment posted above is not applied a second time.
                if (followState == null || adapter == null || LiveSearchResultAnchorFragment.this.hashCode() == followState.hashCode()) {
                    return;
                }
                List<LiveSearchAnchor> data = adapter.getData();
                if (data == null || data.size() <= 0) {
                    return;
                }
                for (LiveSearchAnchor anchor : data) {
                    if (anchor != null) {
                        String userId = anchor.getUserId();
                        // Only a row whose flag disagrees with the event is changed, so a repeated
                        // event leaves fan counts alone; the loop stops at the first row with the
                        // matching user id.
                        if (!TextUtils.isEmpty(userId) && userId.equals(followState.getUserId())
                                && followState.isFollow() != "1".equals(anchor.getIsAttention())) {
                            anchor.setIsAttention(followState.isFollow() ? "1" : "0");
                            boolean isAttention = "1".equals(anchor.getIsAttention());
                            long fans = NumberUtils.parseLong(anchor.getFans());
                            if (isAttention) {
                                fans += 1;
                            } else {
                                fans -= 1;
                            }
                            anchor.setFans(String.valueOf(fans));
                            adapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
        });
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(LiveSearchResultAnchorVM.class);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mPresenter.setSearch(bundle.getString("search"));
        }
    }

    @Override
    protected void initView() {
        super.initView();

        placeholderView.setEmptyImage(R.drawable.bg_live_search_empty_img);
        enableRefresh(false);
        enableLoadMore(false);
    }

    @Override
    protected void refreshData() {
        mPresenter.refresh();
    }

    @Override
    protected void loadMoreData() {
        mPresenter.loadMore();
    }

    @Override
    protected void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            LiveSearchAnchor bean = (LiveSearchAnchor) adapter.getData().get(position);
            if (view.getId() == R.id.layout_follow) {
                // On an anchor already followed, the follow button acts like tapping the row and
                // goes through the item click listener.
                if ("1".equals(bean.getIsAttention())) {
                    BaseQuickAdapter.OnItemClickListener mOnItemClickListener = adapter.getOnItemClickListener();
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(adapter, view, position);
                    }
                } else {
                    UserInfo userInfo = UserManager.getUserInfo();
                    if (userInfo != null) {
                        showDialogLoading();
                        // lastDelete is set here so the success handler knows which row to update.
                        mPresenter.attention(userInfo.getUid(), bean.getUserId());
                        lastDelete = bean;
                    } else {
                        // to login
                        toLogin();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<LiveSearchAnchor> data = ((LiveSearchResultAnchorAdapter) adapter).getData();
        if (data != null && position < data.size()) {
            LiveSearchAnchor dataBean = data.get(position);
            if (dataBean != null) {
                // Anchors whose live flag is "1" open with "聊天", all others with "主播", as the
                // second LiveParams argument.
                String liveStatus = "1".equals(dataBean.getIsLive()) ? "聊天" : "主播";
                LiveNavigator.startLive(this.getActivity(), new LiveParams(dataBean.getAnchorId(), liveStatus));
            }
        }
    }

    private void toLogin() {
        // Opens the login screen through ARouter with request code 3000.
        ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(getActivity(), 3000);
    }

    public void refreshSearch(String pkStr) {
        // The new term is set before refresh is called, so the reload follows the change.
        mPresenter.setSearch(pkStr);
        mPresenter.refresh();
    }
}
