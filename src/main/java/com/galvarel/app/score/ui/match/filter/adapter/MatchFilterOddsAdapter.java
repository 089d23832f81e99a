/*
 * Lists odds groups, each holder showing an optional title above a three-column grid of
 * MatchEventOddsFilterItemAdapter cells. The inner adapter, layout manager and decoration are set
 * up once per holder in onBindView. Each onBindData then only sets the title and swaps in the
 * group's result list. The refresh type given here is passed to every inner adapter, which sends
 * it with each click event.
 */
package com.galvarel.app.score.ui.match.filter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.base.baselib.base.recycler.BaseRecyclerAdapter;
import com.galvarel.app.base.baselib.base.recycler.BaseViewHolder;
import com.galvarel.app.base.baselib.base.recycler.decorate.GridItemCustomDecoration;
import com.galvarel.app.base.score.data.MatchFilterOddsTitleListBean;
import com.galvarel.app.score.R;

import unnamed.ViewUtils;

public class MatchFilterOddsAdapter extends BaseRecyclerAdapter<MatchFilterOddsTitleListBean> {

    private int refreshType;
    /**
     * Fixed span count shared by the grid and its decoration.
     */
    private final int clsCount = 3;

    public MatchFilterOddsAdapter(Context context, int refreshType) {
        super(context);
        this.refreshType = refreshType;
    }

    @Override
    public BaseViewHolder<MatchFilterOddsTitleListBean> onCreateHolder(ViewGroup parent, int viewType) {
        return new MatchFilterOddsViewHolder(getContext(), parent, R.layout.holder_match_event_filte);
    }

    class MatchFilterOddsViewHolder extends BaseViewHolder<MatchFilterOddsTitleListBean> {

        MatchEventOddsFilterItemAdapter oddsAdapter;

        public MatchFilterOddsViewHolder(Context context, ViewGroup parent, int layoutId) {
            super(context, parent, layoutId);
        }

        @Override
        public void onBindData(MatchFilterOddsTitleListBean data) {
            // A non-empty title is shown at size 14; an empty or null title hides the title view.
            if (!TextUtils.isEmpty(data.getTitle())) {
                setVisible(R.id.tvMatchFilterTitle);
                setText(R.id.tvMatchFilterTitle, data.getTitle());
                setTextSizeById(R.id.tvMatchFilterTitle, 14f);
            } else {
                setGone(R.id.tvMatchFilterTitle);
            }

            // Replaces the inner items on each bind because a recycled holder may have shown
            // another group; relies on onBindView having created oddsAdapter.
            oddsAdapter.setData(data.getResultList());
        }

        /**
         * 根据id设置字号大小
         * @param id
         * @param px
         */
        public void setTextSizeById(int id, Float px) {
            View view = findView(id);
            // TextView.setTextSize(float) reads the value in scaled pixels, so 14f becomes 14 sp;
            // a missing view, or one that is not a TextView, is left alone.
            if (view != null && view instanceof TextView) {
                ((TextView) view).setTextSize(px);
            }
        }

        @Override
        protected void onBindView(Context context) {
            super.onBindView(context);
            RecyclerView recyclerView = (RecyclerView) findView(R.id.recyclerView);
            oddsAdapter = new MatchEventOddsFilterItemAdapter(context, refreshType);
            recyclerView.setAdapter(oddsAdapter);

            recyclerView.setLayoutManager(new GridLayoutManager(context, clsCount));
            // Always uses the narrow setting, so the column gap is (int) 4.5f, which is 4 dp;
            // unlike the country and sub adapters, this adapter makes no per-group bottom-margin
            // change.
            recyclerView.addItemDecoration(createDecoration(false));
        }

        private GridItemCustomDecoration createDecoration(boolean isWide) {
            GridItemCustomDecoration dec = new GridItemCustomDecoration(clsCount);
            dec.setMidHeight(ViewUtils.dp2px(5));
            dec.setMidWidth(ViewUtils.dp2px((int) (isWide ? 2.5f : 4.5f)));
            dec.setTopBottomMargin(ViewUtils.dp2px(10));
            dec.setStartEndMargin(ViewUtils.dp2px(5));
            return dec;
        }
    }
}
