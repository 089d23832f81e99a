/*
 * Binds recharge-history rows: title, order number, a relative charge time, pay type, a signed
 * amount coloured by status, and status text. The charge time in epoch milliseconds goes through
 * getDateFriendlyStr, which uses millisToDate both to compare calendar days and to format the
 * result. Taps on the copy view are forwarded to the adapter's item-child click listener.
 */
package com.galvarel.app.user.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.user.R;
import com.galvarel.app.user.data.BallTicketStatus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import unnamed.NumberUtils;
import unnamed.RechargeData;
import unnamed.ResourceUtils;

// 充值记录
public class RechargeListAdapter extends BaseQuickAdapter<RechargeData.RechargeItem, BaseViewHolder> {
    public RechargeListAdapter(@Nullable List<RechargeData.RechargeItem> data) {
        super(R.layout.item_recharge, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeData.RechargeItem item, int position) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_order_num, item.getOrderNum());
        helper.setText(R.id.tv_charge_time, getDateFriendlyStr(item.getChargeTime() + ""));
        helper.setText(R.id.tv_pay_type, item.getPayType());

        TextView tvOrderAmount = helper.getView(R.id.tv_order_amount);
        // An empty amount shows nothing, and an amount without a minus sign gets a leading "+":
        // "12.5" shows "+12.5" while "-3" stays as is.
        String amount = !TextUtils.isEmpty(item.getAmount()) ? (!item.getAmount().contains("-") ? "+" + item.getAmount() : item.getAmount()) : "";
        tvOrderAmount.setText(amount);

        TextView tvChargeState= helper.getView(R.id.tv_charge_state);
        // The status string is converted to an int, and BallTicketStatus supplies both the amount
        // colour and the status text.
        BallTicketStatus ballTicketStatus=BallTicketStatus.getStatus(NumberUtils.toInt(item.getStatus()));
        tvOrderAmount.setTextColor(ballTicketStatus.getColor());
        tvChargeState.setText(ballTicketStatus.getText());

        helper.getView(R.id.tv_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards the tap with this row's position. The listener is called without a null
                // check, so an item-child click listener must be set on the adapter before any
                // copy tap.
                getOnItemChildClickListener().onItemChildClick(RechargeListAdapter.this, v, position);
            }
        });
    }

    /**
     * Each time is turned into a yyyyMMdd number so that days compare by equality, with yesterday
     * taken as now minus 86,400,000 ms. Today or yesterday gives the matching string plus HH:mm;
     * any other day gives yyyy-MM-dd HH:mm.
     */
    private String getDateFriendlyStr(String dateStr) {
        int msgDateDay = NumberUtils.toInt(millisToDate(dateStr, "yyyyMMdd"));
        int todayDay = NumberUtils.toInt(millisToDate(System.currentTimeMillis() + "", "yyyyMMdd"));
        int yesterdayDay = NumberUtils.toInt(millisToDate(System.currentTimeMillis() - (24 * 3600 * 1000) + "", "yyyyMMdd"));
        if (msgDateDay == todayDay) {
            return ResourceUtils.getString(R.string.user_today) + millisToDate(dateStr, "HH:mm");
        } else if (msgDateDay == yesterdayDay) {
            return ResourceUtils.getString(R.string.user_yesterday) + millisToDate(dateStr, "HH:mm");
        } else {
            return millisToDate(dateStr, "yyyy-MM-dd HH:mm");
        }
    }

    /**
     * Formats in the device's default time zone; a string that is not a valid long gives "".
     */
    private String millisToDate(String millis, String pattern) {
        try {
            Date date = new Date(Long.valueOf(millis));
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            return sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
