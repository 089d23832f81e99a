/*
 * Lists anchors to pick from, showing the avatar, nickname, notice text and an action label that
 * depends on one status string shared by all rows.
 */
package com.galvarel.app.live.anchor.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galvarel.app.base.baselib.data.live.data.anchor.entity.AnchorInfo2;
import com.galvarel.app.live.R;

import java.util.List;

import unnamed.ImageLoader2;

public class AnchorSelectAdapter extends BaseQuickAdapter<AnchorInfo2, BaseViewHolder> {
    /**
     * Read on every bind: status "3" gives every row the replay label, and any other value,
     * including null, gives the enter label.
     */
    protected String status;

    public AnchorSelectAdapter(@Nullable List<AnchorInfo2> data, String status) {
        super(R.layout.item_anchor_select_layout, data);
        this.status = status;
    }

    @Override
    protected void convert(BaseViewHolder helper, AnchorInfo2 item, int position) {
        if (item == null) {
            return;
        }
        if ("3".equals(status)) {
            helper.setText(R.id.tv_enter, "回放");
        } else {
            helper.setText(R.id.tv_enter, "进入");
        }
        ImageView iv_head = helper.getView(R.id.iv_anchor);
        ImageLoader2.loadCircleImage(mContext, item.getHeadImageUrl(), iv_head);
        helper.setText(R.id.tv_name, item.getNickname());
        // A null or empty description shows a placeholder notice instead.
        helper.setText(R.id.tv_desc, TextUtils.isEmpty(item.getSystemDesc()) ? "暂无公告" : item.getSystemDesc());
    }

    /**
     * Only stored here; rows show the new label once they are rebound.
     */
    public void setStatus(String status) {
        this.status = status;
    }
}
