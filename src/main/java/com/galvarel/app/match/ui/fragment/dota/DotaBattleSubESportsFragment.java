/*
 * Shows the data for one battle of a match as a refreshable list. newInstance stores the MatchInfo
 * and a page index, and getIntentData turns that index into a battle id taken from the match's
 * battle id list. initData shows the loading page and calls onRefreshData, which asks DotaDetailVM
 * for that battle by battle id, match id and host id. The observer registered in bindVM then fills
 * the adapter or shows the error or empty page. Retrying from the error page runs initData again,
 * so the request repeats with the same battle id.
 */
package com.galvarel.app.match.ui.fragment.dota;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.galvarel.app.base.common.data.bean.MatchInfo;
import com.galvarel.app.base.common.livedata.LiveDataObserver;
import com.galvarel.app.match.R;
import com.galvarel.app.match.model.lol.DotaBattle;
import com.galvarel.app.match.ui.adapter.dota.DotaBattleRcvAdapter;
import com.galvarel.app.match.ui.fragment.BaseMatchESportsFragment;
import com.galvarel.app.match.vm.dota.DotaDetailVM;

import java.util.List;

import unnamed.ErrorMessageFormatter;

public class DotaBattleSubESportsFragment extends BaseMatchESportsFragment {
    private DotaDetailVM dotaDetailVM;
    private DotaBattleRcvAdapter rcvAdapter;
    /**
     * Starts empty and stays empty when there are no arguments or the index is out of range;
     * onRefreshData then sends that empty id.
     */
    private String battleId = "";

    private void initRecyclerView() {
        // The adapter is given the hosting activity and the current MatchInfo, so initView must
        // run after the match info is available.
        this.rcvAdapter = new DotaBattleRcvAdapter(getBaseActivity(), getMatchInfo());
        this.recyclerView.setAdapter(this.rcvAdapter);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * The page index is read back in getIntentData and used as a position in
     * MatchInfo.getBattleIds().
     */
    public static DotaBattleSubESportsFragment newInstance(MatchInfo matchInfo, int pageIndex) {
        DotaBattleSubESportsFragment dotaBattleSubESportsFragment = new DotaBattleSubESportsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("MATCH_INFO", matchInfo);
        // The "pageIndex" key must match the one getIntentData reads back.
        bundle.putInt("pageIndex", pageIndex);
        dotaBattleSubESportsFragment.setArguments(bundle);
        return dotaBattleSubESportsFragment;
    }

    @Override
    protected void bindVM() {
        // Registered with the fragment as lifecycle owner, so results only arrive while the
        // fragment is alive.
        this.dotaDetailVM.getBattleInfoResult.observe(this, new LiveDataObserver<List<DotaBattle>>() {
            @Override
            public void onFailed(int errCode, @Nullable String errMsg) {
                // Stops the pull-to-refresh spinner before showing the error page, whose retry
                // listener is set in setListener.
                DotaBattleSubESportsFragment.this.stopRefresh();
                DotaBattleSubESportsFragment.this.showPageError(ErrorMessageFormatter.format(errMsg));
            }

            @Override
            public void onSuccess(List<DotaBattle> list) {
                DotaBattleSubESportsFragment.this.hidePageLoading();
                DotaBattleSubESportsFragment.this.stopRefresh();
                // A null list shows the empty page, and so does a missing adapter, which only
                // exists once initView has run.
                if (list == null || DotaBattleSubESportsFragment.this.rcvAdapter == null) {
                    DotaBattleSubESportsFragment.this.showPageEmpty();
                    return;
                }
                // Clearing before adding replaces the old rows; without it every refresh would
                // append a second copy of the battle data.
                DotaBattleSubESportsFragment.this.rcvAdapter.getData().clear();
                DotaBattleSubESportsFragment.this.rcvAdapter.notifyDataSetChanged();
                DotaBattleSubESportsFragment.this.rcvAdapter.addData(list);
                // A successful but empty result, such as [], still ends on the empty page.
                if (DotaBattleSubESportsFragment.this.rcvAdapter.getData().isEmpty()) {
                    DotaBattleSubESportsFragment.this.showPageEmpty();
                }
            }
        });
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        // getInt returns 0 when the key is absent, so a missing index selects the first battle.
        int pageIndex = arguments.getInt("pageIndex");
        List<String> battleIds = getMatchInfo().getBattleIds();
        // An index at or past the end leaves battleId empty instead of throwing; for example,
        // index 3 with 3 ids is rejected.
        if (battleIds == null || battleIds.isEmpty() || pageIndex >= battleIds.size()) {
            return;
        }
        this.battleId = battleIds.get(pageIndex);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.match_layout_refresh_list;
    }

    @Override
    protected void initData() {
        // The loading page shown here is hidden in onSuccess; on failure it is replaced by the
        // error page.
        showPageLoading();
        onRefreshData();
    }

    @Override
    public void initVM() {
        this.dotaDetailVM = getViewModel(DotaDetailVM.class);
    }

    @Override
    protected void initView() {
        super.initView();
        initRecyclerView();
    }

    @Override
    protected void onRefreshData() {
        this.dotaDetailVM.getBattleInfo(this.battleId, getMatchInfo().getMatchId(), getMatchInfo().getHostId());
    }

    @Override
    protected void setListener() {
        // Retry reruns initData, so the loading page shows again before the request repeats.
        getPlaceholderView().setPageErrorRetryListener(view -> initData());
    }
}
