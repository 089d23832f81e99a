/*
 * Displays one kind of index data for a match as a table of bookmaker rows and, when the match
 * type is 1, a history summary for one chosen company. initVM reads the IndexParams argument and
 * picks an IndexStrategy from its index type. initView then uses that strategy for the table title
 * and adapter, and bindEvent wires the clicks and the two IndexSubVM LiveData observers. Rows
 * enter through update(), which hands them to the view model; the indexData observer normalizes
 * them into originList, refills the table through the main-or-all company filter and, when history
 * is shown, picks a company and requests its history. The allHistoryData observer fills the
 * summary line and the two-row history table, and taps on either table open detail activities with
 * IndexParams built from the shared params.
 */
package com.galvarel.app.score.ui.detail.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;

import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.api.encrypt.StringChartEncrypt;
import com.galvarel.app.base.common.base.BaseRefreshFragment;
import com.galvarel.app.base.common.widget.MultTextView;
import com.galvarel.app.base.common.widget.TableList;
import com.galvarel.app.base.score.data.CompanyWheel;
import com.galvarel.app.base.score.data.IndexHistoryTotal;
import com.galvarel.app.base.score.data.IndexParams;
import com.galvarel.app.base.score.data.MatchIndex;
import com.galvarel.app.base.score.utils.YaPanTransformation;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.detail.activity.IndexDetailActivity;
import com.galvarel.app.score.ui.detail.activity.IndexHistoryDetailActivity;
import com.galvarel.app.score.ui.detail.vm.IndexSubVM;
import com.galvarel.app.score.ui.match.dialog.IndexCompanySelectDialog;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.HandicapIndexStrategy;
import unnamed.BigSmallIndexStrategy;
import unnamed.ClearableIndexAdapter;
import unnamed.DefaultIndexStrategy;
import unnamed.IndexHistoryTotalAdapter;
import unnamed.IndexAdapter;
import unnamed.IndexStrategy;
import unnamed.ScoreIndexStrategy;
import unnamed.ResourceUtils;
import unnamed.OddsFormatter;
import unnamed.ApiResult;
import unnamed.NumberUtils;
import unnamed.ChannelCodec;
import unnamed.NumberFormatUtils2;

/**
 * Its working state is params, strategy, originList, isHalf and selectedCompany. The click
 * listeners and LiveData observers set up in bindEvent all read or change these fields on the main
 * thread.
 */
public class IndexSubFragment extends BaseRefreshFragment {

    private TableList tableList, tableList2;
    private NestedScrollView sc_content;
    private IndexSubVM indexSubVM;
    private PlaceholderView placeholderView;
    /**
     * Full normalized row list from the last non-empty indexData result; both company filters in
     * updateIndexAdapter start from it, so switching filters never refetches.
     */
    private List<MatchIndex> originList = new ArrayList<>();
    private IndexParams params;
    private IndexAdapter indexAdapter;

    private ViewGroup layoutDingZhi, layoutBet, layoutHistory;
    private TextView mainCompanyTv, totalCompanyTv, tvHistoryTitle, tvBetCompany;
    /**
     * True while the main-company filter is active, which is the default; it is flipped only by
     * the two company tabs.
     */
    private boolean isMainCompanySelect = true;

    private IndexHistoryTotalAdapter historyAdapter;

    private MultTextView<String> tvBet;
    /**
     * Chosen once in initVM from the index type and reused for the adapter, the title, and every
     * getRawData call on the view model.
     */
    private IndexStrategy strategy;
    /**
     * Company whose history is requested; it is kept across data refreshes while the view model
     * still finds its book id in the raw data, otherwise it is replaced by the default company.
     */
    private CompanyWheel selectedCompany;
    /**
     * Set only by update(). It selects the half or full variant of the index type in history
     * requests and is passed to the adapter and detail screens.
     */
    private boolean isHalf;

    // 是否初始化完成
    private boolean isInit;

    /**
     * Stores params as a Serializable under "params"; initVM reads the same key back, so the key
     * must stay identical in both places.
     */
    public static IndexSubFragment newInstance(IndexParams params) {
        IndexSubFragment fragment = new IndexSubFragment();
        Bundle args = new Bundle();
        args.putSerializable("params", params);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initVM() {
        indexSubVM = getViewModel(IndexSubVM.class);
        Bundle bundle = getArguments();
        if (bundle != null) {
            Serializable serializable = bundle.getSerializable("params");
            if (serializable != null && serializable instanceof IndexParams) {
                params = (IndexParams) serializable;
            }
        }

        // A missing or wrongly typed argument yields default IndexParams, so later code can read
        // params without null checks.
        if (params == null) {
            params = new IndexParams();
        }

        // initView reads strategy for the title and adapter, so the strategy must be created here
        // before the view is built.
        createIndexSubStrategy();
    }

    /**
     * Index type 2 gives ScoreIndexStrategy, 3 gives HandicapIndexStrategy and 9 gives
     * BigSmallIndexStrategy; any other value, including the half variants 12, 14 and 26, falls
     * back to DefaultIndexStrategy.
     */
    private void createIndexSubStrategy() {

        int indexType = params.getIndexType();

        if (indexType == 2) {
            strategy = new ScoreIndexStrategy();
        } else if (indexType == 3) {
            strategy = new HandicapIndexStrategy();
        } else if (indexType == 9) {
            strategy = new BigSmallIndexStrategy();
        } else {
            strategy = new DefaultIndexStrategy();
        }
    }

    @Override
    protected void initView() {
        TextView title = (TextView) findView(R.id.tv_baijia_zhishu);
        if (title != null) {
            title.setText("百家" + StringChartEncrypt.zhi_shu);
        }

        tableList = (TableList) findView(R.id.table_list);
        tableList2 = (TableList) findView(R.id.table_list2);
        sc_content = (NestedScrollView) findView(R.id.sc_content);
        placeholderView = (PlaceholderView) findView(R.id.empty_view);

        layoutDingZhi = (ViewGroup) findView(R.id.layout_dingzhi);
        mainCompanyTv = (TextView) findView(R.id.tv_score_index_main);
        totalCompanyTv = (TextView) findView(R.id.tv_score_index_total);
        tvBet = (MultTextView<String>) findView(R.id.tv_bet);
        tvBetCompany = (TextView) findView(R.id.tv_bet_company);
        layoutBet = (ViewGroup) findView(R.id.layout_bet_company);

        layoutHistory = (ViewGroup) findView(R.id.layout_history);

        tvHistoryTitle = (TextView) findView(R.id.tv_history_title);

        tvHistoryTitle.setText(strategy.getTitle());

        // The history block is visible only for match type 1; the same check gates the history
        // update in the indexData observer.
        layoutHistory.setVisibility(isShowIndexHistory() ? View.VISIBLE : View.GONE);

        // The strategy builds the adapter for the match type. Row clicks, the company dialog and
        // KEY_DELETE_INDEX all go through this one adapter instance, which is released in
        // onDestroyView.
        indexAdapter = strategy.createAdapter(getActivity(), params.getMatchType());
        indexAdapter.setShowHeader(true);

        tableList.setAdapter(indexAdapter);

        // The history adapter gets the index type as it is now, before updateSelectedCompany may
        // later switch params to a half variant.
        historyAdapter = new IndexHistoryTotalAdapter(getActivity(), params.getMatchType(), params.getIndexType());
        historyAdapter.setShowHeader(true);
        tableList2.setAdapter(historyAdapter);
    }

    private boolean isShowIndexHistory() {
        return params.getMatchType() == 1;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ya_pan_layout;
    }

    @Override
    protected void initData() {
        // Marks the view as ready; update() ignores calls until this runs, because it needs
        // totalCompanyTv and the view model.
        isInit = true;
    }

    @Override
    protected void processClick(View v) {
    }

    @Override
    protected void bindEvent() {

        // The posted string is ignored. Only clearable adapters with index type 3 or 1 drop their
        // cache and redraw; for other types the event has no effect.
        LiveEventBus.get("KEY_DELETE_INDEX", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String value) {
                // 让数据重新加载
                if (indexAdapter instanceof ClearableIndexAdapter && isHandicapOrBigSmall()) {
                    ClearableIndexAdapter nm = (ClearableIndexAdapter) indexAdapter;
                    nm.clearCache();
                    nm.notifyDataSetChanged();
                }
            }
        });

        // 默认百家选中
        mainCompanyTv.setSelected(true);
        totalCompanyTv.setSelected(false);
        // The two tabs keep their selected states mutually exclusive and re-filter originList with
        // isInit false, so the adapter treats this as a change rather than a first load.
        mainCompanyTv.setOnClickListener(v -> {
            isMainCompanySelect = true;
            mainCompanyTv.setSelected(true);
            totalCompanyTv.setSelected(false);
            updateIndexAdapter(false);
        });

        totalCompanyTv.setOnClickListener(v -> {
            isMainCompanySelect = false;
            mainCompanyTv.setSelected(false);
            totalCompanyTv.setSelected(true);
            updateIndexAdapter(false);
        });


        // Builds the company list from the rows the table currently shows, not from originList.
        // The dialog opens only when that list is non-empty.
        layoutBet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<MatchIndex> raw = indexSubVM.getRawData(indexAdapter.getData(), strategy);
                List<CompanyWheel> wheels = indexSubVM.getCompanyWhells(raw);
                showDateSelectDialog(wheels);
            }
        });

        // 指数表格点击
        tableList.setOnItemClickListener(new TableList.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View item, int position, long id) {
                MatchIndex index = (MatchIndex) indexAdapter.getItem(position);
                // Rows without a type id and the min, max and average summary rows do not open a
                // detail page.
                if (index != null && !TextUtils.isEmpty(index.getTypeId()) && !index.isMinBookId() && !index.isMaxBookId() && !index.isAvgBookId()) {
                    String type = index.getTypeId4Query(isHalf);
                    IndexParams params = new IndexParams();
                    params.setMatchType(IndexSubFragment.this.params.getMatchType());
                    params.setOddsType(type);
                    params.setBookName(index.getBookName());

                    params.setHostName(IndexSubFragment.this.params.getHostName());
                    params.setGuestName(IndexSubFragment.this.params.getGuestName());
                    params.setHalf(isHalf);
                    params.setMatchTime(IndexSubFragment.this.params.getMatchTime());

                    // The key is the fragment params' hash code as text, so every detail page
                    // opened from this fragment shares one key.
                    params.setKey(IndexSubFragment.this.params.hashCode() + "");
                    IndexDetailActivity.start(getActivity(), params, indexSubVM.getRawData(indexAdapter.getData(), strategy));
                }
            }
        });

        tableList2.setOnItemClickListener(new TableList.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View item, int position, long id) {
                IndexHistoryTotal history = (IndexHistoryTotal) historyAdapter.getItem(position);
                if (history != null) {
                    IndexParams params = new IndexParams();
                    params.setMatchId(IndexSubFragment.this.params.getMatchId());
                    if (selectedCompany != null) {
                        params.setBookId(selectedCompany.getBookId());
                        params.setBookName(selectedCompany.getBookName());
                    }
                    params.setMatchType(IndexSubFragment.this.params.getMatchType());
                    params.setIndexType(IndexSubFragment.this.params.getIndexType());
                    // Only the copy is switched to its half variant, for example 3 becomes 14. If
                    // params already holds a half variant, such as 13 after updateSelectedCompany,
                    // none of the four cases match and the value stays as it is.
                    if (isHalf) {
                        if (params.getIndexType() == 1) {
                            params.setIndexType(13);
                        }else if (params.getIndexType() == 2) {
                            params.setIndexType(12);
                        }else if (params.getIndexType() == 3) {
                            params.setIndexType(14);
                        }else if (params.getIndexType() == 9) {
                            params.setIndexType(26);
                        }
                    }
                    params.setKey(IndexSubFragment.this.params.hashCode() + "");
                    // The history row's isSameLeague flag, "1" or anything else, tells the detail
                    // page which history set to open.
                    params.setSameHistory("1".equals(history.getIsSameLeague()));
                    List<MatchIndex> rawData = indexSubVM.getRawData(indexAdapter.getData(), strategy);
                    IndexHistoryDetailActivity.start(getActivity(), params, indexSubVM.getCompanyWhells(rawData), getIndexAllHalfTitle());
                }
            }
        });

        // A non-empty result replaces the table; a null or empty data list hides the content and
        // shows the empty placeholder instead.
        indexSubVM.indexData.observe(this, new Observer<ApiResult<List<MatchIndex>>>() {
            @Override
            public void onChanged(ApiResult<List<MatchIndex>> result) {
                final List<MatchIndex> data = result.getData();

                if (data != null && !data.isEmpty()) {

                    sc_content.setVisibility(View.VISIBLE);

                    hidePage();

                    originList.clear();

                    // Normalizes each row in place before copying, so originList and everything
                    // filtered from it hold only normalized values.
                    for (int i = 0; i < data.size(); i++) {
                        // 格式化数据
                        OddsFormatter.normalize(data.get(i));
                    }

                    originList.addAll(data);

                    // The argument is true only here, after new data arrives; the tab clicks pass
                    // false.
                    updateIndexAdapter(true);

                    // 更新历史
                    if (isShowIndexHistory()) {

                        List<MatchIndex> rawData = indexSubVM.getRawData(data, strategy);

                        // Example: if the selected book id no longer appears in the new raw data,
                        // the view model's default company replaces it. If there is no default
                        // either, the previous selection, possibly null, is kept.
                        if (selectedCompany == null || !indexSubVM.hadCurrentCompany(selectedCompany.getBookId(), rawData)) {
                            MatchIndex company = indexSubVM.getDefaultCompany(rawData);

                            if (company != null) {
                                selectedCompany = new CompanyWheel(company.getBookName(), company.getBookId());
                            }
                        }

                        if (selectedCompany != null) {
                            updateSelectedCompany(selectedCompany);
                        }
                    }

                    hidePage();
                } else {

                    // Hiding the scroll view also hides the history block, since both sit under
                    // it.
                    sc_content.setVisibility(View.GONE);
                    showPageEmpty(ResourceUtils.getString(R.string.no_data));
                }
            }
        });


        indexSubVM.allHistoryData.observe(this, new Observer<ApiResult<List<IndexHistoryTotal>>>() {
            @Override
            public void onChanged(ApiResult<List<IndexHistoryTotal>> result) {
                List<IndexHistoryTotal> data = result.getData();

                // A null result from getAllIndex shows three dashes on the summary line instead of
                // values.
                IndexHistoryTotal all = indexSubVM.getAllIndex(data);

                if (all != null) {
                    // Types 3 and 9 pass the middle value through formatOdds only; any other type
                    // shows it unchanged.
                    if (OddsFormatter.isType(params.getIndexType(), 1)) {
                        // 这里返回的是盘口值，需转换后显示
                        tvBet.setTexts(new String[]{all.getValue0(), OddsFormatter.formatOdds(YaPanTransformation.getValue(all.getValuex())), all.getValue1()});
                    } else {
                        if (OddsFormatter.isType(params.getIndexType(), 3) || OddsFormatter.isType(params.getIndexType(), 9)) {
                            tvBet.setTexts(new String[]{all.getValue0(), OddsFormatter.formatOdds(all.getValuex()), all.getValue1()});
                        } else {
                            tvBet.setTexts(new String[]{all.getValue0(), all.getValuex(), all.getValue1()});
                        }
                    }
                } else {
                    tvBet.setTexts(new String[]{"-", "-", "-"});
                }

                // The history table always shows two rows. An empty list gets two blank rows, and
                // the second is flagged "1" so that tapping it opens the same-league history.
                List<IndexHistoryTotal> list = ChannelCodec.toHistoryList(data);

                if (list.isEmpty()) {
                    // 一定要有两条数据
                    IndexHistoryTotal r1 = new IndexHistoryTotal();
                    IndexHistoryTotal r2 = new IndexHistoryTotal();
                    r2.setIsSameLeague("1");
                    list.add(r1);
                    list.add(r2);
                } else if (list.size() == 1) {
                    IndexHistoryTotal first = list.get(0);

                    if (first != null) {
                        if ("1".equals(first.getIsSameLeague())) {
                            list.add(0, new IndexHistoryTotal());
                        } else {
                            IndexHistoryTotal r2 = new IndexHistoryTotal();
                            r2.setIsSameLeague("1");
                            list.add(r2);
                        }
                    }
                }
                // Lists with two or more rows are shown unchanged.
                historyAdapter.setData(list);
            }
        });

    }

    /**
     * Recomputes the last two rows of data from all rows before them, which the code treats as
     * summary rows. Empty and one-row lists are returned unchanged. The list is changed in place,
     * and any exception is only printed.
     */
    private void resetMaxMin(List<MatchIndex> data) {
        try {
            if (data != null && !data.isEmpty()) {
                if (data.size() == 1) {
                    return;
                }

                // The two summary rows are taken off the end first so that the loops below see
                // only bookmaker rows. They are added back in the same order at the end.
                MatchIndex tail = data.get(data.size() - 1);
                data.remove(data.size() - 1);

                MatchIndex beforeTail = data.get(data.size() - 1);
                data.remove(data.size() - 1);

                // 使用第一个元素做初始化
                MatchIndex first = data.get(0);

                // For types 2 and 12, all six value columns are scanned. The second-to-last row
                // receives the minimums and the last row receives the averages.
                if (params.getIndexType() == 2 || params.getIndexType() == 12) {
                    // 求最小值与平均值
                    float sumV0Type1 = 0, sumVX = 0, sumV0Type2 = 0, sumValueF = 0, sumValueXF = 0, sumValue2F = 0;
                    float minV0Type1 = Float.MAX_VALUE, minVX = Float.MAX_VALUE, minV0Type2 = Float.MAX_VALUE, minValueF = Float.MAX_VALUE, minValueXF = Float.MAX_VALUE, minValue2F = Float.MAX_VALUE;
                    for (int i = 0; i < data.size(); i++) {
                        MatchIndex item = data.get(i);
                        float v0 = NumberUtils.parseFloat(item.getValue0ForType1());
                        float vx = NumberUtils.parseFloat(item.getValue0ForTypeX());
                        float v2 = NumberUtils.parseFloat(item.getValue0ForType2());
                        float f1 = NumberUtils.parseFloat(item.getValueForType1());
                        float fx = NumberUtils.parseFloat(item.getValueForTypeX());
                        float f2 = NumberUtils.parseFloat(item.getValueForType2());

                        minV0Type1 = Math.min(minV0Type1, v0);
                        minVX = Math.min(minVX, vx);
                        minV0Type2 = Math.min(minV0Type2, v2);
                        minValueF = Math.min(minValueF, f1);
                        minValueXF = Math.min(minValueXF, fx);
                        minValue2F = Math.min(minValue2F, f2);

                        sumV0Type1 += v0;
                        sumVX += vx;
                        sumV0Type2 += v2;
                        sumValueF += f1;
                        sumValueXF += fx;
                        sumValue2F += f2;
                    }

                    beforeTail.setValue0ForType1(String.valueOf(minV0Type1));
                    beforeTail.setValue0ForTypeX(String.valueOf(minVX));
                    beforeTail.setValue0ForType2(String.valueOf(minV0Type2));
                    beforeTail.setValueForType1(String.valueOf(minValueF));
                    beforeTail.setValueForTypeX(String.valueOf(minValueXF));
                    beforeTail.setValueForType2(String.valueOf(minValue2F));

                    // Example: three rows with Value0ForType1 values 1.5, 2.0 and 2.5 sum to 6.0,
                    // so the average is 2.0 before NumberFormatUtils2 formats it. The minimum,
                    // 1.5, was stored unformatted above.
                    tail.setValue0ForType1(NumberFormatUtils2.format(String.valueOf(sumV0Type1 / data.size())));
                    tail.setValue0ForTypeX(NumberFormatUtils2.format(String.valueOf(sumVX / data.size())));
                    tail.setValue0ForType2(NumberFormatUtils2.format(String.valueOf(sumV0Type2 / data.size())));
                    tail.setValueForType1(NumberFormatUtils2.format(String.valueOf(sumValueF / data.size())));
                    tail.setValueForTypeX(NumberFormatUtils2.format(String.valueOf(sumValueXF / data.size())));
                    tail.setValueForType2(NumberFormatUtils2.format(String.valueOf(sumValue2F / data.size())));

                } else {
                    // 求最小值与最大值
                    float minV0Type1 = NumberUtils.parseFloat(first.getValue0ForType1());
                    float minV0Type2 = NumberUtils.parseFloat(first.getValue0ForType2());
                    float minValueF = NumberUtils.parseFloat(first.getValueForType1());
                    float minValue2F = NumberUtils.parseFloat(first.getValueForType2());
                    float maxV0Type1 = minV0Type1, maxV0Type2 = minV0Type2, maxValueF = minValueF, maxValue2F = minValue2F;

                    for (int i = 1; i < data.size(); i++) {
                        MatchIndex item = data.get(i);
                        maxV0Type1 = Math.max(maxV0Type1, NumberUtils.parseFloat(item.getValue0ForType1()));
                        minV0Type1 = Math.min(minV0Type1, NumberUtils.parseFloat(item.getValue0ForType1()));

                        maxV0Type2 = Math.max(maxV0Type2, NumberUtils.parseFloat(item.getValue0ForType2()));
                        minV0Type2 = Math.min(minV0Type2, NumberUtils.parseFloat(item.getValue0ForType2()));

                        maxValueF = Math.max(maxValueF, NumberUtils.parseFloat(item.getValueForType1()));
                        minValueF = Math.min(minValueF, NumberUtils.parseFloat(item.getValueForType1()));

                        maxValue2F = Math.max(maxValue2F, NumberUtils.parseFloat(item.getValueForType2()));
                        minValue2F = Math.min(minValue2F, NumberUtils.parseFloat(item.getValueForType2()));
                    }

                    tail.setValue0ForType1(String.valueOf(minV0Type1));
                    tail.setValue0ForType2(String.valueOf(minV0Type2));

                    tail.setValueForType1(String.valueOf(minValueF));
                    tail.setValueForType2(String.valueOf(minValue2F));

                    beforeTail.setValue0ForType1(String.valueOf(maxV0Type1));
                    beforeTail.setValue0ForType2(String.valueOf(maxV0Type2));

                    beforeTail.setValueForType1(String.valueOf(maxValueF));
                    beforeTail.setValueForType2(String.valueOf(maxValue2F));
                }

                // Restores the summary rows in their original order, now holding the computed
                // values.
                data.add(beforeTail);
                data.add(tail);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String getIndexAllHalfTitle() {
        return isHalf ? "半场" : "全场";
    }

    private void showDateSelectDialog(List<CompanyWheel> wheels) {

        // A null or empty company list opens no dialog. A null pick from the dialog is ignored, so
        // the previous selection remains.
        if (wheels != null && !wheels.isEmpty()) {
            IndexCompanySelectDialog dialog = new IndexCompanySelectDialog()
                    .setList(wheels)
                    .setOnCompanySelectListener(wheel -> {
                        if (wheel == null) {
                            return;
                        }
                        selectedCompany = wheel;
                        updateSelectedCompany(wheel);
                    });

            if (selectedCompany != null) {
                dialog.setSelectCompany(selectedCompany);
            }
            dialog.showDialog(getChildFragmentManager());
        }
    }

    /**
     * The main-company filter keeps only rows with isMajorFlag set before the type filter runs.
     * The all-companies filter passes the whole originList. Both results go to the adapter
     * together with isHalf.
     */
    private void updateIndexAdapter(boolean isInit) {
        // 主流公司或全部公司
        if (isMainCompanySelect) {

            List<MatchIndex> mainCompany = new ArrayList<>();
            for (int i = 0; i < originList.size(); i++) {
                if (originList.get(i).isMajorFlag()) {
                    mainCompany.add(originList.get(i));
                }
            }

            List<MatchIndex> result = OddsFormatter.filterByType(params.getIndexType(), isMainCompanySelect, mainCompany);
            indexAdapter.updateData(result, isInit, isHalf);

        } else {

            List<MatchIndex> result = OddsFormatter.filterByType(params.getIndexType(), isMainCompanySelect, originList);
            indexAdapter.updateData(result, isInit, isHalf);
        }
    }

    /**
     * Reads the current index type, so it becomes false after updateSelectedCompany has switched
     * type 1 or 3 to its half variant 13 or 14.
     */
    public boolean isHandicapOrBigSmall() {
        return params != null && (params.getIndexType() == 3 || params.getIndexType() == 1);
    }

    private void updateSelectedCompany(CompanyWheel wheel) {
        if (wheel == null) {
            return;
        }

        tvBetCompany.setText(wheel.getBookName());

        // Changes the shared params in place, switching to the variant that matches isHalf. For
        // example, type 3 becomes 14 when isHalf is true and returns to 3 when it is false. Types
        // outside these pairs are left unchanged.
        if (isHalf) {
            if (params.getIndexType() == 1) {
                params.setIndexType(13);
            } else if (params.getIndexType() == 2) {
                params.setIndexType(12);
            } else if (params.getIndexType() == 3) {
                params.setIndexType(14);
            } else if (params.getIndexType() == 9) {
                params.setIndexType(26);
            }
        } else {
            if (params.getIndexType() == 13) {
                params.setIndexType(1);
            } else if (params.getIndexType() == 12) {
                params.setIndexType(2);
            } else if (params.getIndexType() == 14) {
                params.setIndexType(3);
            } else if (params.getIndexType() == 26) {
                params.setIndexType(9);
            }
        }

        // The request uses the index type just switched. Its result arrives through the
        // allHistoryData observer, which also reads this changed type to format the summary line.
        indexSubVM.getIndexHistoryAll(params.getMatchId(), wheel.getBookId(), params.getIndexType());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // initView may never have run, so the adapter can be null here.
        if (indexAdapter != null) {
            indexAdapter.release();
        }
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    /**
     * Calls made before initData, or while the activity is missing or finishing, are dropped
     * without storing anything. isHalf is updated before the view model receives the rows.
     */
    public void update(List<MatchIndex> indexList, boolean isHalf) {
        if (isInit && getActivity() != null && !getActivity().isFinishing()) {
            this.isHalf = isHalf;
            indexSubVM.wrapData(indexList, strategy);
            // The company count uses distinct book names, so two rows from the same bookmaker
            // count once. Example: names A, B and A give a count of 2.
            Set<String> set = new HashSet<>();

            for (MatchIndex item : indexList) {
                set.add(item.getBookName());
            }

            totalCompanyTv.setText("全部" + set.size() + "家");
        }
    }
}
