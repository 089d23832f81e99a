/*
 * Shows a season's statistics table: it loads the list of stat tabs, builds a horizontal indicator
 * strip from them, and then loads and displays the rows for the selected tab. Rows appear in two
 * RecyclerViews that scroll together, with a fixed team column on the left and the stat columns on
 * the right. `vm` is assigned in initVM, and initData, bindEvent and every observer use it. Data
 * flows from tabData to ChangePage, then to vm.getList, then to the listData observer, and finally
 * to setData, which builds a header item and sorts the rows. `position` (the selected tab),
 * `index` (the sort column) and `seasonId` are shared by the click handlers, the observers and
 * setData.
 */
package com.galvarel.app.score.ui.match.score.fragment;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvarel.app.base.baselib.api.data.MatchLibData;
import com.galvarel.app.base.baselib.api.data.MatchLibDataTab;
import com.galvarel.app.base.baselib.api.data.MatchLibDataTab2;
import com.galvarel.app.base.baselib.api.data.MatchLibSeason;
import com.galvarel.app.base.baselib.data.MatchEnum;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.api.encrypt.StringChartEncrypt;
import com.galvarel.app.base.common.base.BaseRefreshIntervalFragment;
import com.galvarel.app.base.common.base.LifecycleHandler;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.match.score.activity.MatchLibDetailActivity;
import com.galvarel.app.score.ui.match.score.adapter.DataTabIndicatorAdapter;
import com.galvarel.app.score.ui.match.score.adapter.MatchDataLeftAdapter;
import com.galvarel.app.score.ui.match.score.adapter.MatchDataRightAdapter;
import com.galvarel.app.score.ui.match.score.presenter.MatchLibDataVM;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import unnamed.ClickTracker;
import unnamed.ResourceUtils;
import unnamed.SpUtil;
import unnamed.TableCell;
import unnamed.ViewClickListener;

public class MatchLibDataFragment extends BaseRefreshIntervalFragment {
    /**
     * A RecyclerView, not a tab widget: createTabAdapter fills it with a horizontal strip of
     * DataTabIndicatorAdapter items.
     */
    private RecyclerView tabLayout;
    private PlaceholderView placeholderView;
    private LinearLayout mContentView;
    /**
     * The left and right lists get the same item list in setData, so row i of one lines up with
     * row i of the other.
     */
    RecyclerView rvDataLeft;
    RecyclerView rvDataRight;
    MatchDataLeftAdapter matchDataLeftAdapter;
    MatchDataRightAdapter matchDataRightAdapter;
    /**
     * The three buttons set the venue parameter passed to vm.setParams: 1 for all, 2 for host and
     * 3 for away.
     */
    private Button btn_all, btn_host_place, btn_away_place;
    private MatchLibDataVM vm;

    /**
     * Rebuilt from scratch on every tabData emission, so it always matches the latest tab list.
     */
    private List<String> titles = new ArrayList<>();

    /**
     * Comes from the host activity in initData or from a season selection event; it is reused
     * whenever a venue button is tapped.
     */
    private String seasonId;
    /**
     * Hidden while a finger drags either list and shown again when the touch ends (see bindEvent).
     */
    private LinearLayout liner_zhuge;

    /**
     * Made visible when the selected tab has more than five columns; onResume slides it sideways
     * once as a hint.
     */
    private ImageView iv_animation_view;

    /**
     * Stores the sport type in the arguments bundle under MATCH_LIB_SPORT_TYPE, so the value
     * survives the fragment being recreated.
     */
    public static Fragment newInstance(int sportType) {
        Bundle args = new Bundle();
        args.putInt("MATCH_LIB_SPORT_TYPE", sportType);
        Fragment fragment = new MatchLibDataFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean enableLazyData() {
        return true;
    }

    /**
     * Index of the selected tab in vm.tabData; it also picks the list request code and the caption
     * in ChangePage.
     */
    int position = 0;
    /**
     * Column used to compute each row's sort key in setData; ChangePage resets it to 0 and a
     * header tap sets it.
     */
    int index = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.score_fragment_match_lib_data;
    }

    @Override
    protected void initView() {
        tabLayout = (RecyclerView) findViewById(R.id.x_tab_match_data);
        placeholderView = (PlaceholderView) findViewById(R.id.placeholder);
        mContentView = (LinearLayout) findViewById(R.id.contentView);
        btn_all = (Button) findViewById(R.id.btn_all);
        btn_all.setSelected(true);
        btn_all.setTextColor(Color.parseColor("#ffffff"));
        btn_host_place = (Button) findViewById(R.id.btn_host_place);
        btn_away_place = (Button) findViewById(R.id.btn_away_place);

        rvDataLeft = (RecyclerView) findView(R.id.rv_dataLeft);
        rvDataRight = (RecyclerView) findView(R.id.rv_dataRight);
        matchDataLeftAdapter = new MatchDataLeftAdapter();
        rvDataLeft.setAdapter(matchDataLeftAdapter);

        iv_animation_view = (ImageView) findView(R.id.iv_animation_view);

        // The right adapter reports a header tap as a sort state plus a column. The column is
        // stored before setData runs because setData reads `index`. The null return only satisfies
        // the callback's return type.
        matchDataRightAdapter = new MatchDataRightAdapter((state, columnIndex) -> {
            index = columnIndex;
            setData(state);
            return null;
        });
        rvDataRight.setAdapter(matchDataRightAdapter);

        // keep the left and right lists scrolled together
        rvDataLeft.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Only the list the user is actually scrolling forwards its delta. The scrollBy on
                // the other list fires that list's onScrolled, but that list is idle, so the
                // scroll is not echoed back in an endless loop.
                if (rvDataLeft.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    rvDataRight.scrollBy(dx, dy);
                }
            }
        });
        rvDataRight.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (rvDataRight.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    rvDataLeft.scrollBy(dx, dy);
                }
            }
        });
        liner_zhuge = (LinearLayout) findView(R.id.liner_zhuge);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The tag serves as a once-only flag. It is set inside the delayed runnable, so once the
        // hint has run, later resumes skip it.
        if (iv_animation_view != null && iv_animation_view.getTag() == null) {
            iv_animation_view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    iv_animation_view.setTag("1");
                    // Slides the view 300 px to the right over 2 s. A repeat count of 2 means
                    // three passes in total, each starting again from 0.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(iv_animation_view, "translationX", 0f, 300f);
                    animator.setDuration(2000);
                    animator.setRepeatCount(2);
                    animator.start();

                }
            }, 1000);

        }
    }

    /**
     * Builds a header row of TableCells and one row per non-null entry, then switches between the
     * placeholder and the content view depending on whether any data row was built.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void showContent() {
        try {
            ArrayList<List<TableCell>> tableBody = new ArrayList<>();
            ArrayList<TableCell> row0 = new ArrayList<>();

            TableCell tr1 = new TableCell("  球队", " ");
            tr1.setBgColor(R.color.color_f6f7f9);
            tr1.setTextSize(17);
            tr1.setWidth(ResourceUtils.getDimen(R.dimen.dp_100));
            row0.add(tr1);
            List<String> columnName = vm.tabData.getValue().getData().get(position).getColumnName();
            // Pads a short column list with a single blank: 4 names become 5, and 3 become 4, not
            // 5.
            if (columnName.size() < 5) {
                columnName.add("");
            }
            if (columnName.size() > 5) {
                iv_animation_view.setVisibility(View.VISIBLE);
            } else {
                iv_animation_view.setVisibility(View.INVISIBLE);
            }
            for (String colName : columnName) {
                TableCell tr = new TableCell(colName, Integer.valueOf(R.color.color_f6f7f9));
                row0.add(tr);
            }
            tableBody.add(row0);


            List<MatchLibData> data = vm.listData.getValue().getData();
            if (data != null && !data.isEmpty()) {

                for (MatchLibData datum : data) {
                    if (datum == null) continue;
                    ArrayList<TableCell> row = new ArrayList<>();
                    String rank;
                    // Ranks below 10 get a trailing space: rank 7 becomes "7 " and rank 12 stays
                    // "12".
                    if (datum.getRank() < 10) {
                        rank = datum.getRank() + " ";
                    } else {
                        rank = datum.getRank() + "";
                    }
                    TableCell td1 = new TableCell(rank, datum.getName());
                    td1.setBgColor(R.color.color_fffbfbfb);
                    td1.setWidth(ResourceUtils.getDimen(R.dimen.dp_100));
                    row.add(td1);
                    // Pads the totals in the same way as the header, appending one blank when
                    // there are fewer than five.
                    if (datum.getTotal().size() < 5) {
                        datum.getTotal().add("");
                    }
                    int n = 0;
                    for (String total : datum.getTotal()) {
                        TableCell td;
                        if (n == 1) {
                            td = new TableCell(total, Integer.valueOf(R.color.color_ffffff));
                        } else {
                            td = new TableCell(total, Integer.valueOf(R.color.color_ffffff));
                        }
                        n++;
                        row.add(td);
                    }


                    tableBody.add(row);
                }
            }

            // tableBody always holds the header row, so a size of 1 means there are no data rows.
            if (tableBody.isEmpty() || tableBody.size() == 1) {
                showPageEmpty("暂无数据");
                LinearLayout sourceView = (LinearLayout) placeholderView.getParent();
                sourceView.setVisibility(View.VISIBLE);
                mContentView.setVisibility(View.GONE);
            } else {
                placeholderView.setVisibility(View.GONE);
                mContentView.setVisibility(View.VISIBLE);

            }
        } catch (Exception e) {
            Log.d("数据页报错信息", e.getMessage());
        }
    }

    /**
     * When the host is MatchLibDetailActivity, takes the season from it and resets the venue to 1
     * (all). It then requests the tab list and the extend data. The loading dialog is hidden by
     * the tabData and listData observers, not here.
     */
    @Override
    protected void initData() {
        if (getActivity() != null && getActivity() instanceof MatchLibDetailActivity) {
            seasonId = ((MatchLibDetailActivity) getActivity()).getSeasonId();
            vm.setParams(seasonId, 1);
        }
        showDialogLoading();
        vm.getTab(1);
        vm.getExtend();
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void bindEvent() {
        // Hide liner_zhuge while a finger moves over either list and show it again on ACTION_UP
        // or ACTION_CANCEL.
        // Returning false leaves the touch to the RecyclerView, so scrolling still works.
        rvDataLeft.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        liner_zhuge.setVisibility(View.INVISIBLE);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        liner_zhuge.setVisibility(View.VISIBLE);
                        break;
                }
                return false;
            }
        });
        rvDataRight.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        liner_zhuge.setVisibility(View.INVISIBLE);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        liner_zhuge.setVisibility(View.VISIBLE);
                        break;
                }
                return false;
            }
        });
        // Retry repeats the whole initial load, including the venue reset to 1.
        placeholderView.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogLoading();
                initData();

            }
        });
        // Each venue button follows the same steps: set the venue parameter, update the button
        // highlight, then reload the current tab through ChangePage, which also resets the sort
        // column.
        btn_all.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                ClickTracker.INSTANCE.track();
                vm.setParams(seasonId, 1);
                updateBtnSelectStatus(MatchEnum.MATCH_FOOTBALL_ALL.code);
                ChangePage();
            }
        });
        btn_host_place.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                ClickTracker.INSTANCE.track();
                vm.setParams(seasonId, 2);
                updateBtnSelectStatus(MatchEnum.MATCH_FOOTBALL_HOST.code);
                ChangePage();
            }
        });
        btn_away_place.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                ClickTracker.INSTANCE.track();
                vm.setParams(seasonId, 3);
                updateBtnSelectStatus(MatchEnum.MATCH_FOOTBALL_AWAY.code);
                ChangePage();
            }
        });
        // Tied to this fragment's lifecycle. Null events or events with an empty season id are
        // ignored. Otherwise only the season changes on the view model, the current venue is kept
        // and the current tab reloads.
        LiveEventBus.get("KEY_MATCH_LIB_SEASON_SELECT", MatchLibSeason.class).observe(this, new Observer<MatchLibSeason>() {
            @Override
            public void onChanged(MatchLibSeason matchLibSeason) {
                Log.d("打印赛季选择器消息分发", "收到消息12");
                if (matchLibSeason != null && !TextUtils.isEmpty(matchLibSeason.getSeasonId())) {
                    seasonId = matchLibSeason.getSeasonId();
                    vm.setSeasonId(seasonId);
                    ChangePage();
                }
            }
        });
    }

    /**
     * Selects a button and gives it white text when the code matches either its football or its
     * basketball enum code. Buttons that do not match get grey text (#959db0).
     */
    private void updateBtnSelectStatus(int code) {
        btn_all.setSelected(code == MatchEnum.MATCH_FOOTBALL_ALL.code || code == MatchEnum.MATCH_BASKETBALL_ALL.code);
        btn_all.setTextColor(code == MatchEnum.MATCH_FOOTBALL_ALL.code || code == MatchEnum.MATCH_BASKETBALL_ALL.code ? Color.parseColor("#ffffff") : Color.parseColor("#959db0"));
        btn_host_place.setSelected(code == MatchEnum.MATCH_FOOTBALL_HOST.code || code == MatchEnum.MATCH_BASKETBALL_HOST.code);
        btn_host_place.setTextColor(code == MatchEnum.MATCH_FOOTBALL_HOST.code || code == MatchEnum.MATCH_BASKETBALL_HOST.code ? Color.parseColor("#ffffff") : Color.parseColor("#959db0"));
        btn_away_place.setSelected(code == MatchEnum.MATCH_FOOTBALL_AWAY.code || code == MatchEnum.MATCH_BASKETBALL_AWAY.code);
        btn_away_place.setTextColor(code == MatchEnum.MATCH_FOOTBALL_AWAY.code || code == MatchEnum.MATCH_BASKETBALL_AWAY.code ? Color.parseColor("#ffffff") : Color.parseColor("#959db0"));
    }

    @Override
    protected void processClick(View view) {
    }

    @Override
    public void initVM() {
        // The view model is created here. Both observers below hide the loading dialog shown by
        // initData, ChangePage or retry.
        vm = getViewModel(MatchLibDataVM.class);
        // A new tab list rebuilds the titles and the indicator strip, then loads the list for the
        // first tab, which the strip shows as selected.
        vm.tabData.observe(this, listMtLayoutResp -> {
            hideDialogLoading();
            titles.clear();
            for (int i = 0; i < listMtLayoutResp.getData().size(); i++) {
                MatchLibDataTab tab = listMtLayoutResp.getData().get(i);
                titles.add(listMtLayoutResp.getData().get(i).getStatName());
            }
            // Reset to 0 because createTabAdapter marks the first indicator as selected, so the
            // loaded data matches the highlighted tab.
            position = 0;
            createTabAdapter(titles);

            ChangePage();

        });

        // A freshly loaded list is always sorted in descending order (state 2) on column `index`.
        // Because ChangePage has just reset `index`, that is the first column.
        vm.listData.observe(this, listMtLayoutResp -> {
            hideDialogLoading();
            setData(2);
        });

    }

    DataTabIndicatorAdapter dataTabIndicatorAdapter;

    /**
     * Each call creates a new adapter and layout manager, replacing any earlier strip. Only the
     * first indicator starts out selected, and an empty title list leaves nothing selected.
     */
    private void createTabAdapter(List<String> titles) {
        List<DataTabIndicatorAdapter.Indicator> indicators = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            indicators.add(new DataTabIndicatorAdapter.Indicator(titles.get(i), Boolean.FALSE));

        }
        if (!indicators.isEmpty()) {
            (indicators.get(0)).selected = Boolean.TRUE;
        }
        DataTabIndicatorAdapter mainAdapter = new DataTabIndicatorAdapter();
        tabLayout.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        tabLayout.setAdapter(mainAdapter);
        mainAdapter.setNewData(indicators);
        mainAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
                // The tap moves the highlight, records the new tab and reloads it. The reload
                // resets the sort column.
                ClickTracker.INSTANCE.track();
                (((DataTabIndicatorAdapter) adapter)).select(pos);
                position = pos;
                ChangePage();

            }
        });
    }

    /**
     * Requests the list with code position + 3, so tab 0 sends 3 and tab 2 sends 5. It also
     * refreshes the caption under the table for the same position.
     */
    void ChangePage() {
        index = 0;
        showDialogLoading();
        vm.getList(2 + position + 1);
        String bottomWork = getBottomWord(position);
        TextView remark = (TextView) findView(R.id.remark);
        remark.setText(bottomWork);
    }

    LifecycleHandler handler = new LifecycleHandler(this);

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Rebuilds both lists from the view model's current data. A state of 2 sorts descending and 3
     * sorts ascending; any other state keeps the received order. The header item (type 1) holds
     * one MatchLibDataTab2 per column. Only the column at `index` carries `state`; every other
     * column gets state 1.
     */
    void setData(int state) {
        List<MatchLibData> tableData = vm.listData.getValue().getData();

        List<MatchLibDataTab> dataTab = vm.tabData.getValue().getData();
        // The caption is hidden when either the rows or the tabs are empty.
        if (tableData.size() == 0 || dataTab.size() == 0) {
            findView(R.id.remark).setVisibility(View.GONE);
        } else {
            findView(R.id.remark).setVisibility(View.VISIBLE);
        }
        // Stops before `dataTab.get(position)` would be reached with an empty tab list.
        if (dataTab.size() == 0) {
            showPageEmpty("暂无数据");
            return;
        }
        if (dataTab.get(position).getColumnName().size() > 5) {
            iv_animation_view.setVisibility(View.VISIBLE);
        } else {
            iv_animation_view.setVisibility(View.INVISIBLE);
        }
        List<MatchLibData> list = new LinkedList<>();
        MatchLibData data = new MatchLibData();
        data.setItemType(1);
        List<MatchLibDataTab2> data01 = new LinkedList<>();
        for (int i = 0; i < dataTab.get(position).getColumnName().size(); i++) {
            MatchLibDataTab2 tab2 = new MatchLibDataTab2();
            tab2.setStatName(dataTab.get(position).getColumnName().get(i));
            if (index == i) {
                tab2.setState(state);
            } else {
                tab2.setState(1);
            }
            data01.add(tab2);
        }
        data.setList(data01);

        for (int i = 0; i < tableData.size(); i++) {
            try {
                tableData.get(i).setItemType(2);
                // The key is reset to -0 before parsing. A row whose cell is missing or fails to
                // parse is caught by the catch below and keeps -0 as its key.
                tableData.get(i).setOrder(-0f);
                String tmpOrder = tableData.get(i).getTotal().get(index);
                // A blank cell or "-" gets the key -0, and its text is written back as "-" so the
                // cell shows a dash.
                if (TextUtils.isEmpty(tmpOrder)||tmpOrder.equals("-")) {
                    tableData.get(i).setOrder(-0f);
                    tableData.get(i).getTotal().set(index,"-");
                } else {
                    // A pair such as "3:2" is keyed by the sum of its two parts: 3 + 2 = 5.0.
                    if (tmpOrder.contains(":")) {
                        tableData.get(i).setOrder(Float.parseFloat(tmpOrder.split(":")[0]) + Float.parseFloat(tmpOrder.split(":")[1]));
                    } else {
                        tableData.get(i).setOrder(Float.parseFloat(tmpOrder));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        if (state == 2) {
            // Higher keys come first. Float comparison treats -0 as equal to 0, so dash cells tie
            // with zeros. Collections.sort is stable, so tied rows keep their existing order.
            Collections.sort(tableData, (data1, data2) -> {
                if (data1.getOrder() > data2.getOrder()) {
                    return -1;
                }
                if (data1.getOrder() < data2.getOrder()) {
                    return 1;
                }
                return 0;
            });
        } else if (state == 3) {
            // The same comparison reversed: lower keys come first.
            Collections.sort(tableData, (data1, data2) -> {
                if (data1.getOrder() > data2.getOrder()) {
                    return 1;
                }
                if (data1.getOrder() < data2.getOrder()) {
                    return -1;
                }
                return 0;
            });
        }
        // The header item goes first so both adapters render it above the data rows.
        list.add(data);

        list.addAll(tableData);


        matchDataLeftAdapter.setNewData(list);
        matchDataRightAdapter.setNewData(list);

        // The list always holds the header item, so fewer than 2 entries means there are no data
        // rows.
        if (list.size() < 2) {
            showPageEmpty("暂无数据");

        } else {
            hidePage();
        }
    }


    /**
     * The argument is the tab position passed in by ChangePage. The timestamp defaults to now and
     * is replaced by the extend data's update time, read as epoch milliseconds, when that data is
     * present.
     */
    String getBottomWord(int state) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String result = sdf.format(new Date());
        if (vm.extend.getValue() != null && vm.extend.getValue().getData() != null) {
            result = sdf.format(new Date(vm.extend.getValue().getData().getDataUpdateTime()));
        }
        // The riskFlag preference defaults to true. When it is true, positions 0 to 4 get a plain
        // caption, a newline and the update time: total goals, goals per 15 minutes, half time and
        // full time, corners, and cards (1 red counts as 2 yellow). Any other position returns "".
        if (SpUtil.getBoolean("riskFlag", true)) {
            if (state == 0) {
                result = "进球总数，计算球队当场比赛的得失球之和" + "\n" + "数据更新于" + result;
            } else if (state == 1) {
                result = "进球时间统计，计算球队在每15分钟内的得失球" + "\n" + "数据更新于" + result;
            } else if (state == 2) {
                result = "半全场，统计球队45分钟、90分钟对应的赛果" + "\n" + "数据更新于" + result;
            } else if (state == 3) {
                result = "角球数，统计球队当场比赛获得和送出的角球机会" + "\n" + "数据更新于" + result;
            } else if (state == 4) {
                result = "红黄牌，统计球队当场比赛双方罚牌总数，1红牌=2黄牌" + "\n" + "数据更新于" + result;
            } else {
                return "";
            }
        } else {
            // When the flag is false, positions 0 to 6 take a prefix from StringChartEncrypt
            // followed directly by the timestamp. Any other position returns "".
            if (state == 0) {
                result = StringChartEncrypt.BottomWord01 + result;
            } else if (state == 1) {
                result = StringChartEncrypt.BottomWord02 + result;
            } else if (state == 2) {
                result = StringChartEncrypt.BottomWord03 + result;
            } else if (state == 3) {
                result = StringChartEncrypt.BottomWord04 + result;
            } else if (state == 4) {
                result = StringChartEncrypt.BottomWord05 + result;
            } else if (state == 5) {
                result = StringChartEncrypt.BottomWord06 + result;
            } else if (state == 6) {
                result = StringChartEncrypt.BottomWord07 + result;
            } else {
                return "";
            }
        }

        return result;
    }

}
