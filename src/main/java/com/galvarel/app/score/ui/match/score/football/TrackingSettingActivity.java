/*
 * Shows the football data-tracking settings: a master checkbox saved under
 * "FOOTBALL_DATA_TRACKING" and a list of tracking items from DataTrackingStore shown through
 * DatatrackingAdapter. initView sizes the status bar spacer and wires the checkbox and a help
 * overlay. initData then fills the list.
 */
package com.galvarel.app.score.ui.match.score.football;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvarel.app.base.baselib.api.data.DataTrackingBean;
import com.galvarel.app.base.common.base.SystemBarActivity;
import com.galvarel.app.base.score.utils.Constants;
import com.galvarel.app.score.R;
import com.galvarel.app.score.ui.match.score.adapter.DatatrackingAdapter;

import java.util.List;

import unnamed.ClickTracker;
import unnamed.DataTrackingStore;
import unnamed.SpUtil;
import unnamed.StatusBarUtils2;

public class TrackingSettingActivity extends SystemBarActivity {

    LinearLayout ll_content;
    private DatatrackingAdapter datatrackingAdapter;
    RecyclerView rvTeamAnalysis;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_football_tracking_set;
    }


    @Override
    protected void initData() {
        // rvTeamAnalysis is looked up in initView, so this step needs initView to have run first.
        List<DataTrackingBean> dataTracking = DataTrackingStore.INSTANCE.getDataTrackingList();
        datatrackingAdapter = new DatatrackingAdapter(dataTracking);
        rvTeamAnalysis.setLayoutManager(new LinearLayoutManager(this));
        rvTeamAnalysis.setAdapter(datatrackingAdapter);
    }

    @Override
    protected void initView() {
        View statusbarTitlebar = findViewById(R.id.statusbar_new);
        findViewById(R.id.iv_shore_web).setVisibility(View.GONE);
        TextView textTitle = (TextView) findViewById(R.id.titlebar_title);
        textTitle.setText("数据跟踪设置");
        int statusbarHeight = StatusBarUtils2.getStatusBarHeight(this);
        // The spacer takes the measured status bar height so the title bar sits just below the
        // system status bar.
        statusbarTitlebar.getLayoutParams().height = statusbarHeight;
        statusbarTitlebar.setVisibility(View.VISIBLE);

        rvTeamAnalysis = findView(R.id.recycler_view);
        CheckBox data_tracking_cb = findView(R.id.data_tracking_cb);
        // Defaults to on when no value has been saved.
        data_tracking_cb.setChecked(SpUtil.getBoolean("FOOTBALL_DATA_TRACKING", true));
        // Each change records a click, updates the in-memory football flag and saves the same
        // value, so the flag and the stored preference stay equal.
        data_tracking_cb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            ClickTracker.INSTANCE.recordClick();
            Constants.ScoreSetConstant.Companion.setFootball_datatracking(isChecked);
            SpUtil.putBoolean("FOOTBALL_DATA_TRACKING", isChecked);
        });
        ll_content = findView(R.id.ll_content);
        // ll_content acts as a guide overlay. The guide icon shows it, and tapping the overlay
        // itself hides it again.
        ll_content.setOnClickListener(v -> ll_content.setVisibility(View.GONE));
        findView(R.id.iv_guide).setOnClickListener(v -> ll_content.setVisibility(View.VISIBLE));
    }

    @Override
    protected void bindEvent() {

    }
}
