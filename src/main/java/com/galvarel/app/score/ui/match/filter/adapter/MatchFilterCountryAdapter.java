/*
 * Lists country groups, each holder showing an optional title above a nested grid of
 * MatchCountryFilterItemAdapter cells. A holder builds its inner adapter, GridLayoutManager and
 * spacing decoration once in onBindView. Each onBindData then sets the title, adjusts the
 * decoration's bottom margin by the group's position and hands the group's result list to the
 * inner adapter. The filter id and column count given here are passed down to every inner adapter.
 */
package com.galvarel.app.score.ui.match.filter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.base.baselib.base.recycler.BaseRecyclerAdapter;
import com.galvarel.app.base.baselib.base.recycler.BaseViewHolder;
import com.galvarel.app.base.baselib.base.recycler.decorate.GridItemCustomDecoration;
import com.galvarel.app.base.score.data.MatchFilterDataTitleListBean;
import com.galvarel.app.score.R;

import java.util.List;

import unnamed.FilterTypeUtil;
import unnamed.ViewUtils;

public class MatchFilterCountryAdapter extends BaseRecyclerAdapter<MatchFilterDataTitleListBean> {

    /**
     * Span count for every inner grid and its decoration; the same value also decides the inner
     * cell layout.
     */
    private int clsCount;
    private int filterId;
    /**
     * Only read, together with filterId, to decide whether the inner grid uses the narrower column
     * gap.
     */
    private int filterType;

    public MatchFilterCountryAdapter(Context context, int filterId, int clsCount, int filterType) {
        super(context);
        this.filterId = filterId;
        this.clsCount = clsCount;
        this.filterType = filterType;
    }

    /**
     * This constructor uses 3 columns, the count the filter screen gives filter type 0, since
     * GridLayoutManager rejects a span count below 1.
     */
    public MatchFilterCountryAdapter(Context context, List<MatchFilterDataTitleListBean> data) {
        super(context, data);
        this.clsCount = 3;
    }

    @Override
    public BaseViewHolder<MatchFilterDataTitleListBean> onCreateHolder(ViewGroup parent, int viewType) {
        return new MatchFilterCountryViewHolder(getContext(), parent, R.layout.holder_match_event_filte);
    }

    class MatchFilterCountryViewHolder extends BaseViewHolder<MatchFilterDataTitleListBean> {

        /**
         * Both are created per holder in onBindView and reused across binds; onBindData relies on
         * both already being set.
         */
        MatchCountryFilterItemAdapter countryAdapter;
        GridItemCustomDecoration decoration;

        public MatchFilterCountryViewHolder(Context context, ViewGroup parent, int layoutId) {
            super(context, parent, layoutId);
        }



        @Override
        public void onBindData(MatchFilterDataTitleListBean data) {
            // Titles appear only when FilterTypeUtil.isTitleFilter accepts the filter id;
            // otherwise the title is hidden for every group.
            if (FilterTypeUtil.isTitleFilter(filterId) ) {
                // The title "热" is shown as "热门"; any other non-empty title is shown as is, and an
                // empty or null title hides the view.
                if ("热".equals(data.getTitle())) {
                    setText(R.id.tvMatchFilterTitle, "热门");
                    setVisible(R.id.tvMatchFilterTitle);
                } else if (!TextUtils.isEmpty(data.getTitle())) {
                    setVisible(R.id.tvMatchFilterTitle);
                    setText(R.id.tvMatchFilterTitle, data.getTitle());
                } else {
                    setGone(R.id.tvMatchFilterTitle);
                }

            } else {
                setGone(R.id.tvMatchFilterTitle);
            }

            // Every group but the last gets no bottom margin and the last gets 10 dp: with three
            // groups, indices 0 and 1 get 0 and index 2 gets 10 dp. indexOf matches by equals, so
            // a group equal to an earlier one takes that earlier index.
            if (getAllData().indexOf(data) < getAllData().size() - 1) {
                decoration.setBottomMargin(0);
            } else {
                decoration.setBottomMargin(ViewUtils.dp2px(10));
            }

            // Replaces the inner grid's items on each bind, since a recycled holder may have shown
            // another group before.
            countryAdapter.setData(data.getResultList());
        }

        @Override
        protected void onBindView(Context context) {
            super.onBindView(context);
            RecyclerView recyclerView = (RecyclerView) findView(R.id.recyclerView);
            countryAdapter = new MatchCountryFilterItemAdapter(context, filterId, clsCount);
            recyclerView.setAdapter(countryAdapter);

            recyclerView.setLayoutManager(new GridLayoutManager(context, clsCount));
            decoration = createDecoration(FilterTypeUtil.isWideLayout(filterType, filterId));
            recyclerView.addItemDecoration(decoration);

        }

        private GridItemCustomDecoration createDecoration(boolean isWide) {
            GridItemCustomDecoration dec = new GridItemCustomDecoration(clsCount);
            dec.setMidHeight(ViewUtils.dp2px(5));
            // The cast truncates the gap to 2 dp for wide layouts and 4 dp otherwise, with 5 dp
            // between rows, 10 dp at top and bottom and 5 dp at the sides.
            dec.setMidWidth(ViewUtils.dp2px((int) (isWide ? 2.5f : 4.5f)));
            dec.setTopBottomMargin(ViewUtils.dp2px(10));
            dec.setStartEndMargin(ViewUtils.dp2px(5));
            return dec;
        }
    }
}
