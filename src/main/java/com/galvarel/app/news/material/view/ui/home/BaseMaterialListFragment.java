/*
 * Shared base for the material list screens. It wires a subclass-supplied LoadMoreVM's refresh and
 * load-more LiveData into the adapter and the SmartRefreshLayout, and routes list clicks to a user
 * page or a material detail page. Subclasses must assign adapter and implement getPresenter and
 * getSmartRefreshLayout; initVM fills params from the "params" argument. Pull-to-refresh and
 * paging call refresh or loadMore on the presenter, and the results come back through
 * handleRefresh and handleLoadMore. Purchase and publish events on LiveEventBus become
 * onEventRefresh calls, which subclasses may override.
 */
package com.galvarel.app.news.material.view.ui.home;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvarel.app.base.common.base.BaseRefreshFragment;
import com.galvarel.app.base.common.presenter.LoadMoreVM;
import com.galvarel.app.news.R;
import com.galvarel.app.news.information.ui.personal.view.InformationPersonalActivityNew;
import com.galvarel.app.news.material.model.entity.EventMtlBuyBean;
import com.galvarel.app.news.material.model.entity.MaterialData;
import com.galvarel.app.news.material.model.entity.MaterialPublishSuccessEvent;
import com.galvarel.app.news.material.view.ui.adapter.MaterialAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResult;
import unnamed.MatchNavigator;
import unnamed.MaterialParams;

public abstract class BaseMaterialListFragment extends BaseRefreshFragment {

    /**
     * Assigned by subclasses in their view setup. bindEvent attaches click listeners only if this
     * is already non-null.
     */
    protected MaterialAdapter adapter;
    /**
     * Never null after initVM. It holds either the MaterialParams passed in the arguments or a
     * fresh default instance.
     */
    protected MaterialParams params;

    @Override
    protected void bindEvent() {
        // If getPresenter returns null at this point, nothing is observed for the rest of the
        // fragment's life, because bindEvent does not check again.
        if (getPresenter() != null) {
            // Observed with the fragment as lifecycle owner, so updates stop being delivered once
            // it is destroyed.
            getPresenter().refreshData.observe(this, new Observer<ApiResult<List<MaterialData>>>() {
                @Override
                public void onChanged(ApiResult<List<MaterialData>> result) {
                    handleRefresh(result);
                }
            });

            getPresenter().loadMoreData.observe(this, new Observer<ApiResult<List<MaterialData>>>() {
                @Override
                public void onChanged(ApiResult<List<MaterialData>> listApiResult) {
                    handleLoadMore(listApiResult);
                }
            });
        }

        if(adapter != null){
            // Both listeners forward the typed field rather than the raw BaseQuickAdapter
            // argument, so overrides receive a MaterialAdapter.
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    onAdapterItemChildClick(BaseMaterialListFragment.this.adapter, view, position);
                }
            });

            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    onAdapterItemClick(BaseMaterialListFragment.this.adapter, view, position);
                }
            });
        }

        LiveEventBus
                .get("KEY_MATERIAL_BUY_SUCCESS", EventMtlBuyBean.class)
                .observe(this, new Observer<EventMtlBuyBean>() {
                    @Override
                    public void onChanged(EventMtlBuyBean mtlBuyBean) {
                        // A null event still triggers a refresh, with an empty match id. eventType
                        // 1 marks a purchase and 0 (below) a publish.
                        String matchId = "";
                        if(mtlBuyBean != null){
                            matchId = mtlBuyBean.getProId();
                        }

                        onEventRefresh(matchId, 1);

                    }
                });

        LiveEventBus
                .get("KEY_MATERIAL_PUBLISH_SUCCESS", MaterialPublishSuccessEvent.class)
                .observe(this, new Observer<MaterialPublishSuccessEvent>() {
                    @Override
                    public void onChanged(MaterialPublishSuccessEvent publishSuccessEvent) {
                        onEventRefresh("", 0);

                    }
                });
    }

    /**
     * Hook for purchase and publish events. The base does nothing, so a subclass that wants to
     * reload must override it.
     */
    protected void onEventRefresh(String matchId, int eventType){

    }

    protected void onAdapterItemChildClick(MaterialAdapter adapter, View view, int position) {
        MaterialData item = null;
        // An out-of-range position, for example a click delivered after the list was cleared,
        // throws here. The exception is logged and the click is dropped by the null check.
        try {
           item = adapter.getData().get(position);

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (item == null) return;

        int id = view.getId();
        // Only the user-info view reacts; any other child id is ignored.
        if (id == R.id.view_user_info) {// 跳转到用户详情
            InformationPersonalActivityNew.startActivity(getContext(), "" + item.getUserId(), 3);
        }
    }


    protected void onAdapterItemClick(MaterialAdapter adapter, View view, int position) {

        MaterialData item = null;
        try {
            item = adapter.getData().get(position);

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (item == null) return;

        // Casts mContext to Activity, so the fragment's context must be an Activity here. The
        // item's numeric id is passed as a string.
        MatchNavigator.openDetail((Activity) mContext, String.valueOf(item.getId()));
    }


    /**
     * Stops both spinners and resets the no-more-data footer before the null checks, so even a
     * null result ends the loading state.
     */
    protected void handleRefresh(ApiResult<List<MaterialData>> result) {
        hidePageLoading();
        getSmartRefreshLayout().finishLoadMore();
        getSmartRefreshLayout().finishRefresh();
        getSmartRefreshLayout().resetNoMoreData();
        if (result == null || adapter == null) {
            return;
        }
        if (result.isSuccess()) {
            // On success the adapter's own list is cleared and refilled in place, then notified.
            // For example, 3 old items and 5 new ones leave 5. An empty result shows the empty
            // page and turns load-more off; a non-empty one turns it on.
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
            // On failure the list is emptied and paging disabled. The code Integer.MIN_VALUE shows
            // the empty page; any other code shows the network error page.
            adapter.setNewData(new ArrayList<>());
            getSmartRefreshLayout().setEnableLoadMore(false);
            if (result.getCode() == Integer.MIN_VALUE) {
                showPageEmpty(getEmptyMsg());
            } else {
                showPageError(getString(R.string.info_net_exception));
            }
        }
    }

    protected String getEmptyMsg(){
        return getString(R.string.info_place_holder_no_data);
    }

    /**
     * Appends a further page without resetting the no-more-data footer. On failure only the code
     * Integer.MAX_VALUE finishes paging with that footer; other failures just stop the spinner and
     * keep the current items.
     */
    protected void handleLoadMore(ApiResult<List<MaterialData>> result) {
        hidePageLoading();
        getSmartRefreshLayout().finishLoadMore();
        getSmartRefreshLayout().finishRefresh();
        if (result == null || adapter == null) {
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
            if (result.getCode() == Integer.MAX_VALUE) {
                getSmartRefreshLayout().finishLoadMoreWithNoMoreData();
            }
        }
    }


    @Override
    public void initVM() {
        // A missing bundle, a missing key, or a value of another Serializable type all fall back
        // to a default MaterialParams.
        Bundle bundle = getArguments();
        if (bundle != null) {
            Serializable params = bundle.getSerializable("params");
            if (params != null && params instanceof MaterialParams) {
                this.params = (MaterialParams) params;
            }
        }
        if (params == null) {
            params = new MaterialParams();
        }
    }


    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void onRefreshData() {
        if (getPresenter() != null) {
            getPresenter().refresh();
        }
    }

    @Override
    protected void onLoadMoreData() {
        if (getPresenter() != null) {
            getPresenter().loadMore();
        }
    }

    /**
     * Each subclass returns its own view model. It may be null before initVM, and every caller in
     * this class checks for that.
     */
    public abstract LoadMoreVM<MaterialData> getPresenter();

    /**
     * Opens the detail screen for the given material id via getActivity(), whereas
     * onAdapterItemClick casts mContext instead.
     */
    protected void toDetail(String materialId) {
        MatchNavigator.openDetail(getActivity(), materialId);

    }
}
