/*
 * Binds gifts to selectable cells showing an animated icon, a shortened name and a cost whose unit
 * depends on the gift type. The highlight comes only from each gift's select flag, so callers
 * change that flag and refresh the adapter to move the selection.
 */
package com.galvarel.app.live.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.data.Gift;
import com.galvarel.app.live.R;

import java.util.List;

import unnamed.GiftUrlResolver;
import unnamed.ImageLoader2;
import unnamed.NumberFormatUtils2;

public class BetResultGiftRcvAdapter extends BaseQuickAdapter<Gift, BaseViewHolder> {
    public BetResultGiftRcvAdapter(@Nullable List<Gift> data) {
        super(R.layout.main_item_bet_result_gift, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Gift item, int position) {
        // GiftUrlResolver is given both the animation URL and the static image URL, and its result
        // is loaded as an animated image.
        ImageLoader2.loadAnimatedImage(mContext, GiftUrlResolver.resolve(item.getAnimationUrl(), item.getImgUrl()), (ImageView) helper.getView(R.id.iv_item_bet_gift_icon));
        String name = item.getName();
        // Names longer than four characters keep only the first four plus "...", so a
        // six-character name shows four characters followed by the ellipsis.
        if (name.length() > 4) {
            name = name.substring(0, 4) + "...";
        }
        helper.setText(R.id.tv_item_bet_gift_name, name);
        // Type 1 shows the integral amount with one unit label, and any other type shows the
        // formatted price with the other label.
        if (item.getType() == 1){
            helper.setText(R.id.tv_item_bet_gift_cost, item.getIntegral() + "球票");
        }else {
            helper.setText(R.id.tv_item_bet_gift_cost, NumberFormatUtils2.formatPrice(item.getPrice()) + "球钻");
        }

        LinearLayout container = helper.getView(R.id.ll_item_bet_gift_container);
        // Both branches set a background, so a recycled cell never keeps the previous gift's
        // selection look.
        if (item.isSelectState()) {
            container.setBackgroundResource(R.drawable.main_corner_stroke_yellow_cb9a66);
        } else {
            container.setBackgroundColor(0xfffffdfa);
        }
    }
}
