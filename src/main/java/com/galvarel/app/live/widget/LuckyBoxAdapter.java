/*
 * Binds lucky-box items in a list, picking the icon, caption and styling from each item's open
 * status. Status "1" shows the opened prize, status "2" shows an open button, and any other status
 * shows a countdown or a waiting state. Rows are recycled, so each branch sets its own scale, text
 * colour and background and does not carry over what a previous item set.
 */
package com.galvarel.app.live.widget;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.data.live.data.entity.LuckyBox;
import com.galvarel.app.live.R;

import java.util.List;

import unnamed.DateFormatUtils;
import unnamed.ImageLoader2;
import unnamed.NumberUtils;

public class LuckyBoxAdapter extends BaseQuickAdapter<LuckyBox, BaseViewHolder> {

    public LuckyBoxAdapter(@Nullable List<LuckyBox> data) {
        super(R.layout.item_dialog_lucky_box, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LuckyBox item, int pos) {
        if (item == null) {
            return;
        }
        ImageView boxIcon = helper.getView(R.id.iv_box);
        TextView boxText = helper.getView(R.id.tv_box);

        String status = item.getOpenStatus();
        // Types "2" and "3" show the prize name and a remote image at normal size. Any other type
        // shows the price and a fixed opened icon at 1.5 times scale.
        if ("1".equals(status)) {
            int resId;
            String type = item.getType();
            if ("2".equals(type) || "3".equals(type)) {
                boxText.setText(item.getName());
                ImageLoader2.load(mContext, item.getImgUrl(), boxIcon);
                boxIcon.setScaleY(1.0f);
                boxIcon.setScaleX(1.0f);
            } else {
                boxIcon.setScaleY(1.5f);
                boxIcon.setScaleX(1.5f);
                boxText.setText(item.getPrice() + "球票");
                resId = R.drawable.ic_lucky_box_opened;
                boxIcon.setImageResource(resId);
            }

            // The caption is read back from the view, so this applies to both cases. A caption
            // longer than 4 characters is cut to 4 and followed by "...", so "12345球票" becomes
            // "1234...".
            String text = boxText.getText().toString();
            if (!TextUtils.isEmpty(text) && text.length() > 4) {
                boxText.setText(text.substring(0, 4) + "...");
            }

            boxText.setTextColor(Color.parseColor("#343434"));
            // Clears any button background a recycled row may still have.
            boxText.setBackgroundColor(0);
        } else if ("2".equals(status)) {
            boxText.setText("开宝箱");
            boxText.setTextColor(Color.parseColor("#ffffff"));
            boxText.setBackgroundResource(R.drawable.bg_lucky_box_text_enable);
            boxIcon.setScaleY(1.5f);
            boxIcon.setScaleX(1.5f);
            int resId;
            // The last box uses the bronze icon, and any other box uses the golden one.
            if (item.isLast()) {
                resId = R.drawable.ic_lucky_box_bronze_open;
            } else {
                resId = R.drawable.ic_lucky_box_golden_open;
            }
            ImageLoader2.loadResource(mContext, resId, boxIcon);
        } else {
            boxIcon.setScaleY(1.0f);
            boxIcon.setScaleX(1.0f);
            int resId;
            // Only the next box to open shows a countdown, formatted as minutes and seconds from
            // the parsed open time. An unparseable time gives whatever NumberUtils.parseLong
            // returns for bad input.
            if (item.isNext()) {
                long time = NumberUtils.parseLong(item.getOpenTime());
                boxText.setText(DateFormatUtils.format(time, "mm:ss"));
                boxText.setTextColor(Color.parseColor("#ffffff"));
                boxText.setBackgroundResource(R.drawable.bg_lucky_box_text_unanable);
                if (item.isLast()) {
                    resId = R.drawable.ic_lucky_box_bronze;
                } else {
                    resId = R.drawable.ic_luck_box_golden;
                }
            } else {
                // Boxes further down the queue show a waiting label on a transparent background:
                // bronze if last, silvery otherwise.
                boolean isLast = item.isLast();
                boxText.setText("再等一下");
                boxText.setTextColor(0xffb6bccb);
                if (isLast) {
                    boxText.setBackgroundResource(R.drawable.bg_transparent);
                    resId = R.drawable.ic_lucky_box_bronze_transparent;
                } else {
                    boxText.setBackgroundResource(R.drawable.bg_transparent);
                    resId = R.drawable.ic_lucky_box_silvery;
                }
            }
            boxIcon.setImageResource(resId);
        }
    }
}
