/*
 * Shows basketball promotion charts stacked vertically in one scrollable container, together with
 * the ranking-rules text and a colour legend list. initData sends three view model requests, and
 * observeEvent binds each result to its view. handlerData sizes the container and each chart from
 * the highest round order and the number of entries in that round. It reuses the chart view from
 * the layout for the first chart, adds new views for the rest, and hands each chart its data 500
 * ms later. Refresh and retry request the charts again, but the legend list is loaded only once in
 * initData.
 */
package com.galvarel.app.score.ui.match.score.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.api.data.BasketBallExendBean;
import com.galvarel.app.base.baselib.api.data.BasketballPromotionChart;
import com.galvarel.app.base.baselib.api.data.BasketballPromotionEntity;
import com.galvarel.app.base.baselib.api.data.Promotion;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.base.BaseRefreshFragment;
import com.galvarel.app.base.common.base.LifecycleHandler;
import com.galvarel.app.base.common.livedata.LiveDataObserver;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.match.score.presenter.MatchLibIntegralVM;
import com.galvarel.app.score.ui.match.widget.PromotionChartBasketballView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtils;

public class MatchLibBasketPromotionFragment extends BaseRefreshFragment {

    private RecyclerView bottomRecyclerView;
    private PlaceholderView placeholder;
    private String groupId;
    private MatchLibIntegralVM matchLibIntegralVM;
    private PromotionChartBasketballView promotionChartBasketballView;
    private SmartRefreshLayout smartRefreshLayout;
    private String seasonId;
    /**
     * Container holding every chart view. handlerData resizes it so that all stacked charts fit
     * inside.
     */
    private RelativeLayout layoutContent;
    private TextView tv_ramek;
    /**
     * Handler used to post the delayed chart data. It is null until initVM runs, and handlerData
     * skips posting while it is null.
     */
    private LifecycleHandler lifecycleHandler = null;

    public static MatchLibBasketPromotionFragment newInstance(String groupId, String seasonId) {
        Bundle bundle = new Bundle();
        bundle.putString("MATCH_LIB_GROUP_ID", groupId);
        bundle.putString("MATCH_LIB_LEAGUE_ID", seasonId);
        MatchLibBasketPromotionFragment fragment = new MatchLibBasketPromotionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.score_fragment_match_lib_basket_promotion;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void initData() {
        // The results arrive through the three observers registered in observeEvent: chart, rules
        // and legend.
        showPageLoading();
        matchLibIntegralVM.getBasketballBankPromotionChart(groupId, seasonId);
        matchLibIntegralVM.getBasketBallExtend(seasonId);
        matchLibIntegralVM.getBasketballTeamPromotionsList(groupId, seasonId, 1);
    }

    @Override
    protected void initVM() {
        super.initVM();
        matchLibIntegralVM = getViewModel(MatchLibIntegralVM.class);
        groupId = getArguments().getString("MATCH_LIB_GROUP_ID");
        seasonId = getArguments().getString("MATCH_LIB_LEAGUE_ID");
        lifecycleHandler = new LifecycleHandler(this);
    }

    @Override
    protected void initView() {
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        layoutContent = findViewById(R.id.layoutContent);
        promotionChartBasketballView = findViewById(R.id.promotionChartBasketballView);
        tv_ramek = findViewById(R.id.tv_ramek);
        bottomRecyclerView = findViewById(R.id.bottomRecyclerView);
        placeholder = findViewById(R.id.placeholder);
        // Retry requests only the chart data again.
        placeholder.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPageLoading();
                matchLibIntegralVM.getBasketballBankPromotionChart(groupId, seasonId);
            }
        });
        enableRefresh(true);
        enableLoadMore(false);
    }

    @Override
    protected void onRefreshData() {
        showPageLoading();
        matchLibIntegralVM.getBasketballBankPromotionChart(groupId, seasonId);
        matchLibIntegralVM.getBasketBallExtend(seasonId);
    }

    /**
     * Returns the highest roundOrder in the list, or 0 for a null or empty list. Each entry's
     * roundOrder must be non-null, because the comparison unboxes it.
     */
    private int getMaxRoundOrder(List<BasketballPromotionEntity> promotionEntityList) {
        if (promotionEntityList == null) {
            return 0;
        }
        List<Integer> roundOrderList = new ArrayList<>();
        int maxRoundOrder = 0;
        for (BasketballPromotionEntity promotionEntity : promotionEntityList) {
            Integer roundOrder = promotionEntity.getRoundOrder();
            if (roundOrder > maxRoundOrder) {
                maxRoundOrder = roundOrder;
            }
        }
        return maxRoundOrder;
    }

    /**
     * Counts the entries whose roundOrder equals maxRoundOrder. For example, round orders [1, 1,
     * 2, 2] with a max of 2 give 2. The Integer is unboxed, so the comparison is numeric.
     */
    private int getMaxRoundOrderCount(List<BasketballPromotionEntity> promotionEntityList, int maxRoundOrder) {
        if (promotionEntityList == null) {
            return 0;
        }
        int count = 0;
        for (BasketballPromotionEntity promotionEntity : promotionEntityList) {
            if (promotionEntity.getRoundOrder() == maxRoundOrder) {
                count++;
            }
        }
        return count;
    }

    @Override
    protected void observeEvent() {
        super.observeEvent();
        matchLibIntegralVM.basketballPromotionChartResult.observe(this, new LiveDataObserver<List<BasketballPromotionChart>>() {
            @Override
            public void onSuccess(List<BasketballPromotionChart> basketballPromotionChartEntities) {
                hidePageLoading();
                smartRefreshLayout.finishRefresh();
                // A null or empty list shows the empty page and skips handlerData.
                if (basketballPromotionChartEntities == null || basketballPromotionChartEntities.size() == 0) {
                    showPageEmpty();
                    return;
                }
                handlerData(basketballPromotionChartEntities);
            }

            @Override
            public void onFailed(int code, String msg) {
                // On failure, the loading page is hidden, the refresh is ended and the error
                // message is shown.
                super.onFailed(code, msg);
                hidePageLoading();
                smartRefreshLayout.finishRefresh();
                showPageError(msg);
            }
        });
        matchLibIntegralVM.basketBallExend.observe(this, new Observer<BasketBallExendBean>() {
            @Override
            public void onChanged(BasketBallExendBean basketBallExendBean) {
                if (basketBallExendBean == null) {
                    return;
                }
                String cnRankingRule = basketBallExendBean.getCnRankingRule();
                // The Chinese rule is used first, the English rule when it is empty, and an empty
                // string when both are null.
                if (TextUtils.isEmpty(cnRankingRule)) {
                    cnRankingRule = basketBallExendBean.getEnRankingRule();
                }
                tv_ramek.setText(Html.fromHtml(cnRankingRule == null ? "" : cnRankingRule));
            }
        });
        matchLibIntegralVM.basketballPromotionsList.observe(this, new LiveDataObserver<List<Promotion>>() {
            @Override
            public void onSuccess(List<Promotion> promotions) {
                // A new adapter is created on each delivery, which replaces the previous legend
                // rows.
                bottomRecyclerView.setAdapter(new BottomDataAdapter(promotions));
            }
        });
    }

    /**
     * Lays out one chart per list entry. beginY is the running top offset in pixels, so each chart
     * starts below the total height of the charts before it. The list must be non-null.
     */
    private void handlerData(List<BasketballPromotionChart> basketballPromotionChartEntities) {

        if (basketballPromotionChartEntities.size() == 0) {
            return;
        }

        // Removes the chart views added by an earlier call but keeps the layout's own view. The
        // loop runs backwards so that removing a child does not shift the indices still to be
        // visited.
        RelativeLayout chartParent = (RelativeLayout) promotionChartBasketballView.getParent();
        for (int j = chartParent.getChildCount() - 1; j >= 0; j--) {
            View child = chartParent.getChildAt(j);
            if (child instanceof PromotionChartBasketballView && child != promotionChartBasketballView) {
                chartParent.removeView(child);
            }
        }

        int beginY = 0;


        for (int i = 0; i < basketballPromotionChartEntities.size(); i++) {
            final BasketballPromotionChart basketballPromotionChart = basketballPromotionChartEntities.get(i);
            int maxRoundOrder = getMaxRoundOrder(basketballPromotionChart.getPromotionList());
            int maxRoundOrderCount = getMaxRoundOrderCount(basketballPromotionChart.getPromotionList(), maxRoundOrder);

            // The sizes are in dp. Width grows with the number of rounds, and height with half the
            // number of entries in the last round, using integer division. For example, max round
            // 3 with 4 entries gives 3*149+26 = 473 dp wide and 2*156+26 = 338 dp high. With 5
            // entries the height is still 338 dp.
            final int contentWidth = maxRoundOrder * 149 + 26;
            final int contentHeight = (maxRoundOrderCount / 2) * 156 + 26;

            ViewGroup.LayoutParams contentLayoutParams = layoutContent.getLayoutParams();
            // The shared content container grows to hold every chart so far.
            contentLayoutParams.width = i == 0 ? DensityUtils.dpToPx(contentWidth) : Math.max(contentLayoutParams.width, DensityUtils.dpToPx(contentWidth));
            // Charts are processed in order, so after the last one this height covers the tops and
            // heights of all charts.
            contentLayoutParams.height = beginY + DensityUtils.dpToPx(contentHeight);

            // For the first chart, this new view is replaced by the layout's own view. The other
            // charts get a generated id, a top padding of beginY, and are added to the same
            // parent.
            PromotionChartBasketballView currentPromotionChartBasketballView = new PromotionChartBasketballView(mContext);
            if (i == 0) {
                currentPromotionChartBasketballView = promotionChartBasketballView;
            } else {
                int viewId = View.generateViewId();
                currentPromotionChartBasketballView.setId(viewId);
                currentPromotionChartBasketballView.setPadding(0, beginY, 0, 0);
                RelativeLayout parent = (RelativeLayout) promotionChartBasketballView.getParent();
                parent.addView(currentPromotionChartBasketballView);
            }
            PromotionChartBasketballView finalCurrentPromotionChartBasketballView = currentPromotionChartBasketballView;
            // addView without explicit params gives the child default layout params, so this is
            // non-null for the added charts too.
            ViewGroup.LayoutParams layoutParams = finalCurrentPromotionChartBasketballView.getLayoutParams();
            layoutContent.requestLayout();
            layoutParams.width = DensityUtils.dpToPx(contentWidth);
            // A later chart's height includes its top padding, so it draws below the charts
            // before it instead of being clipped.
            layoutParams.height = beginY + DensityUtils.dpToPx(contentHeight);
            final PromotionChartBasketballView lFinalCurrentPromotionChartBasketballView = finalCurrentPromotionChartBasketballView;
            // The chart is told the same pixel size that its layout params now hold.
            lFinalCurrentPromotionChartBasketballView.setChartSize(DensityUtils.dpToPx(contentWidth), beginY + DensityUtils.dpToPx(contentHeight));
            // For example, if the first chart is 338 dp high, the second chart starts with padding
            // dpToPx(338), and its own height then adds to that total.
            beginY += DensityUtils.dpToPx(contentHeight);
            if (lifecycleHandler != null) {
                // The runnable captures this iteration's chart view, promotion list and max round.
                // It relayouts the chart and sets its data 500 ms after this loop.
                lifecycleHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        lFinalCurrentPromotionChartBasketballView.requestLayout();
                        lFinalCurrentPromotionChartBasketballView.setData(basketballPromotionChart.getPromotionList(), maxRoundOrder);

                    }
                }, 500);
            }
        }
    }

    /**
     * Binds each Promotion to integral_desc_item: a colour swatch tinted with the promotion colour
     * and the promotion's Chinese name.
     */
    public class BottomDataAdapter extends BaseQuickAdapter<Promotion, BaseViewHolder> {

        public BottomDataAdapter(@Nullable List<Promotion> data) {
            super(R.layout.integral_desc_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Promotion item, int position) {
            ImageView ivRankColor = helper.getView(R.id.iv_rank_color);
            try {
                // A malformed colour string throws. The catch leaves the swatch untinted but still
                // sets the text.
                ivRankColor.setColorFilter(Color.parseColor(item.getPromotionColour()));
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            helper.setText(R.id.tv_rank_desc, item.getPromotionCnName());
        }
    }
}
