/*
 * Chat list adapter that registers a default item provider and a MissionListAdapter provider, then
 * relays retry, click and long-click listeners to the latter. The provider is created once during
 * construction, and its item-changed callbacks redraw the matching row of this adapter. The
 * listener setters forward through a null-safe call, so they only reach the provider once it has
 * been registered.
 */
package com.galvarel.app.score.ui.detail.adapter.chat

import android.app.Activity
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemRvAdapter
import com.galvarel.app.base.baselib.data.live.ChatMsgBody
import unnamed.LiveChatDefaultProvider
import unnamed.OnChatLongClickListener
import unnamed.OnLiveChatClickListener
import java.util.LinkedList

open class LiveChatHolder(
    data: LinkedList<ChatMsgBody>,
    var activity: Activity,
    private val anchorId: String?
) : MultipleItemRvAdapter<ChatMsgBody, BaseViewHolder>(data) {

    var onRetryListener: OnRetryListener? = null
    var iLiveChatClickListener: OnLiveChatClickListener? = null
    var textProvider: MissionListAdapter? = null

    /**
     * Every message is given view type 0.
     */
    override fun getViewType(entity: ChatMsgBody): Int {
        return 0
    }

    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(LiveChatDefaultProvider())
        if (textProvider == null) {
            textProvider = MissionListAdapter(activity,anchorId)
            // The provider reports a changed position, and this adapter redraws that row.
            textProvider!!.setOnItemChangedListener { integer: Int? ->
                notifyItemChanged(
                    integer!!
                )
            }
        }
        mProviderDelegate.registerProvider(textProvider)
    }

    fun setLongChatClickListener(longChatClickListener: OnChatLongClickListener) {
        textProvider?.setLongChatClickListener(
            longChatClickListener
        )
    }

    open fun setMsgOnRetryListener(onRetryListener: OnRetryListener) {
        this.onRetryListener = onRetryListener
        // The listener is kept on this adapter as well as passed to the provider.
        textProvider?.setOnRetryListener(onRetryListener)
    }

    open fun setOnILiveChatClickListener(iLiveChatClickListener: OnLiveChatClickListener) {
        this.iLiveChatClickListener = iLiveChatClickListener
        textProvider?.setOnLiveChatClickListener(iLiveChatClickListener)
    }

    interface OnRetryListener {
        fun onRetry(msg: ChatMsgBody?)
    }

    /**
     * Placed after the property declarations so the null initializer of textProvider has already
     * run when registration assigns it. Otherwise the initializer would overwrite the provider
     * afterwards.
     */
    init {
        finishInitialize()
    }
}
