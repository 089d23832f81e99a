/*
 * Shows a list of report entries for a CS match. newInstance stores the MatchInfo in the fragment
 * arguments, getIntentData reads it back, and onRefreshData asks CsMatchDetailVM for the log data
 * by match id. Results arrive through the csLogData LiveData observed in bindVM, which either
 * replaces the adapter's rows or switches the page to its empty or error state. csMatchDetailVM
 * must be assigned in initVM before bindVM or onRefreshData use it, and rcvAdapter only exists
 * once initView has run.
 */
package com.galvarel.app.match.ui.fragment.cs;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galvarel.app.base.common.data.bean.MatchInfo;
import com.galvarel.app.base.common.livedata.LiveDataObserver;
import com.galvarel.app.match.R;
import com.galvarel.app.match.model.cs.CsLogData;
import com.galvarel.app.match.ui.adapter.cs.CsLogAdapter;
import com.galvarel.app.match.ui.fragment.BaseMatchESportsFragment;
import com.galvarel.app.match.vm.cs.CsMatchDetailVM;

import java.util.List;

import unnamed.ErrorMessageFormatter;

/**
 * description: 战报
 */

@Route(path = "/E_MATCH/CS_LOG_FRAGMENT")
public class CsLogESportsFragment extends BaseMatchESportsFragment {

    /**
     * Filled from the "MATCH_INFO" argument; it stays null when the fragment has no arguments, and
     * then onRefreshData sends no request.
     */
    private MatchInfo matchInfo;

    private CsMatchDetailVM csMatchDetailVM;
    private CsLogAdapter rcvAdapter;

    /**
     * Puts the MatchInfo under the same "MATCH_INFO" key that getIntentData reads, so the value
     * survives when the framework recreates the fragment.
     */
    public static CsLogESportsFragment newInstance(MatchInfo matchInfo) {
        CsLogESportsFragment fragment = new CsLogESportsFragment();
        Bundle args = new Bundle();
        args.putParcelable("MATCH_INFO", matchInfo);
        fragment.setArguments(args);
        return fragment;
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
    protected void getIntentData() {
        Bundle bundle = getArguments();
        if (bundle == null) return;
        matchInfo = bundle.getParcelable("MATCH_INFO");
        // A bundle without the parcel gives a blank MatchInfo instead of null, so a refresh still
        // sends a request with that object's match id.
        if (matchInfo == null) {
            matchInfo = new MatchInfo();
        }
    }


    @Override
    protected void bindVM() {
        csMatchDetailVM.csLogData.observe(this, new LiveDataObserver<List<CsLogData>>() {
            @Override
            public void onSuccess(List<CsLogData> data) {
                stopRefresh();
                hidePageLoading();
                // Null data, or a result that arrives before initView has created the adapter,
                // shows the empty page and leaves any existing rows untouched.
                if (data == null || rcvAdapter == null) {
                    showPageEmpty();
                    return;
                }
                // The backing list is cleared and the adapter notified before addData, so each
                // load replaces the rows rather than adding to them; a refresh that returns the
                // same 5 items still shows 5, not 10.
                rcvAdapter.getData().clear();
                rcvAdapter.notifyDataSetChanged();
                rcvAdapter.addData(data);
                // A non-null but empty list leaves no rows after the clear, so the empty
                // placeholder is shown instead.
                if (rcvAdapter.getData().isEmpty()) {
                    showPageEmpty();
                }
            }


            @Override
            public void onFailed(int code, @Nullable String msg) {
                super.onFailed(code, msg);
                stopRefresh();
                // Rows from an earlier success stay in the adapter; this only stops the refresh
                // and shows the error page with the formatted message.
                showPageError(ErrorMessageFormatter.format(msg));

            }
        });
    }


    @Override
    protected void initVM() {
        csMatchDetailVM = getViewModel(CsMatchDetailVM.class);
    }

    @Override
    protected void initData() {
        showPageLoading();
        onRefreshData();
    }

    @Override
    protected void setListener() {
        // Retry from the error page reruns initData, so the loading page appears again before the
        // new request.
        getPlaceholderView().setPageErrorRetryListener(view -> initData());
    }

    @Override
    protected void onRefreshData() {
        if (matchInfo == null) {
            return;
        }
        csMatchDetailVM.getCsLogData(matchInfo.getMatchId());
    }

    private void initRecyclerView() {
        rcvAdapter = new CsLogAdapter(getContext());
        recyclerView.setAdapter(rcvAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
    }

}
