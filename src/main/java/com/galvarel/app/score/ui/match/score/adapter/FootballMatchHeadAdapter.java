/*
 * Binds one scheduled or played match to a row of the match-plan list: team names, scores, logos,
 * up to four anchor avatars, a kick-off time label and a reservation button. convert runs once per
 * row. It first wires two clicks to the shared ItemEventListener, then fills the views in order,
 * and a sportType of 2 mirrors host and guest across the name, score and logo views. The match
 * status then decides whether the time or the scores are shown, and sets the reservation button's
 * text, colour and background. millisToDate is the one helper and produces every date string.
 */
package com.galvarel.app.score.ui.match.score.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.api.data.AnchorInfoBean;
import com.galvarel.app.base.baselib.api.data.MatchPlanBean;
import com.galvarel.app.score.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import unnamed.ClickTracker;
import unnamed.ImageLoader2;
import unnamed.ItemEventListener;
import unnamed.StringTruncator;
import unnamed.NumberUtils;
import unnamed.ColorResolver;
import unnamed.ViewClickListener;

public class FootballMatchHeadAdapter extends BaseQuickAdapter<MatchPlanBean, BaseViewHolder> {


    private Context mContext;
    /**
     * Receives both row taps and reservation-button taps; it is dereferenced inside the click
     * handlers, so it must be non-null before any click arrives.
     */
    private ItemEventListener<MatchPlanBean> listener;

    public FootballMatchHeadAdapter(Context context, ItemEventListener<MatchPlanBean> listener) {
        super(R.layout.item_football_match_plan);
        this.mContext = context;
        this.listener = listener;
    }

    /**
     * 时间戳转换成字符窜
     */
    private String millisToDate(String millis, String pattern) {
        // Parses millis as a decimal epoch-millisecond count and formats it with the device's
        // default locale and time zone; any parse failure, such as empty or non-numeric text, is
        // printed and yields an empty string.
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            Date date = new Date(Long.valueOf(millis));
            return format.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    protected void convert(BaseViewHolder holder, final MatchPlanBean matchBean, int position) {
        // The whole row forwards the bound match and its adapter position to onItemClick.
        holder.itemView.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                listener.onItemClick(matchBean, position);
            }
        });
        // The reservation button records the tap with ClickTracker first, then passes the adapter,
        // the button view and the position to onItemChildClick.
        holder.getView(R.id.tvReservation).setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                ClickTracker.instance.recordClick();
                listener.onItemChildClick(FootballMatchHeadAdapter.this, holder.getView(R.id.tvReservation), position);
            }
        });

        TextView tv_host_score = holder.getView(R.id.tv_host_score);
        TextView tv_guest_score = holder.getView(R.id.tv_guest_score);

        // For sportType 2 the two score views trade places; the status logic below works through
        // these local variables, so the swap also decides which view it shows or hides.
        if (matchBean.getSportType() == 2) {
            tv_host_score = holder.getView(R.id.tv_guest_score);
            tv_guest_score = holder.getView(R.id.tv_host_score);
        }

        // Names are cut to 7 by StringTruncator; for sportType 2 the next block overwrites both
        // texts with the sides exchanged.
        holder.setText(R.id.tv_guest_name, StringTruncator.truncate(matchBean.getGuestTeamName(), 7));
        holder.setText(R.id.tv_host_name2, StringTruncator.truncate(matchBean.getHostTeamName(), 7));
        if (matchBean.getSportType() == 2) {
            holder.setText(R.id.tv_host_name2, StringTruncator.truncate(matchBean.getGuestTeamName(), 7));
            holder.setText(R.id.tv_guest_name, StringTruncator.truncate(matchBean.getHostTeamName(), 7));
        }
        // Appending an empty string turns whatever the score getters return into display text.
        tv_host_score.setText(matchBean.getHostTeamScore() + "");
        tv_guest_score.setText(matchBean.getGuestTeamScore() + "");
        if (matchBean.getSportType() == 2) {
            ImageLoader2.loadLogo(mContext, matchBean.getHostTeamLogo(), holder.getView(R.id.iv_guest_logo));
            ImageLoader2.loadLogo(mContext, matchBean.getGuestTeamLogo(), holder.getView(R.id.iv_host_logo));
        } else {
            ImageLoader2.loadLogo(mContext, matchBean.getHostTeamLogo(), holder.getView(R.id.iv_host_logo));
            ImageLoader2.loadLogo(mContext, matchBean.getGuestTeamLogo(), holder.getView(R.id.iv_guest_logo));
        }
        TextView tv_time = holder.getView(R.id.tv_time);
        TextView tv_score = holder.getView(R.id.tv_score);
        TextView tv_reservation = holder.getView(R.id.tvReservation);
        holder.setText(R.id.tv_league, matchBean.getRound());
        List<AnchorInfoBean> list = matchBean.getAnchorList();
        // When the list is null no avatar view is touched. Otherwise each avatar's visibility
        // follows whether the list reaches that index, so a list of 2 affects the first two slots
        // differently from the last two.
        if (list != null) {
            try {
                holder.setGone(R.id.iv_anchor1, list.size() > 0);
                holder.setGone(R.id.iv_anchor2, list.size() > 1);
                holder.setGone(R.id.iv_anchor3, list.size() > 2);
                holder.setGone(R.id.iv_anchor4, list.size() > 3);

                // One head image is loaded per slot up to four; anchors after the fourth are not
                // shown.
                if (list.size() == 1) {
                    ImageLoader2.loadHeadImage(mContext, list.get(0).getHeadImgUrl(), holder.getView(R.id.iv_anchor1));
                } else if (list.size() == 2) {
                    ImageLoader2.loadHeadImage(mContext, list.get(0).getHeadImgUrl(), holder.getView(R.id.iv_anchor1));
                    ImageLoader2.loadHeadImage(mContext, list.get(1).getHeadImgUrl(), holder.getView(R.id.iv_anchor2));
                } else if (list.size() == 3) {
                    ImageLoader2.loadHeadImage(mContext, list.get(0).getHeadImgUrl(), holder.getView(R.id.iv_anchor1));
                    ImageLoader2.loadHeadImage(mContext, list.get(1).getHeadImgUrl(), holder.getView(R.id.iv_anchor2));
                    ImageLoader2.loadHeadImage(mContext, list.get(2).getHeadImgUrl(), holder.getView(R.id.iv_anchor3));
                } else if (list.size() >= 4) {
                    ImageLoader2.loadHeadImage(mContext, list.get(0).getHeadImgUrl(), holder.getView(R.id.iv_anchor1));
                    ImageLoader2.loadHeadImage(mContext, list.get(1).getHeadImgUrl(), holder.getView(R.id.iv_anchor2));
                    ImageLoader2.loadHeadImage(mContext, list.get(2).getHeadImgUrl(), holder.getView(R.id.iv_anchor3));
                    ImageLoader2.loadHeadImage(mContext, list.get(3).getHeadImgUrl(), holder.getView(R.id.iv_anchor4));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        String mMatchTimeMillis = matchBean.getMatchTime() + "";
        int status = matchBean.getStatus();
        // Status 1 replaces both scores with a two-line label: a day on top and HH:mm below.
        if (status == 1) {
            SpannableStringBuilder spb = new SpannableStringBuilder();
            //判断是否是今天或明天
            int matchTime = NumberUtils.parseInt(millisToDate(matchBean.getMatchTime() + "", "yyyyMMdd"));
            int todayTime = NumberUtils.parseInt(millisToDate(System.currentTimeMillis() + "", "yyyyMMdd"));
            int tomorrowTime = NumberUtils.parseInt(millisToDate(System.currentTimeMillis() + 1000 * 60 * 60 * 24 + "", "yyyyMMdd"));
            if (matchTime == todayTime) {
                // The same day gets the 今天 (today) label, the next day gets 明天 (tomorrow), and any
                // other date shows its MM-dd.
                spb.append("今天").append("\n").append(millisToDate(mMatchTimeMillis, "HH:mm"));
            } else if (matchTime == tomorrowTime) {
                spb.append("明天").append("\n").append(millisToDate(mMatchTimeMillis, "HH:mm"));
            } else {
                spb.append(millisToDate(mMatchTimeMillis, "MM-dd")).append("\n").append(millisToDate(mMatchTimeMillis, "HH:mm"));
            }

            tv_time.setText(spb);
            tv_time.setVisibility(View.VISIBLE);
            tv_host_score.setVisibility(View.GONE);
            tv_guest_score.setVisibility(View.GONE);
        } else {
            // For any other status the time view keeps its space, because it is INVISIBLE rather
            // than GONE, and both scores are shown.
            tv_time.setVisibility(View.INVISIBLE);
            tv_host_score.setVisibility(View.VISIBLE);
            tv_guest_score.setVisibility(View.VISIBLE);
        }

        // Status 2 hides the reservation button and shows layout_anchor1; every other status shows
        // the button and hides that layout.
        if (status == 2) {
            tv_reservation.setVisibility(View.GONE);
            holder.setVisibleGone(R.id.layout_anchor1, true);
        } else {
            tv_reservation.setVisibility(View.VISIBLE);
            holder.setVisibleGone(R.id.layout_anchor1, false);
            try {
                // Status 3 shows the bean's status name in the same muted colour and background as
                // the booked and too-late cases.
                if (status == 3) {
                    tv_reservation.setText(matchBean.getStatusName() + "");
                    tv_reservation.setTextColor(ColorResolver.getColor(mContext, R.color.skin_d2b79c_99ffffff));
                    tv_reservation.setBackgroundResource(R.drawable.ic_anchor_un_yuyue3);
                } else {
                    if (matchBean.isUserIsAppointment()) {
                        tv_reservation.setText("已预约");
                        tv_reservation.setTextColor(ColorResolver.getColor(mContext, R.color.skin_d2b79c_99ffffff));
                        tv_reservation.setBackgroundResource(R.drawable.ic_anchor_un_yuyue3);
                    } else {
                        // Minutes until kick-off use integer division, so a match 5 min 59 s away
                        // (359,000 ms) truncates to 5 and gets 未开赛, and past kick-offs give
                        // negatives that also land here; only at 6 whole minutes or more does the
                        // bookable 预约 style appear.
                        if ((((NumberUtils.parseLong(mMatchTimeMillis) - System.currentTimeMillis()) / 1000) / 60) <= 5) {
                            tv_reservation.setText("未开赛");
                            tv_reservation.setTextColor(ColorResolver.getColor(mContext, R.color.skin_d2b79c_99ffffff));
                            tv_reservation.setBackgroundResource(R.drawable.ic_anchor_un_yuyue3);
                        } else {
                            tv_reservation.setText("预约");
                            tv_reservation.setTextColor(ColorResolver.getColor(mContext, R.color.color_FFFFFF));
                            tv_reservation.setBackgroundResource(R.drawable.ic_anchor_yuyue3);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }
}
