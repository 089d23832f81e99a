/*
 * Shows a list of activity entries loaded through ActiveCenterVM and opens the tapped entry's link
 * in a web page. The first load, pull-to-refresh and the error-page retry all call getListData,
 * and every result arrives through the one centerList observer. That observer refills
 * activeInfoList in place, and the adapter was built on this same list, so notifyDataSetChanged is
 * enough to show the new entries. bindEvent uses mPresenter and rcvAdapter, so initVM and initView
 * must already have run when it is called.
 */
package com.galvarel.app.user.ui.account.activity;

import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvarel.app.base.baselib.base.recycler.header.CommonRefreshHeader;
import com.galvarel.app.base.baselib.data.live.CommonBannerInfo;
import com.galvarel.app.base.baselib.web.WebActivity;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.base.SystemBarActivity;
import com.galvarel.app.base.common.widget.CommonTitleBar;
import com.galvarel.app.user.R;
import com.galvarel.app.user.ui.account.activity.vm.ActiveCenterVM;
import com.galvarel.app.user.ui.account.adapter.ActiveCenterRcvAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.HttpApi;
import unnamed.RefreshHeader;
import unnamed.UserManager;

/**
 * 活动中心
 */
public class ActiveCenterListActivity extends SystemBarActivity {

    /**
     * The adapter is built on this exact list instance, so it must be changed in place with clear
     * and addAll, never reassigned, or the adapter would keep drawing the old list.
     */
    private List<CommonBannerInfo> activeInfoList = new ArrayList<>();
    private RecyclerView containerRcv;
    private ActiveCenterVM mPresenter;
    private ActiveCenterRcvAdapter rcvAdapter;
    private CommonTitleBar commonTitleBar;
    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholderView;


    @Override
    protected void initView() {
        commonTitleBar = findViewById(R.id.commonTitleBar);
        placeholderView = findViewById(R.id.placeholder);
        refreshLayout = findView(R.id.srl_account_refresh_layout);
        // The list is never paged, so load-more is off and each result replaces the whole list.
        refreshLayout.setEnableLoadMore(false);
        containerRcv = findView(R.id.rcv_account_container);
        // Subclasses may override getRefreshHeader; a null return keeps the layout's own header.
        RefreshHeader header = getRefreshHeader();
        if (header != null) {
            refreshLayout.setRefreshHeader(header);
        }
        initRecyclerView();
    }

    private void initRecyclerView() {
        containerRcv.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvAdapter = new ActiveCenterRcvAdapter(getContext(), activeInfoList);
        containerRcv.setAdapter(rcvAdapter);
    }

    private void updateRcv() {
        // Guards against a call before initRecyclerView has created the adapter.
        if (rcvAdapter != null) {
            rcvAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void bindEvent() {
        commonTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                // 左侧返回点击
                switch (action) {
                    case 2:
                    case 1:
                        finish();
                        break;
                }
            }
        });
        // A pull-down both shows page loading and re-requests; the result comes back through the
        // centerList observer below.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            showPageLoading();
            mPresenter.getListData();
        });
        // 初始化列表数据
        mPresenter.centerList.observe(this, result -> {
            // These run first for every result, so the refresh spinner and page loading stop on
            // success, empty and error alike.
            refreshLayout.finishRefresh();
            hidePageLoading();
            if (result.isSuccess()) {
                List<CommonBannerInfo> list = result.getData();
                // A successful but empty result shows the empty page and leaves activeInfoList as
                // it was.
                if (!list.isEmpty()) {
                    activeInfoList.clear();
                    activeInfoList.addAll(list);
                    updateRcv();
                } else {
                    showPageEmpty("暂无活动");
                }
            } else {
                // On failure the error page shows the server message, and its retry button goes
                // through initData.
                showPageError(result.getMsg());
            }

        });
        rcvAdapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // A position past the end makes get throw, which the catch below absorbs.
                    if (activeInfoList.isEmpty() || activeInfoList.get(position) == null) {
                        return;
                    }
                    Uri webUri = Uri.parse(activeInfoList.get(position).getLink());
                    Uri.Builder webBuilder = webUri.buildUpon();
                    // 登录信息只带给本应用H5页面所在的站点，其他站点的链接不带
                    if (HttpApi.isH5Site(webUri)) {
                        webBuilder.appendQueryParameter("token", UserManager.getToken())
                                .appendQueryParameter("phone", UserManager.getPhone())
                                .appendQueryParameter("areaNo", UserManager.getAreaNo());
                    }
                    // client_type is appended for every link, whichever site it points to.
                    webBuilder.appendQueryParameter("client_type", "android");
                    webUri = webBuilder.build();
                    WebActivity.start(mContext, webUri.toString(), "", true, -1);
                } catch (Exception e) {
                    // Any exception while parsing the link or starting the page is only logged, so
                    // the tap does nothing.
                    e.printStackTrace();
                }

            }
        });
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry takes the same path as the first load.
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        // Only starts the request; the observer registered in bindEvent handles the result.
        showPageLoading();
        mPresenter.getListData();
    }

    @Override
    protected void processClick(View clickView) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_activity_active_center_list;
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return commonTitleBar;
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(ActiveCenterVM.class);
    }

    protected RefreshHeader getRefreshHeader() {
        return new CommonRefreshHeader(this);
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }
}
