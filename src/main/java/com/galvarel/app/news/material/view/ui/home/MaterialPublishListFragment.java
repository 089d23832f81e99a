/*
 * Lists the materials published by one user, filtered by the sport tab and play type that the
 * parent MaterialPublishFragment currently has selected. Every load goes through refreshNewData,
 * which reads those two values from the parent. If the fragment is not hosted in that parent, or
 * either value is negative, no request is made. bindEvent reloads the list when this user's follow
 * state changes or when the parent's tab switches. It also resizes a spacer view whenever the
 * app-bar state event arrives. Each refresh result first posts an end signal keyed by the anchor
 * id and then hands the result to the base class.
 */
package com.galvarel.app.news.material.view.ui.home;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.data.bean.FollowState;
import com.galvarel.app.base.common.presenter.LoadMoreVM;
import com.galvarel.app.news.R;
import com.galvarel.app.news.material.model.entity.MaterialData;
import com.galvarel.app.news.material.model.vm.MaterialPublishListVM;
import com.galvarel.app.news.material.view.ui.adapter.MaterialAdapter;
import com.galvarel.app.news.material.view.ui.fragemnt.MaterialPublishFragment;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import unnamed.ApiResult;
import unnamed.MaterialParams;

/**
 * 用戶的資料詳情
 */
public class MaterialPublishListFragment extends BaseMaterialListFragment {
    /**
     * Holds the user id set in initVM and the play type and sport type set on each refreshNewData
     * call.
     */
    private MaterialPublishListVM mPresenter;
    private SmartRefreshLayout smartRefreshLayout;
    private PlaceholderView placeholder;
    private RecyclerView recyclerView;

    public static MaterialPublishListFragment newInstance(MaterialParams params) {
        MaterialPublishListFragment fragment = new MaterialPublishListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", params);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void refreshNewData() {
        if (getParentFragment() != null) {
            if (getParentFragment() instanceof MaterialPublishFragment) {
                int currentFilter = ((MaterialPublishFragment) getParentFragment()).getCurrentFilter();
                int currentTab = ((MaterialPublishFragment) getParentFragment()).getCurrentTab();
                // Both values must be zero or more before they are sent. The tab index becomes a
                // sport type one higher, so tab 0 gives sport type 1.
                if (currentFilter >= 0 && currentTab >= 0) {
                    mPresenter.setSetPlayType(currentFilter);
                    mPresenter.setSportType(currentTab + 1);
                    mPresenter.refresh();
                }
            }
        }
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        placeholder.setPageErrorRetryListener(v -> initData());
        // 訂閱關注
        FollowState.registerFollowChangeEvent(this, followState -> {
            // Only follow changes for the user shown on this page reload the list.
            if (followState != null && params.getUserId().equals(followState.getUserId())) {
                initData();
            }
        });

        // The key includes the parent's hashCode, so only tab switches from this parent instance
        // reach the list. This needs getParentFragment to be non-null when bindEvent runs.
        LiveEventBus.get("KEY_MATERIAL_ZONE_MATCH_TAB_SWITCH" + getParentFragment().hashCode(), Integer.class).
                observe(this, new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer o) {
                        // Shows the loading page first, then reloads with the parent's new tab and
                        // filter.
                        showPageLoading();
                        refreshNewData();
                    }
                });
        // 临时的
        View temp = findView(R.id.temp);
        LiveEventBus.get("KEY_PERSION_ACTIVITY_APP_BAR_STATE", Integer.class).observe(this, integer -> {
            ViewGroup.LayoutParams layoutParams = temp.getLayoutParams();
            // The height comes from the event value, and Math.abs keeps it non-negative. For
            // example, a value of -200 gives 408 and a value of -700 gives 92.
            layoutParams.height = Math.abs(608 + integer);
            temp.setLayoutParams(layoutParams);
        });
    }

    @Override
    protected String getEmptyMsg() {
        return getString(R.string.info_no_data_publish_info_now);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_material_publish_list_layout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    public LoadMoreVM<MaterialData> getPresenter() {
        return mPresenter;
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    protected void handleRefresh(ApiResult<List<MaterialData>> result) {
        // The signal is posted before the base class handles the result, so listeners learn the
        // refresh has ended even when the result is empty or an error.
        LiveEventBus.get("KEY_ANCHOR_REFRESH_END____" + params.getAnchorId(), Integer.class).post(1);
        super.handleRefresh(result);
    }

    @Override
    protected void initData() {
        showPageLoading();
        refreshNewData();
    }

    @Override
    public void initVM() {
        super.initVM();
        mPresenter = getViewModel(MaterialPublishListVM.class);
        // The user id is set only once, while the play type and sport type are set again before
        // every refresh.
        mPresenter.setUserId(params.getUserId());
    }

    @Override
    protected void initView() {
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        placeholder = findView(R.id.placeholder);
        recyclerView = findView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MaterialAdapter();
        adapter.setShowUserInfo(false);
        recyclerView.setAdapter(adapter);

        initRefreshView();
        // Pull-to-refresh is off here, so new data comes from initData, the events and load-more
        // paging.
        enableRefresh(false);
        enableLoadMore(true);
        setFooterNoMoreDataMsg(getString(R.string.info_no_more_content));
    }

    @Override
    protected void onEventRefresh(String eventKey, int refreshRate) {
        // Ignores the event key and rate, and goes through refreshNewData so the parent's current
        // filter is applied.
        refreshNewData();
    }
}
