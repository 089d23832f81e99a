/*
 * Binds the statistics side of a team lineup table. Type 2 rows show a player's coloured rating
 * plus twelve more stat columns and a market value. Type 1 header rows rebuild one sortable column
 * button per label. The header item itself carries the sort state as an order index and order
 * status. Taps on any header button go to the callback given to the constructor.
 */
package com.galvarel.app.score.ui.match.score.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.api.data.LineupPlayer;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.detail.widget.TextOrderView;

import java.util.List;

import kotlin.jvm.functions.Function2;

import unnamed.DensityUtils;

public class MatchLibTeamDetailLineupRightAdapter extends BaseMultiItemQuickAdapter<LineupPlayer, BaseViewHolder> {

    /**
     * Callback handed to every header button. It takes two Integers and returns an Integer, and is
     * stored exactly as the constructor received it.
     */
    Function2<Integer, Integer, Integer> funClick;

    public MatchLibTeamDetailLineupRightAdapter(@Nullable List<LineupPlayer> data, Function2<Integer, Integer, Integer> click) {
        super(data);
        addItemType(1, R.layout.match_lib_team_detail_lineup_right_header);
        addItemType(2, R.layout.match_lib_team_detail_lineup_right_row);
        this.funClick = click;
    }

    @Override
    protected void convert(BaseViewHolder helper, final LineupPlayer d, int i) {
        if (d.getItemType() == 2) {
            // A missing rating shows "-". Otherwise the value is printed to two decimals in a
            // colour chosen by band.
            Float rating = d.getRating();
            if (rating == null) {
                ((TextView) helper.getView(R.id.tv_1)).setText("-");
            } else {
                String score;
                // Bands use strict greater-than, so 9.5 falls into the second band and 6.5 into
                // the lowest. A rating of 9.0 passes the 8.5 test and renders "9.00" in the second
                // colour.
                if (rating > 9.5) {
                    score = "<font color=#fd5b5b>" + String.format("%.2f", rating) + "</font>";
                } else if (rating > 8.5) {
                    score = "<font color=#f5a623>" + String.format("%.2f", rating) + "</font>";
                } else if (rating > 7.5) {
                    score = "<font color=#639ef0>" + String.format("%.2f", rating) + "</font>";
                } else if (rating > 6.5) {
                    score = "<font color=#36c899>" + String.format("%.2f", rating) + "</font>";
                } else {
                    score = "<font color=#666666>" + String.format("%.2f", rating) + "</font>";
                }
                ((TextView) helper.getView(R.id.tv_1)).setText(Html.fromHtml(score));
            }

            // Columns tv_2 to tv_13 pair with the header labels purely by position, so the order
            // here must follow the head array.
            setViewText(helper, R.id.tv_2, d.getGoals());
            setViewText(helper, R.id.tv_3, d.getAssist());
            setViewText(helper, R.id.tv_4, d.getMatches());
            setViewText(helper, R.id.tv_5, d.getStarted());
            setViewText(helper, R.id.tv_6, d.getMinutesPlayed());
            setViewText(helper, R.id.tv_7, d.getYellow());
            setViewText(helper, R.id.tv_8, d.getRed());
            setViewText(helper, R.id.tv_9, d.getTotalShots());
            setViewText(helper, R.id.tv_10, d.getPassesPercent());
            setViewText(helper, R.id.tv_11, d.getTotalDuels());
            setViewText(helper, R.id.tv_12, d.getMvp());
            // Market value is shown to one decimal. The unit is appended with any "€" removed,
            // since the header label already carries it, so 12.34 with unit "M€" shows "12.3M".
            String s = d.getMarketvalue() == null ? "-" : ("" + String.format("%.1f", d.getMarketvalue()));
            if (!TextUtils.isEmpty(d.getMarketvalueUnit())) {
                s += d.getMarketvalueUnit().replace("€", "");
            }
            ((TextView)helper.getView(R.id.tv_13)).setText(s);
        }

        if (d.getItemType() == 1) {
            String[] head = {"评分", "进球", "助攻", "出场", "首发", "时间", "黄牌", "红牌", "射门", "传球%", "1V1成功", "最佳", "身价/€"};
            final LinearLayout ll = (LinearLayout) helper.getView(R.id.layout_container);

            // Clearing first stops repeated binds of a recycled header from stacking duplicate
            // buttons.
            ll.removeAllViews();
            // The 50dp width is converted to pixels once and shared by every button.
            int width = DensityUtils.dpToPx(50.0F);
            if (d.getItemType() == 1) {
                for (int j = 0, len = head.length; j < len; j++) {
                    TextOrderView btn = new TextOrderView(mContext);
                    btn.setWidth(width);
                    btn.setIndex(j);
                    // Only the column whose index equals the item's order index shows the item's
                    // order status; every other column is reset to status 1.
                    if (j == d.getOrderIndex()) {
                        btn.setStatue(d.getOrderStatue());
                    } else {
                        btn.setStatue(1);
                    }
                    btn.setText(head[j]);
                    btn.setOrderListener(funClick);
                    btn.render();
                    ll.addView(btn);
                }
            }

        }

    }

    /**
     * Writes "-" for null and otherwise the value's toString, so an Integer 3 shows "3".
     */
    void setViewText(BaseViewHolder helper, int viewId, Object data) {
        String s = data == null ? "-" : data.toString();
        ((TextView) helper.getView(viewId)).setText(s);
    }
}
