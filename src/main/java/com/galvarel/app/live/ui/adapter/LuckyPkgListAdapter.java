/*
 * Binds lucky-package records into rows showing a shortened nickname, the amount, and the duration
 * formatted by LuckyPkgVM.formatTime.
 */
package com.galvarel.app.live.ui.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.data.live.data.entity.LuckyPkg;
import com.galvarel.app.live.R;
import com.galvarel.app.live.vm.LuckyPkgVM;

import java.util.List;

import unnamed.NumberUtils;
import unnamed.StringTruncator;

public class LuckyPkgListAdapter extends BaseQuickAdapter<LuckyPkg, BaseViewHolder> {
    public LuckyPkgListAdapter(@Nullable List<LuckyPkg> data) {
        super(R.layout.main_lucky_list_item_layout, data);
    }

    /**
     * Null or empty input gives "" and strings of up to 4 characters pass unchanged. Longer ones
     * go to StringTruncator with a limit of 4, followed by "...".
     */
    private String format(String string) {
        if (TextUtils.isEmpty(string))
            return "";
        if (string.length() > 4) {
            return StringTruncator.truncate(string,4)+"...";
        }
        return string;
    }

    @Override
    protected void convert(BaseViewHolder helper, LuckyPkg item, int position) {
        // The amount is parsed as a double, divided by 100 and cast to long, which drops the
        // fraction. For example, "12345" shows as 123 followed by 球钻.
        helper.setText(R.id.item_lucky_item_name, format(item.getNickname()))
                .setText(R.id.item_lucky_item_money, (long)(NumberUtils.parseDouble(item.getAmount()) / 100.0) + "球钻")
                .setText(R.id.item_lucky_item_time, LuckyPkgVM.formatTime(item.getDuration()));
    }
}
