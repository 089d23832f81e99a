/*
 * Shows the search page's state before any search: a history list and a four-column grid of hot
 * searches. Both are loaded from the view model on start and again on error retry. Each list's
 * LiveData observer shows or hides its section and then calls showPlaceHolder, which puts up the
 * page-wide empty or error state only when both lists are hidden. Tapping a history or hot item
 * posts a new search on the shared search event key, and this class also observes that key to
 * update history. A second placeholder works as an overlay, showing a no-results or network note
 * driven by the status events that the search result page posts.
 */
package com.galvarel.app.news.material.view.ui.fragemnt;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.base.BaseFragment;
import com.galvarel.app.base.material.widget.GridSpaceItemDecoration;
import com.galvarel.app.news.R;
import com.galvarel.app.news.material.model.entity.MaterialSpecialSearch;
import com.galvarel.app.news.material.model.vm.MaterialSpecialSearchHistoryVM;
import com.galvarel.app.news.material.view.ui.adapter.MaterialSpecialSearchHistoryAdapter;
import com.galvarel.app.news.material.view.ui.adapter.MaterialSpecialSearchHotAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResult;
import unnamed.ColorResolver;
import unnamed.ResourceUtils;
import com.galdanex.sports1.base.ScreenUtils;

public class MaterialSpecialSearchHistoryFragment extends BaseFragment {
    private MaterialSpecialSearchHistoryVM mPresenter;
    private PlaceholderView placeholder;
    private PlaceholderView placeholder2;
    private MaterialSpecialSearchHistoryAdapter historyAdapter;
    private MaterialSpecialSearchHotAdapter hotAdapter;
    private RecyclerView rvHistory;
    private RecyclerView rvHot;
    private TextView tvHotSearch;
    private LinearLayout llHistory;
    private LinearLayout llClearHistory;

    public static MaterialSpecialSearchHistoryFragment newInstance() {
        return new MaterialSpecialSearchHistoryFragment();
    }

    /**
     * Type 1 shows the empty state, type 2 the error state, and any other type returns with
     * nothing changed. When at least one list is still visible, the page loading state is hidden
     * instead, which is why callers pass 0 right after filling a list. Example: history fails
     * (type 1) while the hot grid is visible, so only hidePageLoading runs and no empty page
     * covers the grid.
     */
    private void showPlaceHolder(int type, String message) {
        if (rvHot.getVisibility() == View.GONE && rvHistory.getVisibility() == View.GONE) {
            switch (type) {
                case 1:
                    showPageEmpty(message);
                    break;
                case 2:
                    showPageError(message);
                    break;
                default:
                    // other types leave placeholder2 untouched
                    return;
            }
            // Once the page-wide empty or error state is up, the search-result overlay is hidden
            // so it cannot cover it.
            placeholder2.setVisibility(View.GONE);
        } else {
            hidePageLoading();
        }
    }

    @Override
    protected void bindEvent() {
        placeholder.setPageErrorRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both requests are repeated because the error page may have come from either
                // list.
                showPageLoading();
                mPresenter.getHistory();
                mPresenter.getHot();
            }
        });
        // The history list on screen changes only when historyData emits, because the adapter is
        // filled nowhere else.
        llClearHistory.setOnClickListener(v -> mPresenter.clearHistory());
        mPresenter.historyData.observe(this, listApiResult -> {
            // A failed history result hides the whole history block and asks for the empty state
            // (type 1), not the error state.
            if (listApiResult.isSuccess()) {
                llHistory.setVisibility(View.VISIBLE);
                rvHistory.setVisibility(View.VISIBLE);
                // The raw List cast lets the result data be handed to setNewData unchecked.
                historyAdapter.setNewData((List) listApiResult.getData());
                showPlaceHolder(0, getString(R.string.info_place_holder_no_data));
            } else {
                llHistory.setVisibility(View.GONE);
                rvHistory.setVisibility(View.GONE);
                showPlaceHolder(1, getString(R.string.info_place_holder_no_data));
            }
        });
        mPresenter.hotData.observe(this, new Observer<ApiResult<List<MaterialSpecialSearch>>>() {
            @Override
            public void onChanged(ApiResult<List<MaterialSpecialSearch>> listApiResult) {
                // Loading is shown first, and every branch below then clears it or replaces it
                // through showPlaceHolder.
                showPageLoading();
                if (listApiResult.isSuccess()) {
                    // A null hot list and an empty one are both treated as no hot searches.
                    if (listApiResult.getData() == null || listApiResult.getData().isEmpty()) {
                        rvHot.setVisibility(View.GONE);
                        tvHotSearch.setVisibility(View.GONE);
                        showPlaceHolder(1, getString(R.string.info_place_holder_no_data));
                        return;
                    }
                    rvHot.setVisibility(View.VISIBLE);
                    tvHotSearch.setVisibility(View.VISIBLE);
                    hotAdapter.setNewData(listApiResult.getData());
                    showPlaceHolder(0, getString(R.string.info_place_holder_no_data));
                } else {
                    rvHot.setVisibility(View.GONE);
                    tvHotSearch.setVisibility(View.GONE);
                    // A blank server message falls back to the no-network text.
                    showPlaceHolder(2, TextUtils.isEmpty(listApiResult.getMessage()) ? getString(R.string.info_refresh_no_net) : listApiResult.getMessage());
                }
            }
        });
        // A success flag here means a note should be shown over the lists. Code -1 marks a failed
        // search and carries the server message, while any other code means the search matched
        // nothing. A non-success event hides the overlay again.
        LiveEventBus.get("KEY_MATERIAL_MATCH_SEARCH_ENVENT_RESULT__", ApiResult.class).observe(this, new Observer<ApiResult>() {
            @Override
            public void onChanged(ApiResult apiResult) {
                if (apiResult.isSuccess()) {
                    placeholder2.setVisibility(View.VISIBLE);
                    if (apiResult.getCode() == -1) {
                        placeholder2.setEmptyImage(R.drawable.wuwangluo01);
                        placeholder2.showEmpty(TextUtils.isEmpty(apiResult.getMessage()) ? getString(R.string.info_refresh_no_net) : apiResult.getMessage());
                    } else {
                        placeholder2.showEmpty(getString(R.string.info_not_search_about_content));
                    }
                } else {
                    placeholder2.setVisibility(View.GONE);
                }
            }
        });
        // Only searches posted while this fragment is observing reach the history update; null
        // events are ignored.
        LiveEventBus.get("KEY_MATERIAL_SPECIAL_SEARCH_EVENT", MaterialSpecialSearch.class).observe(this, search -> {
            if (search == null) return;
            mPresenter.updateHistory(search);
        });

        // The position is checked against the current data so that a stale tap cannot index past
        // the list. Items without a nickname are ignored, and the event posted is a fresh object
        // that carries only the nickname.
        historyAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (historyAdapter.getData() != null && historyAdapter.getData().size() > position) {
                MaterialSpecialSearch model = historyAdapter.getData().get(position);
                if (model == null || TextUtils.isEmpty(model.getNickname())) return;
                LiveEventBus.get("KEY_MATERIAL_SPECIAL_SEARCH_EVENT", MaterialSpecialSearch.class).post(new MaterialSpecialSearch(model.getNickname()));
            }
        });

        // Same handling as history taps, so a hot item and a history item with the same nickname
        // start the same search.
        hotAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (hotAdapter.getData() != null && hotAdapter.getData().size() > position) {
                MaterialSpecialSearch model = hotAdapter.getData().get(position);
                if (model == null || TextUtils.isEmpty(model.getNickname())) return;
                LiveEventBus.get("KEY_MATERIAL_SPECIAL_SEARCH_EVENT", MaterialSpecialSearch.class).post(new MaterialSpecialSearch(model.getNickname()));
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_material_special_search_history_layout;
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
    public void initVM() {
        mPresenter = getViewModel(MaterialSpecialSearchHistoryVM.class);
    }

    @Override
    protected void initView() {
        placeholder = findView(R.id.placeholder);
        placeholder2 = findView(R.id.placeholder2);
        // The overlay gets its own background color so that it reads as a layer on top of the
        // lists.
        placeholder2.setBgColor(ColorResolver.getColor(getContext(), R.color.skin_white_transparent));
        llHistory = findView(R.id.llHistory);
        llClearHistory = findView(R.id.llClearHistory);
        rvHistory = findView(R.id.rvHistory);
        tvHotSearch = findView(R.id.tvHotSearch);
        rvHot = findView(R.id.rvHot);
        // FlexboxLayoutManager lets the history items wrap by their own width instead of sitting
        // in fixed columns.
        rvHistory.setLayoutManager(new FlexboxLayoutManager(mContext));
        historyAdapter = new MaterialSpecialSearchHistoryAdapter(new ArrayList<>());
        rvHistory.setAdapter(historyAdapter);

        int space = (int) ResourceUtils.getDimension(R.dimen.dp_10);
        int spanCount = 4;
        // The spare width per column is the screen width minus the dp_24 dimension and four dp_80
        // columns, divided by 4. For example, if those resolved to 72 px and 240 px on a 1080 px
        // screen, width = (1080 - 72 - 960) / 4 = 12.
        float width = (ScreenUtils.getScreenWidth() - ResourceUtils.getDimension(R.dimen.dp_24) - spanCount * ResourceUtils.getDimension(R.dimen.dp_80)) / 4;
        rvHot.setLayoutManager(new GridLayoutManager(mContext, spanCount));
        // The computed width is truncated to int before it is passed, together with the span count
        // and the dp_10 spacing.
        rvHot.addItemDecoration(new GridSpaceItemDecoration(spanCount, space, (int) width));
        hotAdapter = new MaterialSpecialSearchHotAdapter(new ArrayList<>());
        rvHot.setAdapter(hotAdapter);
    }

    @Override
    protected void processClick(View view) {
    }
}
