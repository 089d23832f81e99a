/*
 * Renders each league bean as a selectable grid cell labelled with its alias and match count.
 * Binding reads the bean's selected flag for the row state, the check icon and the label colours.
 * A tap toggles the flag in place and posts a MatchEventFilterEvent on the
 * "MatchEventFilterRxBusEvent" channel; this event differs from the country cells' event only in
 * the id and the constant it sends.
 */
package com.galvarel.app.score.ui.match.filter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvarel.app.base.baselib.base.recycler.BaseRecyclerAdapter;
import com.galvarel.app.base.baselib.base.recycler.BaseViewHolder;
import com.galvarel.app.base.score.data.MatchFilterDataLeagueBean;
import com.galvarel.app.score.R;
import com.jeremyliao.liveeventbus.LiveEventBus;

import unnamed.ColorResolver;
import unnamed.MatchEventFilterEvent;

public class MatchEventFilterItemAdapter extends BaseRecyclerAdapter<MatchFilterDataLeagueBean> {

    /**
     * Grid column count; only the value 1 switches layouts, and the context-only constructor
     * leaves it 0.
     */
    private int clsCount;
    /**
     * Sent as the third event argument; it is 0 when only a context is given.
     */
    private int filterId;

    /**
     *
     * @param context
     * @param filterId
     *          筛选类型id
     * @param clsCount
     *          列数
     */
    public MatchEventFilterItemAdapter(Context context, int filterId, int clsCount) {
        super(context);
        this.filterId = filterId;
        this.clsCount = clsCount;
    }

    public MatchEventFilterItemAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder<MatchFilterDataLeagueBean> onCreateHolder(ViewGroup parent, int viewType) {
        // Evaluated per holder: a clsCount of 1 inflates the single-column cell, and any other
        // value inflates the standard cell.
        return new MatchEventFilterItemViewHolder(getContext(), parent, clsCount == 1 ? R.layout.holder_match_event_filter_item_one : R.layout.holder_match_event_filter_item);
    }

    class MatchEventFilterItemViewHolder extends BaseViewHolder<MatchFilterDataLeagueBean> {

        public MatchEventFilterItemViewHolder(Context context, ViewGroup parent, int layoutId) {
            super(context, parent, layoutId);
        }

        @Override
        public void onBindData(MatchFilterDataLeagueBean data) {
            setText(R.id.tvMatchEventFilterLeagueName, data.getCnAlias());
            setText(R.id.tvMatchEventFilterLeagueNumber, String.valueOf(data.getMatchCount()));
            ImageView ivMatchEventFilterSelect = (ImageView) findView(R.id.ivMatchEventFilterSelect);
            itemView.setBackgroundResource(R.drawable.shape_match_event_filter_item1);
            // The selected state is set on every bind so a recycled row does not keep the flag of
            // the bean it showed before.
            itemView.setSelected(data.isSelected());

            if (data.isSelected()) {
                ivMatchEventFilterSelect.setVisibility(View.VISIBLE);
            } else {
                ivMatchEventFilterSelect.setVisibility(View.VISIBLE);
            }
            // The branch follows the boolean that setViewSelectedStatus returns for the flag:
            // either the checked icon with one colour for both labels, or the unchecked icon with
            // different colours for name and count.
            if (setViewSelectedStatus(R.id.ivMatchEventFilterSelect, data.isSelected())) {
                setImageResource(ivMatchEventFilterSelect, R.drawable.icon_wdde_moshi_xz);
                ((TextView)findView(R.id.tvMatchEventFilterLeagueName)).setTextColor(ColorResolver.resolveColor(getContext(), R.color.skin_67B6FF_A4D3FF));
                ((TextView)findView(R.id.tvMatchEventFilterLeagueNumber)).setTextColor(ColorResolver.resolveColor(getContext(), R.color.skin_67B6FF_A4D3FF));
            } else {
                setImageResource(ivMatchEventFilterSelect, R.drawable.icon_wdde_moshi_wxz);
                ((TextView)findView(R.id.tvMatchEventFilterLeagueName)).setTextColor(ColorResolver.resolveColor(getContext(), R.color.skin_B6BFCE_66FFFFFF));
                ((TextView)findView(R.id.tvMatchEventFilterLeagueNumber)).setTextColor(ColorResolver.resolveColor(getContext(), R.color.skin_d0d7e5_4cffffff));
            }
        }

        @Override
        protected void onItemClick(MatchFilterDataLeagueBean data) {
            super.onItemClick(data);
            // Flipped first so the event holds the new value; a bean that was selected is posted
            // with false.
            data.setSelected(!data.isSelected());
            // The event is keyed by the bean id with the constant 1 second, then the filter id,
            // the match count and the new flag.
            LiveEventBus.get("MatchEventFilterRxBusEvent", MatchEventFilterEvent.class)
                    .post(new MatchEventFilterEvent(data.getId(), 1, filterId, data.getMatchCount(), data.isSelected()));
        }
    }
}
