/*
 * Binds a reserved-match row: league, kickoff time, both teams with logos, score, a reservation
 * button and up to three anchor avatars. Each bind first resets what earlier binds may have
 * changed (date color and visibility, score panel, anchor row and its margin), then applies the
 * state chosen by the match status and status code. When the sport type is "2", the guest team
 * fills the A side and the host the B side for names, logos and scores alike. Taps on the
 * reservation button and the anchor area are delivered as child clicks to whoever owns the
 * adapter.
 */
package com.galvarel.app.live.ui.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.data.live.data.anchor.entity.AnchorInfo2;
import com.galvarel.app.base.baselib.data.live.data.anchor.entity.MatchInfo;
import com.galvarel.app.base.common.widget.STCircleImageView;
import com.galvarel.app.live.R;

import java.util.List;

import unnamed.ClickTracker;
import unnamed.DensityUtils;
import unnamed.DateUtils;
import unnamed.ImageLoader2;
import unnamed.StringTruncator;
import unnamed.NumberUtils;
import unnamed.ChannelCodec;

public class MyReservationRcvAdapter extends BaseQuickAdapter<MatchInfo, BaseViewHolder> {

    public MyReservationRcvAdapter(List<MatchInfo> data) {
        super(R.layout.item_my_reservation, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MatchInfo item, int position) {

        TextView tvLeague = holder.getView(R.id.tvLeague);
        TextView tvDate = holder.getView(R.id.tvDate);
        TextView tvReservation = holder.getView(R.id.tvReservation);

        TextView tvNameA = holder.getView(R.id.tvNameA);
        ImageView ivLogoA = holder.getView(R.id.ivLogoA);
        TextView tvNameB = holder.getView(R.id.tvNameB);
        ImageView ivLogoB = holder.getView(R.id.ivLogoB);

        TextView tvAnchorCount = holder.getView(R.id.tvAnchorCount);
        LinearLayout llAnchors = holder.getView(R.id.llAnchors);

        tvNameA.getPaint().setFakeBoldText(true);
        tvNameB.getPaint().setFakeBoldText(true);

        View layout_score = holder.getView(R.id.layout_score);
        ImageView iv_left = holder.getView(R.id.iv_left);
        TextView tvScoreA = holder.getView(R.id.tvScoreA);
        TextView tvScoreB = holder.getView(R.id.tvScoreB);

        View layoutIng = holder.getView(R.id.layout_ing);
        ImageView iv_ing = holder.getView(R.id.iv_ing);


        // Both views become child-click targets, so their taps arrive through the adapter's
        // item-child-click listener instead of the row click.
        holder.addOnClickListener(R.id.tvReservation, R.id.layoutAnchors);
        ClickTracker.INSTANCE.track(holder.getView(R.id.tvReservation));
        tvLeague.setText(item.getLeagueName());
        String date = DateUtils.formatMillis(NumberUtils.parseLong(item.getMatchTime()), "HH:mm");
        tvDate.setText(ChannelCodec.formatMatchTime(date, item.getMatchTime()));
        // The date's original colors are stored once on the view under the tvDate id and restored
        // on every bind. The status branches below paint the date red, and without this a recycled
        // row would keep red text for a match that is not cancelled or delayed.
        if (tvDate.getTag(R.id.tvDate) == null) {
            tvDate.setTag(R.id.tvDate, tvDate.getTextColors());
        }
        tvDate.setTextColor((ColorStateList) tvDate.getTag(R.id.tvDate));
        tvDate.setVisibility(View.VISIBLE);

        String status = item.getStatus();
        String hostTeamScore = NumberUtils.parseInt(item.getHostTeamScore()) + "";
        String guestTeamScore = NumberUtils.parseInt(item.getGuestTeamScore()) + "";

        //比分
        if ("2".equals(item.getSportType())) {
            tvScoreA.setText(guestTeamScore);
            tvScoreB.setText(hostTeamScore);
        } else {
            tvScoreA.setText(hostTeamScore);
            tvScoreB.setText(guestTeamScore);
        }
        // The score panel is hidden by default and shown only by the in-progress and finished
        // branches.
        layout_score.setVisibility(View.GONE);
        //预约
        boolean userIsAppointment = item.isUserIsAppointment();
        // Rows the user has already reserved get the first drawable, grey #b6bccb text and the 已预约
        // label; other rows get the white-text booking style.
        tvReservation.setBackgroundResource(userIsAppointment ? R.drawable.ic_anchor_un_yuyue3 : R.drawable.ic_anchor_yuyue3);
        tvReservation.setTextColor(Color.parseColor(userIsAppointment ? "#b6bccb" : "#ffffff"));
        tvReservation.setText(userIsAppointment ? "已预约" : "预约");
        // Status "1" keeps the formatted time unless the status code is 40 to 43, where the date
        // shows the matching red label instead. Any other code leaves the time in its restored
        // color. The reservation button stays visible.
        if ("1".equals(status)) {
            //未开始
            String statusCode = item.getStatusCode();
            if ("40".equals(statusCode)) {
                //取消
                tvDate.setTextColor(0xfff26161);
                tvDate.setText("取消");
            } else if ("41".equals(statusCode)) {
                //延期
                tvDate.setTextColor(0xfff26161);
                tvDate.setText("延期");
            } else if ("42".equals(statusCode)) {
                //推迟
                tvDate.setTextColor(0xfff26161);
                tvDate.setText("推迟");
            } else if ("43".equals(statusCode)) {
                //中断
                tvDate.setTextColor(0xfff26161);
                tvDate.setText("中断");
            }
            tvReservation.setVisibility(View.VISIBLE);
            layout_score.setVisibility(View.GONE);
            layoutIng.setVisibility(View.GONE);
        } else if ("2".equals(status)) {
            //进行中
            tvDate.setVisibility(View.GONE);
            layoutIng.setVisibility(View.VISIBLE);
            // Glide plays the animated drawable in iv_ing while the date and reservation button
            // are hidden and the score is shown.
            Glide.with(mContext).load(R.drawable.ic_live_ing_gif).into(iv_ing);
            tvReservation.setVisibility(View.GONE);
            layout_score.setVisibility(View.VISIBLE);
        } else if ("3".equals(status)) {
            //完场
            tvDate.setText("完场");
            layoutIng.setVisibility(View.GONE);
            tvReservation.setVisibility(View.GONE);
            layout_score.setVisibility(View.VISIBLE);
        } else if ("4".equals(status)) {
            //取消
            tvDate.setTextColor(0xfff26161);
            // Status "4" paints the date red like the cancel code, but keeps the reservation
            // button visible. A status outside 1 to 4 touches neither the button nor the live
            // indicator, so both keep the visibility this view last had.
            tvDate.setText("取消");
            layoutIng.setVisibility(View.GONE);
            tvReservation.setVisibility(View.VISIBLE);
            layout_score.setVisibility(View.GONE);
        }

        // Names and logos follow the same sport-type swap as the scores, so each side's name, logo
        // and score belong to one team. Names pass through StringTruncator with a limit of 7.
        if ("2".equals(item.getSportType())) {
            ImageLoader2.loadTeamLogo(mContext, item.getGuestTeamLogo(), ivLogoA);
            tvNameA.setText(StringTruncator.truncate(item.getGuestTeamName(), 7));
            ImageLoader2.loadTeamLogo(mContext, item.getHostTeamLogo(), ivLogoB);
            tvNameB.setText(StringTruncator.truncate(item.getHostTeamName(), 7));
        } else {
            ImageLoader2.loadTeamLogo(mContext, item.getHostTeamLogo(), ivLogoA);
            tvNameA.setText(StringTruncator.truncate(item.getHostTeamName(), 7));
            ImageLoader2.loadTeamLogo(mContext, item.getGuestTeamLogo(), ivLogoB);
            tvNameB.setText(StringTruncator.truncate(item.getGuestTeamName(), 7));
        }


        // The anchor row is rebuilt on each bind. Old avatar views are removed so recycled rows do
        // not pile up avatars, and the row's right margin goes back to dp_0.
        tvAnchorCount.setVisibility(View.INVISIBLE);
        tvAnchorCount.setText("");
        llAnchors.removeAllViews();

        LinearLayout.LayoutParams lastLayoutParams = (LinearLayout.LayoutParams) llAnchors.getLayoutParams();
        lastLayoutParams.rightMargin = (int) mContext.getResources().getDimension(R.dimen.dp_0);
        llAnchors.setLayoutParams(lastLayoutParams);

        // Avatars are dp_13 squares with dp_1 padding inside the circle background. layoutParams,
        // with no left margin, is used only for the first overlapping avatar. A single shared
        // layoutParams2 serves every other avatar, so its left margin is set in each branch before
        // use.
        int dimension = (int) mContext.getResources().getDimension(R.dimen.dp_13);
        int margin = (int) mContext.getResources().getDimension(R.dimen.dp_1);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dimension, dimension);
        layoutParams.leftMargin = 0;
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(dimension, dimension);
        layoutParams2.leftMargin = (int) mContext.getResources().getDimension(R.dimen.dp_2);

        // BaseViewHolder.setGone takes the visible state, so false hides the anchor area, and the
        // call below shows it only when at least one anchor exists.
        holder.setGone(R.id.layoutAnchors, false);

        List<AnchorInfo2> anchors = item.getAnchors();
        if (anchors != null && !anchors.isEmpty()) {
            holder.setGone(R.id.layoutAnchors, true);
            int size = anchors.size();
            // With more than three anchors, only three avatars are drawn, and the second and third
            // use the negative dp_m_5 margin so they overlap. For example, 5 anchors give three
            // avatars, the label "5位主播" and a dp_4 right margin on the row.
            if (size > 3) {
                // Overlapping avatars for the first three anchors plus a count
                layoutParams2.leftMargin = (int) mContext.getResources().getDimension(R.dimen.dp_m_5);
                for (int i = 0; i < 3; i++) {
                    STCircleImageView ivPhoto = new STCircleImageView(mContext);
                    ivPhoto.setPadding(margin, margin, margin, margin);
                    ivPhoto.setBackgroundResource(R.drawable.bg_cir_st_circle);
                    ivPhoto.setScaleType(ImageView.ScaleType.CENTER_CROP);

                    ImageLoader2.loadAvatar(mContext, anchors.get(i).getHeadImageUrl(), ivPhoto);

                    if (i == 0) {
                        ivPhoto.setLayoutParams(layoutParams);
                    } else {
                        ivPhoto.setLayoutParams(layoutParams2);
                    }
                    llAnchors.addView(ivPhoto);
                }
                tvAnchorCount.setText(size + "位主播");
                tvAnchorCount.setVisibility(View.VISIBLE);

                lastLayoutParams.rightMargin = (int) mContext.getResources().getDimension(R.dimen.dp_4);
                llAnchors.setLayoutParams(lastLayoutParams);
            } else {
                // With one to three anchors, every avatar, the first included, gets a dp_2 left
                // margin with no overlap. The count stays hidden.
                layoutParams2.leftMargin = (int) mContext.getResources().getDimension(R.dimen.dp_2);
                for (int i = 0; i < size; i++) {
                    STCircleImageView ivPhoto = new STCircleImageView(mContext);
                    ivPhoto.setPadding(margin, margin, margin, margin);
                    ivPhoto.setBackgroundResource(R.drawable.bg_cir_st_circle);
                    ivPhoto.setScaleType(ImageView.ScaleType.CENTER_CROP);

                    ImageLoader2.loadAvatar(mContext, anchors.get(i).getHeadImageUrl(), ivPhoto);
                    ivPhoto.setLayoutParams(layoutParams2);
                    llAnchors.addView(ivPhoto);
                }

                tvAnchorCount.setVisibility(View.INVISIBLE);
                tvAnchorCount.setText("");
                lastLayoutParams.rightMargin = (int) mContext.getResources().getDimension(R.dimen.dp_0);
                llAnchors.setLayoutParams(lastLayoutParams);
            }
        }

        View view = holder.itemView;
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Every row keeps 8dp side margins. The first row has no top margin and later rows have
        // 4dp.
        if (position == 0) {
            params.setMargins(DensityUtils.dpToPx(8f), DensityUtils.dpToPx(0f), DensityUtils.dpToPx(8f), 0);
        } else {
            params.setMargins(DensityUtils.dpToPx(8f), DensityUtils.dpToPx(4f), DensityUtils.dpToPx(8f), 0);
        }
        view.setLayoutParams(params);
    }
}
