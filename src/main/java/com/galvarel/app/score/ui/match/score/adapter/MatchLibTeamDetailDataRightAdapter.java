/*
 * Fills the scrolling stats part of a team player table with two row kinds. Type 2 rows write
 * fourteen stat values into tv_1 to tv_14. The type 1 header rebuilds fourteen fixed-width
 * TextOrderView columns on each bind. The column at the header model's getOrderIndex() shows
 * getOrderStatue() and the others show 1. Every column passes taps to the callback given to the
 * constructor.
 */
package com.galvarel.app.score.ui.match.score.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.api.data.TeamDataPlayer;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.detail.widget.TextOrderView;

import java.util.List;

import kotlin.jvm.functions.Function2;

import unnamed.DensityUtils;

public class MatchLibTeamDetailDataRightAdapter extends BaseMultiItemQuickAdapter<TeamDataPlayer, BaseViewHolder> {
    public MatchLibTeamDetailDataRightAdapter(@Nullable List<TeamDataPlayer> data, Function2<Integer, Integer, Integer> funOrder) {
        super(data);
        addItemType(1, R.layout.match_lib_team_detail_data_right_header);
        addItemType(2, R.layout.match_lib_team_detail_data_right_row);
        // Stored under the name funClick and given to every header column.
        this.funClick = funOrder;
    }

    Function2<Integer, Integer, Integer> funClick;

    @Override
    protected void convert(BaseViewHolder helper, TeamDataPlayer d, int position) {

        // Appending "" turns each stat into text whatever its declared type. tv_1 to tv_14 follow
        // the same order as the header labels.
        if (d.getItemType() == 2) {
            ((TextView) helper.getView(R.id.tv_1)).setText(d.getMatches() + "");
            ((TextView) helper.getView(R.id.tv_2)).setText(d.getMinutesPlayed() + "");
            ((TextView) helper.getView(R.id.tv_3)).setText(d.getPoints() + "");
            ((TextView) helper.getView(R.id.tv_4)).setText(d.getRebounds() + "");
            ((TextView) helper.getView(R.id.tv_5)).setText(d.getAssists() + "");
            ((TextView) helper.getView(R.id.tv_6)).setText(d.getBlocks() + "");
            ((TextView) helper.getView(R.id.tv_7)).setText(d.getSteals() + "");
            ((TextView) helper.getView(R.id.tv_8)).setText(d.getTurnovers() + "");
            ((TextView) helper.getView(R.id.tv_9)).setText(d.getPersonalFouls() + "");
            ((TextView) helper.getView(R.id.tv_10)).setText(d.getFieldGoalsMade() + "");
            ((TextView) helper.getView(R.id.tv_11)).setText(d.getThreePointersMade() + "");
            ((TextView) helper.getView(R.id.tv_12)).setText(d.getFreeThrowsMade() + "");
            ((TextView) helper.getView(R.id.tv_13)).setText(d.getDoubleDoubles() + "");
            ((TextView) helper.getView(R.id.tv_14)).setText(d.getTripleDoubles() + "");

        }

        if (d.getItemType() == 1) {
            // Fourteen labels, one per stat column. Adding or removing one requires the same
            // change to the row views tv_1 to tv_14.
            String[] header = new String[]{"出场", "分钟", "得分", "篮板", "助攻", "盖帽", "抢断", "失误", "个犯", "投篮%", "三分%", "罚球%", "两双", "三双",};
            LinearLayout linearLayout = helper.getView(R.id.layout_container);
            // Cleared before rebuilding, so a recycled header does not collect duplicate columns.
            linearLayout.removeAllViews();
            // Each column is a fixed 50 dp turned into pixels, so fourteen columns need 700 dp of
            // scrolling width.
            int totaWidth = (DensityUtils.dp2px(50.0F));

            if (d.getItemType() == 1) {
                for (int i = 0; i < header.length; i++) {
                    TextOrderView tv = new TextOrderView(mContext);
                    tv.setWidth(totaWidth);
                    tv.setIndex(i);
                    // Only the ordered column shows the model's sort status; every other column
                    // shows 1.
                    if (i == d.getOrderIndex()) {
                        tv.setStatue(d.getOrderStatue());
                    } else {
                        tv.setStatue(1);
                    }
                    tv.setText(header[i]);
                    tv.setOrderListener(funClick);
                    tv.render();
                    linearLayout.addView(tv);

                }
            }
        }
    }
}
