/*
 * Lists the available skins, lets the user pick one and applies it through SkinManager. initData
 * shows a loading state and asks SkinManagerVm for the list, and pull-to-refresh repeats the same
 * request. The observer in bindEvent handles every result: it stops the refresh, hides the loading
 * state, then fills the adapter or shows the error. Selection state lives on the SkinBean objects
 * held by the adapter. A tap moves the single selected flag to the tapped item before that item's
 * skin is applied.
 */
package com.galvarel.app.user.ui.account.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvarel.app.base.baselib.widget.placeholder.PlaceholderView
import com.galvarel.app.base.common.base.SystemBarActivity
import com.galvarel.app.base.common.widget.CommonTitleBar
import com.galvarel.app.base.skin.SkinManager
import com.galvarel.app.user.R
import com.galvarel.app.user.ui.account.activity.vm.SkinManagerVm
import com.galvarel.app.user.ui.account.adapter.SkinListAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import unnamed.SkinBean

class SkinManagerActivity : SystemBarActivity() {

    private var mCommonTitleBar: CommonTitleBar? = null
    /**
     * Created on first access, which happens in bindEvent or initData, whichever runs first.
     */
    private val mSkinManagerVm: SkinManagerVm by lazy { getViewModel(SkinManagerVm::class.java)!! }
    val adapter: SkinListAdapter by lazy { SkinListAdapter() }

    override fun bindEvent() {
        // Runs for the first load and for every refresh, so both the refresh animation and the
        // page loading state end here.
        mSkinManagerVm.mSkinLd.observe(this) {

            findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout)!!.finishRefresh()
            hidePageLoading()

            if (it != null && it.isSuccess()) {
                adapter.setNewData(it.getData())
            } else {
                // A failed result carries the message set in the view model's onFailed.
                showPageError(it!!.getErrorMsg())
            }
        }
    }

    override fun getCommonTitleBar(): CommonTitleBar {
        return mCommonTitleBar!!
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_skin_manager
    }

    override fun getPlaceholderView(): PlaceholderView {
        return findViewById<PlaceholderView>(R.id.placeholder)!!
    }

    override fun initData() {
        showPageLoading()
        mSkinManagerVm.httpSkinListInfo()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initView() {
        mCommonTitleBar = findView(R.id.commonTitleBar)
        // Only action code 2 finishes this screen.
        mCommonTitleBar?.setListener { _, action, _ ->
            if (action == 2) {
                finish()
            }
        }

        findViewById<SmartRefreshLayout>(R.id.smart_refresh_layout)!!.setOnRefreshListener {
            mSkinManagerVm.httpSkinListInfo()
        }

        val rvSkinManager = findViewById<RecyclerView>(R.id.rvSkinManager)!!
        rvSkinManager.layoutManager = LinearLayoutManager(this)
        rvSkinManager.adapter = adapter
        adapter.setOnItemClickListener { adapter, _, position ->
            val skinBeanTemp = adapter.data[position] as? SkinBean
            // Tapping the skin that is already selected returns early, so that skin is not loaded
            // again.
            if (skinBeanTemp?.selected == true) return@setOnItemClickListener
            // Clears every flag so that exactly one item ends up selected. For example, with [A
            // selected, B], tapping B sets A to false and B to true, then loads B's skin.
            for (item in adapter.data) {
                (item as? SkinBean)?.run {
                    selected = false
                }
            }
            skinBeanTemp?.selected = true
            if (skinBeanTemp != null) {
                opeSkinBean(skinBeanTemp)
            }
            // A full redraw updates both the old and the new selected rows.
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * 更改主题
     */
    private fun opeSkinBean(skinBeanTemp: SkinBean?) {
        // Built-in beans, such as the default entry the view model puts at index 0, restore the
        // default skin; all other beans go to loadSkin.
        if (skinBeanTemp != null && skinBeanTemp.builtIn) {
            // 更改为主App内置皮肤
            SkinManager.getInstance().restoreDefaultSkin()
        } else {
            // 更改为插件（非主App内置）
            SkinManager.getInstance().loadSkin(skinBeanTemp)
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, SkinManagerActivity::class.java))
        }
    }
}
