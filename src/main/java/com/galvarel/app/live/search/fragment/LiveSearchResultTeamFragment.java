/*
 * Shows the team results of a live search as a list, using the same argument, view model and
 * observer flow as the post results screen but without any filtering. bindEvent puts a non-empty
 * team list on the adapter. An empty list or a failure while online shows the empty placeholder,
 * and a failure while offline shows the error page. The list gets a 10dp top margin. A tap on a
 * whole item opens the team detail screen, and taps on child views are ignored.
 */
package com.galvarel.app.live.search.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvarel.app.base.baselib.data.live.data.entity.Teams;
import com.galvarel.app.base.common.base.BaseRcvFragment;
import com.galvarel.app.live.R;
import com.galvarel.app.live.anchor.adapter.AnchorSearchTeamAdapter;
import com.galvarel.app.live.search.vm.LiveSearchResultTeamhVM;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContextHolder;
import unnamed.DensityUtils;
import unnamed.NetworkUtils2;

public class LiveSearchResultTeamFragment extends BaseRcvFragment {

    /**
     * Holds Teams rows despite its name; results replace its contents through setNewData, and
     * getAdapter returns this instance.
     */
    private AnchorSearchTeamAdapter matchAdapter = new AnchorSearchTeamAdapter(new ArrayList<>());
    /**
     * Set in initVM; every later call goes through it, so initVM has to run first.
     */
    private LiveSearchResultTeamhVM mPresenter;

    public static LiveSearchResultTeamFragment newInstance(String search) {
        Bundle bundle = new Bundle();
        bundle.putString("search", search);
        LiveSearchResultTeamFragment fragment = new LiveSearchResultTeamFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        mPresenter.refreshData.observe(this, listApiResult -> {
            // Ends the loading state before anything else, even when the result is null.
            onDataLoadComplete();
            if (listApiResult == null) {
                return;
            }
            if (listApiResult.isSuccess()) {
                List<Teams> teams = listApiResult.getData();
                // A non-empty list is shown as is and returns before the empty placeholder.
                if (teams != null && teams.size() > 0) {
                    matchAdapter.setNewData(teams);
                    return;
                }
                matchAdapter.setNewData(new ArrayList<>());
            } else { // 错误
                // The error page with the server message appears only when the device is offline;
                // other failures clear the list and fall through to the empty placeholder.
                if (!NetworkUtils2.isNetworkAvailable(AppContextHolder.getContext())) {
                    matchAdapter.setNewData(new ArrayList<>());
                    showPageError(listApiResult.getMessage());
                    return;
                }
                matchAdapter.setNewData(new ArrayList<>());
            }
            // Covers a null or empty team list and a failure while online.
            showPageEmpty("暂无相关球队");
        });
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return matchAdapter;
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(LiveSearchResultTeamhVM.class);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mPresenter.setSearch(bundle.getString("search"));
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // The cast requires the list's layout params to be FrameLayout params; any other type
        // throws ClassCastException. The 10dp margin is converted to pixels before it is applied.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) recyclerView.getLayoutParams();
        layoutParams.topMargin = DensityUtils.dp2px(10f);
        recyclerView.setLayoutParams(layoutParams);
        placeholderView.setEmptyImage(R.drawable.bg_live_search_empty_img);
        // Refresh and load-more are off; reloads come through refreshSearch.
        enableRefresh(false);
        enableLoadMore(false);
    }

    @Override
    protected void loadMoreData() {
        mPresenter.loadMore();
    }

    /**
     * Left empty, so taps on child views do nothing here.
     */
    @Override
    protected void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // An out-of-range position or a failed cast is caught and printed, and the tap then does
        // nothing.
        try {
            Teams data = (Teams) matchAdapter.getData().get(position);
            // Sport and team ids are both needed by the detail route and are passed as
            // Serializable extras.
            ARouter.getInstance().build("/SCORE/MatchLibDetailTeamActivity")
                    .withSerializable("sportId", data.getSportId())
                    .withSerializable("teamId", data.getTeamId())
                    .navigation(mContext);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void refreshData() {
        mPresenter.refresh();
    }

    /**
     * Updates the term before refreshing so that the request uses the new text.
     */
    public void refreshSearch(String search) {
        mPresenter.setSearch(search);
        mPresenter.refresh();
    }
}
