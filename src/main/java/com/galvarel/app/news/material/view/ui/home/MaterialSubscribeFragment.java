/*
 * Shows the materials list that one user subscribes to. When the page belongs to the logged-in
 * user, the empty state also shows a button that leads to the material home. isSelf decides both
 * that button's visibility and which empty message appears, by comparing the page's user id with
 * the logged-in uid. Data loads through SubscribeMaterialVM, which gets the page's user id in
 * initVM. The list reloads on a retry, on a refresh event carrying 111, and on follow changes for
 * this user.
 */
package com.galvarel.app.news.material.view.ui.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.data.bean.FollowState;
import com.galvarel.app.base.common.presenter.LoadMoreVM;
import com.galvarel.app.news.R;
import com.galvarel.app.news.material.model.entity.MaterialData;
import com.galvarel.app.news.material.model.vm.SubscribeMaterialVM;
import com.galvarel.app.news.material.view.ui.adapter.MaterialAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import unnamed.MaterialParams;
import unnamed.MatchNavigator;
import unnamed.UserManager;

/**
 * 用戶訂閱列表
 */
@Route(path = "/INFORMATION/MaterialSubscribeFragment")
public class MaterialSubscribeFragment extends BaseMaterialListFragment {
    private SubscribeMaterialVM mPresenter;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private PlaceholderView placeholder;
    private Button btForward;

    /**
     * 是否是自己的資料頁面
     */
    private boolean isSelf(String pageUserId) {
        // An empty or null page id is never treated as the user's own page.
        if (TextUtils.isEmpty(pageUserId)) {
            return false;
        }
        UserInfo userInfo = UserManager.getUserInfo();
        // With no user or no uid, selfUserId is an empty string. Because pageUserId is non-empty
        // at this point, the comparison then returns false.
        String selfUserId = userInfo != null && userInfo.getUid() != null ? userInfo.getUid() + "" : "";
        return pageUserId.equals(selfUserId);
    }

    public static MaterialSubscribeFragment newInstance(MaterialParams params) {
        MaterialSubscribeFragment fragment = new MaterialSubscribeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", params);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        placeholder.setPageErrorRetryListener(v -> initData());
        LiveEventBus.get("KEY_REFRESH_EVENT_START_XX", Integer.class).
                observe(this, new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer flag) {
                        // Only the value 111 reloads the list, and any other value on this key is
                        // ignored.
                        if (flag == 111) {
                            initData();
                        }
                    }
                });
        // 訂閱關注
        FollowState.registerFollowChangeEvent(this, followState -> {
            // Only follow changes for this page's user trigger a reload.
            if (followState != null && params.getUserId().equals(followState.getUserId())) {
                initData();
            }
        });

        btForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the material home with the index 0.
                MatchNavigator.toMaterialHome(getActivity(), 0);
            }
        });
    }

    @Override
    protected String getEmptyMsg() {
        // The user's own empty list invites them to follow experts, while anyone else's shows the
        // generic no-data text.
        return isSelf(params.getUserId()) ? getString(R.string.info_no_data_attention_some_expert):
                getString(R.string.info_place_holder_no_data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_material_subscribe_layout;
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
    protected void initData() {
        showPageLoading();
        mPresenter.refresh();
    }

    @Override
    public void initVM() {
        super.initVM();
        mPresenter = getViewModel(SubscribeMaterialVM.class);
        mPresenter.setUserId(params.getUserId());
    }

    @Override
    protected void initView() {
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        placeholder = findView(R.id.placeholder);
        LinearLayout container = placeholder.findViewById(R.id.ll_place_holder_empty_container);
        // With attachToRoot set to true, the inflated layout is added into the placeholder's empty
        // container. This must happen before btForward is looked up inside that container.
        LayoutInflater.from(getActivity()).inflate(R.layout.item_place_view_layout, container, true);
        recyclerView = findView(R.id.recyclerView);

        btForward = container.findViewById(R.id.btForward);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MaterialAdapter();
        recyclerView.setAdapter(adapter);

        initRefreshView();
        // Pull-to-refresh is on and load-more is off, so the list is reloaded as a single page.
        enableRefresh(true);
        enableLoadMore(false);
        // Sets the text shown in the footer when there is no more data.
        setFooterNoMoreDataMsg(getString(R.string.info_no_buy_data));

        // 只有自己的訂閱列表才需要顯示去關注大神的提示
        if (isSelf(params.getUserId())) {
            btForward.setVisibility(View.VISIBLE);
        } else {
            btForward.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onEventRefresh(String eventKey, int refreshRate) {
        // The event key and rate are ignored, and any refresh event reloads the list.
        mPresenter.refresh();
    }
}
