/*
 * Binds wallet payment-method tabs: title, a 24dp icon, and a background chosen by the item's
 * selected flag.
 */
package com.galvarel.app.user.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.user.R;

import java.util.List;

import unnamed.ColorResolver;
import unnamed.DensityUtils;
import unnamed.ImageLoader2;
import unnamed.WalletTabItem;

public class WalletTabAdapter extends BaseQuickAdapter<WalletTabItem, BaseViewHolder> {

    public WalletTabAdapter(@Nullable List<WalletTabItem> data) {
        super(R.layout.user_wallet_tab_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WalletTabItem item, int position) {
        // Selected titles use color_67B6FF; others take the skin colour.
        helper.setText(R.id.iv_wallet_item_title, item.getTitle())
                .setTextColor(R.id.iv_wallet_item_title,
                ColorResolver.getColor(this.mContext,item.isSelected()? R.color.color_67B6FF:R.color.skin_2C2A29_E5FFFFFF));
        ImageView ivWalletIcon = helper.getView(R.id.iv_wallet_item_icon);
        // The 24dp size is converted to pixels for both width and height.
        ImageLoader2.loadImageSized(mContext, item.getIconUrl(), ivWalletIcon, DensityUtils.dpToPx(24.0F), DensityUtils.dpToPx(24.0F));
        // Selected tabs get the bordered drawable and others the borderless one, set on every bind
        // so a recycled view does not keep a stale border.
        helper.setBackgroundRes(R.id.rl_pay_layout, item.isSelected() ? R.drawable.amount_border_drawable : R.drawable.amount_not_border_drawable);
    }
}
