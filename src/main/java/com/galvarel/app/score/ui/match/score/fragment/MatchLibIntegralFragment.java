/*
 * Shows a season's standings table for one sport in a RecyclerView, with a floating tab bar that
 * picks which table variant to load. Every load calls MatchLibIntegralVM.loadData with the current
 * seasonId, floatTabType and sportType. Results come back through the view model's listData
 * LiveData, whose observer replaces the rows and, for the two overall tables, adds a footer legend
 * built from the promotion list. seasonId comes from the host activity and changes when a
 * season-select event arrives on LiveEventBus. bindEvent and the result observer use quickAdapter,
 * btnSelectedType and matchFloatTab, so initView must run before them.
 */
package com.galvarel.app.score.ui.match.score.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.api.data.IntegralUseData;
import com.galvarel.app.base.baselib.api.data.MatchLibSeason;
import com.galvarel.app.base.baselib.api.data.Promotion;
import com.galvarel.app.base.baselib.data.MatchEnum;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.base.BaseRefreshFragment;
import com.galvarel.app.base.common.base.LifecycleHandler;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.match.score.activity.MatchLibDetailActivity;
import com.galvarel.app.score.ui.match.score.adapter.IntegralAdapter;
import com.galvarel.app.score.ui.match.score.presenter.MatchLibIntegralVM;
import com.galvarel.app.score.ui.match.widget.MatchFloatTab;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResult;
import unnamed.FloatTabAnimator;
import unnamed.ViewClickListener;

public class MatchLibIntegralFragment extends BaseRefreshFragment {

    protected LifecycleHandler lifecycleHandler;
    private MatchLibIntegralVM mPresenter;
    private SmartRefreshLayout smartRefresh;
    /**
     * Null until getIntentData finds a MatchLibDetailActivity host or a season event supplies an
     * id; it is passed to loadData as it is.
     */
    private String seasonId;
    private PlaceholderView placeholderView;
    private Button btnSelectedType;
    /**
     * Table variant code sent to loadData: football uses 1 to 5 and basketball uses 10 to 12. It
     * is changed only by a known tab selection and starts at 1, the football overall table.
     */
    private int floatTabType = 1;
    private int delayMilli = 5000;
    private BaseMultiItemQuickAdapter<IntegralUseData.IntegralBean, BaseViewHolder> quickAdapter;
    /**
     * Read from the arguments in getIntentData; Bundle.getInt gives 0 when the key is missing.
     */
    private int sportType;
    private MatchFloatTab matchFloatTab;

    /**
     * Stores sportType under the same key that getIntentData reads back.
     */
    public static MatchLibIntegralFragment newInstance(int sportType) {
        Bundle args = new Bundle();
        args.putInt("MATCH_LIB_SPORT_TYPE", sportType);
        MatchLibIntegralFragment fragment = new MatchLibIntegralFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Starts empty; rows arrive later through setNewData in the listData observer.
     */
    private BaseMultiItemQuickAdapter<IntegralUseData.IntegralBean, BaseViewHolder> getUseAdapter()  {
        return new IntegralAdapter(new ArrayList<>());
    }

    /**
     * 底下的描述详情
     */
    private void addFooterItem(List<Promotion> desc) {
        // A null or empty promotion list adds nothing, so the table shows without a legend.
        if (desc == null || desc.size() == 0) {
            return;
        }
        // Inflated with no parent because it becomes a footer view of quickAdapter; its inner list
        // shows one row per Promotion.
        View view = View.inflate(mContext, R.layout.integral_desc_layout, null);
        RecyclerView recyclerView = view.findViewById(R.id.rv_desc_layout);
        BaseQuickAdapter<Promotion, BaseViewHolder> adapter = new BaseQuickAdapter<Promotion, BaseViewHolder>(R.layout.integral_desc_item, desc) {
            @Override
            protected void convert(BaseViewHolder helper, Promotion item, int position) {
                ImageView ivRankColor = helper.getView(R.id.iv_rank_color);
                // Color.parseColor throws on a colour string it cannot read; the catch leaves the
                // icon untinted and still sets the name text below.
                try {
                    ivRankColor.setColorFilter(Color.parseColor(item.getPromotionColour()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                TextView tvRankDesc = helper.getView(R.id.tv_rank_desc);
                tvRankDesc.setText(item.getPromotionCnName());
            }
        };

        recyclerView.setAdapter(adapter);
        // The listData observer calls removeAllFooterView before this runs, so repeated loads
        // replace the legend instead of stacking copies.
        quickAdapter.addFooterView(view);
    }



    /**
     * The early returns stop the slide animation from replaying when the button already has the
     * requested visibility.
     */
    private void setSuspendVisibility(boolean show) {
        if (show) {//显示
            if (btnSelectedType.getVisibility() == View.VISIBLE) return;
            btnSelectedType.setAnimation(AnimationUtils.makeInAnimation(mContext, false));
            btnSelectedType.setVisibility(View.VISIBLE);
        } else {
            if (btnSelectedType.getVisibility() == View.GONE) return;
            btnSelectedType.setVisibility(View.GONE);
            btnSelectedType.setAnimation(AnimationUtils.makeOutAnimation(mContext, true));
        }
    }

    /**
     * Called at setup, when scrolling stops, on a button click and on pull-to-refresh; the bar
     * fades in over 400 ms.
     */
    private void showMatchFloatTabs() {
        // 展示悬浮tabs
        FloatTabAnimator.showFloatTab(matchFloatTab, 400L);
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // Outside MatchLibDetailActivity, seasonId stays null until a season event arrives.
        if (getActivity() instanceof MatchLibDetailActivity) {
            seasonId = ((MatchLibDetailActivity) getActivity()).getSeasonId();
        }
        if (getArguments() != null) {
            sportType = getArguments().getInt("MATCH_LIB_SPORT_TYPE");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.score_fragment_match_lib_integral;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefresh;
    }

    @Override
    protected void initData() {
        // The first load uses the default floatTabType of 1 and shows the loading page until the
        // observer hides it.
        showPageLoading();
        mPresenter.loadData(seasonId, floatTabType, sportType);
    }

    @Override
    public void initVM() {
        // mPresenter must exist before initData and bindEvent, since both call into it.
        mPresenter = getViewModel(MatchLibIntegralVM.class);
        lifecycleHandler = new LifecycleHandler(this);
    }

    @Override
    protected void initView() {
        smartRefresh = findViewById(R.id.smart_match_integral_layout);
        initRefreshView();
        // Load-more is off because each response holds the whole table; only pull-to-refresh is
        // active.
        smartRefresh.setEnableLoadMore(false);

        placeholderView = findViewById(R.id.placeholder);
        RecyclerView rvIntegral = findViewById(R.id.rv_integral);
        quickAdapter = getUseAdapter();
        rvIntegral.setAdapter(quickAdapter);

        btnSelectedType = findViewById(R.id.btnSelectedType);
        matchFloatTab = findViewById(R.id.matchFloatTab);
        // The sport type is handed to the tab bar before it is first shown.
        matchFloatTab.setSportType(sportType);
        showMatchFloatTabs();
        // Dragging hides the tab bar within 100 ms and an idle state shows it again; the settling
        // state changes nothing.
        rvIntegral.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        showMatchFloatTabs();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        FloatTabAnimator.hideFloatTab(matchFloatTab, 100L, sportType);
                        break;
                }
            }
        });
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void bindEvent() {
        btnSelectedType.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                // Ignores clicks while the button is hidden.
                if (btnSelectedType.getVisibility() == View.GONE) {
                    return;
                }
                showMatchFloatTabs();
            }
        });

        matchFloatTab.setOnMatchTabSelectedListener(new MatchFloatTab.FloatTabSelectedListener() {
            @Override
            public void onTabSelected(String desc, int type) {
                // Maps the tab's MatchEnum code to the code the view model expects. For example,
                // picking MATCH_FOOTBALL_AWAY's code gives tabType 3 and sets the button to that
                // enum's desc; the basketball tabs map to 10, 11 and 12.
                MatchEnum matchEnum = MatchEnum.MATCH_FOOTBALL_ALL;

                int tabType = 1;
                if (type == MatchEnum.MATCH_FOOTBALL_ALL.code) {
                    matchEnum = MatchEnum.MATCH_FOOTBALL_ALL;
                    tabType = 1;
                } else if (type == MatchEnum.MATCH_FOOTBALL_HOST.code) {
                    matchEnum = MatchEnum.MATCH_FOOTBALL_HOST;
                    tabType = 2;
                } else if (type == MatchEnum.MATCH_FOOTBALL_AWAY.code) {
                    matchEnum = MatchEnum.MATCH_FOOTBALL_AWAY;
                    tabType = 3;
                } else if (type == MatchEnum.MATCH_FOOTBALL_HALF_UP.code) {
                    matchEnum = MatchEnum.MATCH_FOOTBALL_HALF_UP;
                    tabType = 4;
                } else if (type == MatchEnum.MATCH_FOOTBALL_HALF_DOWN.code) {
                    matchEnum = MatchEnum.MATCH_FOOTBALL_HALF_DOWN;
                    tabType = 5;
                } else if (type == MatchEnum.MATCH_BASKETBALL_ALL.code) {
                    matchEnum = MatchEnum.MATCH_BASKETBALL_ALL;
                    tabType = 10;
                } else if (type == MatchEnum.MATCH_BASKETBALL_HOST.code) {
                    matchEnum = MatchEnum.MATCH_BASKETBALL_HOST;
                    tabType = 11;
                } else if (type == MatchEnum.MATCH_BASKETBALL_AWAY.code) {
                    matchEnum = MatchEnum.MATCH_BASKETBALL_AWAY;
                    tabType = 12;
                } else {
                    // 未知类型：保持当前类型重新加载
                    showPageLoading();
                    mPresenter.loadData(seasonId, floatTabType, sportType);
                    return;
                }
                // The choice is stored before loading, so later refreshes, retries and season
                // changes reload the same variant.
                floatTabType = tabType;
                btnSelectedType.setText(matchEnum.desc);
                showPageLoading();
                mPresenter.loadData(seasonId, floatTabType, sportType);
            }
        });

        // Retrying after an error reloads with the current season, variant and sport unchanged.
        placeholderView.setPageErrorRetryListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                showPageLoading();
                mPresenter.loadData(seasonId, floatTabType, sportType);
            }
        });


        quickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The try covers the list lookup by position and the cast to IntegralBean; any
                // failure is only printed.
                try {
                    IntegralUseData.IntegralBean data = (IntegralUseData.IntegralBean) adapter.getData().get(position);
                    if (data != null) {
                        String teamId = data.getTeamId();
                        if (TextUtils.isEmpty(teamId)) {
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The observer is tied to this fragment's lifecycle, so events are delivered only while it
        // is active.
        LiveEventBus.get("KEY_MATCH_LIB_SEASON_SELECT", MatchLibSeason.class).observe(this, new Observer<MatchLibSeason>() {
            @Override
            public void onChanged(@Nullable final MatchLibSeason season) {
                Log.d("打印赛季选择器消息分发", "收到消息6");
                // A null season or one with an empty id is ignored, and the current table stays on
                // screen.
                if(season == null || TextUtils.isEmpty(season.getSeasonId())) {
                    return;
                }
                // floatTabType is kept, so the new season opens on the same table variant.
                seasonId = season.getSeasonId();
                showPageLoading();
                mPresenter.loadData(seasonId, floatTabType, sportType);
            }
        });

        mPresenter.listData.observe(this, new Observer<ApiResult<IntegralUseData>>() {
            @Override
            public void onChanged(ApiResult<IntegralUseData> apiResult) {
                // Loading and the refresh header are cleared for every result, whether it
                // succeeded or failed.
                hidePageLoading();
                smartRefresh.finishRefresh();
                if (apiResult.isSuccess()) {
                    if (apiResult.getData() != null) {
                        // setNewData replaces all rows, and removing the footers drops the legend
                        // from the previous load.
                        quickAdapter.setNewData(apiResult.getData().getIntegralList());
                        quickAdapter.removeAllFooterView();
                        // 只有全部积分榜显示底部描述
                        if (floatTabType == 1) {
                            // Only floatTabType 1 and 10 reach addFooterItem after setting the
                            // label. For example, 10 sets the basketball overall label and adds
                            // the legend, while 11 sets its label and returns with no legend.
                            btnSelectedType.setText(MatchEnum.MATCH_FOOTBALL_ALL.desc);
                        } else if (floatTabType == 2) {
                            btnSelectedType.setText(MatchEnum.MATCH_FOOTBALL_HOST.desc);
                            return;
                        } else if (floatTabType == 3) {
                            btnSelectedType.setText(MatchEnum.MATCH_FOOTBALL_AWAY.desc);
                            return;
                        } else if (floatTabType == 4) {
                            btnSelectedType.setText(MatchEnum.MATCH_FOOTBALL_HALF_UP.desc);
                            return;
                        } else if (floatTabType == 5) {
                            btnSelectedType.setText(MatchEnum.MATCH_FOOTBALL_HALF_DOWN.desc);
                            return;
                        } else if (floatTabType == 10) {
                            btnSelectedType.setText(MatchEnum.MATCH_BASKETBALL_ALL.desc);
                        } else if (floatTabType == 11) {
                            btnSelectedType.setText(MatchEnum.MATCH_BASKETBALL_HOST.desc);
                            return;
                        } else if (floatTabType == 12) {
                            btnSelectedType.setText(MatchEnum.MATCH_BASKETBALL_AWAY.desc);
                            return;
                        } else {
                            // An unknown code leaves the button text as it is and adds no legend.
                            return;
                        }
                        addFooterItem(apiResult.getData().getDesc());
                    } else {
                        // A successful response with null data shows the empty page instead of the
                        // table.
                        showPageEmpty("暂无数据~");
                    }
                } else {
                    // The error page's retry listener reloads with the same parameters.
                    showPageError(apiResult.getMessage());
                }
            }
        });
    }

    @Override
    protected void onRefreshData() {
        // Unlike the other reloads this skips showPageLoading; the observer's finishRefresh ends
        // the pull-to-refresh state when the result arrives.
        showMatchFloatTabs();

        mPresenter.loadData(seasonId, floatTabType, sportType);
    }
}
