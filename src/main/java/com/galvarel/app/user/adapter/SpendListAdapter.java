/*
 * Binds ball-ticket spending rows: an icon with a placeholder, type name, time, signed amount and
 * status. BallTicketStatus supplies the amount colour and the status text.
 */
package com.galvarel.app.user.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.common.api.encrypt.StringChartEncrypt;
import com.galvarel.app.user.R;
import com.galvarel.app.user.data.BallTicketStatus;

import java.util.List;

import unnamed.ImageLoader2;
import unnamed.NumberUtils;
import unnamed.SpendData;

public class SpendListAdapter extends BaseQuickAdapter<SpendData.SpendRecord, BaseViewHolder> {
    public SpendListAdapter(@Nullable List<SpendData.SpendRecord> data) {
        super(R.layout.item_ball_ticket, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpendData.SpendRecord item, int position) {
        ImageView ivTicket = helper.getView(R.id.ivTicket);
        TextView tvTypeName = helper.getView(R.id.tvTypeName);
        TextView tvTime = helper.getView(R.id.tvTime);
        TextView tvPrice = helper.getView(R.id.tvPrice);
        TextView tvState = helper.getView(R.id.tvState);
        ImageLoader2.loadImageWithPlaceholder(mContext, item.getIconUrl(), ivTicket, R.drawable.qiupiao_2);
        // The type name "915" is replaced by "赛事" plus the text from StringChartEncrypt.getJCai();
        // other names show as given.
        tvTypeName.setText(item.getTypeName().equals("915") ? "赛事" + StringChartEncrypt.getJCai() : item.getTypeName());
        tvTime.setText(item.getTime());
        // A missing status, either empty or the literal text "null", is written back to the item
        // as "2". The model itself changes, so later binds read "2".
        if (TextUtils.isEmpty(item.getStatusCode()) || item.getStatusCode().equals("null")) {
            item.setStatusCode("2");
        }
        BallTicketStatus ballTicketStatus = BallTicketStatus.getStatus(NumberUtils.toInt(item.getStatusCode()));
        tvPrice.setTextColor(ballTicketStatus.getColor());
        tvState.setText(ballTicketStatus.getText());
        // A "+" is prepended unless the amount already contains a minus; an empty amount shows
        // nothing.
        String amount = TextUtils.isEmpty(item.getAmount()) ? ("") : (!item.getAmount().contains("-") ? ("+" + item.getAmount()) : item.getAmount());
        tvPrice.setText(amount);
    }


}
