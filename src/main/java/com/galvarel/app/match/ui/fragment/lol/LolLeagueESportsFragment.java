/*
 * Shows the LoL league list for one match. It reuses the KogLeague model, KogLeagueRcvAdapter and
 * KogDetailVM, and passes "ES_League_Type_Lol" to getLeagueByType. The getLeagueResult observer in
 * bindVM replaces the adapter rows on success, or shows the empty or error placeholder.
 */
package com.galvarel.app.match.ui.fragment.lol;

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

@Route(path = "/E_MATCH/LOL_LEAGUE_FRAGMENT")
public class LolLeagueESportsFragment extends BaseMatchESportsFragment {

    private KogLeagueRcvAdapter rcvAdapter;

    private KogDetailVM kogDetailVM;

    /**
     * The match is kept in the fragment arguments under "MATCH_INFO", so it survives when the
     * system recreates the fragment.
     */
    public static LolLeagueESportsFragment newInstance(MatchInfo matchInfo) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("MATCH_INFO", matchInfo);
        LolLeagueESportsFragment fragment = new LolLeagueESportsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initRecyclerView() {
        rcvAdapter = new KogLeagueRcvAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(rcvAdapter);
    }

    @Override
    protected void setListener() {
        // Retry calls initData, which shows the loading placeholder and then sends the request
        // again.
        getPlaceholderView().setPageErrorRetryListener(v -> initData());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.match_layout_refresh_list;
    }

    @Override
    protected void initView() {
        super.initView();
        initRecyclerView();
    }

    @Override
    protected void initData() {
        showPageLoading();
        onRefreshData();
    }

    @Override
    protected void initVM() {
        kogDetailVM = getViewModel(KogDetailVM.class);
    }

    @Override
    protected void bindVM() {
        kogDetailVM.getLeagueResult.observe(this, new LiveDataObserver<List<KogLeague>>() {
            @Override
            public void onSuccess(List<KogLeague> data) {
                hidePageLoading();
                stopRefresh();

                // If the list is null, or the adapter has not been built yet, the empty page is
                // shown.
                if (data != null && rcvAdapter != null) {
                    // Clearing before addData makes each result replace the current rows, so a
                    // refresh never duplicates them. An empty list leaves no rows and shows the
                    // empty page.
                    rcvAdapter.getData().clear();
                    rcvAdapter.notifyDataSetChanged();
                    rcvAdapter.addData(data);
                    if (rcvAdapter.getData().isEmpty()) {
                        showPageEmpty();
                    }
                } else {
                    showPageEmpty();
                }
            }

            @Override
            public void onFailed(int errCode, @Nullable String errMsg) {
                // Failure stops the refresh indicator and shows the formatted message on the error
                // page. errCode is not used.
                stopRefresh();
                showPageError(ErrorMessageFormatter.format(errMsg));
            }
        });
    }

    @Override
    protected void onRefreshData() {
        // This type string is the only thing that makes this screen list LoL leagues rather than
        // KOG leagues from the same view model call.
        kogDetailVM.getLeagueByType(getMatchInfo(), "ES_League_Type_Lol");
    }
}
