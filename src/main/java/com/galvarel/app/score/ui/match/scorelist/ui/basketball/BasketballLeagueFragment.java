/*
 * Shows the basketball matches of one league, with the league id taken from the factory. Tab index
 * 0 maps to status 0 and any other index to status 5. Each network response is parsed on a
 * background thread. The UI thread then hides the loading view and passes the list to the base
 * class. onPause and onResume keep the resume flag current for the base refresh observer.
 */
package com.galvarel.app.score.ui.match.scorelist.ui.basketball;

import android.os.Bundle;

import androidx.annotation.MainThread;

import com.galvarel.app.base.baselib.data.response.MatchScheduleTodayResponse;
import com.galvarel.app.score.ui.match.scorelist.vm.RefreshType;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.List;

import unnamed.LeagueDataParser;
import unnamed.MatchItem2;
import unnamed.TaskExecutor;
import unnamed.ThreadTask;

/**
 * 列表处理
 */

public class BasketballLeagueFragment extends BaseBasketballFragment {

    /**
     * Tab index set by the factories and refreshed from the bundle on every getStatus call.
     */
    int index;

    public static BasketballLeagueFragment newInstance(int index) {
        BasketballLeagueFragment fragment = new BasketballLeagueFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        fragment.index = index;
        return fragment;
    }

    public static BasketballLeagueFragment newInstance(int index, int leagueId) {
        BasketballLeagueFragment fragment = new BasketballLeagueFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putInt("league_id", leagueId);
        fragment.setArguments(bundle);
        fragment.index = index;
        fragment.leagueId = leagueId;
        return fragment;
    }

    @Override
    public boolean enableLazyData() {
        return false;
    }

    @Override
    public int getStatus() {
        // Unlike the complete-list fragment, this writes the bundle value back into the field
        // before mapping it; index 0 gives 0, and 3, for example, gives 5.
        if (getArguments() != null)
            this.index = getArguments().getInt("index", this.index);
        if (this.index == 0)
            return 0;
        else
            return 5;
    }

    @Override
    protected void handlerNetResult(MatchScheduleTodayResponse response, RefreshType refreshType) {
        // The response is parsed directly with LeagueDataParser, not through MatchListFilter,
        // so the shared schedule state is left untouched.
        TaskExecutor.execute(new ThreadTask<MatchScheduleTodayResponse, List<MatchItem2>>(response) {

            @Override
            public List<MatchItem2> doInThread(MatchScheduleTodayResponse response) {
                // The league id in the log ties the background parse to the fragment that
                // requested it.
                Logan.d("scorelist-->" + " doInThread, leagueId:" + leagueId);
                return LeagueDataParser.parseMatchList(response);
            }

            @Override
            public void doInUIThread(List<MatchItem2> matchItem2s) {
                Logan.d("scorelist-->" + " doInUIThread, leagueId:" + leagueId);
                hidePageLoading();
                showDataList(matchItem2s, refreshType);
            }
        });

    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared here and set in onResume so refresh events are ignored while this tab is hidden.
        isResume = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isResume = true;
    }

    @Override
    @MainThread
    protected void showDataList(List<MatchItem2> dataList, RefreshType refreshType) {
        super.showDataList(dataList, refreshType);
    }
}
