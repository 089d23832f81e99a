/*
 * Shows a customer-service screen whose QQ and email rows appear only when a stored value exists
 * for each, and which closes on title-bar actions. initView finds the views and reads the two
 * stored strings. getCommonTitleBar and bindEvent dereference the title bar field with !!, so they
 * rely on initView having run first.
 */
package com.galvarel.app.user.ui.account.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.alibaba.android.arouter.utils.TextUtils
import com.gyf.immersionbar.ImmersionBar
import com.galvarel.app.base.common.base.SystemBarActivity
import com.galvarel.app.base.common.widget.CommonTitleBar
import com.galvarel.app.user.R
import unnamed.AppInitHelper

class OnlineServiceActivity : SystemBarActivity() {

    /**
     * Null until initView looks it up after the layout is inflated.
     */
    private var commonTitleBar: CommonTitleBar? = null

    override fun getCommonTitleBar(): CommonTitleBar {
        return commonTitleBar!!
    }

    override fun initImmersionBar() {
        ImmersionBar
            .with(this)
            .statusBarDarkFont(true, 0.2f)
        .statusBarColor(R.color.white)
        .navigationBarColor(R.color.white)
        .init()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_online_service
    }

    override fun initView() {
        commonTitleBar = findViewById(R.id.commonTitleBar)
        val tvQQ = findViewById<TextView>(R.id.tv_qq)!!
        val tvEmail = findViewById<TextView>(R.id.tv_email)!!
        val flQQ = findViewById<FrameLayout>(R.id.fl_qq)!!
        val flMail = findViewById<FrameLayout>(R.id.fl_mail)!!
        // Both keys default to an empty string, so a missing key hides its row below.
        val qqTxt = AppInitHelper.getString("SP_QQ_SERVICE", "")
        val emailTxt = AppInitHelper.getString("SP_EMAIL_SERVICE", "")
        flQQ.visibility = if (TextUtils.isEmpty(qqTxt)) View.GONE else View.VISIBLE
        flMail.visibility = if (TextUtils.isEmpty(emailTxt)) View.GONE else View.VISIBLE

        // With no stored value the layout's own text stays, though that row is already hidden.
        tvQQ.text = if (TextUtils.isEmpty(qqTxt)) tvQQ.text else qqTxt
        tvEmail.text = if (TextUtils.isEmpty(emailTxt)) tvEmail.text else emailTxt
    }

    override fun initData() {

    }

    override fun bindEvent() {
        // Action codes 1 and 2 both close the screen; any other code is ignored.
        commonTitleBar!!.setListener { v, action, data ->
            if (action == 2 || action == 1) {
                finish()
            }
        }
    }

    companion object {
        /**
         * Launches the screen with a plain intent carrying no extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, OnlineServiceActivity::class.java))
        }
    }

}
