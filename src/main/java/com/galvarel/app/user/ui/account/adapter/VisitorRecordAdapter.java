/*
 * Lists invite records, showing a masked phone number, the record time with its last
 * colon-separated segment removed, and the score divided by 100 after a "+ " prefix.
 */
package com.galvarel.app.user.ui.account.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.user.R;

import java.util.List;

import unnamed.InviteRecord;

public class VisitorRecordAdapter extends BaseQuickAdapter<InviteRecord.InviteRecordItem, BaseViewHolder> {
    public VisitorRecordAdapter(@Nullable List<InviteRecord.InviteRecordItem> data) {
        super(R.layout.item_invit_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteRecord.InviteRecordItem item, int position) {
        if (item == null) {
            return;
        }
        helper.setText(R.id.tv_phone, getStarMobile(item.getPhone()));
        // An empty or null time is passed through unchanged. Otherwise the text is cut at the last
        // colon, so "12:30:45" becomes "12:30". A non-empty time without any colon makes
        // substring(0, -1) throw StringIndexOutOfBoundsException.
        helper.setText(R.id.tv_time, TextUtils.isEmpty(item.getTime()) ? item.getTime() : item.getTime().substring(0, item.getTime().lastIndexOf(":")));
        helper.setText(R.id.tv_score, "+ " + item.getScore() / 100);

    }

    /**
     * Numbers of 8 or more characters keep indices 0 to 2 and 7 onward, with four stars in
     * between, so "12345678901" becomes "123****8901". Shorter numbers are returned unmasked, and
     * null or empty input returns "".
     */
    public static String getStarMobile(String mobile) {

        if (!TextUtils.isEmpty(mobile)) {
            if (mobile.length() >= 8) {
                return new StringBuilder().append(mobile.substring(0, 3)).append("****").append(mobile.substring(7, mobile.length())).toString();
            }
            return mobile;
        }
        return "";
    }
}
