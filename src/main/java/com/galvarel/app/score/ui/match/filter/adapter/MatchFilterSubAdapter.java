/*
 * Lists league groups, each holder showing an optional title, a bottom line on the last group and
 * a nested grid of MatchEventFilterItemAdapter cells. onBindView builds the inner adapter,
 * GridLayoutManager and decoration once per holder. onBindData then sets the title and the line,
 * adjusts the decoration's bottom margin and hands the group's result list to the inner adapter.
 * The filter id and column count reach every inner adapter, whose clicks report the selection.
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

public class MatchFilterSubAdapter extends BaseRecyclerAdapter<MatchFilterDataTitleListBean> {

    /**
     * Span count for the inner grids and decorations; the list-taking constructor leaves it 0.
     */
    private int clsCount;
    private int filterId;
    /**
     * Read only, together with filterId, to pick the column gap.
     */
    private int filterType;

    public MatchFilterSubAdapter(Context context, int filterId, int clsCount, int filterType) {
        super(context);
        this.filterId = filterId;
        this.clsCount = clsCount;
        this.filterType = filterType;
    }

    public MatchFilterSubAdapter(Context context, List<MatchFilterDataTitleListBean> data) {
        super(context, data);
    }

    @Override
    public BaseViewHolder<MatchFilterDataTitleListBean> onCreateHolder(ViewGroup parent, int viewType) {
        return new MatchFilterSubViewHolder(getContext(), parent, R.layout.holder_match_event_filte);
    }

    class MatchFilterSubViewHolder extends BaseViewHolder<MatchFilterDataTitleListBean> {

        /**
         * Both are made once in onBindView and reused by every bind; onBindData assumes they
         * already exist.
         */
        MatchEventFilterItemAdapter itemAdapter;
        GridItemCustomDecoration decoration;

        public MatchFilterSubViewHolder(Context context, ViewGroup parent, int layoutId) {
            super(context, parent, layoutId);
        }

        @Override
        public void onBindData(MatchFilterDataTitleListBean data) {
            // Position-based: with four groups, only position 3 shows the bottom line.
            if (getDataPosition() == getDataCount() - 1) {
                setVisible(R.id.line_bottom);
            } else {
                setGone(R.id.line_bottom);
            }

            // Titles show only for filter ids that FilterTypeUtil.isTitleFilter accepts; for any
            // other id the title is hidden.
            if (FilterTypeUtil.isTitleFilter(filterId) ) {
                // The title "热" is shown as "热门赛事"; other non-empty titles show as given, and
                // empty or null ones hide the view.
                if ("热".equals(data.getTitle())) {
                    setText(R.id.tvMatchFilterTitle, "热门赛事");
                    setVisible(R.id.tvMatchFilterTitle);
                } else {
                    if (TextUtils.isEmpty(data.getTitle())) {
                        setGone(R.id.tvMatchFilterTitle);
                    } else {
                        setText(R.id.tvMatchFilterTitle, data.getTitle());
                        setVisible(R.id.tvMatchFilterTitle);
                    }
                }

            } else {
                setGone(R.id.tvMatchFilterTitle);
            }

            // Unlike the line check above, this uses indexOf, which matches by equals; the last
            // group gets a 10 dp bottom margin and the rest get 0, so with four groups only index
            // 3 gets 10 dp.
            if (getAllData().indexOf(data) < getAllData().size() - 1) {
                decoration.setBottomMargin(0);
            } else {
                decoration.setBottomMargin(ViewUtils.dp2px(10));
            }

            // Swapped on each bind, as a recycled holder may have shown another group.
            itemAdapter.setData(data.getResultList());
        }

        @Override
        protected void onBindView(Context context) {
            super.onBindView(context);
            RecyclerView recyclerView = (RecyclerView) findView(R.id.recyclerView);
            itemAdapter = new MatchEventFilterItemAdapter(context, filterId, clsCount);
            recyclerView.setAdapter(itemAdapter);

            recyclerView.setLayoutManager(new GridLayoutManager(context, clsCount));
            decoration = createDecoration(FilterTypeUtil.isWideLayout(filterType, filterId));
            recyclerView.addItemDecoration(decoration);

        }

        private GridItemCustomDecoration createDecoration(boolean isWide) {
            GridItemCustomDecoration dec = new GridItemCustomDecoration(clsCount);
            dec.setMidHeight(ViewUtils.dp2px(5));
            // The cast truncates to 2 dp when wide and 4 dp otherwise; rows are 5 dp apart, with
            // 10 dp at top and bottom and 5 dp side margins.
            dec.setMidWidth(ViewUtils.dp2px((int) (isWide ? 2.5f : 4.5f)));
            dec.setTopBottomMargin(ViewUtils.dp2px(10));
            dec.setStartEndMargin(ViewUtils.dp2px(5));
            return dec;
        }
    }
}
