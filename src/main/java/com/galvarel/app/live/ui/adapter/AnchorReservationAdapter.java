/*
 * Binds each anchor appointment to a reservation row showing the league, the kickoff time as
 * hour:minute, both teams' logos and names, and a reservation button. The button's text and its
 * enabled and selected state follow the user's reservation flag and the minutes left to kickoff.
 * Status checks then run later and can override both the date text and the button. The button's
 * layout colours are cached on the view so every bind can restore them before any status override.
 * Row margins depend on night mode and on row position, and button taps reach the base adapter's
 * child-click listener.
 */
package com.galvarel.app.live.ui.adapter;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.data.live.data.entity.AnchorAppointment;
import com.galvarel.app.base.skin.SkinManager;
import com.galvarel.app.live.R;

import java.util.List;

import unnamed.ChannelCodec;
import unnamed.DateUtils;
import unnamed.DensityUtils;
import unnamed.ImageLoader2;
import unnamed.NumberUtils;
import unnamed.StringTruncator;

public class AnchorReservationAdapter extends BaseQuickAdapter<AnchorAppointment, BaseViewHolder> {

    public AnchorReservationAdapter(List<AnchorAppointment> data) {
        super(R.layout.item_my_reservation, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnchorAppointment item, int position) {
        RecyclerView.LayoutParams lp;
        TextView tvLeague = helper.getView(R.id.tvLeague);
        TextView tvDate = helper.getView(R.id.tvDate);
        TextView tvReservation = helper.getView(R.id.tvReservation);

        TextView tvNameA = helper.getView(R.id.tvNameA);
        ImageView ivLogoA = helper.getView(R.id.ivLogoA);
        TextView tvNameB = helper.getView(R.id.tvNameB);
        ImageView ivLogoB = helper.getView(R.id.ivLogoB);
        tvNameA.getPaint().setFakeBoldText(true);
        tvNameB.getPaint().setFakeBoldText(true);


        // Hides the anchors section on every row and registers the reservation button, so its taps
        // are delivered as item-child clicks rather than handled here.
        helper.setGone(R.id.layoutAnchors, false)
                .addOnClickListener(R.id.tvReservation);

        tvLeague.setText(item.getTournamentName());

        // Cleared first so a recycled row never keeps the previous item's time when this item has
        // none.
        tvDate.setText("");
        if (!TextUtils.isEmpty(item.getMatchTime())) {
            // The match time string is read as a millisecond timestamp by NumberUtils.toLong
            // before being formatted as hour:minute.
            tvDate.setText(ChannelCodec.orDefault(DateUtils.formatDate(NumberUtils.toLong(item.getMatchTime()), "HH:mm"), item.getMatchTime()));
            tvDate.setTextColor(0xff333333);
        }

        // Rows are recycled, so the button's layout text colour and background are kept on first
        // bind and put back on every bind.
        if (tvReservation.getTag(R.id.tvReservation) == null) {
            tvReservation.setTag(R.id.tvReservation, new Object[]{tvReservation.getTextColors(), tvReservation.getBackground()});
        }
        // Index 0 holds the ColorStateList and index 1 the Drawable, so the two casts below depend
        // on that order.
        Object[] reservationDefaults = (Object[]) tvReservation.getTag(R.id.tvReservation);
        tvReservation.setTextColor((ColorStateList) reservationDefaults[0]);
        tvReservation.setBackground((Drawable) reservationDefaults[1]);

        if (item.isUserIsAppointment()) {
            tvReservation.setText("已预约");
            tvReservation.setEnabled(false);
            tvReservation.setSelected(true);
        } else {
            // Whole minutes until kickoff, because integer division drops the remainder. For
            // example, a kickoff 5 minutes 59 seconds away gives 5, which is not above 5, so the
            // button shows the not-started label disabled. A match that has already begun gives a
            // negative value and takes the same branch.
            long timeStamp = (NumberUtils.toLong(item.getMatchTime()) - System.currentTimeMillis()) / (1000 * 60);
            if (timeStamp > 5) {
                tvReservation.setText("预约");
                tvReservation.setEnabled(true);
                tvReservation.setSelected(false);
            } else {
                tvReservation.setText("未开赛");
                tvReservation.setEnabled(false);
                tvReservation.setSelected(true);
            }
        }

        String status = item.getStatus();
        // Under status "1", codes 40 to 43 replace the time with a red label and grey out the
        // button, overriding the text set above. Any other code leaves both as they are.
        if ("1".equals(status)) {
            String statusCode = item.getStatusCode();
            // only the known stop codes disable the reservation button
            boolean matchStopped = true;
            if ("40".equals(statusCode)) {
                tvDate.setTextColor(0xFFF26161);
                tvDate.setText("取消");
            } else if ("41".equals(statusCode)) {
                tvDate.setTextColor(0xFFF26161);
                tvDate.setText("延期");
            } else if ("42".equals(statusCode)) {
                tvDate.setTextColor(0xFFF26161);
                tvDate.setText("推迟");
            } else if ("43".equals(statusCode)) {
                tvDate.setTextColor(0xFFF26161);
                tvDate.setText("中断");
            } else {
                matchStopped = false;
            }
            if (matchStopped) {
                tvReservation.setText("预约");
                tvReservation.setTextColor(0xffffffff);
                tvReservation.setBackgroundResource(R.drawable.ic_yuyue_enable_false);
                tvReservation.setEnabled(false);
            }
        }
        // Status "4" always shows the red cancel label and the greyed, disabled button, whatever
        // reservation state was chosen above.
        if ("4".equals(status)){
            tvDate.setTextColor(0xFFF26161);
            tvDate.setText("取消");
            tvReservation.setText("预约");
            tvReservation.setTextColor(0xffffffff);
            tvReservation.setBackgroundResource(R.drawable.ic_yuyue_enable_false);
            tvReservation.setEnabled(false);
        }

        item.getSportId();
        ImageLoader2.loadTeamLogo(mContext, item.getHostTeamLogo(), ivLogoA);
        tvNameA.setText(StringTruncator.truncate(item.getHostTeamName(), 7));

        ImageLoader2.loadTeamLogo(mContext, item.getGuestTeamLogo(), ivLogoB);
        tvNameB.setText(StringTruncator.truncate(item.getGuestTeamName(), 7));

        // Margins are written on every bind because a recycled view keeps the layout params from
        // its previous row.
        View view = helper.itemView;
        lp = (RecyclerView.LayoutParams) view.getLayoutParams();

        int leftMagin, topMagin, rightMagin;
        // Night mode uses 7dp left, top and right for every row and also replaces the date colour,
        // including the red status colour set above. In day mode only the first row gets a 6dp top
        // gap, while the last and middle rows both get 0. The bottom margin is always 0.
        if (SkinManager.getInstance().isNightMode()) {
            tvDate.setTextColor(0xe6ffffff);
            leftMagin = (int) DensityUtils.dip2px(7);
            topMagin = (int) DensityUtils.dip2px(7);
            rightMagin = (int) DensityUtils.dip2px(7);
        }else {
            if (position == 0) {
                leftMagin = (int) DensityUtils.dip2px(7);
                topMagin = (int) DensityUtils.dip2px(6);
            } else if (position == getItemCount() - 1) {
                leftMagin = (int) DensityUtils.dip2px(7);
                topMagin = (int) DensityUtils.dip2px(0);
            } else {
                leftMagin = (int) DensityUtils.dip2px(7);
                topMagin = (int) DensityUtils.dip2px(0);
            }
            rightMagin = (int) DensityUtils.dip2px(7);
        }
        lp.setMargins(leftMagin, topMagin, rightMagin,0);
        view.setLayoutParams(lp);
    }
}
