/*
 * Shows the anchors tied to one match: a header list of this match's anchors, which can be
 * collapsed to five, above a two-column grid of other anchors. Every load goes through
 * AnchorThisVM.getAnchors with matchId and isESport. The anchorsData observer stores the result,
 * sets the header's status, rebuilds the header list and fills the grid. Status "3" switches the
 * header to playback, and otherwise a status tap books or cancels an appointment. Loads are
 * triggered by the first lazy load, retry, pull-to-refresh, later resumes, match-status events and
 * the 180-second refresh event, and initVM must read the arguments before any of them.
 */
package com.galvarel.app.score.ui.detail.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.anchor.AnchorInfo;
import com.galvarel.app.base.anchor.AnchorRecordBean;
import com.galvarel.app.base.anchor.MatchAnchorGroup;
import com.galvarel.app.base.anchor.MatchLiveAnchor;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.base.BaseRefreshFragment;
import com.galvarel.app.base.launcher.entity.LiveParams;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.detail.adapter.AnchorThisHeadAdapter;
import com.galvarel.app.score.ui.detail.vm.AnchorThisVM;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import unnamed.ClickTracker;
import unnamed.RefreshRateEvent;
import unnamed.LiveNavigator;
import unnamed.ResourceUtils;
import unnamed.PlayBackParams;
import unnamed.HttpCallback;
import unnamed.AppointmentLoginDialog;
import unnamed.MatchStatusBean;
import unnamed.UserManager;
import unnamed.AnchorDetailProvider;
import unnamed.ViewClickListener;

@Route(path = "/SCORE/AnchorThisFragment")
public class AnchorThisFragment extends BaseRefreshFragment {
    private SmartRefreshLayout smartRefreshLayout;
    private PlaceholderView placeholder;
    private RecyclerView headRecyclerView;
    /**
     * Read from the "LIVE_ID" argument; for e-sport matches it is re-read as a string and parsed.
     */
    private int matchId;
    private String anchorId;
    /**
     * 1 marks an e-sport match; the value is passed unchanged to every getAnchors call.
     */
    private int isESport = 0;
    private TextView tv_switch;
    private RecyclerView recyclerView;
    /**
     * Grid of other anchors; headView is attached to it as a header, so both scroll together.
     */
    private BaseQuickAdapter<AnchorInfo, BaseViewHolder> adapter;
    private TextView tvTitle;
    private View headView;
    private View layoutMore;
    private AnchorThisHeadAdapter headAdapter;
    /**
     * Full list from the last successful load; stays null until then, which makes setAnchorList a
     * no-op.
     */
    private List<MatchLiveAnchor> currentAnchorList;

    /**
     * Set once initData has run, so onResume only reloads after the first lazy load happened.
     */
    private boolean isInit;

    /**
     * Lets onResume skip the very first resume, when initData is already loading.
     */
    private boolean isFirst = true;

    /**
     * True means the header list is collapsed to at most five anchors.
     */
    private boolean isUp = true;

    private AnchorThisVM anchorThisVM;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_anchor_this;
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void initData() {
        showPageLoading();
        anchorThisVM.getAnchors(matchId, isESport);
        isInit = true;
    }

    @Override
    public void initVM() {
        anchorThisVM = getViewModel(AnchorThisVM.class);
        // Must run before initData, because matchId and isESport come from the arguments read
        // here.
        getParams();
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    protected void initView() {
        smartRefreshLayout = findView(R.id.smart_refresh_layout);
        placeholder = findView(R.id.placeholder);
        recyclerView = findView(R.id.rv_anchor_ranking);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        initRefreshView();
        // The grid adapter comes from a provider looked up by route path and cast to
        // AnchorDetailProvider.
        AnchorDetailProvider anchorDetailServer = (AnchorDetailProvider) ARouter.getInstance().build("/LIVE/anchor_detail").navigation();
        adapter = anchorDetailServer.createAnchorAdapter();
        recyclerView.setAdapter(adapter);
        // initHead calls adapter.addHeaderView, so it must run after the adapter is created.
        initHead();
        enableRefresh(true);
        enableLoadMore(false);
        showPageLoading();
    }


    @Override
    protected void bindEvent() {
        placeholder.setPageErrorRetryListener(v -> {
            showPageLoading();
            anchorThisVM.getAnchors(matchId, isESport);
        });

        headAdapter.setOnItemClickListener((adapter, view, position) -> onItemClickEvent(position));

        headAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The item is read from the clicked adapter's data, which is the same list headAdapter
            // holds.
            MatchLiveAnchor anchor = (MatchLiveAnchor) adapter.getData().get(position);
            if (view.getId() == R.id.rl_status_container) {
                ClickTracker.INSTANCE.recordClick();

                // 回看
                if ("3".equals(headAdapter.getStatus())) {
                    playBack(headAdapter.getItem(position));
                } else {
                    appointmentAction(view, anchor);
                }
            }
        });

        adapter.setOnItemClickListener((adapter, view, position) -> {
            // A failed lookup or cast becomes null, and the tap is then ignored.
            AnchorInfo info;
            try {
                info = (AnchorInfo) adapter.getItem(position);
            } catch (Exception e) {
                e.printStackTrace();
                info = null;
            }
            if (info != null) {
                LiveNavigator.startLive(getActivity(), new LiveParams(info.getAnchorId()));
                // Opening another anchor's live room also closes the hosting activity.
                getActivity().finish();
            }
        });

        anchorThisVM.anchorsData.observe(this, matchAnchorGroupApiResult -> {
            // The refresh spinner and both loaders are cleared before the success check, so a
            // failed load never leaves them showing.
            getSmartRefreshLayout().finishRefresh();
            hidePageLoading();
            hideDialogLoading();
            if (matchAnchorGroupApiResult.isSuccess()) {
                MatchAnchorGroup matchAnchorGroup = matchAnchorGroupApiResult.getData();
                currentAnchorList = matchAnchorGroup.getMatchList();
                List<AnchorInfo> otherList = matchAnchorGroup.getOtherMatchList();
                String status = matchAnchorGroup.getMatchStatus();
                tvTitle.setText(ResourceUtils.getString("3".equals(status) ? R.string.score_live_play_back : R.string.score_current_match_anchor));
                if (currentAnchorList.isEmpty()) {
                    headView.setVisibility(View.GONE);
                } else {
                    headView.setVisibility(View.VISIBLE);
                }

                if (otherList.isEmpty()) {
                    layoutMore.setVisibility(View.GONE);
                } else {
                    layoutMore.setVisibility(View.VISIBLE);
                }

                // Example: if both lists are empty, the header and "more" section are hidden and
                // the empty page is shown.
                if (currentAnchorList.isEmpty() && otherList.isEmpty()) {
                    showPageEmpty(ResourceUtils.getString(R.string.no_data));
                }

                // Example: no current anchors but three others gives an 8dp top padding, so the
                // grid does not start flush against the hidden header.
                if (currentAnchorList.isEmpty() && !otherList.isEmpty()) {
                    recyclerView.setPadding(0, (int) ResourceUtils.getDimension(R.dimen.dp_8), 0, 0);
                } else {
                    recyclerView.setPadding(0, 0, 0, 0);
                }

                // The status is set before the list, so the header items are drawn with the new
                // status.
                headAdapter.setStatus(status);
                setAnchorList();
                adapter.setNewData(otherList);
            } else {
                showPageError(matchAnchorGroupApiResult.getMessage());
            }
        });

        // One shared observer serves all four sports and filters the events by matchId.
        LiveEventBus.get("status_football_single", MatchStatusBean.class).observe(this, observer);

        LiveEventBus.get("status_basketball_single", MatchStatusBean.class).observe(this, observer);

        LiveEventBus.get("status_tennisball_single", MatchStatusBean.class).observe(this, observer);

        LiveEventBus.get("status_baseball_single", MatchStatusBean.class).observe(this, observer);

        LiveEventBus.get("KEY_REFRESH_RATE_180S", RefreshRateEvent.class)
                .observe(this, new Observer<RefreshRateEvent>() {
                    @Override
                    public void onChanged(RefreshRateEvent event) {
                        // 监听全局刷新时间回调刷新，如果当前AnchorThisFragment 可见，则刷新主播列表
                        if (isResumed() && anchorThisVM != null) {
                            anchorThisVM.getAnchors(matchId, isESport);
                        }
                    }
                });
    }

    private final Observer<MatchStatusBean> observer = new Observer<MatchStatusBean>() {
        @Override
        public void onChanged(MatchStatusBean matchStatusBean) {
            // Reloads only for this match and only for status 3 or 4. For example, an event for
            // this match with status 4 triggers initData after 1000 ms if the activity is still
            // alive. The recyclerView check skips events that arrive before initView.
            if (matchStatusBean == null) {
                return;
            }
            if (matchId == matchStatusBean.getMatchId()) {
                if (matchStatusBean.getMatchStatus() != 4 && matchStatusBean.getMatchStatus() != 3) {
                    return;
                }
                if (recyclerView != null) {
                    recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() == null || getActivity().isFinishing()) {
                                return;
                            }
                            initData();
                        }
                    }, 1000);
                }
            }
        }
    };

    @Override
    protected void onRefreshData() {
        anchorThisVM.getAnchors(matchId, isESport);
    }

    /**
     * If "LIVE_MATCH_IS_ESPORT" is 1, "LIVE_ID" is parsed from a string, so "123" becomes 123. On
     * a parse failure, matchId keeps the value that getInt returned.
     */
    private void getParams() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            matchId = bundle.getInt("LIVE_ID");
            isESport = bundle.getInt("LIVE_MATCH_IS_ESPORT", 0);
            if (isESport == 1) {
                try {
                    matchId = Integer.parseInt(bundle.getString("LIVE_ID", "0"));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            anchorId = bundle.getString("anchorId");
        }
    }

    /**
     * A logged-in user gets a dialog loader and the request. Otherwise a prompt opens, and
     * confirming it starts the login screen with request code 3000.
     */
    private void appointmentAction(View view, MatchLiveAnchor anchor) {
        if (isLogin()) {
            showDialogLoading();
            postAppointment(view, anchor);
        } else {
            AppointmentLoginDialog dialog = new AppointmentLoginDialog(getActivity());
            dialog.setListener(new AppointmentLoginDialog.LoginDialogListener() {
                @Override
                public void onConfirm() {
                    dialog.dismiss();
                    ARouter.getInstance().build("/USER/LoginRegisterActivity")
                            .navigation(getActivity(), 3000);
                }

                @Override
                public void cancel() {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    private void postAppointment(View view, MatchLiveAnchor anchor) {
        // Captured before the request, it decides whether the call cancels or books and which
        // message is shown.
        boolean isAppointed = anchor.isUserIsAppointment();
        // The match id is sent as a string.
        anchorThisVM.postAppointment(isAppointed, String.valueOf(matchId), anchor.getAnchorId(), new HttpCallback<String>(this) {
            @Override
            public void onSuccess(String data) {
                hideDialogLoading();
                view.setEnabled(true);
                showToastMsgShort(isAppointed ? "取消成功" : "预约成功");
                // On success only the local flag is flipped and the header redrawn, with no
                // reload.
                anchor.setUserIsAppointment(!isAppointed);
                headAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                hideDialogLoading();
                view.setEnabled(true);
                // A non-empty server message wins; otherwise the cancel or booking failure text is
                // chosen by isAppointed.
                showToastMsgShort(TextUtils.isEmpty(errMsg) ? (isAppointed ? "取消失败" : "预约失败") : errMsg);
            }
        });
    }

    private boolean isLogin() {
        // Logged in means UserManager holds a user.
        return UserManager.getUser() != null;
    }

    /**
     * No "LIVE_MATCH_IS_ESPORT" argument is set, so fragments built here always load as isESport
     * 0.
     */
    public static AnchorThisFragment newInstance(int matchID, String anchorID) {
        Bundle bundle = new Bundle();
        bundle.putInt("LIVE_ID", matchID);
        bundle.putString("anchorId", anchorID);
        AnchorThisFragment anchorThisFragment = new AnchorThisFragment();
        anchorThisFragment.setArguments(bundle);
        return anchorThisFragment;
    }

    private void initHead() {
        // Inflated against recyclerView for layout params but not attached; addHeaderView below
        // places it in the grid.
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.item_match_anchor_head_layout, recyclerView, false);
        headRecyclerView = headView.findViewById(R.id.head_recycle_view);
        tvTitle = headView.findViewById(R.id.tv_title);
        tv_switch = headView.findViewById(R.id.tv_switch);

        tv_switch.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // Collapsed shows "全部" with a down arrow; expanded shows "收起" with an up arrow.
                // The list is rebuilt from currentAnchorList either way.
                isUp = !isUp;
                if (isUp) {
                    tv_switch.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_down_gray, 0);
                    tv_switch.setText("全部");
                } else {
                    tv_switch.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_up_gray, 0);
                    tv_switch.setText("收起");
                }
                setAnchorList();
            }
        });

        layoutMore = headView.findViewById(R.id.layout_more);
        headAdapter = new AnchorThisHeadAdapter();
        headRecyclerView.setAdapter(headAdapter);
        adapter.addHeaderView(headView);
    }

    /**
     * Example: 8 anchors collapsed gives subList(0, 5) with the switch visible, and expanded gives
     * all 8. With 5 or fewer, the whole list is shown and the switch is INVISIBLE, so it still
     * keeps its space.
     */
    private void setAnchorList() {
        if (currentAnchorList == null) {
            return;
        }
        if (isUp) {
            if (currentAnchorList.size() > 5) {
                // subList is a view of currentAnchorList, not a separate copy.
                headAdapter.setNewData(currentAnchorList.subList(0, 5));
            } else {
                headAdapter.setNewData(currentAnchorList);
            }
        } else {
            headAdapter.setNewData(currentAnchorList);
        }
        if (currentAnchorList != null && currentAnchorList.size() > 5) {
            tv_switch.setVisibility(View.VISIBLE);
        } else {
            tv_switch.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Same as a grid tap: a failed lookup is ignored, otherwise the live room opens and the
     * activity finishes.
     */
    private void onItemClickEvent(int position) {
        MatchLiveAnchor info;
        try {
            info = headAdapter.getItem(position);
        } catch (Exception e) {
            e.printStackTrace();
            info = null;
        }
        if (info != null) {
            LiveNavigator.startLive(getActivity(), new LiveParams(info.getAnchorId()));
            getActivity().finish();
        }
    }

    private void playBack(MatchLiveAnchor anchor) {
        AnchorRecordBean.RecordAddrBean recordAddr = anchor.getPlayAddr();
        String videoUrl = "";
        // A missing record address is caught here, leaving the play URL empty instead of aborting
        // navigation.
        try {
            videoUrl = recordAddr.getCanPlayUrl();
        } catch (Exception e) {
            e.printStackTrace();
        }

        PlayBackParams params = new PlayBackParams();
        params.setAnchorId(anchor.getAnchorId());
        params.setUserId(anchor.getUserId());
        params.setPlayUrl(videoUrl);
        params.setTitle(anchor.getLiveTitle());
        params.setCoverUrl(anchor.getScreenShotUrl());
        params.setRecordId(anchor.getRecordId());
        // The parameters are passed as a Serializable extra under the key "params".
        ARouter.getInstance().build("/LIVE/LiveVideoActivity")
                .withSerializable("params", params)
                .navigation(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Later resumes reload, but only after initData has marked the fragment as initialised.
        if (isFirst) {
            isFirst = false;
            return;
        }
        if (isInit) {
            anchorThisVM.getAnchors(matchId, isESport);
        }
    }
}
