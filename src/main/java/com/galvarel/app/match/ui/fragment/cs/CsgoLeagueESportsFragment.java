/*
 * Lists the league entries of a CS:GO match. It reuses KogDetailVM and KogLeagueRcvAdapter,
 * narrowed by the type string "ES_League_Type_CsGo". onRefreshData sends the request for the match
 * info held by the base class. The observer in bindVM then replaces the adapter's rows, or shows
 * the empty or error placeholder. initData runs the first load under a loading page, and the error
 * retry listener calls it again.
 */
package com.galvarel.app.match.ui.fragment.cs;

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

@Route(path = "/E_MATCH/CSGO_LEAGUE_FRAGMENT")
public class CsgoLeagueESportsFragment extends BaseMatchESportsFragment {

    private KogDetailVM kogDetailVM;

    private KogLeagueRcvAdapter rcvAdapter;

    private void initRecyclerView() {
        rcvAdapter = new KogLeagueRcvAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(rcvAdapter);
    }

    /**
     * Stores the match info under "MATCH_INFO" in the fragment arguments before returning the new
     * fragment.
     */
    public static CsgoLeagueESportsFragment newInstance(MatchInfo matchInforesult) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("MATCH_INFO", matchInforesult);
        CsgoLeagueESportsFragment fragment = new CsgoLeagueESportsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void bindVM() {
        kogDetailVM.getLeagueResult.observe(this, new LiveDataObserver<List<KogLeague>>() {
            @Override
            public void onSuccess(@Nullable List<KogLeague> data) {
                hidePageLoading();
                stopRefresh();
                // Null data, or a result that arrives before initView has created the adapter,
                // shows the empty page and leaves the list untouched.
                if (data == null || rcvAdapter == null) {
                    showPageEmpty();
                    return;
                }

                // Clearing and notifying before addData makes each result replace the previous
                // rows instead of appending to them.
                rcvAdapter.getData().clear();
                rcvAdapter.notifyDataSetChanged();
                rcvAdapter.addData(data);
                // An empty list passes the null check, so emptiness is tested after adding and
                // shows the same empty page.
                if (rcvAdapter.getData().isEmpty()) {
                    showPageEmpty();
                }
            }

            @Override
            public void onFailed(int errorCode, @Nullable String msg) {
                stopRefresh();
                showPageError(ErrorMessageFormatter.format(msg));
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
        onRefreshData();
    }

    @Override
    protected void initVM() {
        kogDetailVM = getViewModel(KogDetailVM.class);
    }

    @Override
    protected void initView() {
        // The base setup runs before initRecyclerView, which configures the inherited recyclerView
        // field.
        super.initView();

        initRecyclerView();
    }

    @Override
    protected void onRefreshData() {
        // Sends the request for this match; the result is delivered to getLeagueResult, which
        // bindVM observes.
        kogDetailVM.getLeagueByType(getMatchInfo(), "ES_League_Type_CsGo");
    }

    @Override
    protected void setListener() {
        getPlaceholderView().setPageErrorRetryListener(v -> initData());
    }
}
