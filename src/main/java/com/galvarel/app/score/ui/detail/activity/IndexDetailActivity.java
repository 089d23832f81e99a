/*
 * Shows the odds detail of one match for one selected bookmaker. initVM reads the IndexParams from
 * the launch intent. initView then picks an IndexType strategy from the match type and odds type,
 * builds the adapter and title row from it, and fills the bookmaker selector from the static map
 * cached per odds type code. load asks IndexDetailVM for the selected bookmaker's detail, and the
 * observer renders a result only when its tag matches the book id still selected. Tapping a header
 * tab, picking a bookmaker, retrying, pulling to refresh or receiving the KEY_REFRESH_RATE_60S bus
 * event all end in load. currentPosition marks the first highlighted row, and ivSaiqian shows a
 * shortcut that scrolls to it.
 */
package com.galvarel.app.score.ui.detail.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.base.baselib.widget.SmoothScrollLayoutManager;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.api.encrypt.StringChartEncrypt;
import com.galvarel.app.base.common.base.BaseRefreshActivity;
import com.galvarel.app.base.common.base.LifecycleHandler;
import com.galvarel.app.base.common.widget.CommonTitleBar;
import com.galvarel.app.base.common.widget.MultTextView;
import com.galvarel.app.base.score.data.IndexParams;
import com.galvarel.app.base.score.data.MatchIndex;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.detail.adapter.IndexDetailAdapter;
import com.galvarel.app.score.ui.detail.vm.IndexDetailVM;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import unnamed.ApiResult;
import unnamed.BasketballIndexType;
import unnamed.ClickTracker;
import unnamed.ColoredText;
import unnamed.FootballIndexType;
import unnamed.IndexType;
import unnamed.LaunchTracker;
import unnamed.OddsFormatter;
import unnamed.OtherSportIndexType;
import unnamed.RefreshRateEvent;
import unnamed.ResourceUtils;

/**
 * 指数详情界面
 *
 */
public class IndexDetailActivity extends BaseRefreshActivity {

    // 按赔率类型缓存的指数列表
    public static Map<String, List<MatchIndex>> map = new HashMap<>();
    // 查看的比赛信息参数对象
    private IndexParams params;
    // 策略类对象，限制
    private IndexType strategy;
    /**
     * Its indexDetailData LiveData delivers the results that bindEvent observes.
     */
    private IndexDetailVM indexDetailVM;
    // 多标题布局
    private MultTextView<ColoredText> multTextView;
    // recyclerView适配器
    private IndexDetailAdapter adapter;
    // 站位图布局
    private PlaceholderView placeholder;
    // 选择器布局
    private com.galvarel.app.base.common.widget.Selector selector;
    // recyclerView
    private RecyclerView recyclerView;

    // 标识当前界面是否已经调用OnSaveInstanceState方法
    private boolean isSaveInstanceState;

    private SmartRefreshLayout smartRefreshLayout;

    /**
     * Index of the first row whose type id OddsFormatter.isHighlightType accepts, or -1 when no
     * row qualifies or the list was cleared. It decides whether ivSaiqian is shown and is the row
     * that ivSaiqian scrolls to.
     */
    int currentPosition = -1;


    /**
     * Kept as a field so that ivSaiqian's click handler can start a smooth scroll on it.
     */
    SmoothScrollLayoutManager manager;

    ImageView ivSaiqian;

    /**
     * Tied to this activity and used for the delayed empty-page check in load.
     */
    LifecycleHandler handler = new LifecycleHandler(this);

    /***
     * 启动指数详情界面
     * @param activity 上下文对象
     * @param params 指数参数
     * @param matchIndexList 指数列表
     */
    public static void start(Activity activity, IndexParams params, List<MatchIndex> matchIndexList) {
        // Only params goes into the intent, under the key "params", which initVM reads back.
        Intent intent = new Intent(activity, IndexDetailActivity.class);
        intent.putExtra("params", params);
        activity.startActivity(intent);
        LaunchTracker.getInstance().setTime(0L);
    }

    /**
     * Returns null for a negative or out-of-range position, for example position 2 on a two-item
     * list. Callers check for null before they use the result.
     */
    private MatchIndex getCurrentMatchIndex(int position) {
        if (getMatchList() == null || position < 0 || getMatchList().size() <= position)
            return null;
        return getMatchList().get(position);
    }

    /**
     * Match type 2 gets BasketballIndexType, 3 or 5 gets OtherSportIndexType, and any other value
     * gets FootballIndexType. This overload only sets the field, because when initView calls it
     * the adapter and title row do not exist yet.
     */
    private IndexType getStrategy() {
        if (this.params.getMatchType() == 2) {
            strategy = new BasketballIndexType(this, params.getOddsType(), false, params.getMatchTime());
        } else if (this.params.getMatchType() == 5 || this.params.getMatchType() == 3) {
            strategy = new OtherSportIndexType(this, params.getOddsType(), false, params.getMatchTime());
        } else {
            strategy = new FootballIndexType(this, params.getOddsType(), false, params.getMatchTime());
        }
        return strategy;
    }

    /**
     * Makes the same choice as the overload above, but for an explicit odds type, then pushes the
     * new strategy into the adapter and the title row. It must only run after initView has created
     * both.
     */
    private IndexType getStrategy(String oddsType) {
        if (this.params.getMatchType() == 2) {
            strategy = new BasketballIndexType(this, oddsType, false, params.getMatchTime());
        } else if (this.params.getMatchType() == 5 || this.params.getMatchType() == 3) {
            strategy = new OtherSportIndexType(this, oddsType, false, params.getMatchTime());
        } else {
            strategy = new FootballIndexType(this, oddsType, false, params.getMatchTime());
        }
        adapter.setStrategy(strategy);
        multTextView.setTexts(strategy.getTitles());
        return strategy;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_index_detail;
    }

    /**
     * 初始化VM
     */
    @Override
    public void initVM() {
        // The VM is fetched here and observed later in bindEvent.
        indexDetailVM = getViewModel(IndexDetailVM.class);
        Intent intent = getIntent();
        if (intent != null) {
            Serializable params = intent.getSerializableExtra("params");
            // Anything missing or of another type leaves params unset, and the fallback below
            // applies.
            if (params != null && params instanceof IndexParams)
                this.params = (IndexParams) params;
        }
        // An empty IndexParams stands in, so later code that dereferences params does not meet a
        // null reference.
        if (this.params == null) {
            this.params = new IndexParams();
        }
    }

    List<MatchIndex> getMatchList() {
        // Pads the type code with leading zeros to three characters, for example "1" becomes
        // "001", and looks up map with the padded key.
        String type = OddsFormatter.toTypeCode(params.getOddsType());
        while (type.length() < 3) {
            type = "0" + type;
        }
        List<MatchIndex> list = IndexDetailActivity.map.get(type);
        // A missing entry gives a new empty list that is not put into map. Callers then see no
        // bookmakers.
        if (list == null) list = new ArrayList<>();
        return list;
    }

    /***
     * 初始化视图
     */
    @Override
    protected void initView() {
        placeholder = findViewById(R.id.placeholder);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        ((TextView) findViewById(R.id.hostName)).setText(params.getHostName());
        ((TextView) findViewById(R.id.guestName)).setText(params.getGuestName());

        ((TextView) findViewById(R.id.tv_rang_qiu)).setText("让球");
        ((TextView) findViewById(R.id.tv_ou_zhi)).setText(StringChartEncrypt.ou_zhi);
        ((TextView) findViewById(R.id.tv_da_xiao)).setText(StringChartEncrypt.da_xiao);

        ivSaiqian = (ImageView) findView(R.id.iv_saiqian);
        selector = findViewById(R.id.selecter);

        recyclerView = findViewById(R.id.recyclerView);
        // Pull-to-refresh is enabled and ends in onRefreshData; load-more stays off.
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(false);
        initRefreshView();
        manager = new SmoothScrollLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // The strategy must exist before the adapter and the title row are built from it.
        strategy = getStrategy();
        adapter = new IndexDetailAdapter(strategy);
        recyclerView.setAdapter(adapter);
        multTextView = findViewById(R.id.mult_title);
        multTextView.setTexts(strategy.getTitles());
        // Passing true makes setBookList select the default through setSelectItem rather than
        // setSelectItem2.
        setBookList(true);

    }


    private void load() {
        // Reads the selector's current index, so setBookList must have filled the selector first.
        MatchIndex td = getCurrentMatchIndex(selector.getCurrentSelected());
        if (td != null) {
            indexDetailVM.getIndexDetail(td.getMatchId(), td.getBookId(), td.getTypeId4Query(this.params.isHalf()));
        } else {
            // With no bookmaker selected, the list is cleared, the highlight is reset and the
            // scroll shortcut is hidden.
            adapter.setNewData(new LinkedList<>());
            currentPosition = -1;
            ivSaiqian.setVisibility(View.GONE);
            // After 1000 ms the empty page is shown only if there is still no match index for the
            // selection. If one has appeared since, nothing is done.
            handler.postDelayed(() -> {
                if (getCurrentMatchIndex(selector.getCurrentSelected()) != null) {
                    return;
                }
                hideDialogLoading();
                showPageEmpty("暂无数据");
            }, 1000);

        }
    }

    /***
     * 绑定事件
     */
    @Override
    protected void bindEvent() {
        // 几个tab页签的选择监听
        LinearLayout head = (LinearLayout) findView(R.id.heads);
        String rqStr = "让球";
        String shengpingfuStr = StringChartEncrypt.sheng_ping_fu;
        String daxiaoStr = StringChartEncrypt.da_xiao;
        String jiaoqiuStr = "角球";
        String rangfen = StringChartEncrypt.rang_fen;
        String shengfu = "胜负";
        String zongfen = "总分";

        // Header labels for each match type, where entry i labels header child i. The fourth entry
        // is used only for match type 1, because the other types hide child 3.
        String[] head1111 = {rqStr, shengpingfuStr, daxiaoStr, jiaoqiuStr};
        String[] head2222 = {rangfen, shengfu, zongfen, ""};
        String[] head3333 = {rangfen, shengfu, zongfen, ""};

        for (int i = 0; i < head.getChildCount(); i++) {
            TextView textView = (TextView) head.getChildAt(i);
            textView.setSelected(false);
            // Children 0 to 2 map to odds types 1 to 3, and child 3 maps to type 9. The selected
            // state therefore follows the current odds type in params.
            int type = i + 1;
            if (i == 3) {
                type = 9;
            }
            boolean num = OddsFormatter.matchesType(this.params.getOddsType(), type);
            if (num) {
                textView.setSelected(true);
            }

            // Type 1 uses head1111, type 2 uses head2222, and every other type uses head3333.
            if (this.params.getMatchType() == 1) {
                textView.setText(head1111[i]);
            } else if (this.params.getMatchType() == 2) {
                textView.setText(head2222[i]);
                if (i == 3) {
                    textView.setVisibility(View.GONE);
                }
            } else if (this.params.getMatchType() == 5) {
                textView.setText(head3333[i]);
                if (i == 3) {
                    textView.setVisibility(View.GONE);
                }
            } else {
                textView.setText(head3333[i]);
                if (i == 3) {
                    textView.setVisibility(View.GONE);
                }
            }

            textView.setOnClickListener(v -> {
                ClickTracker.INSTANCE.trackClick();

                for (int index = 0; index < head.getChildCount(); index++) {
                    TextView t = (TextView) head.getChildAt(index);
                    t.setSelected(false);
                }
                textView.setSelected(true);
                // The tag is parsed as an int, so each header child's tag must be numeric. Values
                // 0 to 3 switch the odds type; any other value keeps the current one but still
                // reloads.
                int index = Integer.parseInt(textView.getTag().toString());
                String type1 = "";
                if (index == 0) {
                    // params keeps the variant built with true, while the strategy is given the
                    // variant built with false. getMatchList reads the type from params, so the
                    // selector rebuilt below uses the value stored in params.
                    this.params.setOddsType(OddsFormatter.buildOddsType(1, this.params.isHalf(), true));
                    type1 = OddsFormatter.buildOddsType(1, this.params.isHalf(), false);
                    getStrategy(type1);
                } else if (index == 1) {
                    this.params.setOddsType(OddsFormatter.buildOddsType(2, this.params.isHalf(), true));
                    type1 = OddsFormatter.buildOddsType(2, this.params.isHalf(), false);
                    getStrategy(type1);
                } else if (index == 2) {
                    this.params.setOddsType(OddsFormatter.buildOddsType(3, this.params.isHalf(), true));
                    type1 = OddsFormatter.buildOddsType(3, this.params.isHalf(), false);
                    getStrategy(type1);
                } else if (index == 3) {
                    this.params.setOddsType(OddsFormatter.buildOddsType(9, this.params.isHalf(), true));
                    type1 = OddsFormatter.buildOddsType(9, this.params.isHalf(), false);
                    getStrategy(type1);
                }
                // The order matters here: the strategy is swapped first, then the selector is
                // rebuilt for the new type, then load reads the new selection.
                setBookList(false);
                showDialogLoading();
                load();
            });
        }


        findView(R.id.back).setOnClickListener(view -> finish());


        // Every bookmaker pick shows the loading dialog and reloads for that book.
        selector.setOnItemClickListener(new com.galvarel.app.base.common.widget.Selector.OnItemClickListener() {
            @Override
            public void onItemSelected(int item) {
                IndexDetailActivity.this.showDialogLoading();
                IndexDetailActivity.this.load();
            }
        });
        placeholder.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogLoading();
                load();
            }
        });

        // A result is applied only if its String tag equals the book id of the current selection.
        // This way a late response for a bookmaker the user has left does not overwrite the list.
        indexDetailVM.indexDetailData.observe(this, new Observer<ApiResult<List<MatchIndex>>>() {
            @Override
            public void onChanged(ApiResult<List<MatchIndex>> result) {
                hideDialogLoading();
                hidePageLoading();
                smartRefreshLayout.finishRefresh();
                // A missing or non-String tag means the result is dropped. The loading UI was
                // already hidden above.
                Object tag = result.getTag();
                if (tag != null && tag instanceof String) {
                    String selectBookName = (String) tag;
                    MatchIndex td = getCurrentMatchIndex(selector.getCurrentSelected());
                    if (td != null && td.getBookId().equals(selectBookName)) {
                        currentPosition = -1;
                        ivSaiqian.setVisibility(View.GONE);
                        if (result.isSuccess()) {
                            List<MatchIndex> list = result.getData();
                            if (list == null || list.isEmpty() || list.size() <= 0) {
                                showPageEmpty(ResourceUtils.getString(R.string.no_data));
                            } else {
                                // Stops at the first highlighted type: it flags that row's icon,
                                // marks the row before it with setFisertJS, and records the index.
                                // For example, if row 2 qualifies first, then currentPosition is 2
                                // and row 1 is flagged.
                                for (int i = 0; i < list.size(); i++) {
                                    int type = Integer.parseInt(list.get(i).getTypeId());
                                    boolean result2 = OddsFormatter.isHighlightType(type);
                                    if (result2) {
                                        list.get(i).setShowIcon(true);
                                        if (i > 0) {
                                            list.get(i - 1).setFisertJS(true);
                                        }
                                        currentPosition = i;
                                        break;
                                    }
                                }
                                hidePageLoading();
                                adapter.setNewData(list);
                            }
                        } else {
                            // On failure, the message from the result is shown as the empty-page
                            // text.
                            showPageEmpty(result.getMessage());
                        }
                    }
                }
            }
        });

        // Tied to this activity's lifecycle. Each non-null event reloads the current selection
        // without showing the loading dialog.
        LiveEventBus.get("KEY_REFRESH_RATE_60S", RefreshRateEvent.class).observe(this, new Observer<RefreshRateEvent>() {
            @Override
            public void onChanged(RefreshRateEvent refreshRateEvent) {
                if (refreshRateEvent == null) {
                    return;
                }
                load();
            }
        });
        ivSaiqian.setOnClickListener(v -> {
            try {
                // SNAP_TO_START brings the target row to the top of the list.
                LinearSmoothScroller scroller = new LinearSmoothScroller(mContext) {
                    @Override
                    protected int getVerticalSnapPreference() {
                        return SNAP_TO_START;
                    }
                };
                scroller.setTargetPosition(currentPosition);
                manager.startSmoothScroll(scroller);
            } catch (
                    Exception e) {
                e.printStackTrace();
            }

        });
        // Registers the shortcut with ClickTracker next to its click handler.
        ClickTracker.INSTANCE.bindView(ivSaiqian);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // With no highlighted row, the shortcut stays hidden.
                if (currentPosition == -1) {
                    ivSaiqian.setVisibility(View.GONE);
                    return;
                }
                try {
                    //第一个可见的Item的位置，如果Item位置小于它就表示不可见
                    int firstItem =
                            ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    //最后一个可见的Item的位置，同样，如果Item位置大于它也表示不可见
                    int lastItem =
                            ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();

                    // The shortcut is hidden once the highlighted row sits before the last visible
                    // item, and shown otherwise. For example, with lastItem 8, a currentPosition
                    // of 12 shows it and 3 hides it.
                    if (currentPosition < lastItem) {
                        ivSaiqian.setVisibility(View.GONE);
                    } else {
                        ivSaiqian.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                }

            }
        });
    }


    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        isSaveInstanceState = true;
    }

    /***
     * 加载数据
     */
    @Override
    protected void initData() {
        // Makes the first request once the view and the events are bound.
        load();
    }

    /***
     * 生命周期onDestroy
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /***
     * 点击入口
     */
    @Override
    protected void processClick(View v) {

    }


    @Override
    protected CommonTitleBar getCommonTitleBar() {
        return (CommonTitleBar) findView(R.id.commonTitleBar);
    }

    @Override
    protected void onRefreshData() {
        // A pull reloads the current selection, and the observer ends the refresh with
        // finishRefresh.
        load();
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    void setBookList(boolean isInit) {
        // The selector is emptied every time. If getMatchList is empty it stays empty, so load
        // then takes the empty-page path.
        selector.removeAllViews();
        if (!getMatchList().isEmpty()) {
            int defaultSelect = 0;
            List<String> items = new ArrayList<>();
            for (int i = 0; i < getMatchList().size(); i++) {
                MatchIndex td = getMatchList().get(i);
                if (td != null) {
                    String name = td.getBookName();
                    // The book name from params picks the default. If no name matches, the default
                    // stays at 0, and if several match, the last one wins.
                    if (this.params.getBookName().equals(name)) {
                        defaultSelect = i;
                    }
                    items.add(name);
                }
            }
            selector.setItems(items);
            if (isInit) {
                selector.setSelectItem(defaultSelect);
            } else {
                // Tab switches use setSelectItem2 rather than the setSelectItem call used at init.
                selector.setSelectItem2(defaultSelect);
            }
        }
    }
}
