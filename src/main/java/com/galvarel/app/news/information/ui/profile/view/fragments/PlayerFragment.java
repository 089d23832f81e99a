/*
 * Shows a team's player season statistics in a list. newInstance packs the team and season ids
 * into the arguments, and initData copies them into fields. loadData asks PlayerVM for that data,
 * and the observer registered in bindEvent either feeds the result into the shared adapter or
 * switches the page to an empty or error state. The view model comes from getViewModel in initVM,
 * so bindEvent and loadData depend on initVM having run first.
 */
package com.galvarel.app.news.information.ui.profile.view.fragments;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvarel.app.base.common.livedata.LiveDataObserver;
import com.galvarel.app.news.information.ui.profile.adapter.PlayerAdapter;
import com.galvarel.app.news.information.ui.profile.presenter.PlayerVM;

import java.util.ArrayList;
import java.util.List;

import unnamed.PlayerItem;

/**
 * 球队 - 球员
 */
public class PlayerFragment extends RvBaseFragment {

    /**
     * The ids travel in the arguments Bundle under the keys "teamId" and "seasonId", and initData
     * reads them back under the same keys.
     */
    public static PlayerFragment newInstance(String teamId, String seasonId) {
        Bundle args = new Bundle();
        args.putString("teamId", teamId);
        args.putString("seasonId", seasonId);
        PlayerFragment fragment = new PlayerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initVM() {
        super.initVM();
        playerPresenter = getViewModel(PlayerVM.class);
    }

    @Override
    protected void bindEvent() {
        playerPresenter.playerSeasonStat.observe(this, new LiveDataObserver<List<PlayerItem>>() {
            @Override
            public void onSuccess(List<PlayerItem> data) {
                stopRefresh();
                // Only null counts as empty here, so an empty list still hides the loading page
                // and clears the adapter's rows.
                if (data != null) {
                    hidePageLoading();
                    adapter.setNewData(data);
                } else {
                    showPageEmpty("");
                }
            }

            @Override
            public void onFailed(int error, String message) {
                stopRefresh();
                // The error page shows the message passed on by the view model.
                showPageError(message);
            }
        });
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            teamId = bundle.getString("teamId");
            seasonId = bundle.getString("seasonId");
        }
        super.initData();
    }

    @Override
    protected void loadData() {
        playerPresenter.loadPlayerData(teamId, seasonId);
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected void processClick(View v) {

    }

    private PlayerVM playerPresenter;

    private String teamId;
    private String seasonId;

    private PlayerAdapter adapter = new PlayerAdapter(new ArrayList<>());

}
