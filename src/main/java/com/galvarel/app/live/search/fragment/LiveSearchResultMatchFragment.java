/*
 * Lists matches found for a query under sticky date headers and opens either a live room or the
 * match detail on tap. The query goes from newInstance's arguments into the view model in initVM.
 * Each result posted to refreshData fills the adapter or leads to an error or empty page. The
 * header decoration reads each row's match date straight from the adapter's current data, so
 * headers follow whatever list was last set.
 */
package com.galvarel.app.live.search.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvarel.app.base.baselib.data.live.data.anchor.entity.AnchorInfo2;
import com.galvarel.app.base.baselib.data.live.data.anchor.entity.MatchInfo;
import com.galvarel.app.base.common.base.BaseRcvFragment;
import com.galvarel.app.base.common.widget.sticky.PowerfulStickyDecoration;
import com.galvarel.app.base.launcher.entity.LiveParams;
import com.galvarel.app.live.R;
import com.galvarel.app.live.anchor.adapter.AnchorSearchMatchAdapter;
import com.galvarel.app.live.search.vm.LiveSearchResultMatchVM;
import com.scorenet.sncomponent.chartlib.view.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.ColorResolver;
import unnamed.LiveNavigator;
import unnamed.LiveRoomNavigator;
import unnamed.NetworkUtils2;
import unnamed.NumberUtils;
import unnamed.AppContextHolder;
import unnamed.StickyHeaderCallback;

public class LiveSearchResultMatchFragment extends BaseRcvFragment {

    private LiveSearchResultMatchVM mPresenter;
    private AnchorSearchMatchAdapter matchAdapter = new AnchorSearchMatchAdapter(new ArrayList<>());

    public static LiveSearchResultMatchFragment newInstance(String pkStr) {
        Bundle args = new Bundle();
        args.putString("search", pkStr);
        LiveSearchResultMatchFragment fragment = new LiveSearchResultMatchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // bindEvent relies on initVM having set mPresenter. onDataLoadComplete runs first. A
        // success with matches sets the list and returns, and an offline failure clears the list
        // and shows the error page with its message. Other outcomes end on the "暂无相关赛程" empty
        // page.
        mPresenter.refreshData.observe(this, (result) -> {
            onDataLoadComplete();
            if (result == null) {
                return;
            }
            if (result.isSuccess()) {
                List<MatchInfo> data = result.getData();
                if (data != null && data.size() > 0) {
                    matchAdapter.setNewData(data);
                    return;
                }
            } else {
                if (!NetworkUtils2.isNetworkAvailable(AppContextHolder.getContext())) {
                    matchAdapter.setNewData(new ArrayList<>());
                    showPageError(result.getMessage());
                    return;
                }
                matchAdapter.setNewData(new ArrayList<>());
            }
            showPageEmpty("暂无相关赛程");
        });
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        return matchAdapter;
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(LiveSearchResultMatchVM.class);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mPresenter.setSearch(bundle.getString("search"));
        }
    }

    @Override
    protected void initView() {
        super.initView();

        placeholderView.setEmptyImage(R.drawable.bg_live_search_empty_img);
        enableRefresh(false);
        enableLoadMore(false);

        // getGroupName uses each row's match date as its group key; an out-of-range position or a
        // failing lookup is caught and yields an empty name.
        PowerfulStickyDecoration.Builder stickyDecor = PowerfulStickyDecoration.Builder.init(new StickyHeaderCallback() {
            @Override
            public String getGroupName(int position) {
                String matchDate = "";
                try {
                    List<MatchInfo> data = matchAdapter.getData();
                    MatchInfo matchInfo = data.get(position);
                    matchDate = matchInfo.getMatchDate();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return matchDate;
            }

            @Override
            public View getGroupView(int position) {
                // Inflated with no parent, so each header is a standalone view whose tv_content
                // shows the row's match date; if the lookup fails, the view is returned without
                // that text set.
                @SuppressLint("InflateParams") View view = getLayoutInflater().inflate(R.layout.item_time_title, null, false);
                try {
                    List<MatchInfo> data = matchAdapter.getData();
                    MatchInfo matchInfo = data.get(position);
                    String matchDate = matchInfo.getMatchDate();
                    TextView tvInfo = view.findViewById(R.id.tv_content);
                    tvInfo.setText(matchDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return view;
            }
        }).setGroupHeight(DensityUtil.dip2px(getContext(), 40)).setCacheEnable(false);
        // Header height is 40dp converted to pixels for this context. Header background and
        // divider use the same color resource, resolved for the current context.
        PowerfulStickyDecoration decoration = stickyDecor.setGroupBackground(ColorResolver.getColor(getContext(), R.color.skin_eef1f7_transparent)).setDivideColor(ColorResolver.getColor(getContext(), R.color.skin_eef1f7_transparent)).build();
        recyclerView.addItemDecoration(decoration);
    }

    @Override
    protected void refreshData() {
        mPresenter.refresh();
    }

    @Override
    protected void loadMoreData() {
        mPresenter.loadMore();
    }

    @Override
    protected void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Any failure, such as a position past the end of the list, is caught and printed, so the
        // tap does nothing.
        try {
            MatchInfo matchInfo = matchAdapter.getData().get(position);
            String matchStatus = matchInfo.getStatus();
            List<AnchorInfo2> anchors;
            // anchors is assigned inside the condition, only once the status is "2". A status "2"
            // match with anchors opens the room of the anchor id the view model picks from that
            // list.
            if ("2".equals(matchStatus) && (anchors = matchInfo.getAnchors()) != null && !anchors.isEmpty()) {
                String anchorId = mPresenter.getHotAnchorId(anchors);
                LiveNavigator.startLive(this.getActivity(), new LiveParams(anchorId));
            } else {
                // Every other match, including status "2" with no anchors, opens match detail with
                // its id and sport type parsed as ints and "直播" as the last argument.
                LiveRoomNavigator.openMatchDetail(this.getActivity(), NumberUtils.parseInt(matchInfo.getMatchId())
                        , NumberUtils.parseInt(matchInfo.getSportType()), "直播");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void refreshSearch(String pkStr) {
        // The new term is set before refresh is called, so the reload follows the change.
        mPresenter.setSearch(pkStr);
        mPresenter.refresh();
    }
}
