/*
 * Shows a team's six-row capability block: a fixed title, the team name, six labelled stat rows
 * and a radar chart. setTeamData reads the first six data items in order. It fills row i, which is
 * child i+1 of the group layout, with a label and a left/right value pair, and collects one radar
 * point per row. It then hands all points to the radar view in one call. Row index 3 holds either
 * durations in seconds or, when its label is the average-rounds text, a plain round count; every
 * other row holds percentages.
 */
package com.galvarel.app.match.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvarel.app.base.baselib.data.CompetetionDataBean;
import com.galvarel.app.match.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.DateUtils;

public class CompetetionTeamDataGraphHeadLayout extends LinearLayout implements View.OnClickListener {

    private TextView titleView;
    private ConstraintLayout groupLayout;
    private TextView teamNameView;
    private MatchRadarView radarView;

    public CompetetionTeamDataGraphHeadLayout(Context context) {
        super(context);
        initView();
    }

    public CompetetionTeamDataGraphHeadLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CompetetionTeamDataGraphHeadLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_competetion_team_data_capacity_graph_content, this, true);
        groupLayout = findViewById(R.id.clt_group);
        titleView = findViewById(R.id.tv_title);
        teamNameView = findViewById(R.id.tv_team_name);
        radarView = findViewById(R.id.radarview);
        titleView.setText("能力谱图");
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Requires at least six items, and six ConstraintLayout rows after the header child;
     * secondValue and thirdValue must parse as numbers or Float.valueOf/Double.valueOf throws.
     * Items beyond the sixth are ignored.
     */
    public void setTeamData(String teamName, List<CompetetionDataBean.DataItem> dataItems) {
        teamNameView.setText(teamName);
        List<MatchRadarView.RadarItem> radarITems = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            CompetetionDataBean.DataItem dataItem = dataItems.get(i);
            // child 0 of the group is the header, rows start at index 1
            ConstraintLayout childAt = (ConstraintLayout) groupLayout.getChildAt(i + 1);
            TextView killTipView = childAt.findViewById(R.id.tv_five_kill_rate);
            killTipView.setText(dataItem.firstValue);
            // Only the fourth row carries non-percentage values, so it alone gets custom
            // formatting and radar scaling.
            if (i == 3) {
                // A row labelled with the average-rounds text holds round counts rather than
                // seconds, so it takes the else branch.
                if (!dataItem.firstValue.equals("场均回合")) {
                    // values are durations in seconds, shown as mm:ss and scaled against one hour on the radar
                    float killTime = Float.valueOf(dataItem.secondValue);
                    // formatTime takes milliseconds, hence the seconds are multiplied by 1000; an
                    // empty result falls back to 00:00 below.
                    String killTimeText = DateUtils.formatTime((long) (killTime * 1000), "mm:ss");
                    TextView leftRateView = childAt.findViewById(R.id.tv_left_rate);
                    leftRateView.setText(TextUtils.isEmpty(killTimeText) ? "00:00" : killTimeText);
                    float deadTime = Float.valueOf(dataItem.thirdValue);
                    String deadTimeText = DateUtils.formatTime((long) (deadTime * 1000), "mm:ss");
                    TextView rightRateView = childAt.findViewById(R.id.tv_right_rate);
                    rightRateView.setText(TextUtils.isEmpty(deadTimeText) ? "/00:00" : "/" + deadTimeText);
                    // Example: 1800 seconds shows as 30:00 and plots at 1800 / 3600 * 100 = 50.
                    radarITems.add(new MatchRadarView.RadarItem(killTime * 1.0 / 3600 * 100, deadTime * 1.0 / 3600 * 100));
                } else {
                    // Round counts are scaled against 60, so 30 rounds plots at 30 / 60 * 100 =
                    // 50; the raw strings are shown unchanged.
                    radarITems.add(new MatchRadarView.RadarItem(Double.valueOf(dataItem.secondValue) / 60 * 100, Double.valueOf(dataItem.thirdValue) / 60 * 100));
                    TextView leftRateView = childAt.findViewById(R.id.tv_left_rate);
                    leftRateView.setText(dataItem.secondValue);
                    TextView rightRateView = childAt.findViewById(R.id.tv_right_rate);
                    rightRateView.setText("/" + dataItem.thirdValue);
                }
            } else {
                TextView leftRateView = childAt.findViewById(R.id.tv_left_rate);
                // The right value always gets a leading slash so the pair reads as left/right.
                leftRateView.setText(dataItem.secondValue + "%");
                TextView rightRateView = childAt.findViewById(R.id.tv_right_rate);
                rightRateView.setText("/" + dataItem.thirdValue + "%");
                // Percentage rows plot their numbers directly, so 45 is shown as 45% and plotted
                // at 45.
                radarITems.add(new MatchRadarView.RadarItem(Double.valueOf(dataItem.secondValue), Double.valueOf(dataItem.thirdValue)));
            }
        }
        // The six points reach the radar in row order, one per row.
        radarView.setDataList(radarITems);
    }
}
