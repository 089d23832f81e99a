/*
 * Shows a team's season fixtures in a list, following the same path as the player tab. The ids go
 * from newInstance through the arguments into fields in initData, and loadData asks RaceVM for the
 * agenda. The observer from bindEvent then fills the adapter or shows an empty or error page. The
 * RaceVM obtained in initVM must exist before bindEvent and loadData use it.
 */
package com.galvarel.app.news.information.ui.profile.view.fragments;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvarel.app.base.common.livedata.LiveDataObserver;
import com.galvarel.app.news.information.ui.profile.adapter.RaceAdapter;
import com.galvarel.app.news.information.ui.profile.presenter.RaceVM;

import java.util.ArrayList;
import java.util.List;

import unnamed.RaceItem;

/**
 * 球队 - 赛程
 */
public class RaceFragment extends RvBaseFragment {

    public static RaceFragment newInstance(String teamId, String seasonId) {
        Bundle args = new Bundle();
        args.putString("teamId", teamId);
        args.putString("seasonId", seasonId);
        RaceFragment fragment = new RaceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initVM() {
        super.initVM();
        racePresenter = getViewModel(RaceVM.class);
    }

    @Override
    protected void bindEvent() {
        racePresenter.seasonAgenda.observe(this, new LiveDataObserver<List<RaceItem>>() {
            @Override
            public void onSuccess(List<RaceItem> data) {
                stopRefresh();
                // Both a null and a zero-size list show the empty page, and the adapter keeps
                // whatever rows it already held.
                if (data != null && data.size() > 0) {
                    hidePageLoading();
                    adapter.setNewData(data);
                } else {
                    showPageEmpty("");
                }
            }

            @Override
            public void onFailed(int error, String message) {
                stopRefresh();
                // The error page gets an empty string, so the view model's message is never shown.
                showPageError("");
            }
        });
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        // Without arguments the ids stay null and are passed to loadRaceData as null.
        if (bundle != null) {
            teamId = bundle.getString("teamId");
            seasonId = bundle.getString("seasonId");
        }
        super.initData();
    }

    @Override
    protected void loadData() {
        racePresenter.loadRaceData(teamId, seasonId);
    }

    @Override
    protected void processClick(View v) {

    }

    private RaceVM racePresenter;

    private String teamId;
    private String seasonId;

    private RaceAdapter adapter = new RaceAdapter(new ArrayList<>());
}
