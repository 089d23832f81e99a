/*
 * Shows a team's honor record as a paged list, with a header row holding the team logo and its
 * first, second and third place counts. initData requests the statistics first, and that observer
 * adds the header on success or failure. It then asks for the first list page of 10, whose result
 * goes to the base class's page helpers. Later pages come through loadMoreData. While the list
 * scrolls, head_cover fades in according to how far the scroll offset has moved relative to the
 * cover's measured height.
 */
package com.galvarel.app.match.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapternew.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.galvarel.app.base.baselib.data.PageResponse;
import com.galvarel.app.base.baselib.widget.OffsetLinearLayoutManager;
import com.galvarel.app.base.common.livedata.LiveDataObserver;
import com.galvarel.app.base.skin.SkinManager;
import com.galvarel.app.match.R;
import com.galvarel.app.match.base.BaseRecyclerViewActivity;
import com.galvarel.app.match.model.CompetetionTeamHonorStatisticsBean;
import com.galvarel.app.match.model.CompetetionTeamInfoBean;
import com.galvarel.app.match.ui.adapter.CompetetionTeamHonorAdapter;
import com.galvarel.app.match.vm.CompetitionTeamVM;

import unnamed.ImageLoader2;

public class CompetetionMatchHonorActivity extends BaseRecyclerViewActivity {


    private FrameLayout fl_head_titile;
    private CompetitionTeamVM honorVM;
    private OffsetLinearLayoutManager linearLayoutManager;
    private View head_cover;
    /**
     * Vertical scroll offset last read in onScrolled, compared against headHeight to pick the
     * cover's alpha.
     */
    private int offset;
    /**
     * Measured height of head_cover, filled in by the runnable posted in setListener. Until then
     * it is 0, so onScrolled's first branch sets alpha 1 even at offset 0.
     */
    private int headHeight;
    private int leagueId, sportId;
    private String teamLogo;//球队logo

    private CompetetionTeamHonorAdapter adapter;

    /**
     * Starts the screen without extras, so getIntentData falls back to 0 for leagueId and sportId
     * and leaves teamLogo null.
     */
    public static void newInstance(Activity activity) {
        Intent intent = new Intent(activity, CompetetionMatchHonorActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Extra keys here must match the ones read back in getIntentData.
     */
    public static void startActivity(Context context, int leagueId, int sportId, String teamLogo) {
        Intent intent = new Intent(context, CompetetionMatchHonorActivity.class);
        intent.putExtra("leagueId", leagueId);
        intent.putExtra("sportId", sportId);
        intent.putExtra("teamLogo", teamLogo);
        context.startActivity(intent);
    }


    /**
     * Inflates a new header on every call, but it is attached only while the adapter has no
     * header, so repeated calls never stack headers. A null statisticsBean shows "0" for all three
     * counts.
     */
    public void addRcvHeadView(CompetetionTeamHonorStatisticsBean statisticsBean) {
        View headView = LayoutInflater.from(this).inflate(R.layout.layout_competetion_match_honor_head, null);
        ImageView iv_team_logo = headView.findViewById(R.id.iv_team_logo);
        ImageLoader2.loadImage(this, teamLogo, iv_team_logo);
        TextView tv_second_times = headView.findViewById(R.id.tv_second_times); //亚军
        TextView tv_champion_times = headView.findViewById(R.id.tv_champion_times); //冠军
        TextView tv_third_times = headView.findViewById(R.id.tv_third_times); // 季军
        tv_second_times.setText(statisticsBean == null ? "0" : statisticsBean.secondCount);
        tv_champion_times.setText(statisticsBean == null ? "0" : statisticsBean.firstCount);
        tv_third_times.setText(statisticsBean == null ? "0" : statisticsBean.thirdCount);
        if (null != adapter && adapter.getHeaderLayoutCount() == 0){
            adapter.addHeaderView(headView);
        }
    }

    @Override
    protected void bindVM() {
        // List pages, first or later, arrive here and are handed to the base class's
        // processPageSuccess and processPageFailed with this screen's adapter.
        honorVM.competetionteamInfoHonorDataResult.observe(this, new LiveDataObserver<PageResponse<CompetetionTeamInfoBean>>() {
            @Override
            public void onSuccess(PageResponse<CompetetionTeamInfoBean> data) {
                processPageSuccess(data, adapter);
            }

            @Override
            public void onFailed(int status, @Nullable String errorMessage) {
                super.onFailed(status, errorMessage);
                processPageFailed(errorMessage, adapter);
            }
        });

        // Both branches add the header and then request the first list page, so the list still
        // loads when the statistics request fails; the header is simply all zeros then.
        honorVM.competetionteamMeberHonorstaticsResult.observe(this, new LiveDataObserver<CompetetionTeamHonorStatisticsBean>() {
            @Override
            public void onSuccess(CompetetionTeamHonorStatisticsBean competetionTeamHonorStatisticsBean) {
                addRcvHeadView(competetionTeamHonorStatisticsBean);
                // Page size 10 matches the one used in loadMoreData.
                honorVM.getCompetetionteamInfoHonor(sportId, leagueId, getRefreshPage(), 10);
            }

            @Override
            public void onFailed(int status, @Nullable String errorMessage) {
                super.onFailed(status, errorMessage);
                addRcvHeadView(null);
                honorVM.getCompetetionteamInfoHonor(sportId, leagueId, getRefreshPage(), 10);
            }
        });
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        // Keeps the adapter in a field because addRcvHeadView and the observers use it;
        // addRcvHeadView skips the header while this is still null.
        adapter = new CompetetionTeamHonorAdapter();
        return adapter;
    }

    @Override
    protected String getCenterTitle() {
        return null;
    }

    @Override
    protected void getIntentData() {
        // Missing extras default to 0 for both ids.
        leagueId = getIntent().getIntExtra("leagueId", 0);
        sportId = getIntent().getIntExtra("sportId", 0);
        teamLogo = getIntent().getStringExtra("teamLogo");

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_competetion_team_match_honor;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Kept in a field because onScrolled reads computeVerticalScrollOffset from this manager.
        linearLayoutManager = new OffsetLinearLayoutManager(this);
        return linearLayoutManager;
    }


    @Override
    protected void initData() {
        // Only the statistics are requested here; the first list page is requested by the
        // statistics observer once that result arrives.
        honorVM.getCompetetionteamHonorstatistics(sportId, leagueId);
    }

    @Override
    protected void initImmersionBar() {
        // When the condition is true the status-bar font is light, otherwise dark; the remaining
        // bar settings are the same either way.
        ImmersionBar immersionBar = SkinManager.l().u() ?
                ImmersionBar.with(this).statusBarDarkFont(false) :
                ImmersionBar.with(this).statusBarDarkFont(true);
        immersionBar.fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .init();
    }

    @Override
    protected void initVM() {
        // bindVM, initData and loadMoreData all dereference honorVM, so it must be assigned before
        // they run.
        honorVM = getViewModel(CompetitionTeamVM.class);
    }

    @Override
    protected void initView() {
        super.initView();
        fl_head_titile = findView(R.id.fl_head_titile);
        head_cover = findView(R.id.head_cover);
        // Only load-more paging is on; pull-to-refresh is off, which matches the empty
        // refreshData.
        enableLoadMore(true);
        enableRefresh(false);

    }

    @Override
    protected void loadMoreData() {
        // Next page index comes from the base class; page size 10 as for the first page.
        honorVM.getCompetetionteamInfoHonor(sportId, leagueId, getLoadMorePage(), 10);
    }

    @Override
    protected void observeEvent() {

    }

    @Override
    protected void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected void onPageErrorRetry() {

    }

    /**
     * Left empty because refresh is disabled in initView.
     */
    @Override
    protected void refreshData() {

    }

    @Override
    protected void setListener() {
        findView(R.id.iv_back).setOnClickListener(v -> finish());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Reads the offset from the layout manager rather than summing dy, so the alpha
                // always reflects the list's current position.
                offset = linearLayoutManager.computeVerticalScrollOffset(null);
                if (offset >= headHeight) {
                    head_cover.setAlpha(1);
                } else if (offset < headHeight && offset > 0) {
                    // Below headHeight the alpha is offset / headHeight, so it rises from 0
                    // toward 1. For example, offset 100 with headHeight 200 gives 0.5. At
                    // headHeight or beyond, the previous branch sets 1.
                    head_cover.setAlpha((float) offset / headHeight);
                } else {
                    // Offset 0 or less hides the cover completely.
                    head_cover.setAlpha(0);
                }
            }
        });

        // Posted so the height is read after the view has been laid out; measuring here directly
        // could give 0.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                headHeight = head_cover.getMeasuredHeight();
            }
        });
    }
}
