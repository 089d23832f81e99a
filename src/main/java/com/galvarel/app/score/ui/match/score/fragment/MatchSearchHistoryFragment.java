/*
 * Drives the match search history screen, which shows a history list and a list of hot searches,
 * and decides which placeholder page to show. initVM sets mPresenter, and initView creates the
 * adapters, so both must run before bindEvent and initData, which use them. Tapping an entry in
 * either list posts a new HotSearch carrying only the name on the "KEY_MATCH_SEARCH_EVENT" bus.
 * This fragment also observes that key and hands each non-null event to updateHistory, so a tap
 * both notifies other observers of the key and feeds the history. Each result observer changes
 * list visibility first, and showPlaceHolder then reads that visibility to pick the page state.
 */
package com.galvarel.app.score.ui.match.score.fragment;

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
import com.galvarel.app.base.common.base.BaseRefreshFragment;
import com.galvarel.app.base.material.widget.GridSpaceItemDecoration;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.match.score.adapter.MatchSearchHistoryAdapter;
import com.galvarel.app.score.ui.match.score.adapter.MatchSearchHotAdapter;
import com.galvarel.app.score.ui.match.score.presenter.MatchSearchHistoryVM;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;

import unnamed.ApiResult;
import unnamed.ResourceUtils;

public class MatchSearchHistoryFragment extends BaseRefreshFragment {

    /**
     * Assigned only in initVM; it supplies historyData and hotData and takes the history requests.
     */
    private MatchSearchHistoryVM mPresenter;

    private PlaceholderView placeholder;
    private LinearLayout llHistory;
    private LinearLayout llClearHistory;
    private TextView tvHotSearch;
    private RecyclerView rvHistory;
    private RecyclerView rvHot;

    private MatchSearchHistoryAdapter historyAdapter;
    private MatchSearchHotAdapter hotAdapter;

    public static MatchSearchHistoryFragment newInstance() {
        return new MatchSearchHistoryFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_search_history_layout;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    protected void initData() {
        mPresenter.getHistory();
        mPresenter.getHot();
    }

    @Override
    protected void initView() {
        placeholder = (PlaceholderView) findView(R.id.placeholder);
        llHistory = (LinearLayout) findView(R.id.llHistory);
        llClearHistory = (LinearLayout) findView(R.id.llClearHistory);
        tvHotSearch = (TextView) findView(R.id.tvHotSearch);
        rvHistory = (RecyclerView) findView(R.id.rvHistory);
        rvHot = (RecyclerView) findView(R.id.rvHot);

        // A Flexbox layout lets history entries of different widths wrap onto new rows instead of
        // sitting in fixed columns.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(mContext);
        rvHistory.setLayoutManager(layoutManager);
        historyAdapter = new MatchSearchHistoryAdapter();
        rvHistory.setAdapter(historyAdapter);

        // The same pixel spacing is used both ways, and the decoration's span count of 2 matches
        // the grid's two columns.
        int space = (int) ResourceUtils.getDimension(R.dimen.dp_10);
        rvHot.setLayoutManager(new GridLayoutManager(mContext, 2));
        rvHot.addItemDecoration(new GridSpaceItemDecoration(2, space, space));
        hotAdapter = new MatchSearchHotAdapter();
        rvHot.setAdapter(hotAdapter);
    }

    @Override
    protected void bindEvent() {
        placeholder.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry shows loading first and then reloads both lists; the two observers later
                // hide it or replace it with the empty or error page.
                showPageLoading();
                mPresenter.getHistory();
                mPresenter.getHot();
            }
        });

        llClearHistory.setOnClickListener(v -> {
            mPresenter.clearHistory();
        });

        // On success the history section is shown even if the list is empty, so code 0 only hides
        // loading. On failure the section is hidden, and code 1 shows the empty page only if the
        // hot list is already gone.
        mPresenter.historyData.observe(this, result -> {
            if (result.isSuccess()) {
                llHistory.setVisibility(View.VISIBLE);
                rvHistory.setVisibility(View.VISIBLE);
                historyAdapter.setNewData(result.getData());
                showPlaceHolder(0, "暂无数据");
            } else {
                llHistory.setVisibility(View.GONE);
                rvHistory.setVisibility(View.GONE);
                showPlaceHolder(1, "暂无数据");
            }
        });

        // This receives the fragment's own tap events as well as any other post on the same key,
        // and each one becomes a history update.
        LiveEventBus.get("KEY_MATCH_SEARCH_EVENT", HotSearch.class).observe(this, new Observer<HotSearch>() {
            @Override
            public void onChanged(HotSearch hotSearch) {
                if (hotSearch == null) {
                    return;
                }
                mPresenter.updateHistory(hotSearch);
            }
        });

        historyAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Ignores a click whose position is past the adapter's current data, for example one
            // fired while the list is being replaced.
            if (historyAdapter.getData() == null || historyAdapter.getData().size() <= position) {
                return;
            }
            HotSearch hotSearch = historyAdapter.getData().get(position);
            if (hotSearch == null || TextUtils.isEmpty(hotSearch.getName())) return;
            // Only the name is copied into the new event, so no other field of the tapped entry
            // travels with it.
            LiveEventBus.get("KEY_MATCH_SEARCH_EVENT", HotSearch.class).post(new HotSearch(hotSearch.getName()));
        });

        hotAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (hotAdapter.getData() == null || hotAdapter.getData().size() <= position) {
                return;
            }
            // Same bounds and name checks as the history click, so a hot entry with an empty name
            // is never posted.
            HotSearch hotSearch = hotAdapter.getData().get(position);
            if (hotSearch == null || TextUtils.isEmpty(hotSearch.getName())) return;

            LiveEventBus.get("KEY_MATCH_SEARCH_EVENT", HotSearch.class).post(new HotSearch(hotSearch.getName()));
        });

        mPresenter.hotData.observe(this, new Observer<ApiResult<List<HotSearch>>>() {
            @Override
            public void onChanged(ApiResult<List<HotSearch>> tApiResult) {
                // Loading is shown on every hot result. If history is still visible,
                // showPlaceHolder hides it straight away, since every branch below calls it.
                showPageLoading();
                if (tApiResult.isSuccess()) {
                    if (tApiResult.getData() == null || tApiResult.getData().isEmpty()) {
                        rvHot.setVisibility(View.GONE);
                        tvHotSearch.setVisibility(View.GONE);
                        showPlaceHolder(1, "暂无数据");
                    } else {
                        rvHot.setVisibility(View.VISIBLE);
                        tvHotSearch.setVisibility(View.VISIBLE);
                        hotAdapter.setNewData(tApiResult.getData());
                        showPlaceHolder(0, "暂无数据");
                    }
                } else {
                    // Hiding the hot views before calling showPlaceHolder is what lets the error
                    // page appear when history is hidden as well.
                    rvHot.setVisibility(View.GONE);
                    tvHotSearch.setVisibility(View.GONE);
                    // Uses a generic network message when getMessage() is empty.
                    showPlaceHolder(2, TextUtils.isEmpty(tApiResult.getMessage()) ? "网络异常" : tApiResult.getMessage());
                }
            }
        });
    }

    // code: 1 shows the empty page, 2 the error page, anything else only hides loading
    private void showPlaceHolder(int code, String message) {
        // Example: hot fails with code 2 while history is visible, so this takes the else branch
        // and only hides loading. The error page appears only when both lists are GONE.
        if (rvHot.getVisibility() == View.GONE && rvHistory.getVisibility() == View.GONE) {
            if (code == 1) {
                showPageEmpty(message);
            } else if (code == 2) {
                showPageError(message);
            }
        } else {
            hidePageLoading();
        }
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    public void initVM() {
        // Must run before bindEvent and initData, which both dereference mPresenter.
        mPresenter = getViewModel(MatchSearchHistoryVM.class);
    }
}
