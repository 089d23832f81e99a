/*
 * Renders wealth-level description rows from each item's title, hint text and a background
 * drawable resource id. The drawable is set as the background of the hint image view rather than
 * as its source.
 */
package com.galvarel.app.user.ui.account.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.user.R;

import java.util.List;

import unnamed.WealthItem;

public class WalletDescAdapter extends BaseQuickAdapter<WealthItem, BaseViewHolder> {
    public WalletDescAdapter(@Nullable List<WealthItem> data) {
        super(R.layout.user_wealth_level, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WealthItem item, int position) {
        helper.setText(R.id.tv_title_wealth, item.getTitle());
        helper.setText(R.id.tv_hint_wealth, item.getHint());
        helper.setBackgroundRes(R.id.iv_hint_wealth, item.getBackgroundRes());
    }
}
