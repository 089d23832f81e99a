/*
 * Renders each league bean as a selectable grid cell showing its country and match count. Each
 * bind reads the bean's selected flag to set the row state, the check icon and the label colours.
 * A tap flips that flag on the bean itself and posts a MatchEventFilterEvent on the LiveEventBus
 * channel "MatchEventFilterRxBusEvent", so the next bind shows the state the click wrote.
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

public class MatchCountryFilterItemAdapter extends BaseRecyclerAdapter<MatchFilterDataLeagueBean> {

    /**
     * Column count of the hosting grid; only the value 1 changes which layout is inflated. It
     * stays 0 when the context-only constructor is used.
     */
    private int clsCount;
    /**
     * Forwarded unchanged as the third argument of each posted event, and 0 when the context-only
     * constructor is used.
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
    public MatchCountryFilterItemAdapter(Context context, int filterId, int clsCount) {
        super(context);
        this.filterId = filterId;
        this.clsCount = clsCount;
    }

    public MatchCountryFilterItemAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder<MatchFilterDataLeagueBean> onCreateHolder(ViewGroup parent, int viewType) {

        // The layout is chosen per adapter, not per item: a count of 1 gives the single-column
        // cell, and any other count, 0 included, gives the standard cell.
        return new MatchCountryFilterItemViewHolder(getContext(), parent, clsCount == 1 ? R.layout.holder_match_event_filter_item_one : R.layout.holder_match_event_filter_item);
    }

    class MatchCountryFilterItemViewHolder extends BaseViewHolder<MatchFilterDataLeagueBean> {

        public MatchCountryFilterItemViewHolder(Context context, ViewGroup parent, int layoutId) {
            super(context, parent, layoutId);
        }

        @Override
        public void onBindData(MatchFilterDataLeagueBean bean) {
            setText(R.id.tvMatchEventFilterLeagueName, bean.getCountry());
            setText(R.id.tvMatchEventFilterLeagueNumber, String.valueOf(bean.getMatchCount()));
            ImageView ivMatchEventFilterSelect = (ImageView) findView(R.id.ivMatchEventFilterSelect);
            // Reapplied on every bind, with the selected state set right after, so a recycled row
            // takes this bean's state instead of keeping the previous bean's.
            itemView.setBackgroundResource(R.drawable.shape_match_event_filter_item1);
            itemView.setSelected(bean.isSelected());

            if (bean.isSelected()) {
                ivMatchEventFilterSelect.setVisibility(View.VISIBLE);
            } else {
                ivMatchEventFilterSelect.setVisibility(View.VISIBLE);
            }
            // The boolean that setViewSelectedStatus returns for the bean's flag picks the branch:
            // either the checked icon with one shared colour for both labels, or the unchecked
            // icon with separate colours for name and count, each resolved through ColorResolver.
            if (setViewSelectedStatus(R.id.ivMatchEventFilterSelect, bean.isSelected())) {
                setImageResource(ivMatchEventFilterSelect, R.drawable.icon_wdde_moshi_xz);
                ((TextView)findView(R.id.tvMatchEventFilterLeagueName)).setTextColor(ColorResolver.resolveColor(getContext(), R.color.skin_67B6FF_A4D3FF));
                ((TextView)findView(R.id.tvMatchEventFilterLeagueNumber)).setTextColor(ColorResolver.resolveColor(getContext(), R.color.skin_67B6FF_A4D3FF));
            } else {
                setImageResource(ivMatchEventFilterSelect,R.drawable.icon_wdde_moshi_wxz);
                ((TextView)findView(R.id.tvMatchEventFilterLeagueName)).setTextColor(ColorResolver.resolveColor(getContext(), R.color.skin_B6BFCE_66FFFFFF));
                ((TextView)findView(R.id.tvMatchEventFilterLeagueNumber)).setTextColor(ColorResolver.resolveColor(getContext(), R.color.skin_d0d7e5_4cffffff));
            }
        }

        @Override
        protected void onItemClick(MatchFilterDataLeagueBean bean) {
            super.onItemClick(bean);
            // Toggled before posting so the event reports the new state: a bean that was
            // unselected is posted with true.
            bean.setSelected(!bean.isSelected());
            // The event carries the category id rather than a bean id, then the constant 3, the
            // filter id, the match count and the new flag.
            LiveEventBus.get("MatchEventFilterRxBusEvent", MatchEventFilterEvent.class)
                    .post(new MatchEventFilterEvent(bean.getCategoryId(), 3, filterId, bean.getMatchCount(), bean.isSelected()));
        }
    }
}
