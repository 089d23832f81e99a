/*
 * Renders withdrawal records as list rows showing a signed amount, the time, a fixed label and a
 * status whose text and colour both come from the record's status code.
 */
package com.galvarel.app.user.ui.task;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.user.R;

import java.util.List;

import unnamed.NumberFormatUtils2;
import unnamed.WithdrawalData.WithdrawalRecord;

public class WithdrawalListAdapter extends BaseQuickAdapter<WithdrawalRecord, BaseViewHolder> {
    public WithdrawalListAdapter(@Nullable List<WithdrawalRecord> data) {
        super(R.layout.user_item_withdrawal_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawalRecord item, int position) {

        String diamonds = NumberFormatUtils2.formatNumber(item.getAmount());

        // Prefixes a plus sign to the formatted amount unless the text is exactly "+", so a
        // formatted "120" shows as "+120".
        if (!diamonds.equals("+")) {
            diamonds = "+" + diamonds;
        }

        helper.setText(R.id.tv_item_record_reward, diamonds);
        helper.setText(R.id.tv_item_record_time, item.getTime());
        helper.setText(R.id.tv_item_record_content, "球钻提取");

        // Status "1" gives green and 成功, "0" gives amber and 交易处理中, and any other value gives grey
        // and 失败; the label below uses this same mapping.
        helper.setTextColor(R.id.tv_item_record_reward, item.getStatus().equals("1") ? 0xFF00CF79 :
                (item.getStatus().equals("0") ? 0xFFCB9A66 : 0xFFA5A5A5));

        helper.setText(R.id.tv_item_status, item.getStatus().equals("1") ? "成功" :
                (item.getStatus().equals("0") ? "交易处理中" : "失败"));

    }
}
