package com.galvarel.app.score.ui.match.score.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.api.data.FootballHostAwayValueBean;
import com.galvarel.app.score.R;

import java.util.ArrayList;

/**
 * The host-against-guest statistic rows of the match library (goals, corners, cards, shots): each side's value and a
 * bar whose filled share is the side's progress (0..1), in the side's colour on a track of the default colour.
 */
public class FootballHostAwayTongJiAdapter extends BaseQuickAdapter<FootballHostAwayValueBean, BaseViewHolder> {

    public FootballHostAwayTongJiAdapter() {
        super(R.layout.scorelib_item_host_away_tongji, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, FootballHostAwayValueBean item) {
        helper.setText(R.id.tv_host_value, item.getHostValue());
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_guest_value, item.getGuestValue());
        helper.getView(R.id.ll_host_track).setBackgroundColor(item.getDefaultColor());
        helper.getView(R.id.ll_guest_track).setBackgroundColor(item.getDefaultColor());
        fill(helper.getView(R.id.v_host_bar), helper.getView(R.id.v_host_rest), item.getHostProgress(), item.getHostColor());
        fill(helper.getView(R.id.v_guest_bar), helper.getView(R.id.v_guest_rest), item.getGuestProgress(), item.getGuestColor());
    }

    private static void fill(View bar, View rest, float progress, int color) {
        float share = Math.max(0f, Math.min(1f, progress));
        bar.setBackgroundColor(color);
        ((LinearLayout.LayoutParams) bar.getLayoutParams()).weight = share;
        ((LinearLayout.LayoutParams) rest.getLayoutParams()).weight = 1f - share;
        bar.requestLayout();
    }
}
