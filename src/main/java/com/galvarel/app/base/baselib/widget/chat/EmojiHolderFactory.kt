/*
 * Builds a new EmojiBannerHolder tied to the given LandscapeEmojiLayout on every create call, so
 * all pages share that layout's listener and delete button.
 */
package com.galvarel.app.base.baselib.widget.chat

import com.galvarel.app.base.baselib.data.EmojiData
import com.galvarel.app.base.baselib.widget.chat.LandscapeEmojiLayout.EmojiBannerHolder

import unnamed.BannerPageSupplier

class EmojiHolderFactory(private val layout: LandscapeEmojiLayout) : BannerPageSupplier<EmojiData, EmojiBannerHolder> {
    override fun create(): EmojiBannerHolder = layout.EmojiBannerHolder()
}
