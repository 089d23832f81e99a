/*
 * Shows one world ranking list (club, FIFA or FIBA, chosen by the integer `type` read from the
 * launching Intent) and lets the user filter it through a two-column selection dialog. The view
 * model is created in initVM and used by bindEvent, initData and the dialog code. initData shows a
 * loading dialog and asks the view model for one page, using the fields confederation, pageNum,
 * pageSize and gender. The observer on vm.fifaRankData then hides the loader and calls showList,
 * which turns each FifaRankData into an adapter row. Confirming a dialog choice rewrites those
 * query fields and calls initData again.
 */
package com.galvarel.app.score.ui.match.score.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galvarel.app.base.baselib.api.data.FifaRankData;
import com.galvarel.app.base.baselib.api.data.MatchLibRankDataModel;
import com.galvarel.app.base.baselib.api.data.SelectItem;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.base.BaseRefreshActivity;
import com.galvarel.app.base.common.widget.CommonTitleBar;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.match.dialog.RankSelectDialog;
import com.galvarel.app.score.ui.match.score.adapter.MatchLibRankAdapter;
import com.galvarel.app.score.ui.match.score.presenter.MatchLibDetailRankVM;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

@Route(path = "/SCORE/MatchLibDetailRankActivity")
public class MatchLibDetailRankActivity extends BaseRefreshActivity {

    private PlaceholderView placeholderView;
    TextView tvSize;
    ImageView tvImageSize;
    TextView tvCountry;
    ImageView tvImageCountry;
    CommonTitleBar commonTitleBar;
    RecyclerView mList;
    TextView backIv;

    MatchLibDetailRankVM vm;

    private String seasonId = "";
    /**
     * The default of 0 matches none of the RankType constants, so initView then sets no title or
     * label.
     */
    private int type = 0;//1:俱乐部排名;2:FIFA排名;3:FIBA排名

    /**
     * These constants are the values compared against `type` throughout the activity.
     */
    public static class RankType {
        public static int TYPE_CLUB = 1;
        public static int TYPE_FIFA = 2;
        public static int TYPE_FIBA = 3;
    }

    /**
     * The rank type goes into the Intent under the key "type", which is the key getIntentData
     * reads back.
     */
    public static void launch(Activity context, String seasonId, int type) {
        Intent intent = new Intent(context, MatchLibDetailRankActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void bindEvent() {
        // Each emission hides the loading dialog that initData opened and rebuilds the whole list
        // from the view model's current data.
        vm.fifaRankData.observe(this, it -> {
            hideDialogLoading();
            showList();
        });
        // All four filter views (the two labels and their arrow images) open the same dialog.
        tvCountry.setOnClickListener(v -> {
            openSelectDialog();
        });
        tvSize.setOnClickListener(v -> {
            openSelectDialog();
        });
        tvImageSize.setOnClickListener(v -> {
            openSelectDialog();
        });
        tvImageCountry.setOnClickListener(v -> {
            openSelectDialog();
        });
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return commonTitleBar;
    }

    @Override
    protected void getIntentData() {
        if (getIntent() != null) {
            type = getIntent().getIntExtra("type", 0);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_match_lib_detail_rank_layout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initData() {
        showDialogLoading();
        // With the field defaults, the first request asks for page 1 of 100 entries, gender 0 and
        // an empty confederation.
        vm.getData(confederation, pageNum, pageSize, gender, type);
    }

    @Override
    public void initVM() {
        vm = new MatchLibDetailRankVM(getApplication());
    }

    @Override
    protected void initView() {
        placeholderView = findView(R.id.placeholderView);
        tvSize = findView(R.id.tvSize);
        tvImageSize = findView(R.id.tv_imageSize);
        tvCountry = findView(R.id.tvCountry);
        tvImageCountry = findView(R.id.tv_imageCountry);
        commonTitleBar = findView(R.id.commonTitleBar);
        // Each initial label equals the first second-column option that openSelectDialog builds
        // for the same type.
        if (getType() == RankType.TYPE_CLUB) {
            commonTitleBar.setCenterTitle("世界足球俱乐部排名");
            tvSize.setText("001~100");
        }

        if (getType() == RankType.TYPE_FIFA) {
            commonTitleBar.setCenterTitle("FIFA世界排名");
            tvSize.setText("男足");
        }

        if (getType() == RankType.TYPE_FIBA) {
            commonTitleBar.setCenterTitle("FIBA世界排名");
            tvSize.setText("男篮");
        }

        commonTitleBar.setListener((view, action, extra) -> finish());

        mList = findView(R.id.mList);

        adapter = new MatchLibRankAdapter(null, 1);
        mList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mList.setAdapter(adapter);
        // The empty placeholder stays visible until showList receives a non-empty result.
        showPageEmpty("暂无数据");
    }

    public int getType() {
        return type;
    }

    /**
     * These hold the last confirmed dialog choices and are passed back in so the dialog reopens on
     * them; select1 keeps the displayed name, not the confederation key.
     */
    String select1 = "";
    String select2 = "";

    void openSelectDialog() {
        List<String> list1 = new ArrayList<>();
        List<String> list2 = new ArrayList<>();

        // Writes each item's translated confederation name into its cnName, which the name
        // comparisons below and in the column-change callback depend on.
        if (vm.selectItemLive.getData() != null && vm.selectItemLive.getData().size() > 0) {
            for (int i = 0; i < vm.selectItemLive.getData().size(); i++) {
                String confederation = vm.worldName.get(vm.selectItemLive.getData().get(i).getConfederation());
                vm.selectItemLive.getData().get(i).setCnName(confederation);
                list1.add(confederation);
            }
        }

        if (getType() == RankType.TYPE_CLUB) {
            if (vm.selectItemLive.getData() != null)
                for (int i = 0; i < vm.selectItemLive.getData().size(); i++) {
                    List<SelectItem> selectItemList = vm.selectItemLive.getData();


                    // A blank or "all" selection matches the first item. The page count is size
                    // divided by 100, rounded up: size 250 gives 2 + 1 = 3 pages, producing
                    // "001~100", "101~200" and "201~300", because j++ prints the old j before "01"
                    // and the new j before "00".
                    if (selectItemList.get(i).getCnName().equals(select1) || select1.equals("全部国家/地区") || select1.equals("全部国家") || select1.equals("")) {
                        int size = selectItemList.get(i).getSize();
                        int page = size / 100 + (size % 100 == 0 ? 0 : 1);

                        for (int j = 0; j < page; ) {
                            list2.add(j++ + "01" + "~" + j + "00");
                        }

                        break;
                    }
                }

            // Five fixed ranges are offered when there is no item list, no item matched, or the
            // matched size is 0.
            if (list2.size() == 0) {
                list2.add("001~100");
                list2.add("101~200");
                list2.add("201~300");
                list2.add("301~400");
                list2.add("401~500");
            }
        }

        if (getType() == RankType.TYPE_FIFA) {
            list2.add("男足");
            list2.add("女足");
        }

        if (getType() == RankType.TYPE_FIBA) {
            list2.add("男篮");
            list2.add("女篮");
            list2.add("青年男篮");
            list2.add("青年女篮");
        }

        RankSelectDialog selectDialog = new RankSelectDialog(list1, list2, select1, select2, (item1, item2) -> {
            select1 = item1;
            select2 = item2;

            if (getType() == RankType.TYPE_CLUB) {
                // The page number is the range start with its last two digits dropped, plus one.
                // "201~300" gives "201", then "2", then pageNum 3; "001~100" gives pageNum 1;
                // "1001~1100" gives pageNum 11.
                String page = item2.split("~")[0];
                pageNum = Integer.parseInt(page.substring(0, page.length() - 2)) + 1;
            }

            if (getType() == RankType.TYPE_FIFA) {
                // Any label containing the men's character maps to gender 0, and every other label
                // maps to 1.
                gender = item2.contains("男") ? 0 : 1;
            }

            // The four basketball labels map to gender codes 0 to 3, and any other label leaves
            // gender unchanged.
            if (getType() == RankType.TYPE_FIBA) {
                if (item2.equals("男篮")) {
                    gender = 0;
                }

                if (item2.equals("女篮")) {
                    gender = 1;
                }

                if (item2.equals("青年男篮")) {
                    gender = 2;
                }

                if (item2.equals("青年女篮")) {
                    gender = 3;
                }
            }

            tvCountry.setText(item1);
            // map the displayed name back to its confederation key
            for (String key : vm.worldName.keySet()) {
                if (vm.worldName.get(key).equals(item1)) {
                    item1 = key;
                    break;
                }
            }

            // If no worldName entry had this display name, the display name itself is sent as the
            // confederation.
            confederation = item1;

            tvSize.setText(item2);
            // Re-queries with the updated fields. The loading dialog stays up until the observer
            // in bindEvent fires.
            initData();
            return 0;
        }, (item, temp) -> {

            // Fires when the first column changes. For club rankings it recomputes the range list
            // for the newly picked confederation, using the same ceiling arithmetic as above; no
            // match yields an empty list. For FIFA and FIBA the second column is left as it is.
            if (getType() == RankType.TYPE_CLUB) {
                List<SelectItem> selectItemList = vm.selectItemLive.getData();
                List<String> list = new LinkedList<>();

                for (int i = 0; i < selectItemList.size(); i++) {

                    if (selectItemList.get(i).getCnName().equals(item)) {
                        int size = selectItemList.get(i).getSize();
                        int page = size / 100 + (size % 100 == 0 ? 0 : 1);

                        for (int j = 0; j < page; ) {
                            list.add(j++ + "01" + "~" + j + "00");
                        }

                        break;
                    }
                }

                temp.setData(list);
            }
            return 0;
        });
        selectDialog.showNow(getSupportFragmentManager(), "FirstDialogFragment");
    }

    @Override
    protected void processClick(View v) {

    }

    void showList() {
        // The header row (item type 2) is added first. On null or empty data the method shows the
        // placeholder, hides the list and returns before any data rows are built.
        List<FifaRankData> list = vm.fifaRankData.getData();
        List<SelectItem> selectList = vm.selectItemLive.getData();
        List<MatchLibRankDataModel> rankDataModels = new LinkedList<>();

        adapter.setNewData(rankDataModels);

        MatchLibRankDataModel title = new MatchLibRankDataModel();
        title.setItemType(2);
        rankDataModels.add(title);


        if (list == null || list.size() == 0) {
            showPageEmpty("暂无数据");
            mList.setVisibility(View.GONE);
            return;
        } else {
            placeholderView.setVisibility(View.GONE);
            mList.setVisibility(View.VISIBLE);
        }

        for (int i = 0; i < list.size(); i++) {
            MatchLibRankDataModel dataModel = new MatchLibRankDataModel();
            dataModel.setIndex(list.get(i).rank.intValue());
            // Sport id 1 is used for club and FIFA rankings, and 2 for FIBA or any other type
            // value.
            int sportId = (type == 1 || type == 2) ? 1 : 2;

            dataModel.setSportId(sportId);
            dataModel.setLogo(list.get(i).teamLogo);
            dataModel.setName(list.get(i).teamName);
            // Points, previous points and rank change are displayed as whole-number strings, so
            // any fractional part is dropped by intValue.
            dataModel.setValue1(list.get(i).point.intValue() + "");
            dataModel.setValue2(list.get(i).prePoint.intValue() + "");
            dataModel.setValue3(list.get(i).rankChange.intValue() + "");
            dataModel.setTeamId(list.get(i).teamId.intValue());

            // A rise uses color_ff6060, a drop uses color_16a854 and no change uses color_666666.
            if (list.get(i).rankChange > 0) {
                dataModel.setValue3Color(R.color.color_ff6060);
            } else if (list.get(i).rankChange < 0) {
                dataModel.setValue3Color(R.color.color_16a854);
            } else if (list.get(i).rankChange == 0) {
                dataModel.setValue3Color(R.color.color_666666);
            }
            // Item type 3 marks a data row, as opposed to the header's type 2.
            dataModel.setItemType(3);
            rankDataModels.add(dataModel);
        }

        adapter.setNewData(rankDataModels);
    }

    private void initViewPager() {

    }

    MatchLibRankAdapter adapter;

    /**
     * Query state sent by initData. The page size of 100 matches the 100-wide ranges that the club
     * dialog offers.
     */
    int pageNum = 1;
    int pageSize = 100;
    int gender = 0;
    String confederation = "";
}
