/*
 * Shows a football player's general page as one scrolling list: the transfer records fill the
 * outer RecyclerView, and a header view above them holds the player's bio, a nested career-stats
 * list, a five-axis ability radar with labels, and the total transfer fee. Player bio data is
 * pushed in from outside through setPlayerInfo; if the header does not exist yet, the bean is
 * parked in pendingInfo and replayed by initView. initData fires three independent view-model
 * requests keyed by the playerId argument. The observers in bindEvent then fill the stats list
 * (collapsed to six rows with an expand toggle), the radar and labels, and the transfer list.
 */
package com.galvarel.app.score.ui.detail.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galvarel.app.base.baselib.api.data.BasketBallPlayerCareerStat;
import com.galvarel.app.base.baselib.api.data.BasketBallPlayerInfo;
import com.galvarel.app.base.baselib.api.data.FootballPlayerAbility;
import com.galvarel.app.base.baselib.api.data.FootballPlayerTransferRecord;
import com.galvarel.app.base.common.base.BaseRefreshFragment;
import com.galvarel.app.base.common.livedata.LiveDataObserver;
import com.galvarel.app.base.common.widget.RadarView;
import com.galvarel.app.score.R;
import com.galvarel.app.score.R;
import com.galvarel.app.score.R;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.detail.adapter.BasketBallPlayerCareerStatAadapter;
import com.galvarel.app.score.ui.detail.adapter.FootballPlayerTransferRecordAdapter;
import com.galvarel.app.score.ui.match.score.presenter.BasketBallPlayerDetailVM;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageLoader2;

/**
 * 足球-球员数据
 */
public class FootballPlayerGernalFragment extends BaseRefreshFragment {

    /**
     * Stage type sent with the career-stat request; nothing in this class changes it from 1.
     */
    private int stageType = 1;

    private RecyclerView rv_list;
    private ImageView iv_team_logo;
    private ImageView iv_country_logo;
    /**
     * Besides showing the birth date, this field being null is how setPlayerInfo tells that the
     * header has not been built yet.
     */
    private TextView tv_birdday;
    private TextView tv_body_height;
    private TextView tv_salary;
    private RecyclerView rv_match_list;
    private RadarView radar_view;
    private TextView tv_top;
    private TextView tv_right;
    private TextView tv_right_bottom;
    private TextView tv_left_bottom;
    private TextView tv_left;
    private TextView tv_advance;
    private TextView tv_weakness;
    private TextView tv_postions;
    private TextView tv_more;
    private TextView tv_all_transerFee;


    /**
     * Adapter of the outer list; it owns the header view, so every header widget scrolls with the
     * transfer records.
     */
    private FootballPlayerTransferRecordAdapter transferRecordAdapter;

    private BasketBallPlayerDetailVM detailVM;

    /** The player handed over before initView made the header (see setPlayerInfo). */
    private BasketBallPlayerInfo pendingInfo;

    /**
     * Adapter of the career-stats list nested inside the header, separate from the transfer
     * adapter.
     */
    private BasketBallPlayerCareerStatAadapter adapter;

    /**
     * Full stats list including the inserted title row, kept so the expand/collapse toggle can
     * switch between all rows and the first six.
     */
    private List<BasketBallPlayerCareerStat> dataList;

    /**
     * Set to true once a result has more than six rows; until then the expand toggle does nothing.
     */
    private boolean hasMoreData;


    @Override
    protected void initView() {
        rv_list = (RecyclerView) findViewById(R.id.rv_list);
        initRecycleView();
        // The replay must follow initRecycleView, because the header fields are only assigned
        // there; called earlier, setPlayerInfo would just park the bean again.
        if (pendingInfo != null) {
            setPlayerInfo(pendingInfo);
        }
    }

    /**
     * Read from the arguments written by newInstance; it keys all three requests in initData.
     */
    private String playerId;

    /**
     * Used only by the two header click handlers, which parse it to an int for the team page.
     */
    private String teamId;

    @Override
    protected void getIntentData() {
        super.getIntentData();

        // With no arguments, both ids stay null.
        if (getArguments() != null) {
            playerId = getArguments().getString("playerId");
            teamId = getArguments().getString("teamId");
        }


    }

    private void initRecycleView() {
        // The header is inflated on its own rather than found in the fragment layout, so every
        // header widget below is looked up on headView.
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_football_player_gernal_head, null);
        iv_team_logo = (ImageView) headView.findViewById(R.id.iv_team_logo);
        iv_country_logo = (ImageView) headView.findViewById(R.id.iv_country_logo);
        tv_birdday = (TextView) headView.findViewById(R.id.tv_birdday);
        tv_body_height = (TextView) headView.findViewById(R.id.tv_body_height);
        tv_salary = (TextView) headView.findViewById(R.id.tv_salary);

        rv_match_list = (RecyclerView) headView.findViewById(R.id.rv_match_list);

        radar_view = (RadarView) headView.findViewById(R.id.radar_view);

        tv_top = (TextView) headView.findViewById(R.id.tv_top);
        tv_right = (TextView) headView.findViewById(R.id.tv_right);
        tv_right_bottom = (TextView) headView.findViewById(R.id.tv_right_bottom);
        tv_left_bottom = (TextView) headView.findViewById(R.id.tv_left_bottom);
        tv_left = (TextView) headView.findViewById(R.id.tv_left);
        tv_advance = (TextView) headView.findViewById(R.id.tv_advance);
        tv_weakness = (TextView) headView.findViewById(R.id.tv_weakness);
        tv_postions = (TextView) headView.findViewById(R.id.tv_postions);
        tv_more = (TextView) headView.findViewById(R.id.tv_more);
        tv_all_transerFee = (TextView) headView.findViewById(R.id.tv_all_transerFee);


        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rv_list.setLayoutManager(layoutManager);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getContext());
        rv_match_list.setLayoutManager(layoutManager2);

        transferRecordAdapter = new FootballPlayerTransferRecordAdapter();
        // The header is added before the adapter is attached, so it sits above the transfer
        // records as the list's first row.
        transferRecordAdapter.addHeaderView(headView);
        rv_list.setAdapter(transferRecordAdapter);

        adapter = new BasketBallPlayerCareerStatAadapter(false);
        rv_match_list.setAdapter(adapter);



       // 展开/收起生涯数据（收起时只显示前6条）
       tv_more.setOnClickListener(v -> {
           // Collapsed, the adapter holds exactly six rows, so size > 6 means "expanded". For
           // example, with 10 stats, dataList has 11 rows and 6 show; one click shows all 11 in
           // the blue style, and the next click cuts back to 6 in the grey style.
           if (hasMoreData){
               if (adapter.getData().size()>6){
                   tv_more.setTextColor(getResources().getColor(R.color.skin_959db0_66ffffff));
                   tv_more.setBackgroundResource(R.drawable.bg_stroke_b6bccb_4);
                   adapter.setNewData(dataList.subList(0,6));
               }else {
                   tv_more.setTextColor(getResources().getColor(R.color.color_67B6FF));
                   tv_more.setBackgroundResource(R.drawable.bg_send_use_unselected);
                   adapter.setNewData(dataList);
               }
           }
        });

        //跳转至球队详情
        headView.findViewById(R.id.ll_club).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both header rows open the same team screen with sportId 1 and the teamId
                // argument parsed to an int.
                ARouter.getInstance().build("/SCORE/MatchLibDetailTeamActivity")
                        .withSerializable("sportId", 1)
                        .withSerializable("teamId", Integer.parseInt(teamId))
                        .navigation(mContext);
            }
        });

        //所属国家 -- 同样跳转至球队详情
        headView.findViewById(R.id.ll_belong_contry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/SCORE/MatchLibDetailTeamActivity")
                        .withSerializable("sportId", 1)
                        .withSerializable("teamId", Integer.parseInt(teamId))
                        .navigation(mContext);
            }
        });
    }

    /**
     * Called from outside. Before initView has made the header (the activity can hand the player over as soon as
     * it builds this page) the bean is kept, and initView lays it out. A null bean leaves the header unchanged.
     */
    public void setPlayerInfo(BasketBallPlayerInfo bean) {
        // Header not built yet: keep the bean for initView instead of touching null views.
        if (tv_birdday == null) {
            pendingInfo = bean;
            return;
        }
        if (bean != null) {
            ImageLoader2.loadTeamLogo(getContext(),bean.teamLogo, iv_team_logo);
            ImageLoader2.loadCountryLogo(getContext(),bean.countryLogo, iv_country_logo);

            // An empty or null birth date shows "-"; height/weight and salary strings come
            // ready-made from the bean.
            tv_birdday.setText(TextUtils.isEmpty(bean.birthdate) ? "-" : bean.birthdate);
            tv_body_height.setText(bean.getBodyHeightOrBodyWeight());
            tv_salary.setText(bean.getSalary());
        }
    }

    @Override
    protected void initVM() {
        super.initVM();
        detailVM = getViewModel(BasketBallPlayerDetailVM.class);
    }

    @Override
    protected void initData() {
        // The three requests run independently and each result comes back through its own LiveData
        // observed in bindEvent, so they can finish in any order.
        detailVM.getBasketBallPlayerCareerStat(playerId, false, stageType);
        detailVM.getFootballPlayerability(playerId);
        detailVM.getFootballPlayerTransfer(playerId);

    }

    @Override
    protected void bindEvent() {

        detailVM.playerCareerStat.observe(this, new LiveDataObserver<List<BasketBallPlayerCareerStat>>() {
            @Override
            public void onSuccess(List<BasketBallPlayerCareerStat> data) {
                hideDialogLoading();
                // A title row with itemType 1 is inserted at index 0 of a copy of the received
                // list, so the row count is stats + 1. An empty or null result clears the adapter.
                if (data != null && data.size() > 0) {
                    BasketBallPlayerCareerStat titleStat = new BasketBallPlayerCareerStat();
                    titleStat.itemType = 1;
                    dataList = new ArrayList<>(data);
                    dataList.add(0, titleStat);
                    // With 3 stats there are 4 rows, all shown. With 8 stats there are 9 rows:
                    // only the title plus the first 5 stats show, and hasMoreData turns on the
                    // toggle.
                    if (dataList.size()>6){
                        hasMoreData = true;
                        adapter.setNewData(dataList.subList(0,6));
                    }else {
                        adapter.setNewData(dataList);
                    }
                }else {
                    // A null or empty result clears the stats list instead of leaving older rows.
                    adapter.setNewData(null);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                super.onFailed(code, message);
                hideDialogLoading();
                // A failed request clears the stats list the same way an empty result does.
                adapter.setNewData(null);
            }
        });

        detailVM.playerAbility.observe(this, new LiveDataObserver<FootballPlayerAbility>() {
            @Override
            public void onSuccess(FootballPlayerAbility ablility) {
                // A null ability result leaves the radar and labels as they were.
                if (ablility != null) {

                    // Values go in the order att, tec, tac, def, cre, the same order used below
                    // for the labels tv_top, tv_right, tv_right_bottom, tv_left_bottom and
                    // tv_left.
                    Double[] data = new Double[]{
                            ablility.getDoubleData(ablility.att),
                            ablility.getDoubleData(ablility.tec),
                            ablility.getDoubleData(ablility.tac),
                            ablility.getDoubleData(ablility.def),
                            ablility.getDoubleData(ablility.cre)

                    };

                    radar_view.setRegionData(data);
                    Log.i("LDF", " ablility = " + ablility.toString());

                    /**
                     * 优点
                     */
                    String advance = "<font color=#ff3939> 优点: </font>" + (TextUtils.isEmpty(ablility.advantages) ? "-" : ablility.advantages);
                    // Html.fromHtml applies the font tag, so only the label prefix is coloured and
                    // the text after it stays plain; empty text falls back to "-".
                    tv_advance.setText(Html.fromHtml(advance));

                    /**
                     * 弱点
                     */
                    String weakness = "<font color=#4fce4f> 弱点: </font>" + (TextUtils.isEmpty(ablility.weaknesses) ? "-" : ablility.weaknesses);
                    tv_weakness.setText(Html.fromHtml(weakness));

                    /**
                     * 位置
                     */
                    String positions = "<font color=#52a2ff> 位置: </font>" + (TextUtils.isEmpty(ablility.positions) ? "-" : ablility.positions);
                    tv_postions.setText(Html.fromHtml(positions));

                    /**
                     * 进攻
                     */
                    String top = "进攻<font color=#67B6FF>["+ablility.getDefaultData(ablility.att)+"]</font>";
                    // Each axis label shows its name followed by getDefaultData's value in blue
                    // brackets.
                    tv_top.setText(Html.fromHtml(top));

                    /**
                     * 技术
                     */
                    String right = "技术<font color=#67B6FF>["+ablility.getDefaultData(ablility.tec)+"]</font>";
                    tv_right.setText(Html.fromHtml(right));

                    /**
                     * 战术
                     */
                    String right_bottom = "战术<font color=#67B6FF>["+ablility.getDefaultData(ablility.tac)+"]</font>";
                    tv_right_bottom.setText(Html.fromHtml(right_bottom));

                    /**
                     * 防守
                     */
                    String left_bottom = "防守<font color=#67B6FF>["+ablility.getDefaultData(ablility.def)+"]</font>";
                    tv_left_bottom.setText(Html.fromHtml(left_bottom));


                    /**
                     * 创造力
                     */
                    String left = "创造力<font color=#67B6FF>["+ablility.getDefaultData(ablility.cre)+"]</font>";
                    tv_left.setText(Html.fromHtml(left));


                }
            }
        });

        detailVM.playerTransfer.observe(this, new LiveDataObserver<FootballPlayerTransferRecord>() {
            @Override
            public void onSuccess(FootballPlayerTransferRecord record) {
                hideDialogLoading();
                // The list and the total fee are set only for a non-empty record list; otherwise
                // the list is cleared, but the fee text keeps whatever it showed before.
                if (record!=null&& record.list != null && record.list.size()>0) {
                    transferRecordAdapter.setNewData(record.list);
                    // The fee number alone is red, framed by "累计" and the unit; for example, fee
                    // 12 with unit "M" reads 累计12M.
                    String allTransfer = "累计<font color=#f26161>" + record.transferFee + "</font>" + record.transferFeeUnit;
                    tv_all_transerFee.setText(Html.fromHtml(allTransfer));
                }else {
                    transferRecordAdapter.setNewData(null);
                }
            }

            @Override
            public void onFailed(int code, String message) {
                super.onFailed(code, message);
                // On failure, only the loading dialog is hidden; the transfer list keeps its
                // current rows.
                hideDialogLoading();
            }
        });


    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_basketball_player_gernal_layout;
    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    /**
     * The bundle keys here must match those read in getIntentData.
     */
    public static FootballPlayerGernalFragment newInstance(String playerId, String teamId) {
        Bundle bundle = new Bundle();
        bundle.putString("playerId", playerId);
        bundle.putString("teamId", teamId);
        FootballPlayerGernalFragment fragment = new FootballPlayerGernalFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
