/*
 * Shows a team's lineup list for a match, with a coach header and a switch between this-match data
 * and season data. newInstance packs the side flag, match id, team id and season id into
 * arguments. initData reads them back, starts both VM loads and subscribes to a RefreshRateEvent
 * bus key that reloads the VM. Results arrive through playerListLiveData: success goes to
 * updateData and failure goes to setError. The list itself is always read from the VM getters
 * picked by the switch state. showPageEmpty and the list-showing paths toggle the recycler's
 * visibility and the scroll view's fill-viewport flag as a pair.
 */
package com.galvarel.app.score.ui.detail.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.base.baselib.api.data.FootballLineupThisMatchData;
import com.galvarel.app.base.baselib.api.data.FootballPlayerListBean;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.base.BaseRefreshFragment;
import com.galvarel.app.base.common.livedata.LiveDataObserver;
import com.galvarel.app.base.common.widget.SwitchView;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.detail.adapter.FootballLineUpThisAdapter;
import com.galvarel.app.score.ui.detail.vm.FootballLineupTableVM;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import unnamed.ImageLoader2;
import unnamed.RefreshRateEvent;
import unnamed.ResourceUtils;

/**
 * 描述： 阵容- 列表
 */
public class FootballLineUpTableFragment extends BaseRefreshFragment {
    private RecyclerView mRecyclerList;

    private SmartRefreshLayout mRefreshLayout;
    private PlaceholderView placeholderView;

    private ImageView mLogo;
    private TextView mName;
    private SwitchView mSwitchView;

    private FootballLineupTableVM footballLineupTableVM;

    private FootballLineUpThisAdapter mAdapter;
    private NestedScrollView scrollView;

    /**
     * Observes the bus key with this fragment as lifecycle owner, so each RefreshRateEvent
     * delivered while it is active triggers a reload. This method is called only from initData,
     * which needs footballLineupTableVM to be set beforehand.
     */
    private void intervalLoad() {
        LiveEventBus.get("KEY_REFRESH_RATE_60S", RefreshRateEvent.class)
                .observe(this, refreshRateEvent ->
                        footballLineupTableVM.reload());
    }

    /**
     * The keys written here must match the keys read in initData. Missing int arguments read back
     * there as 0.
     */
    public static FootballLineUpTableFragment newInstance(boolean isHomeTeam, int matchId,
                                                          String teamId, int seasonId) {

        FootballLineUpTableFragment fragment = new FootballLineUpTableFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isHost", isHomeTeam);
        bundle.putInt("matchId", matchId);
        bundle.putString("teamId", teamId);
        bundle.putInt("seasonId", seasonId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_football_line_up_table;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return mRefreshLayout;
    }

    @Override
    protected void bindEvent() {
        mSwitchView.setOnClickCheckedListener(
                () -> {
                    // When checked, the switch shows season data; when unchecked, it shows
                    // this-match data. This is the same selection updateData makes.
                    List<FootballLineupThisMatchData> data = mSwitchView.isChecked() ? footballLineupTableVM.getSeasonsMatchData() : footballLineupTableVM.getThisMatchData();
                    // A null or empty list shows the no-data placeholder, which also hides the
                    // recycler through the showPageEmpty override.
                    if (null == data || data.isEmpty()) {
                        showPageEmpty(ResourceUtils.getString(R.string.no_data));
                        return;
                    }
                    hidePageLoading();
                    mRecyclerList.setVisibility(View.VISIBLE);
                    // Undoes the fill-viewport setting that showPageEmpty turned on, so the list
                    // scrolls at its own height.
                    scrollView.setFillViewport(false);
                    mAdapter.setNewData(data);
                });
    }

    @Override
    protected void initData() {
        // Starts unchecked, so the first list shown is the this-match data.
        mSwitchView.setChecked(false);
        mRecyclerList.setVisibility(View.VISIBLE);

        mAdapter = new FootballLineUpThisAdapter();
        mRecyclerList.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerList.setAdapter(mAdapter);
        mRecyclerList.setNestedScrollingEnabled(true);
        Bundle bundle = getArguments();
        // Without arguments, nothing is loaded, no loading view is shown and no refresh
        // subscription is made.
        if (bundle != null) {
            boolean isHost = bundle.getBoolean("isHost");
            int matchId = bundle.getInt("matchId");
            String teamId = bundle.getString("teamId");
            int seasonId = bundle.getInt("seasonId");
            showPageLoading();
            // The host flag is set on the VM before either load is started.
            footballLineupTableVM.setHost(isHost);
            footballLineupTableVM.loadMatchLineup(matchId);
            footballLineupTableVM.loadThisSeasonData(teamId, seasonId);
            intervalLoad();
        }
    }

    @Override
    protected void initVM() {
        super.initVM();
        // bindEvent, initData, observeEvent, the retry listener and onRefreshData all dereference
        // this field, so they rely on initVM having run first.
        footballLineupTableVM = getViewModel(FootballLineupTableVM.class);
    }

    @Override
    protected void initView() {
        scrollView = findView(R.id.scroll_line_up);
        mRefreshLayout = findView(R.id.smartRefreshLayout);
        placeholderView = findView(R.id.placeholder);

        mLogo = findView(R.id.iv_line_up_logo);
        mName = findView(R.id.tv_line_up_name);
        mSwitchView = findView(R.id.switch_line_up);
        mRecyclerList = findView(R.id.recycler_football_lineup_this);
        // Retrying from the error placeholder reloads the same way pull-to-refresh does in
        // onRefreshData.
        placeholderView.setPageErrorRetryListener(
                v -> footballLineupTableVM.reload());
        initRefreshView();
        // Load-more is switched off; the whole list is replaced at once through setNewData.
        enableLoadMore(false);
    }

    @Override
    protected void observeEvent() {
        super.observeEvent();


        // Each emission ends the loading state. Success fills the header and the list, and failure
        // shows the error page.
        footballLineupTableVM.playerListLiveData.observe(this,
                new LiveDataObserver<FootballPlayerListBean>() {
                    @Override
                    public void onSuccess(FootballPlayerListBean footballPlayerListBean) {
                        updateData(footballPlayerListBean, true);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        super.onFailed(code, msg);
                        setError(code, msg);

                    }
                });

    }

    @Override
    protected void onRefreshData() {
        footballLineupTableVM.reload();
    }

    @Override
    protected void processClick(View v) {

    }

    /**
     * Clears both the loading view and the refresh animation before showing msg in the error
     * placeholder.
     */
    public void setError(int code, String msg) {
        hidePageLoading();
        stopRefresh();
        showPageError(msg);
    }

    /**
     * isNeedHead controls only the coach header. The list is re-read from the VM according to the
     * switch, not taken from playerListBean.
     */
    public void updateData(FootballPlayerListBean playerListBean, boolean isNeedHead) {
        if (isNeedHead) {
            hidePageLoading();
            ImageLoader2.load(mContext, playerListBean.coachPic, mLogo);
            mName.setText(playerListBean.coachName);
        }
        stopRefresh();

        List<FootballLineupThisMatchData> data = mSwitchView.isChecked() ? footballLineupTableVM.getSeasonsMatchData() : footballLineupTableVM.getThisMatchData();
        if (null == data || data.isEmpty()) {
            // Unlike the switch path in bindEvent, this empty state passes a blank message.
            showPageEmpty("");
            return;
        }
        hidePageLoading();
        mRecyclerList.setVisibility(View.VISIBLE);
        scrollView.setFillViewport(false);
        mAdapter.setNewData(data);
    }

    @Override
    public void showPageEmpty(String msg) {
        // Hiding the recycler and enabling fill-viewport stretches the scroll content to the
        // visible height. The non-empty paths set the flag back to false.
        super.showPageEmpty(msg);
        mRecyclerList.setVisibility(View.GONE);
        scrollView.setFillViewport(true);
    }
}
