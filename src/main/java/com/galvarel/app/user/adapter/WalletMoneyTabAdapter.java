package com.galvarel.app.user.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.user.R;

import java.util.List;

import unnamed.ColorResolver;
import unnamed.ResourceUtils;
import unnamed.WalletMoneyItem;

// 钱包-金额item adapter
public class WalletMoneyTabAdapter extends BaseQuickAdapter<WalletMoneyItem, BaseViewHolder> {

    public WalletMoneyTabAdapter(@Nullable List<WalletMoneyItem> data) {
        super(R.layout.user_wallet_money_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WalletMoneyItem item, int position) {
        // When unselected, the prefixed amount uses a different skin colour from the bare amount
        // and the unit.
        helper.setText(R.id.tv_money_num, item.getAmount())
                .setText(R.id.tv_money_num1,"\uffe5"+item.getAmount())
                .setTextColor(R.id.tv_money_num,
                ColorResolver.getColor(this.mContext,item.isSelected()? R.color.color_67B6FF:R.color.skin_2C2A29_E5FFFFFF))
                .setTextColor(R.id.tv_money_unit,
                        ColorResolver.getColor(this.mContext,item.isSelected()? R.color.color_67B6FF:R.color.skin_2C2A29_E5FFFFFF))
                .setTextColor(R.id.tv_money_num1, ColorResolver.getColor(this.mContext,item.isSelected()? R.color.color_67B6FF:R.color.skin_9BA7BD_66FFFFFF));
        // The background is set in both branches on every bind, because a recycled row may carry
        // the other state's background.
        View contentView = helper.getView(R.id.rl_pay_layout);
        contentView.setBackgroundDrawable(item.isSelected() ? ResourceUtils.getDrawable(R.drawable.amount_border_drawable) : ColorResolver.getResolver().getDrawable(R.drawable.amount_not_border_drawable));
    }
}
