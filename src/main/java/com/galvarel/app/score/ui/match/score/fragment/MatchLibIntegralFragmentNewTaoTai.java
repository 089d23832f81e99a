/*
 * Shows a football knockout promotion chart plus its ranking-rule note, for the group and season
 * passed in the arguments. getIntentData reads the arguments, initVM creates the view model and
 * handler, and initData or onRefreshData requests both the promotion data and the rule info when
 * both ids are present. In bindEvent, the promotion observer builds a per-level node map for each
 * chart into moreTaoTaiTu. It then sizes the layout from the first chart and, after a 500 ms
 * delay, hands that chart's list to PromotionChartFootballView. The second observer writes the
 * ranking rule into tv_ramek as HTML.
 */
package com.galvarel.app.score.ui.match.score.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.base.baselib.api.data.FootballPromotionChart;
import com.galvarel.app.base.baselib.api.data.FootballPromotionEntity;
import com.galvarel.app.base.baselib.api.data.Promotion;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.base.BaseRefreshFragment;
import com.galvarel.app.base.common.base.LifecycleHandler;
import com.galvarel.app.score.R;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.match.score.adapter.IntegralScoreBottomAdapter;
import com.galvarel.app.score.ui.match.score.presenter.MatchLibIntegralVM;
import com.galvarel.app.score.ui.match.widget.PromotionChartFootballView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import unnamed.DensityUtils;
import unnamed.SpUtil;

/**
 * 这个是升级锦标套图的
 */
public class MatchLibIntegralFragmentNewTaoTai extends BaseRefreshFragment {

    /**
     * Created in initVM; bindEvent observes its promotionBeanList and integralAppendInfo, which
     * the two getIntegral requests fill.
     */
    private MatchLibIntegralVM mPresenter;

    /**
     * Stays null until initVM runs; handlerData skips the whole delayed chart update while it is
     * null.
     */
    LifecycleHandler lifecycleHandler = null;

    private PromotionChartFootballView promotionChartFootballView;

    private TextView tv_ramek;

    private TextView tv_title_des;


    /**
     * Both stay "" unless the arguments or setParms supply them, and an empty one leads to the
     * empty page instead of a request. Any non-empty seasonId goes through Long.parseLong, so it
     * must be a decimal long.
     */
    private String groupId = "", seasonId = "";
    private int type = 0;
    private String tabName = "";
    private int sportType = 0;

    private SmartRefreshLayout smartRefreshLayout;

    private PlaceholderView placeholderView;

    private RecyclerView rcv_integral_bottom;
    IntegralScoreBottomAdapter integralScoreBottomAdapter;

    private RelativeLayout layoutContent;


    /**
     * Arguments are stored under the same keys that getIntentData reads back; tabName is packed
     * here but setParms has no parameter for it.
     */
    public static MatchLibIntegralFragmentNewTaoTai newInstance(String groupId, String seasonId, int type, String tabName, int sportType) {
        Bundle args = new Bundle();
        args.putString("MATCH_LIB_INTEGRAL_TAB_GroupId", groupId);
        args.putString("MATCH_LIB_INTEGRAL_TAB_seasonId", seasonId);
        args.putInt("MATCH_LIB_INTEGRAL_TAB_Type", type);
        args.putString("MATCH_LIB_INTEGRAL_TAB_TabName", tabName);
        args.putInt("MATCH_LIB_INTEGRAL_TAB_sportType", sportType);
        MatchLibIntegralFragmentNewTaoTai fragment = new MatchLibIntegralFragmentNewTaoTai();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * 绑定数据
     */
    @Override
    protected void bindEvent() {
        //监听晋级数据
        mPresenter.promotionBeanList.observe(this, listApiResult -> {
            try {
                hidePageLoading();
                // A null result, null data or empty chart list all lead to the empty page instead
                // of drawing.
                if (listApiResult != null && listApiResult.getData() != null && !listApiResult.getData().isEmpty()) {
                    // Each chart gets its own level map. The champion list is stored under key 0,
                    // and its descendants are stored from level 1 down.
                    List<FootballPromotionChart> dataList = listApiResult.getData();
                    for (int i = 0; i < dataList.size(); i++) {
                        Map<Integer, List<FootballPromotionEntity>> integerListMap = new TreeMap<>();
                        List<FootballPromotionEntity> promotionList = dataList.get(i).getPromotionList();
                        // The root is the first entry whose parentId is 0; key 0 gets a
                        // one-element list even when none is found.
                        FootballPromotionEntity root1 = findChampionBean(promotionList);
                        List<FootballPromotionEntity> baseBeans = new ArrayList<>();
                        baseBeans.add(root1);
                        integerListMap.put(0, baseBeans);
                        // A level map is kept only for charts that have a root, so moreTaoTaiTu
                        // can hold fewer maps than dataList has charts.
                        if (root1 != null) {
                            groupDataByParentId(1, integerListMap, promotionList, root1.getId());
                            moreTaoTaiTu.add(integerListMap);
                        }
                    }
                    // Only the first chart is drawn.
                    handlerData(dataList);
                } else {
                    showPageEmpty();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        //排名规则附加信息
        mPresenter.integralAppendInfo.observe(this, listApiResult -> {
            // Prefers cnRankingRule and falls back to enRankingRule when it is empty.
            if (listApiResult != null && listApiResult.getData() != null) {
                if (!TextUtils.isEmpty(listApiResult.getData().cnRankingRule)) {
                    tv_ramek.setText(
                            listApiResult.getData().cnRankingRule
                    );
                } else if (!TextUtils.isEmpty(listApiResult.getData().enRankingRule)) {
                    tv_ramek.setText(
                            listApiResult.getData().enRankingRule
                    );
                }


                String rankingRule = listApiResult.getData().cnRankingRule;

                if (TextUtils.isEmpty(rankingRule)){
                    rankingRule = listApiResult.getData().enRankingRule;

                }
                // This final call replaces the plain text set above, rendering the chosen rule as
                // HTML; "" is used when both rules are null.
                tv_ramek.setText(Html.fromHtml(rankingRule == null ? "" : rankingRule));

            }
        });
    }


    /**
     * One level map per rooted chart, in chart order: key 0 holds the root and key n holds nodes n
     * parent links below it.
     */
    List<Map<Integer, List<FootballPromotionEntity>>> moreTaoTaiTu = new ArrayList<>();

    /**
     * Scans in list order and returns null when no entry has parentId 0; the list must be
     * non-null.
     */
    private FootballPromotionEntity findChampionBean(List<FootballPromotionEntity> promotionBeans) {
        for (int i = 0; i < promotionBeans.size(); i++) {
            if (promotionBeans.get(i).getParentId() == 0) {
                return promotionBeans.get(i);
            }
        }
        return null;
    }

    /**
     * 将数据按照层数进行分类
     *
     * @param deep          当前层数
     * @param mTreeMap      最终需要输出的map
     * @param promotionList 晋级数据list
     * @param parentId      当前节点的父id
     */
    private void groupDataByParentId(int deep, Map<Integer, List<FootballPromotionEntity>> mTreeMap, List<FootballPromotionEntity> promotionList, int parentId) {

        // Collects the direct children of parentId, appends them to the list at key deep, then
        // recurses depth-first into each child at deep + 1. Example: root 1 with children 3 and 2
        // that sort as [2, 3], and grandchildren 4, 5 under 2 and 6 under 3, gives level 1 = [2,
        // 3] and level 2 = [4, 5, 6]. A level is ordered by parent order first, then by the
        // entities' compareTo.
        List<FootballPromotionEntity> footballPromotionEntities = new ArrayList<>();
        for (int i = 0; i < promotionList.size(); i++) {
            if (promotionList.get(i).getParentId() == parentId) {
                footballPromotionEntities.add(promotionList.get(i));
            }
        }
        if (footballPromotionEntities.size() > 0) {
            //这里是排序,根据Comparable的compareTo方法进行排序
            Collections.sort(footballPromotionEntities);
            int deepPlus = deep + 1;
            // A level can already hold the children of an earlier sibling, so new children are
            // appended instead of replacing that list.
            if (mTreeMap.containsKey(deep)) {
                List<FootballPromotionEntity> basePromotionBeans = mTreeMap.get(deep);
                basePromotionBeans.addAll(footballPromotionEntities);
                mTreeMap.put(deep, basePromotionBeans);
            } else {
                mTreeMap.put(deep, footballPromotionEntities);
            }
            for (int i = 0; i < footballPromotionEntities.size(); i++) {
                groupDataByParentId(deepPlus, mTreeMap, promotionList, footballPromotionEntities.get(i).getId());
            }
        }
    }


    private void handlerData(List<FootballPromotionChart> dataList) {

        // Only the first chart is measured and drawn; the level maps built for the other charts
        // are not used here.
        final FootballPromotionChart chart = dataList.get(0);

        int maxRoundOrder = getMaxRoundOrder(chart.getPromotionList());
        int maxRoundOrderCount = getMaxRoundOrderCount(chart.getPromotionList(), maxRoundOrder);

        // The sizes are in dp. Width allows 179 per round and height allows 156 per pair of
        // entries in the last round, plus a 26 margin each. Example: maxRoundOrder 4 with 16
        // last-round entries gives 26 + 4*179 = 742 by 26 + 8*156 = 1274. A single last-round
        // entry gives height 26, because 1/2 is 0 in integer division.
        int mWidth = 26 + maxRoundOrder * 179;
        int mHeight = 26 + (maxRoundOrderCount / 2) * 156;

        final int width = DensityUtils.dp2px(mWidth);
        final int height = DensityUtils.dp2px(mHeight);


        // The container's params are set at once; the chart view itself is resized only inside the
        // delayed runnable.
        ViewGroup.LayoutParams layoutParams = layoutContent.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;


        // 延迟500毫秒后再设置晋级图的尺寸和数据
        if (lifecycleHandler != null) {
            lifecycleHandler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    ViewGroup.LayoutParams layoutParams1 = promotionChartFootballView.getLayoutParams();
                    layoutParams1.width = width;
                    layoutParams1.height = height;
                    // Both the layout params and setSize get the same pixel size before
                    // requestLayout, so the view's own size matches its layout.
                    promotionChartFootballView.setSize(width, height);

                    promotionChartFootballView.requestLayout();
                    //拿到相应的数据
                    promotionChartFootballView.setData(chart.getPromotionList(), maxRoundOrder);
                    // The refresh layout is hidden when the chart view reports no root node after
                    // setData.
                    smartRefreshLayout.setVisibility(promotionChartFootballView.getRootNode() == null ? View.GONE : View.VISIBLE);
                }
            }, 500);
        }
    }


    /**
     * Returns 0 for a null or empty list, or when no roundOrder is positive.
     */
    public int getMaxRoundOrder(List<FootballPromotionEntity> promotionBeans) {
        int max = 0;
        if (promotionBeans == null) return 0;
        for (FootballPromotionEntity bean : promotionBeans) {
            int roundOrder = bean.getRoundOrder();
            if (roundOrder > max) {
                max = roundOrder;
            }
        }
        return max;
    }

    /**
     * Counts entries whose roundOrder equals maxRoundOrder; the list must be non-null, unlike
     * getMaxRoundOrder.
     */
    public int getMaxRoundOrderCount(List<FootballPromotionEntity> promotionBeans, int maxRoundOrder) {
        int count = 0;
        for (FootballPromotionEntity bean : promotionBeans) {
            if (bean.getRoundOrder() == maxRoundOrder) {
                count = count + 1;
            }
        }
        return count;
    }


    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected void getIntentData() {
        // Without arguments every field keeps its default: "" for the ids and 0 for the ints.
        if (getArguments() == null) {
            return;
        }
        groupId = getArguments().getString("MATCH_LIB_INTEGRAL_TAB_GroupId");
        seasonId = getArguments().getString("MATCH_LIB_INTEGRAL_TAB_seasonId");
        type = getArguments().getInt("MATCH_LIB_INTEGRAL_TAB_Type");
        tabName = getArguments().getString("MATCH_LIB_INTEGRAL_TAB_TabName");
        sportType = getArguments().getInt("MATCH_LIB_INTEGRAL_TAB_sportType");


    }

    @Override
    protected int getLayoutId() {
        return R.layout.score_fragment_match_lib_integral_tao_tai;
    }

    @Override
    public com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    public com.scwang.smartrefresh.layout.SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    protected void initData() {
        // Same request logic as onRefreshData, so a change to one should be mirrored in the other.
        if (groupId.isEmpty() || seasonId.isEmpty()) {
            showPageEmpty();
        } else {
            showPageLoading();
            mPresenter.getIntegralPromotionDataList(groupId, Long.parseLong(seasonId));
            mPresenter.getIntegralCurrentTabAppendInfo(Long.parseLong(seasonId));
        }
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(MatchLibIntegralVM.class);
        // Both objects must exist before bindEvent and handlerData use them.
        lifecycleHandler = new LifecycleHandler(this);
    }

    @Override
    protected void initView() {
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        layoutContent = (RelativeLayout) findViewById(R.id.rl_layoutContent);
        promotionChartFootballView = (PromotionChartFootballView) findViewById(R.id.promotionChartFootballView);
        tv_ramek = (TextView) findViewById(R.id.tv_ramek);
        tv_title_des = (TextView) findViewById(R.id.tv_title_des);

        placeholderView = (PlaceholderView) findViewById(R.id.placeholderView);
        // Retry only re-requests the promotion data; the ranking-rule info is fetched again only
        // by initData or a refresh.
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPageLoading();
                mPresenter.getIntegralPromotionDataList(groupId, Long.parseLong(seasonId));
            }
        });
        rcv_integral_bottom = (RecyclerView) findViewById(R.id.rcv_integral_bottom);
        // Fixed legend entries for the bottom list: P for penalty shootout, A for extra time, O
        // for away-goals advantage.
        List<Promotion> list = new ArrayList<>();
        list.add(new Promotion("P", "点球大战", "#ff5858"));
        list.add(new Promotion("A", "加时赛", "#ff5858"));
        list.add(new Promotion("O", "客场进球优势", "#ff5858"));
        integralScoreBottomAdapter = new IntegralScoreBottomAdapter(list);
        rcv_integral_bottom.setAdapter(integralScoreBottomAdapter);
        // The title comes from a value saved in SpUtil under this key, not from the fragment's
        // arguments.
        tv_title_des.setText(SpUtil.getString("ZI_LIAO_KU_FOOTBALL_MATCH_NAME"));
        // Pull-to-refresh is on and calls onRefreshData; load-more stays off because the chart is
        // a single page.
        enableRefresh(true);
        enableLoadMore(false);

    }

    @Override
    protected void onRefreshData() {
        if (groupId.isEmpty() || seasonId.isEmpty()) {
            showPageEmpty();
        } else {
            showPageLoading();
            mPresenter.getIntegralPromotionDataList(groupId, Long.parseLong(seasonId));
            mPresenter.getIntegralCurrentTabAppendInfo(Long.parseLong(seasonId));
        }
    }

    @Override
    protected void processClick(View view) {
    }


    /**
     * Sets the ids and ints directly, bypassing the arguments; tabName is left as it was.
     */
    void setParms(String groupId, String seasonId, int type, int sportType) {
        this.groupId = groupId;
        this.seasonId = seasonId;
        this.type = type;
        this.sportType = sportType;
    }


}
