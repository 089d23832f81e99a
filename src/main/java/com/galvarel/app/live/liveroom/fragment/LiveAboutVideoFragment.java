/*
 * Shows a two-column grid of live rooms related to the current anchor. initVM reads LiveRoomParams
 * from the arguments, initView builds the grid with a header, and loadData asks LiveAboutVideoVM
 * for that anchor's videos. The result arrives in the bindEvent observer, which maps each
 * LiveAboutVideo into an AnchorInfo for AnchorsAdapter. Loads are started by initData, by the
 * error-placeholder retry, by pull refresh and by a tab-change bus event carrying this tab's name.
 * Tapping an item opens that anchor's room, but only when the host is PCLiveActivity.
 */
package com.galvarel.app.live.liveroom.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.base.anchor.AnchorInfo;
import com.galvarel.app.base.baselib.data.live.data.LiveAboutVideo;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.base.BaseRefreshFragment;
import com.galvarel.app.base.common.livedata.LiveDataObserver;
import com.galvarel.app.base.launcher.entity.LiveParams;
import com.galvarel.app.base.launcher.entity.LiveRoomParams;
import com.galvarel.app.live.R;
import com.galvarel.app.live.anchor.adapter.AnchorsAdapter;
import com.galvarel.app.live.liveroom.activity.PCLiveActivity;
import com.galvarel.app.live.liveroom.vm.LiveAboutVideoVM;
import com.galvarel.app.live.widget.LiveRecyclerViewHeader;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.LiveNavigator;
import unnamed.BundleUtils;

public class LiveAboutVideoFragment extends BaseRefreshFragment {

    private RecyclerView rvVideo;
    private AnchorsAdapter adapter;
    private LiveAboutVideoVM mPresenter;
    private LiveRoomParams params;

    private PlaceholderView placeholder;
    private SmartRefreshLayout smartRefreshLayout;

    /**
     * Packs params as a Serializable under the key "params", which initVM reads back through
     * BundleUtils; fragment arguments are restored when the fragment is recreated, so create it
     * through this factory.
     */
    public static LiveAboutVideoFragment newInstance(LiveRoomParams params) {
        LiveAboutVideoFragment fragment = new LiveAboutVideoFragment();
        Bundle args = new Bundle();
        args.putSerializable("params", params);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(LiveAboutVideoVM.class);
        // When no params were passed, a blank LiveRoomParams is used instead, so later calls such
        // as params.getLiveUUID() and params.getAnchorId() never run on null.
        params = BundleUtils.getParams(getArguments(), LiveRoomParams.class);
        if (params == null) {
            params = new LiveRoomParams();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_fragment_live_about_video;
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void initView() {
        smartRefreshLayout = findView(R.id.smart_refresh_layout);
        placeholder = findView(R.id.placeholder);
        rvVideo = findView(R.id.rv_live_about_video);
        // Span count 2 lays the anchor cards out two per row.
        rvVideo.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        initRefreshView();
        // Only pull-to-refresh is turned on: the whole list comes back from one request, with no
        // paging.
        enableLoadMore(false);
        enableRefresh(true);

        adapter = new AnchorsAdapter(new ArrayList<>());
        rvVideo.setAdapter(adapter);
        LiveRecyclerViewHeader liveRecyclerViewHeader = new LiveRecyclerViewHeader(getContext());
        liveRecyclerViewHeader.setTitleBarText("正在直播");
        liveRecyclerViewHeader.setTitleBarIcon(R.drawable.ic_anchor_hot_anchor2);
        adapter.addHeaderView(liveRecyclerViewHeader);
        initReLoadEvent();
    }

    private void initReLoadEvent() {
        // Retrying from the error placeholder reloads with the loading dialog, the same as the
        // first load.
        placeholder.setPageErrorRetryListener(targetView -> loadData(true));
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void initData() {
        loadData(true);
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    /**
     * Pull refresh reloads without the dialog because the refresh header already shows progress;
     * hideLoading stops the header when the result arrives.
     */
    @Override
    protected void onRefreshData() {
        loadData(false);
    }

    @Override
    protected void bindEvent() {
        mPresenter.getVideo().observe(this, new LiveDataObserver<List<LiveAboutVideo>>() {
            @Override
            public void onSuccess(List<LiveAboutVideo> data) {
                hideLoading();
                // A null or empty result shows the empty placeholder and does not clear the
                // adapter, so rows from an earlier load stay in the list.
                if (data != null && data.size() > 0) {
                    // Each LiveAboutVideo is copied field by field into a new AnchorInfo, so
                    // AnchorsAdapter can show these rooms like any other anchor list.
                    List<AnchorInfo> anchorList = new ArrayList<>();
                    for (int i = 0; i < data.size(); i++) {
                        LiveAboutVideo anchor = data.get(i);
                        AnchorInfo anchorInfo = new AnchorInfo();
                        anchorInfo.setTitle(anchor.getLiveTitle());
                        anchorInfo.setAnchorId(anchor.getAnchorId());
                        anchorInfo.setNickName(anchor.getNickname());
                        anchorInfo.setRoomImg(anchor.getLiveImage());
                        anchorInfo.setHeadImageUrl(anchor.getLiveHeadImage());
                        anchorInfo.setAnchorHot(anchor.getAnchorHot());
                        anchorInfo.setIsHide(anchor.getIsHide());
                        anchorList.add(anchorInfo);
                    }
                    adapter.setNewData(anchorList);
                } else {
                    showPageEmpty("");
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                hideLoading();
                // Any failure shows the error placeholder, whose retry listener set in
                // initReLoadEvent starts a new dialog load.
                showPageError("");
            }
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            AnchorInfo anchorInfo = null;
            try {
                // The try block means an exception from getItem or from the cast leaves anchorInfo
                // null, and the tap is then ignored.
                anchorInfo = (AnchorInfo) adapter.getItem(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (anchorInfo != null) {
                // Navigation only happens when the host is PCLiveActivity; in any other activity
                // the tap does nothing. The tab name is set on the new room's LiveParams.
                if (getActivity() instanceof PCLiveActivity) {
                    LiveParams params = new LiveParams(anchorInfo.getAnchorId());
                    params.setTabName("相关视频");
                    LiveNavigator.openLiveRoom(getActivity(), params);
                }
            }
        });
        // The key ends with this room's live UUID, so only fragments of the same room receive the
        // event; only a posted string equal to this tab's name starts a silent reload.
        LiveEventBus.get("KEY_LIVE_TAB_CHANGE_EVENT" + params.getLiveUUID(), String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if ("相关视频".equals(s)) {
                    loadData(false);
                }
            }
        });
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    /**
     * Clears every kind of progress indicator at once, because a load may have been started by the
     * dialog, by pull refresh or by the page loader.
     */
    private void hideLoading() {
        hidePageLoading();
        hideDialogLoading();
        stopRefresh();
    }

    /**
     * Does nothing if initVM has not yet set the presenter. showDialog is true for the first load
     * and for retry, and false for refresh and tab changes.
     */
    private void loadData(boolean showDialog) {
        if (mPresenter != null) {
            if (showDialog) {
                showDialogLoading();
            }
            mPresenter.loadVideo(params.getAnchorId());
        }
    }
}
