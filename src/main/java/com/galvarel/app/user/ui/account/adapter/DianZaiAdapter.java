/*
 * Binds like messages to rows that show the time, the title and the sender's head image. Tapping a
 * row opens that user's personal homepage and posts the message id on the KEY_USER_MESSAGE_READ
 * LiveEventBus channel.
 */
package com.galvarel.app.user.ui.account.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.user.R;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.List;

import unnamed.ClickGuard;
import unnamed.MessageEntity;
import unnamed.ImageLoader2;
import unnamed.ViewUtils;

public class DianZaiAdapter extends BaseQuickAdapter<MessageEntity, BaseViewHolder> {
    private Context context;
    public DianZaiAdapter(Context context, @Nullable List<MessageEntity> data) {
        super(R.layout.item_user_message_dianzan, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageEntity item, int position) {
        TextView textView = (TextView) helper.getView(R.id.tvDifferTime);
        textView.setText(item.getTime());
        // Forces the time view visible, since a recycled row may arrive with it hidden.
        ViewUtils.setVisibility(textView, View.VISIBLE);
        helper.setText(R.id.tvMsgTitle, item.getTitle());
        ImageLoader2.loadHead(mContext, item.getHeadUrl(), (ImageView) helper.getView(R.id.iv_head_image));
        helper.itemView.setOnClickListener(view -> {
            // ClickGuard throttles rapid taps; a rejected tap neither navigates nor posts the read
            // event.
            if (!ClickGuard.canClick()) return;
            ARouter.getInstance().build("/USER/PersonalHomepageActivity")
                    .withString("userId", String.valueOf(item.userId))
                .withInt("type",0)
                    .navigation(context);
            // Posted after navigation starts, carrying the message id rather than the user id.
            LiveEventBus.get("KEY_USER_MESSAGE_READ").post(item.getId());
        });
    }

}
