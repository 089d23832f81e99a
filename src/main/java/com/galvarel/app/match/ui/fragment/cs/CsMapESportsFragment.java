/*
 * Shows the per-map list for a CS match. The MatchInfo passed to newInstance travels through the
 * fragment arguments to getIntentData, and its match id drives getCsGoMapData on CsMatchDetailVM.
 * The csMapListResult LiveData, observed in observeEvent, fills CsMapRcvAdapter or switches the
 * page to its empty or error placeholder. initVM must have set csMatchDetailVM before observeEvent
 * or onRefreshData run, and the adapter is created only in initView.
 */
package com.galvarel.app.match.ui.fragment.cs;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galvarel.app.base.common.data.bean.MatchInfo;
import com.galvarel.app.base.common.livedata.LiveDataObserver;
import com.galvarel.app.match.R;
import com.galvarel.app.match.model.cs.CsMap;
import com.galvarel.app.match.ui.adapter.cs.CsMapRcvAdapter;
import com.galvarel.app.match.ui.fragment.BaseMatchESportsFragment;
import com.galvarel.app.match.vm.cs.CsMatchDetailVM;

import java.util.List;

import unnamed.ErrorMessageFormatter;

@Route(path = "/E_MATCH/CS_MAP_FRAGMENT")
public class CsMapESportsFragment extends BaseMatchESportsFragment {

    /**
     * Stays null when no arguments were set, which makes onRefreshData a no-op.
     */
    private MatchInfo matchInfo;

    private CsMatchDetailVM csMatchDetailVM;
    private CsMapRcvAdapter rcvAdapter;

    /**
     * Stores the MatchInfo under "MATCH_INFO", the key getIntentData reads back.
     */
    public static CsMapESportsFragment newInstance(MatchInfo matchInfo) {
        CsMapESportsFragment fragment = new CsMapESportsFragment();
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
        // A missing parcel becomes a blank MatchInfo, so requests still go out using that object's
        // match id.
        if (matchInfo == null) {
            matchInfo = new MatchInfo();
        }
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
    protected void observeEvent() {
        csMatchDetailVM.csMapListResult.observe(this, new LiveDataObserver<List<CsMap>>() {
            @Override
            public void onSuccess(List<CsMap> data) {
                hidePageLoading();
                stopRefresh();
                // When the result is null or the adapter does not exist yet, the empty page is
                // shown and the current rows are kept.
                if (data == null || rcvAdapter == null) {
                    showPageEmpty();
                    return;
                }
                // The backing list is emptied and the adapter notified before addData, so a reload
                // of 3 maps shows 3 rows rather than 3 more on top of the old ones.
                rcvAdapter.getData().clear();
                rcvAdapter.notifyDataSetChanged();
                rcvAdapter.addData(data);
                // An empty list from the view model ends here with no rows, which is shown as the
                // empty page.
                if (rcvAdapter.getData().isEmpty()) {
                    showPageEmpty();
                }
            }

            // Failure is handled here without calling the base observer's onFailed; earlier rows
            // stay and the error page shows the formatted message.
            @Override
            public void onFailed(int code, @Nullable String msg) {
                stopRefresh();
                showPageError(ErrorMessageFormatter.format(msg));
            }
        });

    }

    @Override
    protected void setListener() {
        // The error page's retry calls initData, which shows loading again and requests the maps
        // anew.
        placeholderView.setPageErrorRetryListener(view -> initData());
    }


    @Override
    protected void onRefreshData() {
        if (matchInfo == null) {
            return;
        }
        csMatchDetailVM.getCsGoMapData(matchInfo.getMatchId());
    }

    private void initRecyclerView() {
        rcvAdapter = new CsMapRcvAdapter(getContext());
        recyclerView.setAdapter(rcvAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
    }

}
