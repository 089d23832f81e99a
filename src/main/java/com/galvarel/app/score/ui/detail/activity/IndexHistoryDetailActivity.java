/*
 * Shows the history rows for one match index and one bookmaker, with a summary head above the
 * list. The index type in params picks an IndexStrategy once, and that strategy supplies the
 * title, the column header view, the list adapter and the head texts. The bookmaker list comes
 * through the static map: start stores it under the params key, initVM reads it and onDestroy
 * removes it. Every load sends the match id, the selected book id, the index type and the
 * title-bar toggle state to the view model. The refreshData observer replaces the list and the
 * loadMoreData observer appends to it. initView and bindEvent use params, strategy and
 * selectedCompany, so initVM must run before them.
 */
package com.galvarel.app.score.ui.detail.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.widget.placeholder.HomePlaceholderView;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.api.encrypt.StringChartEncrypt;
import com.galvarel.app.base.common.base.BaseRefreshActivity;
import com.galvarel.app.base.common.widget.CommonTitleBar;
import com.galvarel.app.base.score.data.CompanyWheel;
import com.galvarel.app.base.score.data.IndexHistoryData;
import com.galvarel.app.base.score.data.IndexHistoryItem;
import com.galvarel.app.base.score.data.IndexParams;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.detail.vm.IndexHistoryDetailVM;
import com.galvarel.app.score.ui.detail.widget.IndexHistoryHeadView;
import com.galvarel.app.score.ui.match.dialog.IndexCompanySelectDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiResult;
import unnamed.ChannelCodec;
import unnamed.DefaultIndexStrategy;
import unnamed.HandicapIndexStrategy;
import unnamed.HistoryIndexStrategy;
import unnamed.IndexStrategy;
import unnamed.OddsIndexStrategy;
import unnamed.ResourceUtils;

/**
 * @description 盘赔指数 历史盘赔页面
 */

public class IndexHistoryDetailActivity extends BaseRefreshActivity {

    /**
     * Filled from the "params" extra, or replaced by an empty IndexParams when that extra is
     * missing or of another type, so later code reads it without null checks.
     */
    private IndexParams params;
    private CommonTitleBar commonTitleBar;
    private SmartRefreshLayout smartRefreshLayout;
    private HomePlaceholderView placeholder;
    private IndexHistoryHeadView headView;
    private RecyclerView recyclerView;
    private FrameLayout titleContainer;
    private IndexHistoryDetailVM indexHistoryDetailVM;

    // page data
    private List<CompanyWheel> companyList;
    /**
     * Starts from the book name and id in params and is replaced when a company is picked in the
     * dialog; its book id goes into every request.
     */
    private CompanyWheel selectedCompany;
    private IndexStrategy strategy;
    /**
     * Right custom view of the title bar, used as a toggle: its selected state is the last
     * argument of every setParams call.
     */
    private View rightView;
    private BaseQuickAdapter<IndexHistoryItem, BaseViewHolder> adapter;


    /**
     * Static, so it outlives any single screen and passes a list that is not put into the Intent.
     * Entries are keyed by params.getKey() and are only added when that key is non-empty.
     */
    private static Map<String, List<CompanyWheel>> map = new HashMap<>();

    /**
     * Maps each group of four index type codes to a strategy and anything else to the default. For
     * example, 128 gives HistoryIndexStrategy, 122 gives HandicapIndexStrategy, 26 gives
     * OddsIndexStrategy, and 0 gives DefaultIndexStrategy.
     */
    private IndexStrategy getStrategy() {
        int indexType = params.getIndexType();
        if (
            indexType == 2 ||
                indexType == 128 ||
                indexType == 12 ||
                indexType == 133
        ) {
            return new HistoryIndexStrategy();
        } else if (
            indexType == 3 ||
                indexType == 122 ||
                indexType == 14 ||
                indexType == 134
        ) {
            return new HandicapIndexStrategy();
        } else if (
            indexType == 9 ||
                indexType == 130 ||
                indexType == 26 ||
                indexType == 135
        ) {
            return new OddsIndexStrategy();
        } else {
            return new DefaultIndexStrategy();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_index_history_detail;
    }

    @Override
    protected void processClick(View view) {
    }



    @Override
    public void initVM() {
        indexHistoryDetailVM = getViewModel(IndexHistoryDetailVM.class);
        Intent intent = getIntent();
        if (intent != null) {
            Serializable serializableExtra = intent.getSerializableExtra("params");
            if (serializableExtra != null && serializableExtra instanceof IndexParams) {
                params = (IndexParams) serializableExtra;
            }
        }
        if (params == null) {
            params = new IndexParams();
        }
        // Reads the company list that start stored under the same key, so the picker has data only
        // when the screen was opened through start.
        companyList = ChannelCodec.toList(map.get(params.getKey()));
        selectedCompany = new CompanyWheel(params.getBookName(), params.getBookId());
        strategy = getStrategy();
    }

    @Override
    protected void initView() {

        commonTitleBar = findViewById(R.id.commonTitleBar);
        commonTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View view, int action, String extra) {
                if (action == 2) {
                    finish();
                }
            }
        });
        // Looked up with a null check, so a layout without this view still works.
        TextView tv_chu_pan = (TextView) findView(R.id.tv_chu_pan);
        if (tv_chu_pan != null) {
            tv_chu_pan.setText(StringChartEncrypt.chu_pan_tips);
        }

        rightView = commonTitleBar.getRightCustomView();
        // The toggle's first state comes from params; after that it only changes on click.
        rightView.setSelected(params.isSameHistory());

        commonTitleBar.setCenterTitle(strategy.getTitle() + "-" + getIntent().getStringExtra("allHalfTitle"));

        placeholder = findViewById(R.id.placeholder);

        titleContainer = findViewById(R.id.layout_title_container);

        // The strategy builds the column header for the current match type, and it is added into
        // the fixed title container above the list.
        View headerView = strategy.createHeaderView(this, titleContainer, params.getMatchType());

        titleContainer.addView(headerView);

        headView = findViewById(R.id.layout_head);
        headView.setTypeName(ChannelCodec.format(strategy.getName()) + StringChartEncrypt.chu_pan);
        headView.setCompanyName(selectedCompany.getBookName());

        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        initRefreshView();
        enableRefresh(true);
        enableLoadMore(false);
        setFooterNoMoreDataMsg(ResourceUtils.getString(R.string.score_no_more_content));
        recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Both observers call setNewData or getData on this adapter, so it must be set here before
        // any result arrives.
        adapter = strategy.createAdapter(params.getMatchType());
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void bindEvent() {

        // Retrying goes through initData, so the full-page loading state is shown again before the
        // reload.
        placeholder.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });

        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle is flipped before load() so that load reads the new state.
                v.setSelected(!v.isSelected());
                showDialogLoading();
                load();
            }
        });

        headView.setCompanyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the company picker with the list from the static map; it shows nothing
                // when that list is null or empty.
                showDateSelectDialog(companyList);
            }
        });

        // Handles a full reload. Every loading indicator is stopped first, even for a null result,
        // and the no-more-data footer is reset so that paging can start again.
        indexHistoryDetailVM.refreshData.observe(this, new Observer<ApiResult<List<IndexHistoryItem>>>() {
            @Override
            public void onChanged(ApiResult<List<IndexHistoryItem>> listApiResult) {
                hidePageLoading();
                hideDialogLoading();
                getSmartRefreshLayout().finishLoadMore();
                getSmartRefreshLayout().finishRefresh();
                getSmartRefreshLayout().resetNoMoreData();
                if (listApiResult == null) {
                    return;
                }
                // The head summary comes from the first row's getIndexHistory(). When there are no
                // rows or the request fails, an empty IndexHistoryData is used instead, so all
                // three head rows are rewritten on every refresh.
                IndexHistoryData headData = null;
                if (listApiResult.isSuccess()) {
                    List<IndexHistoryItem> list = ChannelCodec.toList(listApiResult.getData());
                    if (!list.isEmpty()) {
                        IndexHistoryItem item = list.get(0);
                        if (item != null) {
                            headData = item.getIndexHistory();
                        }
                    } else {
                        showPageEmpty(ResourceUtils.getString(R.string.no_data));
                    }
                    adapter.setNewData(list);
                    // Paging is turned on only when the refresh returned at least one row.
                    getSmartRefreshLayout().setEnableLoadMore(!list.isEmpty());
                } else {
                    adapter.setNewData(new ArrayList<IndexHistoryItem>());
                    getSmartRefreshLayout().setEnableLoadMore(false);
                    showPageEmpty(ResourceUtils.getString(R.string.no_data));
                }
                if (headData == null) {
                    headData = new IndexHistoryData();
                }

                // Indexes 0 to 2 are read, so every strategy must return at least three head
                // texts.
                String[] headTexts = strategy.getHeadTexts(headData);
                headView.setThirdRow(headTexts[0], headTexts[1], headTexts[2]);
                headView.setSecondRow(headData.getWinRate(), headData.getDrawRate(), headData.getLoseRate());
                headView.setFirstRow(headData.getValue0(), headData.getValuex(), headData.getValue1());
            }
        });

        // Handles one page of paging. On success the rows are added to the end of the current
        // data. On failure the list stays as it is, and a code of Integer.MAX_VALUE marks the
        // footer as having no more data.
        indexHistoryDetailVM.loadMoreData.observe(this, new Observer<ApiResult<List<IndexHistoryItem>>>() {
            @Override
            public void onChanged(ApiResult<List<IndexHistoryItem>> listApiResult) {
                hidePageLoading();
                hideDialogLoading();
                getSmartRefreshLayout().finishLoadMore();
                getSmartRefreshLayout().finishRefresh();
                if (listApiResult == null) {
                    return;
                }
                if (listApiResult.isSuccess()) {
                    if (adapter.getData() == null) {
                        adapter.setNewData(listApiResult.getData());
                    } else {
                        adapter.getData().addAll(ChannelCodec.toList(listApiResult.getData()));
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    if (listApiResult.getCode() == Integer.MAX_VALUE) {
                        getSmartRefreshLayout().finishLoadMoreWithNoMoreData();
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        showPageLoading();
        load();
    }

    @Override
    protected void onRefreshData() {
        super.onRefreshData();
        load();
    }

    @Override
    protected void onLoadMoreData() {
        super.onLoadMoreData();
        // Resends the current company and toggle state before paging, so the next page matches the
        // current selection.
        indexHistoryDetailVM.setParams(
            params.getMatchId(),
            selectedCompany.getBookId(),
            params.getIndexType(),
            rightView.isSelected()
        );
        indexHistoryDetailVM.loadMore();
    }

    /**
     * Builds the request from the current state and starts a full refresh; the refreshData
     * observer gets the result.
     */
    private void load() {
        indexHistoryDetailVM.setParams(
            params.getMatchId(),
            selectedCompany.getBookId(),
            params.getIndexType(),
            rightView.isSelected()
        );
        indexHistoryDetailVM.refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops this screen's entry from the static map so the stored company list is released
        // when the screen closes.
        if (params != null && !TextUtils.isEmpty(params.getKey())) {
            map.remove(params.getKey());
        }
    }

    private void showDateSelectDialog(List<CompanyWheel> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // A null pick is ignored. Otherwise the selection and the head label are updated, and the
        // list reloads behind a dialog loader.
        IndexCompanySelectDialog dialog = new IndexCompanySelectDialog().setList(list)
            .setOnCompanySelectListener(wheel -> {
                if (wheel == null) {
                    return;
                }
                selectedCompany = wheel;
                headView.setCompanyName(wheel.getBookName());
                showDialogLoading();
                load();
            });
        // Passes the current choice so the dialog can show it as preselected.
        if (selectedCompany != null) {
            dialog.setSelectCompany(selectedCompany);
        }
        dialog.showDialog(getSupportFragmentManager());
    }

    /**
     * 跳转指数历史详情
     * @param context
     * @param params
     * @param allHalfData
     * @param allHalfTitle
     */
    public static void start(
        Context context,
        IndexParams params,
        List<CompanyWheel> allHalfData,
        String allHalfTitle
    ) {
        // Must run before startActivity, because initVM in the new screen reads the list back from
        // the map by the same key.
        if (params != null && !TextUtils.isEmpty(params.getKey())) {
            map.put(params.getKey(), allHalfData);
        }
        Intent intent = new Intent(context, IndexHistoryDetailActivity.class);
        // initVM reads this with getSerializableExtra and checks that it is an IndexParams.
        intent.putExtra("params", params);
        intent.putExtra("allHalfTitle", allHalfTitle);
        context.startActivity(intent);
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    public SmartRefreshLayout getSmartRefreshLayout() {
        return smartRefreshLayout;
    }
}
