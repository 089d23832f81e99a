/*
 * Base for anchor list tabs: a two-column grid inside a refresh layout, with load more off until a
 * subclass turns it on. It also holds shared navigation helpers for articles, match detail and
 * live rooms. Re-selecting the tab scrolls the grid to the top and refreshes it. Returning from a
 * live room after more than three minutes sets enableRefresh for subclasses to act on.
 */
package com.galvarel.app.live.ui.fragment;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galvarel.app.base.baselib.widget.placeholder.HomePlaceholderView;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.base.BaseRefreshFragment;
import com.galvarel.app.base.common.base.LifecycleHandler;
import com.galvarel.app.base.launcher.entity.LiveParams;
import com.galvarel.app.live.R;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.Map;

import unnamed.HttpApi;
import unnamed.HttpCallback;
import unnamed.LiveHttpApi;
import unnamed.LiveNavigator;
import unnamed.LiveRoomNavigator;

public abstract class BaseAnchorFragment extends BaseRefreshFragment {

    protected HomePlaceholderView placeholder;
    protected RecyclerView recyclerView;
    protected HomePlaceholderView empty_view;
    protected SmartRefreshLayout smartRefreshLayout;

    protected Handler handler;
    protected boolean enableRefresh;
    protected long startTime;
    /**
     * Tags the live-room launch so onActivityResult can tell its return from other results.
     */
    protected static final int REQUEST_CODE_TO_LIVE_DETAIL = 10003;
    protected boolean isFirstCreate=true;

    public BaseAnchorFragment() {
        // Created with this fragment so the handler is tied to the fragment's lifecycle.
        handler = new LifecycleHandler(this);
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_fragment_base_anchor;
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    protected void initView() {
        placeholder = findView(R.id.placeholder);
        recyclerView = findView(R.id.recyclerView);
        empty_view = findView(R.id.empty_view);
        smartRefreshLayout = findView(R.id.smartRefreshLayout);
        smartRefreshLayout.setRefreshHeader(getRefreshHeader());
        smartRefreshLayout.setRefreshFooter(getRefreshFooter());
        // Load more starts disabled; subclasses switch it on once they have data.
        smartRefreshLayout.setEnableLoadMore(false);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        initRefreshView();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {
        // The key carries this instance's hashCode, so only this fragment reacts when its tab is
        // selected again.
        LiveEventBus.get("KEY_MAIN_ANCHOR_TAB_SELECTED____" + hashCode(), Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (recyclerView != null) {
                    try {
                        recyclerView.scrollToPosition(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.autoRefresh();
                }
            }
        });
    }

    @Override
    protected void processClick(View v) {

    }

    protected void startInformation(String analystId, String infoId) {
        // The first argument is used as the route path itself, not as an id, while infoId goes in
        // the NEWS_ID extra.
        ARouter.getInstance().build(analystId)
               .withString("NEWS_ID", infoId)
               .withBoolean("NEWS_TYPE", true)
               .withString("IS_REVIEW", "2")
               .navigation(getActivity(),0);
    }

    protected void startMatchActivity(String matchId, String state) {
        try {
            // Both ids are parsed as integers; if either is not a number, the exception is caught
            // and no trace is sent.
            LiveRoomNavigator.startMatchDetail(getContext(), Integer.valueOf(matchId), Integer.valueOf(state));
            sendTrace(matchId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void sendTrace(String matchId) {
        // Sends a fire-and-forget GET with the match id; both callbacks ignore the outcome.
        HttpApi requestApi = new LiveHttpApi();
        Map reqData = new HashMap<>();
        reqData.put("matchId", matchId);
        requestApi.getRequest(HttpApi.getLiveBaseUrl() + LiveHttpApi.MATCH_TRACE_URL, reqData, String.class, new HttpCallback<String>(this) {

            @Override
            public void onSuccess(String data) {

            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
            }
        });
    }

    protected void startAnchorLive(String anchorId) {
        LiveParams liveParams = new LiveParams();
        liveParams.setAnchorId(anchorId);
        liveParams.setFlag(131072);
        liveParams.setRequestCode(REQUEST_CODE_TO_LIVE_DETAIL);
        // Started for a result so onActivityResult can measure the time spent in the room;
        // startTime is recorded right after launch.
        LiveNavigator.startLiveForResult(this,liveParams);
        startTime=System.currentTimeMillis();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==REQUEST_CODE_TO_LIVE_DETAIL){
            // For example, returning after 200000 ms exceeds 3*60*1000 = 180000 and sets
            // enableRefresh. Returning after 120000 ms leaves it unchanged, and nothing here sets
            // it back to false.
            long time=System.currentTimeMillis()-startTime;
            if(time>3*60*1000){
                enableRefresh=true;
            }
        }
    }
}
