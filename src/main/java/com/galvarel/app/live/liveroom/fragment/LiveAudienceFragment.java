/*
 * Lists the online audience of a live room, reloading on pull refresh, when the page becomes
 * visible, and from a repeating Handler timer while it stays visible. initVM reads LiveRoomParams
 * from the arguments. initData builds the adapter over the shared audienceList. getAudienceList
 * sends the room id and a user id to LiveAudienceVM, and the LiveData result is copied into that
 * same list before notifyDataSetChanged. The timer is created when the page becomes visible and is
 * removed when the page is hidden or destroyed.
 */
package com.galvarel.app.live.liveroom.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.base.baselib.data.UserInfo;
import com.galvarel.app.base.baselib.data.live.data.entity.Audience;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.base.BaseRefreshFragment;
import com.galvarel.app.base.common.livedata.LiveDataObserver;
import com.galvarel.app.base.launcher.entity.LiveRoomParams;
import com.galvarel.app.live.R;
import com.galvarel.app.live.liveroom.vm.LiveAudienceVM;
import com.galvarel.app.live.ui.adapter.LiveAudienceRcvAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserManager;
import unnamed.BundleUtils;

public class LiveAudienceFragment extends BaseRefreshFragment {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView containerRcv;
    private PlaceholderView placeholderView;
    /**
     * Created in the constructor and given to the adapter once. Results clear and refill this same
     * instance, so notifyDataSetChanged is enough to show them.
     */
    private List<Audience> audienceList;
    private LiveAudienceRcvAdapter rcvAdapter;
    /**
     * 1000 * 60 * 60 * 5 = 18,000,000 ms, so the timed refresh runs every five hours.
     */
    private final int TIME_INTERVAL = 1000 * 60 * 60 * 5;
    private Handler handler;
    private Runnable runnable;
    private LiveRoomParams params;
    private LiveAudienceVM mPresenter;

    public LiveAudienceFragment() {
        audienceList = new ArrayList<>();
    }

    public static LiveAudienceFragment newInstance(LiveRoomParams params) {

        Bundle args = new Bundle();
        args.putSerializable("params", params);
        LiveAudienceFragment fragment = new LiveAudienceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_online_audience;
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(LiveAudienceVM.class);
        params = BundleUtils.getParams(getArguments(),LiveRoomParams.class);
        if (params == null){
            params = new LiveRoomParams();
        }
    }

    @Override
    protected void initView() {
        refreshLayout = findView(R.id.srl_audience_refresh);
        containerRcv = findView(R.id.rcv_audience_container);
        placeholderView = findView(R.id.phv_audience_placeholder);
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void initData() {
        // Sets up the views, and loads here only if the page is already visible. Other requests
        // are made from setUserVisibleHint and pull refresh.
        initRecyclerView();
        initRefreshView();
        enableLoadMore(false);
        if (getUserVisibleHint()) {
            getAudienceList(true);
        }
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return refreshLayout;
    }

    @Override
    protected void onRefreshData() {
        getAudienceList(false);
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void observeEvent() {
        super.observeEvent();
        // The observer is registered with this fragment as lifecycle owner, so results arrive only
        // while the fragment is active.
        mPresenter.audienceListLiveData.observe(this, new LiveDataObserver<List<Audience>>() {
            @Override
            public void onSuccess(List<Audience> data) {
                hidePageLoading();
                stopRefresh();
                // A null or empty result shows the empty placeholder and returns before
                // audienceList is touched, so earlier rows stay in the list.
                if (data == null || data.isEmpty()) {
                    showPageEmpty("暂无数据");
                    return;
                }
                if (audienceList != null) {
                    audienceList.clear();
                    audienceList.addAll(data);
                }
                updateRcv();
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                hidePageLoading();
                stopRefresh();
                // A failure gives the same empty placeholder text as an empty result, after
                // progress has been cleared.
                showPageEmpty("暂无数据");
            }
        });
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    private void initRecyclerView(){
        rcvAdapter = new LiveAudienceRcvAdapter(getContext(), audienceList);
        containerRcv.setLayoutManager(new LinearLayoutManager(getContext()));
        containerRcv.setAdapter(rcvAdapter);
    }

    private void updateRcv() {
        if (rcvAdapter != null) {
            rcvAdapter.notifyDataSetChanged();
        }
    }

    private void getAudienceList(boolean showLoading){
        // Returns without a request if called before initVM has run.
        if (mPresenter == null || params == null) {
            return;
        }
        if (showLoading) {
            showPageLoading();
        }
        // A logged-in user is identified by uid; a guest uses the room params' random user id,
        // which string concatenation turns into text.
        UserInfo info = UserManager.getUserInfo();
        String userId = "";
        if (info != null) {
            userId = String.valueOf(info.getUid());
        } else {
            userId += params.getRandomUserId();
        }
        mPresenter.getAudienceList(params.getRoomId(), userId);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible loads at once with the page loader and schedules a silent refresh
        // TIME_INTERVAL later. The runnable reposts itself, so it keeps repeating until it is
        // removed.
        if (isVisibleToUser) {
            getAudienceList(true);
            if (handler == null) {
                handler = new Handler();
            }
            if (runnable == null) {
                runnable = () -> {
                    getAudienceList(false);
                    // Once hiding or onDestroy has set handler to null, this check stops the chain
                    // from being scheduled again.
                    if (handler != null) {
                        handler.postDelayed(runnable, TIME_INTERVAL);
                    }
                };
            }
            handler.postDelayed(runnable, TIME_INTERVAL);
        } else {
            // Hiding removes the pending callback and drops both references, so the next visible
            // event builds a new handler and runnable.
            if (handler != null) {
                handler.removeCallbacks(runnable);
                handler = null;
                runnable = null;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Runs the same cleanup in case the fragment is destroyed while still visible, so no
        // callback fires after destruction.
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler = null;
            runnable = null;
        }
        super.onDestroy();
    }
}
