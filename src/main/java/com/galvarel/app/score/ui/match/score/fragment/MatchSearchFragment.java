/*
 * Shows match search results for a keyword that arrives on the "KEY_MATCH_SEARCH_EVENT" bus event
 * rather than from this page. A non-empty keyword starts a search on MatchSearchVM. The searchData
 * observer fills the adapter or shows an empty page, and always updates the result count label.
 * Tapping a result with a sport id opens match detail for its tournament and season.
 */
package com.galvarel.app.score.ui.match.score.fragment;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvarel.app.base.baselib.api.data.HotSearch;
import com.galvarel.app.base.baselib.api.data.MatchSearch;
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView;
import com.galvarel.app.base.common.base.BaseRefreshFragment;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.match.score.adapter.MatchSearchResultAdapter;
import com.galvarel.app.score.ui.match.score.presenter.MatchSearchVM;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;

import unnamed.ApiResult;
import unnamed.MatchDetailParams;
import unnamed.NumberUtils;
import unnamed.ResourceUtils;
import unnamed.MatchDetailNavigator;
import unnamed.SpanUtils;
import unnamed.ViewUtils;

public class MatchSearchFragment extends BaseRefreshFragment {
    private TextView tvCount;
    private PlaceholderView placeholder;
    private RecyclerView recyclerView;
    private MatchSearchResultAdapter adapter;
    private MatchSearchVM mPresenter;

    public static MatchSearchFragment newInstance() {
        return new MatchSearchFragment();
    }

    @Override
    protected void initData() {

    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholder;
    }

    @Override
    public void initVM() {
        mPresenter = getViewModel(MatchSearchVM.class);
    }

    @Override
    protected void bindEvent() {
        // Retry only shows the loading state; it does not start a new search.
        placeholder.setPageErrorRetryListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showPageLoading();
                    }
                });
        // observeSticky also delivers the last event posted before this fragment subscribed, so a
        // search chosen before the page existed still runs; null events and blank names are
        // ignored.
        LiveEventBus.get("KEY_MATCH_SEARCH_EVENT", HotSearch.class)
                .observeSticky(
                        this,
                        new Observer<HotSearch>() {

                            @Override
                            public void onChanged(HotSearch hotSearch) {
                                if (hotSearch != null
                                        && !TextUtils.isEmpty(hotSearch.getName())) {
                                    showPageLoading();
                                    mPresenter.search(hotSearch.getName());
                                }
                            }
                        });
        mPresenter.searchData.observe(
                this,
                new Observer<ApiResult<List<MatchSearch>>>() {
                    @Override
                    public void onChanged(ApiResult<List<MatchSearch>> apiResult) {
                        // Loading is hidden before branching, so every outcome clears it.
                        hidePageLoading();
                        int total = 0;
                        if (apiResult.isSuccess()) {
                            if ((apiResult.getData() != null)
                                    && (!apiResult.getData().isEmpty())) {
                                adapter.setNewData(apiResult.getData());
                                // The count comes from the adapter after the new data is set; on
                                // empty or failed results it stays 0, so the label reads "0条".
                                total = adapter.getItemCount();
                            } else {
                                // A successful but empty search shows the search-empty image with
                                // a hint to try another keyword.
                                placeholder.setEmptyImage(
                                        R.drawable.bg_live_search_empty_img);
                                showPageEmpty("换个关键词试试");
                            }
                        } else {
                            // A failed request reuses the empty page with a different image and
                            // the server message.
                            placeholder.setEmptyImage(R.drawable.wuwangluo01);
                            showPageEmpty(apiResult.getMsg());
                        }
                        tvCount.setText(createMsg(total));
                    }
                });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MatchSearch item = (MatchSearch)adapter.getItem(position);
                // Rows without a sport id cannot be routed, so the click is dropped; otherwise the
                // id is parsed with 1 passed as the fallback argument.
                if ((item == null) || (TextUtils.isEmpty(item.getSportId()))) {
                    return;
                }
                MatchDetailNavigator.open(
                        getActivity(),
                        new MatchDetailParams(
                                NumberUtils.toInt(item.getSportId(), 1),
                                item.getTournamentId(),
                                item.getSeasonId()));
            }
        });
    }

    /**
     * Builds the count label: the number in the highlight color followed by "条", e.g. 5 gives "5条"
     * with only "5" colored.
     */
    private SpannableStringBuilder createMsg(int total) {
        SpannableStringBuilder data = new SpannableStringBuilder();
        data.append(
                        SpanUtils.createColorSpan(
                                total + "", ResourceUtils.getColor(R.color.color_67B6FF)))
                .append("条");
        return data;
    }

    @Override
    protected void processClick(View v) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_search_layout;
    }

    @Override
    protected void initView() {
        placeholder = findView(R.id.placeholder);
        // Keeps the placeholder content clear of the bottom 72 dp.
        placeholder.setPadding(
                0,
                0,
                0,
                getResources().getDimensionPixelSize(R.dimen.dp_72));
        tvCount = findView(R.id.tv_count);
        recyclerView = findView(R.id.recyclerView);
        // bindEvent uses adapter and placeholder, so it relies on initView having run first.
        adapter = new MatchSearchResultAdapter();
        recyclerView.setAdapter(adapter);
    }
}
