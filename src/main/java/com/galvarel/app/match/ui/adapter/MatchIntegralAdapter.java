/*
 * Binds a standings table built from three row types in one list: type 0 is a stage group header,
 * type 1 a column title row, and type 2 a team's result line. The data must already be in display
 * order, with headers and titles placed among the team lines. The isCsgo flag changes the title of
 * the score column and whether that column shows the round difference or the score.
 */
package com.galvarel.app.match.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapternew.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapternew.base.viewholder.BaseViewHolder;
import com.galvarel.app.match.R;
import com.galvarel.app.match.model.MatchIntegral;

import java.util.ArrayList;

import unnamed.ImageLoader2;
import unnamed.TextFormatter;

public class MatchIntegralAdapter extends BaseMultiItemQuickAdapter<MatchIntegral, BaseViewHolder> {

    private boolean isCsgo;

    public MatchIntegralAdapter(Context context, boolean isCsgo) {
        // Starts with an empty list; rows are supplied later through the base adapter.
        super(new ArrayList<>());
        this.isCsgo = isCsgo;
        // Each item's getItemType must return one of these three keys; the same keys pick the
        // branch in convert.
        addItemType(0, R.layout.fragment_integral_group);
        addItemType(1, R.layout.fragment_integral_title);
        addItemType(2, R.layout.fragment_integral_content);
    }


    @Override
    protected void convert(BaseViewHolder helper, MatchIntegral item) {
        if (item.getItemType() == 0) {
            helper.setText(R.id.groupName, item.getShowStageName());
        } else if (item.getItemType() == 1) {
            // The title picks one of two fixed labels from isCsgo, matching the value chosen for
            // child 5 in the team lines.
            helper.setText(R.id.tv_title_name, isCsgo ? "回合差" : "小分");
        } else if (item.getItemType() == 2) {
            LinearLayout layout = helper.findView(R.id.integralContainer);
            // Without the container the row cannot be filled, so binding stops.
            if (layout == null) {
                return;
            }
            // Children are read by index, so the layout must keep this order: 0 rank, 1 team
            // block, 2 wins, 3 draws, 4 losses, 5 score column, 6 total points.
            TextView rankText = (TextView) layout.getChildAt(0);
            rankText.setText(TextFormatter.formatText(item.getRank() + ""));
            TextView winText = (TextView) layout.getChildAt(2);
            // Counts are joined with an empty string so they are passed as text.
            winText.setText(item.getWinCount() + "");
            TextView drawText = (TextView) layout.getChildAt(3);
            drawText.setText(item.getAvgCount() + "");
            TextView loseText = (TextView) layout.getChildAt(4);
            loseText.setText(item.getLoseCount() + "");
            TextView logCount = (TextView) layout.getChildAt(5);
            // With isCsgo the round difference is shown as a plain number; otherwise the score
            // goes through the number formatter.
            logCount.setText(isCsgo ? String.valueOf(item.getRoundDif()) : TextFormatter.formatNumber(item.getScore()));
            TextView points = (TextView) layout.getChildAt(6);
            points.setText(item.getTotalScore() + "");
            // Child 1 is itself a layout holding the team logo at index 0 and the team name at
            // index 1.
            LinearLayout teamLayout = (LinearLayout) layout.getChildAt(1);
            ImageView icon = (ImageView) teamLayout.getChildAt(0);
            TextView text = (TextView) teamLayout.getChildAt(1);
            ImageLoader2.loadImage(getContext(), item.getTeamLogo(), icon);
            text.setText(item.getTeamName());
        }
    }
}
