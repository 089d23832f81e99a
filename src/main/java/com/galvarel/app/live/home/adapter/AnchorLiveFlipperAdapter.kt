/*
 * Banner adapter that shows, for each hot-match item, one rotating anchor avatar along with
 * shortened team and league names. Each bind picks the anchor at countIndex modulo the list size,
 * stores it as the item's currentAnchor and makes the avatar open that anchor's live room. An
 * empty list shows a default avatar with no click action. Binding also rewrites the item's team
 * names in place, so later readers of the item see the shortened text.
 */
package com.galvarel.app.live.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galvarel.app.base.anchor.Anchor
import com.galvarel.app.base.anchor.AnchorHotInfoItem
import com.galvarel.app.base.common.widget.STCircleImageView
import com.galvarel.app.base.launcher.entity.LiveParams
import com.galvarel.app.live.R
import com.youth.banner.adapter.BannerAdapter

import unnamed.AppLogger
import unnamed.ImageLoader2
import unnamed.LiveNavigator

class AnchorLiveFlipperAdapter(datas: List<AnchorHotInfoItem>) : BannerAdapter<AnchorHotInfoItem, AnchorLiveFlipperAdapter.BannerViewHolder>(datas) {
    override fun onBindView(holder: BannerViewHolder?, item: AnchorHotInfoItem?, position: Int, size: Int) {
        if (holder == null || item == null) {
            return
        }
        val anchorList: List<Anchor>? = item.anchorList
        // A null list leaves the avatar image and click listener as the holder last had them.
        if (anchorList != null) {
            if (anchorList.isEmpty()) {
                holder.iv_photo.setImageResource(R.drawable.ic_user_default)
                holder.iv_photo.setOnClickListener(null)
            } else {
                // Example: countIndex 7 with 3 anchors gives 1. A negative countIndex gives a
                // negative remainder, which the next line clamps to 0.
                var index = (item.countIndex % anchorList.size).toInt()
                if (index < 0) index = 0
                if (index > anchorList.size - 1) index = anchorList.size - 1
                AppLogger.log(
                        "======onBindView===index=" + index + "==" + "countIndex=" + item.countIndex + "==size=" + anchorList.size + "==postion=" + position)
                ImageLoader2.loadImage(holder.iv_photo.context, anchorList.get(index).headImageUrl, holder.iv_photo)
                item.currentAnchor = anchorList.get(index)
                // The click captures this bind's list and index, so it opens the anchor shown at
                // bind time.
                holder.iv_photo.setOnClickListener { v: View ->
                    val params = LiveParams()
                    params.anchorId = anchorList.get(index).anchorId.toString()
                    // Uses the same flag value that OnlineAnchorAdapter passes when it opens a
                    // room.
                    params.flag = 131072
                    LiveNavigator.openLiveRoom(v.context, params)
                }
            }
        }
        var name = item.hostTeamName
        // A name longer than 5 characters is cut to 5 and given "..." in the item itself. Example:
        // "Barcelona" becomes "Barce...", and a later rebind cuts that to "Barce..." again, so the
        // result stays the same.
        if (null != name && name?.length!! > 5) {
            name = name.substring(0, 5)
            item.hostTeamName = "$name..."
        }
        name = item.guestTeamName
        if (null != name && name?.length!! > 5) {
            name = name.substring(0, 5)
            item.guestTeamName = "$name..."
        }
        // A null team name shows as the text null through string concatenation.
        holder.tv_content.text = item.hostTeamName + " vs " + item.guestTeamName
        // Concatenation turns a null league name into the text null. Unlike the team names, the
        // league is shortened only for display and the item is left unchanged.
        var teamName = "" + item.leagueName
        if (teamName.length > 5) {
            teamName = teamName.substring(0, 5)
            teamName = "$teamName..."
        }
        holder.tv_teamName.text = teamName
    }

    override fun onCreateHolder(group: ViewGroup?, viewType: Int): BannerViewHolder {
        // Inflated without attaching, because the RecyclerView attaches the item view itself.
        return BannerViewHolder(LayoutInflater.from(group?.context).inflate(R.layout.item_achor_live_flipper, group, false))
    }

    class BannerViewHolder(convertView: View) : RecyclerView.ViewHolder(convertView) {
        var tv_teamName: TextView
        var iv_photo: STCircleImageView
        var tv_content: TextView
        var rl_container: RelativeLayout

        /**
         * The !! makes holder creation fail if the layout is missing any of these four ids.
         */
        init {
            tv_teamName = convertView.findViewById<TextView>(R.id.tv_team_name)!!
            iv_photo = convertView.findViewById<STCircleImageView>(R.id.iv_photo)!!
            tv_content = convertView.findViewById<TextView>(R.id.tv_content)!!
            rl_container = convertView.findViewById<RelativeLayout>(R.id.rl_container)!!
        }
    }

}
