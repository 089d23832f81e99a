/*
 * Lists withdrawal records, showing a masked account, the time with its last colon segment
 * removed, and the amount divided by 100 after a minus sign. A numeric status selects both the
 * label and its color from two parallel arrays.
 */
package com.galvarel.app.user.ui.account.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.user.R;

import java.util.List;

import unnamed.WithdrawRecord;

public class WithdrawRecordAdapter extends BaseQuickAdapter<WithdrawRecord.WithdrawRecordItem, BaseViewHolder> {
    /**
     * Indexed by the item's status together with statusColor, so both arrays must keep the same
     * length and order. Valid statuses are 0 to 2.
     */
    private String[] status = {"待审核", "已受理", "已完成"};
    private String[] statusColor = {"#CB9A66", "#333333", "#89db89"};

    public WithdrawRecordAdapter(@Nullable List<WithdrawRecord.WithdrawRecordItem> data) {
        super(R.layout.item_withdraw_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawRecord.WithdrawRecordItem item, int position) {

        if (item == null) {
            return;
        }

        helper.setText(R.id.tv_withdraw_account, getStarAccount(item.getAccount()));
        // Same trimming as the invite list: "12:30:45" becomes "12:30", and a non-empty time with
        // no colon throws.
        helper.setText(R.id.tv_time, TextUtils.isEmpty(item.getTime()) ? item.getTime() : item.getTime().substring(0, item.getTime().lastIndexOf(":")));
        helper.setText(R.id.tv_money, "-" + item.getMoney() / 100);

        try {
            // An out-of-range status throws here and the status text is cleared, so a recycled
            // view does not keep the previous record's status.
            helper.setText(R.id.tv_status, status[item.getStatus()]);
            helper.setTextColor(R.id.tv_status, Color.parseColor(statusColor[item.getStatus()]));
        } catch (Exception e) {
            // Only the text is cleared here. The text color keeps whatever the view had from an
            // earlier binding.
            helper.setText(R.id.tv_status, "");
        }


    }


    /**
     * For accounts of 3 or more characters, every character except the first and last becomes a
     * star, so "abcdef" becomes "a****f". The loop ends only through the return once i reaches the
     * length. Accounts of 1 or 2 characters are returned unmasked, and null or empty input gives
     * "".
     */
    public static String getStarAccount(String account) {
        if (!TextUtils.isEmpty(account)) {
            if (account.length() >= 3) {
                StringBuilder masked = new StringBuilder();
                for (int i = 0; ; i++) {
                    if (i >= account.length()) {
                        return masked.toString();
                    }

                    String part = "*";
                    if (i == 0) {
                        part = account.substring(0, 1);
                    } else if (i == account.length() - 1) {
                        part = account.substring(account.length() - 1, account.length());
                    }
                    masked.append(part);
                }
            }
            return account;
        }
        return "";
    }
}
