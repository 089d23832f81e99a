/*
 * Supplies a live-anchor screen with three kinds of data: the paged anchor list loaded through
 * LoadMoreVM, hot-match anchor groups posted to hotLiveData, and a fixed sample list of hot
 * matches built in memory. The caller sets tournamentId before calling load, reload or
 * getAnchorLives, which send it as the filter. Results from getAnchorLives go into the one shared
 * result object, which is marked finished and posted on both success and failure. sortData works
 * on a background thread and hands its list back through a main-looper Handler, while isLogin and
 * toLogin gate actions on the signed-in user.
 */
package com.galvarel.app.live.home.vm

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.alibaba.android.arouter.launcher.ARouter
import com.galvarel.app.base.anchor.Anchor
import com.galvarel.app.base.anchor.AnchorHotInfo
import com.galvarel.app.base.anchor.AnchorHotInfoItem
import com.galvarel.app.base.anchor.AnchorInfo
import com.galvarel.app.base.common.callback.ApiCallback
import com.galvarel.app.base.common.presenter.LoadMoreVM
import unnamed.ApiResult
import unnamed.AppLogger
import unnamed.LiveHttpApi
import unnamed.UserManager
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap

/**
 * 联赛直播任务处理
 */
class AnchorLiveVM(application: Application) : LoadMoreVM<AnchorInfo>(application) {
    private val api = LiveHttpApi()
    val hotLiveData = MutableLiveData<ApiResult<List<AnchorHotInfoItem>>>()
    /**
     * A single instance is reused by every getAnchorLives call; each call overwrites its data and
     * finished flag and posts the same object again, so observers receive the same reference each
     * time.
     */
    private val result: ApiResult<List<AnchorHotInfoItem>> = ApiResult<List<AnchorHotInfoItem>>()
    /**
     * An empty value means load sends no tournament filter, while getAnchorLives passes the value
     * unchanged.
     */
    var tournamentId: String = ""
    /**
     * Bound to the main looper so that the callback in sortData runs on the UI thread.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())


    /**
     * Builds three hot-match items in memory with no network call, holding four, three and two
     * anchors; only the second and third pass isImportant = true, and each one sets anchorCount to
     * 1 whatever the size of its list.
     */
    fun createHotLiveDatas(): List<AnchorHotInfoItem> {
        val anchorHotInfoItems: MutableList<AnchorHotInfoItem> = ArrayList()

        val item = AnchorHotInfoItem(
            anchorCount = 1L,
            awayTeamBadge = "https://encrypted-tbn0.gstatic.com/images?q=tbn:ANd9GcT-qDtD9-r8ILmixZSyYQHO6ReGnKJy54shG9UDPaU2Kdnp25QDrj5SepEObRi4EOAU8Yk&usqp=CAU",
            awayTeamName = "客队1队",
            awayTeamId = 1L,
            homeTeamBadge = "https://encrypted-tbn0.gstatic.com/images?q=tbn:ANd9GcROtXcmXZkvBnOZs5YgzUOtUPUkLttAxt2BnHYHxMNWM_DptpwYBh_9ptATFk84ztbC25I&usqp=CAU",
            homeTeamName = "主队1队",
            homeTeamId = 2L,
            categoryId = 111L,
            leagueBadge = "https://encrypted-tbn0.gstatic.com/images?q=tbn:ANd9GcRlnKQtbCU8KeIXF_UKzsU3dmA2QlL_ZPjeTBaxWFTVvp4dy9nwzrYHU83-DOaL90TUd88&usqp=CAU",
            leagueName = "联赛1"
        )

        val anchors: MutableList<Anchor> = ArrayList()
        anchors.add(
            Anchor(
                headIcon = "https://encrypted-tbn0.gstatic.com/images?q=tbn:ANd9GcR34IAnKvloamJ6C7BljXDebfBmO1id4U7jAZZ39dnKmBxMMtswIiTxO42sfYthF0RhClI&usqp=CAU",
                nickName = "主播1"
            )
        )
        anchors.add(
            Anchor(
                headIcon = "https://encrypted-tbn0.gstatic.com/images?q=tbn:ANd9GcS0n1ClBz1wi074fU-2mocaoSBJvY6QM_C9GRT_lOMLbAUxDYBI9Y20U9Gkvl2-xtBTSs8&usqp=CAU",
                nickName = "主播2"
            )
        )
        anchors.add(
            Anchor(
                headIcon = "https://encrypted-tbn0.gstatic.com/images?q=tbn:ANd9GcREVq2bKydMURJ8ADNo1C0eKwwjKCZCdcV6kFLtTwb-biKU9RmgqELxvKJcKP_J0vI8fwo&usqp=CAU",
                nickName = "主播3"
            )
        )
        anchors.add(
            Anchor(
                headIcon = "https://encrypted-tbn0.gstatic.com/images?q=tbn:ANd9GcTSh8UNSIClE1QFCkpLvpQf2wt50c7wk_5n5d4jgrEqlrpFUZGWBTDz9VViajPeSJyYZlg&usqp=CAU",
                nickName = "主播4"
            )
        )

        item.anchorList = anchors
        anchorHotInfoItems.add(item)

        val item1 = AnchorHotInfoItem(
            anchorCount = 1L,
            awayTeamBadge = "https://encrypted-tbn0.gstatic.com/images?q=tbn:ANd9GcSvWF-qwicZDA3wn53bjhgNIg8wOoNDefxvUL4yXiSNN8Zq6tP66pbADvg6SgEyOrOHU4M&usqp=CAU",
            awayTeamName = "客队2队",
            awayTeamId = 1L,
            homeTeamBadge = "https://encrypted-tbn0.gstatic.com/images?q=tbn:ANd9GcS4SeNJtCQnbJBKFVJX4vgkogyPTdUQbiw5QAqI7leB56FO3xQh1wyjJqX6FZagl6G6eEw&usqp=CAU",
            homeTeamName = "主队2队",
            homeTeamId = 2L,
            categoryId = 122L,
            leagueBadge = "https://encrypted-tbn0.gstatic.com/images?q=tbn:ANd9GcQXJwh30cYlpa1_64O-16FjtPuDIRDsHE-erRuWqbibyxrgMsngT2f6NyykSctV3CwgIOM&usqp=CAU",
            leagueName = "联赛2",
            isImportant = true
        )

        val anchors1: MutableList<Anchor> = ArrayList()
        anchors1.add(
            Anchor(
                headIcon = "https://encrypted-tbn0.gstatic.com/images?q=tbn:ANd9GcTNtf2fv28ptqkCHeWXF03XCzd_t-AuUEw2-bQBbNttoafqcink8gxtv0fBO8A-KP-C2QE&usqp=CAU",
                nickName = "主播5"
            )
        )
        anchors1.add(
            Anchor(
                headIcon = "https://encrypted-tbn0.gstatic.com/images?q=tbn:ANd9GcTwNnZEPGzDtW-uruOStioInLnYRJV55qbHW-JuQz9W3jYIRpBzvSzBfXIEH-pSArTiqLE&usqp=CAU",
                nickName = "主播6"
            )
        )
        anchors1.add(
            Anchor(
                headIcon = "https://encrypted-tbn0.gstatic.com/images?q=tbn:ANd9GcQYuglZ94q0Dxw4AjbN3wQ8f1yI70BrQUd3OnngUys_cwr-Gk1-SMFB8Gf9xIqasR1qmQg&usqp=CAU",
                nickName = "主播7"
            )
        )

        item1.anchorList = anchors1
        anchorHotInfoItems.add(item1)

        val item2 = AnchorHotInfoItem(
            anchorCount = 1L,
            awayTeamBadge = "https://encrypted-tbn0.gstatic.com/images?q=tbn:ANd9GcSwkdLCCw_ah0ptMtChQmwuuqpVis-2fUmzGXALqTWLuBuvS_2fU73enQHVgAjC-HgPOks&usqp=CAU",
            awayTeamName = "客队3队",
            awayTeamId = 1L,
            homeTeamBadge = "https://encrypted-tbn0.gstatic.com/images?q=tbn:ANd9GcTEEAkBC4LWgUyBnWL6dqpoJ128YlnnXCVtETIa9bwSC20h90k8XyMjdHxcNWXPD6w5hj8&usqp=CAU",
            homeTeamName = "主队3队",
            homeTeamId = 2L,
            categoryId = 133L,
            leagueBadge = "https://encrypted-tbn0.gstatic.com/images?q=tbn:ANd9GcR_KxTm-ebXw25gMrYA6H8VeqRknVNiqhEUSL_ZrYxWwSF0UujOjLk5cdKQ3lzcIPLgwGQ&usqp=CAU",
            leagueName = "联赛3",
            isImportant = true
        )

        val anchors2: MutableList<Anchor> = ArrayList()
        anchors2.add(
            Anchor(
                headIcon = "https://img.touxiangkong.com/zb_users/upload/2023/07/202307061688634162513553.jpg",
                nickName = "主播8"
            )
        )
        anchors2.add(
            Anchor(
                headIcon = "https://encrypted-tbn0.gstatic.com/images?q=tbn:ANd9GcRPWc0tiP20jwaQDoRS--qsDzP25mK1FJ70qGIPC7fCMCfrrMF0Uuohab-RmU29zJ0UUJg&usqp=CAU",
                nickName = "主播9"
            )
        )

        item2.anchorList = anchors2
        anchorHotInfoItems.add(item2)
        return anchorHotInfoItems
    }

    /**
     * 获取热门主播
     *
     */
    fun getAnchorLives() {
        api.getHotAnchorLives(tournamentId, object : ApiCallback<AnchorHotInfo>(this@AnchorLiveVM) {
            override fun onSuccess(data: AnchorHotInfo?) {
                AppLogger.log("======getAnchorLives==onSuccess=====$data")
                result.setFinished(true)
                // AnchorHotInfo is handed straight to setData as the list, so a null or empty
                // response is replaced with a new empty list and the posted result always carries
                // non-null data.
                if (data != null && !data.isEmpty()) {
                    result.setData(data)
                } else {
                    result.setData(ArrayList())
                }
                // postValue can be called off the main thread; LiveData delivers to observers on
                // the main thread, and several posts made before delivery collapse into the last
                // one.
                hotLiveData.postValue(result)
            }

            override fun onFailed(code: Int, msg: String?) {
                AppLogger.log("======getAnchorLives==onFailed=====$msg")
                result.setFinished(true)
                // Failure also ends as finished with an empty list, the same shape as an empty
                // success.
                result.setData(ArrayList())
                hotLiveData.postValue(result)
            }
        })
    }

    override fun load() {
        val params = HashMap<String, String>()
        // Asking for page 1 with up to 1000 entries fetches the list in a single request.
        params["pageNum"] = "1"
        params["pageSize"] = "1000"
        // The filter key is left out entirely when tournamentId is empty, rather than being sent
        // blank.
        if (!TextUtils.isEmpty(tournamentId)) {
            params["tournamentId"] = tournamentId
        }
        api.getAnchorList(params, getScopeCallback())
    }

    fun reload() {
        // Sets the base class flag isReset before issuing the same request as load.
        isReset = true
        load()
    }

    /**
     * 根据条件进行处理
     */
    fun sortData(datas: List<AnchorInfo>, callback: (List<AnchorInfo>) -> Unit) {
        // Starts a new thread for each call; datas is sorted in place, so the list passed in must
        // be mutable even though its type is List.
        Thread {
            // Every pair compares as equal, and Collections.sort is stable, so the list keeps the
            // order it was given.
            val comparator = { _: AnchorInfo, _: AnchorInfo -> 0 }
            Collections.sort(datas, comparator)
            // The callback receives the same list instance, delivered back on the main thread
            // through handler.
            handler.post { callback(datas) }
        }.start()
    }

    /**
     * Computed on each read, so it reflects any sign-in or sign-out made since the last check.
     */
    val isLogin: Boolean
        get() = UserManager.getUserInfo() != null

    fun toLogin(context: Context) {
        // Opens the route registered under this path through ARouter, using context to start it.
        ARouter.getInstance().build("/USER/LoginRegisterActivity").navigation(context)
    }

}
