/*
 * Shows the full baseball match list, which uses status 0 and is not the hot list. Each network
 * response is merged into the sport's MatchListFilter on a worker thread. The filtered list comes
 * back to the UI thread, where the loading view is hidden and the list is shown. initView picks
 * the filter switch from the saved filter config. The isResume flag, kept in onResume and onPause,
 * gates the refresh observer in the base class.
 */
package com.galvarel.app.score.ui.match.scorelist.ui.baseball;

import android.os.Bundle;

import com.galvarel.app.base.baselib.data.response.MatchScheduleTodayResponse;
import com.galvarel.app.score.ui.match.scorelist.vm.RefreshType;

import java.util.List;

import unnamed.MatchItem2;
import unnamed.ThreadTask;
import unnamed.TaskExecutor;
import unnamed.MatchListFilter;

/**
 * 棒球赛事列表
 */
public class AllBaseballFragment extends BaseBaseballFragment {

    /**
     * Status 0 keys both the saved filter config lookup and the filtered list requested below.
     */
    @Override
    public int getStatus() {
        return 0;
    }

    @Override
    protected void handlerNetResult(MatchScheduleTodayResponse tempData, RefreshType refreshTypeCopy) {
        // updateData must run before getFilteredList, so the returned list already reflects this
        // response and refresh type.
        TaskExecutor.execute(new ThreadTask<MatchScheduleTodayResponse, List<MatchItem2>>(tempData) {
            @Override
            public List<MatchItem2> doInThread(MatchScheduleTodayResponse data) {
                MatchListFilter.forSport(getSportType()).updateData(data, refreshTypeCopy);
                return MatchListFilter.forSport(getSportType()).getFilteredList(getStatus(), isHotType());
            }

            @Override
            public void doInUIThread(List<MatchItem2> list) {
                hidePageLoading();
                showDataList(list, refreshTypeCopy);
            }
        });
    }

    /**
     * False asks the filter for the regular list rather than the hot one.
     */
    public boolean isHotType() {
        return false;
    }

    /**
     * Stores index only in the arguments bundle; unlike the two-argument form, it does not assign
     * the fields directly.
     */
    public static AllBaseballFragment newInstance(int index) {
        AllBaseballFragment fragment = new AllBaseballFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * @param index      列表类型
     * @param leagueType 联赛id
     */
    public static AllBaseballFragment newInstance(int index, int leagueType) {
        AllBaseballFragment fragment = new AllBaseballFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putInt("league_id", leagueType);
        fragment.setArguments(bundle);
        // Besides the bundle, the fields are assigned straight away on the new instance.
        fragment.index = index;
        fragment.leagueId = leagueType;
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        // Maps the saved config to a switch position. isAll gives 1, id 21 gives 3, id 10 gives 2,
        // and any other id falls back to 1.
        if (matchFilterConfig.isAll) {
            showFilterSwitch(1);
        } else {
            if (matchFilterConfig.getId() == 21) {
                showFilterSwitch(3);
            } else if (matchFilterConfig.getId() == 10) {
                showFilterSwitch(2);
            } else {
                showFilterSwitch(1);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // dataRefreshObserver only scrolls and refreshes while this flag is true.
        isResume = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isResume = false;
    }
}
