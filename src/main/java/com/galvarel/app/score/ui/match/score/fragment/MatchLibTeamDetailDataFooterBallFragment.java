/*
 * Builds a football team's statistics page: a row of season tabs, a block of per-match averages
 * and several three-row tables of counts. The view model comes from the host activity. initData
 * asks it for the tabs, and the tab observer picks the first tab and calls vm.getTeamData. The
 * teamData observer then fills the averages and rebuilds every table through addTableView, which
 * reads each cell through a getter looked up by reflection. seasonId holds the chosen tab's id, so
 * a tab click and a pull-to-refresh both reload data for that season.
 */
package com.galvarel.app.score.ui.match.score.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galvarel.app.base.baselib.api.data.MatchLibTeamTabSelect;
import com.galvarel.app.base.baselib.api.data.TeamData;
import com.galvarel.app.base.baselib.api.data.TeamDataAvgStat;
import com.galvarel.app.base.baselib.api.data.TeamDataBase;
import com.galvarel.app.base.baselib.api.data.TeamDataCorner;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.api.encrypt.StringChartEncrypt;
import com.galvarel.app.base.common.base.BaseRefreshIntervalFragment;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.match.score.activity.MatchLibTeamDetailActivity;
import com.galvarel.app.score.ui.match.score.presenter.MatchLibTeamDetailVM;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.Locale;

import unnamed.ColorResolver;
import unnamed.DensityUtils;
import unnamed.SpUtil;

public class MatchLibTeamDetailDataFooterBallFragment extends BaseRefreshIntervalFragment {

    /**
     * Holds the season id string of the selected tab. It is replaced when tabs load or a tab is
     * clicked, and it is the season passed to every getTeamData call.
     */
    private String seasonId = "";
    private int sportId;
    private int teamId;

    private PlaceholderView placeholderView;
    private MatchLibTeamDetailVM vm;

    /**
     * Draws one table. The labels and the property names in propertyNames are parallel, so column i
     * gets header labels[i] and the value read through the getter for propertyNames[i].
     */
    void addTableView(String title, String[] labels, String[] propertyNames, TeamDataBase[] teamDataBases) {
        // Only exactly three rows of data are drawn; any other length adds no table at all.
        if (teamDataBases.length != 3) {
            return;
        }
        // Rotates the rows so [a, b, c] becomes [b, c, a]: table row 1 shows input index 1, row 2
        // shows index 2 and row 3 shows input index 0.
        TeamDataBase[] newArr = new TeamDataBase[3];
        newArr[0] = teamDataBases[1];
        newArr[1] = teamDataBases[2];
        newArr[2] = teamDataBases[0];
        teamDataBases = newArr;

        //让球指数、大小指数独立处理
        if (title.equals(StringChartEncrypt.rang_qiu_zhi_shu) || title.equals(StringChartEncrypt.da_xiao_zhi_shu)) {

            // The two odds titles inflate the plain table layout and set only its title, so no
            // rows are filled for them here.
            TextView view = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.match_lib_team_detail_data_table, null).findViewById(R.id.tv_title);
            if (view != null) {
                view.setText(StringChartEncrypt.rang_qiu_zhi_shu);
            }


        } else {

            View view;
            // Eight labels pick the 8-column layout; any other count picks the 10-column one.
            // Header cells beyond the labels' length keep the layout's own text.
            if (labels.length == 8) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.match_lib_team_detail_data_table8, null);
            } else {
                view = LayoutInflater.from(getContext()).inflate(R.layout.match_lib_team_detail_data_table10, null);
            }

            // Each call inflates a new table view, so view changes made below, such as hiding
            // unused trend dots, never carry over to another table.
            TextView textView = view.findViewById(R.id.tv_title);
            if (textView != null) {
                textView.setText(StringChartEncrypt.rang_qiu_zhi_shu);
            }
            textView = view.findViewById(R.id.tv_title);
            textView.setText(title);
            LinearLayout ll = view.findViewById(R.id.ll_talbe);

            // Child 0 of the table is the header row, and child i (i ≥ 1) is the data row for
            // teamDataBases[i - 1].
            for (int i = 0; i < ll.getChildCount(); i++) {
                if (i == 0) {
                    LinearLayout child = (LinearLayout) ll.getChildAt(i);
                    for (int column = 0; column < child.getChildCount(); column++) {
                        if (column < labels.length) {
                            ((TextView) child.getChildAt(column)).setText(labels[column]);
                        }
                    }
                } else if (teamDataBases.length > i - 1) {
                    // Each data row is a horizontal LinearLayout whose column-th child is filled
                    // from propertyNames[column].
                    TeamDataBase bean = teamDataBases[i - 1];
                    LinearLayout child = (LinearLayout) ll.getChildAt(i);

                    for (int column = 0; column < child.getChildCount(); column++) {
                        // Any failure for a cell skips it and keeps the layout text: a missing
                        // getter, a null value, a bad cast, an empty name, or propertyNames being shorter
                        // than the row.
                        try {

                            // Turns a property name into a getter name, for example "overAsia"
                            // becomes "getOverAsia" and "goalMoreOrEqual7" becomes
                            // "getGoalMoreOrEqual7". Locale.ROOT keeps the upper-casing the same
                            // in every device locale.
                            String first = propertyNames[column].substring(0, 1);
                            String other = propertyNames[column].substring(1);
                            String methodStr = "get" + first.toUpperCase(Locale.ROOT) + (other);
                            // getDeclaredMethod finds only methods declared on the bean's own
                            // runtime class, such as TeamDataCorner for the corner table, and not
                            // methods it inherits. A getter missing there throws, and the catch
                            // leaves the cell unchanged.
                            Object invoke = bean.getClass().getDeclaredMethod(methodStr).invoke(bean);

                            // The row-type code becomes the first-column label: 1 gives "总", 2
                            // gives "主", and any other value, including an unexpected one, gives
                            // "客".
                            if (propertyNames[column].equals("hostGuestType")) {
                                if (invoke.toString().equals("1")) {
                                    invoke = "总";
                                } else if (invoke.toString().equals("2")) {
                                    invoke = "主";
                                } else {
                                    invoke = "客";
                                }
                            }


                            //如果是最近的结果
                            if (propertyNames[column].equals("recentList")) {

                                // For recentList the getter must return an int[] and the cell must
                                // be a LinearLayout of TextView dots; anything else throws and
                                // leaves the cell as it is.
                                int[] reList = (int[]) invoke;
                                LinearLayout llll = (LinearLayout) child.getChildAt(column);
                                // Codes 1 and 3 draw red dots, 2 and 4 draw blue dots, and any
                                // other code draws a green "走". For example, a list of [1, 2, 5]
                                // in six slots colours three dots and hides the other three.
                                for (int x = 0; x < llll.getChildCount(); x++) {
                                    TextView t = (TextView) llll.getChildAt(x);
                                    if (x < reList.length) {
                                        if (reList[x] == 1) {
                                            t.setBackgroundResource(R.drawable.bg_circle_red_18);
                                            t.setText("赢");
                                        } else if (reList[x] == 2) {
                                            t.setBackgroundResource(R.drawable.bg_circle_blue_18);
                                            t.setText("输");
                                        } else if (reList[x] == 3) {
                                            t.setBackgroundResource(R.drawable.bg_circle_red_18);
                                            t.setText("大");
                                        } else if (reList[x] == 4) {
                                            t.setBackgroundResource(R.drawable.bg_circle_blue_18);
                                            t.setText("小");
                                        } else {
                                            t.setBackgroundResource(R.drawable.bg_circle_green_18);
                                            t.setText("走");
                                        }

                                    } else {
                                        // INVISIBLE rather than GONE keeps the hidden dots' space,
                                        // so the filled dots keep their positions.
                                        t.setVisibility(View.INVISIBLE);
                                    }
                                }
                            } else {
                                ((TextView) child.getChildAt(column)).setText(invoke.toString());
                            }

                        } catch (Exception e) {

                        }
                    }
                }
            }
            ((LinearLayout) findViewById(R.id.ll_contains)).addView(view);

        }


    }

    @Override
    protected void bindEvent() {

        // Runs each time the shared view model posts the tab list. It rebuilds the tab strip from
        // scratch and starts loading data for the first tab.
        vm.tabSelect.observe(this, listApiResult -> {

            // The loading placeholder is hidden only when at least one tab arrives; with no tabs
            // it stays as initView left it.
            if (listApiResult.getData() != null && listApiResult.getData().size() > 0) {
                //展示并隐藏加载框
                hidePage();
            }

            // Each tab is 80 × 32 dp with a 5 dp margin on all sides, converted to pixels for the
            // current screen density.
            int width = DensityUtils.dp(80);
            int height = DensityUtils.dp(32);
            int slide = DensityUtils.dp(5);
            LinearLayout ll = findView(R.id.ll_tabs);
            ll.removeAllViews();

            // The tab strip's container is shown only when there are two or more tabs; a single
            // tab stays selected but hidden.
            if (listApiResult.getData() != null && listApiResult.getData().size() > 1) {
                findView(R.id.fl_schedule_round_container).setVisibility(View.VISIBLE);
            } else {
                findView(R.id.fl_schedule_round_container).setVisibility(View.GONE);
            }

            // Returning here after the visibility step hides the container and leaves the strip
            // empty when the data is null.
            if (listApiResult.getData() == null)
                return;


            for (int i = 0; i < listApiResult.getData().size(); i++) {
                MatchLibTeamTabSelect tabSelect = listApiResult.getData().get(i);
                TextView tv = new TextView(mContext);
                tv.setText(tabSelect.getSelectName());
                tv.setTag(tabSelect.getSeasonIdArray());
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(12);

                // The first tab starts selected, and its season id triggers the first getTeamData
                // request.
                if (i == 0) {
                    tv.setTextColor(Color.parseColor("#ffffff"));
                    tv.setBackground(ColorResolver.getDrawable(mContext, R.drawable.common_indicator_gradient_4));
                    seasonId = tabSelect.getSeasonIdArray();
                    vm.getTeamData(teamId, seasonId, sportId);
                } else {
                    tv.setTextColor(Color.parseColor("#959db0"));
                    tv.setBackground(ColorResolver.getDrawable(mContext, R.drawable.common_indicator_gradient_4_un));
                }

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,
                        height);
                params.setMargins(slide, slide, slide, slide);
                params.gravity = Gravity.CENTER;


                // A click first resets every tab in the strip to the unselected colours, then
                // marks this one and reloads data for its season.
                tv.setOnClickListener(view -> {
                    int childCount = ll.getChildCount();
                    for (int childIndex = 0; childIndex < childCount; childIndex++) {
                        ((TextView) ll.getChildAt(childIndex)).setTextColor(Color.parseColor("#959db0"));
                        ll.getChildAt(childIndex).setBackground(ColorResolver.getDrawable(mContext, R.drawable.common_indicator_gradient_4_un));
                    }

                    tv.setTextColor(Color.parseColor("#ffffff"));
                    tv.setBackground(ColorResolver.getDrawable(mContext, R.drawable.common_indicator_gradient_4));
                    // The tag was set from getSeasonIdArray when the tab was built, so it carries
                    // that season id string.
                    seasonId = tv.getTag().toString();
                    vm.getTeamData(teamId, seasonId, sportId);
                });

                ll.addView(tv, params);
            }

        });

        // Called for every team-data result, from a tab choice or a refresh. It stops the refresh
        // spinner and redraws the averages and all tables.
        vm.teamData.observe(this, listApiResult -> {

            stopRefresh();
            TeamData data = listApiResult.getData();

            // The averages block is hidden while setAvgText walks it and shown again after its
            // texts are set.
            findView(R.id.ll_avg).setVisibility(View.GONE);
            setAvgText(findView(R.id.ll_avg), data.getAvgStat());
            findView(R.id.ll_avg).setVisibility(View.VISIBLE);

            ((LinearLayout) findViewById(R.id.ll_contains)).removeAllViews();
            // The two odds tables are added only when the stored "riskFlag" is false; if the key
            // was never stored, the default true skips them.
            if (!SpUtil.getBoolean("riskFlag", true)) {
                //让球指数
                String[] arr2_1 = new String[]{"", "已赛", "上盘", "下盘", "赢", "输", "近6场走势"};
                String[] arr3_1 = new String[]{"hostGuestType", "matchSize", "overAsia", "underAsia", "overAsiaNum", "underAsiaNum", "recentList"};
                // Parallel arrays: column i shows label arr2_1[i], and its cell reads the getter
                // for arr3_1[i].
                addTableView(StringChartEncrypt.rang_qiu_zhi_shu,
                        arr2_1, arr3_1,
                        data.getAsiaOdd().toArray(new TeamDataBase[0]));
                //大小指数
                String[] arr2_2 = new String[]{"", "已赛", "≤2", "≥3", "大", "小", "近6场走势"};
                String[] arr3_2 = new String[]{"hostGuestType", "matchSize", "underDx2", "overDx3", "overDxNum", "underDxNum", "recentList"};
                addTableView(StringChartEncrypt.da_xiao_zhi_shu,
                        arr2_2, arr3_2,
                        data.getDxOdd().toArray(new TeamDataBase[0]));
            }

            // 进球总数
            String[] arr21_3 = new String[]{"", "已赛", "0球", "1球", "2球", "3球", "4球", "5球", "6球", "7+", };
            String[] arr31_3 = new String[]{"hostGuestType", "matchSize",
                    "goal0", "goal1", "goal2", "goal3", "goal4", "goal5", "goal6", "goalMoreOrEqual7"};
            // Ten labels make addTableView inflate the ten-column layout.
            addTableView("进球总数",
                    arr21_3, arr31_3,
                    data.getGoal().toArray(new TeamDataBase[0]));

            // 进球时间
            String[] arr24 = new String[]{"", "进球", "00~15", "16~30", "31~45", "46~60", "61~75", "76~90"};
            String[] arr34 = new String[]{"hostGuestType", "goal", "range15", "range30", "range45", "range60", "range75", "range90"};
            // Eight labels make addTableView inflate the eight-column layout.
            addTableView("进球时间",
                    arr24, arr34,
                    data.getGoalTime().toArray(new TeamDataBase[0]));


            // 失球时间
            String[] arr25 = new String[]{"", "失球", "00~15", "16~30", "31~45", "46~60", "61~75", "76~90"};
            String[] arr35 = new String[]{"hostGuestType", "goal", "range15", "range30", "range45", "range60", "range75", "range90"};
            addTableView("失球时间",
                    arr25, arr35,
                    data.getLoseTime().toArray(new TeamDataBase[0]));


            // 角球分布
            String[] arr21_9 = new String[]{"", "已赛", "≤7个", "8个", "9个", "10个", "11个", "≥12个", };
            String[] arr31_9 = new String[]{"hostGuestType", "matchSize",
                    "cornerLessOrEqual7","corner8", "corner9", "corner10", "corner11", "cornerMoreOrEqual12"};
            // The corner rows are TeamDataCorner objects, so addTableView looks up their getters
            // on that class.
            addTableView("角球分布",
                    arr21_9, arr31_9,
                    data.getCorner().toArray(new TeamDataCorner[0]));


            // 半全场分布
            String[] arr2 = new String[]{"", "胜胜", "胜平", "胜负", "平胜", "平平", "平负", "负胜", "负平", "负负"};
            String[] arr3 = new String[]{"hostGuestType", "winAndWin", "winAndDraw", "winAndLose", "drawAndWin", "drawAndDraw", "drawAndLose", "loseAndWin", "loseAndDraw", "loseAndLose"};
            // Ten labels, so this table also uses the ten-column layout; its first column is the
            // row type and it has no match-count column.
            addTableView("半全场分布",
                    arr2, arr3,
                    data.getHalfFull().toArray(new TeamDataBase[0]));

        });
    }

    /**
     * The ids are stored in fields and, for recreation, in an arguments bundle.
     */
    public static Fragment newInstance(int teamId, String seasonId, int sportId) {
        MatchLibTeamDetailDataFooterBallFragment fragment = new MatchLibTeamDetailDataFooterBallFragment();
        fragment.teamId = teamId;
        fragment.seasonId = seasonId;
        fragment.sportId = sportId;
        // Only teamId and sportId go into the bundle; seasonId is taken from the host activity in
        // initData.
        Bundle args = new Bundle();
        args.putInt("teamId", teamId);
        args.putInt("sportId", sportId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getIntentData() {
        // getArguments is null when the fragment was not made through newInstance, and the ids
        // then keep their field values.
        if (getArguments() != null) {
            teamId = getArguments().getInt("teamId");
            sportId = getArguments().getInt("sportId");
        }
    }

    @Override
    public boolean enableLazyData() {
        //开启懒加载
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.match_lib_team_detail_data;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected SmartRefreshLayout getSmartRefreshLayout() {
        return findView(R.id.srl_match_lib_refresh_layout);
    }

    @Override
    protected void initData() {
        //设置刷新头部
        initRefreshView();
        // The activity's season replaces any value set in newInstance before the first tab
        // request.
        seasonId = ((MatchLibTeamDetailActivity) getActivity()).getSeasonId();
        // Starts the load chain: the tab result selects a season, which then calls getTeamData.
        vm.tabSelect(teamId, seasonId, sportId);
    }

    @Override
    public void initVM() {
        // The fragment uses the host activity's view model, so the activity must be a
        // MatchLibTeamDetailActivity.
        vm = ((MatchLibTeamDetailActivity) getActivity()).getVm();
    }

    @Override
    protected void initView() {
        //设置刷新头部
        initRefreshView();
        placeholderView = findView(R.id.pv_match_lib_placeholder);
        // The page shows the empty placeholder until the tab observer calls hidePage.
        showPageEmpty("");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRefreshData() {
        // A refresh reloads the season of the tab selected last, not the activity's initial
        // season.
        vm.getTeamData(teamId, seasonId, sportId);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    protected void processClick(View v) {

    }


    void setAvgText(LinearLayout linearLayout, TeamDataAvgStat data) {
        // Walks the layout tree recursively. Each tagged TextView at any depth gets the value of
        // TeamDataAvgStat's getter named "get" plus its tag.
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            if (linearLayout.getChildAt(i) instanceof LinearLayout) {
                setAvgText((LinearLayout) linearLayout.getChildAt(i), data);
                continue;
            }
            if (linearLayout.getChildAt(i) instanceof TextView) {
                TextView textView = (TextView) linearLayout.getChildAt(i);
                // TextViews without a tag are labels and keep their layout text.
                if (textView.getTag() == null)
                    continue;
                try {
                    String methodStr = textView.getTag().toString();
                    // getMethod finds public getters, inherited ones too. A missing getter or a
                    // null value throws, and the catch leaves the text unchanged.
                    String invoke = TeamDataAvgStat.class.getMethod("get" + methodStr).invoke(data).toString();
                    // Only the tag "BallPossession" gets a "%" suffix, for example 55 shows as
                    // "55%".
                    if (textView.getTag().toString().equals("BallPossession")) {
                        invoke += "%";
                    }
                    textView.setText(invoke);
                } catch (Exception ignore) {

                }
            }
        }
    }
}
