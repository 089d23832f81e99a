/*
 * Shows a basketball league standings table in a pull-to-refresh list. A floating tab picker
 * switches between the overall, home and away views, and the overall view gets a footer with a
 * promotion-colour legend and the league's ranking rules. initVM reads the group and season ids
 * and gets the view model. initView creates the adapter and views, which bindEvent needs because
 * it attaches listeners to them and observes the ranking LiveData. floatTabType is the shared
 * state: the tab listener sets it before each request, and the result observer reads it when data
 * arrives to choose the button label and whether to add the footer.
 */
package com.galvarel.app.score.ui.match.score.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.api.data.BasketBallExendBean;
import com.galvarel.app.base.baselib.api.data.IntegralBasketballUseData;
import com.galvarel.app.base.baselib.api.data.IntegralUseData;
import com.galvarel.app.base.baselib.api.data.Promotion;
import com.galvarel.app.base.baselib.data.MatchEnum;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.base.BaseRefreshFragment;
import com.galvarel.app.base.common.base.LifecycleHandler;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.match.score.activity.MatchLibDetailActivity;
import com.galvarel.app.score.ui.match.score.adapter.IntegralBasketAdapter;
import com.galvarel.app.score.ui.match.score.presenter.MatchLibIntegralVM;
import com.galvarel.app.score.ui.match.widget.MatchFloatTab;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResult;
import unnamed.FloatTabAnimator;
import unnamed.ViewClickListener;

public class MatchLibBasketIntegralFragment extends BaseRefreshFragment {

    /**
     * Row adapter for the standings. It is created empty in initView and filled through setNewData
     * each time a successful result arrives.
     */
    private BaseMultiItemQuickAdapter<IntegralBasketballUseData.IntegralBean, BaseViewHolder> quickAdapter;
    private PlaceholderView placeholderView;
    private SmartRefreshLayout smartRefresh;

    private Button btnSelectedType;
    private MatchFloatTab matchFloatTab;
    /**
     * Type code passed to getBasketballTeamRank. The tab listener sets 1, 2 or 3 for all, home and
     * away, and 4 or 5 for the football half tabs. It starts at 1, so the first load asks for the
     * overall table, and that result gets the legend footer.
     */
    private int floatTabType = 1;
    private int delayMilli;
    private int sportType;

    private MatchLibIntegralVM mPresenter;
    private String groupId, seasonId;
    protected LifecycleHandler lifecycleHandler = null;

    public MatchLibBasketIntegralFragment() {
        delayMilli = 5000;
    }

    /**
     * Builds the footer view, binds the legend rows and title, and attaches the rules-text
     * observer. It returns without adding anything when desc is null or empty, so a table with no
     * promotion zones has no footer.
     */
    private void addFooterItem(List<Promotion> desc) {
        if (desc == null || desc.size() == 0) {
            return;
        }
        View view = View.inflate(mContext, R.layout.integral_desc_layout, null);
        RecyclerView rvDescLayout = view.findViewById(R.id.rv_desc_layout);
        BaseQuickAdapter<Promotion, BaseViewHolder> descAdapter = new BaseQuickAdapter<Promotion, BaseViewHolder>(
                R.layout.integral_desc_item, desc) {
            @Override
            protected void convert(BaseViewHolder helper, Promotion item, int position) {
                ImageView ivRankColor = helper.getView(R.id.iv_rank_color);
                // Color.parseColor throws on a malformed colour string. The catch keeps the row,
                // leaving the swatch untinted while its name is still set.
                try {
                    ivRankColor.setColorFilter(Color.parseColor(item.getPromotionColour()));
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                helper.setText(R.id.tv_rank_desc, item.getPromotionCnName());
            }
        };
        rvDescLayout.setAdapter(descAdapter);
        TextView tvRamek = view.findViewById(R.id.tv_ramek);
        TextView tvRamekTitle = view.findViewById(R.id.tv_ramekTitel);
        // The cast requires the fragment to be hosted by MatchLibDetailActivity. The title is the
        // league name followed by the fixed "赛制规则" suffix.
        MatchLibDetailActivity activity = ((MatchLibDetailActivity) getActivity());
        String nameCn = activity.getNameCnTvText();
        tvRamekTitle.setText(nameCn + "赛制规则");
        // addFooterItem runs again on every successful overall load. Clearing this owner's
        // observers first leaves only the newest footer's tvRamek bound to the rules LiveData,
        // instead of one more observer per load.
        mPresenter.basketBallExend.removeObservers(this);
        // A newly added LiveData observer receives the latest value once the owner is active. This
        // means the rules text is filled even if the extend response arrived before the footer was
        // built.
        mPresenter.basketBallExend.observe(this, new Observer<BasketBallExendBean>() {
            @Override
            public void onChanged(BasketBallExendBean basketBallExendBean) {
                if (basketBallExendBean == null) {
                    return;
                }
                String cnRankingRule = basketBallExendBean.getCnRankingRule();
                // The Chinese rule is preferred. The English rule is used when the Chinese one is
                // null or empty, and an empty string is used when both are null.
                if (TextUtils.isEmpty(cnRankingRule)) {
                    cnRankingRule = basketBallExendBean.getEnRankingRule();
                }
                tvRamek.setText(Html.fromHtml(cnRankingRule == null ? "" : cnRankingRule));
            }
        });
        // The footer goes after the rows. The result observer removes all footers before it can
        // add a new one, so only one footer is ever present.
        quickAdapter.addFooterView(view);
    }

    private BaseMultiItemQuickAdapter<IntegralBasketballUseData.IntegralBean, BaseViewHolder> getUseAdapter() {
        return new IntegralBasketAdapter(new ArrayList<>(), getContext());
    }

    /**
     * Stores the ids under the keys initVM reads back. The season id is kept under the
     * "MATCH_LIB_LEAGUE_ID" key.
     */
    public static MatchLibBasketIntegralFragment newInstance(String groupId, String seasonId) {
        Bundle bundle = new Bundle();
        bundle.putString("MATCH_LIB_GROUP_ID", groupId);
        bundle.putString("MATCH_LIB_LEAGUE_ID", seasonId);
        MatchLibBasketIntegralFragment fragment = new MatchLibBasketIntegralFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Slides the selector button in or out. The early returns skip the animation when the button
     * is already in the requested state.
     */
    private void setSuspendVisibility(boolean select) {
        if (select) {
            if (btnSelectedType.getVisibility() == View.VISIBLE) {
                return;
            }
            btnSelectedType.setAnimation(AnimationUtils.makeInAnimation(mContext, false));
            btnSelectedType.setVisibility(View.VISIBLE);
        } else {
            if (btnSelectedType.getVisibility() == View.GONE) {
                return;
            }
            btnSelectedType.setVisibility(View.GONE);
            btnSelectedType.setAnimation(AnimationUtils.makeOutAnimation(mContext, true));
        }
    }

    private void showMatchFloatTabs() {
        FloatTabAnimator.show(matchFloatTab, 400);
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.score_fragment_match_lib_basket_integral;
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
        // Shows the loading page, then makes two requests: the table for the current floatTabType
        // and the season's extend data. Their results come back through basketballListData,
        // observed in bindEvent, and basketBallExend, observed in addFooterItem.
        showPageLoading();
        mPresenter.getBasketballTeamRank(groupId, seasonId, floatTabType);
        mPresenter.getBasketBallExtend(seasonId);
    }

    @Override
    protected void processClick(View view) { }

    @Override
    protected void bindEvent() {
        btnSelectedType.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // Clicks are ignored while the button is gone.
                if (btnSelectedType.getVisibility() == View.GONE) {
                    return;
                }
                showMatchFloatTabs();
            }
        });
        // Maps the selected tab code to a MatchEnum and a type code, updates the button label,
        // then reloads. Football and basketball tabs share 1, 2 and 3 for all, home and away. For
        // example, picking MATCH_BASKETBALL_HOST sets floatTabType to 2, and the button shows that
        // enum's desc.
        matchFloatTab.setOnMatchTabSelectedListener(
                new MatchFloatTab.FloatTabSelectedListener() {
                    @Override
                    public void onTabSelected(String tabName, int code) {
                        // Every matching branch overwrites this initial value, and an unmatched
                        // code returns before it is used.
                        MatchEnum match = MatchEnum.MATCH_FOOTBALL_ALL;
                        if (code == MatchEnum.MATCH_FOOTBALL_ALL.code) {
                            /**
                             * 足球-联赛-积分榜-所有
                             */
                            match = MatchEnum.MATCH_FOOTBALL_ALL;
                            floatTabType = 1;
                        } else if (code == MatchEnum.MATCH_FOOTBALL_HOST.code) {
                            /**
                             * 足球-联赛-积分榜-主
                             */
                            match = MatchEnum.MATCH_FOOTBALL_HOST;
                            floatTabType = 2;
                        } else if (code == MatchEnum.MATCH_FOOTBALL_AWAY.code) {
                            /**
                             * 足球-联赛-积分榜-客
                             */
                            match = MatchEnum.MATCH_FOOTBALL_AWAY;
                            floatTabType = 3;
                        } else if (code == MatchEnum.MATCH_FOOTBALL_HALF_UP.code) {
                            /**
                             * 足球-联赛-积分榜-半
                             */
                            match = MatchEnum.MATCH_FOOTBALL_HALF_UP;
                            floatTabType = 4;
                        } else if (code == MatchEnum.MATCH_FOOTBALL_HALF_DOWN.code) {
                            /**
                             * 足球-联赛-积分榜-半
                             */
                            match = MatchEnum.MATCH_FOOTBALL_HALF_DOWN;
                            floatTabType = 5;
                        } else if (code == MatchEnum.MATCH_BASKETBALL_ALL.code) {
                            /**
                             * 篮球-联赛-积分榜-所有
                             */
                            match = MatchEnum.MATCH_BASKETBALL_ALL;
                            floatTabType = 1;
                        } else if (code == MatchEnum.MATCH_BASKETBALL_HOST.code) {
                            /**
                             * 篮球-联赛-积分榜-主
                             */
                            match = MatchEnum.MATCH_BASKETBALL_HOST;
                            floatTabType = 2;
                        } else if (code == MatchEnum.MATCH_BASKETBALL_AWAY.code) {
                            /**
                             * 篮球-联赛-积分榜-客
                             */
                            match = MatchEnum.MATCH_BASKETBALL_AWAY;
                            floatTabType = 3;
                        } else {
                            // Unknown tab: reload with the current type, keep the button text
                            showPageLoading();
                            mPresenter.getBasketballTeamRank(groupId, seasonId, floatTabType);
                            return;
                        }
                        // This label is set at once for feedback. The result observer sets it
                        // again from floatTabType when the data arrives.
                        btnSelectedType.setText(match.desc);
                        showPageLoading();
                        mPresenter.getBasketballTeamRank(groupId, seasonId, floatTabType);
                    }
                });

        // Retry goes through loadData with the season id and current type, not through
        // getBasketballTeamRank, and it does not pass the group id.
        placeholderView.setPageErrorRetryListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                showPageLoading();
                mPresenter.loadData(seasonId, floatTabType, sportType);
            }
        });
        quickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Any exception from the row lookup or cast is printed and swallowed, so a click
                // never crashes the page.
                try {
                    IntegralUseData.IntegralBean integralBean = (IntegralUseData.IntegralBean) adapter.getData().get(position);
                    if (integralBean != null) {
                        TextUtils.isEmpty(integralBean.getTeamId());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mPresenter.basketballListData.observe(this, new Observer<ApiResult<IntegralBasketballUseData>>() {
            @Override
            public void onChanged(ApiResult<IntegralBasketballUseData> app) {
                // All loading indicators are cleared and the refresh is ended before branching.
                // This stops the spinner on the success, empty and error paths alike.
                hideDialogLoading();
                hidePageLoading();
                smartRefresh.finishRefresh();
                // A success with null data shows the empty page, and a failure shows the server
                // message. A success with an empty list still calls setNewData and shows no empty
                // page.
                if (app.isSuccess()) {
                    if (app.getData() != null) {
                        quickAdapter.setNewData(app.getData().getIntegralList());
                        // Removing old footers stops repeated loads from stacking legends. A new
                        // footer is added only for types 1 and 10, so the home and away views have
                        // no legend.
                        quickAdapter.removeAllFooterView();

                        // The label is chosen from floatTabType as it stands when the result
                        // arrives, not from the request that produced it. For example, type 2
                        // shows MATCH_FOOTBALL_HOST's desc.
                        if (floatTabType == 1) {
                            btnSelectedType.setText(MatchEnum.MATCH_FOOTBALL_ALL.desc);
                            addFooterItem(app.getData().getDesc());
                        } else if (floatTabType == 2) {
                            btnSelectedType.setText(MatchEnum.MATCH_FOOTBALL_HOST.desc);
                        } else if (floatTabType == 3) {
                            btnSelectedType.setText(MatchEnum.MATCH_FOOTBALL_AWAY.desc);
                        } else if (floatTabType == 4) {
                            btnSelectedType.setText(MatchEnum.MATCH_FOOTBALL_HALF_UP.desc);
                        } else if (floatTabType == 5) {
                            btnSelectedType.setText(MatchEnum.MATCH_FOOTBALL_HALF_DOWN.desc);
                        } else if (floatTabType == 10) {
                            btnSelectedType.setText(MatchEnum.MATCH_BASKETBALL_ALL.desc);
                            addFooterItem(app.getData().getDesc());
                        } else if (floatTabType == 11) {
                            btnSelectedType.setText(MatchEnum.MATCH_BASKETBALL_HOST.desc);
                        } else if (floatTabType == 12) {
                            btnSelectedType.setText(MatchEnum.MATCH_BASKETBALL_AWAY.desc);
                        }

                    } else {
                        showPageEmpty("暂无数据~");
                    }
                } else {
                    showPageError(app.getMessage());
                }
            }
        });
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(MatchLibIntegralVM.class);
        lifecycleHandler = new LifecycleHandler(this);
        // getArguments must be non-null, so the fragment has to be created through newInstance.
        groupId = getArguments().getString("MATCH_LIB_GROUP_ID");
        seasonId = getArguments().getString("MATCH_LIB_LEAGUE_ID");
    }


    @Override
    protected void initView() {
        smartRefresh = findViewById(R.id.smart_match_integral_layout);
        // smartRefresh is assigned before this call because getSmartRefreshLayout returns that
        // field.
        initRefreshView();
        smartRefresh.setEnableLoadMore(false);

        placeholderView = findViewById(R.id.placeholder);
        RecyclerView rvIntegral = findViewById(R.id.rv_integral);

        quickAdapter = getUseAdapter();
        rvIntegral.setAdapter(quickAdapter);

        btnSelectedType = findViewById(R.id.btnSelectedType);
        matchFloatTab = findViewById(R.id.matchFloatTab);
        matchFloatTab.setSportType(2);


        showMatchFloatTabs();

        // When scrolling stops, the tabs come back. When a drag starts, they hide after a 100 ms
        // delay. The settling state matches neither case, so the tabs keep their current state
        // during a fling.
        rvIntegral.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        showMatchFloatTabs();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        FloatTabAnimator.hideDelayed(matchFloatTab, 100, sportType);
                        break;
                }
            }
        });
    }

    @Override
    protected void onRefreshData() {
        showMatchFloatTabs();
        mPresenter.getBasketballTeamRank(groupId, seasonId, floatTabType);
    }
}
