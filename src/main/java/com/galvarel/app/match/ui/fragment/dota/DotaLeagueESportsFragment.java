/*
 * Shows a league list for a Dota 2 match, reusing the Kog league view model and adapter. The view
 * model is asked for leagues of the type "ES_League_Type_Dota2" for the current MatchInfo.
 * initData shows the loading page and requests the data. The observer registered in bindVM then
 * replaces the list contents or shows the error or empty page. Retrying from the error page runs
 * initData again.
 */
package com.galvarel.app.match.ui.fragment.dota;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galvarel.app.base.common.data.bean.MatchInfo;
import com.galvarel.app.base.common.livedata.LiveDataObserver;
import com.galvarel.app.match.R;
import com.galvarel.app.match.model.kog.KogLeague;
import com.galvarel.app.match.ui.adapter.kog.KogLeagueRcvAdapter;
import com.galvarel.app.match.ui.fragment.BaseMatchESportsFragment;
import com.galvarel.app.match.vm.kog.KogDetailVM;

import java.util.List;

import unnamed.ErrorMessageFormatter;

@Route(path = "/E_MATCH/DOTA_LEAGUE_FRAGMENT")
public class DotaLeagueESportsFragment extends BaseMatchESportsFragment {
    private KogDetailVM kogDetailVM;
    private KogLeagueRcvAdapter rcvAdapter;

    private void initRecyclerView() {
        // The adapter needs only a context; unlike the battle list, it is not given the match
        // info.
        this.rcvAdapter = new KogLeagueRcvAdapter(getContext());
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.recyclerView.setAdapter(this.rcvAdapter);
    }

    public static DotaLeagueESportsFragment newInstance(MatchInfo matchInfo) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("MATCH_INFO", matchInfo);
        DotaLeagueESportsFragment dotaLeagueESportsFragment = new DotaLeagueESportsFragment();
        dotaLeagueESportsFragment.setArguments(bundle);
        return dotaLeagueESportsFragment;
    }

    @Override
    protected void bindVM() {
        // Observed with the fragment as lifecycle owner; both callbacks stop the pull-to-refresh
        // spinner.
        this.kogDetailVM.getLeagueResult.observe(this, new LiveDataObserver<List<KogLeague>>() {
            @Override
            public void onFailed(int errCode, @Nullable String errMsg) {
                DotaLeagueESportsFragment.this.stopRefresh();
                // The error page's retry listener from setListener leads back to initData.
                DotaLeagueESportsFragment.this.showPageError(ErrorMessageFormatter.format(errMsg));
            }

            @Override
            public void onSuccess(List<KogLeague> list) {
                DotaLeagueESportsFragment.this.hidePageLoading();
                DotaLeagueESportsFragment.this.stopRefresh();
                // A null list, or no adapter because initView has not run, ends on the empty page.
                if (list == null || DotaLeagueESportsFragment.this.rcvAdapter == null) {
                    DotaLeagueESportsFragment.this.showPageEmpty();
                    return;
                }
                // Clearing and notifying before addData makes a refresh replace the rows instead
                // of appending duplicates.
                DotaLeagueESportsFragment.this.rcvAdapter.getData().clear();
                DotaLeagueESportsFragment.this.rcvAdapter.notifyDataSetChanged();
                DotaLeagueESportsFragment.this.rcvAdapter.addData(list);
                // An empty but successful result, such as [], also shows the empty page.
                if (DotaLeagueESportsFragment.this.rcvAdapter.getData().isEmpty()) {
                    DotaLeagueESportsFragment.this.showPageEmpty();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.match_layout_refresh_list;
    }

    @Override
    protected void initData() {
        showPageLoading();
        // Shared with the pull-to-refresh path, so a first load and a refresh send the same
        // request.
        onRefreshData();
    }

    @Override
    protected void initVM() {
        this.kogDetailVM = getViewModel(KogDetailVM.class);
    }

    @Override
    protected void initView() {
        super.initView();
        initRecyclerView();
    }

    @Override
    protected void onRefreshData() {
        // Sends the whole MatchInfo along with the league type key that selects Dota 2 leagues.
        this.kogDetailVM.getLeagueByType(getMatchInfo(), "ES_League_Type_Dota2");
    }

    @Override
    protected void setListener() {
        // Retry goes through initData, so the loading page shows again before the request repeats.
        getPlaceholderView().setPageErrorRetryListener(view -> initData());
    }
}
