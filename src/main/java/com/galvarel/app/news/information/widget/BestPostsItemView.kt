/*
 * Shows best posts in a banner where each page is a two-column grid of up to eight items.
 * setBannerData splits the list with paginate and hands the banner a supplier that builds a
 * BannerPageHolder per page. Each holder binds a grid adapter to its page and forwards child
 * clicks with the item and its index. Holders take mListener when the supplier creates them, so
 * set the listener before they are built.
 */
package com.galvarel.app.news.information.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.skin.supportappcompat.widget.SkinCompatFrameLayout
import com.galvarel.app.news.R
import com.galvarel.app.news.information.ui.community.adapter.CommunityBestPostAdapter
import com.pingerx.banner.BannerView
import unnamed.BannerHolderCreator
import unnamed.BannerItemData
import unnamed.BannerPageSupplier
import unnamed.ItemClickListener2
import unnamed.ListUtils

class BestPostsItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SkinCompatFrameLayout(context, attrs, defStyleAttr) {

    /**
     * Items per banner page; paginate uses it both for the page count and as the per-page cap.
     */
    val onePageSize = 8

    var bannerViewBest: BannerView<List<BannerItemData>>? = null
    var mListener: ItemClickListener2? = null

    init {
        initView()
    }

    fun setBannerData(list: List<BannerItemData>) {
        bannerViewBest?.setPages(paginate(list), object : BannerPageSupplier<List<BannerItemData>, BannerHolderCreator<List<BannerItemData>>>{
            override fun createHolder(): BannerHolderCreator<List<BannerItemData>> {
                return BannerPageHolder(mListener)
            }
        })
    }

    fun initView() {
        LayoutInflater.from(context).inflate(R.layout.layout_best_posts_item, this, true)
        bannerViewBest = findViewById(R.id.bannerViewBest)
    }

    /** Splits [list] into pages of [onePageSize] items each. */
    fun paginate(list: List<BannerItemData>): List<List<BannerItemData>> {
        val pageList: MutableList<List<BannerItemData>> = mutableListOf()

        // When ListUtils reports the list empty, the banner gets no pages.
        if (ListUtils.isEmpty(list)){
            return emptyList()
        }
        // Ceiling division: 17 items gives (17 + 7) / 8 = 3 pages.
        val number : Int = (list.size + onePageSize - 1) / onePageSize

        (0 until number).forEach { index ->
            val onePage: MutableList<BannerItemData> = mutableListOf()
            var i = 0
            // Stops at the page size or the list end, so with 17 items the third page holds only
            // index 16.
            while (i < onePageSize && onePageSize * index + i < list.size) {
                onePage.add(list[onePageSize * index + i])
                i++
            }
            pageList.add(onePage)
        }

        return pageList
    }

    fun setOnItemClickListener(listener: ItemClickListener2) {
        mListener = listener
    }

    class BannerPageHolder(private val listener: ItemClickListener2?) : BannerHolderCreator<List<BannerItemData>> {

        override fun getLayoutId(): Int {
            return R.layout.holder_banner_emoji
        }

        override fun onPageClick(view: View, position: Int, bean: List<BannerItemData>) {
        }

        override fun bindView(itemView: View, listBean: List<BannerItemData>) {
            val recyclerView = itemView.findViewById<RecyclerView>(R.id.recyclerView)!!
            recyclerView.layoutManager = GridLayoutManager(itemView.context, 2)
            val adapter = CommunityBestPostAdapter(listBean)
            recyclerView.adapter = adapter
            // i is the position within this page, not within the full list passed to
            // setBannerData.
            adapter.setOnItemChildClickListener { _, _, i ->
                listener?.onItemClick(listBean[i], i)
            }
        }

    }
}
