/*
 * Abstract base for match screens that show a list inside a pull-to-refresh layout, with a
 * placeholder view drawn over it. initView binds the three views from one shared layout and turns
 * load-more off before initRefreshLayout runs. The page-state methods switch between the
 * placeholder and the list, and hide the list while loading, on error or when there is no data.
 * Match details arrive as a parcelable argument, which getIntentData reads.
 */
package com.galvarel.app.match.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.data.bean.MatchInfo;
import com.galvarel.app.match.R;
import com.galvarel.app.match.base.BaseRefreshESportsFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import unnamed.ErrorMessageFormatter;

public abstract class BaseMatchESportsFragment extends BaseRefreshESportsFragment {
    protected RecyclerView recyclerView;
    protected SmartRefreshLayout refreshLayout;
    protected PlaceholderView placeholderView;

    @Override
    protected int getLayoutId() {
        return R.layout.match_layout_refresh_list;
    }

    @Override
    protected void observeEvent() {

    }

    @Override
    protected void initView() {
        recyclerView = findView(R.id.rcv_recycler);
        refreshLayout = findView(R.id.srl_refresh);
        // Load-more is off here for every subclass, so a subclass that pages has to turn it back
        // on.
        refreshLayout.setEnableLoadMore(false);
        placeholderView = findView(R.id.pv_placeholder);
        initRefreshLayout();
    }

    private MatchInfo matchInfo;

    @Override
    protected void getIntentData() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        // Stays null when the argument is absent; getMatchInfo covers that case.
        matchInfo = bundle.getParcelable("MATCH_INFO");
    }

    /**
     * Never returns null: with no MATCH_INFO argument it creates one empty MatchInfo and returns
     * that same instance on every later call.
     */
    protected MatchInfo getMatchInfo() {
        if (matchInfo == null) {
            matchInfo = new MatchInfo();
        }
        return matchInfo;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    @Override
    public void hidePageLoading() {
        // The null checks let these state calls run before initView has bound the views, in which
        // case that view is skipped.
        if (getPlaceholderView() != null) {
            getPlaceholderView().hide();
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showPageLoading() {
        if (getPlaceholderView() != null) {
            getPlaceholderView().showLoading();
        }
        if (recyclerView != null) {
            // INVISIBLE, unlike GONE, keeps the list's layout space while the placeholder covers
            // it.
            recyclerView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showPageError(String errorMsg) {
        if (getPlaceholderView() != null) {
            getPlaceholderView().showError(ErrorMessageFormatter.format(errorMsg));

        }
        if (recyclerView != null) {
            recyclerView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showPageEmpty() {
        if (getPlaceholderView() != null) {
            getPlaceholderView().showEmpty("暂无比赛数据");
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(View.INVISIBLE);
        }
    }
}
