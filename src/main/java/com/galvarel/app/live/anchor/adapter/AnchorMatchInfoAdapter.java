/*
 * Binds one match row per MatchInfo: kick-off clock time, league, both team logos, names cut to 7
 * characters, the score area, and a status label with an action button styled by the status
 * string. convert first resets recycled state, then branches on status "1", "2" or anything else.
 * Only status "2" rows with anchors show the avatar strip and count. setAppointmentView lets a
 * caller restyle one button from the booked flag without rebinding the row.
 */
package com.galvarel.app.live.anchor.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.data.live.data.anchor.entity.AnchorInfo2;
import com.galvarel.app.base.baselib.data.live.data.anchor.entity.MatchInfo;
import com.galvarel.app.live.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import unnamed.ImageLoader2;
import unnamed.StringTruncator;

public class AnchorMatchInfoAdapter extends BaseQuickAdapter<MatchInfo, com.chad.library.adapter.base.BaseViewHolder> {
    private int matchType;

    public AnchorMatchInfoAdapter(@Nullable List<MatchInfo> data, int matchType) {
        super(R.layout.item_anchor_match, data);
        this.matchType = matchType;
    }

    /**
     * Keeps only hour and minute in the device default time zone, so "3600000" gives "01:00" under
     * UTC; a null or non-numeric string makes Long.valueOf throw, and the catch turns that into an
     * empty label.
     */
    private String millisToDate(String time) {
        try {
            Date date = new Date(Long.valueOf(time));
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            return sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }

    @Override
    protected void convert(BaseViewHolder holder, MatchInfo item, int position) {
        // A null item leaves the recycled row showing whatever it held before.
        if (item == null) {
            return;
        }
        holder.setText(R.id.tv_time, millisToDate(item.getMatchTime()));
        holder.setText(R.id.tv_league, item.getLeagueName());
        ImageLoader2.loadTeamLogo(this.mContext, item.getHostTeamLogo(), (ImageView) holder.getView(R.id.iv_logo_host));
        ImageLoader2.loadTeamLogo(this.mContext, item.getGuestTeamLogo(), (ImageView) holder.getView(R.id.iv_logo_guest));
        holder.setText(R.id.tv_name_host, StringTruncator.truncate(item.getHostTeamName(), 7));
        holder.setText(R.id.tv_name_guest, StringTruncator.truncate(item.getGuestTeamName(), 7));
        // Status "1" rows have no score yet, so both side scores show a dash and the centre is
        // blanked; other statuses show "host-guest" in the centre, so a 2 to 1 result reads "2-1".
        boolean nomal = "1".equals(item.getStatus());
        try {
            if (nomal){
                holder.setTextColor(R.id.tv_score_host, Color.parseColor("#959db0"));
                holder.setTextColor(R.id.tv_score_guest, Color.parseColor("#959db0"));
                holder.setText(R.id.tv_score_host, "-");
                holder.setText(R.id.tv_score_guest, "-");
                holder.setText(R.id.tv_score, "");
            }else {
                holder.setTextColor(R.id.tv_score, Color.parseColor("#3a3a3c"));
                holder.setText(R.id.tv_score, item.getHostTeamScore() + "-" +item.getGuestTeamScore());
                holder.setTextColor(R.id.tv_score_host, Color.parseColor("#9f6324"));
                holder.setTextColor(R.id.tv_score_guest, Color.parseColor("#9f6324"));
                holder.setText(R.id.tv_score_host, "" + item.getHostTeamScore());
                holder.setText(R.id.tv_score_guest, "" + item.getGuestTeamScore());

            }
        }catch (Exception e){
            e.printStackTrace();
        }

        TextView tv_appointment = holder.getView(R.id.tv_appointment);
        TextView tv_status = holder.getView(R.id.tv_status);
        // Reset the button, status colour, anchor strip and anchor count before the status branches,
        // because rows are recycled and each branch changes only some of them.
        if (tv_status.getTag(R.id.tv_status) == null) {
            tv_status.setTag(R.id.tv_status, tv_status.getTextColors());
        }
        tv_status.setTextColor((ColorStateList) tv_status.getTag(R.id.tv_status));
        tv_appointment.setVisibility(View.VISIBLE);
        // setVisible false hides the anchor strip but keeps its space, while setGone false removes
        // the count from the layout.
        holder.setVisible(R.id.layout_anchor1, false);
        holder.setGone(R.id.tv_anchor_count, false);
        // Any status other than "1" or "2", including null, falls to the finished branch.
        if ("1".equals(item.getStatus())) {
            boolean flag = item.isUserIsAppointment();
            tv_status.setText("未");
            if (flag) {
                tv_appointment.setBackgroundResource(R.drawable.btn_yuyue);
                tv_appointment.setTextColor(Color.parseColor("#b6bccb"));
                tv_appointment.setText("已预约");
            } else {
                // A row that is neither booked nor open for booking hides the button; the reset
                // above makes it visible again on the next bind.
                if (item.enableAppointment()) {
                    tv_appointment.setBackgroundResource(R.drawable.btn_yuyue_l);
                    tv_appointment.setTextColor(Color.parseColor("#ffffff"));
                    tv_appointment.setText("预约");
                } else {
                    tv_appointment.setVisibility(View.GONE);
                }
            }
        } else if ("2".equals(item.getStatus())) {
            tv_appointment.setVisibility(View.GONE);
            holder.setTextColor(R.id.tv_status, Color.parseColor("#f26161"));
            tv_status.setText("进行中");
            try {
                // A null anchor list throws on isEmpty and is caught, leaving the row as "进行中"
                // with no strip; an empty list gives the same result without an exception.
                List<AnchorInfo2> lsit = item.getAnchors();
                if (!lsit.isEmpty()) {
                    tv_status.setText("直播中");
                    holder.setGone(R.id.tv_anchor_count, true);
                    holder.setText(R.id.tv_anchor_count,  lsit.size()+"位主播");
                    holder.setVisible(R.id.layout_anchor1, true);
                    // Each avatar slot shows only if the list reaches it: two anchors show slots 1
                    // and 2 and remove slot 3, while five anchors fill all three slots and the
                    // count reads "5位主播".
                    holder.setGone(R.id.iv_anchor1, lsit.size() > 0);
                    holder.setGone(R.id.iv_anchor2, lsit.size() > 1);
                    holder.setGone(R.id.iv_anchor3, lsit.size() > 2);
                    if (lsit.size() == 1) {
                        ImageLoader2.loadAvatar(this.mContext, lsit.get(0).getHeadImageUrl(), (ImageView) holder.getView(R.id.iv_anchor1));
                    } else if (lsit.size() == 2) {
                        ImageLoader2.loadAvatar(this.mContext, lsit.get(0).getHeadImageUrl(), (ImageView) holder.getView(R.id.iv_anchor1));
                        ImageLoader2.loadAvatar(this.mContext, lsit.get(1).getHeadImageUrl(), (ImageView) holder.getView(R.id.iv_anchor2));
                    } else if (lsit.size() >= 3) {
                        ImageLoader2.loadAvatar(this.mContext, lsit.get(0).getHeadImageUrl(), (ImageView) holder.getView(R.id.iv_anchor1));
                        ImageLoader2.loadAvatar(this.mContext, lsit.get(1).getHeadImageUrl(), (ImageView) holder.getView(R.id.iv_anchor2));
                        ImageLoader2.loadAvatar(this.mContext, lsit.get(2).getHeadImageUrl(), (ImageView) holder.getView(R.id.iv_anchor3));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Finished rows keep the button visible but show it as an end label with the finished
            // background; the status colour stays the restored original.
            tv_appointment.setText("已结束");
            tv_appointment.setTextColor(Color.parseColor("#b6bccb"));
            tv_appointment.setBackgroundResource(R.drawable.bg_match_finish);
            tv_status.setText("完");
        }

        // Registered on every bind, so the adapter's child-click listener receives taps on the
        // button and the anchor strip whatever the status.
        holder.addOnClickListener(R.id.tv_appointment, R.id.layout_anchor1);
    }

    /**
     * Uses the same booked and bookable styles as the status "1" branch, but neither checks
     * enableAppointment nor changes visibility, so a hidden button stays hidden.
     */
    public void setAppointmentView(TextView tv_appointment, MatchInfo item) {
        try {
            if (item.isUserIsAppointment()) {
                tv_appointment.setBackgroundResource(R.drawable.btn_yuyue);
                tv_appointment.setTextColor(Color.parseColor("#b6bccb"));
                tv_appointment.setText("已预约");
            } else {
                tv_appointment.setBackgroundResource(R.drawable.btn_yuyue_l);
                tv_appointment.setTextColor(Color.parseColor("#ffffff"));
                tv_appointment.setText("预约");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
