/*
 * Shows one group's standings for a season and its ranking rules, as a child of the group-tab
 * page. Its parameters arrive through newInstance arguments or, when the parent reuses it, through
 * setParms followed by initData. initData asks MatchLibIntegralVM for the score list and the rules
 * text; the integralScoreList observer puts a header row before each entry and feeds the first
 * entry's promotions to the bottom list, while integralAppendInfo fills the rules text.
 * updateDataByFloatBtn reruns the list request with the type chosen on the parent's float tab.
 */
package com.galvarel.app.score.ui.match.score.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.base.baselib.api.data.HidePageLoading;
import com.galvarel.app.base.baselib.api.data.IntegralAppendInfo;
import com.galvarel.app.base.baselib.api.data.Promotion;
import com.galvarel.app.base.baselib.api.data.ScoreData;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.base.BaseRefreshFragment;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.match.score.adapter.IntegralScoreAdapter;
import com.galvarel.app.score.ui.match.score.adapter.IntegralScoreBottomAdapter;
import com.galvarel.app.score.ui.match.score.presenter.MatchLibIntegralVM;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResult;
import unnamed.SpUtil;

/**
 * 赔率表—数据库 下面的积分排名 切换评分的嵌入页面
 * 积分榜单数据
 */
public class MatchLibIntegralFragmentNewSub extends BaseRefreshFragment {

    private RecyclerView rcv_integral;//积分排名 recyclerView
    private IntegralScoreAdapter integralScoreAdapter;

    private RecyclerView rcv_integral_bottom;//底部recyclerView
    private IntegralScoreBottomAdapter integralScoreBottomAdapter;

    private TextView tv_title_des;//足球积分比赛说明
    private TextView tv_explain_des;//说明文字

    private PlaceholderView placeholderView;

    /**
     * Start empty, so that before any arguments or setParms the guards below show the empty page
     * instead of sending a request.
     */
    private String groupId = "";
    private String seasonId = "";
    private int type = 0;//积分类型
    private String tabName = "";
    private int sportType = 0;  //运动类型

    private MatchLibIntegralVM mPresenter;
    /**
     * Handed to the list adapter each time a new list arrives.
     */
    private int floatTabType = 1;//浮动tab选择的辅助参数


    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }


    @Override
    protected void onRefreshData() {
        // Only the score list is fetched again here; the rules text keeps what initData loaded.
        if (groupId.isEmpty() || seasonId.isEmpty()) {
            showPageEmpty();
            return;
        }
        showPageLoading();
        mPresenter.getIntegralCurrentTabData(groupId, Long.parseLong(seasonId), type);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.score_fragment_match_lib_integral_new_sub;
    }

    @Override
    protected void initView() {
        placeholderView = (PlaceholderView) findViewById(R.id.placeholderView);

        rcv_integral = (RecyclerView) findViewById(R.id.rcv_integral);//积分排名 积分信息
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                //这里控制其子View的摆放大小，如果设置固定值，则根据设置显示
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rcv_integral.setLayoutManager(linearLayoutManager);
        integralScoreAdapter = new IntegralScoreAdapter(new ArrayList<>());
        rcv_integral.setAdapter(integralScoreAdapter);


        rcv_integral_bottom = (RecyclerView) findViewById(R.id.rcv_integral_bottom);
        IntegralScoreBottomAdapter integralScoreBottomAdapter = new IntegralScoreBottomAdapter(new ArrayList<>());
        rcv_integral_bottom.setAdapter(integralScoreBottomAdapter);
        this.integralScoreBottomAdapter = integralScoreBottomAdapter;

        tv_title_des = (TextView) findViewById(R.id.tv_title_des);
        tv_explain_des = (TextView) findViewById(R.id.tv_explain_des);


        enableLoadMore(false);//关闭加载更多
    }

    @Override
    protected void processClick(View view) {

    }

    /**
     * Only stores the values; the parent calls initData afterwards to reload. tabName is left
     * unchanged.
     */
    void setParms(String GroupId, String seasonId, int type, int sportType) {
        this.groupId = GroupId;
        this.seasonId = seasonId;
        this.type = type;
        this.sportType = sportType;
    }

    @Override
    protected void getIntentData() {
        // Without arguments every field keeps its default.
        if (getArguments() == null) return;
        groupId = getArguments().getString("MATCH_LIB_INTEGRAL_TAB_GroupId");
        seasonId = getArguments().getString("MATCH_LIB_INTEGRAL_TAB_seasonId");
        type = getArguments().getInt("MATCH_LIB_INTEGRAL_TAB_Type");
        tabName = getArguments().getString("MATCH_LIB_INTEGRAL_TAB_TabName");
        sportType = getArguments().getInt("MATCH_LIB_INTEGRAL_TAB_sportType");

    }

    /**
     * All five parameters travel in the arguments and are read back in getIntentData.
     */
    public static MatchLibIntegralFragmentNewSub newInstance(String groupId, String seasonId, int type, String tabName, int sportType) {
        Bundle bundle = new Bundle();
        bundle.putString("MATCH_LIB_INTEGRAL_TAB_GroupId", groupId);
        bundle.putString("MATCH_LIB_INTEGRAL_TAB_seasonId", seasonId);
        bundle.putInt("MATCH_LIB_INTEGRAL_TAB_Type", type);
        bundle.putString("MATCH_LIB_INTEGRAL_TAB_TabName", tabName);
        bundle.putInt("MATCH_LIB_INTEGRAL_TAB_sportType", sportType);
        MatchLibIntegralFragmentNewSub fragment = new MatchLibIntegralFragmentNewSub();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        if (groupId.isEmpty() || seasonId.isEmpty()) {
            showPageEmpty();
            return;
        }
        showPageLoading();
        // 赛季ID  ID 类型 TYPE: 积分类型
        long seasonIdLong = 0;
        try {
            seasonIdLong = Long.parseLong(seasonId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both requests go out together; their observers fill separate views, so either may answer
        // first.
        mPresenter.getIntegralCurrentTabData(groupId, seasonIdLong, type);//积分排名点击tab项，请求获取数据
        mPresenter.getIntegralCurrentTabAppendInfo(seasonIdLong);//积分排名点击tab项，请求获取积分赛事规则说明
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(MatchLibIntegralVM.class);
    }

    private void updateScoreListUI(List<ScoreData> scores) {
        // The adapter gets the current float-tab type before it receives the new rows.
        integralScoreAdapter.setFloatTabType(floatTabType);
        integralScoreAdapter.setNewData(scores);
    }

    private void updateBottomUI(List<Promotion> promotions) {
        // Replaces the bottom list; the title is read from the string stored under
        // ZI_LIAO_KU_FOOTBALL_MATCH_NAME.
        integralScoreBottomAdapter.setNewData(promotions);
        //足球积分比赛说明：
        tv_title_des.setText(SpUtil.getString("ZI_LIAO_KU_FOOTBALL_MATCH_NAME"));
    }


    @Override
    protected void bindEvent() {
        //积分排名 点击tab项，请求获取数据
        mPresenter.integralScoreList.observe(this, new Observer<ApiResult<List<ScoreData>>>() {
            @Override
            public void onChanged(ApiResult<List<ScoreData>> listApiResult) {
                hidePageLoading();
                //自己的事件
                LiveEventBus.get("KEY_HIDE_LAST_PAGE_LOADING", HidePageLoading.class).post(new HidePageLoading());
                if (null == listApiResult || null == listApiResult.getData()) {
                    showPageEmpty();
                } else {
                    List<ScoreData> data = listApiResult.getData();

                    List<ScoreData> transformScoreData = new ArrayList<>();

                    // Each entry gets a header row built from its groupName with index type 1,
                    // placed before the entry itself, which is marked type 2; two entries give
                    // four rows: header, item, header, item.
                    if (data.size() > 0) {

                        for (int i = 0; i < data.size(); i++) {
                            ScoreData temp = data.get(i);
                            temp.setIndexType(2);
                            transformScoreData.add(new ScoreData(temp.groupName, 1));//第一种条目，tab类型
                            transformScoreData.add(temp);//第二种条目，Item类型
                        }
                        updateScoreListUI(transformScoreData);
                        // Only the first entry's promotions feed the bottom list; when they are
                        // null the bottom list keeps its earlier content.
                        if (null != data.get(0).getPromotions()) {
                            List<Promotion> promotions = data.get(0).getPromotions();
                            updateBottomUI(promotions);
                        }
                    } else {
                        showPageEmpty();
                    }
                }
            }
        });


        //积分排名 点击tab项，请求获取积分赛事规则说明
        mPresenter.integralAppendInfo.observe(this, new Observer<ApiResult<IntegralAppendInfo>>() {
            @Override
            public void onChanged(ApiResult<IntegralAppendInfo> integralAppendInfoApiResult) {
                // The Chinese rule text is used when not empty, the English one only otherwise;
                // with both empty the earlier text stays.
                if (null == integralAppendInfoApiResult || null == integralAppendInfoApiResult.getData())
                    return;
                if (!integralAppendInfoApiResult.getData().cnRankingRule.isEmpty()) {//中文说明
                    tv_explain_des.setText(integralAppendInfoApiResult.getData().cnRankingRule);
                } else if (!integralAppendInfoApiResult.getData().enRankingRule.isEmpty()) {//英文说明
                    tv_explain_des.setText(integralAppendInfoApiResult.getData().enRankingRule);
                }
                Log.d("赛事规则", integralAppendInfoApiResult.getData().cnRankingRule);
            }
        });

    }


    //懒加载支持
    @Override
    public boolean enableLazyData() {
        return true;
    }

    /**
     * 按浮动tab选择的类型重新请求数据
     *
     * @param floatTabType 浮动tab选择的类型
     */
    public void updateDataByFloatBtn(int floatTabType) {
        // The float-tab type is sent as the request type and also stored in the type field, so a
        // later pull-to-refresh uses the same type.
        this.floatTabType = floatTabType;
        this.type = floatTabType;

        if (groupId.isEmpty() || seasonId.isEmpty()) {
            showPageEmpty();
            return;
        }
        showPageLoading();
        // The new rows reach updateScoreListUI through the same list observer, which passes the
        // stored floatTabType on to the adapter.
        mPresenter.getIntegralCurrentTabData(groupId, Long.parseLong(seasonId), floatTabType);//积分排名点击tab项，请求获取数据
    }
}
