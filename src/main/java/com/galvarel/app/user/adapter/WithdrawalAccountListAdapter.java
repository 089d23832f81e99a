/*
 * Binds each withdrawal account to one recycled row, choosing between two layouts by the account's
 * type. When the type is "1", the row shows the ali-pay number and name views on a fixed
 * background and logo. Any other type shows the bank name, the account holder and the formatted
 * card number, with the background and logo looked up by bank name. Every bind first hides all
 * layout-specific views and then shows only the ones its branch needs.
 */
package com.galvarel.app.user.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.user.R;

import java.util.ArrayList;

import unnamed.BankResources;
import unnamed.FontUtil;
import unnamed.NumberFormatUtils2;
import unnamed.ResourceUtils;
import unnamed.WithdrawalAccount;

public class WithdrawalAccountListAdapter extends BaseQuickAdapter<WithdrawalAccount, BaseViewHolder> {
    /**
     * Starts with an empty list, so rows appear only once data is supplied through the adapter;
     * each row inflates item_withdrawal_account.
     */
    public WithdrawalAccountListAdapter() {
        super(R.layout.item_withdrawal_account, new ArrayList<WithdrawalAccount>());
    }

    @Override
    protected void convert(final BaseViewHolder helper, WithdrawalAccount item, int position) {
        ViewGroup layoutBg = helper.getView(R.id.layout_bg);
        ImageView ivLogo = helper.getView(R.id.iv_logo);
        ViewGroup layoutBankName = helper.getView(R.id.layout_bank_name);
        TextView tvBankName = helper.getView(R.id.tv_bank_name);
        TextView tvBankAccountName = helper.getView(R.id.tv_bank_account_name);
        TextView tvBankAccountNum = helper.getView(R.id.tv_bank_account_num);
        // The typeface is set on every bind, whichever branch runs, so recycled rows keep the same
        // font.
        tvBankAccountNum.setTypeface(FontUtil.getTypeface());
        TextView tvAliPayAccountNum = helper.getView(R.id.tv_ali_pay_account_num);
        TextView tvAliPayAccountName = helper.getView(R.id.tv_ali_pay_account_name);
        // Registers the unbind view so its taps reach the adapter's child-click listener and not
        // the whole-row click.
        helper.addOnClickListener(R.id.tv_un_band);
        // All four optional views are hidden first because holders are recycled: without this, a
        // row last used for a bank card and reused for a type-"1" item would still show the bank
        // views.
        layoutBankName.setVisibility(View.GONE);
        tvBankAccountNum.setVisibility(View.GONE);
        tvAliPayAccountNum.setVisibility(View.GONE);
        tvAliPayAccountName.setVisibility(View.GONE);
        String type = item.getType();
        String name = item.getRealName();
        // The name is masked once here and used by both branches.
        name = NumberFormatUtils2.maskName(name);
        int logo;
        // The constant-first equals also handles a null type, so null and every value other than
        // "1" take the bank branch.
        if ("1".equals(type)) {
            tvAliPayAccountNum.setVisibility(View.VISIBLE);
            tvAliPayAccountName.setVisibility(View.VISIBLE);
            String alipayAccount = item.getAccountNum();
            tvAliPayAccountNum.setText(ResourceUtils.getString(R.string.user_alipay_account) + NumberFormatUtils2.maskAccount(alipayAccount));
            tvAliPayAccountName.setText(ResourceUtils.getString(R.string.user_username) + name);
            layoutBg.setBackgroundResource(R.drawable.ic_bg_zfb);
            logo = R.drawable.ic_logo_zfb;
        } else {
            layoutBankName.setVisibility(View.VISIBLE);
            tvBankAccountNum.setVisibility(View.VISIBLE);
            tvBankName.setText(item.getBankName());
            tvBankAccountName.setText(name);
            tvBankAccountNum.setText(NumberFormatUtils2.formatBankCard(item.getAccountNum(), true, 4, 4, 4));
            layoutBg.setBackgroundResource(BankResources.getBankBackground(item.getBankName()));
            logo = BankResources.getBankLogo(item.getBankName());
        }
        // Both branches assign logo, so it is set once here after the branch.
        ivLogo.setImageResource(logo);
    }
}
