/*
 * Horizontal emoji picker: it inflates a layout holding a BannerView and a delete button, then
 * fills the banner with landscape emoji pages from EmojiDataProvider, with one EmojiBannerHolder
 * per page from EmojiHolderFactory. Each page binds a 13-column grid whose adapter takes the emoji
 * listener stored at bind time. Pages bound before setOnEmojiClickListener is called keep a null
 * listener. The delete button forwards to whatever delete listener is set when it is clicked.
 * After the first grid lays out, the button is moved once and the banner height is fitted to the
 * grid.
 */
package com.galvarel.app.base.baselib.widget.chat

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvarel.app.base.baselib.data.EmojiData
import com.galvarel.app.base.baselib.data.EmojiDataProvider
import com.galvarel.app.baselib.R
import com.pingerx.banner.BannerView

import unnamed.BannerPageHolder
import unnamed.DensityUtils

/**
 * 横向表情选择布局
 */
class LandscapeEmojiLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Read only when a page is bound, so a change here reaches pages bound afterwards, not grids
     * already showing.
     */
    private var emojiClickListener: LandscapeEmojiItemAdapter.ItemTapListener? = null
    private var deleteClickListener: OnClickListener? = null

    private var bannerView: BannerView<EmojiData>? = null
    private var deleteButton: ImageView? = null

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.layout_chat_emoji_landscape, this)
        bannerView = findViewById(R.id.bannerView)
        deleteButton = findViewById(R.id.emoji_delete)

        // The lambda reads deleteClickListener at click time, so a listener set after init still
        // works, and while it is null a click does nothing.
        deleteButton?.setOnClickListener { deleteClickListener?.onClick(it) }

        bannerView?.setPages(EmojiDataProvider.providerLandscapeEmojiData(), EmojiHolderFactory(this))
    }

    fun setOnEmojiClickListener(emojiItemClick: LandscapeEmojiItemAdapter.ItemTapListener) {
        emojiClickListener = emojiItemClick
    }

    fun setOnEmojiDeleteClickListener(listener: OnClickListener) {
        deleteClickListener = listener
    }

    inner class MarginDecoration(context: Context) : RecyclerView.ItemDecoration() {

        /**
         * Each item gets the full margin left and right and half of it top and bottom, so
         * neighbouring rows end up 8dp apart and neighbouring columns 16dp apart.
         */
        private val margin: Int = DensityUtils.dp2px(8f)

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.set(margin, margin / 2, margin, margin / 2)
        }

    }

    inner class EmojiBannerHolder : BannerPageHolder<EmojiData> {
        override fun getLayoutId(): Int {
            return R.layout.holder_banner_emoji
        }

        override fun bindItem(itemView: View, data: EmojiData) {
            // The !! throws if holder_banner_emoji has no view with id recyclerView.
            val recyclerView: RecyclerView = itemView.findViewById<RecyclerView>(R.id.recyclerView)!!
            val itemAdapter = LandscapeEmojiItemAdapter(context, data.data)
            itemAdapter.setEmojiClickListener(emojiClickListener)
            recyclerView.adapter = itemAdapter
            recyclerView.layoutManager = GridLayoutManager(context, 13)
            recyclerView.addItemDecoration(MarginDecoration(context))

            // 首次布局完成后，把删除按钮放到表情网格右下方，并按网格高度调整轮播高度
            recyclerView.post {
                // The cast to FrameLayout.LayoutParams and the !! on bannerView can throw; the
                // exception is only printed, and the steps after the failure are skipped.
                try {
                    deleteButton?.let {
                        // The tag marks the one-time adjustment: the first page whose grid
                        // finishes layout sets it, and every later page skips this block even if
                        // its grid is a different height.
                        if (it.tag == null) {
                            it.tag = true
                            val params = it.layoutParams as FrameLayout.LayoutParams
                            params.gravity = Gravity.RIGHT
                            // Example: a 200px grid, a 40px button and 7dp = 21px at density 3
                            // give topMargin 139px, which puts the button's bottom 21px above the
                            // grid's bottom.
                            params.topMargin = recyclerView.height - it.height - DensityUtils.dp2px(7f)
                            it.layoutParams = params

                            bannerView!!.run {
                                val params1 = bannerView!!.layoutParams
                                // The banner becomes the grid height plus 30dp, which leaves room
                                // below the grid inside the banner.
                                params1.height = recyclerView.height + DensityUtils.dp2px(30f)
                                layoutParams = params1
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

    }
}
