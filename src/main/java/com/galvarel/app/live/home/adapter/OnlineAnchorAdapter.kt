/*
 * List adapter for online anchors. Each row loads the anchor's head image and nickname, and a tap
 * opens that anchor's live room with the anchor ID as text and flag 131072. The room is opened
 * with the adapter's context, not the clicked view's.
 */
package com.galvarel.app.live.home.adapter

import android.view.View

import com.chad.library.adapternew.base.BaseQuickAdapter
import com.chad.library.adapternew.base.viewholder.BaseViewHolder
import com.galvarel.app.base.anchor.Anchor
import com.galvarel.app.base.common.widget.STCircleImageView
import com.galvarel.app.base.launcher.entity.LiveParams
import com.galvarel.app.live.R

import unnamed.ImageLoader2
import unnamed.LiveNavigator

class OnlineAnchorAdapter : BaseQuickAdapter<Anchor, BaseViewHolder>(R.layout.item_online_anchor_head) {
    override fun convert(holder: BaseViewHolder, item: Anchor) {
        val ivHead = holder.getView<STCircleImageView>(R.id.iv_head)
        ImageLoader2.loadImage(context, item.headImageUrl, ivHead)
        holder.setText(R.id.tv_name, item.nickname)
        // The listener is replaced on every bind, so a recycled row opens the anchor it currently
        // shows.
        holder.itemView.setOnClickListener { v: View? ->
            val params = LiveParams()
            params.anchorId = item.anchorId.toString()
            params.flag = 131072
            LiveNavigator.openLiveRoom(context, params)
        }
    }

}
