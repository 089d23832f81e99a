/*
 * Renders filter-odds beans as selectable cells in the standard cell layout, each showing the
 * bean's value and its size. Binding reads the selected flag for the row state, the icon and the
 * colours. A tap toggles that flag on the bean and posts a MatchEventFilterEvent on the
 * "MatchEventFilterRxBusEvent" channel, built from the select key, this adapter's refresh type,
 * the size and the new flag.
 */
package com.galvarel.app.score.ui.match.filter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvarel.app.base.baselib.base.recycler.BaseRecyclerAdapter;
import com.galvarel.app.base.baselib.base.recycler.BaseViewHolder;
import com.galvarel.app.base.common.api.encrypt.StringChartEncrypt;
import com.galvarel.app.base.score.data.FilterOddsBean;
import com.galvarel.app.score.R;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;

import unnamed.ColorResolver;
import unnamed.MatchEventFilterEvent;

public class MatchEventOddsFilterItemAdapter extends BaseRecyclerAdapter<FilterOddsBean> {

    /**
     * Passed as the second event argument; it stays 0 under the two constructors that don't take
     * it.
     */
    private int refreshType;

    public MatchEventOddsFilterItemAdapter(Context context, int refreshType) {
        super(context);
        this.refreshType = refreshType;
    }

    public MatchEventOddsFilterItemAdapter(Context context) {
        super(context);
    }

    public MatchEventOddsFilterItemAdapter(Context context, List<FilterOddsBean> data) {
        super(context, data);
    }

    @Override
    public BaseViewHolder<FilterOddsBean> onCreateHolder(ViewGroup parent, int viewType) {
        // Unlike the league cells there is no column-dependent layout; every holder uses the
        // standard cell.
        return new MatchEventOddsFilterItemViewHolder(getContext(), parent, R.layout.holder_match_event_filter_item);
    }

    class MatchEventOddsFilterItemViewHolder extends BaseViewHolder<FilterOddsBean> {

        public MatchEventOddsFilterItemViewHolder(Context context, ViewGroup parent, int layoutId) {
            super(context, parent, layoutId);
        }

        @Override
        public void onBindData(FilterOddsBean data) {
            // The suffix "球" is appended to the value unless the value equals
            // StringChartEncrypt.string_encrypt6, in which case the value is shown bare;
            // getoValue() must be non-null because equals is called on it.
            setText(R.id.tvMatchEventFilterLeagueName, data.getoValue() + (data.getoValue().equals(StringChartEncrypt.string_encrypt6) ? "" : "球"));
            // The count label shows the bean's size, which is also the count sent in the click
            // event.
            setText(R.id.tvMatchEventFilterLeagueNumber, String.valueOf(data.getSize()));
            ImageView ivMatchEventFilterSelect = (ImageView) findView(R.id.ivMatchEventFilterSelect);
            itemView.setBackgroundResource(R.drawable.shape_match_event_filter_item1);
            itemView.setSelected(data.isSelected());

            if (data.isSelected()) {
                ivMatchEventFilterSelect.setVisibility(View.VISIBLE);
            } else {
                ivMatchEventFilterSelect.setVisibility(View.VISIBLE);
            }
            // The boolean that setViewSelectedStatus gives back picks the look: either the checked
            // icon with one colour for both labels, or the unchecked icon with separate name and
            // count colours.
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
        protected void onItemClick(FilterOddsBean data) {
            super.onItemClick(data);
            // Toggled before the post so receivers see the new flag.
            data.setSelected(!data.isSelected());
            // Uses the four-argument event form: no filter id is sent, only the select key, the
            // refresh type, the size and the flag.
            LiveEventBus.get("MatchEventFilterRxBusEvent", MatchEventFilterEvent.class)
                    .post(new MatchEventFilterEvent(data.getSelectKey(), refreshType, data.getSize(), data.isSelected()));
        }
    }
}
