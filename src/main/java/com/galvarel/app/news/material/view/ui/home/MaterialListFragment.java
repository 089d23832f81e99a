/*
 * Material list shown inside a MaterialHomeFragment, loading pages with the filter the parent
 * currently has selected. Refreshing is driven from outside rather than by pull-to-refresh: a
 * KEY_REFRESH_EVENT_START_XX event carrying 0, a purchase or publish event, or the error retry all
 * go through refreshNewData. The start and end of each load are announced on LiveEventBus, and a
 * scroll-to-top event resets the list position. Each successful first page also sets the adapter's
 * type from the result's extra value.
 */
package com.galvarel.app.news.material.view.ui.home;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.presenter.LoadMoreVM;
import com.galvarel.app.news.R;
import com.galvarel.app.news.material.model.entity.MaterialData;
import com.galvarel.app.news.material.model.entity.SelectorFilter;
import com.galvarel.app.news.material.model.vm.MaterialListVM;
import com.galvarel.app.news.material.view.ui.adapter.MaterialAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResult;
import unnamed.MaterialParams;

public class MaterialListFragment extends BaseMaterialListFragment {

    private RecyclerView recyclerView;
    private PlaceholderView placeholder;

    private MaterialListVM mPresenter;
    private SmartRefreshLayout smartRefreshLayout;

    @Override
    public LoadMoreVM<MaterialData> getPresenter() {
        return mPresenter;
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }


    public static MaterialListFragment newInstance(MaterialParams state) {
        MaterialListFragment fragment = new MaterialListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", state);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_material_list_layout;
    }


    @Override
    public void initVM() {
        super.initVM();
        mPresenter = getViewModel(MaterialListVM.class);
    }

    @Override
    protected void initData() {
        refreshNewData();
    }

    @Override
    protected void initView() {
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);

        placeholder = (PlaceholderView) findView(R.id.placeholder);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter =  new MaterialAdapter();
        recyclerView.setAdapter(adapter);

        initRefreshView();
        // Pull-to-refresh is disabled and onRefreshData is empty. Load-more stays off until a
        // non-empty refresh enables it.
        enableRefresh(false);
        enableLoadMore(false);
        setFooterNoMoreDataMsg("暂无更多内容");

    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        placeholder.setPageErrorRetryListener(v -> {
            initData();
        });

        LiveEventBus
                .get("KEY_REFRESH_EVENT_START_XX", Integer.class)
                .observe(this, new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer result) {
                        // Only the value 0 starts a reload; other values are ignored.
                        if(result == 0){
                            refreshNewData();
                        }

                    }
                });

        LiveEventBus.get("KEY_MATERIAL_List_SCROLL_TOP_xx", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Exceptions from scrolling are logged and not rethrown.
                try {
                    if (recyclerView != null) {
                        recyclerView.scrollToPosition(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Does nothing unless the parent is a MaterialHomeFragment and both params and the view model
     * are set. This is the only path here that hands a filter to the view model before refreshing.
     */
    private void refreshNewData(){
        Fragment fragment = getParentFragment();
        if(fragment == null || !(fragment instanceof MaterialHomeFragment) || params == null || mPresenter == null){
            return;
        }
        MaterialHomeFragment homeFragment = (MaterialHomeFragment) fragment;
        SelectorFilter filter = homeFragment.getSelectFilter();
        if(filter == null){
            // the parent's filter may not be ready yet; retry once after a delay
            if(!isReload){
                // The flag is set before posting and never cleared in this class, so at most one
                // delayed retry happens per fragment instance. If recyclerView is null, the flag
                // is still set and no retry is scheduled.
                isReload = true;
                if(recyclerView != null){
                    recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshNewData();
                        }
                    }, 1000);
                }
            }
            return;
        }

        // The filter is set before refresh so the request uses the parent's current selection.
        mPresenter.setFilter(filter);
        mPresenter.refresh();

        // Shown after the request starts; handleRefresh hides it together with the page loading
        // state.
        showDialogLoading();
    }

    /**
     * Guards the one-time delayed retry in refreshNewData.
     */
    private boolean isReload = false;

    @Override
    protected void handleLoadMore(ApiResult<List<MaterialData>> result) {
        // The end event is posted before the base handling runs, even when result is null.
        LiveEventBus
                .get("KEY_LOADMORE_EVENT_END_XX", Integer.class)
                .post(1);
        super.handleLoadMore(result);


    }

    @Override
    protected void handleRefresh(ApiResult<List<MaterialData>> result) {
        // Follows the same flow as the base handleRefresh, with three differences. It announces
        // the end of the refresh and also hides the dialog loader. On any failure other than code
        // Integer.MIN_VALUE, it shows the empty page with a no-network text instead of the error
        // page.
        LiveEventBus
                .get("KEY_REFRESH_EVENT_END_XX", Integer.class)
                .post(1);

        hidePageLoading();
        hideDialogLoading();
        getSmartRefreshLayout().finishLoadMore();
        getSmartRefreshLayout().finishRefresh();
        getSmartRefreshLayout().resetNoMoreData();
        if (result == null || adapter == null) {
            return;
        }
        if (result.isSuccess()) {
            // Set on every successful refresh, before the list is refilled.
            adapter.setType(getType(result.getExtra()));
            List<MaterialData> list = adapter.getData();
            if (list != null) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            } else {
                list = new ArrayList<>();
            }

            list.addAll(result.getData());
            if (!list.isEmpty()) {
                adapter.notifyDataSetChanged();
            } else {
                showPageEmpty(getEmptyMsg());
            }
            getSmartRefreshLayout().setEnableLoadMore(!list.isEmpty());

        } else {
            adapter.setNewData(new ArrayList<>());
            getSmartRefreshLayout().setEnableLoadMore(false);

            if (result.getCode() == Integer.MIN_VALUE) {
                showPageEmpty(getEmptyMsg());
            } else {
                showPageEmpty(getString(R.string.info_place_holder_no_net));
            }
        }
    }

    /**
     * Maps the result's extra value to an adapter type. The string "2" gives 1; null, any other
     * string such as "1", or a non-String value gives 0.
     */
    private int getType(Object extra){
        if(extra != null && extra instanceof String){
            String type = (String) extra;
            if(type.equals("2")){
                return 1;
            }
        }

        return 0;
    }


    @Override
    protected void onEventRefresh(String matchId, int eventType) {
        refreshNewData();
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }


    @Override
    protected void onLoadMoreData() {
        // Announces the start before asking the presenter for the next page. This pairs with the
        // end event posted in handleLoadMore.
        LiveEventBus
                .get("KEY_LOADMORE_EVENT_START_XX", Integer.class)
                .post(1);
        super.onLoadMoreData();
    }

    /**
     * Left empty so the base refresh path is not used; refreshes come only through refreshNewData.
     */
    @Override
    protected void onRefreshData() {
    }
}
