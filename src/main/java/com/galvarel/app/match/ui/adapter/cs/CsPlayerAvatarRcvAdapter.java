/*
 * Binds CsPlayer items to avatar cells: the avatar is loaded through ImageLoader2, the name is
 * set, and the item's isSelect flag picks either a darker name color with a blue border or a muted
 * color with a pale border.
 */
package com.galvarel.app.match.ui.adapter.cs;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.common.widget.STCircleImageView;
import com.galvarel.app.match.R;
import com.galvarel.app.match.model.cs.CsPlayer;

import java.util.List;

import unnamed.ColorResolver;
import unnamed.ImageLoader2;

public class CsPlayerAvatarRcvAdapter extends BaseQuickAdapter<CsPlayer, BaseViewHolder> {

    /**
     * Used for loading the avatar; the color lookups use the base adapter's mContext instead.
     */
    private Context context;

    public CsPlayerAvatarRcvAdapter(List<CsPlayer> data, Context context) {
        super(R.layout.match_item_cs_player, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CsPlayer item, int position) {
        STCircleImageView avatarView = helper.getView(R.id.iv_item_avatar);
        ImageLoader2.loadAvatar(context, item.getPlayerPicUrl(), avatarView);
        helper.setText(R.id.tv_item_name, item.getPlayerName());
        // Both branches set the text color and the border, so a recycled cell never keeps the
        // previous item's selection look.
        if (item.isSelect()) {
            helper.setTextColor(R.id.tv_item_name, ColorResolver.getColor(mContext, R.color.skin_505B71_CCFFFFFF));
            avatarView.setBorderColor(0xff387fd2);
        } else {
            helper.setTextColor(R.id.tv_item_name, ColorResolver.getColor(mContext, R.color.skin_9BA7BD_66FFFFFF));
            avatarView.setBorderColor(0xffe7f0fc);
        }
    }
}
