/*
 * Binds the list of anchors for one match. A single status string set with setStatus decides the
 * right-side control for every row: "3" shows a replay label, "1" shows an appointment button, "2"
 * shows the online indicator, and any other value hides both. Each row also shows a label only
 * when one exists, a hot count only when the anchor's match status is "1", and fans and name. Taps
 * on rl_status_container are reported through the adapter's child click listener.
 */
package com.galvarel.app.score.ui.detail.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.anchor.MatchLiveAnchor;
import com.galvarel.app.base.common.widget.ScoreDetailAnchorView;
import com.galvarel.app.score.R;

import java.util.ArrayList;

import unnamed.NumberFormatUtils;
import unnamed.NumberUtils;
import unnamed.ResourceUtils;

/**
 * 本场比赛主播列表适配器
 */
public class AnchorThisHeadAdapter extends BaseQuickAdapter<MatchLiveAnchor, BaseViewHolder> {

    /**
     * Shared by all rows and read during binding, so a change appears only in rows that are bound
     * again.
     */
    private String status;

    public AnchorThisHeadAdapter() {
        super(R.layout.main_item_live_anchor_this_head, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchLiveAnchor item, int position) {
        ScoreDetailAnchorView headerView = helper.getView(R.id.iv_header);
        TextView status = helper.getView(R.id.iv_status);
        TextView name = helper.getView(R.id.tv_name);
        TextView label = helper.getView(R.id.tv_label);
        TextView fans = helper.getView(R.id.tv_fans);
        RelativeLayout attention = helper.getView(R.id.rl_hot_container);
        TextView hot = helper.getView(R.id.tv_hot);
        ViewGroup rlOnline = helper.getView(R.id.rlOnline);
        View llBottom = helper.getView(R.id.iv_anchor_list_item_bottom);
        // Hides the bottom divider on the last row only.
        llBottom.setVisibility(position == getData().size() - 1 ? View.GONE : View.VISIBLE);
        if (TextUtils.isEmpty(item.getAnchorLabel())) {
            label.setVisibility(View.GONE);
        } else {
            label.setVisibility(View.VISIBLE);
            label.setText(item.getAnchorLabel());
        }
        headerView.setAnchor(item.getHeadImageUrl() + "");
        // An anchor match status of "1" shows both the avatar border and the hot container; status
        // "2" below turns the border on for every row anyway.
        headerView.setBorderVisible(item.getMatchStatus().equals("1"));
        if (item.getMatchStatus().equals("1")) {
            attention.setVisibility(View.VISIBLE);
        } else {
            attention.setVisibility(View.GONE);
        }
        if ("3".equals(getStatus())) {
            rlOnline.setVisibility(View.GONE);
            status.setVisibility(View.VISIBLE);
            status.setText("回放");
            status.setBackgroundResource(R.drawable.shape_stroke_74829b_c10);
        } else if ("1".equals(getStatus())) {
            rlOnline.setVisibility(View.GONE);
            status.setVisibility(View.VISIBLE);
            // The appointment look depends on each anchor's own flag, while the visibility depends
            // on the shared status.
            setAppointmentView(status, item);
        } else if ("2".equals(getStatus())) {
            rlOnline.setVisibility(View.VISIBLE);
            status.setVisibility(View.GONE);
            headerView.setBorderVisible(true);
        } else {
            status.setVisibility(View.GONE);
            rlOnline.setVisibility(View.GONE);
        }
        name.setText(item.getNickName());
        fans.setText(ResourceUtils.getString(R.string.score_fans_num) + " " + item.getFans());
        // The hot value is converted to a number and then passed through NumberFormatUtils for
        // display.
        hot.setText(NumberFormatUtils.format(NumberUtils.toNumber(item.getAnchorHot())));
        helper.addOnClickListener(R.id.rl_status_container);
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Sets background, text color and text together from isUserIsAppointment. Any exception is
     * printed and swallowed, so a failure partway through can leave a mix of the two looks.
     */
    public void setAppointmentView(TextView tvAction, MatchLiveAnchor item) {
        try {
            if (item.isUserIsAppointment()) {
                tvAction.setBackgroundResource(R.drawable.ic_anchor_un_yuyue3);
                tvAction.setTextColor(ResourceUtils.getColor(R.color.color_theme_text_color));
                tvAction.setText("已预约");
            } else {
                tvAction.setBackgroundResource(R.drawable.ic_anchor_yuyue3);
                tvAction.setTextColor(Color.parseColor("#ffffff"));
                tvAction.setText("预约");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
