/*
 * Shows the user's search history as flowing tags and up to ten hot searches in a two-column grid,
 * both loaded through MatchHotVM. initVM obtains the view model, initData requests both lists, and
 * bindEvent observes the two LiveData results to toggle visibility and the placeholder page.
 * Tapping an item posts its name on the "KEY_MATCH_SEARCH_EVENT" channel. This fragment also
 * observes that channel and passes each event to updateHistory, so searches from the activity's
 * box are recorded too. A confirm dialog guards clearing the history.
 */
package com.galvarel.app.score.ui.home.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.galvarel.app.base.baselib.api.data.HotSearch;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.base.BaseFragment;
import com.galvarel.app.base.material.widget.GridSpaceItemDecoration;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.match.score.adapter.MatchSearchHistoryAdapter;
import com.galvarel.app.score.ui.match.score.adapter.MatchSearchHotAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;

import unnamed.ApiResult;
import unnamed.CommonDialog;
import unnamed.ResourceUtils;
import com.galdanex.sports1.base.ScreenUtils;

public class HotSearchHistoryFragment extends BaseFragment {

    private PlaceholderView placeholder;
    private RecyclerView rvHistory;
    private RecyclerView rvHot;
    private LinearLayout llHistory;
    private LinearLayout llClearHistory;
    private TextView tvHotSearch;
    private MatchHotVM mPresenter;
    private CommonDialog delDialog;
    private MatchSearchHistoryAdapter historyAdapter;
    private MatchSearchHotAdapter hotAdapter;

    public static HotSearchHistoryFragment newInstance() {
        return new HotSearchHistoryFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_search_history_layout;
    }

    @Override
    protected void initView() {
        placeholder = findView(R.id.placeholder);
        llHistory = findView(R.id.llHistory);
        llClearHistory = findView(R.id.llClearHistory);
        tvHotSearch = findView(R.id.tvHotSearch);
        rvHistory = findView(R.id.rvHistory);
        rvHot = findView(R.id.rvHot);

        tvHotSearch.setText("热门搜索");
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(mContext);
        rvHistory.setLayoutManager(flexboxLayoutManager);
        historyAdapter = new MatchSearchHistoryAdapter();
        rvHistory.setAdapter(historyAdapter);

        // Two-column grid: horizontal spacing is what remains after two 80dp items
        int spacing = (int) ResourceUtils.getDimension(R.dimen.dp_10);
        float availableWidth = ScreenUtils.getScreenWidth() - ResourceUtils.getDimension(R.dimen.dp_24);
        // Example: on a 1080 px wide screen at density 3, the 24dp margin is 72 px and 80dp is 240
        // px. That gives availableWidth 1008 and a value of (1008 - 480) / 2 = 264, passed to the
        // decoration.
        float itemWidth = (availableWidth - ResourceUtils.getDimension(R.dimen.dp_80) * 2) / 2;
        rvHot.setLayoutManager(new GridLayoutManager(mContext, 2));
        rvHot.addItemDecoration(new GridSpaceItemDecoration(2, spacing, (int) itemWidth));
        hotAdapter = new MatchSearchHotAdapter();
        rvHot.setAdapter(hotAdapter);
        delDialog = new CommonDialog(this.mContext, "", "你确定要删除历史记录吗？", false);
    }

    /**
     * The type code selects the page: 1 shows the empty page and 2 the error page. Either is shown
     * only when both lists are gone. While either list is visible, any code just hides loading.
     * Code 0 with both lists gone does nothing.
     */
    private void showPlaceHolder(int anInt, String message) {
        if (rvHot.getVisibility() == View.GONE && rvHistory.getVisibility() == View.GONE) {
            if (anInt == 1) {
                showPageEmpty(message);
            } else if (anInt == 2) {
                showPageError(message);
            }
        } else {
            hidePageLoading();
        }
    }

    @Override
    protected void initData() {
        // mPresenter is only assigned in initVM, so that must run before this.
        mPresenter.getHistory();
        mPresenter.getHot();
    }

    @Override
    protected void bindEvent() {
        delDialog.setConfirmListener(new CommonDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                delDialog.dismiss();
                mPresenter.clearHistory();
            }

            @Override
            public void cancel() {
                delDialog.dismiss();
            }
        });
        placeholder.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads both lists; each observer then decides whether the placeholder page
                // stays.
                showPageLoading();
                mPresenter.getHistory();
                mPresenter.getHot();
            }
        });

        llClearHistory.setOnClickListener(view -> {
            delDialog.show();
            // The confirm label is set after show.
            delDialog.setConfirmText("确定");
        });

        mPresenter.historyData.observe(this, stringApiResult -> {
            // On success the history section is shown even when the returned list is empty. A
            // failure hides it and shows the empty page rather than the error page.
            if (stringApiResult.isSuccess()) {
                llHistory.setVisibility(View.VISIBLE);
                rvHistory.setVisibility(View.VISIBLE);
                historyAdapter.setNewData(stringApiResult.getData());
                showPlaceHolder(0, "暂无数据");
            } else {
                llHistory.setVisibility(View.GONE);
                rvHistory.setVisibility(View.GONE);
                showPlaceHolder(1, "暂无数据");
            }
        });

        LiveEventBus.get("KEY_MATCH_SEARCH_EVENT", HotSearch.class).observe(this, new Observer<HotSearch>() {
            @Override
            public void onChanged(HotSearch o) {
                if (o == null) return;
                mPresenter.updateHistory(o);
            }
        });

        historyAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Guards against a position beyond the current data, for example after the list was
            // replaced.
            if (historyAdapter.getData() != null && historyAdapter.getData().size() > position) {
                HotSearch data = historyAdapter.getData().get(position);
                if (data == null || TextUtils.isEmpty(data.getName())) return;
                LiveEventBus.get("KEY_MATCH_SEARCH_EVENT", HotSearch.class).post(new HotSearch(data.getName()));
            }
        });

        hotAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (hotAdapter.getData() != null && hotAdapter.getData().size() > position) {
                HotSearch data = hotAdapter.getData().get(position);
                if (data == null || TextUtils.isEmpty(data.getName())) return;
                LiveEventBus.get("KEY_MATCH_SEARCH_EVENT", HotSearch.class).post(new HotSearch(data.getName()));
            }
        });

        mPresenter.hotData.observe(this, new Observer<ApiResult<List<HotSearch>>>() {
            @Override
            public void onChanged(ApiResult<List<HotSearch>> listApiResult) {
                // Shows loading first; the showPlaceHolder call in every branch below then either
                // hides it or swaps it for the empty or error page.
                showPageLoading();
                if (listApiResult.isSuccess()) {
                    if (listApiResult.getData() == null || listApiResult.getData().isEmpty()) {
                        rvHot.setVisibility(View.GONE);
                        tvHotSearch.setVisibility(View.GONE);
                        showPlaceHolder(1, "暂无数据");
                    } else {
                        rvHot.setVisibility(View.VISIBLE);
                        tvHotSearch.setVisibility(View.VISIBLE);
                        List<HotSearch> data = listApiResult.getData();
                        // Show at most 10 hot searches
                        if (data.size() > 10) {
                            // subList(...).clear() removes the extra entries from the list itself.
                            // For example, 15 results lose indices 10 to 14 and keep 10.
                            data.subList(10, data.size()).clear();
                        }
                        hotAdapter.setNewData(data);
                        showPlaceHolder(0, "暂无数据");
                    }
                } else {
                    rvHot.setVisibility(View.GONE);
                    tvHotSearch.setVisibility(View.GONE);
                    // Falls back to a default message when the server sends none.
                    showPlaceHolder(2, TextUtils.isEmpty(listApiResult.getMessage()) ? "网络异常" : listApiResult.getMessage());
                }
            }
        });
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    public void initVM() {
        // Assigns the view model that initData and every observer in bindEvent use.
        mPresenter = getViewModel(MatchHotVM.class);
    }
}
