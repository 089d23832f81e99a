/*
 * Shows one of two ranking tables for a season: team rows with player count, total value and
 * average value, or a FIFA national team or world club table, switched by two tabs. Loading starts
 * with the view model's extend request. When its result arrives, the title is set and both ranking
 * requests are sent. Each completion sets its flag and calls changPage, which rebuilds the adapter
 * list only once both flags are set, placing the sorted rows between a header row (type 1 or 2)
 * and a footer row (type 4). The sort state in index and statue is changed by the adapter's header
 * callback and by the tab clicks before changPage runs again.
 */
package com.galvarel.app.score.ui.match.score.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.base.baselib.api.data.MatchLibRankData;
import com.galvarel.app.base.baselib.api.data.MatchLibRankDataModel;
import com.galvarel.app.base.baselib.api.data.MatchLibSeason;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.base.BaseRefreshIntervalFragment;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.match.score.activity.MatchLibDetailActivity;
import com.galvarel.app.score.ui.match.score.adapter.MatchLibRankAdapter;
import com.galvarel.app.score.ui.match.score.presenter.MatchLibRankVM;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import kotlin.jvm.functions.Function2;

import unnamed.ApiResult;
import unnamed.ClickTracker;
import unnamed.ColorResolver;

public class MatchLibRankFragment extends BaseRefreshIntervalFragment {

    RecyclerView mList;

    TextView tvCountry;

    TextView tvPlayer;

    PlaceholderView placeholder;

    MatchLibRankAdapter adapter;

    private LinearLayout layoutHeader;

    /**
     * 1 球员排名, 2 FIFA/俱乐部排名
     */
    private int pageIndex = 1;

    /**
     * 当前排序的列
     */
    int index = 1;

    /**
     * 当前排序的模式 2 降序, 3 升序
     */
    int statue = 2;

    /**
     * Set directly by newInstance and read again from the arguments in initView, so the value
     * survives the fragment being recreated from its Bundle; it is copied onto player rows as
     * sportId.
     */
    private int sportType;

    MatchLibRankVM vm;

    /**
     * Taken from MatchLibDetailActivity in initData and replaced whenever a season event with a
     * non-empty id arrives.
     */
    private String seasonId;

    /**
     * Writes sportType both to the field and to the Bundle under MATCH_LIB_SPORT_TYPE; initView
     * prefers the Bundle value and falls back to the field only if the key is absent.
     */
    public static Fragment newInstance(int sportType) {
        Bundle bundle = new Bundle();
        bundle.putInt("MATCH_LIB_SPORT_TYPE", sportType);
        MatchLibRankFragment fragment = new MatchLibRankFragment();
        fragment.sportType = sportType;
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public boolean enableLazyData() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.score_fragment_match_lib_rank;
    }

    @Override
    protected void initView() {
        mList = (RecyclerView) findView(R.id.mList);
        tvCountry = (TextView) findView(R.id.tvCountry);
        tvPlayer = (TextView) findView(R.id.tvPlayer);
        placeholder = (PlaceholderView) findView(R.id.placeholder);
        layoutHeader = (LinearLayout) findView(R.id.layoutHeader);
        if (getArguments() != null) {
            sportType = getArguments().getInt("MATCH_LIB_SPORT_TYPE", sportType);
        }
        // The adapter reports header sort clicks as (mode, column): the first argument becomes
        // statue and the second becomes index, and then the whole list is rebuilt through
        // changPage.
        adapter = new MatchLibRankAdapter(null, 2, new Function2<Integer, Integer, Integer>() {
            @Override
            public Integer invoke(Integer integer, Integer integer1) {
                index = integer1;
                statue = integer;
                changPage();
                return null;
            }
        });
        mList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mList.setAdapter(adapter);
        // initView reads vm, so initVM must already have run. A null extend result ends the load
        // with the empty placeholder. Otherwise isCountry == 1 picks the national team title and
        // any other value picks the club title, which goes to both the tab and the adapter before
        // both ranking requests are sent.
        vm.extend.observe(this, result -> {
            if (vm.extend.getData() == null) {
                hidePageLoading();
                showPageEmpty("暂无数据");
            } else {
                String rankName;
                if (vm.extend.getData().getIsCountry() == 1) {
                    rankName =  "FIFA国家队排名";
                    tvCountry.setText(rankName);

                } else {
                    rankName =  "世界俱乐部排名";
                    tvCountry.setText(rankName);
                }
                adapter.setRankingName(rankName);
                vm.getRankPlayer();
                vm.getRankFifa();
            }

        });

        // Each ranking response, whatever its content, marks its request finished and calls
        // changPage. changPage only clears the list until the other flag is also set, so the two
        // responses may arrive in either order.
        vm.fifaRankLiveDataWrap.observe(this, (ApiResult result) -> {
            hidePageLoading();
            vm.setFifaRankFinish(true);
            changPage();
        });

        vm.playerRankDataWrap.observe(this, (ApiResult result) -> {
            hidePageLoading();
            vm.setPlayerRankFinish(true);
            changPage();
        });

    }

    @Override
    protected void processClick(View view) {
    }

    @Override
    public void initVM() {
        // The view model is built from the host activity's Application, so getActivity() must be
        // non-null when this runs.
        vm = new MatchLibRankVM(getActivity().getApplication());
    }

    @Override
    protected void initData() {
        // The season id is read only when the host is MatchLibDetailActivity; with any other host,
        // setParams is not called and seasonId stays null until a season event arrives.
        if (getActivity() != null && getActivity() instanceof MatchLibDetailActivity) {
            seasonId = ((MatchLibDetailActivity) getActivity()).getSeasonId();
            vm.setParams(seasonId);
        }
        // Events with a null season or an empty id are ignored; a valid one updates the id in the
        // view model and restarts loading from the extend request.
        LiveEventBus.get("KEY_MATCH_LIB_SEASON_SELECT", MatchLibSeason.class).observe(this, new Observer<MatchLibSeason>() {
            @Override
            public void onChanged(MatchLibSeason season) {
                if (season != null && !TextUtils.isEmpty(season.getSeasonId())) {
                    seasonId = season.getSeasonId();
                    vm.setSeasonId(seasonId);
                    initDataSub();
                }
            }
        });
        // Starts the first load for the season taken above, independent of any later season event.
        initDataSub();
    }

    @Override
    protected void bindEvent() {
        // The country tab switches to page 2 and the player tab to page 1. Both reset sorting to
        // column 0, descending, so a tab never keeps the other table's sort.
        tvCountry.setOnClickListener(view -> {
            ClickTracker.instance.track();
            tvCountry.setBackground(ColorResolver.getDrawable(mContext, R.drawable.common_indicator_gradient_4));
            tvCountry.setTextColor(Color.parseColor("#ffffff"));
            tvPlayer.setBackground(ColorResolver.getDrawable(mContext, R.drawable.common_indicator_gradient_4_un));
            tvPlayer.setTextColor(Color.parseColor("#959db0"));
            pageIndex = 2;
            index = 0;
            statue = 2;
            changPage();
        });
        tvPlayer.setOnClickListener(view -> {
            ClickTracker.instance.track();
            tvPlayer.setBackground(ColorResolver.getDrawable(mContext, R.drawable.common_indicator_gradient_4));
            tvPlayer.setTextColor(Color.parseColor("#ffffff"));
            tvCountry.setBackground(ColorResolver.getDrawable(mContext, R.drawable.common_indicator_gradient_4_un));
            tvCountry.setTextColor(Color.parseColor("#959db0"));
            pageIndex = 1;
            index = 0;
            statue = 2;
            changPage();
        });
    }

    /**
     * Shows the loading state and requests extend; its observer then sends the two ranking
     * requests, so the list is rebuilt only after that whole chain completes.
     */
    void initDataSub(){
        showPageLoading();
        vm.getExtend();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    void changPage(){
        //设置空数据
        List<MatchLibRankDataModel> list = new LinkedList<>();
        // The adapter is cleared before the readiness check, so the table shows no rows while
        // either request is pending. The same list object is filled below and set again at the
        // end.
        adapter.setNewData(list);
        if (!vm.isFifaRankFinish() || !vm.isPlayerRankFinish()) {
            return;
        }
        List<MatchLibRankData.PlayerRank> playerRanks = vm.playerRankDataWrap.getData();
        List<MatchLibRankData.FifaRank> fifaRank = vm.fifaRankLiveDataWrap.getData();
        // Null data is treated as an empty list, so the size checks below cover both cases.
        playerRanks = playerRanks == null ? new ArrayList<>() : playerRanks;
        fifaRank = fifaRank == null ? new ArrayList<>() : fifaRank;

        // With no data at all, the header is hidden and the empty placeholder is shown. The tab
        // header is visible only when both tables have rows, since otherwise there is nothing to
        // switch to.
        if (playerRanks.size() == 0 && fifaRank.size() == 0) {
            layoutHeader.setVisibility(View.GONE);
            showPageEmpty("暂无数据");
            return;
        } else if (playerRanks.size() > 0 && fifaRank.size() > 0) {
            layoutHeader.setVisibility(View.VISIBLE);
        } else {
            layoutHeader.setVisibility(View.GONE);
        }
        // Player table: a type 1 header carries the current sort column and mode, then one type 3
        // row per team with values joined to their units (12.5 and m€ give 12.5m€), then a type 4
        // footer with the page index.
        if ((pageIndex == 1 &&  playerRanks .size() > 0)) {
            tvPlayer.setSelected(true);
            tvCountry.setSelected(false);

            MatchLibRankDataModel dataModel = new MatchLibRankDataModel();
            dataModel.setItemType(1);
            dataModel.setStatausIndex(index);
            dataModel.setStatausValue(statue);
            list.add(dataModel);
            //设置listDataModel 类型
            List<MatchLibRankDataModel> dataModels = new LinkedList<>();
            for (int i = 0; i < playerRanks.size(); i++) {
                MatchLibRankDataModel model = new MatchLibRankDataModel();
                model.setIndex(playerRanks.get(i).rank);
                model.setTeamId(playerRanks.get(i).teamId);
                model.setLogo(playerRanks.get(i).teamLogo);
                model.setName(playerRanks.get(i).teamName);
                model.setValue1(playerRanks.get(i).playerNum + "");
                model.setValue2(playerRanks.get(i).totalValue + playerRanks.get(i).totalValueUnit);
                model.setValue3(playerRanks.get(i).avgValue + playerRanks.get(i).avgValueUnit);
                model.setItemType(3);
                model.setSportId(sportType);
                dataModels.add(model);
            }
            // orderList overwrites each row's index with its sorted position, so the rank set from
            // the data above is replaced by 1..n.
            dataModels = orderList(dataModels);
            list.addAll(dataModels);
            dataModel = new MatchLibRankDataModel();
            dataModel.setItemType(4);
            dataModel.setPageIndex(pageIndex);
            list.add(dataModel);
        }
        //Fifa排名
        if ((pageIndex == 2 && fifaRank.size() > 0) ||
                ((pageIndex == 1 && playerRanks.size() == 0) && fifaRank.size() > 0)) {
            // The FIFA table is shown on page 2, and also on page 1 when there are no player rows,
            // so a season with only FIFA data still shows a table; the tab selection is switched
            // to match.
            tvCountry.setSelected(true);
            tvPlayer.setSelected(false);

            MatchLibRankDataModel dataModel = new MatchLibRankDataModel();
            dataModel.setItemType(2);
            dataModel.setStatausIndex(index);
            dataModel.setStatausValue(statue);
            list.add(dataModel);
            //设置listDataModel 类型
            List<MatchLibRankDataModel> dataModels = new LinkedList<>();
            for (int i = 0; i < fifaRank.size(); i++) {
                MatchLibRankDataModel model = new MatchLibRankDataModel();
                model.setIndex(fifaRank.get(i).rank);
                model.setTeamId(fifaRank.get(i).teamId);
                model.setLogo(fifaRank.get(i).teamLogo);
                model.setName(fifaRank.get(i).teamName);
                model.setValue1(fifaRank.get(i).point + "");
                model.setValue2(fifaRank.get(i).prePoint + "");
                model.setValue3(fifaRank.get(i).rankChange + "");
                // rankChange picks a colour resource by its sign, with positive, negative and zero
                // each getting their own.
                if (fifaRank.get(i).rankChange > 0) {
                    model.setValue3Color(R.color.color_ff6060);
                } else if(fifaRank.get(i).rankChange < 0){
                    model.setValue3Color(R.color.color_16a854);
                } else if(fifaRank.get(i).rankChange == 0) {
                    model.setValue3Color(R.color.color_666666);
                }
                model.setItemType(3);
                dataModels.add(model);
            }
            dataModels = orderList(dataModels);
            list.addAll(dataModels);
            dataModel = new MatchLibRankDataModel();
            dataModel.setItemType(4);
            // Unlike the player footer, this footer also carries isCountry from the extend result.
            dataModel.setIsCountry(vm.extend.getData().getIsCountry());
            dataModel.setPageIndex(pageIndex);
            list.add(dataModel);
        }
        // Setting the filled list once at the end publishes whichever table was built; if neither
        // branch matched, the list set here is empty.
        adapter.setNewData(list);


    }

    /**
     * Sorts the rows by the column in index (0 to value1, 1 to value2, 2 to value3) and renumbers
     * them. Rows whose value cannot be parsed get order -0.0F and are still sorted.
     */
    List<MatchLibRankDataModel> orderList(List<MatchLibRankDataModel> dataModels){
        // The sort key comes from the column chosen by index. With an index outside 0..2, value
        // stays empty and every row gets order -0.0F without its displayed values changing.
        for (int i = 0; i < dataModels.size(); i++) {
            try {
                String value = "";
                if (index == 0) {
                    value = dataModels.get(i).getValue1();
                }
                if (index == 1) {
                    value = dataModels.get(i).getValue2();
                }
                if (index == 2) {
                    value = dataModels.get(i).getValue3();
                }

                // Empty or "-" values get key -0.0F and are displayed as "-". Because the
                // comparators use < and >, -0.0F compares equal to 0.0F, so these rows tie with
                // rows whose value is zero.
                if (TextUtils.isEmpty(value) || value.equals("-")) {
                    dataModels.get(i).setOrder(-0.0F);
                    if (index == 0) {
                        dataModels.get(i).setValue1("-");
                    }
                    if (index == 1) {
                        dataModels.get(i).setValue2("-");
                    }
                    if (index == 2) {
                        dataModels.get(i).setValue3("-");
                    }
                } else {
                    // A value such as "3:1" is keyed by the sum of both sides, 3 + 1 = 4.
                    if (value.contains(":")) {
                        String[] s1 = value.split(":");
                        float s11 = Float.parseFloat(s1[0]);
                        float s22 = Float.parseFloat(s1[1]);
                        dataModels.get(i).setOrder(s11 + s22);
                    } else {
                        // Money values are converted to millions: "1.2b€" becomes 1200, "350m€"
                        // stays 350 and "500€" becomes 0.5. The b€ and m€ checks must come before
                        // the bare € check, since both contain it.
                        if (value.contains("b€")) {
                            dataModels.get(i).setOrder(Float.parseFloat(value.replace("b€", "")) * 1000);
                        } else if (value.contains("m€")) {
                            dataModels.get(i).setOrder(Float.parseFloat(value.replace("m€", "")));
                        } else if (value.contains("€")) {
                            dataModels.get(i).setOrder(Float.parseFloat(value.replace("€", "")) / 1000);
                        } else {
                            // Plain numbers such as point or rankChange are parsed directly;
                            // anything that cannot be parsed throws and reaches the catch below.
                            dataModels.get(i).setOrder(Float.parseFloat(value));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                dataModels.get(i).setOrder(-0.0F);
            }
        }
        // statue 2 sorts keys descending and 3 sorts them ascending; any other value leaves the
        // order unchanged. Collections.sort is stable, so rows with equal keys keep their incoming
        // order.
        if (statue == 2) {
            Comparator<MatchLibRankDataModel> comparator = (MatchLibRankDataModel a, MatchLibRankDataModel b) -> {
                if (a.getOrder() > b.getOrder()) {
                    return -1;
                } else if (a.getOrder() < b.getOrder()) {
                    return 1;
                } else {
                    return 0;
                }
            };
            Collections.sort(dataModels, comparator);
        } else if (statue == 3) {
            Comparator<MatchLibRankDataModel> comparator = (MatchLibRankDataModel a, MatchLibRankDataModel b) -> {
                if (a.getOrder() > b.getOrder()) {
                    return 1;
                } else if (a.getOrder() < b.getOrder()) {
                    return -1;
                } else {
                    return 0;
                }
            };
            Collections.sort(dataModels, comparator);
        }

        // Rows are renumbered 1..n in display order; after an ascending sort, for example, the
        // smallest key gets index 1.
        for (int i = 0; i < dataModels.size(); i++) {
            dataModels.get(i).setIndex(i + 1);
        }
        return dataModels;
    }

    /**
     * Returns the view bound in initView, so this is null before initView has run.
     */
    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }
}
