/*
 * Binds each login gift to a row showing its icon, its copywriting text and a claim button. The
 * button's background and label depend on the gift status and on whether a user is logged in.
 * Clicks on the button area are reported through the adapter's child-click listener rather than
 * handled here.
 */
package com.galvarel.app.live.gift;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.data.live.data.itemdata.LoginGift;
import com.galvarel.app.live.R;

import java.util.List;

import unnamed.ImageLoader2;
import unnamed.UserManager;

public class RegisterListAdapter extends BaseQuickAdapter<LoginGift, BaseViewHolder> {
    public RegisterListAdapter(@Nullable List<LoginGift> data) {
        super(R.layout.register_gift_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LoginGift item, int position) {
        ImageView ivHead = helper.getView(R.id.iv_register_gift_icon);
        ImageLoader2.load(mContext, item.getAppImg(), ivHead);
        TextView tvTtile = helper.getView(R.id.tv_register_gift_title);
        tvTtile.setText(item.getCopywriting());
        RelativeLayout rlButton = helper.getView(R.id.rl_receive_tab1);
        TextView tvButton = helper.getView(R.id.tv_receive_tab1);
        // Registering the button container as a child click target lets the host's
        // item-child-click listener receive taps on it.
        helper.addOnClickListener(R.id.rl_receive_tab1);
        // Status 1 means the gift is already claimed and gets the button_4 background. Any other
        // value shows button_3, with a label that asks a logged-out user to register first.
        if (item.getStatus() == 1) {
            rlButton.setBackgroundResource(R.drawable.button_4);
            tvButton.setText("已领取");
        } else {
            rlButton.setBackgroundResource(R.drawable.button_3);
            if (UserManager.isLogin()) {
                tvButton.setText("立即领取");
            } else {
                tvButton.setText("注册领取");
            }
        }
    }
}
