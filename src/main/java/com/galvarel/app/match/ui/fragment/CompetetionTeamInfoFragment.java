/*
 * Builds one list of CompetetionTeamInfoBean rows from three sources: the basic list passed to
 * newInstance, and the honour and transfer entries that arrive through CompetitionTeamVM's
 * LiveData. Each arrival replaces its own list and calls showRows, which rebuilds every row, so
 * the two requests can finish in either order. The titleType field marks which kind of row each
 * bean is. Tapping the transfer in or out control reloads transfers for that direction, and the
 * more control opens the honours page.
 */
package com.galvarel.app.match.ui.fragment;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapternew.base.BaseQuickAdapter;
import com.galvarel.app.base.baselib.data.PageResponse;
import com.galvarel.app.base.common.livedata.LiveDataObserver;
import com.galvarel.app.match.R;
import com.galvarel.app.match.base.BaseRecyclerViewFragment;
import com.galvarel.app.match.model.CompetetionTeamInfoBean;
import com.galvarel.app.match.ui.activity.CompetetionMatchHonorActivity;
import com.galvarel.app.match.ui.adapter.CompetetionTeamInfoAdapter;
import com.galvarel.app.match.vm.CompetitionTeamVM;

import java.util.ArrayList;
import java.util.List;

/**
 * The team's info tab: its basic facts (the list its activity fills), its latest honours and its transfer
 * records, in or out as the filter of the transfers title says.
 */
public class CompetetionTeamInfoFragment extends BaseRecyclerViewFragment {

    private CompetitionTeamVM teamVM;
    private CompetetionTeamInfoAdapter infoAdapter;
    private int teamId;
    private int sportId;
    // Shared with the activity, which fills it once the team's data has come.
    private List<CompetetionTeamInfoBean> basicList = new ArrayList<>();
    private List<CompetetionTeamInfoBean> honors = new ArrayList<>();
    private List<CompetetionTeamInfoBean> transfers = new ArrayList<>();
    /**
     * Set to 0 for in or 1 for out by onItemChildClick. It starts at the int default of 0, so the
     * first request asks for transfers in.
     */
    private int transferType;

    /**
     * The ids and list are assigned straight to fields rather than through a Bundle of arguments.
     */
    public static CompetetionTeamInfoFragment newInstance(int teamId, int sportId, List<CompetetionTeamInfoBean> basicList) {
        CompetetionTeamInfoFragment fragment = new CompetetionTeamInfoFragment();
        fragment.teamId = teamId;
        fragment.sportId = sportId;
        fragment.basicList = basicList;
        return fragment;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        infoAdapter = new CompetetionTeamInfoAdapter();
        return infoAdapter;
    }

    @Override
    protected void initVM() {
        teamVM = getViewModel(CompetitionTeamVM.class);
    }

    @Override
    protected void bindVM() {
        super.bindVM();
        teamVM.competetionteamInfoHonorDataResult.observe(this, new LiveDataObserver<PageResponse<CompetetionTeamInfoBean>>() {
            @Override
            public void onSuccess(PageResponse<CompetetionTeamInfoBean> data) {
                honors.clear();
                if (data != null && data.getList() != null) {
                    for (CompetetionTeamInfoBean bean : data.getList()) {
                        // titleType 2 marks an honour row, 4 a transfer row, and 1 and 3 the two
                        // section titles added in showRows.
                        bean.titleType = 2;
                        honors.add(bean);
                    }
                }
                showRows();
            }
        });
        teamVM.competetionteamMeberTransferRecordResult.observe(this, new LiveDataObserver<PageResponse<CompetetionTeamInfoBean>>() {
            @Override
            public void onSuccess(PageResponse<CompetetionTeamInfoBean> data) {
                transfers.clear();
                if (data != null && data.getList() != null) {
                    for (CompetetionTeamInfoBean bean : data.getList()) {
                        bean.titleType = 4;
                        transfers.add(bean);
                    }
                }
                showRows();
            }

            @Override
            public void onFailed(int errCode, @Nullable String errMsg) {
                super.onFailed(errCode, errMsg);
                // On failure, the old transfers are dropped so that rows from the previous filter
                // do not stay under the newly chosen one.
                transfers.clear();
                showRows();
            }
        });
    }

    /**
     * Rebuilds from scratch each time in this order: basic rows, then the honour title and honours
     * only when there are some, then the transfer title (always present, carrying the current
     * transferType), then the transfers. For example, 4 basic rows, 2 honours and 0 transfers give
     * 8 rows.
     */
    private void showRows() {
        // Copies basicList so the added titles never land in the list shared with the activity.
        List<CompetetionTeamInfoBean> rows = new ArrayList<>(basicList);
        if (!honors.isEmpty()) {
            CompetetionTeamInfoBean title = new CompetetionTeamInfoBean();
            title.titleType = 1;
            rows.add(title);
            rows.addAll(honors);
        }
        // The transfer title is added even when there are no transfers, so its in/out controls
        // stay reachable.
        CompetetionTeamInfoBean transferTitle = new CompetetionTeamInfoBean();
        transferTitle.titleType = 3;
        transferTitle.transfer = transferType;
        rows.add(transferTitle);
        rows.addAll(transfers);
        infoAdapter.setNewData(rows);
        getPlaceholderView().hide();
    }

    @Override
    protected void initView() {
        super.initView();
        enableRefresh(false);
    }

    @Override
    protected void initData() {
        // The basic rows appear at once, before either request answers.
        showRows();
        teamVM.getCompetetionteamInfoHonor(sportId, teamId, 1, 3);
        teamVM.getCompetetionteamMemberTransferRecord(sportId, teamId, transferType, 1, 20);
    }

    @Override
    protected void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.tv_inspect_more) {
            // The full-name row carries the team's logo in middleText.
            CompetetionMatchHonorActivity.startActivity(getContext(), teamId, sportId, basicList.isEmpty() ? null : basicList.get(0).middleText);
            return;
        }
        // Maps the tapped view to a filter: tv_transfer_in gives 0, tv_transfer_out gives 1, and
        // any other view gives -1, which is ignored.
        int type = view.getId() == R.id.tv_transfer_in ? 0 : view.getId() == R.id.tv_transfer_out ? 1 : -1;
        // Tapping the filter that is already active sends no request.
        if (type != -1 && type != transferType) {
            transferType = type;
            teamVM.getCompetetionteamMemberTransferRecord(sportId, teamId, transferType, 1, 20);
        }
    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    protected void onPageErrorRetry() {
    }

    @Override
    protected void refreshData() {
    }

    @Override
    protected void loadMoreData() {
    }

    @Override
    protected void observeEvent() {
    }
}
