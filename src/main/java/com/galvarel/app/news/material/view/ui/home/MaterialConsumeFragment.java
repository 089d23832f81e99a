/*
 * Material list scoped to one user. Its ConsumeMaterialVM is given the user id from params and
 * reloads when that user's follow state changes, when a purchase or publish event arrives, or when
 * the error page's retry is tapped. Pull-to-refresh is on. Load-more starts disabled and is
 * switched on by the base class once a refresh returns items. The empty placeholder carries a
 * button that navigates to the hall.
 */
package com.galvarel.app.news.material.view.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.data.bean.FollowState;
import com.galvarel.app.base.common.presenter.LoadMoreVM;
import com.galvarel.app.news.R;
import com.galvarel.app.news.material.model.entity.MaterialData;
import com.galvarel.app.news.material.model.vm.ConsumeMaterialVM;
import com.galvarel.app.news.material.view.ui.adapter.MaterialAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import unnamed.LoginNavigator;
import unnamed.MaterialParams;

@Route(path = "/INFORMATION/MaterialConsumeFragment")
public class MaterialConsumeFragment extends BaseMaterialListFragment {

    private RecyclerView recyclerView;
    private PlaceholderView placeholder;

    private ConsumeMaterialVM mPresenter;

    private Button btForward;

    private SmartRefreshLayout smartRefreshLayout;

    @Override
    public LoadMoreVM<MaterialData> getPresenter() {
        return mPresenter;
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    /**
     * Arguments are stored under the "params" key that BaseMaterialListFragment.initVM reads back.
     */
    public static MaterialConsumeFragment newInstance(MaterialParams state) {
        MaterialConsumeFragment fragment = new MaterialConsumeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", state);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_material_consume2_layout;
    }


    @Override
    public void initVM() {
        // super.initVM runs first so params is already non-null when its user id is handed to the
        // view model.
        super.initVM();
        mPresenter = getViewModel(ConsumeMaterialVM.class);
        mPresenter.setUserId(params.getUserId());

    }


    @Override
    protected void initData() {
        // Uses mPresenter directly rather than through getPresenter, so initVM must have run
        // before this.
        showPageLoading();
        mPresenter.refresh();
    }

    @Override
    protected void initView() {
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        placeholder = (PlaceholderView) findView(R.id.placeholder);
        // Inflates straight into the placeholder's empty container (attachToRoot true), so inflate
        // returns that container and btForward is looked up inside it. The button therefore
        // appears whenever the empty page is shown.
        View layout = LayoutInflater.from(getActivity())
                .inflate(R.layout.item_place_view_layout,
                        (LinearLayout) placeholder.findViewById(R.id.ll_place_holder_empty_container),
                        true);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        btForward = layout.findViewById(R.id.btForward);
        btForward.setText(getString(R.string.info_back_to_hall));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Must exist before bindEvent runs, otherwise the base class attaches no click listeners.
        adapter =  new MaterialAdapter();
        recyclerView.setAdapter(adapter);

        initRefreshView();
        enableRefresh(true);
        enableLoadMore(false);
        setFooterNoMoreDataMsg(getString(R.string.info_no_more_content));


    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        placeholder.setPageErrorRetryListener(v -> {
            initData();
        });

        // Only a change for the user this list belongs to triggers a reload; changes for other
        // users are ignored.
        FollowState.registerFollowChangeEvent(this, followState -> {
            if(followState != null && params.getUserId().equals(followState.getUserId())){
                initData();
            }
        });

        btForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginNavigator.navigate(LoginNavigator.MoreMenuAction.HALL);
            }
        });
    }


    @Override
    protected String getEmptyMsg() {
        return getString(R.string.info_no_subcribe_cotent_go_to_subcribe);
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }


    @Override
    protected void onEventRefresh(String matchId, int eventType) {
        mPresenter.refresh();
    }
}
