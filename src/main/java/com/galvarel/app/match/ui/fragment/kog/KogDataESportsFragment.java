/*
 * Shows a refreshable list of KogData rows for one match and opens a detail screen when a
 * non-header row is tapped. onRefreshData passes getMatchInfo() to KogDetailVM.getData, and the
 * getDataResult observer in bindVM either replaces the adapter rows or shows the error page.
 */
package com.galvarel.app.match.ui.fragment.kog;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galvarel.app.base.common.data.bean.MatchInfo;
import com.galvarel.app.base.common.livedata.LiveDataObserver;
import com.galvarel.app.match.R;
import com.galvarel.app.match.model.kog.KogData;
import com.galvarel.app.match.ui.activity.KogDetailESportsActivity;
import com.galvarel.app.match.ui.adapter.kog.KogDataRcvAdapter;
import com.galvarel.app.match.ui.fragment.BaseMatchESportsFragment;
import com.galvarel.app.match.vm.kog.KogDetailVM;

import java.util.List;

import unnamed.CsItemType;
import unnamed.ErrorMessageFormatter;
import unnamed.ClickUtils;

@Route(path = "/E_MATCH/KOG_DATA_FRAGMENT")
public class KogDataESportsFragment extends BaseMatchESportsFragment {

    private KogDataRcvAdapter rcvAdapter;

    private KogDetailVM kogDetailVM;

    /**
     * Stores the match in the arguments Bundle under "MATCH_INFO", so it is kept when the system
     * recreates the fragment.
     */
    public static KogDataESportsFragment newInstance(MatchInfo matchInfo) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("MATCH_INFO", matchInfo);
        KogDataESportsFragment fragment = new KogDataESportsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initRecyclerView() {
        rcvAdapter = new KogDataRcvAdapter(getContext());
        recyclerView.setAdapter(rcvAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // A tap is checked three times before navigating. A tap that ClickUtils.isFastClick flags
        // is dropped, and a position outside the current list (for example 4 in a 4-row list) is
        // ignored. A null or HEADER row does nothing, so only a real row passes its match id to
        // KogDetailESportsActivity.
        rcvAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (ClickUtils.isFastClick()) {
                return;
            }

            if (position < 0 || position >= rcvAdapter.getData().size()) {
                return;
            }

            KogData kogData = rcvAdapter.getItem(position);
            if (kogData == null || kogData.getItemType() == CsItemType.HEADER) {
                return;
            }

            KogDetailESportsActivity.start(getBaseActivity(), kogData.getMatchId());
        });
    }

    @Override
    protected void setListener() {
        // Retry runs initData, so the loading placeholder is shown again before the new request.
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
        kogDetailVM.getDataResult.observe(this, new LiveDataObserver<List<KogData>>() {
            @Override
            public void onSuccess(List<KogData> data) {
                stopRefresh();
                hidePageLoading();

                // A null list, or a result that arrives before initRecyclerView has built the
                // adapter, is shown as the empty page, not as an error.
                if (data == null || rcvAdapter == null) {
                    showPageEmpty();
                    return;
                }

                // Clearing first makes each result replace the list: 5 old rows and 3 new ones
                // leave 3 rows, not 8. A non-null but empty result leaves no rows, so the empty
                // page is shown below.
                rcvAdapter.getData().clear();
                rcvAdapter.notifyDataSetChanged();
                rcvAdapter.addData(data);

                if (rcvAdapter.getData().isEmpty()) {
                    showPageEmpty();
                }
            }

            @Override
            public void onFailed(int errCode, @Nullable String errMsg) {
                // Only the pull-to-refresh indicator is stopped here. The error page takes over
                // the content area, and errCode is not used.
                stopRefresh();
                showPageError(ErrorMessageFormatter.format(errMsg));
            }
        });
    }

    @Override
    protected void onRefreshData() {
        kogDetailVM.getData(getMatchInfo());
    }
}
