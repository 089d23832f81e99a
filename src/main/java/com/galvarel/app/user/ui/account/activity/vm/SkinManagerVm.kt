/*
 * Fetches the skin list through SkinManager and publishes it on mSkinLd as an ApiResult. A
 * built-in default entry is put at the front, and exactly one entry is marked as selected. Success
 * and failure each post one value per request. When the success body is null, nothing is posted
 * and the screen keeps its loading state.
 */
package com.galvarel.app.user.ui.account.activity.vm

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.galvarel.app.base.common.base.BaseViewModel
import com.galvarel.app.base.skin.SkinManager
import com.galvarel.app.user.R
import unnamed.ApiResult
import unnamed.HttpCallback
import unnamed.JsonUtils2
import unnamed.ResourceUtils
import unnamed.SkinBean

class SkinManagerVm(application: Application) : BaseViewModel(application) {

    /**
     * Written with postValue, which can be called from any thread.
     */
    val mSkinLd: MutableLiveData<ApiResult<List<SkinBean>>> = MutableLiveData()

    /**
     * The builtIn flag makes the activity restore the default skin instead of loading a plugin.
     */
    private fun createDefaultBean(): SkinBean {
        return SkinBean().run {
            title = "高贵-典雅蓝"
            name = "高贵-典雅蓝"
            this.builtIn = true
            this.id = 9999
            this
        }
    }

    fun httpSkinListInfo() {
        SkinManager.getInstance().requestSkinList(object : HttpCallback<String?>(owner) {
            override fun onSuccess(json: String?) {
                val curSkin = SkinManager.getInstance().getCurrentSkin()
                if (json == null) return
                val skinList = ArrayList<SkinBean>()
                skinList.add(0, createDefaultBean())
                val skinBeans = JsonUtils2.parseList(json, SkinBean::class.java)
                skinList.addAll(skinBeans)
                // The current skin's id is marked only if that skin is both enabled and selected.
                // If nothing matches, for example when the current id is 7 and no listed skin has
                // id 7, the default at index 0 is selected.
                if (curSkin?.enabled == true) {
                    skinList.forEach {
                        if (it.id == curSkin.id && curSkin.selected && curSkin.enabled) {
                            it.selected = true
                        }
                    }
                    if (skinList.find { it.selected } == null) {
                        skinList[0].selected = true
                    }
                } else {
                    skinList[0].selected = true
                }
                val mt = ApiResult<List<SkinBean>>()
                mt.setData(skinList)
                mSkinLd.postValue(mt)
            }

            override fun onFailed(code: Int, errMsg: String) {
                val mt = ApiResult<List<SkinBean>>()
                // An empty server message is replaced by the generic connection-failure string.
                mt.setError(code, if (TextUtils.isEmpty(errMsg)) ResourceUtils.getString(R.string.user_net_error_connect_fail) else errMsg)
                mSkinLd.postValue(mt)
            }
        })
    }
}
